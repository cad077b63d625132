package com.xm.xmcommon.interfaces;

/** Stand-in for the maker's XMCommon SDK (com.xm.xmcommon, not available): attribution callback. */
public interface IAttributionInfoListener {
    void callback(String s, String s1);
}
