package com.velnofen.inputmethod.activity

import android.content.ContentValues
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.chat.ui.binding.EmoticonsDetailBinding
import app.main.base.activity.BaseActivity
import app.toast.ToastUtil
import app.ui.refresh.RetryHandler
import app.util3.ImageUtils
import com.bumptech.glide.Glide
import com.velnofen.inputmethod.service.CaseApi
import com.velnofen.inputmethod.service.EmojiDetail
import com.velnofen.inputmethod.service.EmoticonPicDetail
import emoji.ui.adapter.EmoticonPicAdapter
import lib.common.loading.state.ErrorState
import java.io.File

/** One emoji pack (extra "id"): its name and its pictures in a 4-column grid; the save button saves them to the pictures. */
open class EmoticonsDetailActivity : BaseActivity() {
    lateinit var binding: EmoticonsDetailBinding
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EmoticonsDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.pageBackIcon.setOnClickListener { finish() }
        binding.emojiList.layoutManager = GridLayoutManager(this, 4)
        binding.loadingView.setRetryHandler(object : RetryHandler {
            override fun doDataRetry() = load()
        })
        load()
    }

    private fun load() {
        binding.loadingView.visibility = View.VISIBLE
        binding.loadingView.setLoadingState()
        CaseApi.load<EmojiDetail>({ CaseApi.api.getEmojiDetail(intent.getStringExtra("id").orEmpty(), it) }) { detail ->
            if (isFinishing) return@load
            if (detail == null) {
                binding.loadingView.setErrorState(ErrorState(1, 0, ""))
                return@load
            }
            binding.loadingView.visibility = View.GONE
            binding.title.text = detail.title
            binding.emojiName.text = detail.descriptionDetail ?: detail.title
            binding.emojiList.adapter = EmoticonPicAdapter(detail.emoticons.orEmpty())
            binding.saveEmoji.setOnClickListener { save(detail.emoticons.orEmpty()) }
        }
    }

    private fun save(pictures: List<EmoticonPicDetail>) = Thread {
        val saved = pictures.count { runCatching { store(Glide.with(this).asFile().load(it.originalUrl).submit().get()) }.isSuccess }
        runOnUiThread { ToastUtil.show(this, if (saved == pictures.size) "表情包已保存到相册" else "${pictures.size - saved}张表情保存失败") }
    }.start()

    /** Copies a downloaded picture into MediaStore's images. */
    private fun store(file: File) {
        val type = ImageUtils.getImageType(file)
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "${file.nameWithoutExtension}.$type")
            put(MediaStore.Images.Media.MIME_TYPE, "image/$type")
        }
        contentResolver.openOutputStream(contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!)!!.use { out -> file.inputStream().use { it.copyTo(out) } }
    }
}
