/*
 * Shared string keys and integer codes used across the package.
 */
package ad.support;

public class Constants {
	/**
	 * Keys for callback parameter groups, told apart only by their string values.
	 */
	public static final String callbackParamsUnion = "callback_params_union";
	public static final String callbackParamsRtUnion = "callback_params_rt_union";
	public static final String callbackParamsCache = "callback_params_cache";

	public static final String dspTimeOutUrls = "dsp_time_out_urls";
	public static final String dspProcessOverUrls = "dsp_porcess_over_urls";
	/**
	 * TimedCache.getCachedJson and saveCachedJson use this key to store and read the cached JSON
	 * string.
	 */
	public static final String hbaseJsonKey = "hbasejson";


	/**
	 * The requestType constants are consecutive values 1 through 27, each equal to its numeric
	 * suffix. As compile-time constants they are inlined into callers, so changing one requires
	 * recompiling every class that uses it.
	 */
	public static final int requestType1 = 1;

	public static final int requestType2 = 2;

	public static final int requestType3 = 3;

	public static final int requestType4 = 4;

	public static final int requestType5 = 5;

    public static final int requestType6 = 6;

    public static final int requestType7 = 7;

    public static final int requestType8 = 8;

    public static final int requestType9 = 9;

    public static final int requestType10 = 10;

    public static final int requestType11  = 11;

    public static final int requestType12  = 12;

    public static final int requestType13  = 13;

    public static final int requestType14  = 14;

    public static final int requestType15 = 15;

    public static final int requestType16 = 16;

    public static final int requestType17 = 17;

    public static final int requestType18 = 18;

    public static final int requestType19 = 19;

    public static final int requestType20 = 20;

    public static final int requestType21 = 21;

    public static final int requestType22 = 22;

    public static final int requestType23 = 23;

    public static final int requestType24 = 24;

    public static final int requestType25 = 25;

    public static final int requestType26 = 26;

    public static final int requestType27 = 27;
}
