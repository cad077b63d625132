/*
 * Gets device identifiers through MdidSdkHelper. The constructor loads the msaoaidsec native
 * library. getDeviceIds reads a PEM certificate from assets, named after the app package, and
 * initializes it once per instance. It then starts the SDK, which delivers results to the caller's
 * listener.
 */
package device.oaid;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class OaidHelper {

    public static final String LOG_TAG = "oaid";

    /**
     * Per instance; a failed init leaves it false, so the next getDeviceIds call tries again.
     */
    private boolean certInited = false;

    /**
     * Static and overwritten on every getDeviceIds call with a non-null context.
     */
    public static String certName = "";
    
    public boolean enabled = true;

    public OaidHelper() {
        try {
            // Any load failure is printed and swallowed, so construction always completes.
            System.loadLibrary("msaoaidsec");
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * 读取assets路径下证书文件
     *
     * @param certFileName 证书文件名
     */
    public static String loadPemFromAsset(Context context, String certFileName) {
        try (InputStream is = context.getAssets().open(certFileName);
             BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
            StringBuilder builder = new StringBuilder();
            // Appends "\n" after every line, including the last; a missing or unreadable asset
            // logs an error and yields an empty string.
            for (String line = null; (line = reader.readLine()) != null; ) {
                builder.append(line).append("\n");
            }
            return builder.toString();
        } catch (IOException e) {
            Log.e(LOG_TAG, "loadPemFromAssetFile failed");
        }
        return "";
    }

    public void getDeviceIds(Context cxt, IIdentifierListener listener) {

        if (cxt == null) {
            return;
        }

        // 设置证书文件名称（证书文件放在assets下）
        certName = cxt.getPackageName() + ".cert.pem";

        // 加载证书
        if (!certInited) {
            try {
                certInited = MdidSdkHelper.InitCert(cxt, loadPemFromAsset(cxt, certName));
            } catch (Error e) {
                e.printStackTrace();
            }
            if (!certInited) {
                Log.w(LOG_TAG, "getDeviceIds: cert init failed");
            }
        }

        try {
            // Runs on every call, even when certificate init failed.
            MdidSdkHelper.setGlobalTimeout(5000);
            MdidSdkHelper.InitSdk(cxt, enabled, listener);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
