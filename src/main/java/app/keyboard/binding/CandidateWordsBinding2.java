/*
 * Binds the candidate words layout, whose root is an ImCandidateWordsView, and holds ten children
 * looked up by id plus one field that aliases the root. inflate builds the layout and passes it to
 * bind, which checks each required child in a fixed order and throws a NullPointerException naming
 * the first absent id. The candidateWords field is not looked up: it is the root view itself, so
 * it and getRoot return the same object. All fields are final and set once, so a newly inflated
 * layout needs a new binding.
 */
package app.keyboard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.keyboard.R;
import com.syvadex.lovechat.keyboard.view.ImCandidateWordsView;
import com.syvadex.lovechat.keyboard.view.ImKbLiftSlideView;

/**
 * 候选词
 */
public final class CandidateWordsBinding2 implements ViewBinding {
    @NonNull
    private final ImCandidateWordsView rootView;

    @NonNull
    public final TextView backText;

    @NonNull
    public final LinearLayout bottomBox;

    /**
     * Same object as the root; bind assigns it by casting rootView, not by an id lookup.
     */
    @NonNull
    public final ImCandidateWordsView candidateWords;

    @NonNull
    public final ImageView downArrows;

    @NonNull
    public final FrameLayout keyboardFrame;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final ImKbLiftSlideView liftSlideView;

    @NonNull
    public final RecyclerView rightView;

    @NonNull
    public final ImageView switchOnImage;

    @NonNull
    public final LinearLayout topBox;

    @NonNull
    public final ImageView upArrows;

    /**
     * Private so instances come only from bind after all ten lookups have succeeded.
     */
    private CandidateWordsBinding2(@NonNull ImCandidateWordsView rootView, @NonNull TextView backText,
            @NonNull LinearLayout bottomBox, @NonNull ImCandidateWordsView candidateWords,
            @NonNull ImageView downArrows, @NonNull FrameLayout keyboardFrame, @NonNull ImageView backgroundImage,
            @NonNull ImKbLiftSlideView liftSlideView, @NonNull RecyclerView rightView,
            @NonNull ImageView switchOnImage, @NonNull LinearLayout topBox, @NonNull ImageView upArrows) {
        this.rootView = rootView;
        this.backText = backText;
        this.bottomBox = bottomBox;
        this.candidateWords = candidateWords;
        this.downArrows = downArrows;
        this.keyboardFrame = keyboardFrame;
        this.backgroundImage = backgroundImage;
        this.liftSlideView = liftSlideView;
        this.rightView = rightView;
        this.switchOnImage = switchOnImage;
        this.topBox = topBox;
        this.upArrows = upArrows;
    }

    @Override
    @NonNull
    public ImCandidateWordsView getRoot() {
        return rootView;
    }

    @NonNull
    public static CandidateWordsBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CandidateWordsBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so the parent only provides layout params; attachToParent
        // true needs a non-null parent because addView is called on it.
        View root = inflater.inflate(R.layout.candidate_words_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CandidateWordsBinding2 bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so on a break it holds the id of the first missing
        // view; for example, if back and up_arrows are both absent, only back is reported.
        missingId: {
            id = R.id.back;
            TextView backText = rootView.findViewById(id);
            if (backText == null) {
                break missingId;
            }

            id = R.id.bottom_box;
            LinearLayout bottomBox = rootView.findViewById(id);
            if (bottomBox == null) {
                break missingId;
            }

            // The root is taken as the candidate words view directly; this cast throws
            // ClassCastException if the root has another type, before any later lookup runs.
            ImCandidateWordsView candidateWords = (ImCandidateWordsView) rootView;

            id = R.id.down_arrows;
            ImageView downArrows = rootView.findViewById(id);
            if (downArrows == null) {
                break missingId;
            }

            id = R.id.fl_keyboard;
            FrameLayout keyboardFrame = rootView.findViewById(id);
            if (keyboardFrame == null) {
                break missingId;
            }

            id = R.id.iv_background;
            ImageView backgroundImage = rootView.findViewById(id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.kbLiftSlideView;
            ImKbLiftSlideView liftSlideView = rootView.findViewById(id);
            if (liftSlideView == null) {
                break missingId;
            }

            // This lookup only checks that the RecyclerView is present; it sets no adapter or
            // layout manager.
            id = R.id.right_view;
            RecyclerView rightView = rootView.findViewById(id);
            if (rightView == null) {
                break missingId;
            }

            id = R.id.switch_on;
            ImageView switchOnImage = rootView.findViewById(id);
            if (switchOnImage == null) {
                break missingId;
            }

            id = R.id.top_box;
            LinearLayout topBox = rootView.findViewById(id);
            if (topBox == null) {
                break missingId;
            }

            id = R.id.up_arrows;
            ImageView upArrows = rootView.findViewById(id);
            if (upArrows == null) {
                break missingId;
            }

            // The root is cast a second time here; both casts target the same object, so
            // candidateWords and rootView hold the same reference.
            return new CandidateWordsBinding2((ImCandidateWordsView) rootView, backText, bottomBox, candidateWords,
                    downArrows, keyboardFrame, backgroundImage, liftSlideView, rightView, switchOnImage, topBox,
                    upArrows);
        }
        // Reached only through a break, with id naming the missing view, which getResourceName
        // turns into a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
