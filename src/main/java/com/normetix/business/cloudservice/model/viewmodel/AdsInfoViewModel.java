package com.normetix.business.cloudservice.model.viewmodel;

/**
 * An advert answered by the ads calls; nothing in the app reads its fields yet.
 */
public class AdsInfoViewModel {
}
