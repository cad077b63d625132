/*
 * Config that is always disabled, with zero max age and version 0.
 */
package ads.polling;

public class NullAdConfig extends AbstractAdConfig {
    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public int getMaxAge() {
        return 0;
    }

    @Override
    public long version() {
        return 0;
    }
}
