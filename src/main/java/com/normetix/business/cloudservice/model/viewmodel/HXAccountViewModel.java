package com.normetix.business.cloudservice.model.viewmodel;

/**
 * The user's instant-messaging account; nothing in the app reads its fields yet.
 */
public class HXAccountViewModel {
}
