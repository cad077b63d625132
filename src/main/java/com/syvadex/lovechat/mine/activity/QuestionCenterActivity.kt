/*
 * Registers a QuestionCenterBaseActivity subclass with no overrides, so ARouter can open it
 * through /mine/QuestionCenterActivity.
 */
package com.syvadex.lovechat.mine.activity

import com.alibaba.android.arouter.facade.annotation.Route

import app.ime.main.mine.activity.QuestionCenterBaseActivity

@Route(path = "/mine/QuestionCenterActivity")
class QuestionCenterActivity : QuestionCenterBaseActivity()
