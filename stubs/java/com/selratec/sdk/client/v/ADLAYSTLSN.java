package com.selratec.sdk.client.v;

import android.graphics.Canvas;

/** Stand-in for the selratec SDK's ad layout listener: visibility, attach, detach, draw. */
public interface ADLAYSTLSN {
    ADLAYSTLSN EMPTY = new ADLAYSTLSN() {
    };

    default void ad00001(int visibility) {
    }

    default void ad00002() {
    }

    default void ad00003() {
    }

    default void ad00004(Canvas canvas) {
    }
}
