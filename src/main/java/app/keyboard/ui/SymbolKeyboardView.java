/*
 * Shows a symbol picker panel with three parts: a category list, a four-column grid of the chosen
 * category's symbols, and four control buttons. Its size comes from KeyboardSizeUtils, and every
 * child is sized from that size times fixed ratios; landscape uses its own set of ratios. Tapping
 * a category only re-selects it and swaps the grid data. Tapping a symbol or delete builds a
 * KeyboardResult and passes it to the listener set through setKeyBoardResultListener, and a symbol
 * tap also closes the panel through KeyboardManager. The two nested adapters read the shared
 * static ratios at the moment they create their rows.
 */
package app.keyboard.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnofen.inputmethod.keyboard.R;

import java.util.ArrayList;
import java.util.Map;

import app.common.widget.recycler.BaseAdapter;
import app.common.widget.recycler.BaseViewHolder;
import app.common.widget.recycler.RecyclerUtils;
import keyboard.input.KeyboardMode;
import keyboard.input.KeyboardSizeUtils;
import app.keyboard.binding.SymbolKeyboardBinding;
import app.ime.keyboard.core.feedback.KeyFeedback;
import app.ime.keyboard.input.result.KeyboardResult;
import app.ime.keyboard.core.model.SymbolCategory;
import app.chat.symbols.SymbolCatalog;
import keyboard.popup.AppUtils;
import app.ime.keyboard.core.util.PermissionHost;
import lib.ui.widget.BaseKeyboardView;

/**
 * 符号键盘（SYMBOL）面板 View。
 *
 * 主要功能：
 * - 左侧给分类列表；
 * - 右侧给具体符号项（按 4 列网格显示）；
 * - 底部给功能按钮（返回/删除/上下翻页）。
 *
 * 点击处理策略：
 * - 点击分类：更新右侧列表数据（不立即输出符号）。
 * - 点击符号：构造 KeyboardResult -> onResult -> 关闭面板。
 *
 * 该面板本身无键盘矩阵；输出通过 KeyboardResultListener 回传。
 */
public class SymbolKeyboardView extends BaseKeyboardView implements PanelContract.KeyboardPanel, View.OnClickListener {
    /**
     * These ratios are static so the static nested holders can read them through the getters.
     * onFinishInflate sets itemWidthRatio for the current orientation, which changes it for every instance.
     */
    private static float symbolKeyWidthRatio = 0.2034482f;
    /**
     * Written in onFinishInflate before any row is created; TextHolder.create reads it for the
     * width of each grid cell.
     */
    private static float itemWidthRatio = 0.1875f;
    /**
     * Gives the button height, applied to screenSize[1] in layoutKeys.
     */
    private static float buttonHeightRatio = 0.2241379f;
    /**
     * Gives the button width, applied to screenSize[0]; like itemWidthRatio it is reset in both
     * orientation branches.
     */
    private static float buttonWidthRatio = 0.25f;
    /**
     * Gives the grid cell height, applied to screenSize[1].
     */
    private static float symbolKeyHeightRatio = 0.2241379f;
    private SymbolKeyboardBinding binding;
    private SymbolAdapter symbolAdapter;
    private TextAdapter textAdapter;
    /** 左侧分类列表高度占比。 */
    private float containerHeightRatio = 0.775862f;
    /** 左侧分类列表宽度占比。 */
    private float leftWidthRatio = 0.25f;
    /**
     * Gives the grid height as a fraction of screenSize[1].
     */
    private float recyclerHeightRatio = 0.775862f;
    /**
     * Gives the grid width as a fraction of screenSize[0]; it is changed only in landscape.
     */
    private float recyclerWidthRatio = 0.75f;
    /**
     * Stays null until set; while null, commitSymbol sends nothing.
     */
    private KeyboardResultListener resultListener;
    /**
     * initTextPanel reads element 0, so this list must hold at least one category.
     */
    private ArrayList<SymbolCategory> symbolList = SymbolCatalog.getCategories();
    /**
     * Index 0 is the panel width and index 1 its height, in the same units as the ratios are
     * applied to.
     */
    private int[] screenSize = KeyboardSizeUtils.getKeyLayoutSizes(getContext(), KeyboardMode.KeyType.SYMBOL);

    public SymbolKeyboardView(Context context) {
        this(context, null);
    }

    public SymbolKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every touch that reaches the panel itself, so touches on its
        // empty areas do not pass to views behind it.
        return true;
    }

    /** 点击分类：更新右侧可选符号列表。 */
    private void onSymbolClick(View view, SymbolCategory category, int position) {
        KeyFeedback.getInstance().onKeyClick();
        // The whole category list rebinds so that the old row loses its highlight and the new one
        // gains it.
        symbolAdapter.setSelectedIndex(position);
        // The grid keeps its scroll position state in RecyclerView, but its contents are fully
        // replaced by the tapped category's symbols.
        textAdapter.setData(category.symbols);
    }

    /** 绑定底部按钮点击事件（返回/删除/翻页）。 */
    private void bindClickListeners() {
        binding.back.setOnClickListener(this);
        binding.delete.setOnClickListener(this);
        binding.upArrows.setOnClickListener(this);
        binding.downArrows.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        KeyFeedback.getInstance().onKeyClick();
        int controlId = v.getId();
        if (controlId == R.id.back) {
            closePanel();
        } else if (controlId == R.id.delete) {
            // Delete is sent as KeyboardMode.modeCodeMinus2 with empty text.
            commitSymbol(KeyboardMode.modeCodeMinus2, "");
        } else if (controlId == R.id.up_arrows) {
            RecyclerView rv = binding.rightView;
            // The grid scrolls by its own visible height, so one tap moves it about one page up;
            // the down branch mirrors this.
            rv.scrollBy(0, -rv.getHeight());
        } else if (controlId == R.id.down_arrows) {
            RecyclerView rv = binding.rightView;
            rv.scrollBy(0, rv.getHeight());
        }
    }

    /** 按键码构造 KeyboardResult 并附上文本，通过监听器回传给键盘。 */
    private void commitSymbol(int codeDelete, String text) {
        // The code and the text are independent: a symbol uses its first character as the code and
        // the full string as text, while delete uses a mode code with empty text.
        KeyboardResult keyInfo = KeyboardResult.create(1, codeDelete);
        if (resultListener != null && keyInfo != null) {
            keyInfo.setText(text);
            resultListener.onResult(keyInfo);
        }
    }

    /** 关闭符号面板。 */
    private void closePanel() {
        // The panel has no close path of its own; both the back button and symbol taps close it
        // through the KeyboardManager singleton.
        KeyboardManager.getInstance().closePanel();
    }

    public static float getItemWidthRatio() {
        return itemWidthRatio;
    }

    public static float getSymbolKeyWidthRatio() {
        return symbolKeyWidthRatio;
    }

    public static float getSymbolKeyHeightRatio() {
        return symbolKeyHeightRatio;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Like the nine-key panel, this view ignores the parent's specs and forces exactly
        // screenSize.
        super.onMeasure(MeasureSpec.makeMeasureSpec(screenSize[0], MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(screenSize[1], MeasureSpec.EXACTLY));
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        binding = SymbolKeyboardBinding.bind(this);
        // The ratios must be final before layoutKeys and the adapters run, because both read them
        // during this call.
        if (!AppUtils.Companion.isPortrait(getContext())) {
            leftWidthRatio = 0.1466666f;
            recyclerWidthRatio = 0.8133334f;
            itemWidthRatio = 0.20333335f;
            buttonWidthRatio = 0.24f;
            // Each side gets 2% of the panel width, for example 1080 px gives 21 px on the left
            // and the right.
            int raw = (int) (screenSize[0] * 0.02);
            binding.keyboardFrame.setPadding(raw, 0, raw, 0);
        } else {
            // Portrait writes the statics back explicitly, since a landscape instance may have
            // changed them for all instances.
            itemWidthRatio = 0.1875f;
            buttonWidthRatio = 0.25f;
        }
        ViewGroup.LayoutParams layoutParams = binding.background.getLayoutParams();
        layoutParams.width = screenSize[0];
        layoutParams.height = screenSize[1];
        binding.background.setLayoutParams(layoutParams);
        layoutKeys();
        initSymbolPanel();
        initTextPanel();
        bindClickListeners();
    }

    /** 初始化右侧正文列表（4 列网格）。 */
    private void initTextPanel() {
        RecyclerView recyclerView = binding.rightView;
        // Each row holds four symbols.
        RecyclerUtils.setGridManager(recyclerView, 4);
        textAdapter = new TextAdapter(screenSize);
        recyclerView.setAdapter(textAdapter);
        textAdapter.setOnItemClickListener((view, item, position) -> onTextItemClicked(view, item, position));
        // The grid starts on category 0, which matches the initial selectedIndex of 0 in
        // SymbolAdapter.
        textAdapter.setData(symbolList.get(0).symbols);
    }

    /** 初始化左侧分类列表。 */
    private void initSymbolPanel() {
        RecyclerView recyclerView = binding.leftView;
        RecyclerUtils.setLinearManager(recyclerView, 0);
        symbolAdapter = new SymbolAdapter(screenSize);
        recyclerView.setAdapter(symbolAdapter);
        symbolAdapter.setData(symbolList);
        symbolAdapter.setOnItemClickListener((view, item, position) -> onSymbolClick(view, item, position));
    }

    /** 点击某个符号项后输出并关闭面板。 */
    private void onTextItemClicked(View view, String text, int position) {
        KeyFeedback.getInstance().onKeyClick();
        // text must be non-empty, because its first character becomes the result code while the
        // whole string is sent as text.
        commitSymbol(text.charAt(0), text);
        // The panel closes even when no result listener is set.
        closePanel();
    }

    @Override
    public void onShow() {}

    @Override
    public void onHidden() {}

    @Override
    public void onDestroy() {}

    @Override
    public void onConfigChanged(Map<String, Object> config) {}

    /** 按屏幕尺寸计算左/右区域、包含区域、按钮区域等高度布局。 */
    private void layoutKeys() {
        // Heights are taken from screenSize[1] and widths from screenSize[0]. For example, with
        // {1080, 580} in portrait, the category list is 270 by 449, since 0.775862 × 580 =
        // 449.99996 truncates to 449, and the grid is 810 by 449.
        int width = screenSize[1];
        int width2 = screenSize[0];
        binding.leftView.setLayoutParams(new LinearLayout.LayoutParams((int) (leftWidthRatio * width2),
                (int) (containerHeightRatio * width)));
        binding.rightView.setLayoutParams(new LinearLayout.LayoutParams((int) (recyclerWidthRatio * width2),
                (int) (recyclerHeightRatio * width)));
        // With the same example each button is 270 by 129. A single LayoutParams object is shared
        // by all four buttons, so any change to it affects every one of them.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (buttonWidthRatio * width2), (int) (buttonHeightRatio * width));
        binding.back.setLayoutParams(layoutParams);
        binding.upArrows.setLayoutParams(layoutParams);
        binding.downArrows.setLayoutParams(layoutParams);
        binding.delete.setLayoutParams(layoutParams);
    }

    /** 设置键盘结果监听器。 */
    public void setKeyBoardResultListener(KeyboardResultListener keyBoardResultListener) {
        this.resultListener = keyBoardResultListener;
    }

    /** 分类列表适配器：每个 item 显示 title，选中态高亮。 */
    public static class SymbolAdapter extends BaseAdapter<SymbolCategory, SymbolAdapter.SymbolHolder> {
        /**
         * Starts at 0 to match the grid's initial category; it is not checked against the data
         * size.
         */
        private int selectedIndex = 0;
        private int[] screenSize;

        public SymbolAdapter(int[] screenSize) {
            this.screenSize = screenSize;
        }

        /** 分类条目 ViewHolder。 */
        public static class SymbolHolder extends BaseViewHolder {
            private TextView textView;

            public SymbolHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView;
            }

            public static SymbolHolder create(ViewGroup parent, int[] screenSize) {
                Context context = parent.getContext();
                TextView textView = new TextView(context);
                // -1 is MATCH_PARENT for the width; the row height is symbolKeyWidthRatio times
                // the panel height.
                textView.setLayoutParams(new ViewGroup.LayoutParams(-1, (int) (getSymbolKeyWidthRatio() * screenSize[1])));
                textView.setTextColor(context.getResources().getColorStateList(R.color.kb_symbol_left_text_color));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.kb_key_fn_default_text_size));
                // 17 is Gravity.CENTER, which centers the title both ways.
                textView.setGravity(17);
                textView.setBackgroundResource(R.drawable.kb_symbol_left_select_bg);
                return new SymbolHolder(textView);
            }

            public void bindText(String text) {
                textView.setText(text);
            }
        }

        /** 创建分类 ViewHolder。 */
        @Override
        public SymbolHolder onCreateItemHolder(ViewGroup parent, int viewType) {
            return SymbolHolder.create(parent, this.screenSize);
        }

        public void setSelectedIndex(int index) {
            selectedIndex = index;
            // A full data-set refresh is needed because two rows change state: the old selection
            // and the new one.
            notifyDataSetChanged();
        }

        /** 绑定分类项：更新选中态和标题。 */
        @Override
        public void onBindItem(SymbolHolder viewHolder, SymbolCategory data, int position) {
            // The selected state drives the row's selector background and color state list.
            viewHolder.itemView.setSelected(selectedIndex == position);
            viewHolder.bindText(data.title);
        }
    }

    /** 正文适配器：右侧网格每个格子是一个符号。 */
    public static class TextAdapter extends BaseAdapter<String, TextAdapter.TextHolder> {
        private int[] screenSize;

        public TextAdapter(int[] screenSize) {
            this.screenSize = screenSize;
        }

        /** 符号条目 ViewHolder。 */
        public static class TextHolder extends BaseViewHolder {
            private TextView textView;
            /**
             * The padding from construction is kept, so each bind starts from the original value
             * instead of adding to the previous bind's padding.
             */
            final private int paddingLeft;

            public TextHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView;
                paddingLeft = textView.getPaddingLeft();
            }

            public static TextHolder create(ViewGroup parent, int[] screenSize) {
                Context context = parent.getContext();
                TextView textView = new TextView(context);
                // Cell width uses the static itemWidthRatio as it stands when the row is created;
                // for example 0.1875 × 1080 = 202.5 becomes 202 px.
                textView.setLayoutParams(new ViewGroup.LayoutParams((int) (getItemWidthRatio() * screenSize[0]),
                        (int) (getSymbolKeyHeightRatio() * screenSize[1])));
                textView.setTextColor(context.getResources().getColor(R.color.kb_key_general_text_color));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.kb_key_general_text_size));
                textView.setGravity(17);
                textView.setBackgroundResource(R.drawable.kb_key_general_bg);
                return new TextHolder(textView);
            }

            /** 绑定字符，并按测量结果修正左 padding。 */
            public void bindText(String text) {
                // The measured offset is doubled and added to the base left padding; for example a
                // base of 4 and an offset of 3 give a left padding of 10.
                float emojiLength = PermissionHost.measureOffset(text, textView.getPaint()) * 2.0f;
                textView.setPadding((int) (paddingLeft + emojiLength),
                        textView.getPaddingTop(), textView.getPaddingRight(), textView.getPaddingBottom());
                textView.setText(text);
            }
        }

        /** 创建符号 ViewHolder。 */
        @Override
        public TextHolder onCreateItemHolder(ViewGroup parent, int viewType) {
            return TextHolder.create(parent, screenSize);
        }

        /** 绑定符号文本。 */
        @Override
        public void onBindItem(TextHolder viewHolder, String data, int position) {
            // The display text is exactly the string that onTextItemClicked later commits.
            viewHolder.bindText(data);
        }
    }
}
