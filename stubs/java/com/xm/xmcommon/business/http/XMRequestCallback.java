package com.xm.xmcommon.business.http;

/** Stand-in for the maker's XMCommon SDK (com.xm.xmcommon, not available): result of an HTTP call. */
public interface XMRequestCallback {
    void onSuccess(String result);

    void onFailure(String msg);
}
