/*
 * Wraps layout_page_emotion_item and exposes its image plus its title and description text views
 * under a RelativeLayout root. inflate builds the view tree and passes it to bind, which checks
 * that all three views exist before building the binding. bind can also be called directly on a
 * tree that was inflated elsewhere.
 */
package app.mine.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.mine.R;

public final class EmotionPageItemBinding implements ViewBinding
{
	@NonNull
	private final RelativeLayout rootView;

	@NonNull
	public final ImageView emotionImage;

	@NonNull
	public final TextView descText;

	@NonNull
	public final TextView titleText;

	private EmotionPageItemBinding(@NonNull RelativeLayout rootView,
		@NonNull ImageView emotionImage, @NonNull TextView descText, @NonNull TextView titleText)
	{
		this.rootView = rootView;
		this.emotionImage = emotionImage;
		this.descText = descText;
		this.titleText = titleText;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot()
	{
		return rootView;
	}

	@NonNull
	public static EmotionPageItemBinding inflate(@NonNull LayoutInflater inflater)
	{
		return inflate(inflater, null, false);
	}

	@NonNull
	public static EmotionPageItemBinding inflate(@NonNull LayoutInflater inflater,
		@Nullable ViewGroup parent, boolean attachToParent)
	{
		// Inflating with attach set to false lets a non-null parent shape the layout parameters
		// without adding the view. The explicit addView then attaches it only when asked, and that
		// call needs a non-null parent.
		View root = inflater.inflate(R.layout.layout_page_emotion_item, parent, false);
		if (attachToParent)
		{
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static EmotionPageItemBinding bind(@NonNull View rootView)
	{
		// Each lookup records its id so that a missing view can be reported by name.
		int id;
		// The block is left at the first missing view, so when iv_emotion is absent the later ids
		// are not looked up at all.
		missingId:
		{
			id = R.id.iv_emotion;
			ImageView emotionImage = rootView.findViewById(id);
			if (emotionImage == null)
			{
				break missingId;
			}

			id = R.id.tv_desc;
			TextView descText = rootView.findViewById(id);
			if (descText == null)
			{
				break missingId;
			}

			id = R.id.tv_title;
			TextView titleText = rootView.findViewById(id);
			if (titleText == null)
			{
				break missingId;
			}

			// A root that is not a RelativeLayout fails here with ClassCastException, even after
			// all three children were found.
			return new EmotionPageItemBinding((RelativeLayout) rootView, emotionImage, descText,
				titleText);
		}
		// getResourceName returns the full name in the form package:id/entry. When only the
		// description view is missing, the message ends in id/tv_desc.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
