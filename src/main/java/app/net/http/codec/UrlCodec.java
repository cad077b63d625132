package app.net.http.codec;

import java.nio.charset.StandardCharsets;

/**
 * Percent-encoding of URL query values. Letters, digits and "-_.~" are always kept, as are the
 * characters in safeChars.
 */
public class UrlCodec {
    private static final String RESERVED = ":/?#[]@!$&'()*+,;=";

    public static String encode(String value, String safeChars, boolean plusForSpace, boolean keepReserved,
                                boolean encodeNonAscii, boolean upperCaseHex) {
        String hex = upperCaseHex ? "0123456789ABCDEF" : "0123456789abcdef";
        StringBuilder out = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); ) {
            int cp = value.codePointAt(i);
            i += Character.charCount(cp);
            if ((cp < 128 && (Character.isLetterOrDigit(cp) || "-_.~".indexOf(cp) >= 0 || safeChars.indexOf(cp) >= 0
                    || (keepReserved && RESERVED.indexOf(cp) >= 0))) || (cp >= 128 && !encodeNonAscii)) {
                out.appendCodePoint(cp);
            } else if (cp == ' ' && plusForSpace) {
                out.append('+');
            } else {
                for (byte b : new String(Character.toChars(cp)).getBytes(StandardCharsets.UTF_8)) {
                    out.append('%').append(hex.charAt((b >> 4) & 0xF)).append(hex.charAt(b & 0xF));
                }
            }
        }
        return out.toString();
    }
}
