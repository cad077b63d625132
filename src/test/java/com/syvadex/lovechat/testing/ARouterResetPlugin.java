package com.syvadex.lovechat.testing;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric gives every test a new Application but keeps a sandbox's classes, so ARouter's static state
 * (hasInit, its Context, the route and provider caches), the start-up modules, the analytics once-flags, the signed-in user and the sign-in stand-in's test account would survive from the first test and the
 * Application.onCreate -> ARouter.init(this) of later tests would be a no-op bound to a dead Application.
 * Before each test's Application is created this clears that state, so init runs again for real.
 * Registered in src/test/resources/META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin.
 */
public class ARouterResetPlugin implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            setStatic("com.alibaba.android.arouter.launcher.ARouter", "hasInit", false);
            setStatic("com.alibaba.android.arouter.launcher._ARouter", "hasInit", false);
            Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
            // the start-up modules registered by the previous test's Application, and the analytics SDK's once-flags
            ((java.util.List<?>) Class.forName("app.base.module.ModuleManager").getMethod("getModules")
                    .invoke(Class.forName("app.base.module.ModuleManager").getMethod("getInstance").invoke(null))).clear();
            Object sdk = Class.forName("analytics.sdk.SdkInitializer").getField("INSTANCE").get(null);
            setField(sdk, "preInitialized", false);
            setField(sdk, "initialized", false);
            setStatic("app.user.session.UserManager", "user", null);
            setStatic("com.velnofen.sdk.login.SignInHost", "nextAccount", null);
        } catch (ClassNotFoundException e) {
            // ARouter not on the class path: nothing to reset
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot reset ARouter between tests", e);
        }
    }

    private static void setStatic(String cls, String field, Object value) throws ReflectiveOperationException {
        Field f = Class.forName(cls).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    private static void setField(Object target, String field, Object value) throws ReflectiveOperationException {
        Field f = target.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.set(target, value);
    }
}
