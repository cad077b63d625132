package app.adsdk.core.material.media;

import android.view.View;
import android.widget.ImageView;

import ad.mediation.waterfall.loader.AdData;

/** Where an ad view shows its material (image or video) and its ad label. */
public interface MaterialMediaView {
    void bindMedia(int type, MaterialMediaHolder holder, AdData adData);

    ImageView getLabelView();

    View getRoot();
}
