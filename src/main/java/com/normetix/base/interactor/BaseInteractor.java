package com.normetix.base.interactor;

/**
 * Marker for the business-layer contracts that talk to the server.
 */
public interface BaseInteractor {
}
