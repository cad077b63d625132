/*
 * Hosts the main screen, a bottom tab bar whose items each own one fragment that is shown or
 * hidden in place. onCreate builds the tabs first, then handleIntent routes a "key_action" extra
 * to a tab, screen, dialog or config request, and onNewIntent repeats that routing for later
 * intents. Only when no action arrived does a delayed startup chain run: a popup ad and a
 * permission request, ordered by showFirst, each waiting for the other's listener before the guide
 * dialog appears. Leaving takes two back presses within two seconds.
 */
package ads.popad

import android.Manifest
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import app.toast.ToastUtil
import app.util3.TaskUtils
import ad.popup.AdHelper
import app.ad.callback.AdShowCallback
import app.ime.ad.listener.AdLoadListener
import app.main.base.activity.BaseActivity
import app.util.AdLogger
import app.ime.common.util.FragmentHelper
import app.tabs.BottomTabItem as BottomBarItem
import app.tabs.TabList
import app.chat.ui.binding.MainActivityBinding as ActivityMainBinding
import app.ime.main.dialog.GuideCallback
import app.ime.main.dialog.GuideDialog
import app.ime.main.permission.PermissionRequester
import app.ime.main.permission.PermissionDialogs
import app.config.model.PollingManager
import app.user.session.UserManager
import app.ime.pay.PayConfig
import app.router.core.api.launcher.RouteFacade
import app.common.view.click.ClickThrottle
import keyboard.popup.ImeChecker as ImeStatus
import ads.popad.PopAdHelper as AdSwitch
import com.velnofen.ad.R
import com.velnofen.inputmethod.bottom.BottomTabLayout
import com.velnofen.inputmethod.user.js.PayActivity
import me.jessyan.autosize.internal.CancelAdapt

open class HomeActivity : BaseActivity(), CancelAdapt {
    private lateinit var binding: ActivityMainBinding
    /**
     * Filled from TabList by loadTabItems; buildFragmentList dereferences it with !!, so it must
     * be loaded first.
     */
    private var tabItems: List<BottomBarItem>? = null

    /**
     * Built once in buildFragmentList and kept parallel to tabItems, so fragment i and tag i come
     * from the same tab item.
     */
    private var fragments: ArrayList<Fragment>? = null
    private var tabTags: Array<String>? = null
    /**
     * Key of the tab last chosen through selectItem; selectTabItem switches tabs without updating
     * it.
     */
    private var currentTab: String? = null
    /**
     * Holds the last key_action extra; a non-empty value at onCreate suppresses the startup ad and
     * guide chain.
     */
    var action: String? = null
    /**
     * True for two seconds after the first back press, as managed by onActivityBack.
     */
    private var exitPending = false

    /**
     * Chooses the order of the startup chain; it is read from PollingManager only when the delayed
     * startup runs.
     */
    var showFirst = false
    open var themeColor: Int = R.color.themeColor
    /**
     * isFirstTab is true only when this equals 0.
     */
    var tabIndex = 1001
    /**
     * The first press arms exitPending, shows a toast and returns true to consume the event, and a
     * posted runnable disarms it after 2000 ms. A second press inside that window cancels the
     * toast and hands the event to the base class.
     */
    override fun onActivityBack(): Boolean {
        return if (!exitPending) {
            exitPending = true
            ToastUtil.showToast(this, "再按一次退出")
            TaskUtils.postMainDelayed(Runnable { exitPending = false }, 2000L)
            true
        } else {
            ToastUtil.cancelToast()
            super.onActivityBack()
        }
    }

    val isFirstTab: Boolean
        get() = tabIndex == 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(getLayoutInflater())
        setContentView(binding.getRoot())
        // Tabs and fragments must exist before handleIntent runs, because several of its actions
        // select tabs by key.
        setupTabs()
        handleIntent(intent)
        // The startup chain runs only for plain launches without an action, and it is deferred by
        // 500 ms on the root view.
        if (TextUtils.isEmpty(action)) rootView.postDelayed(Runnable {
            showFirst = PollingManager.isInterPopEnabled()
            continueStartup()
        }, 500)
    }

    private fun setupTabs() {
        loadTabItems()
        val id: Int = binding.fragmentContainer.getId()
        // Registers all tab fragments with their tags in the container and passes 0 as the
        // starting tab, which matches the bar's initial selection set just below.
        FragmentHelper.add(supportFragmentManager, fragments, id, tabTags, 0)
        binding.tabBottomBar.setItems(tabItems)
        binding.tabBottomBar.setSelectedItemView(0)
        binding.tabBottomBar.setOnItemClickListener(object : BottomTabLayout.OnItemClickListener {
            override fun onItemClick(cmd: String?, view: View?) {
                // The clicked view's tag carries its BottomBarItem, and clicks on views without
                // one are ignored.
                val bte: Any? = view?.getTag()
                if (bte is BottomBarItem) {
                    var item: BottomBarItem = bte
                    // The tab_vip item opens a separate screen instead of switching fragments, so
                    // the selected tab stays as it was.
                    if (item.tabKey == "tab_vip") {
                        ClickThrottle.navigate("/camera/TakePhotoActivity")
                    } else {
                        selectItem(item)
                        showUpdatePrompt()
                    }
                }
            }
        })
    }

    /**
     * After a tab switch, shows a replacement popup ad when AdSwitch allows it; the callbacks only
     * call their defaults, so nothing waits on the ad.
     */
    private fun showUpdatePrompt() {
        if (AdSwitch.shouldPopAd()) AdHelper.replacePopupAd(this, object : AdShowCallback {
            override fun onShow() {
                super.onShow()
                if (isFirstTab) {
                }
            }

            override fun onClose() {
                super.onClose()
            }

            override fun onError() {
                super.onError()
            }
        })
    }

    /**
     * Returns the first 10 characters of the first signing signature's character form, or an empty
     * string when the lookup or the slicing throws, for example for an unknown package.
     */
    fun getSignaturePrefix(packageName: String): String? {
        try {
            val packageInfo: PackageInfo = getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
            return packageInfo.signatures[0].toCharsString().substring(0, 10)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }

    override fun onNewIntent(intent: Intent?) {
        AdLogger.log("HomePageView", "onNewIntent called")
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * Each recognised value maps to one effect, while null and unknown values do nothing, and
     * course and dailyExpression match but do nothing. Tab selections go through selectTabByCmd,
     * which does nothing if the key is absent from tabItems.
     */
    open fun handleIntent(intent: Intent?) {
        action = intent?.getStringExtra("key_action")
        if (action != null) {
            if ("vip" == action) {
                selectTabByCmd("tab_mine")
                ClickThrottle.navigate("/vip/VipActivity")
            } else if ("skin" == action) {
                selectTabByCmd("tab_skin")
            } else if ("course" == action) {
            } else if ("set" == action) {
                ClickThrottle.navigate("/mine/ImeSettingActivity")
            } else if ("upgrade" == action) {
                PollingManager.requestConfig(this, ignoreCache = true, isShow = true)
            } else if ("audio_permission" == action) {
                PermissionDialogs.create(this, Manifest.permission.RECORD_AUDIO)?.show()
            } else if ("login" == action) {
                UserManager.login(this, null)
            } else if ("camera_permission" == action) {
                PermissionDialogs.create(this, Manifest.permission.CAMERA)?.show()
            } else if ("freevip" == action) {
                GuideDialog().showFreeVip(this)
            } else if ("discountvip" == action) {
                // The pay type passed depends on whether ImeStatus reports the input method as not
                // enabled.
                PayActivity.jumpPay(PayConfig.getPayType(!ImeStatus.isEnabled(applicationContext)), "", true, true)
            } else if ("dailyExpression" == action) {
            } else if ("clicktts" == action) {
                ClickThrottle.navigate("/mine/GlobalAccessbilitySettingActivity")
            } else if ("lottery" == action) {
                RouteFacade.getInstance().build("/lottery/LotteryRewardActivity").withString("from", "keyboard").navigation()
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Step one of the startup chain: with showFirst the ad comes first, otherwise the permission
     * request comes first, and showSplashAd runs once that step's listener finishes.
     */
    private fun continueStartup() {
        if (showFirst) {
            loadAd(object : AdLoadListener {
              override  fun onFinish() {
                    showSplashAd()
                }
            })
        } else {
            checkAdConsent(object : AdLoadListener {
               override fun onFinish() {
                    showSplashAd()
                }
            })
        }
    }

    /**
     * Step two runs whichever step continueStartup skipped and then shows the guide, so on both
     * paths the ad and the permission request come before showGuide.
     */
    private fun showSplashAd() {
        if (showFirst) {
            checkAdConsent(object : AdLoadListener {
                override fun onFinish() {
                    showGuide()
                }
            })
        } else {
            loadAd(object : AdLoadListener {
                override fun onFinish() {
                    showGuide()
                }
            })
        }
    }

    private fun loadTabItems() {
        tabItems = TabList.instance.tabs
        buildFragmentList()
    }

    /**
     * Builds the lists only once, and later calls keep the existing fragments; a tab with a null
     * key gets an empty tag.
     */
    private fun buildFragmentList() {
        if (fragments == null) {
            fragments = ArrayList()
            val tags: MutableList<String> = ArrayList()
            for (item: BottomBarItem in tabItems!!) {
                val fragment: Fragment = item.createFragment()
                fragments!!.add(fragment)
                tags.add(item.tabKey ?: String())
            }

            tabTags = tags.toTypedArray()
        }
    }

    /**
     * When canShowPopAd is false, the listener finishes at once; otherwise it finishes when the ad
     * closes or fails, so the startup chain moves on in every case where a callback fires.
     */
    open fun loadAd(listener: AdLoadListener) {
        var needAd: Boolean = AdSwitch.canShowPopAd()
        if (needAd) AdHelper.showPopupAd(this, object : AdShowCallback {
            override fun onShow() {
                super.onShow()
                if (isFirstTab) {
                }
            }

            override fun onClose() {
                listener.onFinish()
            }

            override fun onError() {
                listener.onFinish()
            }
        })
         else listener.onFinish()
    }

    /**
     * Switches fragments by the item's index, highlights its key in the bar and records the key as
     * currentTab; a null item is ignored.
     */
    private fun selectItem(item: BottomBarItem?) {
        if (item == null) return
        FragmentHelper.showHide(item.index, fragments)
        binding.tabBottomBar.setSelectedItemView(item.tabKey)
        currentTab = item.tabKey
    }

    /**
     * Linear search by tabKey that returns null for an unknown key or before the tabs load; a null
     * cmd matches a tab whose key is null.
     */
    fun findTabItem(cmd: String?): BottomBarItem? {
        if (tabItems != null) {
            for (item: BottomBarItem in tabItems!!) if (cmd == item.tabKey) return item
        }

        return null
    }

    private fun selectTabByCmd(cmd: String?) {
        selectItem(findTabItem(cmd))
    }

    /**
     * Performs the same switch as selectItem but leaves currentTab unchanged, and resultString is
     * not read.
     */
    private fun selectTabItem(item: BottomBarItem?, resultString: String?) {
        if (item == null) return
        FragmentHelper.showHide(item.index, fragments)
        binding.tabBottomBar.setSelectedItemView(item.tabKey)
    }

    /**
     * Bounds-checked lookup that returns null for a negative index, an index at or past the tag
     * count, or before the tags are built; with 4 tags, index 4 gives null.
     */
    fun getTagAt(index: Int): String? {
        var tag: String? = null
        if (tabTags != null) if (index >= 0) if (index < tabTags!!.size) tag = tabTags!![index]
        return tag
    }

    /**
     * Continues the chain whatever the outcome, because the grant result is ignored.
     */
    open fun checkAdConsent(listener: AdLoadListener) {
        PermissionRequester.request(this) { allPermissionsGranted -> listener.onFinish() }
    }

    /**
     * Final step of the startup chain; both guide callbacks are empty, so nothing follows it.
     */
    open fun showGuide() {
        val guide = GuideDialog()
        guide.setCallback(object : GuideCallback {
            override fun onConfirm() {}

            override fun onCancel() {}
        })
        guide.show(this)
    }
}
