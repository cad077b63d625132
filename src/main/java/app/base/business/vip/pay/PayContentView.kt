package app.base.business.vip.pay

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.velnofen.inputmethod.vip.R

/** Body of the trial-subscription bottom sheet: first price, then the renewal price and date. */
class PayContentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface PayContentListener {
        fun onConfirm()
        fun close()
    }

    private var listener: PayContentListener? = null
    private val loading: View
    private val content: TextView

    init {
        View.inflate(context, R.layout.view_pay_content, this)
        loading = findViewById(R.id.pb_loading)
        content = findViewById(R.id.tv_pay_content)
        findViewById<View>(R.id.tv_confirm).setOnClickListener { listener?.onConfirm() }
        findViewById<View>(R.id.iv_close).setOnClickListener { listener?.close() }
    }

    fun setListener(listener: PayContentListener) {
        this.listener = listener
    }

    fun showLoading() {
        loading.visibility = VISIBLE
        content.visibility = GONE
    }

    fun startSubscribe(firstPrice: String, executeTime: String?, price: String?) {
        content.text = "首期¥$firstPrice，${executeTime.orEmpty()}后按¥${price.orEmpty()}自动续费"
        loading.visibility = GONE
        content.visibility = VISIBLE
    }
}
