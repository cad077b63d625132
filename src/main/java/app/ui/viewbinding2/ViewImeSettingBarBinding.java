/*
 * Wraps the view_ime_setting_bar layout: a RelativeLayout root containing a PAG animation, nested
 * RelativeLayouts, an icon, three TextViews and a plain View. bind resolves nine ids one after
 * another and keeps the current id so a missing child can be named in the thrown exception. It
 * then passes every view, with the cast root, to the private constructor. inflate creates the
 * layout and funnels into bind. All fields are final and set once, so the binding holds the views
 * found at bind time.
 */
package app.ui.viewbinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.home.R;

import org.libpag.PAGView;

public final class ViewImeSettingBarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final PAGView animGoImeSet;

    @NonNull
    public final RelativeLayout bgView;

    /**
     * Typed as a plain View, so a view of any class carrying the bottomView id is accepted.
     */
    @NonNull
    public final View bottomView;

    /**
     * Filled from the iv_setime id, not from an id matching the field name.
     */
    @NonNull
    public final ImageView setImeIcon;

    @NonNull
    public final RelativeLayout settingView;

    /**
     * Filled from the some_id id.
     */
    @NonNull
    public final TextView someText;

    /**
     * Filled from the tag id.
     */
    @NonNull
    public final TextView tagText;

    @NonNull
    public final RelativeLayout topView;

    @NonNull
    public final TextView tvImeSetting;

    private ViewImeSettingBarBinding(@NonNull RelativeLayout rootView,
            @NonNull PAGView animGoImeSet, @NonNull RelativeLayout bgView,
            @NonNull View bottomView, @NonNull ImageView setImeIcon,
            @NonNull RelativeLayout settingView, @NonNull TextView someText,
            @NonNull TextView tagText, @NonNull RelativeLayout topView,
            @NonNull TextView tvImeSetting) {
        this.rootView = rootView;
        this.animGoImeSet = animGoImeSet;
        this.bgView = bgView;
        this.bottomView = bottomView;
        this.setImeIcon = setImeIcon;
        this.settingView = settingView;
        this.someText = someText;
        this.tagText = tagText;
        this.topView = topView;
        this.tvImeSetting = tvImeSetting;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewImeSettingBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attaching, so the root's layout attributes in the
        // XML are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewImeSettingBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater. The view is added by hand below, so
        // passing true with a null parent throws on addView.
        View root = inflater.inflate(R.layout.view_ime_setting_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewImeSettingBarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The order of these lookups decides which id is reported when several are missing.
            // Only the first absent one, checked top to bottom, reaches the exception, and the
            // remaining ids are never searched.
            id = R.id.anim_go_ime_set;
            PAGView animGoImeSet = rootView.findViewById(id);
            if (animGoImeSet == null) {
                break missingId;
            }

            id = R.id.bgView;
            RelativeLayout bgView = rootView.findViewById(id);
            if (bgView == null) {
                break missingId;
            }

            id = R.id.bottomView;
            View bottomView = rootView.findViewById(id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.iv_setime;
            ImageView setImeIcon = rootView.findViewById(id);
            if (setImeIcon == null) {
                break missingId;
            }

            id = R.id.settingView;
            RelativeLayout settingView = rootView.findViewById(id);
            if (settingView == null) {
                break missingId;
            }

            id = R.id.some_id;
            TextView someText = rootView.findViewById(id);
            if (someText == null) {
                break missingId;
            }

            id = R.id.tag;
            TextView tagText = rootView.findViewById(id);
            if (tagText == null) {
                break missingId;
            }

            id = R.id.topView;
            RelativeLayout topView = rootView.findViewById(id);
            if (topView == null) {
                break missingId;
            }

            id = R.id.tv_ime_setting;
            TextView tvImeSetting = rootView.findViewById(id);
            if (tvImeSetting == null) {
                break missingId;
            }

            return new ViewImeSettingBarBinding((RelativeLayout) rootView, animGoImeSet, bgView,
                    bottomView, setImeIcon, settingView, someText, tagText, topView,
                    tvImeSetting);
        }
        // getResourceName maps the id to its full resource name. It throws
        // Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
