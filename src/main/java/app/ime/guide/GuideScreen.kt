package app.ime.guide

/**
 * 引导页面标记接口
 */
interface GuideScreen {
}
