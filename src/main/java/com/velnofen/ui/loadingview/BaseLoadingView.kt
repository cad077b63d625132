package com.velnofen.ui.loadingview

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.net.http.HttpRequest
import app.ui.refresh.LoadingStateView
import app.ui.refresh.RetryHandler
import app.ui.viewbinding.WebLoadErrorBinding
import com.syvadex.lovechat.R
import lib.common.loading.state.ErrorState

/**
 * Placeholder over a page's content: a spinner while loading, or the error view (message, reload,
 * and a back button when the error state asks for one). Reload asks the retry handler. Also the
 * data views' placeholder (LoadingStateView).
 */
open class BaseLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LoadingStateView {

    private val loading: View = LayoutInflater.from(context).inflate(R.layout.view_base_loading, this, false)
    private val error = WebLoadErrorBinding.inflate(LayoutInflater.from(context), this, false)
    private var retryHandler: RetryHandler? = null

    init {
        addView(loading)
        addView(error.root)
        error.root.visibility = View.GONE
        error.reloadText.setOnClickListener {
            setLoadingState()
            retryHandler?.doDataRetry()
        }
        error.backButton.setOnClickListener { (context as? Activity)?.onBackPressed() }
    }

    override fun setRetryHandler(handler: RetryHandler?) {
        retryHandler = handler
    }

    override fun setLoadingState() {
        loading.visibility = View.VISIBLE
        error.root.visibility = View.GONE
    }

    override fun setErrorState(error: HttpRequest.DataError) = setErrorState(ErrorState(error.code, 0, error.message.orEmpty()))

    fun setErrorState(state: ErrorState) {
        loading.visibility = View.GONE
        error.root.visibility = View.VISIBLE
        error.titleText.text = state.msg.ifEmpty { context.getString(R.string.web_load_error) }
        error.backButton.visibility = if (state.viewId == -1) View.VISIBLE else View.GONE
    }
}
