package ad.mediation.sdk.core.image;

import android.graphics.drawable.Drawable;

import ad.sdk.callback.image.DrawableCallback;

/** An ad's image load: the callback hears the drawable or the failure. */
public interface ImageLoader {
    interface Callback extends DrawableCallback {
        void onLoaded(Drawable drawable);

        void onFailed(Exception exception);

        @Override
        default void onSuccess(Drawable drawable) {
            onLoaded(drawable);
        }

        @Override
        default void onFailure(Exception error) {
            onFailed(error);
        }
    }
}
