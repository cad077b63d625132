/*
 * Returns a spannable copy of the text with one span over [startIndex, endIndex), which must lie
 * within the text.
 */
package app.util3;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public class SpanUtils {

    public static CharSequence withAbsoluteSize(
			CharSequence cs,
			int colorResId,
            int startIndex,
            int endIndex) {

        SpannableString sp = new SpannableString(cs);
        // colorResId is used as the text size in dip, not as a color.
        AbsoluteSizeSpan ss = new AbsoluteSizeSpan(colorResId, true);

        sp.setSpan(ss, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    public static CharSequence withForegroundColor(String cs, int colorResId, int startIndex, int endIndex) {
        SpannableStringBuilder builder = new SpannableStringBuilder(cs);
        // colorResId goes straight into ForegroundColorSpan as a color value; nothing resolves it
        // as a resource.
        ForegroundColorSpan redSpan = new ForegroundColorSpan(colorResId);

        builder.setSpan(redSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static CharSequence withForegroundColor(String cs, int colorResId) {
        // Colors the whole string; a null cs throws on length().
        return withForegroundColor(cs, colorResId, 0, cs.length());
    }

}
