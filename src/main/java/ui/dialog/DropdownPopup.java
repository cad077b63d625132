/*
 * Shows a caller's view in a full-width, transparent popup below an anchor, wrapped in a layout
 * whose cover_view dismisses the popup when tapped. The constructor builds the content once, and
 * show and showDefault both lead to the overridden showAsDropDown. That override does nothing when
 * the context's Activity cannot be found or is finishing; on API 24 and above it first resizes the
 * popup to the screen height left below the anchor.
 */
package ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.velnofen.ui.R;

import app.util3.ContextUtils;

public class DropdownPopup extends PopupWindow {
    /**
     * Kept so the hosting Activity can be looked up each time the popup is shown.
     */
    private Context context;

    public static final int ALIGN_CENTER = 0;
    public static final int ALIGN_TOP = 1;
    public static final int ALIGN_START = 2;


    public DropdownPopup(Context context,View view) {
        super(context);
        this.context = context;
        initContent(context,view);
    }

    private void initContent(Context context, View view) {
        ViewGroup root = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.popwindow_content_view, null, false);
        View coverV = root.findViewById(R.id.cover_view);
        coverV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The caller's view is added after the inflated children, so it sits after cover_view in
        // the container.
        root.addView(view);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        // Lets the popup extend past the screen edges instead of being pushed back inside them.
        setClippingEnabled(false);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    private void showDropDown(View anchor, int xoff, int yoff, int mode) {
        showAsDropDown(anchor, xoff, yoff, mode);
    }

    public void show(View anchor, int mode) {
        showDropDown(anchor, 0, 0, mode);
    }
    public void showDefault(View anchor){
        // Default placement aligns the popup's start and top edges to the anchor, with no offset.
        show(anchor,(Gravity.START|Gravity.TOP));
    }
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        Activity activity = ContextUtils.getActivity(context);
        if(activity==null||activity.isFinishing()){
            return;
        }
        // Any failure while measuring is swallowed so the popup still shows, keeping its previous
        // height.
        try {
            // On API 24+ the popup fills the screen space below the anchor
            if (Build.VERSION.SDK_INT >= 24) {
                Rect rect = new Rect();
                anchor.getGlobalVisibleRect(rect);
                // Example: a 2400 px tall display with the anchor's visible bottom at 600 gives a
                // 1800 px popup.
                int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
                setHeight(h);
            }
        } catch (Exception e) {

        }


        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }
}
