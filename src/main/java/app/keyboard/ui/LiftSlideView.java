package app.keyboard.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velnofen.inputmethod.keyboard.R;

/**
 * Vertical, scrollable column of symbols beside a 9-key matrix; a tap reports the symbol.
 */
public class LiftSlideView extends ScrollView {

    public interface OnItemClickListener {
        void onItemClick(int index, String text);
    }

    private final LinearLayout itemsLayout;
    private OnItemClickListener itemClickListener;

    public LiftSlideView(Context context) {
        this(context, null);
    }

    public LiftSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setBackgroundResource(R.drawable.kb_key_fn_bg);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        addView(itemsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setDataList(String[] items) {
        itemsLayout.removeAllViews();
        if (items == null) {
            return;
        }
        int itemHeight = getResources().getDimensionPixelSize(R.dimen.kb_lift_slide_item_height);
        for (int i = 0; i < items.length; i++) {
            final int index = i;
            final String text = items[i];
            TextView item = new TextView(getContext());
            item.setText(text);
            item.setGravity(Gravity.CENTER);
            item.setTextColor(getResources().getColor(R.color.kb_key_general_text_color));
            item.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.kb_key_general_text_size));
            item.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(index, text);
                }
            });
            itemsLayout.addView(item, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
        }
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }
}
