/*
 * Binds the content and date text views of item_msg inside a given parent, which also serves as
 * the binding root. inflate adds the layout's views to parent and then calls bind on parent.
 */
package app.mine.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.mine.R;

import java.util.Objects;

public final class MsgItemBinding2 implements ViewBinding
{
	@NonNull
	private final View rootView;

	@NonNull
	public final TextView contentText;

	@NonNull
	public final TextView dateText;

	private MsgItemBinding2(@NonNull View rootView, @NonNull TextView contentText,
		@NonNull TextView dateText)
	{
		this.rootView = rootView;
		this.contentText = contentText;
		this.dateText = dateText;
	}

	@Override
	@NonNull
	public View getRoot()
	{
		return rootView;
	}

	@NonNull
	public static MsgItemBinding2 inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent)
	{
		// A null parent is rejected with an exception naming "parent" before inflating, because
		// both the inflater call and bind depend on it.
		Objects.requireNonNull(parent, "parent");
		// With a non-null root, this overload attaches the inflated views to parent, so bind can
		// find them there.
		inflater.inflate(R.layout.item_msg, parent);
		return bind(parent);
	}

	@NonNull
	public static MsgItemBinding2 bind(@NonNull View rootView)
	{
		// Each lookup records its id so that a missing view can be reported by name.
		int id;
		// Content is looked up before date. If both are missing, only tv_msg_content appears in
		// the exception message.
		missingId:
		{
			id = R.id.tv_msg_content;
			TextView contentText = rootView.findViewById(id);
			if (contentText == null)
			{
				break missingId;
			}

			id = R.id.tv_msg_date;
			TextView dateText = rootView.findViewById(id);
			if (dateText == null)
			{
				break missingId;
			}

			// The parent is stored as the root without a cast, so any ViewGroup can serve as the
			// container.
			return new MsgItemBinding2(rootView, contentText, dateText);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
