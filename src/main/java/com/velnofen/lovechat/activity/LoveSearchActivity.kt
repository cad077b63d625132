/*
 * Search screen that shows a tone banner and hot tags, sends a query to SearchViewModel and shows
 * the answer in three tabbed pages. onCreate inflates the binding, registers for EventBus events,
 * then runs loadData, setupViews and observeViewModel in that order, since setupViews reads the
 * tone rows and hot tags that loadData fills. A query goes through search, which checks login,
 * empty text and the searching flag, starts the request and swaps the start sections for the tabs.
 * The result comes back through the LiveData observer, which clears searching and hands the result
 * to the pages that exist; pages built later are seeded from searchResult.
 */
package com.velnofen.lovechat.activity

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.facade.annotation.Route
import com.velnofen.inputmethod.user.event.ToneChangeEvent
import com.velnofen.lovechat.R
import com.velnofen.lovechat.adpater.AutoLineFeedLayoutManager
import com.velnofen.lovechat.bean.SearchHotTag
import com.velnofen.lovechat.bean.SearchTopToneBean
import com.velnofen.lovechat.bean.SearchTopToneItem
import com.youth.banner.indicator.RectangleIndicator

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.main.base.activity.BaseActivity
import org.greenrobot.eventbus.EventBus
import app.onboarding.dialog.ToneManager
import app.user.session.UserManager
import app.chat.ui.SearchHotTagAdapter
import app.chat.ui.ToneAdapter
import app.core.search.adapter.ToneBannerAdapter
import app.chat.ui.binding2.LoveSearchBinding
import app.chat.model2.ChatResponse
import app.core.search.page.ArticlePage
import app.core.search.page.EmojiPage
import app.core.search.page.ReplyPage
import app.core.search.viewmodel.SearchViewModel
import app.toast.ToastUtil
import app.home.tabs.TabPageProvider

@Route(path = "/search/LoveSearchActivity")
class LoveSearchActivity : BaseActivity() {

    /**
     * Internal so the click listener classes in this package can change the views; null until
     * onCreate inflates it.
     */
    internal var binding: LoveSearchBinding? = null

    private var topToneBean = SearchTopToneBean()
    private var viewModel: SearchViewModel? = null
    private var toneBannerAdapter: ToneBannerAdapter? = null
    private var hotTagAdapter: SearchHotTagAdapter? = null
    private val mHotTags: MutableList<SearchHotTag> = ArrayList()
    private var pagerAdapter: TabPageProvider? = null
    private var replyPage: ReplyPage? = null
    private var articlePage: ArticlePage? = null
    private var emojiPage: EmojiPage? = null
    /**
     * True from the moment a request is sent until the observer receives a result; while it is
     * set, new searches are refused with a toast.
     */
    private var searching: Boolean = false
    /**
     * Latest result handed to the pages; setupTabs resets it to an empty ChatResponse for each new
     * search, and lazily built pages read it when they are created.
     */
    private var searchResult: ChatResponse? = null

    /**
     * A null result becomes an empty ChatResponse, so the non-null assertion below holds and every
     * page gets an object. The reply page also receives the text in the input box at the time the
     * result arrives.
     */
    private fun applySearchResult(result: ChatResponse?) {
        searchResult = result ?: ChatResponse()

        replyPage?.updateSearch(searchResult!!, binding?.inputEdit?.text.toString())
        articlePage?.setResult(searchResult)
        emojiPage?.setResult(searchResult)
    }

    private fun search(query: String?) {
        // When the user is not logged in, login starts with a callback that does nothing, so the
        // query is not resumed from here afterwards.
        if (!UserManager.isLoggedIn()) {
            UserManager.login(this, EmptyRunnable)
            return
        }
        if (TextUtils.isEmpty(query)) {
            ToastUtil.show(applicationContext, "搜索词为空")
            return
        }
        if (searching) {
            ToastUtil.show(applicationContext, "正在搜索中，请稍后")
            return
        }
        // Set before the request so presses during the wait hit the check above.
        searching = true
        // setupTabs runs after the request starts and clears searchResult, then resetPages clears
        // the pages that already exist, so old results are not shown while waiting.
        viewModel?.search(query!!)

        // 初始化页签页面
        setupTabs()
        // 重置状态
        resetPages()
    }

    private fun observeViewModel() {
        // The observer is tied to the activity lifecycle; each emission, even a null one, ends the
        // searching state.
        viewModel?.searchResult?.observe(this, object : Observer<ChatResponse?> {
            override fun onChanged(response: ChatResponse?) {
                searching = false
                applySearchResult(response)
            }
        })
    }

    /**
     * With no tone rows the banner gets no adapter. The hot tags, clear and cancel buttons, and
     * the search key are wired either way.
     */
    private fun setupViews() {
        if (!topToneBean.stoneList.isNullOrEmpty()) {
            toneBannerAdapter = ToneBannerAdapter(topToneBean.stoneList!!)
            binding?.voiceBanner?.setAdapter(toneBannerAdapter)?.setIndicator(RectangleIndicator(this))
        }
        // The listener is attached only when the banner adapter was built above.
        toneBannerAdapter?.setOnToneSelectListener(object : ToneAdapter.ToneSelectListener {
            override fun onToneSelected(item: SearchTopToneItem) {
                // A selected item becomes the stored user tone. Then every tone in all rows with a
                // different title is deselected, so only tones with this title can stay selected,
                // and the banner is redrawn.
                if (item.isSelected) {
                    ToneManager.setUserTone(item.title)
                }
                for (lists in topToneBean.stoneList.orEmpty()) {
                    for (tone in lists) {
                        if (tone.title != item.title) {
                            tone.isSelected = false
                        }
                    }
                }
                toneBannerAdapter?.notifyDataSetChanged()
            }
        })

        hotTagAdapter = SearchHotTagAdapter()
        binding?.hotTagList?.layoutManager = AutoLineFeedLayoutManager()
        binding?.hotTagList?.adapter = hotTagAdapter
        // The tags come from mHotTags, which loadData fills before this runs.
        hotTagAdapter?.updateTags(mHotTags)
        hotTagAdapter?.setOnTagClickListener(object : SearchHotTagAdapter.OnTagClickListener {
            override fun onTagClick(tag: SearchHotTag) {
                // Fills the box with the tag, puts the cursor after its last character and
                // searches it as if it had been typed.
                binding?.inputEdit?.setText(tag.title)
                binding?.inputEdit?.setSelection(tag.title.length)
                search(tag.title)
            }
        })
        // Both buttons pass an 800 ms window to their listener's throttle check.
        binding?.clearIcon?.setOnClickListener(ClearSearchClickListener(binding?.clearIcon!!, 800, this));
        binding?.cancelText?.setOnClickListener(FinishClickListener(binding?.cancelText!!, 800, this));

        binding?.inputEdit?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // For empty text the clear icon is INVISIBLE rather than GONE, so it keeps its
                // space in the layout.
                if (s == null || s.isEmpty()) {
                    binding?.clearIcon?.visibility = View.INVISIBLE
                } else {
                    binding?.clearIcon?.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        binding?.inputEdit?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Enter and Search keys are consumed on both down and up. The search runs on the
                // key-up event, or at once when the action has no event, so one press gives one search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null
                            && (event.keyCode == KeyEvent.KEYCODE_ENTER
                            || event.keyCode == KeyEvent.KEYCODE_SEARCH))
                ) {
                    if (event == null || event.action == KeyEvent.ACTION_UP) {
                        search(binding?.inputEdit?.text.toString())
                    }
                    return true
                }
                // Other editor actions are left to default handling.
                return false
            }
        })
    }

    /**
     * Only pages the pager has already created are reset; missing ones are built later from
     * searchResult.
     */
    private fun resetPages() {
        replyPage?.reset()
        articlePage?.reset()
        emojiPage?.reset()
    }

    private fun loadData() {
        // Builds banner rows of six. i counts the tones in the current group, toneIds is created
        // on the first tone of a group, and at six the group is appended to stoneList and both are
        // reset, so the seventh tone starts a second row.
        var toneIds: MutableList<SearchTopToneItem>? = null
        var i = 0
        for (tone in ToneManager.getTones()) {
            if (toneIds == null) {
                toneIds = ArrayList()
            }
            i++
            if (tone.tone == ToneManager.getUserTone()) {
                // The item matching the stored user tone starts out selected.
                toneIds.add(SearchTopToneItem(tone.tone, tone.description, true))
            } else {
                toneIds.add(SearchTopToneItem(tone.tone, tone.description))
            }
            if (i >= 6) {
                topToneBean.stoneList?.add(toneIds)
                i = 0
                toneIds = null
            }
        }
        //搜索热词
        mHotTags.add(SearchHotTag("生气了"))
        // The hot tags are a fixed list, added once per onCreate through loadData.
        mHotTags.add(SearchHotTag("好久不见"))
        mHotTags.add(SearchHotTag("看电影"))
        mHotTags.add(SearchHotTag("不合适"))
        mHotTags.add(SearchHotTag("我爱你"))
        mHotTags.add(SearchHotTag("好讨厌"))
        mHotTags.add(SearchHotTag("你好骚啊"))
    }


    private fun setupTabs() {
        // Each search starts with an empty result, so pages built before the response arrives show
        // nothing stale.
        searchResult = ChatResponse()

        binding?.voiceToneLayout?.visibility = View.GONE
        binding?.hotSearchKeyLayout?.visibility = View.GONE
        binding?.tabLayout?.visibility = View.VISIBLE
        binding?.viewPager?.visibility = View.VISIBLE

        // The adapter, pager and indicator are set up on the first search only; later searches
        // just reset the result and swap visibility above.
        if (pagerAdapter == null) {
            val tabs = arrayOf("对话回复", "文章教程", "表情包")
            pagerAdapter = object : TabPageProvider() {
                override fun getPageTitle(position: Int): CharSequence? {
                    return tabs[position]
                }

                override fun getCount(): Int {
                    return tabs.size
                }

                // Pages are built lazily on first request and kept in fields, so later calls
                // return the same instance. Position 0 is replies, 1 is articles and any other
                // position is emojis.
                override fun getView(context: Context, position: Int): View? {
                    var page: ViewGroup? = null
                    when (position) {
                        0 -> {
                            page = replyPage
                            if (page == null) {
                                replyPage = ReplyPage(this@LoveSearchActivity)
                                page = replyPage
                                replyPage?.updateSearch(
                                    searchResult!!,
                                    binding?.inputEdit?.text.toString()
                                )
                            }
                        }

                        1 -> {
                            page = articlePage
                            if (page == null) {
                                articlePage = ArticlePage(this@LoveSearchActivity)
                                page = articlePage
                                articlePage?.setResult(searchResult)
                            }
                        }

                        else -> {
                            page = emojiPage
                            if (page == null) {
                                emojiPage = EmojiPage(this@LoveSearchActivity)
                                page = emojiPage
                                emojiPage?.setResult(searchResult)
                            }
                        }
                    }
                    return page
                }
            }
            // Keeping two offscreen pages on each side covers all three tabs, so pages that have
            // been created are kept while switching tabs.
            binding?.viewPager?.offscreenPageLimit = 2
            binding?.viewPager?.adapter = pagerAdapter
            val bitmap = BitmapFactory.decodeResource(
                this.resources,
                R.mipmap.icon_search_indicator
            )
            binding?.tabLayout?.setBitmapIndicator(bitmap)
            binding?.tabLayout?.setViewPager(binding?.viewPager)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoveSearchBinding.inflate(layoutInflater, null, false)
        binding?.let { setContentView(it.getRoot()) }
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this)

        viewModel = ViewModelProvider(this).get(SearchViewModel::class.java)

        loadData()
        setupViews()
        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread; only the reply page reacts, and only if it has been created.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onToneChangeEvent(event: ToneChangeEvent?) {
        replyPage?.onToneChanged()
    }
}
