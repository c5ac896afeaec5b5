package com.normetix.business.cloudservice.model.viewmodel;

/**
 * What the user may publish; nothing in the app reads its fields yet.
 */
public class UserReleaseConfigModel {
}
