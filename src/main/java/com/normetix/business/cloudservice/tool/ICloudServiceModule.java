package com.normetix.business.cloudservice.tool;

/**
 * The view side of the cloud-service presenters: the tools they serve. The tools get their
 * results through callbacks, so it asks for nothing.
 */
public interface ICloudServiceModule {
}
