/*
 * Builds a report whose params mix device details from DeviceInfoApi with the caller's logtype,
 * logdata, logdetail and reserve1 values. Every value passes through AdConfig.encodeValue on its
 * way into the params map, and the report type is always moke_report.
 */
package ad.report;

import java.util.HashMap;
import java.util.Map;

import ads.deviceinfo.DeviceInfoApi;
import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.util.AdConfig;

public class MokeReport implements Report {

    private String reportId;
    private Map<String, String> params;

    private AdConfig encoder;

    /**
     * encoder must be set first because every putParam call below uses it. The keys do not match
     * the values they hold: for example, country receives the serial number and city the boot
     * time.
     */
    public MokeReport(String reportId, String logtype, String logdata, String logdetail, String reserve1) {
        encoder = ServiceLocator.get(AdConfig.class);
        this.reportId = reportId;
        this.params = new HashMap<>();
        DeviceInfoApi deviceInfo = ServiceLocator.get(DeviceInfoApi.class);
        this.putParam("srcplat", deviceInfo.getAppVersion());
        this.putParam("srcqid", deviceInfo.getBuildType());
        this.putParam("position", deviceInfo.getNetworkOperatorName());
        this.putParam("countryname", deviceInfo.getHardwareName());
        this.putParam("provincename", deviceInfo.getOsBuild());
        this.putParam("cityname", deviceInfo.getScreenDensityName());
        this.putParam("positionname", deviceInfo.getCpuModel());
        this.putParam("city", deviceInfo.getBootTime());
        this.putParam("province", deviceInfo.getCountryCode());
        this.putParam("country", deviceInfo.getSerialNumber());

        this.putParam("logtype", logtype);
        this.putParam("logdata", logdata);
        this.putParam("logdetail", logdetail);
        this.putParam("reserve1", reserve1);
    }

    @Override
    public Map<String, String> getParams() {
        // Returns the live map, so a caller's changes alter this report.
        return params;
    }

    @Override
    public String getReportId() {
        return reportId;
    }

    /**
     * Stores only the encoded form, so getParams never returns the raw value; a repeated key
     * replaces the earlier entry.
     */
    @Override
    public void putParam(String key, String value) {
        String realValue = encoder.encodeValue(value);
        params.put(key, realValue);
    }

    @Override
    public String getReportType() {
        return "moke_report";
    }
}
