/*
 * Builds the params for one ad download event: the event codes, the ad and request ids passed in
 * by AdDownloadReporter, and device details from DeviceInfoApi. Each value is stored in encoded
 * form through AdConfig. AdDownloadReporter passes the report URL as reportId.
 */
package ad.report;

import java.util.HashMap;
import java.util.Map;

import ads.deviceinfo.DeviceInfoApi;
import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.util.AdConfig;

public class SdkDownloadReport implements Report {

    private String reportId;
    private Map<String, String> params;

    private AdConfig encoder;

    /**
     * encoder is set before the first putParam because putParam depends on it. The int arguments
     * sdktype, followpath and biddingprice are first made into strings by intToString and then
     * encoded like any other value. Device keys hold unrelated data; for example, province gets
     * the country code and position gets the network operator name.
     */
    public SdkDownloadReport(String reportId, int sdktype, int followpath, String additional, String batch, String appid, String triggerid, String tagid, String ad_id, String platform, String info, String ecpmLevel, int biddingprice) {
        encoder = ServiceLocator.get(AdConfig.class);
        this.reportId = reportId;
        this.params = new HashMap<>();
        this.putParam("sdktype", encoder.intToString(sdktype));
        this.putParam("followpath", encoder.intToString(followpath));
        this.putParam("additional", additional);
        this.putParam("batch", batch);
        this.putParam("appid", appid);
        this.putParam("triggerid", triggerid);
        this.putParam("ad_id", ad_id);
        this.putParam("platform", platform);
        this.putParam("info", info);
        DeviceInfoApi deviceInfo = ServiceLocator.get(DeviceInfoApi.class);
        this.putParam("srcplat", deviceInfo.getAppVersion());
        this.putParam("srcqid", deviceInfo.getBuildType());
        this.putParam("position", deviceInfo.getNetworkOperatorName());
        this.putParam("countryname", deviceInfo.getHardwareName());
        this.putParam("provincename", deviceInfo.getOsBuild());
        this.putParam("cityname", deviceInfo.getScreenDensityName());
        this.putParam("positionname", deviceInfo.getCpuModel());
        this.putParam("tagid", tagid);
        this.putParam("city", deviceInfo.getBootTime());
        this.putParam("province", deviceInfo.getCountryCode());
        this.putParam("country", deviceInfo.getSerialNumber());
        this.putParam("ecpmlevel", ecpmLevel);
        this.putParam("biddingprice", encoder.intToString(biddingprice));
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public String getReportId() {
        return reportId;
    }

    @Override
    public void putParam(String key, String value) {
        String realValue = encoder.encodeValue(value);
        // A repeated key overwrites the earlier value. The params are a HashMap, so iteration
        // order is not the order of these puts.
        params.put(key, realValue);
    }

    @Override
    public String getReportType() {
        return "sdk_download_report";
    }
}
