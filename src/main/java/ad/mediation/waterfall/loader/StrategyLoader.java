package ad.mediation.waterfall.loader;

import java.util.ArrayList;
import java.util.List;

import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.util.HandlerPoster;
import ads.polling.AdConfig;
import ads.polling.AdConfigRegistry;
import ads.polling.AdPlan;
import app.ads.mediation.bridge.AdLoadListener;

/**
 * A slot's fallback after its waterfall failed: the config named by the strategy key is loaded
 * as one unpriced waterfall; when it has no plans the caller gets the error (11 when the first
 * waterfall dropped ads under the floor, else 3).
 */
public class StrategyLoader<T> {
    private final AdParamProvider request;
    private final AdRequestContext context;
    private final String strategyKey;
    private final String requestId;
    private final AdLoadListener<T> listener;
    private final String configId;
    private final boolean belowFloor;

    public StrategyLoader(AdParamProvider request, AdRequestContext context, String strategyKey, String requestId,
                          AdLoadListener<T> listener, String configId, boolean belowFloor) {
        this.request = request;
        this.context = context;
        this.strategyKey = strategyKey;
        this.requestId = requestId;
        this.listener = listener;
        this.configId = configId;
        this.belowFloor = belowFloor;
    }

    public void start() {
        AdConfig config = AdConfigRegistry.getConfig(strategyKey, request.getAdType(), null);
        List<AdPlan> plans = new ArrayList<>();
        if (config != null && config.isValid()) {
            plans.addAll(config.getPriorityAds());
            plans.addAll(config.getBackupAds());
        }
        if (plans.isEmpty()) {
            if (listener != null) {
                ServiceLocator.get(HandlerPoster.class).post(() ->
                        listener.onError(new AdError2(belowFloor ? 11 : 3, "未获取到广告")));
            }
            return;
        }
        new WaterfallLoader(request, context, new DefaultSlotHolder(), plans, requestId, null, listener,
                configId, config.getBackupStrategy()).startUnPriceTask();
    }
}
