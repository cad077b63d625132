/*
 * Shows stored messages in a vertical list, or an empty-state image and text when there are none;
 * onCreate sets the layout and title, then loads once through loadMessages.
 */
package app.settings.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ime.base.ui.BaseActivity2
import app.vip.message.MessageStore
import app.ime.mine.ui.adapter.MessageAdapter
import app.mine.ui.binding.MessageBinding

open class MessageActivity : BaseActivity2() {
    private lateinit var binding: MessageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MessageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setTitle("消息中心")
        loadMessages()
    }

    fun loadMessages() {
        val list = MessageStore.loadMessages()
        // A null result and an empty list are handled alike: only the empty-state views are shown.
        if (list.isNullOrEmpty()) {
            binding.emptyImage.visibility = View.VISIBLE
            binding.emptyText.visibility = View.VISIBLE
            binding.messageList.visibility = View.GONE
        } else {
            binding.emptyImage.visibility = View.GONE
            binding.emptyText.visibility = View.GONE
            binding.messageList.visibility = View.VISIBLE
            // Each non-empty load installs a fresh layout manager and adapter, so calling
            // loadMessages again replaces the list rather than adding to it.
            binding.messageList.layoutManager = LinearLayoutManager(this)
            binding.messageList.adapter = MessageAdapter(list)
        }
    }
}
