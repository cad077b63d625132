/*
 * Shows a full-keyboard panel of candidate words as a four-column grid beside a scrolling symbol
 * list, with back, mode-switch and page-up/down buttons. Sizes come from the keyboard size read at
 * construction, and onFinishInflate binds and wires the views in a fixed order.
 * setCandidateWordsData stores the list and runs toggleLengthMode, which keeps either
 * single-character or longer words, computes a group size per item into spanSizes and hands the
 * filtered list to the adapter; the grid's span lookup then reads spanSizes by position. A chosen
 * word is reported and closes the panel, while a tapped symbol is sent as a key code and leaves
 * the panel open.
 */
package app.keyboard.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.velnofen.inputmethod.keyboard.R;

import java.util.ArrayList;
import java.util.Map;

import app.util3.ListUtils;
import app.util3.StringUtils;
import app.common.widget.recycler.BaseAdapter;
import app.common.widget.recycler.BaseViewHolder;
import keyboard.input.KeyboardMode;
import keyboard.input.KeyboardSizeUtils;
import app.keyboard.binding.CandidateWordsBinding2;
import app.keyboard.ime.input.model.CandidateWord;
import app.ime.keyboard.input.result.KeyboardResult;
import keyboard.popup.AppUtils;
import app.chat.symbols.SymbolCatalog;
import lib.ui.widget.BaseKeyboardView;

public class CandidateWordsView extends BaseKeyboardView implements View.OnClickListener, PanelContract.KeyboardPanel {
    /**
     * Group sizes stored in spanSizes, where a value n means the item shares its row with n - 1
     * others. TYPE_MEDIUM and TYPE_SHORT are both 2, and LENGTH_ONE and LENGTH_ANY are both 1, so
     * length-mode values and group sizes compare equal.
     */
    private static int TYPE_LONG = 4;
    private static int TYPE_MEDIUM = 2;
    private static int TYPE_SHORT = 2;
    private static int LENGTH_ONE = 1;
    private static int LENGTH_ANY = 1;
    /**
     * Fractions of the keyboard width and height used to size the children; applySizes lowers the
     * width fractions in landscape before any of them is applied.
     */
    private float keyWidthRatio = 0.1666666F;
    private float keyHeightRatio = 0.7903225F;
    private float groupHeightRatio = 0.7903225F;
    private float groupWidthRatio = 0.8333334F;
    private float smallButtonWidthRatio = 0.25f;
    private float smallButtonHeightRatio = 0.2096774F;
    private CandidateWordsBinding2 binding;
    private CandidateWordsAdapter adapter;
    private PopupKeyView.OnCandidateClickListener clickListener;
    private ArrayList<CandidateWord> candidates;
    /**
     * Length mode: 0 before the first toggle, then alternating between LENGTH_ONE for
     * single-character words and TYPE_SHORT for words longer than one character.
     */
    private int currentMode;
    /**
     * Keyboard width and height in pixels, read once when the view is constructed; onMeasure and
     * every size ratio work from this array.
     */
    private int[] screenSize = KeyboardSizeUtils.getKeyboardSize(getContext());
    /**
     * Group size per item of the list last given to the adapter, indexed by adapter position.
     */
    private int[] spanSizes;

    public CandidateWordsView(Context context) {
        this(context, null);
    }

    public CandidateWordsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run after applySizes, because it reads keyWidthRatio, which applySizes may lower in
     * landscape, and its layout params replace the ones applySizes gave this list.
     */
    private void initCandidates() {
        binding.liftSlideView.setDataList(SymbolCatalog.getSymbols(KeyboardMode.KeyType.BH));
        binding.liftSlideView.setItemClickListener((position, item) -> onCandidateClicked(position, item));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (screenSize[0] * keyWidthRatio), (int) (screenSize[1] * keyHeightRatio));
        binding.liftSlideView.setLayoutParams(lp);
    }

    private void onCandidateClicked(int position, String item) {
        // Only the first character of the tapped symbol is sent as a key code; the panel stays
        // open.
        sendKeyCode(item.charAt(0));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 消费所有触摸事件
        return true;
    }

    /**
     * Counts the words in [start, end), clipped to the list size, that are non-empty and at most
     * maxLength long, and succeeds only if all n slots qualify. Near the end of the list fewer
     * than n items remain, so the group fails; two words left cannot form a group of four.
     */
    private boolean canFormGroup(ArrayList<CandidateWord> data, int start, int end, int n, int maxLength) {
        int count = 0;
        for (int j = start; j < end && j < ListUtils.size(data); j++) {
            CandidateWord item = data.get(j);
            String word = item != null ? item.getWord() : "";
            if (StringUtils.isNotEmpty(word) && word.length() <= maxLength) {
                count++;
            }
        }
        return count == n;
    }

    public static int getLongType() {
        return TYPE_LONG;
    }

    public static int getMediumType() {
        return TYPE_MEDIUM;
    }

    public static int[] getSpanSizes(CandidateWordsView candidateWordsView) {
        return candidateWordsView.spanSizes;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        binding = CandidateWordsBinding2.bind(this);
        // Order matters: applySizes settles ratios before initCandidates reads them, and
        // setupRecycler creates the adapter that setCandidateWordsData needs, so data cannot be
        // set before inflation finishes.
        applySizes();
        initCandidates();
        setupRecycler();
        setupButtons();
    }

    private void applySizes() {
        int screenHeight = screenSize[1];
        int screenWidth = screenSize[0];
        // Landscape uses narrower width fractions plus 2% side padding; a 2000 px wide keyboard
        // gets 40 px on each side.
        if (!AppUtils.Companion.isPortrait(getContext())) {
            keyWidthRatio = 0.1466666F;
            groupWidthRatio = 0.8133334F;
            smallButtonWidthRatio = 0.24f;
            int horizontalPadding = (int) (screenWidth * 0.02);
            binding.keyboardFrame.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        }

        ViewGroup.LayoutParams layoutParams = binding.backgroundImage.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = screenHeight;
        binding.backgroundImage.setLayoutParams(layoutParams);

        // The grid takes groupWidthRatio of the width and the symbol list gets 1 -
        // groupWidthRatio, so the two shares add up to the keyboard width before rounding and
        // padding.
        binding.rightView.setLayoutParams(new LinearLayout.LayoutParams(Math.round(screenWidth * groupWidthRatio), Math.round(screenHeight * groupHeightRatio)));
        // One LayoutParams instance is shared by the four small buttons, so they all get the same
        // size.
        LinearLayout.LayoutParams keyLayoutParams = new LinearLayout.LayoutParams(Math.round(screenWidth * smallButtonWidthRatio), Math.round(screenHeight * smallButtonHeightRatio));
        binding.backText.setLayoutParams(keyLayoutParams);
        binding.upArrows.setLayoutParams(keyLayoutParams);
        binding.downArrows.setLayoutParams(keyLayoutParams);
        binding.switchOnImage.setLayoutParams(keyLayoutParams);
        binding.liftSlideView.setLayoutParams(new FrameLayout.LayoutParams(Math.round(screenWidth * (1f - groupWidthRatio)), Math.round(screenHeight * groupHeightRatio)));
    }

    private void setupRecycler() {
        binding.rightView.setAdapter(adapter = new CandidateWordsAdapter());
        // The lookup turns a stored group size n into 4 / n columns: four single-character words
        // fill a row at one column each, a pair takes two columns each and a lone word takes all
        // four.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (getSpanSizes(CandidateWordsView.this)[position] == getLongType()) {
                    return 1;
                } else if (CandidateWordsView.getSpanSizes(CandidateWordsView.this)[position] == CandidateWordsView.getMediumType()) {
                    return 2;
                } else {
                    return 4;
                }
            }
        });
        binding.rightView.setLayoutManager(layoutManager);
        // A chosen word goes to the listener, if one is set, and the panel closes either way.
        adapter.setOnItemClickListener((view, item, position) -> {
            if (clickListener != null) {
                clickListener.onCandidateClick(item);
            }
            dismissCandidates();
        });
    }

    private void setupButtons() {
        binding.backText.setOnClickListener(this);
        binding.switchOnImage.setOnClickListener(this);
        binding.upArrows.setOnClickListener(this);
        binding.downArrows.setOnClickListener(this);
    }

    /**
     * Each call also flips the length mode, so which half of the list appears depends on the mode
     * left by the previous call or by the switch button.
     */
    public void setCandidateWordsData(ArrayList<CandidateWord> candidates) {
        this.candidates = candidates;
        toggleLengthMode();
    }

    public void setCandidateWordsClickListener(PopupKeyView.OnCandidateClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's constraints and always measures at exactly the keyboard size.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(screenSize[0], MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(screenSize[1], MeasureSpec.EXACTLY));
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.back) {
            dismissCandidates();
        } else if (viewId == R.id.switch_on) {
            toggleLengthMode();
        } else if (viewId == R.id.up_arrows) {
            // Scrolls by the grid's own height, one page of four rows, since each row is a quarter
            // of that height.
            binding.rightView.scrollBy(0, -binding.rightView.getHeight());
        } else if (viewId == R.id.down_arrows) {
            binding.rightView.scrollBy(0, binding.rightView.getHeight());
        }
    }

    @Override
    public void onConfigChanged(Map<String, Object> pData) {

    }

    @Override
    public void onHidden() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onShow() {

    }

    /**
     * Closes this panel first, then asks the toolbar, if present, to show its tips and candidates
     * again.
     */
    private void dismissCandidates() {
        KeyboardManager.getInstance().closePanel();
        ToolbarController toolbar = KeyboardManager.getInstance().getToolbar();
        if (toolbar != null) {
            toolbar.showTipsAndCandidates(true);
        }
    }

    /**
     * Flips the mode and its switch icon, filters, computes group sizes, then passes the filtered
     * list to the adapter; spanSizes is replaced before setData so the grid lays out the new items
     * with matching sizes. The first call, with currentMode at 0, picks single-character words.
     */
    private void toggleLengthMode() {
        currentMode = (currentMode == LENGTH_ONE) ? TYPE_SHORT : LENGTH_ONE;
        binding.switchOnImage.setImageResource(currentMode == TYPE_SHORT ? R.mipmap.kb_soft_key_fn_c_z_bg_nom : R.mipmap.kb_soft_key_fn_z_c_bg_nom);
        ArrayList<CandidateWord> filteredCandidates = filterByLength(currentMode);
        spanSizes = computeSpanSizes(filteredCandidates);
        adapter.setData(filteredCandidates);
    }

    /**
     * Keeps single-character words for LENGTH_ONE and words longer than one character for
     * TYPE_SHORT; empty words are dropped in both modes. It iterates the list from
     * setCandidateWordsData, so that list must be set first.
     */
    private ArrayList<CandidateWord> filterByLength(int length) {
        ArrayList<CandidateWord> filteredList = new ArrayList<>();

        for (CandidateWord candidate : candidates) {
            String word = candidate.getWord();
            if (StringUtils.isNotEmpty(word) && word.length() == 1 && length == LENGTH_ONE) {
                filteredList.add(candidate);
            }
            if (StringUtils.isNotEmpty(word) && word.length() > 1 && length == TYPE_SHORT) {
                filteredList.add(candidate);
            }
        }

        return filteredList;
    }

    /**
     * Greedily assigns group sizes from the front: at each position it tries four words of one
     * character, then two words of up to four characters, then one word of any length, and writes
     * n into every member of the first group that fits. Words of lengths 2, 3, 7 give 2, 2, 1: the
     * first two pair up, then the 7-character word fills a row alone.
     */
    private int[] computeSpanSizes(ArrayList<CandidateWord> data) {
        int size = ListUtils.size(data);
        int[] spanSizes = new int[size];

        int[][] rule = {
                {TYPE_LONG /* n */, 1 /* maxLength */},
                {TYPE_MEDIUM /* n */, 4 /* maxLength */},
                {LENGTH_ANY /* n */, Integer.MAX_VALUE /* maxLength */}
        };

        int i = 0;
        // Every word from filterByLength is non-empty, so the one-word rule fits wherever the
        // others fail and i advances on each pass.
        while (i < size) {
            for (int[] ints : rule) {
                int n = ints[0];
                int end = i + n;
                if (canFormGroup(data, i, end, n, ints[1])) {
                    for (int j = i; j < end; j++) {
                        spanSizes[j] = n;
                    }
                    i = end;
                    break;
                }
            }
        }

        return spanSizes;
    }

    private void sendKeyCode(int code) {
        // The event is delivered only when both it and the manager's result listener are non-null.
        KeyboardResult event = KeyboardResult.create(1, code);
        KeyboardResultListener listener = KeyboardManager.getInstance().getResultListener();
        if (listener != null && event != null) {
            listener.onResult(event);
        }
    }

    /**
     * Binds candidate words into plain TextView rows; taps reach the item click listener set in
     * setupRecycler.
     */
    public static class CandidateWordsAdapter extends BaseAdapter<CandidateWord, CandidateWordsAdapter.CandidateViewHolder> {

        @Override
        public CandidateViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
            return CandidateViewHolder.create(parent);
        }

        @Override
        public void onBindItem(CandidateViewHolder holder, CandidateWord item, int position) {
            holder.bindWord(item);
        }

        public static class CandidateViewHolder extends BaseViewHolder {
            private TextView textView;

            public CandidateViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView;
            }

            public static CandidateViewHolder create(ViewGroup parent) {
                // Each row is a quarter of the grid's measured height, so a 400 px grid gives 100
                // px rows and shows four at a time.
                int height = parent.getMeasuredHeight() / 4;
                TextView textView = (TextView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.candidate_words_item_view, parent, false);
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                return new CandidateViewHolder(textView);
            }

            public void bindWord(CandidateWord candidate) {
                textView.setText(candidate.getWord());
            }
        }
    }

}
