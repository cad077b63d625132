/*
 * Dropdown selector: a horizontal title row with an arrow that, when tapped, shows a popup list
 * and records the item the user picks. initView inflates the title row and toggles expansion on
 * each click, keeping the expanded state as a Boolean in the view's tag. setData builds the popup
 * rows once, labelling them with textFormatter and marking the selectIndex row as chosen. An item
 * click updates the selected row and data, notifies itemClickListener, and collapses through
 * setExpanded, which also rotates the arrow and calls toggleListener.
 */
package app.keyboard.widget.select;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velnofen.common.R;

import java.util.ArrayList;

import app.util3.ListUtils;
import ui.dialog.DropdownPopup;
import app.util.AnimationHelper;

public class SelectView<Data> extends LinearLayout {
    public DropdownPopup popupWindow;
    public TextView selectedItemView;
    public TextView titleView;
    public ImageView arrowView;
    /**
     * Row marked selected when the popup is built; changing it later does not affect an existing
     * popup, and an out-of-range value leaves no row selected and selectedData null.
     */
    public int selectIndex;
    public Data selectedData;
    public ItemClickListener itemClickListener;
    public ToggleListener toggleListener;
    public int currentIndex = 0;
    // Default formatter shows an empty label until one is set
    public TextFormatter textFormatter = new TextFormatter() {
        @Override
        public String format(Object o) {
            return "";
        }
    };
    public View anchorView;

    /**
     * When false, picking an item leaves the title showing whatever setTitle last set.
     */
    public boolean updateTitleOnSelect = true;

    public SelectView(Context context) {
        super(context);
        initView(getContext(), null);
    }

    public void setData(ArrayList<Data> data) {
        buildPopup(data);
    }

    // Rotates the arrow and shows or hides the dropdown; the expanded state is kept in the view's tag
    public void setExpanded(boolean expanded) {
        setTag(expanded);
        AnimationHelper.getInstance().rotateView(arrowView, expanded ? 180f : 0f);
        if (popupWindow != null) {
            if (expanded) {
                // The popup is anchored to anchorView when one was set, otherwise to this view
                // itself.
                popupWindow.show(anchorView == null ? this : anchorView, 0);
            } else {
                popupWindow.dismiss();
            }
        }
        // The toggle listener is notified even when no popup exists yet, for example before
        // setData.
        if (toggleListener != null) {
            toggleListener.onToggle(expanded);
        }
    }


    public void initView(Context context, @Nullable AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        inflate(context, R.layout.view_select_title, this);
        titleView = (TextView) findViewById(R.id.tv_title);
        arrowView = (ImageView) findViewById(R.id.iv_arrow);
        // Seeding the tag with false is required, because the click handler unboxes it and would
        // throw on the initial null.
        setTag(false);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean tag = (boolean) v.getTag();
                setExpanded(!tag);
            }
        });
    }

    // Builds the dropdown once; later calls keep the existing popup
    public void buildPopup(ArrayList<Data> list) {
        if (popupWindow == null) {
            LinearLayout popupView = new LinearLayout(getContext());
            popupView.setBackgroundResource(R.color.backgroundColor);
            popupView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            popupView.setOrientation(VERTICAL);
            LayoutInflater inflater = LayoutInflater.from(getContext());


            int size = ListUtils.size(list);
            for (int i = 0; i < size; i++) {
                currentIndex = i;
                final int index = i;
                Data data = list.get(i);
                TextView textView = (TextView) inflater.inflate(R.layout.select_title_item, popupView, false);
                String str = textFormatter.format(data);
                // Only the row whose index equals selectIndex starts selected, and its label also
                // becomes the title text.
                if (i == selectIndex) {
                    textView.setSelected(true);
                    selectedData = data;
                    selectedItemView = textView;
                    titleView.setText(str);
                }
                textView.setText(str);
                // The handler captures this row's data, index and label, all fixed at build time,
                // so a formatter set later does not relabel existing rows.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView textView = (TextView) v;
                        textView.setSelected(true);
                        if (selectedItemView != null) {
                            selectedItemView.setSelected(false);
                        }
                        selectedItemView = textView;
                        // The listener runs before selectedData is updated, so
                        // getCurrentSelectData inside the callback still returns the previous
                        // choice.
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(data, index);
                        }
                        selectedData = data;
                        if (updateTitleOnSelect){
                            titleView.setText(str);
                        }
                        setExpanded(false);
                    }
                });
                popupView.addView(textView);
                // Dividers go only between rows: three items give three rows and two dividers,
                // five children in all.
                if (i < size - 1) {
                    popupView.addView(inflater.inflate(R.layout.divider, popupView, false));
                }
            }
            popupWindow = new DropdownPopup(getContext(), popupView);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Keeps the arrow, tag and toggle listener in step with the popup when it
                    // closes without an item click.
                    setExpanded(false);
                }
            });
        }
    }

    public SelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(getContext(), attrs);
    }


    public interface ItemClickListener<Data> {
        void onItemClick(Data data, int index);
    }

    public interface ToggleListener {
        void onToggle(boolean expanded);
    }

    public interface TextFormatter<Data> {
        String format(Data data);
    }

    /**
     * Null until a build has matched selectIndex or the user has picked a row.
     */
    public Data getCurrentSelectData() {
        return selectedData;
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Must be called before setData, because labels are formatted only once, when the rows are
     * built.
     */
    public void setOnSelectItemStr(TextFormatter textFormatter) {
        this.textFormatter = textFormatter;
    }

    public void setSelectIndexMenu(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public void setTitle(CharSequence str) {
        titleView.setText(str);
    }

    public void setToggleListener(ToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    public void setTitle(int res) {
        titleView.setText(res);
    }


}
