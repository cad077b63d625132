package ad.union.api.internal;

import android.content.Context;
import android.view.View;

import java.util.List;

import ad.union.api.ImageInfo;
import ad.union.api.NativeAd;
import app.ads.model.BaseSession;

/** Stand-in for the "hezan" union ad SDK's ad over one own-DSP session (none is ever served here). */
public abstract class AdImpl implements NativeAd {
    public abstract BaseSession getSession();

    @Override
    public abstract List<ImageInfo> getImageList();

    @Override
    public abstract View getAdView(Context context);
}
