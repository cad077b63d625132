package ad.union.api;

/** Stand-in for the maker's "hezan" union ad SDK's start-up settings (builder defaults only). */
public class SdkConfig {
    public static class Builder {
        public SdkConfig build() {
            return new SdkConfig();
        }
    }
}
