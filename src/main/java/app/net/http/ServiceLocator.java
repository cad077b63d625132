/*
 * A static registry for the HTTP layer that holds the app context, the active FetchManager, an
 * HttpComponent and the debug flags. init stores the context and settings and then starts the
 * config. Until init runs, getContext returns null and getSettings returns a default FetchManager.
 * getProxy creates dynamic proxies of Marker interfaces and caches one per interface, and every
 * call on these proxies is routed to the settings' invocation handler.
 */
package app.net.http;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.collection.ArrayMap;

import app.net.http.client.HttpComponent;
import app.util3.TaskUtils;
import app.toast.ToastUtil;

import java.lang.reflect.Proxy;

import org.jetbrains.annotations.NotNull;

public class ServiceLocator {
    public static long timeoutMillis = 300;
    public static boolean debugEnabled = false;
    public static boolean verbose = false;
    private static Context context;
    private static HttpComponent component;
    private static FetchManager settings = new FetchManager();

    /**
     * Holds one proxy per interface. If a put throws, it is retried once on the main thread
     * through TaskUtils.postMain.
     */
    private static ArrayMap<Class<? extends Marker>, Object> proxyCache =
            new ArrayMap<>();

    public static ArrayMap getProxyCache() {
        return proxyCache;
    }

    /**
     * Checks the cache first. On a miss it builds a proxy with the interface's class loader and
     * the current handler, so a proxy made before init keeps the default FetchManager's handler
     * for as long as it stays cached.
     */
    public static <T extends Marker> T getProxy(final Class<T> clazz) {
        if (settings == null) {
            settings = new FetchManager();
        }
        Marker service = (Marker) proxyCache.get(clazz);
        if (service == null) {
            service = (Marker) Proxy.newProxyInstance(clazz.getClassLoader(),
                    new Class[]{clazz},
                    settings.getHandler());
            try {
                proxyCache.put(clazz, service);
            } catch (Throwable ignored) {
                // retry the cache write through TaskUtils
                final Marker marker = service;
                // The new proxy is returned right away, even though this deferred write may still
                // fail, so a later call can create another instance.
                TaskUtils.postMain(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            getProxyCache().put(clazz, marker);
                        } catch (Throwable ignored) {
                        }
                    }
                });
            }
        }
        return (T) service;
    }

    public static FetchManager getSettings() {
        return settings;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Returns the same stored context as getContext. It does not call getApplicationContext on it.
     */
    public static Context getApplicationContext() {
        return context;
    }

    /**
     * A packaging value of the app (its manifest meta-data), e.g. "pre_make"; null when absent.
     */
    public static String readPreference(Context ct, String key) {
        try {
            Bundle metaData = ct.getPackageManager()
                    .getApplicationInfo(ct.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Non-string meta-data is turned into text with String.valueOf, so an integer value
            // comes back as its decimal text.
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static void init(Context ct, @NotNull FetchManager config) {
        // The context and settings are stored before start runs, so code inside start can already
        // reach them through this class.
        context = ct;
        settings = config;
        config.start();
    }

    public static HttpComponent getComponent() {
        return component;
    }

    /**
     * 显示消息
     */
    public static void showMessage(String msg) {
        Context c = getContext();
        // Does nothing before init, because the context stays null until then.
        if (c != null) {
            ToastUtil.show(c, msg);
        }
    }

    public static void setComponent(HttpComponent component) {
        ServiceLocator.component = component;
    }
}
