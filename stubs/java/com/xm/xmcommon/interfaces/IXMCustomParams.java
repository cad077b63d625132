package com.xm.xmcommon.interfaces;

/** Stand-in for the maker's XMCommon SDK (com.xm.xmcommon, not available): custom parameters handed to the config. */
public interface IXMCustomParams {
}
