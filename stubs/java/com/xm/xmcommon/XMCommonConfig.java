package com.xm.xmcommon;

import com.xm.xmcommon.interfaces.IAttributionInfoListener;
import com.xm.xmcommon.interfaces.IXMCustomParams;

/** Stand-in for the maker's XMCommon SDK (com.xm.xmcommon, not available): the SDK's start-up config. */
public class XMCommonConfig {
    public final String appTypeId, appQid;
    public final boolean logEnable, test;
    public final IAttributionInfoListener attributionInfoListener;
    public final IXMCustomParams customParams;

    private XMCommonConfig(Builder b) {
        appTypeId = b.appTypeId; appQid = b.appQid; logEnable = b.logEnable; test = b.test;
        attributionInfoListener = b.attributionInfoListener; customParams = b.customParams;
    }

    public static class Builder {
        private String appTypeId = "", appQid = "";
        private boolean logEnable, test;
        private IAttributionInfoListener attributionInfoListener;
        private IXMCustomParams customParams;

        public Builder setAppTypeId(String v) { appTypeId = v; return this; }
        public Builder setAppQid(String v) { appQid = v; return this; }
        public Builder setLogEnable(boolean v) { logEnable = v; return this; }
        public Builder setTest(boolean v) { test = v; return this; }
        public Builder setAttributionInfoListener(IAttributionInfoListener v) { attributionInfoListener = v; return this; }
        public Builder setCustomParams(IXMCustomParams v) { customParams = v; return this; }
        public XMCommonConfig build() { return new XMCommonConfig(this); }
    }
}
