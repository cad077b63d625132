package app.device.mac;

import java.util.regex.Pattern;

/** Whether a text is a MAC address: six hex pairs joined by colons. */
public class MacValidator {
    private static final Pattern MAC = Pattern.compile("([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}");

    public static boolean isValid(String mac) {
        return mac != null && MAC.matcher(mac).matches();
    }
}
