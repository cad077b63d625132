package app.ime.common.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DensityUtilsTest {
    @Test
    @Config(qualifiers = "xxhdpi")
    public void dpAreScaledByTheDensityAndRounded() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(42, DensityUtils.dp2px(context, 14f));
        assertEquals(2, DensityUtils.dpToPx(context, 0.5f));
        assertEquals(0, DensityUtils.dp(context, 0f));
    }
}
