/*
 * Shows a row of single-character candidates above a long-pressed key, lets the finger slide
 * sideways to pick one, and commits the picked character when the finger lifts. showPopup builds
 * the candidate string, lays out one TextView per character, places the window and installs this
 * object as the keyboard view's touch listener, so every later touch goes through onTouch into
 * handleTouch. Moves shift the highlight by whole item widths counted from the preselected item.
 * ACTION_UP or ACTION_CANCEL closes the window, commits only on ACTION_UP, and hands touch back by
 * clearing the listener. The window lives in a static field, so dismissPopup closes the last popup
 * shown by any instance.
 */
package app.keyboard.ui;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velnofen.inputmethod.keyboard.R;

import keyboard.input.KeyboardMode;
import app.ime.keyboard.input.result.KeyboardResult;
import app.chat.symbols.SymbolTable;
import app.ime.common.util.DensityUtils;
import app.util3.StringUtils;

/**
 * 按键长按的弹出框
 */
public class LongPressPopup implements View.OnTouchListener {
    /**
     * Static, so all instances share it and dismissPopup can reach it; each showPopup replaces it
     * with a new window.
     */
    private static PopupWindow popupWindow;
    private ViewGroup popupLayout;
    private KeyboardView keyboardView;
    /**
     * Reused buffer for getLocationInWindow: x at index 0, y at index 1.
     */
    private final int[] location = new int[2];
    /**
     * Index of the highlighted child in popupLayout, and also the character index in pressedText
     * that ACTION_UP commits.
     */
    private int selectedIndex = 0;
    /**
     * Child preselected when the layout was built; slide offsets in indexForX are counted from
     * here, not from the current selection.
     */
    private int initialIndex = 0;
    private Context context;
    /**
     * True from showPopup until the gesture ends; handleTouch ignores every event while it is
     * false.
     */
    private boolean tracking = false;
    /**
     * Candidate string with one char per child view; null when showPopup returned early, which
     * blocks any commit.
     */
    private String pressedText;
    private int popupWidth;
    private int popupHeight;
    private int candidateCount;
    private int itemWidth;
    /**
     * Raw X of the first move after the popup opened; -1 means no reference point has been taken
     * yet.
     */
    private float touchStartX = -1;


    public LongPressPopup(Context context){
        this.context = context;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Always returns true, so the keyboard view does not also act on these events while this
        // listener is installed.
        handleTouch(event);
        //消费该事件
        return true;
    }

    /**
     * 长按显示
     * @param keyboardView 执行View
     * @param key Key属性
     * @param keyType 键盘类型
     */
    public void showPopup(KeyboardView keyboardView, Keyboard.Key key, KeyboardMode.KeyType keyType){
        // Tracking and the listener are set before the early return below, so even when no popup
        // appears the next ACTION_UP or ACTION_CANCEL still resets state and removes this
        // listener.
        tracking = true;
        this.keyboardView = keyboardView;
        keyboardView.setOnTouchListener(this);
        // Cleared first so a string from an earlier press cannot be committed if this call returns
        // early.
        pressedText = null;
        String label = (key.label!=null?key.label.toString():null);
        String codeText = SymbolTable.lookup(keyType,key.codes[0]);
        if(!StringUtils.isNotEmpty(label) || !StringUtils.isNotEmpty(codeText)){
            return;
        }
        String text;
        if(isSpecialKey(label)){
            text = codeText;
        }else if(StringUtils.isSame(label.toLowerCase(),label.toUpperCase())){
            text = StringUtils.isSame(codeText,label) ? codeText : codeText + label;
        }else{
            // Letters give lowercase, looked-up text, uppercase: label "a" with codeText "@" gives
            // "a@A", and buildPopupLayout preselects index 1 because that child equals codeText.
            text = label.toLowerCase()+codeText+label.toUpperCase();
        }
        pressedText = text;
        popupLayout = buildPopupLayout(context,text,codeText);
        keyboardView.getLocationInWindow(location);
        int x = location[0];
        int y = location[1];
        int width = keyboardView.getWidth();
        int height = keyboardView.getHeight();
        popupLayout.measure(width,height);
        popupWidth = popupLayout.getMeasuredWidth();
        popupHeight = popupLayout.getMeasuredHeight();
        candidateCount = popupLayout.getChildCount(); // 总子选项个数
        // Assumes equal-width children, which holds because each gets the same layout params; a
        // measured width of 300 px over 3 children gives 100 px per item.
        itemWidth = popupWidth / candidateCount; // 每个子选项宽度

        // 默认居中
        int posY = y - popupHeight + key.y;
        // Centres the popup on the key, then clamps it inside the keyboard width; key.x 0, key
        // width 100, popupWidth 300 at x 0 gives -100, clamped to 0.
        int posX = x + key.x + (key.width / 2) - (popupWidth / 2);
        if (posX < 0) {
            posX = 0;
        }
        if (posX + popupWidth > width) {
            posX = width - popupWidth;
        }

        // Not focusable, so the window does not take focus away from the input method.
        popupWindow = new PopupWindow(popupLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        //禁止点击外部取消，例：点击空白处，点击输入法热键
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAtLocation(keyboardView, Gravity.NO_GRAVITY, posX, posY);
    }

    private boolean isSpecialKey(String label){
        return "分词".equals(label) || "通配".equals(label);
    }

    /**
     * 处理滑动手势逻辑
     * @param event 事件
     */
    private void handleTouch(MotionEvent event){
        if(!tracking){
            return;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (popupLayout == null) {
                    return;
                }
                // 获取滑动的距离，计算选项位置
                if (tracking && touchStartX == -1) {
                    // The first move only records the reference X; the highlight starts changing
                    // from the second move on.
                    touchStartX = event.getRawX();
                } else {
                    // 重新计算每个子选项的选中状态
                    int index = indexForX(event.getRawX());
                    // Clearing the old child before selecting the new one also works when the
                    // index has not changed.
                    popupLayout.getChildAt(selectedIndex).setSelected(false);
                    popupLayout.getChildAt(index).setSelected(true);
                    selectedIndex = index;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Captured before dismiss so the commit check below knows whether a popup was
                // actually visible.
                boolean showing = popupWindow != null && popupWindow.isShowing();
                if (showing) {
                    popupWindow.dismiss();
                }
                tracking = false;
                touchStartX = -1;
                //输出
                if (showing && event.getAction() == MotionEvent.ACTION_UP && pressedText != null && pressedText.length() > selectedIndex) {
                    int commitCode = pressedText.charAt(selectedIndex);
                    commitCode(commitCode);
                }
                // Hands touch back to the keyboard view; a new long press must call showPopup
                // again to take it over.
                keyboardView.setOnTouchListener(null);
                break;
        }
    }

    /**
     * Wraps the character code with type 1 in a KeyboardResult and passes it to KeyboardManager's
     * result listener; nothing is sent if either the listener or the result is null.
     */
    private void commitCode(int unicode){
        KeyboardResult action = KeyboardResult.create(1,unicode);
        KeyboardResultListener resultListener = KeyboardManager.getInstance().getResultListener();
        if(resultListener!=null && action!=null){
            resultListener.onResult(action);
        }
    }

    /**
     * 根据显示文本构建弹出框试图
     * @param text 展示文本
     * @param popText 默认选中文本
     * @return 弹出框ViewGroup
     */
    private LinearLayout buildPopupLayout(Context context,String text,String popText) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        // Reset so that a layout with no child matching popText starts with the first item
        // selected.
        selectedIndex = 0;
        initialIndex = 0;

        if(StringUtils.isNotEmpty(text)){
            for (int i = 0; i < text.length(); i++) {
                String codeStr = Character.toString(text.charAt(i));

                TextView candidateTextView = new TextView(context);
                candidateTextView.setText(codeStr);
                candidateTextView.setTextColor(context.getResources().getColorStateList(R.color.kb_on_long_pop_text_color));
                candidateTextView.setBackgroundResource(R.drawable.kb_on_long_pop_item_bg);
                candidateTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.kb_on_long_pop_text_size));
                candidateTextView.setGravity(Gravity.CENTER);

                // If popText matches more than one character, the last match ends up as
                // selectedIndex and initialIndex.
                if (StringUtils.isSame(popText, codeStr)) {
                    candidateTextView.setSelected(true);
                    selectedIndex = i;
                    initialIndex = i;
                }

                // Every child gets the same fixed size, which the itemWidth arithmetic depends on.
                layout.addView(candidateTextView, new LinearLayout.LayoutParams(DensityUtils.dp2px(context, 24.0F), DensityUtils.dp2px(context, 46.0F)));
            }
        }
        layout.setBackgroundResource(R.mipmap.kb_on_long_pop_bg);

        // padding要放大背景
        int dp2_px = DensityUtils.dp2px(context, 2.0F);
        // Adds 2 dp on each side on top of any padding the background already set.
        layout.setPadding(layout.getPaddingLeft() + dp2_px, layout.getPaddingTop() + dp2_px, layout.getPaddingRight() + dp2_px, layout.getPaddingBottom() + dp2_px);

        return layout;
    }


    /**
     * 根据X轴坐标获取应该选中的选项
     */
    private int indexForX(float x) {
        // 滑动多少个option
        int moveCount = Math.round((x- touchStartX) / itemWidth);
        // Rounds the slide to whole items and offsets from initialIndex. Example: itemWidth 100,
        // initialIndex 1, slide -160 px: round(-1.6) = -2, index -1, clamped to 0.
        int index = initialIndex + moveCount;
        if (index < 0) {
            index = 0;                  //左边界限制
        }

        // Clamps to the last candidate, so the index always stays in 0 to candidateCount-1.
        if (index >= candidateCount) {
            index = candidateCount - 1; //右边界限制
        }

        return index;
    }

    /**
     * 关闭当前弹出框
     */
    public static void dismissPopup(){
        // Closes only the window; tracking and the touch listener stay set until the next
        // ACTION_UP or ACTION_CANCEL, which then commits nothing because the popup is no longer
        // showing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

}
