package com.tencent.klevin.listener;

/** Stand-in for the Klevin SDK's init callbacks (obfuscated names: success, error, result). */
public interface InitializationListener {
    void WEWe();

    void EWEQwQWeW(int code, String msg);

    void eEWwQQE(boolean success, String msg);
}
