/*
 * Before a method marked @InjectComponent runs, finds the Dagger component class from the
 * annotation's name, builds it by reflection, and injects the object the method runs on. Each
 * builder setter that takes one argument gets a value: the app component, the object's BaseModule,
 * or a module built from the object. The component's most specific inject method that accepts the
 * object is then called.
 */
package com.normetix.annotation.aspect;

import com.normetix.base.application.NormetixApp;
import com.normetix.base.injection.AppComponent;
import com.normetix.base.injection.BaseModule;
import com.normetix.base.view.BaseView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Before an @InjectComponent("XxxComponent") method runs, builds
 * com.normetix.business.xxx.injection.DaggerXxxComponent for the object and injects it. The
 * builder gets the app component, the object's BaseModule, and any module made from the object.
 */
@Aspect
public class InjectComponentAspect {
    /**
     * The object must be a BaseView whenever the builder has a BaseModule setter, because of the
     * cast below.
     */
    @Before("execution(* *(..)) && @annotation(injectComponent)")
    public void inject(JoinPoint joinPoint, InjectComponent injectComponent) throws Exception {
        Object target = joinPoint.getThis();
        String name = injectComponent.value();
        // Strips the nine-letter "Component" suffix and lower-cases the rest, so "CourseComponent"
        // becomes "course". A name shorter than the suffix makes substring throw.
        String feature = name.substring(0, name.length() - "Component".length()).toLowerCase();
        String injection = "com.normetix.business." + feature + ".injection.";
        Class<?> dagger = Class.forName(injection + "Dagger" + name);
        Object builder = dagger.getMethod("builder").invoke(null);
        for (Method method : builder.getClass().getMethods()) {
            // Builder setters are the one-argument methods that return the builder's own class.
            // This skips build() and the Object methods that getMethods() also lists.
            if (method.getParameterCount() != 1 || method.getReturnType() != builder.getClass()) {
                continue;
            }
            Class<?> type = method.getParameterTypes()[0];
            if (type == AppComponent.class) {
                method.invoke(builder, NormetixApp.getAppComponent());
            } else if (type == BaseModule.class) {
                method.invoke(builder, ((BaseView) target).getBaseModule());
            } else {
                // Any other module type is set only if it has a public one-argument constructor
                // that accepts the object. A module type without one is left for the builder to
                // handle.
                for (Constructor<?> constructor : type.getConstructors()) {
                    if (constructor.getParameterCount() == 1 && constructor.getParameterTypes()[0].isInstance(target)) {
                        method.invoke(builder, constructor.newInstance(target));
                    }
                }
            }
        }
        Object component = builder.getClass().getMethod("build").invoke(builder);
        Method inject = null;
        // Keeps the overload with the narrowest parameter type that still accepts the object. If
        // inject(BaseView) and inject(CourseActivity) both accept a CourseActivity, the second
        // wins, and it wins whichever order getMethods() lists them in.
        for (Method method : Class.forName(injection + name).getMethods()) {
            if (method.getName().equals("inject") && method.getParameterCount() == 1
                    && method.getParameterTypes()[0].isInstance(target)
                    && (inject == null || inject.getParameterTypes()[0].isAssignableFrom(method.getParameterTypes()[0]))) {
                inject = method;
            }
        }
        if (inject == null) {
            throw new IllegalStateException(name + " has no inject method for " + target.getClass().getName());
        }
        inject.invoke(component, target);
    }
}
