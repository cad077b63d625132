/*
 * Sets up the common and logging libraries and the OAID helper, and hooks activity lifecycle
 * tracking into the Application. preInit and init each run their work once per process, using
 * private flags. The code enforces no order between them, and any ordering the libraries need must
 * come from the caller. initComponent only forwards to the component's own start().
 */
package analytics.sdk

import android.app.Application
import android.content.Context
import app.onboarding.dialog.ActivityTracker
import com.velnofen.xmlog.utils.OaidManager
import com.xm.xmcommon.XMCommonConfig
import com.xm.xmcommon.XMCommonManager
import com.xm.xmcommon.business.mdid.XMJLibraryHelper
import com.xm.xmcommon.interfaces.IAttributionInfoListener
import com.xm.xmlog.XMLogManager

/**
 * Sdk初始化工具类
 * 负责初始化各种SDK和组件
 */
object SdkInitializer {
    
    /**
     * 初始化 XMCommon、XMLog 和 OAID，只执行一次
     * @param app Application实例
     * @param attributionInfoListener 归因信息回调
     */
    fun init(app: Application, attributionInfoListener: IAttributionInfoListener?) {
        // The flag is set before the library calls, so if one of them throws, later calls still
        // return early and do not retry.
        if (initialized) {
            return
        }
        initialized = true
        // Runs XMCommon init, then XMLog init, then OAID with the listener, which may be null.
        XMCommonManager.getInstance().init()
        XMLogManager.getInstance().init()
        OaidManager.Companion.init(
            app,
            attributionInfoListener
        )
    }
    
    /**
     * 处理读取电话状态权限申请通过事件
     */
    fun onPhoneStatePermissionGranted() {
        XMLogManager.getInstance().onReadPhoneStatePermissionGranted()
    }
    
    /**
     * 初始化 mdid helper
     * @param app 应用上下文
     */
    @JvmStatic
    fun initMdidHelper(app: Context) {
        // 设置 mdid helper
        XMJLibraryHelper.initEntry(app)
    }
    
    /**
     * 注册Activity生命周期回调
     * @param app Application实例
     */
    fun registerLifecycleCallbacks(app: Application) {
        app.registerActivityLifecycleCallbacks(ActivityTracker.callbacks)
    }
    
    /**
     * 预初始化 XMCommon，只执行一次
     * @param app Application实例
     */
    fun preInit(app: Application, config: XMCommonConfig) {
        // Later calls are ignored even when they pass a different config, so only the first config
        // reaches XMCommon.
        if (!preInitialized) {
            preInitialized = true
            XMCommonManager.getInstance().preInit(app, config)
        }
    }

    /**
     * Plain in-memory flags, so they start false again in each new process.
     */
    private var preInitialized = false
    private var initialized = false

    /**
     * 初始化各种组件
     * @param component 组件实例
     */
    fun initComponent(component: app.keyboard.stats.component.Component) {
        // Only forwards; no flag guards this, so each call starts the component again.
        component.start()
    }
}
