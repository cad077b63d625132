package skin.support.utils;

/**
 * Stand-in for Android-skin-support's SkinPreference (skin.support, not served): the saved skin's name, kept in
 * memory. Its setter carries the name the app calls it by.
 */
public class SkinPreference {
    private static final SkinPreference INSTANCE = new SkinPreference();
    private String skinName = "";

    public static SkinPreference getInstance() {
        return INSTANCE;
    }

    public SkinPreference qWEQEeQW(String name) {
        skinName = name;
        return this;
    }

    public String getSkinName() {
        return skinName;
    }
}
