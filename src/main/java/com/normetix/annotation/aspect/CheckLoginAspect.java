package com.normetix.annotation.aspect;

import android.content.Context;

import com.normetix.apt.LPRouter;
import com.normetix.base.application.NormetixApp;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
 * Runs a @CheckLogin method for a signed-in user; a guest is sent to the "login" route instead
 * and the method does not run.
 */
@Aspect
public class CheckLoginAspect {
    @Around("execution(@com.normetix.annotation.aspect.CheckLogin * *(..))")
    public Object checkLogin(ProceedingJoinPoint joinPoint) throws Throwable {
        if (!NormetixApp.getAppComponent().getUserInfo().isGuest()) {
            return joinPoint.proceed();
        }
        Context context = NormetixApp.getCurrentActivity();
        LPRouter.go(context != null ? context : NormetixApp.getAppComponent().getApplication(), "login");
        return null;
    }
}
