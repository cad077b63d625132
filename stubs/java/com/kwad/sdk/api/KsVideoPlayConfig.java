package com.kwad.sdk.api;

/** Stand-in for the Kuaishou ad SDK's play options (not available). */
public class KsVideoPlayConfig {
}
