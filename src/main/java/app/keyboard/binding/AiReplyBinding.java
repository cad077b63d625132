/*
 * Gives typed access to the AI-reply keyboard panel: a custom root view holding a tab strip, five
 * text views and a pager. The inflate overloads load the layout and delegate to bind. bind looks
 * up each child by id in a fixed order and either returns a binding with all seven references set
 * or throws, naming the first id it could not find. Every field is final, so a binding stays tied
 * to the one view tree it was built from; a new tree needs a new bind call.
 */
package app.keyboard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.commonx.uix.viewpager.ViewPagerX;
import com.velnofen.inputmethod.keyboard.R;
import com.velnofen.inputmethod.keyboard.view.KbAiReplyView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class AiReplyBinding implements ViewBinding {

    @NonNull
    private final KbAiReplyView rootView;

    @NonNull
    public final SmartTabLayout tabLayout;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final TextView cleanText;

    @NonNull
    public final TextView deleteText;

    @NonNull
    public final TextView pasteText;

    @NonNull
    public final TextView pasteContentText;

    @NonNull
    public final ViewPagerX tonePager;

    /**
     * Private, so every instance has passed the null checks in bind; the argument order must match
     * the call at the end of bind.
     */
    private AiReplyBinding(@NonNull KbAiReplyView rootView,
                           @NonNull SmartTabLayout tabLayout, @NonNull TextView actionText,
                           @NonNull TextView cleanText, @NonNull TextView deleteText,
                           @NonNull TextView pasteText,
                           @NonNull TextView pasteContentText, @NonNull ViewPagerX tonePager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.actionText = actionText;
        this.cleanText = cleanText;
        this.deleteText = deleteText;
        this.pasteText = pasteText;
        this.pasteContentText = pasteContentText;
        this.tonePager = tonePager;
    }

    @Override
    @NonNull
    public KbAiReplyView getRoot() {
        return rootView;
    }

    @NonNull
    public static AiReplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AiReplyBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used only for layout params during inflation; the root is added to it
        // separately, and only when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.keyboard_aireply_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AiReplyBinding bind(@NonNull View rootView) {
        // Any missing child view leaves the block with its id for the error message.
        int id;
        // Lookups run top to bottom and stop at the first miss. For example, if the tab strip is
        // found but tv_action is not, id becomes R.id.tv_action, the break skips the return, and
        // the exception names tv_action even when later views are missing too.
        missingId: {
            SmartTabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
            if (tabLayout == null) {
                id = R.id.tab_layout;
                break missingId;
            }

            TextView actionText = rootView.findViewById(R.id.tv_action);
            if (actionText == null) {
                id = R.id.tv_action;
                break missingId;
            }

            TextView cleanText = rootView.findViewById(R.id.tv_clean);
            if (cleanText == null) {
                id = R.id.tv_clean;
                break missingId;
            }

            TextView deleteText = rootView.findViewById(R.id.tv_delete);
            if (deleteText == null) {
                id = R.id.tv_delete;
                break missingId;
            }

            TextView pasteText = rootView.findViewById(R.id.tv_paste);
            if (pasteText == null) {
                id = R.id.tv_paste;
                break missingId;
            }

            TextView pasteContentText = rootView.findViewById(R.id.tv_paste_content);
            if (pasteContentText == null) {
                id = R.id.tv_paste_content;
                break missingId;
            }

            ViewPagerX tonePager = rootView.findViewById(R.id.vp_tone);
            if (tonePager == null) {
                id = R.id.vp_tone;
                break missingId;
            }

            // The root must be the panel's custom view type, or this cast throws
            // ClassCastException after all child lookups have succeeded.
            return new AiReplyBinding((KbAiReplyView) rootView, tabLayout, actionText,
                    cleanText, deleteText, pasteText, pasteContentText, tonePager);
        }
        // Only a break reaches this point, so id always holds the id of the first missing view
        // when it is resolved to its name here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
