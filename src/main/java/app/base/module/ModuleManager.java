package app.base.module;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import app.base.config.AdConfigBase;

/**
 * The app's start-up modules, registered by the Application and loaded once the user agrees.
 */
public class ModuleManager {
    private static final ModuleManager INSTANCE = new ModuleManager();
    private final List<AdConfigBase> modules = new ArrayList<>();

    public static ModuleManager getInstance() {
        return INSTANCE;
    }

    public List<AdConfigBase> getModules() {
        return modules;
    }

    public void register(Application application, AdConfigBase module) {
        module.attach(application);
        modules.add(module);
    }

    /** Loads every module, as the agreement screen does when the user agrees. */
    public void load() {
        for (AdConfigBase module : modules) module.load();
    }

    public void onLowMemory() {
        for (AdConfigBase module : modules) module.onLowMemory();
    }

    public void onTerminate() {
        for (AdConfigBase module : modules) module.onTerminate();
    }
}
