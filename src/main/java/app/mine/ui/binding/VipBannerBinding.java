/*
 * Wraps view_vip_banner and gives typed access to its GradientTextView description, a button image
 * and a type image under a RelativeLayout root. Either inflate overload builds the tree and passes
 * it to bind. bind checks all three ids in order and throws with the resource name of the first
 * one it cannot find.
 */
package app.mine.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.mine.R;
import com.syvadex.lovechat.mine.widget.GradientTextView;

public final class VipBannerBinding implements ViewBinding
{
	@NonNull
	private final RelativeLayout rootView;

	@NonNull
	public final GradientTextView vipDescText;

	@NonNull
	public final ImageView vipButton;

	@NonNull
	public final ImageView vipTypeImage;

	private VipBannerBinding(@NonNull RelativeLayout rootView,
		@NonNull GradientTextView vipDescText, @NonNull ImageView vipButton,
		@NonNull ImageView vipTypeImage)
	{
		this.rootView = rootView;
		this.vipDescText = vipDescText;
		this.vipButton = vipButton;
		this.vipTypeImage = vipTypeImage;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot()
	{
		return rootView;
	}

	@NonNull
	public static VipBannerBinding inflate(@NonNull LayoutInflater inflater)
	{
		return inflate(inflater, null, false);
	}

	@NonNull
	public static VipBannerBinding inflate(@NonNull LayoutInflater inflater,
		@Nullable ViewGroup parent, boolean attachToParent)
	{
		// The inflater is not asked to attach, so a non-null parent only provides layout
		// parameters. The explicit addView below attaches the view when requested and requires
		// parent then.
		View root = inflater.inflate(R.layout.view_vip_banner, parent, false);
		if (attachToParent)
		{
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static VipBannerBinding bind(@NonNull View rootView)
	{
		// Each lookup records its id so that a missing view can be reported by name.
		int id;
		// The first missing id ends the search. For example, a layout without vip_btn is reported
		// as vip_btn, and vip_type is never looked up.
		missingId:
		{
			id = R.id.tv_vip_des;
			GradientTextView vipDescText = rootView.findViewById(id);
			if (vipDescText == null)
			{
				break missingId;
			}

			id = R.id.vip_btn;
			ImageView vipButton = rootView.findViewById(id);
			if (vipButton == null)
			{
				break missingId;
			}

			id = R.id.vip_type;
			ImageView vipTypeImage = rootView.findViewById(id);
			if (vipTypeImage == null)
			{
				break missingId;
			}

			// A root that is not a RelativeLayout throws ClassCastException at this cast.
			return new VipBannerBinding((RelativeLayout) rootView, vipDescText, vipButton,
				vipTypeImage);
		}
		// getResourceName turns the recorded id into a package:id/entry string, which is appended
		// to the fixed message prefix.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
