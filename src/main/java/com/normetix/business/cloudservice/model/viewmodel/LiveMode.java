package com.normetix.business.cloudservice.model.viewmodel;

/**
 * Which views the live room is built with: the SDK's own, the app's custom set, or link-mic.
 */
public enum LiveMode {
    DEFAULT, CUSTOM, LINK_MIC
}
