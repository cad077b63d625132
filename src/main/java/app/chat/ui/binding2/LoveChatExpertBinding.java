/*
 * Binds the chat expert item layout, a RelativeLayout root with eight named children: three image
 * views, two ShapeRelativeLayout containers and three text views. bind looks them up in a fixed
 * order. It either returns a binding with all eight set or throws on the first gap, so code
 * holding a binding can use every field without null checks. The ids iv_tone_icon and tv_tone_desc
 * are also read by ToneCardBinding.
 */
package app.chat.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnofen.lovechat.R;
import com.velnofen.ui.widget.shapview.ShapeRelativeLayout;

public final class LoveChatExpertBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView aiChatIcon;

    @NonNull
    public final ImageView copyIcon;

    @NonNull
    public final ImageView toneIcon;

    /**
     * chatLayout and toneSelectLayout are ShapeRelativeLayout, not plain RelativeLayout. The
     * layout must declare that class for rl_chat and rl_tone_select, or the assignments in bind
     * throw ClassCastException.
     */
    @NonNull
    public final ShapeRelativeLayout chatLayout;

    @NonNull
    public final ShapeRelativeLayout toneSelectLayout;

    @NonNull
    public final TextView expertResult;

    @NonNull
    public final TextView expertTitle;

    @NonNull
    public final TextView toneDesc;

    /**
     * Takes all eight children positionally. Several share a type, so swapping two ImageView or
     * TextView arguments compiles but ties fields to the wrong views. The order here must match
     * the call at the end of bind.
     */
    private LoveChatExpertBinding(@NonNull RelativeLayout rootView, @NonNull ImageView aiChatIcon,
            @NonNull ImageView copyIcon, @NonNull ImageView toneIcon,
            @NonNull ShapeRelativeLayout chatLayout, @NonNull ShapeRelativeLayout toneSelectLayout,
            @NonNull TextView expertResult, @NonNull TextView expertTitle,
            @NonNull TextView toneDesc) {
        this.rootView = rootView;
        this.aiChatIcon = aiChatIcon;
        this.copyIcon = copyIcon;
        this.toneIcon = toneIcon;
        this.chatLayout = chatLayout;
        this.toneSelectLayout = toneSelectLayout;
        this.expertResult = expertResult;
        this.expertTitle = expertTitle;
        this.toneDesc = toneDesc;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoveChatExpertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoveChatExpertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_love_chat_expert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoveChatExpertBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is reassigned before every one of the eight lookups, so the message always names
            // the check that failed. For example, if only tv_expert_title is absent, the five
            // lookups before it pass and the error names tv_expert_title.
            id = R.id.iv_ai_chat;
            ImageView aiChatIcon = rootView.findViewById(id);
            if (aiChatIcon == null) {
                break missingId;
            }

            id = R.id.iv_copy;
            ImageView copyIcon = rootView.findViewById(id);
            if (copyIcon == null) {
                break missingId;
            }

            id = R.id.iv_tone_icon;
            ImageView toneIcon = rootView.findViewById(id);
            if (toneIcon == null) {
                break missingId;
            }

            id = R.id.rl_chat;
            ShapeRelativeLayout chatLayout = rootView.findViewById(id);
            if (chatLayout == null) {
                break missingId;
            }

            id = R.id.rl_tone_select;
            ShapeRelativeLayout toneSelectLayout = rootView.findViewById(id);
            if (toneSelectLayout == null) {
                break missingId;
            }

            id = R.id.tv_expert_result;
            TextView expertResult = rootView.findViewById(id);
            if (expertResult == null) {
                break missingId;
            }

            id = R.id.tv_expert_title;
            TextView expertTitle = rootView.findViewById(id);
            if (expertTitle == null) {
                break missingId;
            }

            id = R.id.tv_tone_desc;
            TextView toneDesc = rootView.findViewById(id);
            if (toneDesc == null) {
                break missingId;
            }

            return new LoveChatExpertBinding((RelativeLayout) rootView, aiChatIcon, copyIcon,
                    toneIcon, chatLayout, toneSelectLayout, expertResult, expertTitle, toneDesc);
        }
        // getResourceName turns the int id into its full resource name with package, type and
        // entry, so the error points to the layout entry rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
