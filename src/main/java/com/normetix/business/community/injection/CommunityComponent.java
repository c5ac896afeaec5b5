/*
 * Declares the Dagger component that injects the community screens and the online home fragment,
 * with bindings from BaseModule, CommunityModule and the AppComponent it depends on.
 */
package com.normetix.business.community.injection;

import com.normetix.base.injection.AppComponent;
import com.normetix.base.injection.BaseModule;
import com.normetix.business.community.view.CommunityMainFragment;
import com.normetix.business.community.view.PostArticleActivity;
import com.normetix.business.community.view.agricultureservice.AgricultureServiceSearchActivity;
import com.normetix.business.maintab.NgOnlineHomeFragment;

import dagger.Component;

@CommunityScope
@Component(dependencies = AppComponent.class, modules = {BaseModule.class, CommunityModule.class})
public interface CommunityComponent {
    // Each inject fills the target's injected members, so it must run before the target uses its
    // presenter.
    void inject(NgOnlineHomeFragment fragment);

    void inject(CommunityMainFragment fragment);

    void inject(PostArticleActivity activity);

    void inject(AgricultureServiceSearchActivity activity);
}
