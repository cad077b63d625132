/*
 * Mutable record of one click: press and release coordinates, the view's width and height, the
 * event's start and end times, and a click id, which the class comment says the api_ad_url uses;
 * toString renders every field for logging.
 */
package com.selratec.sdk.client.v;

import app.common.util.ClickThrottle;

/**
 * <pre>
 *     desc  :api_ad_url将使用这些字段
 * </pre>
 */
public class ApiAdUrlDefine {
    public int downX;
    public int downY;
    public int upX;
    public int upY;
    public int viewWidth;
    public int viewHeight;
    public long eventStartTime;
    public long eventEndTime;
    public String clickId;

    @Override
    public String toString() {
        // clickId is not appended like the numeric fields; it is handed to ClickThrottle.finish
        // together with the closing quote and brace.
        return ClickThrottle.finish(ClickThrottle.newBuilder("ApiAdUrlDefine{downX=").append(downX)
                .append(", downY=").append(downY)
                .append(", upX=").append(upX)
                .append(", upY=").append(upY)
                .append(", viewWidth=").append(viewWidth)
                .append(", viewHeight=").append(viewHeight)
                .append(", eventStartTime=").append(eventStartTime)
                .append(", eventEndTime=").append(eventEndTime)
                .append(", clickId='"), clickId, '\'', '}');
    }
}
