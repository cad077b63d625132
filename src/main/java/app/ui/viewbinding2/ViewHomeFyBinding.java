/*
 * Wraps the view_home_fy layout. It uses the same four ids as the home binding (anim_point,
 * ime_setting_bar, lay_tab and view_pager) but expects an ImImeSettingBar and a
 * ClientSmartTabLayout in those places. inflate creates the RelativeLayout root and hands it to
 * bind, which resolves the children in order and fails on the first missing one.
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
import com.velnofen.inputmethod.home.R;
import com.syvadex.lovechat.home.ImImeSettingBar;
import com.ogaclejapan.smarttablayout.ClientSmartTabLayout;

import org.libpag.PAGView;

public final class ViewHomeFyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final PAGView animPoint;

    @NonNull
    public final ImImeSettingBar imeSettingBar;

    /**
     * Filled from the lay_tab id. Unlike the home binding, this class has no second field for the
     * same view.
     */
    @NonNull
    public final ClientSmartTabLayout tabLayout;

    @NonNull
    public final ViewPagerX viewPager;

    private ViewHomeFyBinding(@NonNull RelativeLayout rootView, @NonNull PAGView animPoint,
            @NonNull ImImeSettingBar imeSettingBar, @NonNull ClientSmartTabLayout tabLayout,
            @NonNull ViewPagerX viewPager) {
        this.rootView = rootView;
        this.animPoint = animPoint;
        this.imeSettingBar = imeSettingBar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewHomeFyBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no ViewGroup to build layout parameters from, so the
        // root's layout attributes in the XML are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHomeFyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_home_fy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHomeFyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.anim_point;
            PAGView animPoint = rootView.findViewById(id);
            if (animPoint == null) {
                break missingId;
            }

            id = R.id.ime_setting_bar;
            // findViewById searches the root and all its descendants, and its generic result is
            // cast here. A view with this id but of another class fails with ClassCastException
            // rather than giving null.
            ImImeSettingBar imeSettingBar = rootView.findViewById(id);
            if (imeSettingBar == null) {
                break missingId;
            }

            id = R.id.lay_tab;
            ClientSmartTabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPagerX viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            return new ViewHomeFyBinding((RelativeLayout) rootView, animPoint, imeSettingBar,
                    tabLayout, viewPager);
        }
        // Reached only through a break. id then holds the first id whose lookup returned null, for
        // example view_pager when the other three were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
