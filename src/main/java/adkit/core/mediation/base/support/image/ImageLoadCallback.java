package adkit.core.mediation.base.support.image;

import android.graphics.drawable.Drawable;

import ad.sdk.callback.image.DrawableCallback;

/** An ad label's image load: the drawable or the failure. */
public interface ImageLoadCallback extends DrawableCallback {
    void onLoaded(Drawable drawable);

    @Override
    void onError(Exception error);

    @Override
    default void onSuccess(Drawable drawable) {
        onLoaded(drawable);
    }

    @Override
    default void onFailure(Exception error) {
        onError(error);
    }
}
