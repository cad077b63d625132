package app.core.search.page

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.model2.ChatResponse
import app.chat.request.ChatCallback
import app.chat.request.ChatRepository
import app.chat.ui.binding2.ChatChildBinding
import app.chat.ui.binding2.ChatInfoBinding
import app.chat.ui.binding2.LoveChatChildInfoBinding
import app.chat.ui.binding2.LoveChatExpertBinding
import app.onboarding.dialog.ToneManager
import app.onboarding.dialog.ToneSelectorDialog
import app.onboarding.dialog.UserInfoDialog
import app.toast.ToastUtil
import com.velnofen.lovechat.R

/**
 * The "对话回复" tab: first the expert's AI reply to the query in the user's tone (the tone can be
 * switched here), then the found talks, each line with a copy button.
 */
class ReplyPage(context: Context) : FrameLayout(context) {
    private val binding = ChatChildBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter = ReplyAdapter()
    private var query = ""

    init {
        binding.chatList.layoutManager = LinearLayoutManager(context)
        binding.chatList.adapter = adapter
    }

    fun updateSearch(result: ChatResponse, query: String) {
        adapter.talks = result.talks.orEmpty()
        if (query != this.query) {
            this.query = query
            askExpert()
        }
        adapter.notifyDataSetChanged()
    }

    fun reset() {
        query = ""
        adapter.talks = emptyList()
        adapter.expert = ""
        adapter.notifyDataSetChanged()
    }

    fun onToneChanged() {
        askExpert()
        adapter.notifyDataSetChanged()
    }

    private fun askExpert() {
        if (query.isEmpty()) return
        adapter.expert = ""
        val asked = query
        ChatRepository.sendChat(ToneManager.getUserTone(), asked, object : ChatCallback {
            override fun onResult(result: String) {
                if (asked != query) return
                adapter.expert = result
                adapter.notifyItemChanged(0)
            }

            override fun onError() {
                if (asked != query) return
                adapter.expert = context.getString(R.string.chat_expert_failed)
                adapter.notifyItemChanged(0)
            }
        })
    }

    private fun copy(text: CharSequence) {
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText("reply", text))
        ToastUtil.show(context, context.getString(R.string.chat_copied))
    }

    private inner class ReplyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var talks: List<ChatResponse.TalkItem> = emptyList()
        var expert = ""

        override fun getItemViewType(position: Int) = if (position == 0) 0 else 1

        override fun getItemCount() = 1 + talks.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == 0) ExpertHolder(LoveChatExpertBinding.inflate(inflater, parent, false))
            else TalkHolder(ChatInfoBinding.inflate(inflater, parent, false))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ExpertHolder) holder.bind() else (holder as TalkHolder).bind(talks[position - 1])
        }
    }

    private inner class ExpertHolder(val b: LoveChatExpertBinding) : RecyclerView.ViewHolder(b.root) {
        fun bind() {
            val tone = ToneManager.getSelectedTone()
            b.toneDesc.text = tone?.label ?: ToneManager.getUserTone()
            tone?.let { b.toneIcon.setImageResource(it.iconRes) }
            b.expertResult.text = adapter.expert.ifEmpty { context.getString(R.string.chat_expert_waiting) }
            // With no relationship stage yet, the whole persona is set up first (gender, stage, tone).
            b.toneSelectLayout.setOnClickListener {
                if (ToneManager.getUserEmotion().isEmpty()) UserInfoDialog(context) { onToneChanged() }.show()
                else ToneSelectorDialog(context) {}.show()
            }
            b.copyIcon.setOnClickListener { if (adapter.expert.isNotEmpty()) copy(adapter.expert) }
        }
    }

    private inner class TalkHolder(val b: ChatInfoBinding) : RecyclerView.ViewHolder(b.root) {
        fun bind(talk: ChatResponse.TalkItem) {
            b.titleText.text = talk.title
            b.callbackInfoLayout.removeAllViews()
            for (line in talk.contents) {
                val row = LoveChatChildInfoBinding.inflate(LayoutInflater.from(context), b.callbackInfoLayout, true)
                row.titleText.text = line.content
                row.headerIcon.setImageResource(if (line.gender == ToneManager.GENDER_MALE) R.drawable.chat_head_male else R.drawable.chat_head_female)
                row.copyButton.setOnClickListener { copy(line.content) }
            }
        }
    }
}
