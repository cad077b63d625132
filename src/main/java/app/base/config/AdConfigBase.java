package app.base.config;

import android.app.Application;
import android.content.Context;

import java.util.Map;

/**
 * Base of the app's start-up modules: attached to the Application at start, loaded after the agreement.
 */
public abstract class AdConfigBase {
    private Application application;
    private Map<String, Object> params;

    /** Called by ModuleManager when the module is registered. */
    public void attach(Application application) {
        this.application = application;
        attachContext(application);
    }

    public void attachContext(Context context) {
    }

    public Application getApplication() {
        return application;
    }

    public Context getContext() {
        return application;
    }

    /** Runs the module once the user has agreed to the privacy policy. */
    public void load() {
        initialize();
    }

    public void initialize() {
    }

    /** The module's start-up parameters (channel, record...), null until set. */
    public Map<String, Object> getParams() {
        return params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public void resetState() {
    }

    public void loadChannelInfo() {
    }

    public void release() {
    }
}
