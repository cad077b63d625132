/*
 * Callback contract for feed-list template ads: loaded ad views arrive through onAdLoaded, errors
 * through the inherited onAdError, and EMPTY is a fallback that only logs each callback.
 */
package com.selratec.sdk.client.feedlist;

import com.selratec.sdk.client.AdCommonListener;
import com.selratec.sdk.client.AdError;
import com.selratec.sdk.client.log.AdLogger;

import java.util.List;

public interface FeedListTemplateAdListener extends AdCommonListener {



    void onAdLoaded(List<AdView> adViews);


    // Default listener that only logs the callbacks it receives.
    public static final FeedListTemplateAdListener EMPTY =
            new FeedListTemplateAdListener() {

                @Override
                public void onAdLoaded(List<AdView> adViews) {
                    final String TAG = "FeedListTemplateAdListener";
                    // Only entry is logged and the list is never read, so a null or empty list
                    // passes without failing.
                    AdLogger.i(TAG, "onAdLoaded enter");

                }

                
                @Override
                public void onAdError(AdError error) {
                    final String TAG = "FeedListTemplateAdListener";
                    // A null error is logged as "empty", because calling toString on null would
                    // throw NullPointerException.
                    AdLogger.i(TAG, "onAdError = " + (error == null ? "empty" : error.toString()));
                }

            };
}
