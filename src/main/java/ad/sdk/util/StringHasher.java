package ad.sdk.util;

/**
 * String encoding and digest.
 */
public interface StringHasher {

    /**
     * Two separate String-to-String transforms: encode and digest.
     */
    String encode(String input);

    String digest(String input);
}
