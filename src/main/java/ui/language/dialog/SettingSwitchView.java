package ui.language.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnofen.inputmethod.mine.R;

/**
 * A settings row with a title and an on/off switch; a tap flips the switch and tells the listener.
 */
public class SettingSwitchView extends RelativeLayout {

    /** Callers implement either spelling: onSwitchChanged is what the view calls. */
    public interface SwitchCheckedListener {
        default void onSwitchChanged(boolean isChecked) {
            onCheckedChanged(isChecked);
        }

        default void onCheckedChanged(boolean checked) {
        }
    }

    private final TextView titleText;
    private final ImageView switchImage;
    private SwitchCheckedListener listener;

    public SettingSwitchView(Context context) {
        this(context, null, 0);
    }

    public SettingSwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_setting_switch, this);
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.settings_item_height));
        titleText = findViewById(R.id.tv_title);
        switchImage = findViewById(R.id.iv_switch);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BaseSettingItem);
        titleText.setText(a.getString(R.styleable.BaseSettingItem_settingTitle));
        a.recycle();
        switchImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = !switchImage.isSelected();
                switchImage.setSelected(checked);
                if (listener != null) {
                    listener.onSwitchChanged(checked);
                }
            }
        });
    }

    /** Shows the stored state (without telling the listener) and sets the listener for later taps. */
    public void setup(boolean checked, SwitchCheckedListener listener) {
        switchImage.setSelected(checked);
        this.listener = listener;
    }

    public void setState(boolean checked, SwitchCheckedListener listener) {
        setup(checked, listener);
    }

    public boolean isChecked() {
        return switchImage.isSelected();
    }
}
