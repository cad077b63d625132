/*
 * Glide-backed image loading for the ad SDK. The static helpers only warm Glide's caches. The
 * ImageDownloader methods either hand a drawable to a callback or bind one into an ImageView.
 * Every path chooses its disk cache strategy through pickRequestOptions, so GIF URLs cache source
 * data only and other URLs use AUTOMATIC. downloadImage and displayImage build requests on the
 * application context. downloadImage still checks the context it was given, so results for a
 * finishing Activity are dropped.
 */
package ad.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.core.sdk.common.api.ImageDownloader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class AdImageLoader implements ImageDownloader {

    private static final String gifSuffix = ".gif";
    private static String cachedTag;

    /**
     * The image is preloaded into cache and never displayed, and the outcome goes to the caller's
     * listener. The context is used as given, so an Activity context binds the request to that
     * Activity's lifecycle.
     */
    public static void loadImage(Context context, String imageUrl, RequestListener<Drawable> listener) {
        DiskCacheStrategy pickRequestOptions = pickRequestOptions(imageUrl);

        Glide.with(context).asDrawable()
                   .diskCacheStrategy(pickRequestOptions).load(imageUrl)
                   .listener(listener)
                   .preload();
    }


    /**
     * A listener-free form of loadImage: both callbacks return false, leaving Glide's default
     * handling in place.
     */
    public static void preloadImage(Context context, String imageUrl) {
        DiskCacheStrategy pickRequestOptions = pickRequestOptions(imageUrl);

        Glide.with(context).asDrawable()
                   .diskCacheStrategy(pickRequestOptions).load(imageUrl)
                   .listener(new RequestListener<Drawable>() {
                       @Override
                       public boolean onLoadFailed(@Nullable GlideException exception, Object model,
                                                   Target<Drawable> target, boolean isFirstResource) {
                           return false;
                       }

                       @Override
                       public boolean onResourceReady(Drawable resource, Object model,
                                                      Target<Drawable> target, DataSource dataSource,
                                                      boolean isFirstResource) {
                           return false;
                       }
                   })
                   .preload();
    }

    /**
     * Case-sensitive suffix test. "a.gif" keeps only the source data (DATA), while "a.GIF",
     * "a.gif?x=1" and null cache everything (ALL).
     */
    public static DiskCacheStrategy pickRequestOptions(String imageUrl) {
        // Covers null and every URL not ending in lowercase .gif. For example, "a.png", "a.GIF"
        // and "a.gif?x=1" all stay AUTOMATIC.
        DiskCacheStrategy requestOptions = DiskCacheStrategy.AUTOMATIC;
        // The null check comes first, so a null URL never reaches endsWith.
        if (imageUrl != null && imageUrl.endsWith(gifSuffix)) {
            requestOptions = DiskCacheStrategy.DATA;
        }
        return requestOptions;
    }

    @Override
    public void downloadImage(Context context, String photo,
                              final ImageDownloader.Callback imageDownCallBack) {
        DiskCacheStrategy requestOptions = pickRequestOptions(photo);

        // IMMEDIATE puts this fetch ahead of lower-priority queued requests. preload() has no view
        // target, so the drawable reaches the caller only through this listener.
        Glide.with(context.getApplicationContext()).asDrawable().load(photo)
                   .priority(Priority.IMMEDIATE)
                   .diskCacheStrategy(requestOptions)
                   .listener(new RequestListener<Drawable>() {
                       @Override
                       public boolean onLoadFailed(GlideException exception, Object model,
                                                   Target<Drawable> target, boolean isFirstResource) {
                           // A null callback or context means no notification. A finishing
                           // Activity also gets nothing, so the callback never runs for a closing
                           // screen.
                           if (imageDownCallBack != null && context != null) {
                               if (context instanceof Activity && ((Activity) context).isFinishing()) {
                                   return false;
                               }
                               imageDownCallBack.onFailure(exception);
                           }
                           // Returning false lets Glide continue its own failure handling.
                           return false;
                       }

                       @Override
                       public boolean onResourceReady(Drawable resource, Object model,
                                                      Target<Drawable> target, DataSource dataSource,
                                                      boolean isFirstResource) {
                           if (imageDownCallBack != null && context != null) {
                               if (context instanceof Activity && ((Activity) context).isFinishing()) {
                                   return false;
                               }

                               // The same finishing-Activity guard as the failure path applies
                               // before success is reported.
                               imageDownCallBack.onSuccess(resource);
                           }
                           return false;
                       }
                   })
                   .preload();
    }

    @Override
    public void displayImage(Context context, ImageView view, String photo, int vw, int vh, int radius) {
        DiskCacheStrategy requestOptions = pickRequestOptions(photo);

        // The default background shows while the image loads and again if the load fails. The
        // strategy matches downloadImage, so both methods share the same cache entries.
        Glide.with(context.getApplicationContext())
                   .load(photo)
                   .placeholder(com.velnofen.ad.R.drawable.adv_default_bg)
                   .error(com.velnofen.ad.R.drawable.adv_default_bg)
                   .diskCacheStrategy(requestOptions)
                   .into(view);
    }
}
