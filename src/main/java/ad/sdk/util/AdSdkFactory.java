package ad.sdk.util;

import java.util.Random;

/** The ad SDK's source of random numbers (request ids). */
public class AdSdkFactory extends Random {
}
