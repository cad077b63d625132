package app.common.ui.mine.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.common.view.click.ClickThrottle
import app.keyboard.util.ViewClickHelper
import app.mine.ui.binding.MsgIconBinding
import app.vip.message.MessageStore

/**
 * The message icon of the mine page: a red dot while there are unread messages; a tap opens the
 * message centre and clears the dot.
 */
open class HttpRequest @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: MsgIconBinding = MsgIconBinding.inflate(LayoutInflater.from(context), this)

    init {
        ViewClickHelper.setThrottledClickListener(this, 800) {
            MessageStore.clearNewFlag()
            refresh()
            ClickThrottle.navigate("/mine/MessageActivity")
        }
    }

    fun refresh() {
        binding.dotImage.visibility = if (MessageStore.hasNewMessage()) View.VISIBLE else View.GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        refresh()
    }
}
