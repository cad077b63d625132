/*
 * Shows a slider of images loaded from URL strings, one ImageViewX per position. The setters store
 * display options in fields, and setImages installs a SliderProvider whose getView reads those
 * fields each time it builds a view, so options changed after setImages still apply to views built
 * later. Views are never reused: convertView is ignored and each call makes a new image view.
 */
package app.ui.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.commonx.imageload.ImageViewX;

import java.util.ArrayList;

import app.image.ImageSize;
import app.ime.common.util.DensityUtils;

public class BannerView extends SliderBase {

    private boolean roundRect = false;
    /**
     * Radius in dp, converted to pixels for each view built while roundRect is on.
     */
    private int roundRadius = 3;

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Zero means no placeholder is applied.
     */
    private int placeholderId;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_INSIDE;
    /**
     * When null, getView falls back to the ImageSize.DEFAULT dimensions.
     */
    private ImageSize resize;

    public void setPlaceholder(int placeHolderId, ImageView.ScaleType scaleType) {
        placeholderId = placeHolderId;
        this.scaleType = scaleType;
    }

    public void setImageSliderAsRoundRect(boolean enabled) {
        roundRect = enabled;
    }

    /**
     * Copies the list, so later changes to the caller's list leave the count and positions
     * unchanged; a null list gives a count of zero.
     */
    public void setImages(ArrayList<String> pictureUrls) {

        // copy the image urls
        ArrayList<String> imageUrls = pictureUrls == null ? null : new ArrayList<String>(pictureUrls);

        // create a slider provider that builds an image view per position
        setSliderProvider(new SliderProvider() {

            @Override
            public View getView(Context mContext, final int position, View convertView) {

                // create the image view
                ImageViewX imageView = new ImageViewX(mContext);

                if (resize != null) {
                    imageView.WWWEqQ(resize.width, resize.height);
                } else {
                    imageView.WWWEqQ(ImageSize.DEFAULT.width, ImageSize.DEFAULT.height);
                }

                // place holder for image
                if (placeholderId != 0) {
                    imageView.EqeE(placeholderId, scaleType);
                }

                // aspect center crop
                imageView.QQqWWQQQE(ImageView.ScaleType.CENTER_CROP).qQweQqEW(imageUrls.get(position));

                if (roundRect) {
                    imageView.WwqeqEeWe(DensityUtils.dpToPx(mContext, roundRadius));
                }

                return imageView;
            }

            @Override
            public int getCount() {
                return imageUrls == null ? 0 : imageUrls.size();
            }
        });
    }

    public void setPlaceHolderId(int id) {
        placeholderId = id;
    }

    public void setResize(ImageSize size) {
        resize = size;
    }

    public void setRoundRadius(int value) {
        roundRadius = value;
    }
}
