package skin.support.app;

import skin.support.app.SkinLayoutInflater;

/** Stand-in for Android-skin-support's SkinAppCompatViewInflater (skin.support, not served). */
public class SkinAppCompatViewInflater implements SkinLayoutInflater {
}
