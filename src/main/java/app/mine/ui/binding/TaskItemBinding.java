/*
 * Binds the count and name text views of view_task_item after inflating the layout into a
 * caller-supplied parent. The parent then acts as the binding's root, and bind looks both views up
 * beneath it.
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

public final class TaskItemBinding implements ViewBinding
{
	@NonNull
	private final View rootView;

	@NonNull
	public final TextView countText;

	@NonNull
	public final TextView nameText;

	private TaskItemBinding(@NonNull View rootView, @NonNull TextView countText,
		@NonNull TextView nameText)
	{
		this.rootView = rootView;
		this.countText = countText;
		this.nameText = nameText;
	}

	@Override
	@NonNull
	public View getRoot()
	{
		return rootView;
	}

	@NonNull
	public static TaskItemBinding inflate(@NonNull LayoutInflater inflater,
		@NonNull ViewGroup parent)
	{
		// The null check comes first so that a missing parent fails with a message naming "parent"
		// instead of failing later inside the inflater or bind.
		Objects.requireNonNull(parent, "parent");
		// Because the root argument is non-null, the inflated views are attached to parent as part
		// of this call.
		inflater.inflate(R.layout.view_task_item, parent);
		return bind(parent);
	}

	@NonNull
	public static TaskItemBinding bind(@NonNull View rootView)
	{
		// Each lookup records its id so that a missing view can be reported by name.
		int id;
		// tv_count is searched before tv_name. A parent lacking both reports tv_count, and a
		// parent lacking only tv_name reports tv_name.
		missingId:
		{
			id = R.id.tv_count;
			TextView countText = rootView.findViewById(id);
			if (countText == null)
			{
				break missingId;
			}

			id = R.id.tv_name;
			TextView nameText = rootView.findViewById(id);
			if (nameText == null)
			{
				break missingId;
			}

			// The root is kept as the given view with no cast, matching the View return type of
			// getRoot.
			return new TaskItemBinding(rootView, countText, nameText);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
