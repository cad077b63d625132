/*
 * Returns a fixed HTTPS address for every UrlProvider endpoint and ignores the context argument,
 * so its results never change at runtime. LinkConfigManager.init installs an instance of it as the
 * fallback when the caller passes null. Each LinkConfigManager getter then defers to it whenever
 * the cached or stored address fails validation.
 */
package app.sdk.link.config;

import android.content.Context;

public class DefaultUrlProvider implements UrlProvider {
    /**
     * Shares its host with the common-report, activity and history-location addresses; only the
     * path differs.
     */
    @Override
    public String getSdkServerTimeUrl(Context context) {
        return "https://advsdkreport-def.adsvendor.example/apppubliclogs/sdkgettime";
    }

    @Override
    public String getVtaInfoUrl(Context context) {
        return "https://urec-def.adsvendor.example/querydata/query/getUserData";
    }

    @Override
    public String getLocationInfoUrl(Context context) {
        return "https://adctrlpre-def.adsvendor.example/app-fix/adv/areaCode.data";
    }

    /**
     * Same host and path that LinkConfigManager.getNewLocationUrl2 passes to
     * ClickThrottle.buildUrl when the enabled flag is false.
     */
    @Override
    public String getNewLocationUrl(Context context) {
        return "https://geoapi-inside.adsvendor.example/geo-api/city-info/location";
    }

    @Override
    public String getExtInfoUrl(Context context) {
        return "https://adctrlpre-def.adsvendor.example/app-fix/adv/advFix.data";
    }

    @Override
    public String getHistoryLocationInfoUrl(Context context) {
        return "https://advsdkreport-def.adsvendor.example/zt_userinfo/query/getUserSphereOfActivity";
    }

    @Override
    public String getCloudCtrlUrl(Context context) {
        return "https://adctrlbsc-def.adsvendor.example/advertisement-cloud-api/data/adv.data";
    }

    @Override
    public String getDspRequestUrl(Context context) {
        return "https://sdkexport.adsvendor.example/sdknative/appmaterial";
    }

    @Override
    public String getSdkCommonReportUrl(Context context) {
        return "https://advsdkreport-def.adsvendor.example/apppubliclogs/sdkreport";
    }

    @Override
    public String getHbaseLinkUrl(Context context) {
        return "https://sdkexporthbasejson-def.adsvendor.example/infonative/hbaselink";
    }

    /**
     * Uses a host of its own, unlike the report endpoints that share one host.
     */
    @Override
    public String getAppListUrl(Context context) {
        return "https://sdkexportapplist-def.adsvendor.example/applist/applist.report";
    }

    @Override
    public String getSdkActivityUrl(Context context) {
        return "https://advsdkreport-def.adsvendor.example/apppubliclogs/sdkbatch";
    }
}
