package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import app.keyboard.stats.StatisticsReporter;
import com.syvadex.lovechat.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class CourseTabTest {

    @Test
    public void theCourseTabShowsTheCoursePageAndTracksSelection() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        CourseTab tab = new CourseTab();
        CourseView view = (CourseView) tab.getContentView(home);
        home.setContentView(view);
        ShadowLooper.idleMainLooper();

        com.tencent.smtt.sdk.WebView x5 = view.findViewById(R.id.v_webview);
        ShadowWebView web = shadowOf((WebView) x5.getView());
        assertEquals("https://h5.service-a.example/course.html", web.getLastLoadedUrl());

        tab.onTabResume();
        tab.onTabSelected();
        assertNotNull(StatisticsReporter.INSTANCE.getPageParams().get(String.valueOf(R.id.main_bottom_bar_item_course)));

        assertFalse(tab.handleBack());
        web.pushEntryToHistory("https://h5.service-a.example/course.html");
        web.pushEntryToHistory("https://h5.service-a.example/lesson1.html");
        assertTrue(tab.handleBack());
        assertEquals(1, web.getGoBackInvocations());

        tab.onTabDestroy();
        assertTrue(web.getLastEvaluatedJavascript().contains("window.onDestroy()"));
    }
}
