package com.normetix.business.cloudservice.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope of CloudServiceComponent. Dagger lets a component depend on the @Singleton AppComponent
 * only when it has a scope of its own; no binding uses it.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface CloudServiceScope {
}
