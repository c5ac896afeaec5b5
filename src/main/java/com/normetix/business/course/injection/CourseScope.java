package com.normetix.business.course.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * The scope of CourseComponent. Dagger lets a component depend on the @Singleton AppComponent
 * only when it has a scope of its own; no binding uses it.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface CourseScope {
}
