package ad.sdk.util;

import java.util.TreeSet;

import ad.mediation.waterfall.loader.AdCandidate;
import ad.mediation.waterfall.loader.AdRequestContext;
import ad.mediation.waterfall.loader.MediationRoller;
import ad.mediation.waterfall.loader.WaterfallStatus;
import ad.union.sdk.core.mediation.callback.AdSlotHolder;
import ads.splash.loader.SplashAdLoader;

/**
 * When a slot's loaders may hand their best ad out, and the splash candidates' queue (a set kept
 * best first).
 */
public class AdQueue {
    private AdQueue() {
    }

    /**
     * True when some priority plan succeeded before any plan still loading: no pending plan can
     * beat the ad it delivered.
     */
    private static boolean bestIsSettled(WaterfallStatus status) {
        int[] slots = status.slotResults;
        if (slots == null) return true;
        synchronized (slots) {
            for (int state : slots) {
                if (state == MediationRoller.SUCCESS) return true;
                if (state == MediationRoller.NOT_SET) return false;
            }
        }
        return true;
    }

    /** The backup waterfall may deliver once it holds an ad and no priority plan is still loading. */
    public static boolean canDispatch(AdRequestContext context, AdSlotHolder holder) {
        if (holder.isExhausted()) return false;
        int[] slots = context.slotResults;
        if (slots == null) return true;
        synchronized (slots) {
            for (int state : slots) {
                if (state == MediationRoller.NOT_SET) return false;
            }
        }
        return true;
    }

    /** After plan index succeeded: the pooled best may go out when no better plan is pending. */
    public static boolean shouldRetry(int index, WaterfallStatus status, AdSlotHolder holder) {
        return !holder.isExhausted() && bestIsSettled(status);
    }

    /** After plan index failed: the roll may end with the pooled best when no better plan is pending. */
    public static boolean canStop(int index, WaterfallStatus status, AdSlotHolder holder) {
        return !holder.isExhausted() && bestIsSettled(status);
    }

    /** A splash round is over (all answered or timed out). */
    public static boolean isReady(SplashAdLoader.LoadState state, TreeSet<AdCandidate> candidates) {
        return state.active.get();
    }

    public static AdCandidate pickBest(TreeSet<AdCandidate> candidates) {
        return takeFirst(candidates);
    }

    public static void enqueue(TreeSet<AdCandidate> candidates, AdCandidate candidate) {
        synchronized (candidates) {
            candidates.add(candidate);
        }
    }

    public static AdCandidate takeFirst(TreeSet<AdCandidate> candidates) {
        synchronized (candidates) {
            return candidates.pollFirst();
        }
    }

    public static AdCandidate getCandidate(TreeSet<AdCandidate> candidates) {
        return takeFirst(candidates);
    }

    /** The reason a network is told its bid lost. */
    public static String errorMessage(int code) {
        return String.valueOf(code);
    }

    public static String toFailReason(int code) {
        return errorMessage(code);
    }
}
