package com.xm.xmcommon.util;

import com.google.gson.GsonBuilder;

import java.util.Map;

/** Stand-in for the maker's XMCommon SDK (com.xm.xmcommon, not available): JSON helpers, over Gson. */
public class XMJsonUtil {
    public static String mapToJsonNoHtmlEscaping(Map map) {
        return new GsonBuilder().disableHtmlEscaping().create().toJson(map);
    }
}
