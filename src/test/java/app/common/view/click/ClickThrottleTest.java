package app.common.view.click;

import static org.junit.Assert.assertEquals;

import android.view.View;
import com.syvadex.lovechat.R;
import com.syvadex.lovechat.mine.activity.CustomerServiceActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ClickThrottleTest {
    @Test
    public void aSecondTapWithin800msIsDroppedAndOneAfterItPasses() {
        CustomerServiceActivity activity = Robolectric.buildActivity(CustomerServiceActivity.class).setup().get();
        View addWx = activity.findViewById(R.id.add_wx);

        addWx.performClick();
        addWx.performClick();
        assertEquals(1, ShadowToast.shownToastCount());

        long last = (Long) addWx.getTag(R.id.common_last_click_time);
        addWx.setTag(R.id.common_last_click_time, last - 801);
        addWx.performClick();
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
