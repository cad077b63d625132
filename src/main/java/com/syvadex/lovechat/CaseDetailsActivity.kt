/*
 * Exposes the inherited CaseDetailsActivity unchanged under ARouter path /app/CaseDetailsActivity.
 */
package com.syvadex.lovechat

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/app/CaseDetailsActivity")
class CaseDetailsActivity : com.velnofen.inputmethod.activity.CaseDetailsActivity()
