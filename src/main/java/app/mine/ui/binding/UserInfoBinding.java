/*
 * Wraps activity_user_info: a back image, an ImageViewX avatar, phone and logout ImSettingItem
 * rows, and delete-account, nickname and uid text views under a LinearLayout root. The
 * one-argument inflate passes no parent to the three-argument form, which inflates, optionally
 * attaches, and calls bind. bind resolves seven ids in order and throws with the name of the first
 * missing one, so a constructed binding holds every view.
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

import com.commonx.imageload.ImageViewX;
import com.velnofen.inputmethod.mine.R;
import com.syvadex.lovechat.mine.widget.ImSettingItem;

public final class UserInfoBinding implements ViewBinding
{
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final ImageView backButton;

	@NonNull
	public final ImageViewX avatarImage;

	@NonNull
	public final ImSettingItem phoneNumItem;

	@NonNull
	public final TextView deleteAccountText;

	@NonNull
	public final ImSettingItem logoutItem;

	@NonNull
	public final TextView nicknameText;

	@NonNull
	public final TextView uidText;

	/**
	 * Parameter order mirrors the lookup order in bind. The constructor stores the views unchecked
	 * and relies on bind having already excluded nulls.
	 */
	private UserInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
		@NonNull ImageViewX avatarImage, @NonNull ImSettingItem phoneNumItem,
		@NonNull TextView deleteAccountText, @NonNull ImSettingItem logoutItem,
		@NonNull TextView nicknameText, @NonNull TextView uidText)
	{
		this.rootView = rootView;
		this.backButton = backButton;
		this.avatarImage = avatarImage;
		this.phoneNumItem = phoneNumItem;
		this.deleteAccountText = deleteAccountText;
		this.logoutItem = logoutItem;
		this.nicknameText = nicknameText;
		this.uidText = uidText;
	}

	@Override
	@NonNull
	public LinearLayout getRoot()
	{
		return rootView;
	}

	@NonNull
	public static UserInfoBinding inflate(@NonNull LayoutInflater inflater)
	{
		return inflate(inflater, null, false);
	}

	@NonNull
	public static UserInfoBinding inflate(@NonNull LayoutInflater inflater,
		@Nullable ViewGroup parent, boolean attachToParent)
	{
		// A non-null parent only sets layout parameters here. addView below attaches on request
		// and needs parent to be non-null when attachToParent is true.
		View root = inflater.inflate(R.layout.activity_user_info, parent, false);
		if (attachToParent)
		{
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static UserInfoBinding bind(@NonNull View rootView)
	{
		// Each lookup records its id so that a missing view can be reported by name.
		int id;
		// Seven lookups share the single id variable. For example, if tv_nickname and tv_uid are
		// both missing, the break at tv_nickname leaves id pointing there, and the message names
		// tv_nickname alone.
		missingId:
		{
			id = R.id.iv_back;
			ImageView backButton = rootView.findViewById(id);
			if (backButton == null)
			{
				break missingId;
			}

			id = R.id.iv_head;
			// The result is cast to ImageViewX on assignment, so a plain ImageView under iv_head
			// throws ClassCastException.
			ImageViewX avatarImage = rootView.findViewById(id);
			if (avatarImage == null)
			{
				break missingId;
			}

			id = R.id.phone_num;
			ImSettingItem phoneNumItem = rootView.findViewById(id);
			if (phoneNumItem == null)
			{
				break missingId;
			}

			id = R.id.tv_delete_account;
			TextView deleteAccountText = rootView.findViewById(id);
			if (deleteAccountText == null)
			{
				break missingId;
			}

			// The id tv_loginout is looked up as an ImSettingItem, so the view declared under that
			// id must be of that class or the assignment throws.
			id = R.id.tv_loginout;
			ImSettingItem logoutItem = rootView.findViewById(id);
			if (logoutItem == null)
			{
				break missingId;
			}

			id = R.id.tv_nickname;
			TextView nicknameText = rootView.findViewById(id);
			if (nicknameText == null)
			{
				break missingId;
			}

			id = R.id.tv_uid;
			TextView uidText = rootView.findViewById(id);
			if (uidText == null)
			{
				break missingId;
			}

			// The root must be a LinearLayout; otherwise this cast throws even though every child
			// was found.
			return new UserInfoBinding((LinearLayout) rootView, backButton, avatarImage,
				phoneNumItem, deleteAccountText, logoutItem, nicknameText, uidText);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
