package com.normetix.business.community.model;

/**
 * Which advert slot to load (the cloud service's loadAdsInfo); nothing in the app builds one yet.
 */
public class BannerItemRequestModel {
}
