/*
 * Builds a centered, fade-animated alert from dialog_normal_alert_ok_cancel and lets callers fill
 * it through chained setters, each returning the dialog. create wires tv_cancel and tv_ok so a tap
 * runs the stored listener, if any, and then dismisses. Each message method builds a TextView and
 * appends it to the content container, making the container visible, so repeated calls stack
 * messages in call order. Button and title setters look their view up on each call and force it
 * visible.
 */
package ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.velnofen.ui.R;

import app.ime.common.util.DensityUtils;
import common.ui.dialog.BaseDialog;

public class MessageDialog extends BaseDialog {
  

    /**
     * The second argument goes straight to BaseDialog; create passes a style resource in it.
     */
    public MessageDialog(Context context, int padding, int layoutId) {
        super(context, padding, layoutId);
    }

    /**
     * Clicks are wrapped here rather than handed to callers so every tap dismisses, even when no
     * listener is registered.
     */
    public static MessageDialog create(Context context) {
        MessageDialog dialog = new MessageDialog(context, R.style.DialogThemeDefalut, R.layout.dialog_normal_alert_ok_cancel);
        View cancelV = dialog.getView().findViewById(R.id.tv_cancel);
        View okV = dialog.getView().findViewById(R.id.tv_ok);
        cancelV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.cancelListener != null) {
                    dialog.cancelListener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        okV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.okListener != null) {
                    dialog.okListener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        dialog.setAnimation(R.style.CenterFadeAnim);
        dialog.setGravity(Gravity.CENTER);

        return dialog;
    }

    public MessageDialog addMessage(CharSequence message) {
        // Defaults to 16sp and centered text, through addMessageWithSize.
        return addCenteredMessage(message, 16);
    }

    /**
     * 居中对齐
     */
    public MessageDialog addCenteredMessage(CharSequence message, int textSize) {
        return addMessageWithSize(message, textSize, Gravity.CENTER);
    }

    public MessageDialog setCancelableDialog(boolean cancel) {
        // Passes the flag to setCanceledOnTouchOutside, so it governs taps outside the dialog
        // window.
        setCanceledOnTouchOutside(cancel);
        return this;
    }


    /**
     * Unlike the other message methods, starts with no height cap and clamps after the first
     * layout pass, turning on scrolling only when the text is too tall.
     */
    public MessageDialog addScrollableMessage(CharSequence message, int gravity) {
        TextView content = new TextView(context);
        content.setTextSize(16);
        content.setTextColor(context.getResources().getColor(R.color.textColor_1));
        content.setGravity(gravity);
        content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Lifts any maximum so the first measure reports the full text height.
        content.setMaxHeight(Integer.MAX_VALUE);
        content.setText(message);
        ViewGroup contentV = getView().findViewById(R.id.content);
        contentV.setVisibility(View.VISIBLE);
        contentV.addView(content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the check runs once; the requestLayout below would otherwise
                // fire it again.
                content.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                // The cap is three fifths of the screen: on a 2000 px display it is 1200 px, so
                // text measuring 1500 px is clamped and scrolls, while 900 px is left as is.
                int maxH = dm.heightPixels * 3 / 5;
                int currH = content.getMeasuredHeight();
                if (currH > maxH) {
                    content.getLayoutParams().height = maxH;
                    content.setMovementMethod(ScrollingMovementMethod.getInstance());
                    content.requestLayout();
                }
            }
        });
        
        return this;
    }

    /**
     * 居中，大小 普通
     * 间距1.2
     */
    public MessageDialog addMessageResWithSpacing(@StringRes int messageRes) {
        TextView content = new TextView(context);
        content.setTextSize(16);
        content.setTextColor(context.getResources().getColor(R.color.textColor_1));
        content.setGravity(Gravity.CENTER);
        content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Adds 1 px of extra spacing and multiplies each line height by 1.2.
        content.setLineSpacing(1.0f, 1.2f);
        content.setText(messageRes);
        // Height is capped at 300dp in pixels; no movement method is set here, so the text does
        // not scroll within that cap.
        content.setMaxHeight(DensityUtils.dp2px(context, 300.0F));
        ViewGroup contentV = getView().findViewById(R.id.content);
        contentV.setVisibility(View.VISIBLE);
        contentV.addView(content);

        return this;
    }

    /**
     * The shared builder behind addMessage, addCenteredMessage and addMessageRes; it uses
     * textColor_2, while the other two builders use textColor_1.
     */
    public MessageDialog addMessageWithSize(CharSequence message, int textSize, int gravity) {
        TextView content = new TextView(context);
        content.setTextSize(textSize);
        content.setTextColor(context.getResources().getColor(R.color.textColor_2));
        content.setGravity(gravity);
        content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.setText(message);
        content.setLineSpacing(1.0f, 1.2f);
        // Makes clickable spans in the message respond to taps, and lets the text scroll inside
        // the 300dp cap.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        content.setMaxHeight(DensityUtils.dp2px(context, 300.0F));
        ViewGroup contentV = getView().findViewById(R.id.content);
        contentV.setVisibility(View.VISIBLE);
        contentV.addView(content);

        return this;
    }

    public MessageDialog addMessageRes(@StringRes int messageRes, int textSize, int gravity) {
        // Resolves the string first so resource text goes through the same path as literal text.
        return addMessageWithSize(context.getResources().getString(messageRes), textSize, gravity);
    }

    /**
     * A null view is ignored and the dialog is still returned for chaining.
     */
    public MessageDialog addContentView(View view) {
        if (view != null) {
            ViewGroup contentV = getView().findViewById(R.id.content);
            contentV.setVisibility(View.VISIBLE);
            contentV.addView(view);
        }

        return this;
    }

    /**
     * Returns the title without making it visible; only setTitleResId and setTitleText show it.
     */
    public TextView getTitleView() {
        return (TextView) getView().findViewById(R.id.tv_title);
    }

    public MessageDialog setCancelTextResId(int resId) {
        TextView cancelV = (TextView) getView().findViewById(R.id.tv_cancel);
        cancelV.setText(resId);
        cancelV.setVisibility(View.VISIBLE);

        return this;
    }

    public MessageDialog setCancelTextValue(CharSequence txt) {
        TextView cancelV = (TextView) getView().findViewById(R.id.tv_cancel);
        cancelV.setText(txt);
        cancelV.setVisibility(View.VISIBLE);

        return this;
    }

    /**
     * Setting only the color still makes the cancel button visible.
     */
    public MessageDialog setCancelTextColor(int color) {
        TextView cancelV = (TextView) getView().findViewById(R.id.tv_cancel);
        cancelV.setTextColor(color);
        cancelV.setVisibility(View.VISIBLE);

        return this;
    }

    public MessageDialog setOkTextResId(int resId) {
        TextView okV = (TextView) getView().findViewById(R.id.tv_ok);
        okV.setText(resId);
        okV.setVisibility(View.VISIBLE);

        return this;
    }

    public MessageDialog hideOkButton() {
        getView().findViewById(R.id.tv_ok).setVisibility(View.GONE);
        // The line view is hidden along with either button, so no divider is left beside the
        // remaining one.
        getView().findViewById(R.id.line).setVisibility(View.GONE);

        return this;
    }

    public MessageDialog hideCancelButton() {
        getView().findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        getView().findViewById(R.id.line).setVisibility(View.GONE);

        return this;
    }

    public MessageDialog setOkText(CharSequence txt) {
        TextView okV = (TextView) getView().findViewById(R.id.tv_ok);
        okV.setText(txt);
        okV.setVisibility(View.VISIBLE);

        return this;
    }

    public MessageDialog setOkTextColor(int color) {
        TextView okV = (TextView) getView().findViewById(R.id.tv_ok);
        okV.setTextColor(color);
        okV.setVisibility(View.VISIBLE);

        return this;
    }

    public MessageDialog setTitleResId(int titleResId) {
        TextView titleV = (TextView) getView().findViewById(R.id.tv_title);
        titleV.setVisibility(View.VISIBLE);
        titleV.setText(titleResId);

        return this;
    }

    public MessageDialog setTitleText(String txt) {
        TextView titleV = (TextView) getView().findViewById(R.id.tv_title);
        titleV.setVisibility(View.VISIBLE);
        titleV.setText(txt);

        return this;
    }

    /**
     * Read when a button is tapped, not when create runs, so they may be set at any point before
     * the tap.
     */
    private View.OnClickListener cancelListener;
    private View.OnClickListener okListener;

    public MessageDialog setCancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public MessageDialog setOkListener(View.OnClickListener listener) {
        this.okListener = listener;
        return this;
    }

    public MessageDialog setDismissCallback(DialogInterface.OnDismissListener listener) {
        // Runs on every dismissal, including the one each button tap triggers after its own
        // listener.
        setOnDismissListener(listener);
        return this;
    }
}
