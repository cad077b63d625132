/*
 * Exposes the inherited EmoticonsDetailActivity unchanged under ARouter path
 * /app/EmoticonsDetailActivity.
 */
package com.syvadex.lovechat

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/app/EmoticonsDetailActivity")
class EmoticonsDetailActivity : com.velnofen.inputmethod.activity.EmoticonsDetailActivity()
