/*
 * Contract that supplies one endpoint address per backend service, each looked up with a context.
 * DefaultUrlProvider returns fixed addresses, and LinkConfigManager layers remote and stored
 * values over a fallback instance.
 */
package app.sdk.link.config;

import android.content.Context;

public interface UrlProvider {
    String getVtaInfoUrl(Context context);

    String getLocationInfoUrl(Context context);

    String getNewLocationUrl(Context context);

    String getExtInfoUrl(Context context);

    String getHistoryLocationInfoUrl(Context context);

    String getCloudCtrlUrl(Context context);

    String getDspRequestUrl(Context context);

    String getSdkCommonReportUrl(Context context);

    String getHbaseLinkUrl(Context context);

    String getAppListUrl(Context context);

    String getSdkServerTimeUrl(Context context);

    String getSdkActivityUrl(Context context);
}
