package com.syvadex.lovechat.vip.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A payment-channel choice (Alipay / WeChat) on the VIP purchase page; selection via isSelected. */
class ImVipPayment @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr)
