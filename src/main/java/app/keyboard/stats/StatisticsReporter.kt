/*
 * Holds tracking setup in process-wide ArrayMaps (activity names, page names, click events per
 * page, page views, page params and parameter lists) and sends page and activity logs through
 * XMLog. Callers fill the maps through the put/add methods, and other code reads them through the
 * public fields. startPage/endPage choose the resume/pause calls for activities and the page
 * start/end calls for other pages. The reportActivityLog methods build one activity bean, either
 * queued or sent at once, and reportClick/reportShow choose the type.
 */
package app.keyboard.stats

import android.text.TextUtils
import android.util.ArrayMap
import app.keyboard.stats.component.event.ClickEvent
import app.keyboard.stats.component.model.PageParam
import app.keyboard.stats.component.page.PageName
import app.keyboard.stats.component.param.ParamItem
import app.keyboard.stats.component.tracker.PageView
import com.xm.xmlog.XMLogAgent
import com.xm.xmlog.XMLogManager
import com.xm.xmlog.bean.XMActivityBean
import java.util.ArrayList

/**
 * 统计上报：保存页面、点击等埋点配置，并通过 XMLog 上报
 */
object StatisticsReporter {

    /**
     * putAll overwrites entries whose keys already exist and keeps the others.
     */
    val activityNames = ArrayMap<String, String>()
    fun putActivityNames(activitys: ArrayMap<String, String>) {
        activityNames.putAll(activitys)
    }

    val pageNames = ArrayMap<String, String>()
    fun addPageName(modelPage: PageName) {
        // Keyed by pageId(), so a second PageName with the same id replaces the earlier name.
        pageNames[modelPage.pageId()] = modelPage.pageName()
    }

    val clickEvents = ArrayMap<String, ArrayList<ClickEvent>>()
    fun addClickEvent(params: ClickEvent) {
        // Groups events by pageId(). The first event for a page creates the list and later ones
        // are appended, so the same event added twice appears twice.
        if (clickEvents.containsKey(params.pageId())) {
            clickEvents[params.pageId()]?.add(params)
        } else {
            val eventList = ArrayList<ClickEvent>()
            eventList.add(params)
            clickEvents[params.pageId()] = eventList
        }
    }

    val pageViews = ArrayMap<String, ArrayList<PageView>>()
    /**
     * Replaces the whole list for each incoming key instead of merging it with the list already
     * there.
     */
    fun putPageViews(views: ArrayMap<String, ArrayList<PageView>>) {
        pageViews.putAll(views)
    }

    val pageParams = ArrayMap<String, PageParam>()
    fun addPageParam(params: PageParam) {
        // One PageParam per pageId; the latest one wins.
        pageParams[params.pageId()] = params
    }

    val paramLists = ArrayMap<String, ArrayList<ParamItem>>()
    fun putParamList(activity: String, params: ArrayList<ParamItem>) {
        // Replaces any list already stored for this activity key.
        paramLists.put(activity, params)
    }

    fun startPage(pageId: String, isActivity: Boolean) {
        // Empty ids are dropped without sending anything, so a page started with "" is never ended
        // either.
        if (TextUtils.isEmpty(pageId)) {
            return
        }
        // Activities use onResume/onPause, other pages use onPageStart/onPageEnd; endPage must get
        // the same flag as startPage so each pair matches.
        if (isActivity) {
            XMLogAgent.onResume(pageId)
        } else {
            XMLogAgent.onPageStart(pageId)
        }
    }

    fun endPage(pageId: String, isActivity: Boolean) {
        if (TextUtils.isEmpty(pageId)) {
            return
        }
        if (isActivity) {
            XMLogAgent.onPause(pageId)
        } else {
            XMLogAgent.onPageEnd(pageId)
        }
    }

    fun getSimpleClassName(obj: Any): String {
        return obj.javaClass.simpleName
    }

    /**
     * actid fills both actentryid and actid, and materialid is the literal text "null", not a null
     * value. Type 0 gives "click" and any other number gives "show", so 1 and 5 both give "show".
     */
    fun reportActivityLog2(actid: String, subactid: String?, type: Int = 0) {
        val activityBean = XMActivityBean.Builder()
            .setActentryid(actid)
            .setEntrytype("entry")
            .setActid(actid)
            .setSubactid(subactid)
            .setMaterialid("null")
            .setType(if (type == 0) "click" else "show")
            .build()
        XMLogManager.getInstance().reportActivityLog(activityBean)
    }

    /**
     * Builds the same bean as reportActivityLog2 but calls reportActivityLogImmediately.
     */
    fun reportActivityLogImmediately2(actid: String, subactid: String?, type: Int = 0) {
        val activityBean = XMActivityBean.Builder()
            .setActentryid(actid)
            .setEntrytype("entry")
            .setActid(actid)
            .setSubactid(subactid)
            .setMaterialid("null")
            .setType(if (type == 0) "click" else "show")
            .build()
        XMLogManager.getInstance().reportActivityLogImmediately(activityBean)
    }

    // 上报点击事件
    fun reportClick(actid: String, subactid: String?) {
        // Type 0 makes the bean type "click".
        reportActivityLog2(actid, subactid, 0)
    }

    // 上报展示事件
    fun reportShow(actid: String, subactid: String?) {
        // Type 1 makes the bean type "show".
        reportActivityLog2(actid, subactid, 1)
    }

}
