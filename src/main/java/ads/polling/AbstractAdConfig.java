package ads.polling;

/** Base of the placeholder configs. */
public abstract class AbstractAdConfig extends AdLoader {
}
