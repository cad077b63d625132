package ad.mediation.waterfall.loader;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import ad.sdk.util.DailyAdCounter;
import ad.union.sdk.core.mediation.callback.AdSlotHolder;
import app.ads.mediation.bridge.AdEventSource;

/** A slot's cache: delivered ads kept best first (price, then plan priority), none twice. */
public class DefaultSlotHolder<T extends AdEventSource> implements AdSlotHolder<T> {
    protected final List<T> ads = new ArrayList<>();
    private final List<Stack<SoftReference<T>>> refs = new ArrayList<>();

    private static int price(Object ad) {
        return ad instanceof AdItemEcpm ? ((AdItemEcpm) ad).getEcpm() : 0;
    }

    private static int priority(Object ad) {
        AdRequest2 r = ad instanceof AdItemEcpm ? ((AdItemEcpm) ad).getRequest() : null;
        return r != null ? r.priority : 0;
    }

    private static boolean usable(Object ad) {
        if (!(ad instanceof AdSdkFactory)) return ad != null;
        AdSdkFactory f = (AdSdkFactory) ad;
        return !f.isShown() && !f.isExpired();
    }

    private void sort() {
        ads.sort(Comparator.comparingInt((T a) -> price(a)).thenComparingInt(a -> priority(a)).reversed());
    }

    @Override
    public synchronized boolean hasCachedAd() {
        for (T ad : ads) {
            if (usable(ad)) return true;
        }
        return false;
    }

    @Override
    public synchronized void clearCache() {
        ads.removeIf(ad -> !usable(ad));
        for (Stack<SoftReference<T>> stack : refs) {
            stack.removeIf(r -> r.get() == null || !usable(r.get()));
        }
    }

    @Override
    public synchronized T get() {
        for (Iterator<T> it = ads.iterator(); it.hasNext(); ) {
            T ad = it.next();
            it.remove();
            if (usable(ad)) return ad;
        }
        return null;
    }

    @Override
    public synchronized void fillWith(T ad) {
        if (ad != null && !ads.contains(ad)) {
            ads.add(ad);
            sort();
        }
    }

    /** A caller took the ad: it leaves the cache, and a reward video counts for today's cap. */
    @Override
    public synchronized void store(T ad, String adType) {
        ads.remove(ad);
        if ("reward_video".equals(adType)) {
            DailyAdCounter.increment();
        }
    }

    @Override
    public synchronized void bind(String requestKey, Stack<SoftReference<T>> stack) {
        refs.add(stack);
    }

    @Override
    public synchronized void onTimeout(T ad) {
        ads.remove(ad);
    }

    @Override
    public synchronized void onMaterialUpdate(T ad) {
        sort();
    }
}
