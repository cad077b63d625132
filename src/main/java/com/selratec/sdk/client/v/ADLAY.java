/*
 * Container view that relays its window and drawing events to a swappable ADLAYSTLSN listener,
 * calling the listener before the superclass handles each event. The listener starts as
 * ADLAYSTLSN.EMPTY, and setVslsapi maps null back to EMPTY so the overrides can call it without
 * checks.
 */
package com.selratec.sdk.client.v;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.selratec.sdk.client.l.CLTLG;

import app.common.util.ClickThrottle;

public class ADLAY extends BSADLAY {

    public static final String TAG = "ADLAY";

    public ADLAYSTLSN vslsapi = ADLAYSTLSN.EMPTY;

    public ADLAY(Context context) {
        this(context, null);
    }

    public ADLAY(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Runs before super.dispatchDraw, so whatever the listener draws on the canvas sits
        // beneath the child views drawn afterwards.
        vslsapi.ad00004(canvas);
        super.dispatchDraw(canvas);
    }

    @Override
    public void onAttachedToWindow() {
        CLTLG.i(TAG, "ONACDTOWD enter");
        vslsapi.ad00002();
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        CLTLG.i(TAG, "ONDCFMWD enter");
        vslsapi.ad00003();
        super.onDetachedFromWindow();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        CLTLG.i(TAG, ClickThrottle.newBuilder("ONWDVBTCG enter,visibility = ").append(visibility == View.VISIBLE ? "VISIBLE" : "INVISIBLE").toString());
        // Passes the raw visibility int on, while the log line above reports every value other
        // than VISIBLE, GONE included, as INVISIBLE.
        vslsapi.ad00001(visibility);
        super.onWindowVisibilityChanged(visibility);
    }

    public void setVslsapi(ADLAYSTLSN listener) {
        this.vslsapi = listener == null ? ADLAYSTLSN.EMPTY : listener;
    }
}
