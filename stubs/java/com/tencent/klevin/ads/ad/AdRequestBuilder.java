package com.tencent.klevin.ads.ad;

/** Stand-in for the Klevin SDK's common request fields (position id, ad count). */
class AdRequestBuilder {
    long posId;
    int adCount;
}
