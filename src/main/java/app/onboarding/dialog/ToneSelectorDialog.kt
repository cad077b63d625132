/*
 * Full-screen, non-cancelable dialog that shows tones in a four-column grid. onCreate builds the
 * views through setupViews, and the overridden setContentView then sizes the window. Tapping a
 * tone different from the one ToneManager holds stores it, calls onToneSelected and posts a
 * ToneChangeEvent. Any tap then closes the dialog.
 */
package app.onboarding.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.GridLayoutManager
import app.base.widget.decoration.GridSpacingItemDecoration
import app.ime.common.util.DensityUtils
import org.greenrobot.eventbus.EventBus
import app.keyboard.common.util.AppContextHolder
import app.onboarding.dialog.adapter.ItemClickListener
import app.ime.user.ui.adapter.ToneAdapter
import app.ui.viewbinding.ToneSelectorDialogBinding as DialogToneSelectorBinding
import app.main.onboarding.dialog.model.AiReplyItem
import com.velnofen.common.util.StatusBarUtil
import com.velnofen.inputmethod.user.R
import com.velnofen.inputmethod.user.event.ToneChangeEvent

/**
 * onToneSelected runs only when the chosen tone's id differs from the stored one.
 */
class ToneSelectorDialog(
    context: Context,
    val onToneSelected: (tone: AiReplyItem) -> Unit
) : AppCompatDialog(context, R.style.FullScreenDialogTheme) {

    private val binding by lazy { DialogToneSelectorBinding.inflate(layoutInflater) }

    private var toneAdapter : ToneAdapter? = null

    private fun setupViews() {
        setContentView(binding.root)

        binding.closeButton.setOnClickListener {
            dismiss()
        }

        // The adapter and its click listener are created once and reused if setupViews runs again.
        if(toneAdapter == null){

            toneAdapter = ToneAdapter()

            toneAdapter!!.setOnItemClickListener(object : ItemClickListener<AiReplyItem>{
                override fun onItemClick(item: AiReplyItem, position: Int) {
                    var id = item.id
                    var olderId  = ToneManager.getUserTone()
                    // Re-picking the current tone skips saving, the callback and the event, but
                    // still dismisses.
                    if(id != olderId){

                        ToneManager.setUserTone(item.id)

                        onToneSelected.invoke(item)

                        EventBus.getDefault().post(ToneChangeEvent())

                    }
                    // This goes through the overridden dismiss, which does nothing if the dialog
                    // is not showing.
                    this@ToneSelectorDialog.dismiss()
                }
            })

        }

        // The column count here must match the 4 given to the spacing decoration, or the gaps are
        // computed for the wrong grid.
        val gridLayoutManager = GridLayoutManager(context, 4)

        // 创建并设置分隔线装饰
        val itemDecoration = GridSpacingItemDecoration(
            4, // 列数
            DensityUtils.dp2px(AppContextHolder.getContext(), 10f), // 间距
            false
        )
        binding.toneList.addItemDecoration(itemDecoration)


        binding.toneList.layoutManager = gridLayoutManager
        binding.toneList.adapter = toneAdapter

    }

    override fun dismiss() {
        // Guards against dismissing a dialog that is not showing, such as a second tap after the
        // first closed it.
        if(this.isShowing && context != null){
            super.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setupViews()
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        window?.let {
            StatusBarUtil.setupWindow(it)
            // Dims what lies behind the dialog to 70%. Together with the match-parent size and
            // zero decor padding, this makes the dialog fill the screen.
            it.attributes.dimAmount = 0.7f

            val newParams = it.attributes
            newParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            newParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            it.decorView.setPadding(0, 0, 0, 0)
            it.attributes = newParams
            // Outside touches and the back key cannot close the dialog. Only the close button or a
            // tone tap can.
            setCancelable(false);
            setCanceledOnTouchOutside(false)
        }


    }
}
