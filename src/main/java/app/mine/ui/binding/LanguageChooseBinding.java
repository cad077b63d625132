/*
 * Binds activity_language_choose, whose root is itself an ImLanguageChooseView. The binding
 * therefore does no child lookups, and languageChooser and getRoot return the same object.
 */
package app.mine.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.mine.R;
import com.syvadex.lovechat.widget.ImLanguageChooseView;

import java.util.Objects;

public final class LanguageChooseBinding implements ViewBinding
{
	@NonNull
	private final ImLanguageChooseView rootView;

	@NonNull
	public final ImLanguageChooseView languageChooser;

	private LanguageChooseBinding(@NonNull ImLanguageChooseView rootView,
		@NonNull ImLanguageChooseView languageChooser)
	{
		this.rootView = rootView;
		this.languageChooser = languageChooser;
	}

	@Override
	@NonNull
	public ImLanguageChooseView getRoot()
	{
		return rootView;
	}

	@NonNull
	public static LanguageChooseBinding inflate(@NonNull LayoutInflater inflater)
	{
		return inflate(inflater, null, false);
	}

	@NonNull
	public static LanguageChooseBinding inflate(@NonNull LayoutInflater inflater,
		@Nullable ViewGroup parent, boolean attachToParent)
	{
		// The inflater does not attach the view; addView below does so on request and needs a
		// non-null parent in that case.
		View root = inflater.inflate(R.layout.activity_language_choose, parent, false);
		if (attachToParent)
		{
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static LanguageChooseBinding bind(@NonNull View rootView)
	{
		// A null root is rejected here with an exception naming "rootView", before any cast. A
		// non-null root of another class instead throws ClassCastException on the next line.
		Objects.requireNonNull(rootView, "rootView");

		// No findViewById is needed because the root is the chooser, so both constructor arguments
		// are the same instance.
		ImLanguageChooseView languageChooser = (ImLanguageChooseView) rootView;

		return new LanguageChooseBinding((ImLanguageChooseView) rootView, languageChooser);
	}
}
