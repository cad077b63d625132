/*
 * Binds the activity_write_setting layout, a NestedScrollView containing a candidate word size
 * control, an ImTipSeekBar for speed and a line width control, to typed fields. Each inflate
 * overload yields the layout root and passes it to bind. bind looks the three controls up by id in
 * order, returns the binding when all exist, and otherwise throws a NullPointerException naming
 * the first absent id.
 */
package app.mine.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.mine.R;
import com.syvadex.lovechat.mine.widget.ImCandidateWordSizeView;
import com.syvadex.lovechat.mine.widget.ImTipSeekBar;
import com.syvadex.lovechat.mine.widget.ImWriteLineWidthView;

public final class WriteSettingBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    /**
     * The id is referenced as R.id.candidate_worrd_size, so the layout's id must keep exactly that
     * spelling for this class to compile.
     */
    @NonNull
    public final ImCandidateWordSizeView candidateWorrdSize;

    @NonNull
    public final ImTipSeekBar seekSpeed;

    @NonNull
    public final ImWriteLineWidthView writeLineSetting;

    private WriteSettingBinding(@NonNull NestedScrollView rootView,
            @NonNull ImCandidateWordSizeView candidateWorrdSize, @NonNull ImTipSeekBar seekSpeed,
            @NonNull ImWriteLineWidthView writeLineSetting) {
        this.rootView = rootView;
        this.candidateWorrdSize = candidateWorrdSize;
        this.seekSpeed = seekSpeed;
        this.writeLineSetting = writeLineSetting;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static WriteSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached tree whose root has no parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WriteSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and adding afterwards means bind always receives the layout's own
        // root, never the parent.
        View root = inflater.inflate(R.layout.activity_write_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WriteSettingBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.candidate_worrd_size;
            ImCandidateWordSizeView candidateWorrdSize = rootView.findViewById(id);
            if (candidateWorrdSize == null) {
                break missingId;
            }

            id = R.id.seek_speed;
            ImTipSeekBar seekSpeed = rootView.findViewById(id);
            if (seekSpeed == null) {
                break missingId;
            }

            id = R.id.write_line_setting;
            ImWriteLineWidthView writeLineSetting = rootView.findViewById(id);
            if (writeLineSetting == null) {
                break missingId;
            }

            // The cast to NestedScrollView fails with a ClassCastException if the layout's
            // outermost view changes type.
            return new WriteSettingBinding((NestedScrollView) rootView, candidateWorrdSize,
                    seekSpeed, writeLineSetting);
        }
        // getResourceName renders the id as package:type/entry text, so a missing speed bar is
        // reported by an entry ending in id/seek_speed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
