/*
 * Gives typed access to the prologue keyboard panel: a custom root view holding a background
 * image, a RecyclerView list, a setting bar and two text views. Both inflate overloads load the
 * layout and hand its root to bind. bind looks up the five children by id in declaration order and
 * returns a binding holding them all, or throws naming the first id it could not find. Fields are
 * final, so the binding keeps pointing at the tree it was built from.
 */
package app.keyboard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.keyboard.R;
import com.velnofen.inputmethod.keyboard.view.KbPrologueView;

public final class PrologueBinding implements ViewBinding {

    @NonNull
    private final KbPrologueView rootView;

    @NonNull
    public final ImageView background;

    @NonNull
    public final RecyclerView prologueList;

    @NonNull
    public final RelativeLayout settingBar;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final TextView cleanText;

    /**
     * Private, so instances come only from bind with every reference checked as non-null; the
     * argument order must match the call in bind.
     */
    private PrologueBinding(@NonNull KbPrologueView rootView,
                            @NonNull ImageView background, @NonNull RecyclerView prologueList,
                            @NonNull RelativeLayout settingBar, @NonNull TextView actionText,
                            @NonNull TextView cleanText) {
        this.rootView = rootView;
        this.background = background;
        this.prologueList = prologueList;
        this.settingBar = settingBar;
        this.actionText = actionText;
        this.cleanText = cleanText;
    }

    @Override
    @NonNull
    public KbPrologueView getRoot() {
        return rootView;
    }

    @NonNull
    public static PrologueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrologueBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false so that parent, if non-null, only supplies layout
        // params; passing attachToParent as true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.keyboard_prologue_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrologueBinding bind(@NonNull View rootView) {
        // Any missing child view leaves the block with its id for the error message.
        int id;
        // Children are found in a fixed order and the first miss wins. For example, if iv_back and
        // rv_prologue are found but setting_bar_view is not, id becomes R.id.setting_bar_view and
        // the return below is skipped.
        missingId: {
            ImageView background = rootView.findViewById(R.id.iv_back);
            if (background == null) {
                id = R.id.iv_back;
                break missingId;
            }

            RecyclerView prologueList = rootView.findViewById(R.id.rv_prologue);
            if (prologueList == null) {
                id = R.id.rv_prologue;
                break missingId;
            }

            RelativeLayout settingBar = rootView.findViewById(R.id.setting_bar_view);
            if (settingBar == null) {
                id = R.id.setting_bar_view;
                break missingId;
            }

            // The same tv_action and tv_clean ids are also looked up by the AI-reply binding, but
            // each search covers only this root's tree, so the two layouts do not collide.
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

            // The root must be the prologue's custom view class, or the cast throws
            // ClassCastException after all lookups pass.
            return new PrologueBinding((KbPrologueView) rootView, background, prologueList,
                    settingBar, actionText, cleanText);
        }
        // Entered only through a break, so id names the first missing child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
