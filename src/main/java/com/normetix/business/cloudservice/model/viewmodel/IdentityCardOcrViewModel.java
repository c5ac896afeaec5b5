package com.normetix.business.cloudservice.model.viewmodel;

/**
 * What OCR read from an identity card photo; nothing in the app reads its fields yet.
 */
public class IdentityCardOcrViewModel {
}
