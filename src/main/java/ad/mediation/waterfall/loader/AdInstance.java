package ad.mediation.waterfall.loader;

/** A splash ad as the splash listeners see it. */
public interface AdInstance extends AdItemEcpm {
}
