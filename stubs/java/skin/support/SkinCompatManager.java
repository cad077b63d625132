package skin.support;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import skin.support.app.SkinLayoutInflater;
import skin.support.utils.SkinPreference;

/**
 * Stand-in for Android-skin-support's SkinCompatManager (skin.support:skin-support, not served): keeps the
 * inflaters added to the chain and, on loading, the saved skin's name; no skin package is applied here. Its
 * members carry the names the app calls them by.
 */
public class SkinCompatManager {
    private static SkinCompatManager instance;
    private final Application application;
    private final List<SkinLayoutInflater> inflaters = new ArrayList<>();
    private String loadedSkin;

    private SkinCompatManager(Application application) {
        this.application = application;
    }

    public static SkinCompatManager eeQE(Application application) {
        instance = new SkinCompatManager(application);
        return instance;
    }

    public static SkinCompatManager getInstance() {
        return instance;
    }

    public SkinCompatManager qewqwqq(SkinLayoutInflater inflater) {
        inflaters.add(inflater);
        return this;
    }

    public void eqeWEq() {
        loadedSkin = SkinPreference.getInstance().getSkinName();
    }

    public List<SkinLayoutInflater> getInflaters() {
        return inflaters;
    }

    public String getLoadedSkin() {
        return loadedSkin;
    }
}
