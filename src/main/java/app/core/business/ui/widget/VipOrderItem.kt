package app.core.business.ui.widget

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.config.model.CommodityInfo
import app.user.session.UserManager
import app.util3.NumberParser

/** One of the three VIP commodities on the purchase page (VipPay.orderList). */
class VipOrderItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var goods: CommodityInfo? = null
        private set
    val commodities: CommodityInfo? get() = goods

    private val nameText = TextView(context)
    private val priceView = TextView(context)
    private val oriPriceView = TextView(context).apply { paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }

    init {
        orientation = VERTICAL
        addView(nameText)
        addView(priceView)
        addView(oriPriceView)
    }

    val subType: String? get() = goods?.custom?.subType
    val isSubscribe: Boolean get() = !subType.isNullOrEmpty()
    val isContinuousMonthly: Boolean get() = isSubscribe
    val price: String? get() = goods?.cPrice
    val oriPrice: String? get() = goods?.price

    /** The price this user pays: the first-purchase price while it applies, else the current price. */
    fun priceText(): String {
        val g = goods ?: return ""
        return if (NumberParser.compare(g.firstDiscountPrice, 0f) > 0 && UserManager.isCommodityAvailable(g.commodityId))
            g.firstDiscountPrice else g.cPrice
    }

    fun bindGoods(info: CommodityInfo) {
        goods = info
        nameText.text = info.commodityName
        priceView.text = "¥" + priceText()
        oriPriceView.text = "¥" + info.price
    }
}
