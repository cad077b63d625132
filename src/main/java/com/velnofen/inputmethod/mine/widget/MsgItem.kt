/*
 * Compound row view that inflates its own layout into itself and shows a message's creation time
 * and text, filled through bindMessage.
 */
package com.velnofen.inputmethod.mine.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.mine.ui.binding.MsgItemBinding2
import app.util3.DateUtils2
import com.velnofen.inputmethod.mine.R
import com.velnofen.inputmethod.user.message.Mesage

open class MsgItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    var binding: MsgItemBinding2

    init {
        // Passing this as the root attaches the inflated children directly under this
        // LinearLayout.
        binding = MsgItemBinding2.bind(View.inflate(context, R.layout.item_msg, this))
        orientation = VERTICAL
    }

    /**
     * 显示消息的时间和内容
     *
     * @param msgData
     */
    fun bindMessage(msgData: Mesage) {
        // The pattern gives year-month-day and hour:minute, with no seconds.
        val date: String = DateUtils2.formatDate(msgData.createTime, "yyyy-MM-dd HH:mm")
        binding.dateText.text = date
        binding.contentText.text = msgData.content
    }
}
