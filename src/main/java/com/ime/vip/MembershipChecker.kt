package com.ime.vip

import app.user.session.UserManager

/** Whether the signed-in user is a member, for the keyboard's member-only features. */
object MembershipChecker {
    fun isVip(): Boolean = UserManager.isVipActive()
}
