/*
 * Builds the home screen: it inflates a layout holding a tab strip, a view pager, a pointing-hand
 * animation and an input-method setup bar. The pager is filled from a three-title adapter, and the
 * tab strip is bound to it. When a page is selected, the matching tab is enlarged and bolded and a
 * show event is reported. A request from the skin page plays a sound and a looping hand animation.
 * That animation is hidden by a timer, by any touch, or by an outside call.
 */
package app.home.ui

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import app.home.tabs.TabPageProvider
import app.home.ui.skin.SkinView
import app.keyboard.stats.StatisticsReporter
import app.ui.viewbinding2.ViewHomeBinding
import app.util.AnimationHelper
import app.util.sound.SoundPlayer
import app.util3.TaskUtils
import app.util3.ViewUtils
import com.velnofen.inputmethod.home.R
import com.ogaclejapan.smarttablayout.SmartTabLayout
import keyboard.popup.ImeChecker

class AccessibilitySettings @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Scale the highlighted tab grows to; a tab that loses the highlight animates back to 1.
     */
    private val selectedScale = 1.6f
    private lateinit var binding: ViewHomeBinding
    var skinView: SkinView? = null
    /**
     * Tab currently enlarged; highlightTab shrinks it first, so only one tab is enlarged at a
     * time.
     */
    private var selectedTab: View? = null
    /**
     * Pending hide task for the hand animation, kept so a new trigger can cancel the old timer
     * before posting its own.
     */
    var cancelAnimAction: Runnable? = null

    init {
        initView()
    }

    private fun initView() {
        binding = ViewHomeBinding.bind(inflate(context, R.layout.view_home, this))
        run {
            skinView = SkinView(context)
            // Each request restarts the sequence. Without removing the old runnable, a timer from
            // an earlier request could hide an animation that has just been restarted.
            skinView!!.setOnNeedImeSetListener {
                SoundPlayer.AppStatsTracker.play(context, R.raw.home_ime_set, 1, 0)
                binding.animPoint.visibility = VISIBLE
                if (cancelAnimAction != null) {
                    binding.animPoint.removeCallbacks(cancelAnimAction)
                }
                cancelAnimAction = Runnable {
                    binding.animPoint.visibility = GONE
                    binding.animPoint.stop()
                }
                // The looping setup is posted to the view's queue, so it runs after the visibility
                // change in this handler.
                binding.animPoint.post {
                    // loop the hand animation until it is cancelled
                    binding.animPoint.repeatCount = -1
                    binding.animPoint.path = "assets://anim_home_ime_hand.pag"
                    binding.animPoint.play()
                }
                // With no touch or hideAnimation call in between, the animation is hidden and
                // stopped 6800 ms after the request.
                binding.animPoint.postDelayed(cancelAnimAction, 6800L)
            }
        }
        setupViewPager()
    }

    private fun setupViewPager() {
        val titles = arrayOf(
            "皮肤", "趣聊", "常用语"
        )
        val adapter = object : TabPageProvider() {
            override fun getView(context: Context, position: Int): View? {
                when (position) {
                    0 -> return skinView
                }
                return skinView
            }

            override fun getCount(): Int {
                return titles.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return titles[position]
            }
        }
        // The adapter must be set before setViewPager, because the tab strip builds its tabs from
        // the adapter's count and titles.
        binding.viewPager.adapter = adapter
        // The listener goes on the tab strip rather than the pager, so every selection both
        // restyles the tab and reports the page.
        binding.layTab.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                highlightTab(binding.layTab, position)
                when (position) {
                    0 -> {
                        StatisticsReporter.reportShow("HomePage_Show", "Skin")
                    }

                    1 -> {
                        StatisticsReporter.reportShow("HomePage_Show", "Words")
                    }

                    2 -> {
                        StatisticsReporter.reportShow("HomePage_Show", "Fun_talk")
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        binding.layTab.setViewPager(binding.viewPager)
        // The first page is reported here because no selection event has fired yet.
        StatisticsReporter.reportShow("HomePage_Show", "Skin")
        setCurrentPage(0)
    }

    /**
     * Tabs not laid out yet have width and height 0, so their measured size is used instead. The
     * pivot is the centre: a width of 120 gives a pivot x of 60.
     */
    private fun highlightTab(tabLayout: SmartTabLayout, position: Int) {
        if (selectedTab != null) {
            val w = if (selectedTab!!.width > 0) selectedTab!!.width else ViewUtils.measureWidth(selectedTab!!)
            val h = if (selectedTab!!.height > 0) selectedTab!!.height else ViewUtils.measureHeight(selectedTab!!)
            val tv = ViewUtils.findChildById<TextView>(selectedTab!!, R.id.tab_title)
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            AnimationHelper.getInstance()
                .startScale(selectedTab!!, (w shr 1).toFloat(), (h shr 1).toFloat(), selectedTab!!.scaleX, selectedTab!!.scaleY, 1f, 1f)
        }
        // If getTabAt returns null, no tab stays enlarged until the next selection.
        selectedTab = tabLayout.getTabAt(position)
        if (selectedTab != null) {
            val w = if (selectedTab!!.width > 0) selectedTab!!.width else ViewUtils.measureWidth(selectedTab!!)
            val h = if (selectedTab!!.height > 0) selectedTab!!.height else ViewUtils.measureHeight(selectedTab!!)
            val tv = ViewUtils.findChildById<TextView>(selectedTab!!, R.id.tab_title)
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            AnimationHelper.getInstance().startScale(
                selectedTab!!,
                (w shr 1).toFloat(),
                (h shr 1).toFloat(),
                selectedTab!!.scaleX,
                selectedTab!!.scaleY,
                selectedScale,
                selectedScale
            )
        }
    }

    fun setCurrentPage(page: Int) {
        val pageCount = binding.viewPager.adapter!!.count
        // Pages at or past the adapter count are ignored; with three titles, setCurrentPage(3)
        // does nothing.
        if (page < pageCount) {
            binding.viewPager.selectPage(page)
            // The highlight runs on the main thread 300 ms after the page is selected.
            TaskUtils.postMainDelayed({ highlightTab(binding.layTab, page) }, 300)
        }
    }

    /**
     * Any touch inside this layout hides the animation. The event is still dispatched normally,
     * and the posted hide task stays queued.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        //有动画就消失
        if (binding.animPoint.getVisibility() == VISIBLE) {
            binding.animPoint.visibility = GONE
            binding.animPoint.stop()
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Also stops every sound started through SoundPlayer.AppStatsTracker, including the one played
     * on an input-method request.
     */
    fun hideAnimation() {
        SoundPlayer.AppStatsTracker.stopAll()
        binding.animPoint.setVisibility(GONE)
        binding.animPoint.stop()
    }

    fun updateImeBar() {
        if (ImeChecker.isImeEnabled(context)) {
            binding.imeSettingBar.visibility = GONE
        } else {
            // The show event is reported only when the bar changes from hidden to visible, so
            // repeated calls while it is already showing report nothing.
            if (binding.imeSettingBar.visibility != VISIBLE) {
                binding.imeSettingBar.visibility = VISIBLE
                StatisticsReporter.reportShow("Home", "Bottom popup")
            }
        }
    }

    fun refreshSkin() {
        // Does nothing if skinView is null.
        if (skinView != null) skinView!!.refresh()
    }
}
