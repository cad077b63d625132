/*
 * Wraps activity_ime_setting: a back image, three ImSettingItem rows (keyboard, private, user
 * info) and the text views tvIcp and tvIcpUrl, all under a LinearLayout root. The one-argument
 * inflate delegates with no parent. The three-argument form inflates, attaches if asked, then
 * hands the tree to bind. bind resolves six ids in a fixed order and throws with the name of the
 * first one it cannot find.
 */
package app.mine.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.mine.R;
import com.syvadex.lovechat.mine.widget.ImSettingItem;

public final class ImeSettingBinding implements ViewBinding
{
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final ImageView backButton;

	@NonNull
	public final ImSettingItem keyboardSetting;

	@NonNull
	public final ImSettingItem privateSetting;

	@NonNull
	public final TextView tvIcp;

	@NonNull
	public final TextView tvIcpUrl;

	@NonNull
	public final ImSettingItem userInfoSetting;

	/**
	 * Parameters arrive in the same order bind looks the views up. The constructor stores them
	 * without checks, so callers go through bind, which has already rejected nulls.
	 */
	private ImeSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
		@NonNull ImSettingItem keyboardSetting, @NonNull ImSettingItem privateSetting,
		@NonNull TextView icpText, @NonNull TextView icpUrlText,
		@NonNull ImSettingItem userInfoSetting)
	{
		this.rootView = rootView;
		this.backButton = backButton;
		this.keyboardSetting = keyboardSetting;
		this.privateSetting = privateSetting;
		this.tvIcp = icpText;
		this.tvIcpUrl = icpUrlText;
		this.userInfoSetting = userInfoSetting;
	}

	@Override
	@NonNull
	public LinearLayout getRoot()
	{
		return rootView;
	}

	@NonNull
	public static ImeSettingBinding inflate(@NonNull LayoutInflater inflater)
	{
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ImeSettingBinding inflate(@NonNull LayoutInflater inflater,
		@Nullable ViewGroup parent, boolean attachToParent)
	{
		// A non-null parent only provides layout parameters here; attaching is left to the addView
		// below, which requires parent when attachToParent is true.
		View root = inflater.inflate(R.layout.activity_ime_setting, parent, false);
		if (attachToParent)
		{
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ImeSettingBinding bind(@NonNull View rootView)
	{
		// Each lookup records its id so that a missing view can be reported by name.
		int id;
		// With six lookups, a layout missing both tv_icp and user_info_setting reports only
		// tv_icp, because the block is left at the first gap. Once tv_icp is supplied and the view
		// is bound again, user_info_setting is reported next.
		missingId:
		{
			id = R.id.iv_back;
			ImageView backButton = rootView.findViewById(id);
			if (backButton == null)
			{
				break missingId;
			}

			id = R.id.keyboard_setting;
			// The generic findViewById result is cast on assignment, so a view of some other class
			// under keyboard_setting throws ClassCastException here rather than the missing-view
			// exception.
			ImSettingItem keyboardSetting = rootView.findViewById(id);
			if (keyboardSetting == null)
			{
				break missingId;
			}

			id = R.id.private_setting;
			ImSettingItem privateSetting = rootView.findViewById(id);
			if (privateSetting == null)
			{
				break missingId;
			}

			id = R.id.tv_icp;
			TextView icpText = rootView.findViewById(id);
			if (icpText == null)
			{
				break missingId;
			}

			id = R.id.tv_icp_url;
			TextView icpUrlText = rootView.findViewById(id);
			if (icpUrlText == null)
			{
				break missingId;
			}

			id = R.id.user_info_setting;
			ImSettingItem userInfoSetting = rootView.findViewById(id);
			if (userInfoSetting == null)
			{
				break missingId;
			}

			return new ImeSettingBinding((LinearLayout) rootView, backButton, keyboardSetting,
				privateSetting, icpText, icpUrlText, userInfoSetting);
		}
		// This point is reached only through a break, so id always holds the id of a lookup that
		// returned null.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
