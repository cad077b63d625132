package com.selratec.sdk.client.p.i.c;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

/** Stand-in for the selratec SDK's plugin activity: the lifecycle, key and touch hooks ADPACT forwards. */
public interface ACTI {
    void ad0001(Activity activity, Intent intent, Bundle savedInstanceState);

    void ad0002(Activity activity, Intent intent, Bundle savedInstanceState);

    void ad0003();

    void ad0004();

    void ad0005(Activity activity);

    void ad0006();

    void ad0007(Activity activity);

    void ad0008(Bundle savedInstanceState);

    void ad0009(Bundle savedInstanceState);

    void ad00010(Activity activity);

    void ad00011();

    void ad00012();

    int ad00013(MotionEvent event);

    void ad00014();

    void ad00015();

    int ad00016(KeyEvent event);
}
