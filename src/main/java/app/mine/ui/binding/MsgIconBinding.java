/*
 * Binds the dot and message images of view_msg_icon directly inside a parent supplied by the
 * caller. There is no inflate overload without a parent: the layout is inflated into the parent,
 * and the parent itself becomes the binding's root.
 */
package app.mine.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.mine.R;

import java.util.Objects;

public final class MsgIconBinding implements ViewBinding
{
	@NonNull
	private final View rootView;

	@NonNull
	public final ImageView dotImage;

	@NonNull
	public final ImageView msgImage;

	private MsgIconBinding(@NonNull View rootView, @NonNull ImageView dotImage,
		@NonNull ImageView msgImage)
	{
		this.rootView = rootView;
		this.dotImage = dotImage;
		this.msgImage = msgImage;
	}

	@Override
	@NonNull
	public View getRoot()
	{
		return rootView;
	}

	@NonNull
	public static MsgIconBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent)
	{
		Objects.requireNonNull(parent, "parent");
		// The two-argument inflate attaches to the non-null parent, so the layout's views end up
		// inside parent and bind searches parent for them.
		inflater.inflate(R.layout.view_msg_icon, parent);
		return bind(parent);
	}

	@NonNull
	public static MsgIconBinding bind(@NonNull View rootView)
	{
		// Each lookup records its id so that a missing view can be reported by name.
		int id;
		missingId:
		{
			id = R.id.iv_dot;
			// findViewById returns the first match in the tree. If parent already holds a view
			// with iv_dot or iv_msg, that earlier view may be bound instead of the one just
			// inflated.
			ImageView dotImage = rootView.findViewById(id);
			if (dotImage == null)
			{
				break missingId;
			}

			id = R.id.iv_msg;
			ImageView msgImage = rootView.findViewById(id);
			if (msgImage == null)
			{
				break missingId;
			}

			// No cast is made: the root stays a plain View because it is whatever parent the
			// caller passed in.
			return new MsgIconBinding(rootView, dotImage, msgImage);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
