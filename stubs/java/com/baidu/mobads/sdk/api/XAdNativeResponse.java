package com.baidu.mobads.sdk.api;

/** Stand-in for the Baidu Mobads SDK's native response class (adds the unique id). */
public abstract class XAdNativeResponse implements NativeResponse {
    public abstract String getUniqueId();
}
