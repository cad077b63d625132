/*
 * Wraps the dialog_delete_account layout and gives typed access to its title, cancel and ok text
 * views, whether the layout is inflated here or an existing view tree is bound. Both inflate
 * overloads end in bind, which looks each view up under the root and throws at once if one is
 * absent, so a returned binding never holds a null view.
 */
package app.mine.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.mine.R;

public final class DeleteAccountBinding implements ViewBinding
{
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final TextView cancelText;

	@NonNull
	public final TextView okText;

	@NonNull
	public final TextView titleText;

	private DeleteAccountBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelText,
		@NonNull TextView okText, @NonNull TextView titleText)
	{
		this.rootView = rootView;
		this.cancelText = cancelText;
		this.okText = okText;
		this.titleText = titleText;
	}

	@Override
	@NonNull
	public LinearLayout getRoot()
	{
		return rootView;
	}

	@NonNull
	public static DeleteAccountBinding inflate(@NonNull LayoutInflater inflater)
	{
		return inflate(inflater, null, false);
	}

	@NonNull
	public static DeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
		@Nullable ViewGroup parent, boolean attachToParent)
	{
		// The inflater is told not to attach, so a non-null parent only supplies layout
		// parameters. The addView below does the attaching instead, which means parent must be
		// non-null whenever attachToParent is true.
		View root = inflater.inflate(R.layout.dialog_delete_account, parent, false);
		if (attachToParent)
		{
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static DeleteAccountBinding bind(@NonNull View rootView)
	{
		// Each lookup records its id so that a missing view can be reported by name.
		int id;
		// Lookups run in field order, and the first null leaves the block with id still holding
		// the missing view's id. For example, if tv_cancel is found but tv_ok is not, the message
		// names tv_ok and tv_title is never searched.
		missingId:
		{
			id = R.id.tv_cancel;
			TextView cancelText = rootView.findViewById(id);
			if (cancelText == null)
			{
				break missingId;
			}

			id = R.id.tv_ok;
			TextView okText = rootView.findViewById(id);
			if (okText == null)
			{
				break missingId;
			}

			id = R.id.tv_title;
			TextView titleText = rootView.findViewById(id);
			if (titleText == null)
			{
				break missingId;
			}

			// The cast throws ClassCastException if the bound root is not a LinearLayout.
			return new DeleteAccountBinding((LinearLayout) rootView, cancelText, okText, titleText);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
