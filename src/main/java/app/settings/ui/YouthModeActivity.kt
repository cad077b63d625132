/*
 * Lets the user switch a youth mode flag stored under YOUTH_MODE_STATE_KEY. updateViews reads the
 * stored flag, sets the switch icon, sample image and description to match it, and returns the
 * flag, which onCreate keeps in openState. A tap on the switch that passes the throttle opens a
 * confirmation dialog. Only the dialog's OK button flips openState, saves it and refreshes the
 * views.
 */
package app.settings.ui

import android.os.Bundle
import android.view.View
import android.widget.Checkable
import app.common.view.click.ClickThrottle
import app.ime.base.ui.BaseActivity2
import app.keyboard.stats.report.event.click.AnalyticsRegistry
import app.mine.ui.binding.YouthSettingBinding
import app.util2.MmkvStore as PrefsHelper
import app.keyboard.util.ViewClickHelper
import ui.dialog.MessageDialog
import app.toast.ToastUtil
import com.velnofen.inputmethod.mine.R

open class YouthModeActivity : BaseActivity2() {
    private lateinit var binding: YouthSettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = YouthSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle("青年模式")
        // openState is a local var captured by both click listeners, so it has to match the stored
        // flag; it starts from the stored value, which is false when nothing has been saved.
        var openState = updateViews()

        val switchImage = binding.switchImage
        switchImage.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                // Ignore repeated clicks on the switch within 800 ms
                if (ClickThrottle.elapsedSinceLastClick(switchImage, currentTimeMillis) > 800L || switchImage is Checkable) {
                    ViewClickHelper.setLastClickTime(switchImage, currentTimeMillis)
                    var messageTitle = "关闭青年模式后，将开启语音点读、语音播报功能"
                    // The dialog text describes what the pending change will do, so it is picked
                    // from the state about to be left.
                    if (!openState) {
                        messageTitle = "开启青年模式后，将关闭语音点读、语音播报功能"
                    }
                    MessageDialog.create(this@YouthModeActivity).setTitleText(messageTitle)
                        .setCancelTextValue("取消")
                        .setOkText("确认")
                        .setOkListener(object : View.OnClickListener{
                            override fun onClick(v: View) {
                                openState = !openState
                                // The flag is saved before updateViews runs because updateViews
                                // reads it back from storage, not from openState.
                                PrefsHelper.put(YOUTH_MODE_STATE_KEY,openState)
                                updateViews()
                                if (openState) {
                                    ToastUtil.show(this@YouthModeActivity, "已开启青年模式")
                                } else {
                                    ToastUtil.show(this@YouthModeActivity, "已关闭青年模式")
                                }
                            }
                        }).setCancelableDialog(false).show()
                    // The click is reported as soon as the dialog is shown, whether or not the
                    // user confirms.
                    val analyticsRegistry = AnalyticsRegistry.YOUTH_MODE_CLICK
                    analyticsRegistry.trackClick(v)
                }
            }
        })
    }

    private fun updateViews() : Boolean {
        val openState = PrefsHelper.getBoolean(YOUTH_MODE_STATE_KEY, false)
        if (openState) {
            binding.switchImage.setImageResource(R.mipmap.ic_youth_open)
            binding.sampleImage.setImageResource(R.mipmap.img_input_method_youth_open)
            binding.descText.text = "关闭青年模式后，将开启语音点读、语音播报功能"
        } else {
            binding.switchImage.setImageResource(R.mipmap.ic_youth_close)
            binding.sampleImage.setImageResource(R.mipmap.img_input_method_youth_close)
            binding.descText.text = "开启青年模式后，将关闭语音点读、语音播报功能"
        }
        return openState
    }

    companion object {
        /**
         * Public constant, so code outside this activity can name the same stored entry.
         */
        public const val YOUTH_MODE_STATE_KEY: String = "key_youth_mode_state"

    }
}
