/*
 * Runs a full-screen, non-cancellable three-step form: a gender choice, then an emotion-stage
 * grid, then an image grid, each stored through ToneManager. The step field holds the current
 * stage, and the throttled next-button listener advances it, inflating the matching ViewStub and
 * hiding the earlier section. On the third press it invokes onComplete and dismisses. In steps two
 * and three the next button is disabled and dimmed when nothing is stored yet, and tapping any
 * item enables it again.
 */
package app.onboarding.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.Checkable
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.GridLayoutManager
import app.base.widget.decoration.GridSpacingItemDecoration
import app.ime.common.util.DensityUtils
import app.keyboard.common.util.AppContextHolder
import app.keyboard.util.ViewClickHelper
import app.keyboard.stats.report.event.click.AnalyticsRegistry
import app.common.view.click.ClickThrottle
import app.onboarding.dialog.adapter.ImageAdapter
import app.onboarding.dialog.adapter.ItemClickListener
import app.main.feature.settings.adapter.EmotionAdapter as StageAdapter
import app.ui.viewbinding.DialogUserInfoBinding
import app.ui.viewbinding.EmotionSelectorBinding
import app.ui.viewbinding.ToneSelectorBinding
import com.velnofen.inputmethod.user.R

class UserInfoDialog(
    context: Context,
    val onComplete: () -> Unit
) : AppCompatDialog(context, R.style.DialogThemeDefalut) {

    /**
     * Inflated on the first access of binding, which happens in setupViews during onCreate, so no
     * view is built before the dialog is created.
     */
    private val bindingLazy = lazy { DialogUserInfoBinding.inflate(layoutInflater) }
    private var stageAdapter: StageAdapter? = null
    private var imageAdapter: ImageAdapter? = null
    private var optionsBinding: ToneSelectorBinding? = null
    private var stageBinding: EmotionSelectorBinding? = null

    private val binding get() = bindingLazy.value

    /**
     * 1 is gender, 2 is emotion stage, 3 is image. Only ThrottledClickListener changes it, one
     * step at a time, and any value other than 1 or 2 completes the dialog.
     */
    private var step = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false) // 禁止用户取消对话框
        setupViews()
    }

    /**
     * Skips the super call when the dialog is not showing, so a repeated or early dismiss does
     * nothing.
     */
    override fun dismiss() {
        if (isShowing && context != null) {
            super.dismiss()
        }
    }

    /**
     * The window attributes are set after super.setContentView. This makes the dialog fill the
     * screen with a 0.7 dim and no decor padding, and turns off cancelling by back key or outside
     * touch.
     */
    override fun setContentView(view: View) {
        super.setContentView(view)
        window?.apply {
            attributes.dimAmount = 0.7f // 设置背景变暗程度
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT // 设置弹窗宽度
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT // 设置弹窗高度
            decorView.setPadding(0, 0, 0, 0) // 去除默认内边距
            setAttributes(attributes)
            setCancelable(false) // 禁止返回键取消弹窗
            setCanceledOnTouchOutside(false) // 禁止点击外部取消弹窗
        }
    }

    private fun setupViews() {
        setContentView(binding.root)
        // Brings the gender views in line with the stored value before any click, so an earlier
        // choice is shown.
        refreshGender()

        binding.layoutGender.layoutMale.setOnClickListener {
            ToneManager.setGender(1)
            refreshGender()
        }

        binding.layoutGender.layoutFemale.setOnClickListener {
            ToneManager.setGender(0)
            refreshGender()
        }


        // The listener reads and writes this dialog's step, so every next press goes through the
        // same 800 ms throttle.
        binding.tvNext.setOnClickListener(ThrottledClickListener(binding.tvNext, 800L, this))
    }

    private fun showImageStep() {
        // Calls inflate() each time this runs; the step sequence calls it only once, on the move
        // from step 2 to step 3.
        optionsBinding = ToneSelectorBinding.bind(binding.toneStub.inflate())
        if (TextUtils.isEmpty(ToneManager.getUserTone())) {
            binding.tvNext.isEnabled = false
            binding.tvNext.alpha = 0.6f
        }

        binding.tvTitle.text = "我期待的形象"
        binding.tvNext.text = "完成（3/3）"

        // The adapter is built once. Its click handler stores the tone, marks it selected and
        // enables the next button.
        if (imageAdapter == null) {
            imageAdapter = ImageAdapter().apply {
                setItemClickListener(object : ItemClickListener<String> {
                    override fun onItemClick(
                        item: String,
                        position: Int
                    ) {
                        ToneManager.setUserTone(item)
                        imageAdapter?.select(item)
                        binding.tvNext.isEnabled = true
                        binding.tvNext.alpha = 1f
                    }
                })
            }
        }

        val layoutManager = GridLayoutManager(context, 3)

        optionsBinding?.toneList?.addItemDecoration(
            GridSpacingItemDecoration(3, DensityUtils.dpToPx(
                AppContextHolder.context, 10f), false))
        optionsBinding?.toneList?.layoutManager = layoutManager

        optionsBinding?.toneList?.adapter = imageAdapter
    }

    private fun refreshGender() {
        // The two branches mirror each other: in each option exactly one of its layer and checked
        // views is visible, and the two options are in opposite states.
        if (ToneManager.isMale()) {
            binding.layoutGender.ivLayer.visibility = View.VISIBLE
            binding.layoutGender.ivChecked.visibility = View.GONE
            binding.layoutGender.ivLayerFemale.visibility = View.GONE
            binding.layoutGender.ivCheckedFemale.visibility = View.VISIBLE
        } else {
            binding.layoutGender.ivLayer.visibility = View.GONE
            binding.layoutGender.ivChecked.visibility = View.VISIBLE
            binding.layoutGender.ivLayerFemale.visibility = View.VISIBLE
            binding.layoutGender.ivCheckedFemale.visibility = View.GONE
        }
    }

    private fun setupStageStep() {
        stageBinding = EmotionSelectorBinding.bind(binding.emotionStub.inflate())
        // When no emotion is stored the button is disabled and dimmed; otherwise its current state
        // is kept.
        if (TextUtils.isEmpty(ToneManager.getUserEmotion())) {
            binding.tvNext.isEnabled = false
            binding.tvNext.alpha = 0.6f
        }

        binding.tvTitle.text = "请选择和TA的感情阶段"
        binding.tvNext.text = "下一步（2/3）"

        if (stageAdapter == null) {
            stageAdapter = StageAdapter().apply {

                setOnItemClickListener(object : ItemClickListener<String> {
                    override fun onItemClick(
                        item: String,
                        position: Int
                    ) {
                        ToneManager.setUserEmotion(item)
                        stageAdapter?.selectEmotion(item)
                        binding.tvNext.isEnabled = true
                        binding.tvNext.alpha = 1f
                    }
                })

            }
        }


        val layoutManager = GridLayoutManager(context, 2)
        val spacingInPixels = DensityUtils.dpToPx(
            AppContextHolder.context, 10f
        )

        // Two columns with 10 dp spacing converted to pixels. The decoration is added each time
        // this runs, which the step sequence limits to once.
        stageBinding?.emotionList?.addItemDecoration(
            GridSpacingItemDecoration(2, spacingInPixels, false)
        )
        stageBinding?.emotionList?.layoutManager = layoutManager
        stageBinding?.emotionList?.adapter = stageAdapter
    }

    class ThrottledClickListener(
        private val targetView: View,
        private val intervalMillis: Long,
        private val dialog: UserInfoDialog
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            val currentTime = System.currentTimeMillis()
            val timeSinceLastClick = ClickThrottle.timeSinceLastClick(targetView, currentTime)

            // A Checkable target skips the interval check. Otherwise, for example, a press 500 ms
            // after an accepted one is dropped, since 500 is not above 800.
            if (timeSinceLastClick > intervalMillis || targetView is Checkable) {
                // Records the accepted click time on the view before the step changes.
                ViewClickHelper.markClicked(targetView, currentTime)

                if (dialog.step == 1) {
                    dialog.step = 2
                    dialog.binding.layoutGender.root.visibility = View.GONE
                    dialog.setupStageStep()
                } else if (dialog.step == 2) {
                    dialog.step = 3
                    dialog.binding.layoutGender.root.visibility = View.GONE
                    dialog.stageBinding?.root?.visibility = View.GONE

                    dialog.showImageStep()
                } else {
                    // onComplete runs before dismiss, so the callback runs while the dialog is
                    // still showing.
                    dialog.onComplete.invoke()
                    dialog.dismiss()
                }
                // Only accepted presses are reported to analytics; throttled ones are not.
                AnalyticsRegistry.trackClick(view)
            }
        }
    }
}
