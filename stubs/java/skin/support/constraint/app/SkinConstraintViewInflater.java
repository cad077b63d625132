package skin.support.constraint.app;

import skin.support.app.SkinLayoutInflater;

/** Stand-in for Android-skin-support's SkinConstraintViewInflater (skin.support, not served). */
public class SkinConstraintViewInflater implements SkinLayoutInflater {
}
