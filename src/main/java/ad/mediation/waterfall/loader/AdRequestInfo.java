package ad.mediation.waterfall.loader;

/** The start of a slot load, as reported in the basic-info event. */
public class AdRequestInfo extends AdRequest2 {
}
