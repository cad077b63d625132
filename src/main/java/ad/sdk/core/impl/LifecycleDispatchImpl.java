package ad.sdk.core.impl;

import android.content.Context;

import java.util.Map;

import org.json.JSONObject;

import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.net.BaseRequest;
import ad.sdk.net.HttpResponse;
import ad.sdk.net.RequestQueue;
import ad.sdk.net.json.JsonGetRequest;
import ads.deviceinfo.RemoteConfigSource;
import ads.polling.AdExtPoller;
import ads.polling.AdPollingConfig;
import app.sdk.link.config.UrlProvider;
import app.tracking.core.LifecycleDispatch;
import app.tracking.core.ParamCodec;

/** Once the install time is known, fetches the "ext" polling value, then the cloud-control config. */
public class LifecycleDispatchImpl implements LifecycleDispatch {
    @Override
    public void onStop(Context context) {
        AdExtPoller.getInstance().fetchExt(() -> fetchCloudConfig(context));
    }

    /** The switches, plans and network app ids of AdPollingConfig; a failed fetch keeps the stored ones. */
    private void fetchCloudConfig(Context context) {
        ParamCodec codec = ServiceLocator.get(ParamCodec.class);
        String url = ServiceLocator.get(UrlProvider.class).getCloudCtrlUrl(context);
        BaseRequest<String> request = new JsonGetRequest(1, url, new HttpResponse.ResponseListener<String>() {
            @Override
            public void onResponse(HttpResponse<String> response) {
                try {
                    JSONObject json = new JSONObject(codec != null ? codec.digest(response.body) : response.body);
                    JSONObject data = json.optJSONObject("data");
                    if ("1".equals(json.optString("code")) && data != null) {
                        AdPollingConfig.getInstance().savePollingJson(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(HttpResponse<String> errorResponse) {
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = ServiceLocator.get(RemoteConfigSource.class).getHeaders();
                return codec != null ? codec.transformParams(params) : params;
            }
        };
        RequestQueue.getInstance(context).add(request);
    }
}
