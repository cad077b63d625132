package app.ui;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.build.PercentProgress;
import app.util3.SpanUtils;

@RunWith(RobolectricTestRunner.class)
public class UiLibraryTest {
    @Test
    public void percentLabelShowsZeroAndHundredOnlyWhenTrueIfAsked() {
        assertEquals("0%", new PercentProgress().formatProgress(0.004f));
        assertEquals("1%", new PercentProgress(true, false).formatProgress(0.004f));
        assertEquals("100%", new PercentProgress().formatProgress(0.996f));
        assertEquals("99%", new PercentProgress(false, true).formatProgress(0.996f));
    }

    @Test
    public void foregroundColourSpansTheWholeText() {
        Spanned text = (Spanned) SpanUtils.withForegroundColor("hello", 0xFFFF0000);
        ForegroundColorSpan span = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        assertEquals(0xFFFF0000, span.getForegroundColor());
        assertEquals(5, text.getSpanEnd(span));
    }
}
