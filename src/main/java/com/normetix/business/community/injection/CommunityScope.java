package com.normetix.business.community.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * The scope of CommunityComponent (Dagger does not let an unscoped component depend on the
 * singleton AppComponent); nothing is bound in it.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface CommunityScope {
}
