/*
 * Binds the chat child info item layout: a RelativeLayout root with a header image, a title text
 * view and a ShapeView stored as copyButton. bind checks iv_chat_header, tv_chat_title and tv_copy
 * in that order. It builds the binding only when all three are present, so no public field is ever
 * null. Both inflate overloads route through bind, and the one-argument form inflates without a
 * parent.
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

import com.velnofen.ad.widget.ShapeView;
import com.velnofen.lovechat.R;

public final class LoveChatChildInfoBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView headerIcon;

    @NonNull
    public final TextView titleText;

    /**
     * Typed as ShapeView, so the layout must declare that class under tv_copy. A plain TextView
     * there passes the null check but fails with ClassCastException at the assignment.
     */
    @NonNull
    public final ShapeView copyButton;

    private LoveChatChildInfoBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView headerIcon, @NonNull TextView titleText,
            @NonNull ShapeView copyButton) {
        this.rootView = rootView;
        this.headerIcon = headerIcon;
        this.titleText = titleText;
        this.copyButton = copyButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoveChatChildInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoveChatChildInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_love_chat_child_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoveChatChildInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_chat_header;
            ImageView headerIcon = rootView.findViewById(id);
            if (headerIcon == null) {
                break missingId;
            }

            id = R.id.tv_chat_title;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only after the header and title were found, so if both tv_chat_title and
            // tv_copy are missing, the message names tv_chat_title.
            id = R.id.tv_copy;
            ShapeView copyButton = rootView.findViewById(id);
            if (copyButton == null) {
                break missingId;
            }

            return new LoveChatChildInfoBinding((RelativeLayout) rootView, headerIcon, titleText,
                    copyButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
