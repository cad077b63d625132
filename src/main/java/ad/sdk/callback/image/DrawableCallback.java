package ad.sdk.callback.image;

import android.graphics.drawable.Drawable;

/** Receives an image loaded for an own-DSP ad. */
public interface DrawableCallback {
    void onSuccess(Drawable drawable);

    void onError(Exception error);
}
