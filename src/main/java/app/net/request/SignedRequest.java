/*
 * Wraps an HttpRequest as a queued JSON request whose URL and headers both come from the wrapped
 * request. When a parameter codec is registered, the headers pass through it first. The nested
 * ResultCallback turns raw HTTP results into two abstract callbacks: onSuccess with the parsed
 * AdResponse when it has items, and onError with a code and message otherwise. The codec is held
 * statically, so one instance both transforms outgoing headers and decodes incoming bodies.
 */
package app.net.request;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

import ad.dsp.timeout.AdRequest2;
import ad.dsp.timeout.TimeOutReporter;
import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.net.HttpResponse;
import ad.sdk.net.json.JsonGetRequest;
import ad.sdk.util.AdConfig;
import app.ads.model.AdItem;
import app.tracking.core.ParamCodec;

/**
 * 签名请求
 */
public class SignedRequest extends JsonGetRequest {

    private HttpRequest requestSpec;
    /**
     * Static so the static nested callback class can use it; resolved once, when the class is
     * initialized.
     */
    private static AdConfig keyHolder = ServiceLocator.get(AdConfig.class);
    private static ParamCodec interceptor = ServiceLocator.get(ParamCodec.class);

    public SignedRequest(HttpRequest request, ResultCallback callback) {
        super(1, request.getUrl(), callback);
        requestSpec = request;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = requestSpec.getHeaders();
        if (interceptor != null) {
            // When no codec is registered, the wrapped request's headers are returned unchanged.
            return interceptor.transformParams(headers);
        }
        return headers;
    }

    public static abstract class ResultCallback implements HttpResponse.ResponseListener<String> {

        @Override
        public final void onSuccess(HttpResponse<String> response) {
            // only a failure while reading the response ends in the generic error below
            boolean parseFailed = true;
            try {
                String body = response.body;
                if (interceptor != null) {
                    body = interceptor.digest(body);
                }
                AdResponse res = AdResponse.parse(body);
                List<AdItem> list = res.getItems();
                boolean hasItems = list != null && !list.isEmpty();
                // Cleared as soon as the list has been read. An exception later thrown by a
                // subclass's onSuccess or onError is then swallowed without a second, generic
                // error.
                parseFailed = false;
                if (hasItems) {
                    // Subclass code runs first; if it throws, item dispatch and the timeout
                    // reporter call are skipped.
                    onSuccess(res);
                    dispatchItems(list);
                    sortList(list);
                } else {
                    int code = res.getCode();
                    String msg = res.getMessage();
                    // A zero code is replaced by -1. A response with no items, code 0 and a blank
                    // message therefore reaches onError as (-1, "unknown").
                    if (code == 0) {
                        code = -1;
                    }
                    if (keyHolder.isBlank(msg)) {
                        msg = "unknown";
                    }
                    onError(code, msg);
                }
            } catch (Exception ex) {
            }
            if (parseFailed) {
                onError(-1, "unknown");
            }
        }

        @Override
        public final void onFailure(HttpResponse<String> response) {
            try {
                String msg = null;
                if (response != null) {
                    Exception err = response.error;
                    if (err != null) {
                        msg = err.getMessage();
                    }
                }
                if (TextUtils.isEmpty(msg)) {
                    msg = "unknown";
                }
                // Transport failures always use code -1, with the exception's message when it is
                // non-empty.
                onError(-1, msg);
            } catch (Exception e) {
            }
        }

        public abstract void onSuccess(AdResponse response);

        public abstract void onError(int code, String message);

        private void sortList(List<AdItem> list) {
            // Runs after dispatch and hands the full item list to the timeout reporter.
            TimeOutReporter.addUrls(list);
        }

        private void dispatchItems(List<AdItem> items) {
            for (AdItem item : items) {
                // Each item is dispatched in list order with the same fixed value, 21.
                AdRequest2.dispatchResult(21, item);
            }
        }
    }

}
