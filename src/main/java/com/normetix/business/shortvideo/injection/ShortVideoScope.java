package com.normetix.business.shortvideo.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * The scope of ShortVideoComponent (Dagger does not let an unscoped component depend on the
 * singleton AppComponent); nothing is bound in it.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ShortVideoScope {
}
