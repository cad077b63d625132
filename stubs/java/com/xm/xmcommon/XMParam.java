package com.xm.xmcommon;

import com.xm.xmcommon.base.XMGlobal;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the maker's XMCommon SDK (com.xm.xmcommon, not available). The app qid comes from
 * the config given to XMCommonManager.preInit; the device, user and attribution ids that the SDK
 * would fetch from its own services are empty here (no user, a tourist).
 */
public class XMParam {
    public static String getAppQid() {
        XMCommonConfig c = XMGlobal.getConfig();
        return c == null ? "" : c.appQid;
    }

    public static String getCleanAppQid() { return getAppQid(); }
    public static String getSrcqid() { return ""; }
    public static String getMuid() { return ""; }
    public static String getAccid() { return ""; }
    public static String getUserInfo() { return ""; }
    public static String getIstourist() { return "1"; }
    public static String getAAID() { return ""; }
    public static String getOAID() { return ""; }
    public static String getIme() { return ""; }
    public static String getAppSmallVer() { return ""; }
    public static String getAppSmallVerInt() { return "0"; }

    public static Map<String, String> getAppCommonParamMap() {
        Map<String, String> map = new HashMap<>();
        map.put("appqid", getAppQid());
        map.put("muid", getMuid());
        map.put("srcqid", getSrcqid());
        return map;
    }

    public static Map<String, String> getSecondAppCommonParamMap() { return new HashMap<>(); }
}
