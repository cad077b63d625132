package sdk.model.touch.activity;

/** The activity an ad opens when clicked, where the network gives one. */
public class AdActInfo {
}
