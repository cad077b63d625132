package com.syvadex.lovechat

import com.alibaba.android.arouter.facade.annotation.Route

import ui.agreement.PrivacyAgreementActivity

/**
 * ARouter path "/app/RequestPermissionActivity": the A route's privacy agreement, unchanged.
 */
@Route(path = "/app/RequestPermissionActivity")
class RequestPermissionActivity : PrivacyAgreementActivity()
