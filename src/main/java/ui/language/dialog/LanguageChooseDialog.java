/*
 * Dialog holding a LanguageChooserView and an OK button. Tapping a list item only records
 * selectedLanguage. OK applies that choice to the view and reports it with preemptive true.
 * Without a tap it reports the view's current language with false. Either way it then dismisses
 * the dialog.
 */
package ui.language.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.velnofen.ime.setting.LanguageBean;
import com.velnofen.ime.setting.R;

import org.jetbrains.annotations.NotNull;

import app.ime.setting.language.view.LanguageChooserView;
import common.ui.dialog.BaseDialog;

public class LanguageChooseDialog extends BaseDialog {
    /**
     * Null until an item is tapped, and never cleared, so a reused dialog keeps the last tap.
     */
    public LanguageBean selectedLanguage;
    public LanguageChooserView languageView;
    private LanguageChooserView.LanguageItemClickListener chooseListener;


    public LanguageChooseDialog(Context context, int themeTheme, int contentViewLayout) {
        super(context, themeTheme, contentViewLayout);
    }


    public static LanguageChooseDialog create(Context context) {
        final LanguageChooseDialog dialog = new LanguageChooseDialog(context, R.style.DialogThemeDefalut,
                R.layout.dialog_choose_language);

        View okView = dialog.getView().findViewById(R.id.tv_ok);
        dialog.languageView = dialog.getView().findViewById(R.id.language_choose);
        dialog.languageView.setOnItemClickListener(new LanguageChooserView.LanguageItemClickListener() {
            @Override
            public void onItemClick(@NotNull LanguageBean t, boolean preemptive) {
                dialog.selectedLanguage = t;
            }
        });

        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean preemptive = false;
                // Default result is the language already held in the view's settings bean, used
                // when nothing was tapped.
                LanguageBean language = dialog.languageView.getVoiceSettingBean().getLanguage();
                if (dialog.selectedLanguage != null) {
                    // The view is updated before the listener hears about the choice.
                    dialog.languageView.setLanguage(dialog.selectedLanguage);
                    language = dialog.selectedLanguage;
                    preemptive = true;
                }

                // The listener is read at click time, so setChooseListener may be called after
                // create.
                if (getChooseListener(dialog) != null) {
                    getChooseListener(dialog).onItemClick(language, preemptive);
                }
                dialog.dismiss();
            }
        });
        dialog.setAnimation(R.style.CenterFadeAnim);
        dialog.setGravity(Gravity.CENTER);
        return dialog;
    }

    /**
     * Returns this for chaining, e.g.
     * create(ctx).setChooseListener(l).setCancelOnOutsideTouch(false).
     */
    public LanguageChooseDialog setChooseListener(LanguageChooserView.LanguageItemClickListener listener) {
        this.chooseListener = listener;
        return this;
    }



    public LanguageChooseDialog setCancelOnOutsideTouch(boolean canceledOnTouchOutside) {
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    /**
     * Static accessor that lets the anonymous click handler in create read the private listener
     * field.
     */
    public static LanguageChooserView.LanguageItemClickListener getChooseListener(LanguageChooseDialog dialog) {
        return dialog.chooseListener;
    }

}
