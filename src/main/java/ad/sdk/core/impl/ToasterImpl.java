package ad.sdk.core.impl;

import android.content.Context;
import android.widget.Toast;

import sdk.base.core.common.service.Toaster;

/** Shows the message as an Android toast. */
public class ToasterImpl implements Toaster {
    @Override
    public void show(Context context, String message, int duration) {
        Toast.makeText(context.getApplicationContext(), message, duration).show();
    }
}
