/*
 * Holds fixed version strings, single-letter codes and small int constants as public statics;
 * nothing in the class computes or reads them.
 */
package app.ads.union.bridge;

public class SdkInfo {
    /**
     * modeTwo and levelTwo share the value 2 but are separate names, so one can change without
     * touching the other.
     */
    public static final int modeTwo = 2;
    public static final int levelTwo = 2;
    /**
     * invalidCode is -1, below every other int constant here.
     */
    public static final int invalidCode = -1;
    public static final int stateOne = 1;
    public static final String sdkVersion = "2.2.0.21";
    public static final String libVersion = "3.3.36";
    public static final String protocolCode = "21";
    /**
     * unknownName and unknownValue hold identical text.
     */
    public static final String unknownName = "unknown";
    public static final String channelA = "A";
    public static final String engineVersion = "4.500.1370";
    public static final String coreVersion = "9.241";
    public static final String adapterVersion = "5.0.0.8";
    public static final String unknownValue = "unknown";
    public static final String bridgeVersion = "1.4.0";
    public static final String versionFour = "4";
    public static final String targetVersion = "19";
    public static final String buildNumber = "111030";
    public static final String releaseVersion = "1.0.0";
    /**
     * These one-character codes mix upper and lower case, and string comparison keeps, for
     * example, "t" and "T" distinct.
     */
    public static final String codeK = "K";
    public static final String codeB = "B";
    public static final String codeE = "E";
    public static final String codeT = "t";
    public static final String codeH = "H";
    public static final String codeO = "o";
    public static final String codeQ = "q";
    public static final String codeEight = "8";

}
