package ad.sdk.callback.image;

import android.graphics.drawable.Drawable;

/** Receives an image loaded for an own-DSP ad. */
public interface DrawableCallback {
    void onSuccess(Drawable drawable);

    default void onError(Exception error) {
        onFailure(error);
    }

    default void onFailure(Exception error) {
    }
}
