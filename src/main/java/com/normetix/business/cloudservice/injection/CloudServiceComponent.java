/*
 * Dagger component that injects NormetixLiveTool, drawing its bindings from AppComponent,
 * BaseModule and CloudServiceModule.
 */
package com.normetix.business.cloudservice.injection;

import com.normetix.base.injection.AppComponent;
import com.normetix.base.injection.BaseModule;
import com.normetix.business.cloudservice.tool.aliyunlive.NormetixLiveTool;

import dagger.Component;

@CloudServiceScope
@Component(dependencies = AppComponent.class, modules = {BaseModule.class, CloudServiceModule.class})
public interface CloudServiceComponent {
    void inject(NormetixLiveTool normetixLiveTool);
}
