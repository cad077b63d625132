package com.selratec.sdk.client.feedlist;

/** Stand-in for the selratec ad SDK's template feed ad view (no ad is ever loaded here). */
public class AdView {
}
