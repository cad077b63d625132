package ad.union.api;

import ad.mediation.sdk.core.waterfall.bridge.AdContext;

/** Stand-in for the "hezan" union ad SDK's fuller ad detail, known after a click. */
public class AdDetail implements AdContext {
}
