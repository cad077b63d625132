/*
 * Wraps the view_home layout: a RelativeLayout root with a PAG animation view, an ImeSettingBar, a
 * SmartTabLayout and a ViewPagerX. bind looks up each child by id in a fixed order, stops at the
 * first one that is absent and reports its resource name. inflate creates the layout and passes it
 * to bind, so both paths get the same checks.
 */
package app.ui.viewbinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.commonx.uix.viewpager.ViewPagerX;
import com.velnofen.inputmethod.home.ImeSettingBar;
import com.velnofen.inputmethod.home.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.libpag.PAGView;

public final class ViewHomeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final PAGView animPoint;

    @NonNull
    public final ImeSettingBar imeSettingBar;

    @NonNull
    public final SmartTabLayout tabLayout;

    /**
     * Holds the same SmartTabLayout as tabLayout, taken from the single lookup of lay_tab, so
     * either name reaches the same view.
     */
    @NonNull
    public final SmartTabLayout layTab;

    @NonNull
    public final ViewPagerX viewPager;

    private ViewHomeBinding(@NonNull RelativeLayout rootView, @NonNull PAGView animPoint,
            @NonNull ImeSettingBar imeSettingBar, @NonNull SmartTabLayout tabLayout,
            @NonNull ViewPagerX viewPager) {
        this.rootView = rootView;
        this.animPoint = animPoint;
        this.imeSettingBar = imeSettingBar;
        this.tabLayout = tabLayout;
        this.layTab = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters; attaching is done by hand below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHomeBinding bind(@NonNull View rootView) {
        // Each step stores the id it is about to look up here, so when a lookup returns null and
        // the break leaves the labeled block, id still names that view. For example, if anim_point
        // and ime_setting_bar are found but lay_tab is not, the message names lay_tab and
        // view_pager is never looked up.
        int id;
        missingId: {
            id = R.id.anim_point;
            PAGView animPoint = rootView.findViewById(id);
            if (animPoint == null) {
                break missingId;
            }

            id = R.id.ime_setting_bar;
            ImeSettingBar imeSettingBar = rootView.findViewById(id);
            if (imeSettingBar == null) {
                break missingId;
            }

            id = R.id.lay_tab;
            SmartTabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPagerX viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout.
            return new ViewHomeBinding((RelativeLayout) rootView, animPoint, imeSettingBar, tabLayout, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
