/*
 * Dagger component for the live edit and live message screens. It takes shared bindings from
 * AppComponent, adds those of BaseModule and LiveModule, and fills each activity's injected fields
 * when that activity's inject method is called.
 */
package com.normetix.business.live.injection;

import com.normetix.base.injection.AppComponent;
import com.normetix.base.injection.BaseModule;
import com.normetix.business.cloudservice.injection.CloudServiceScope;
import com.normetix.business.live.view.LiveEditActivity;
import com.normetix.business.live.view.LiveMessageActivity;

import dagger.Component;

@CloudServiceScope
@Component(dependencies = AppComponent.class, modules = {BaseModule.class, LiveModule.class})
public interface LiveComponent {
    void inject(LiveEditActivity liveEditActivity);

    void inject(LiveMessageActivity liveMessageActivity);
}
