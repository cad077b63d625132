package com.tencent.klevin.protocol.sspservice.nano;

/** Stand-in for the Klevin SDK's SSP response messages (the fields the adapters read). */
public final class Sspservice {
    public static class SspResponse {
        public String requestId;
        public PosAd[] posAd;
    }

    public static class PosAd {
        public Ad[] ad;
    }

    public static class Ad {
        public Adm adm;
    }

    public static class Adm {
        public String appName;
        public String packageName;
        public String downloadUrl;
        public String appIconUrl;
        public String landingPage;
        public String creativeContent;
    }
}
