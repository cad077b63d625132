package skin.support.design.app;

import skin.support.app.SkinLayoutInflater;

/** Stand-in for Android-skin-support's SkinMaterialViewInflater (skin.support, not served). */
public class SkinMaterialViewInflater implements SkinLayoutInflater {
}
