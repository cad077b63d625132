/*
 * Reads the device's Wi-Fi MAC address once and keeps it in a public static cache. getMacAddress
 * picks one source by API level: WifiInfo below 23, the wlan0 sysfs file at exactly 23, and the
 * wlan0 NetworkInterface from 24 up. Most failures in a source become an empty string. The
 * WifiInfo path returns null when no connection info is available, and exceptions thrown by any
 * source are swallowed by getMacAddress.
 */
package app.device.mac;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class MacAddress {

    /**
     * Empty means not yet read. getMacAddress only queries a source while this holds exactly "",
     * so any other value, including null, is reused on every later call.
     */
    public static String cachedMac = "";

    /**
     * Returns the first line of the wlan0 address file as the kernel writes it, with no case
     * change. An IOException yields "", and an empty file yields null from readLine.
     */
    private static String readMacFromFile() {
        FileReader fr = null;
        BufferedReader br = null;
        try {
            fr = new FileReader(new File("/sys/class/net/wlan0/address"));
            br = new BufferedReader(fr);
            String line = br.readLine();
            return line;
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            // Each reader is closed in its own try, so an IOException while closing one is logged
            // and the other is still attempted.
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (fr != null) {
                    fr.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Suppresses the lint warnings for the Wi-Fi permission and the hardware-ID access made by
     * getConnectionInfo and getMacAddress.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    private static String getMacFromWifiInfo(Context context) {
        if (context == null) {
            return "";
        }
        Context appContext = context.getApplicationContext();
        WifiManager wifiMan = (WifiManager) appContext
                .getSystemService(Context.WIFI_SERVICE);
        if (wifiMan == null) {
            return "";
        }
        WifiInfo wifiInfo = null;
        // Any exception from getConnectionInfo is logged and then treated the same as a missing
        // WifiInfo.
        try {
            wifiInfo = wifiMan.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (wifiInfo == null) {
            return null;
        }
        String macAddress = wifiInfo.getMacAddress();
        // Only a value that MacValidator accepts is upper-cased. Anything else, including null, is
        // returned unchanged.
        if (MacValidator.isValid(macAddress)) {
            macAddress = macAddress.toUpperCase(Locale.ENGLISH);
        }
        return macAddress;
    }

    /**
     * Scans all interfaces for the one named wlan0, ignoring case, and formats its hardware
     * address as colon-separated upper-case hex. No wlan0, a null address or any exception gives
     * "".
     */
    private static String getMacFromInterfaces() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface
                    .getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }
                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // %02X prints a byte as its unsigned value, so the bytes {0x0A, -1} give
                    // "0A:FF:" before the trailing colon is dropped to leave "0A:FF".
                    res1.append(String.format("%02X:", b));
                }

                // Guards an empty address array, for which deleteCharAt would throw on an empty
                // builder.
                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取mac地址函数，根据系统版本分别采用不同方法。
     */
    public static String getMacAddress(Context context) {
        // A lookup only runs while the cache is empty. The three branches cover every API level,
        // and if the chosen source throws, the cache keeps its old value.
        if ("".equals(cachedMac)) {
            try {
                if (Build.VERSION.SDK_INT < 23) {
                    cachedMac = getMacFromWifiInfo(context);
                } else if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 24) {
                    //6.0才用如下方法-----------------
                    cachedMac = readMacFromFile();
                } else if (Build.VERSION.SDK_INT >= 24) {
                    //7.0的方法---------------------------
                    cachedMac = getMacFromInterfaces();
                }
            } catch (Exception e) {
            }
        }
        return cachedMac;
    }
}
