/*
 * Keyboard panel for voice typing. After inflation it binds its child views, starts the speech
 * recognizer and passes recognized text as keyboard results to the KeyboardResultListener that is
 * set. Holding the start animation drives the recognizer for members only, while non-members get a
 * membership guide instead. Releasing resets the animations and frees the recognizer.
 * stateListener is the shared bridge: onResult sends text, and onError and onCancel switch the UI
 * between the idle tip and the playing animation. The delete key deletes once on press and repeats
 * while held, driven by a self-rescheduling handler.
 */
package app.keyboard.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velnofen.inputmethod.keyboard.R;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import app.ime.common.util.DensityUtils;
import keyboard.input.KeyboardMode;
import keyboard.input.KeyboardSizeUtils;
import app.keyboard.binding.VoiceInputBinding;
import app.ime.keyboard.input.result.KeyboardResult;
import keyboard.popup.AppUtils;
import app.ime.guide.AccessibilitySettingManager;
import app.keyboard.stats.StatisticsReporter;
import app.util2.MmkvStore;
import com.ime.vip.MembershipChecker;
import keyboard.vipguide.VipGuideManager;
import app.permission.InputResultCallback;
import com.ime.voice.VoiceRecognizer;
import lib.ui.widget.BaseKeyboardView;

public class VoiceInputView extends BaseKeyboardView implements PanelContract.KeyboardPanel, View.OnClickListener {

    /**
     * Holding the delete key for one second gives one delete on press plus (1000 - 400) / 50 = 12
     * repeated deletes.
     */
    private static final long LONG_PRESS_DELAY = 400; // ms
    private static final long REPEAT_INTERVAL = 50; // ms
    private static final int MSG_REPEAT_TICK = 1;

    /**
     * Created once in setupViews, and it posts MSG_REPEAT_TICK to itself to drive repeated
     * deletes.
     */
    private Handler repeatHandler = null;

    private InputResultCallback stateListener = null;

    private VoiceInputBinding binding;

    private KeyboardResultListener keyboardResultListener;

    public VoiceInputView(Context context) {
        this(context, null);
    }

    public VoiceInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * 发送键盘事件
     */
    private void sendKey(String text, boolean isAppend) {
        // Does nothing until a listener is set. The text goes in key and the append flag in
        // pressed of a modeCodeMinus100 result.
        if (keyboardResultListener != null) {
            KeyboardResult event = KeyboardResult.create(1, KeyboardMode.modeCodeMinus100);
            event.key = text;
            event.pressed = isAppend;
            keyboardResultListener.onResult(event);
        }
    }

    private void delete() {
        if (keyboardResultListener != null) {
            // Sends a modeCodeMinus2 result, the code this view uses for one delete.
            keyboardResultListener.onResult(KeyboardResult.create(1, KeyboardMode.modeCodeMinus2));
        }
    }

    private void setupViews() {

        // The guard keeps a second setup from replacing a handler that may still hold pending
        // ticks.
        if (repeatHandler == null) {
            repeatHandler = new Handler() {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    // Each tick deletes once and reschedules itself until the touch listener
                    // removes pending ticks.
                    if (msg.what == MSG_REPEAT_TICK) {
                        delete();
                        repeatHandler.sendEmptyMessageDelayed(MSG_REPEAT_TICK, REPEAT_INTERVAL);
                    }
                }
            };
        }

        stateListener = new InputResultCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onResult(@NotNull String result, boolean append) {
                sendKey(result, append);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError() {
                binding.voiceStartAnim.stop();
                binding.voiceStartAnim.setProgress(0.0);
                binding.voicePlayingAnim.stop();
                binding.voicePlayingAnim.setProgress(0.0);
                binding.voicePlayingAnim.setVisibility(INVISIBLE);
                binding.voiceTipText.setVisibility(VISIBLE);
            }

            @Override
            public void onCancel() {
                binding.voiceStartAnim.play();
                binding.voicePlayingAnim.play();
                binding.voicePlayingAnim.setVisibility(VISIBLE);
                binding.voiceTipText.setVisibility(GONE);
            }
        };

        // Labels the selector with the language name from the current settings.
        binding.voiceTypeSelectText.setText(AccessibilitySettingManager.SettingsRepository.getSettings().getLanguage().getName());

        VoiceRecognizer.INSTANCE.start(getContext(), stateListener);

        binding.voiceStartAnim.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Non-members get the membership guide, and the recognizer is not started.
                        if (!MembershipChecker.INSTANCE.isVip()) {
                            VipGuideManager.INSTANCE.showVipGuide(getContext(), v, 2, null);
                            return true;
                        } else {
                            VoiceRecognizer voiceRecognizer = VoiceRecognizer.INSTANCE;
                            voiceRecognizer.start(getContext(), stateListener);
                            voiceRecognizer.stop(getContext());
                            StatisticsReporter.INSTANCE.reportShow("Keyboard_Talk", KeyboardStatParams.INSTANCE.getCommonParams());
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Releasing the finger resets the UI through onError and frees the
                        // recognizer, the same as cancel or outside.
                        stateListener.onError();

                        VoiceRecognizer.INSTANCE.release();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                        stateListener.onError();
                        VoiceRecognizer.INSTANCE.release();
                        break;
                    default:
                        break;
                }
                // Always consumes the event, so this view receives the rest of the gesture.
                return true;
            }
        });
        binding.deleteText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                //发送按下事件
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // One delete happens at once, and repeats start only after
                        // LONG_PRESS_DELAY.
                        repeatHandler.sendEmptyMessageDelayed(MSG_REPEAT_TICK, LONG_PRESS_DELAY);
                        delete();
                        break;
                    case MotionEvent.ACTION_UP:
                        repeatHandler.removeMessages(MSG_REPEAT_TICK);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                        repeatHandler.removeMessages(MSG_REPEAT_TICK);
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event to the view's own handling, so clicks still
                // reach onClick.
                return false;
            }
        });

        binding.voiceStartAnim.setPath("assets://pag/voice_input_start.pag");
        // Integer.MAX_VALUE repeats keep the animation looping while it plays.
        binding.voiceStartAnim.setRepeatCount(Integer.MAX_VALUE);

        binding.voicePlayingAnim.setPath("assets://pag/popup_speech_anim.pag");
        binding.voicePlayingAnim.setRepeatCount(Integer.MAX_VALUE);

        binding.voiceTypeSelectText.setOnClickListener(this);
        binding.deleteText.setOnClickListener(this);
        this.setOnClickListener(this);
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHidden() {


    }

    @Override
    public void onDestroy() {
        // Frees the recognizer when the panel is destroyed.
        VoiceRecognizer.INSTANCE.release();
    }

    @Override
    public void onConfigChanged(Map<String, Object> parm) {
        // Shows the language tip only once. The stored flag is written inside the posted runnable,
        // right after the popup is shown.
        boolean shownBoolean = MmkvStore.INSTANCE.getBoolean("key_voiceinput_language_tip_shown", false);
        if (!shownBoolean) {
            PopupWindow popupWindow = new PopupWindow(getContext());
            popupWindow.setContentView(LayoutInflater.from(getContext()).inflate(R.layout.keyboard_popup_language_tip_layout, null, false));
            popupWindow.setBackgroundDrawable(null);
            popupWindow.setOutsideTouchable(true);
            // Posting waits for the selector to be laid out, so the tip anchors 10 px below its
            // real position.
            binding.voiceTypeSelectText.post(new Runnable() {
                @Override
                public void run() {
                    popupWindow.showAsDropDown(binding.voiceTypeSelectText, 0, 10);
                    MmkvStore.INSTANCE.put("key_voiceinput_language_tip_shown", Boolean.TRUE);
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_voice_type_select) {
            // NEW_TASK is added because Android requires it when an Activity is started from a
            // non-Activity context.
            ARouter.getInstance().build("/imesetting/LanguageChooseActivity").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // setupViews uses binding, so it runs only after binding is created here.
        binding = VoiceInputBinding.bind(this);
        // On large screens the playing layout gets a 52 dp top margin.
        if (AppUtils.INSTANCE.isLargeScreen(getContext())) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.voicePlayingLayout.getLayoutParams();
            params.topMargin = DensityUtils.dp2px(getContext(), 52f);
            binding.voicePlayingLayout.setLayoutParams(params);
        }
        setupViews();

    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // Ignores the parent's specs and forces an exact size of mWH[0] by mWH[1] from the
        // voice-input key layout.
        int[] mWH = KeyboardSizeUtils.getKeyLayoutSizes(getContext(), KeyboardMode.KeyType.VOICEINPUT);
        super.onMeasure(MeasureSpec.makeMeasureSpec(mWH[0], MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(mWH[1], MeasureSpec.EXACTLY));
    }

    public void setKeyBoardResultListener(KeyboardResultListener listener) {
        // Until a listener is set, sendKey and delete do nothing.
        this.keyboardResultListener = listener;
    }
}
