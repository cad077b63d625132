package app.core.sdk.common.api;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/** The app's image loading as the ad SDK uses it (ad.popup.AdImageLoader). */
public interface ImageDownloader {
    void downloadImage(Context context, String url, Callback callback);

    void displayImage(Context context, ImageView view, String url, int width, int height, int radius);

    interface Callback {
        void onSuccess(Drawable drawable);

        void onFailure(Exception e);
    }
}
