package com.tencent.klevin.ads.bean;

import com.tencent.klevin.protocol.sspservice.nano.Sspservice;

/** Stand-in for the Klevin SDK's internal ad record (request id and ad markup). */
public class AdBean {
    private String requestId;
    private Sspservice.Adm adm;

    public String getRequestId() {
        return requestId;
    }

    public Sspservice.Adm getAdm() {
        return adm;
    }
}
