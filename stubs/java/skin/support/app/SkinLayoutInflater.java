package skin.support.app;

/** Stand-in for Android-skin-support's inflater type (skin.support, not served). */
public interface SkinLayoutInflater {
}
