package com.normetix.business.community.injection;

import com.normetix.base.injection.AppComponent;
import com.normetix.base.injection.BaseModule;
import com.normetix.business.maintab.NgOnlineHomeFragment;

import dagger.Component;

@CommunityScope
@Component(dependencies = AppComponent.class, modules = {BaseModule.class})
public interface CommunityComponent {
    void inject(NgOnlineHomeFragment fragment);
}
