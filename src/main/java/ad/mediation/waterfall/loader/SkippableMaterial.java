package ad.mediation.waterfall.loader;

/** A banner or overlay ad the user may be able to skip. */
public interface SkippableMaterial extends OverlayCallback {
    boolean isSkippable();
}
