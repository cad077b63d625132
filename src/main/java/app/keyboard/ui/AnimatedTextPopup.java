/*
 * Shows a short floating label, either text or a drawable, in a transparent popup that takes no
 * focus or touches. Each show plays a one-shot animation in which the label rises, fades and
 * grows, and the popup then dismisses itself. Label setters resize the popup at once. Animation
 * setters only set needsRebuild, and showAtKey and showBelow rebuild the cached AnimationSet when
 * it is missing or stale before starting it on the TextView. Both show methods do nothing while
 * the popup is already visible.
 */
package app.keyboard.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.AdLogger;

public class AnimatedTextPopup extends PopupWindow implements TextPopupCallback {

    /**
     * Reused buffer for getLocationInWindow in showAtKey, so each show avoids allocating a new
     * array.
     */
    private final int[] location = new int[2];

    // 以下配置项决定文本气泡弹窗内容
    // 1.文本气泡内容
    private String text = "";
    // 2.文本气泡内容颜色
    private int textColor = Color.BLACK;
    // 3.文本气泡内容大小
    private int textSize = 16;

    // 文本气泡弹窗的动画效果: 文本气泡置于一个相对容器中, 当调用showAtKey/showBelow方法时进行动画播放
    // 1.文本气泡弹窗起始位置(Y方向)
    private int startY = 0;
    // 2.文本气泡弹窗位移距离
    private int travelDistance = 100;
    // 3.文本气泡透明度变化(alphaFrom -> alphaTo, 0~1)
    private float alphaFrom = 1f;
    private float alphaTo = 0.5f;
    // 4.动画time in milliseconds
    private int animDuration = 400;
    // 5.文本气泡内容内边距
    private int padding = 100;
    // 以上配置信息变化时是否需要重新生成动画配置
    private boolean needsRebuild = false;

    // 动画集合, 包含以上三种动画的组合
    private AnimationSet animSet;

    private Context context = null;
    private TextView textView = null;
    /**
     * Only setHidden sets this to true, and any dismissal resets it to false.
     */
    private boolean hidden = false;
    private Handler handler = new Handler();

    public boolean isHidden() {
        return hidden;
    }

    // 给定宽度, 计算文本内容占用的高度
    private static int measureTextHeight(TextView tv, int width) {
        // 检测内容高度
        int viewSpecW = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
        // AT_MOST lets the text wrap within the given width, and an UNSPECIFIED height lets it
        // grow as tall as the wrapped lines need.
        int viewSpecH = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        tv.measure(viewSpecW, viewSpecH);
        return tv.getMeasuredHeight();
    }

    // 功德动画创建
    private AnimationSet createAnimation() {
        // Passing true makes the three animations share the set's interpolator, and the set's
        // duration applies to all of them.
        AnimationSet set = new AnimationSet(true);
        float textWidth = (float) (textView.getMeasuredWidth() * 0.5);
        // A 200 px wide label gives textWidth 100, so X drifts from 0 to -50. With the defaults, Y
        // moves from 0 to -100.
        TranslateAnimation translateAnim = new TranslateAnimation(0, -textWidth / 2, startY, -travelDistance);
        AlphaAnimation alphaAnim = new AlphaAnimation(alphaFrom, alphaTo);
        ScaleAnimation scaleAnim = new ScaleAnimation(1f, 1.5f, 1f, 1.5f, 0.5f, 0.5f);
        set.addAnimation(translateAnim);
        set.addAnimation(alphaAnim);
        set.addAnimation(scaleAnim);
        set.setDuration(animDuration);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Dismiss is posted to run after this callback returns. The isShowing check skips
                // it if the popup was already closed.
                if (isShowing()) {
                    textView.post(() -> dismiss());
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return set;
    }

    // 构造函数
    public AnimatedTextPopup(Context context) {
        super(context);
        this.context = context;
        // Runs in the constructor because every setter and show method uses textView.
        initLayout();
    }

    private void initLayout() {
        // Centres the label horizontally and pins it to the bottom, so its upward translation
        // stays inside the popup.
        RelativeLayout content = new RelativeLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        textView = new TextView(context);
        textView.setIncludeFontPadding(false);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        textView.setTextColor(textColor);
        textView.setText(text);
        textView.setLayoutParams(params);
        content.addView(textView);

        setContentView(content);

        int desWidthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int desHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Measures the label without limits to size the popup at double the text size plus
        // padding. For example, 60x20 text with padding 100 gives a 120x240 popup.
        textView.measure(desWidthSpec, desHeightSpec);
        setWidth(textView.getMeasuredWidth() * 2);
        setHeight((textView.getMeasuredHeight() + padding) * 2);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(false);
        setTouchable(false);
        setOutsideTouchable(false);

        // Any dismissal, including the self-dismiss after the animation, clears the hidden flag.
        setOnDismissListener(() -> hidden = false);
    }

    private void setTextSize(int textSize) {
        this.textSize = textSize;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, this.textSize);
    }

    private void setTextColor(int color) {
        this.textColor = color;
        textView.setTextColor(this.textColor);
    }

    /**
     * 自定义文本气泡内容
     *
     * @param drawable 气泡内容drawable
     */
    public void setDrawableContent(Drawable drawable) {
        // Shows the drawable in place of the text. Height is the intrinsic height plus padding,
        // without the doubling used for text.
        if (drawable == null) {
            throw new IllegalArgumentException("drawable cannot be null.");
        }
        textView.setBackground(drawable);
        textView.setText("");
        setWidth(drawable.getIntrinsicWidth());
        setHeight(drawable.getIntrinsicHeight() + padding);
    }

    public void setHidden(boolean isHidden) {
        this.hidden = isHidden;
    }

    /**
     * 设置文本气泡样式
     *
     * @param text      文本气泡内容
     * @param textColor 文本颜色
     * @param textSize  文本大小(dp)
     */
    public void setLabel(String text, int textColor, int textSize) {
        // Colour and size are applied before setText because setText measures with the text paint.
        // setText throws on null or empty text.
        setTextColor(textColor);
        setTextSize(textSize);
        setText(text);
    }

    /**
     * 设置文本气泡动画播放时间
     *
     * @param duration time in milliseconds
     */
    public void setAnimDuration(int duration) {
        this.animDuration = duration;
        // Only marks the cached animation stale, and the next show rebuilds it.
        needsRebuild = true;
    }

    /**
     * 设置文本气泡弹窗平移动画
     *
     * @param startY         起始位置
     * @param travelDistance 位移距离
     */
    public void setTranslation(int startY, int travelDistance) {
        this.startY = startY;
        this.travelDistance = travelDistance;
        needsRebuild = true;
    }

    /**
     * 在给定按键的中间绘制功德动画
     *
     * @param parent 弹窗依附组件
     * @param key    键盘按键, 确定弹窗位置时使用
     */
    public void showAtKey(View parent, Keyboard.Key key) {
        // Calls made while the popup is visible are ignored, so rapid key presses do not restart a
        // running animation.
        if (isShowing()) {
            return;
        }

        parent.getLocationInWindow(location);
        int currX = location[0];
        int currY = location[1];

        int w = getWidth();
        int h = getHeight();

        // Centres the popup on the key horizontally and on its top edge vertically, in window
        // coordinates. With the parent at (0, 800), a key at (100, 20) of width 80 and a 200x300
        // popup, x = 100 + 40 - 100 = 40 and y = 800 - 150 + 20 = 670.
        int y = currY - h / 2 + key.y;
        int x = currX + key.x + key.width / 2 - w / 2;

        if (x < 0) {
            x = 0; // 边界处理
        }

        showAtLocation(parent, Gravity.NO_GRAVITY, x, y);
        AdLogger.INSTANCE.log("MeritsView", "功德动画view弹出" + this.toString());

        // Ensure animation is created/recreated if params changed or it's the first time
        if (this.animSet == null || needsRebuild) {
            this.animSet = createAnimation();
            needsRebuild = false;
        }
        // createAnimation reads the label's measured width, so the animation is built and started
        // only after the show.
        textView.startAnimation(this.animSet);
    }

    public void showBelow(View anchor) {
        if (!isShowing()) {
            // showAsDropDown puts the popup's top at the anchor's bottom plus yoff, so this offset
            // puts the popup's bottom on the anchor's top edge. The x offset centres it on the
            // anchor.
            int yOffset = -anchor.getHeight() - getHeight();
            showAsDropDown(anchor, anchor.getWidth() / 2 - getWidth() / 2, yOffset);
            if (this.animSet == null || needsRebuild) {
                this.animSet = createAnimation();
                needsRebuild = false;
            }
            textView.startAnimation(this.animSet);
        }
    }

    public void setDrawableResource(int resID) {
        setDrawableContent(context.getResources().getDrawable(resID));
    }

    /**
     * 重置文本气泡样式
     */
    public void reset() {
        text = "";
        textColor = Color.BLACK;
        textSize = 16;
        startY = 0;
        travelDistance = 100;
        alphaFrom = 1f;
        alphaTo = 0.5f;
        animDuration = 400;
        padding = 100;
        needsRebuild = false;
        // Rebuilds the cached animation immediately from the restored defaults.
        animSet = createAnimation();
    }

    /**
     * 设置文本气泡透明度动画值
     *
     * @param alphaFrom 起始透明度
     * @param alphaTo   结束透明度
     */
    public void setAlpha(float alphaFrom, float alphaTo) {
        this.alphaFrom = alphaFrom;
        this.alphaTo = alphaTo;
        needsRebuild = true;
    }

    /**
     * 设置功德内容样式-功德内容
     *
     * @param text 功德内容
     */
    public void setText(String text) {
        // TextUtils.isEmpty rejects both null and the empty string.
        if (TextUtils.isEmpty(text)) {
            throw new IllegalArgumentException("text cannot be null.");
        }
        this.text = text;
        textView.setText(this.text);
        // Removes any drawable set by setDrawableContent.
        textView.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Popup width is twice the painted text width, and height is padding plus twice the
        // wrapped height. For example, 60x20 text with padding 100 gives 120x140.
        int w = (int) textView.getPaint().measureText(text);
        int h = measureTextHeight(textView, w) * 2;
        setWidth(w * 2);
        setHeight(padding + h);
    }

    public void setPadding(int padding) {
        this.padding = padding;
        // Padding also becomes the travel distance, so the label rises by the extra height it
        // adds.
        this.travelDistance = padding;
        needsRebuild = true;

        setHeight(textView.getMeasuredHeight() + this.padding);
    }
}
