package app.keyboard.stats;

import static org.junit.Assert.assertEquals;

import android.view.View;
import app.keyboard.stats.report.event.click.AnalyticsRegistry;
import com.xm.xmlog.XMLogManager;
import com.xm.xmlog.bean.XMActivityBean;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import qewE.eQqwqww.qWEQEeQW.course.stats.CourseStats;

@RunWith(RobolectricTestRunner.class)
public class ClickAnalyticsTest {
    @Test
    public void aClickOnARegisteredViewIsLoggedWithItsIdsAndOthersAreNot() {
        int before = XMLogManager.getInstance().getReportedLogs().size();
        View other = new View(RuntimeEnvironment.getApplication());
        other.setId(View.generateViewId());
        AnalyticsRegistry.trackClick(other);
        assertEquals(before, XMLogManager.getInstance().getReportedLogs().size());

        CourseStats.INSTANCE.trackClick();
        View tab = new View(RuntimeEnvironment.getApplication());
        tab.setId(com.velnofen.inputmethod.course.R.id.main_bottom_bar_item_course);
        AnalyticsRegistry.trackClick(tab);

        List<XMActivityBean> logs = XMLogManager.getInstance().getReportedLogs();
        assertEquals(before + 1, logs.size());
        XMActivityBean bean = logs.get(logs.size() - 1);
        assertEquals("Navigation_Click", bean.actid);
        assertEquals("Course", bean.subactid);
        assertEquals("click", bean.type);
    }
}
