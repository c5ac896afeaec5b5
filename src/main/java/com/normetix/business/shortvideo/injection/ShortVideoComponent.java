/*
 * Dagger component that fills injected fields of the certification tool and two short-video
 * activities from ShortVideoModule, BaseModule and the objects AppComponent exposes. Give it a
 * ShortVideoModule built with the target's constructor before calling the matching inject.
 */
package com.normetix.business.shortvideo.injection;

import com.normetix.base.injection.AppComponent;
import com.normetix.base.injection.BaseModule;
import com.normetix.business.shortvideo.tool.CertifyInfoTool;
import com.normetix.business.shortvideo.view.MyShortVideoCenterActivity;
import com.normetix.business.shortvideo.view.VideoUploadActivity;

import dagger.Component;

@ShortVideoScope
@Component(dependencies = AppComponent.class, modules = {BaseModule.class, ShortVideoModule.class})
public interface ShortVideoComponent {
    void inject(CertifyInfoTool certifyInfoTool);

    void inject(VideoUploadActivity videoUploadActivity);

    void inject(MyShortVideoCenterActivity myShortVideoCenterActivity);
}
