/*
 * Runs a rewarded video ad screen. It builds a tail renderer and a video player inside the given
 * root view, plays the URL supplied by the EventReporter, and reports numbered VideoEvents to that
 * reporter at each step. A ticker on handler runs once per second to refresh the position, the
 * countdown and the quartile milestone events. A separate uiHandler holds a delayed runnable that
 * abandons a stalled or failing video after 3 or 5 seconds. The timeout, onEndCardShown and the
 * renderer's end-card request all lead to showEndView, which opens a landing page or shows the
 * tail view; close paths end in reportAndFinish.
 */
package ad.reward.video;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.luck.bbb.activity.LuckLandingActivity;
import com.valsanor.bbb.e.core.R;

import java.util.concurrent.atomic.AtomicBoolean;

import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.util.ActivityHelper;
import ad.sdk.util.DeviceInfoProvider;
import sdk.model.touch.TouchInfo;
import ad.reward.core.VideoPlayer;
import ad.reward.core.dialog.EndCardDialog;
import app.list.api.InstallStateListener;
import ad.reward.core.model.AdInfo;
import ad.reward.core.model.SessionStarter;
import ad.reward.core.model.TrackableAdInfo;
import ad.reward.core.player.VideoPlayerFactory;
import ad.reward.core.tail.render.RendererListener;
import ad.reward.core.tail.render.TailRenderer;
import ad.reward.core.tail.render.TailRendererFactory;
import ad.reward.core.tail.render.callback.TailClickListener;

/**
 * 视频广告控制器
 * <p>
 * 职责：管理视频播放流程、视频结束后的尾页UI、进度上报、声音控制等。
 * </p>
 */
public class VideoAdController implements VideoPlayer.PlayerListener, VideoPlayer.VideoControl, VideoPlayer.PlaybackHandler, VideoPlayer.ErrorHandler {

    /**
     * Index of the next quartile milestone the ticker reports, from 0 to 4. It only ever grows, so
     * each milestone event is sent at most once per controller.
     */
    public int progressStep;

    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_NONE = 0;

    private int retryCount;
    /** 当前播放状态 */
    private int playState;
    /**
     * Set to true when showEndView runs and never reset in this class; isTiming returns it.
     */
    private AtomicBoolean timerRunning;
    /**
     * Carries only the progress ticker. clearCallbacks wipes everything queued on it, so anything
     * else posted here would be dropped too.
     */
    private Handler handler;
    /** 是否已启动延迟展示尾页的任务 */
    private AtomicBoolean startPending;
    /**
     * Kept apart from handler so that clearCallbacks leaves the pending completeRunnable and the
     * loading-bar posts alone; only hideLoading removes completeRunnable.
     */
    private Handler uiHandler;
    /** 开始缓冲的时间 */
    public long lastPauseTime;
    private VideoPlayer videoPlayer;
    private InstallStateListener downloadListener;
    private EventReporter eventListener;
    private AdInfo adInfo;
    private Activity activity;
    private View rootView;
    private FrameLayout videoContainer;
    private FrameLayout tailView;
    private ProgressBar loadingBar;
    /**
     * Created in initAdView. onPlayerInfo feeds it the buffering start and the measured stall
     * length.
     */
    private AdSlot progressTracker;
    private TailRenderer adView;
    private EndCardDialog dialog;
    private boolean soundOn;
    /** 当前播放位置（毫秒） */
    private int playPosition;
    /** 视频总时长（毫秒） */
    private int duration;
    /** 剩余倒计时（秒） */
    private int countdown;
    private CompletionCallback completionCallback;
    private DeviceInfoProvider installChecker;
    private Runnable completeRunnable;
    private RendererListener playerListener;

    /**
     * Handlers, flags and both listeners are built before the arguments are stored, which works
     * because the listener bodies read the fields only when they later run. With a null
     * eventListener nothing else is set up, so the views, the renderer and the player all stay
     * null.
     */
    public VideoAdController(Activity activity, View rootView, EventReporter eventListener) {
        this.countdown = 0;
        this.retryCount = 0;
        this.playState = STATE_PLAYING;
        this.timerRunning = new AtomicBoolean(false);
        this.handler = new Handler(Looper.getMainLooper());
        this.startPending = new AtomicBoolean(false);
        this.uiHandler = new Handler(Looper.getMainLooper());
        this.lastPauseTime = 0L;
        this.installChecker = ServiceLocator.get(DeviceInfoProvider.class);

        // 加载超时后停止播放，上报并展示尾页
        this.completeRunnable = new Runnable() {
            @Override
            public void run() {
                VideoAdController.this.stopVideo();
                VideoAdController.this.clearCallbacks();
                VideoAdController.this.playState = 5;
                VideoEvent event = new VideoEvent("33", duration, playPosition, playState, soundOn);
                eventListener.report(event);
                VideoAdController.this.showEndView();
            }
        };

        // 广告视图交互监听
        this.playerListener = new RendererListener() {
            @Override
            public void onClick(TouchInfo touchInfo) {
                // Forwards the touch as event "17" with the current playback snapshot; a click on
                // the tail view in showEndView reports the same type.
                VideoEvent event = new VideoEvent("17", duration, playPosition, playState, soundOn);
                event.touchInfo = touchInfo;
                eventListener.report(event);
            }

            @Override
            public void onSoundToggle(boolean newState) {
                // soundOn changes first, so later events carry the new value even when
                // AudioManager or the player is missing and the volume is left as it was.
                VideoAdController.this.soundOn = newState;

                if (newState) {
                    AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                    if (audioManager != null && videoPlayer != null) {
                        // Passes the raw music-stream volume index read from AudioManager as both
                        // channel volumes.
                        float volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        videoPlayer.setVolume(volume, volume);
                    }
                } else {
                    if (videoPlayer != null) {
                        videoPlayer.setVolume(0f, 0f);
                    }
                }
            }

            @Override
            public void onEndCardRequest(boolean hasEndCard) {
                // With an end card this goes straight to onEndCardShown, which pauses, sets state
                // 6 and shows the tail. Otherwise it shows a dialog, stops the video and reports
                // "8" with state 4.
                if (hasEndCard) {
                    VideoAdController.this.onEndCardShown();
                    return;
                }
                // 显示结束弹框
                dialog = new EndCardDialog(activity, new EndCardDialog.DialogListener() {
                    @Override
                    public void onReplay() {
                        // Replay in the dialog reports "10" and then closes the screen through
                        // reportAndFinish with close type 0.
                        VideoEvent event = new VideoEvent("10", duration, playPosition, playState, soundOn);
                        eventListener.report(event);
                        finishWithCode(VideoAdController.this, 0);
                    }

                    @Override
                    public void onClose() {
                        // Closing the dialog calls start on the player again, restarts the ticker
                        // and sets state 3. The "9" event carries a fixed state 7 instead of
                        // playState.
                        resumeVideo();
                        playState = 3;
                        VideoEvent event = new VideoEvent("9", duration, playPosition, 7, soundOn);
                        eventListener.report(event);
                    }
                });
                // The dialog is shown before playback stops. stopVideo also cancels the ticker,
                // hides the renderer and already sets playState to 4.
                dialog.show();
                stopVideo();
                playState = 4;
                VideoEvent event = new VideoEvent("8", duration, playPosition, playState, soundOn);
                eventListener.report(event);
            }
        };

        this.rootView = rootView;
        this.activity = activity;
        this.eventListener = eventListener;
        if (eventListener != null) {
            this.adInfo = eventListener.getSession();
            // Order matters: initAdView creates the renderer and finds the containers that
            // startVideo and initButtonText both use.
            initAdView();
            startVideo();
            initButtonText();
        }
    }

    // 每秒刷新播放位置、倒计时并上报进度
    private void startProgressTimer() {
        // Clearing first keeps a single ticker chain alive. Resume, buffering end and
        // onVideoFinished all call this method, and without the clear the ticks would stack.
        clearCallbacks();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The runnable reschedules itself before doing any work, so the chain repeats
                // every second until clearCallbacks removes it.
                handler.postDelayed(this, 1000L);
                int totalDuration = getVideoDuration();
                playPosition = readCurrentPosition();

                // With a known duration, countdown is the whole seconds left, truncated: 20000 ms
                // at position 7500 gives 12500 / 1000 = 12. Without a duration or position it
                // drops by one from its previous value and can go below zero.
                if (totalDuration <= 0 || playPosition <= 0) {
                    countdown--;
                } else {
                    countdown = (totalDuration - playPosition) / 1000;
                }

                if (adView != null) {
                    adView.onProgress(totalDuration, countdown);
                }

                // 进度上报
                VideoEvent event = new VideoEvent("tick", duration, playPosition, playState, soundOn);
                // Each tick reports with the duration field captured in onVideoFinished, not with
                // totalDuration read above.
                eventListener.report(event);

                // 播放进度节点 (0%, 25%, 50%, 75%) 及对应的上报事件
                float[] progressMilestones = new float[]{0F, 25F / 100, 50F / 100, 75F / 100};
                String[] progressEventTypes = new String[]{"3", "4", "5", "6"};

                // At most one milestone fires per tick. With 20000 ms, step 0 fires at the first
                // positive position, step 1 needs 5000 ms, step 2 needs 10000 and step 3 needs
                // 15000. If a seek passes several steps at once, the rest follow one per second.
                // progressStep < 4 keeps the array index in range.
                if (playPosition > 0 && progressStep < 4 && playPosition >= ((float) totalDuration) * progressMilestones[progressStep]) {
                    VideoEvent milestoneEvent = new VideoEvent(progressEventTypes[progressStep], duration, playPosition, playState, soundOn);
                    eventListener.report(milestoneEvent);
                    progressStep++;
                }
            }
        }, 1000L);
    }

    // 读取视频播放器当前位置
    private int readCurrentPosition() {
        // Returns 0 when no player exists, and the ticker treats 0 as an unknown position.
        return videoPlayer != null ? videoPlayer.getCurrentPosition() : 0;
    }

    // 获取视频总时长
    private int getVideoDuration() {
        // Returns 0 without a player; onVideoFinished uses this value for the countdown and the
        // seek target.
        return videoPlayer != null ? videoPlayer.getDuration() : 0;
    }

    // 展示尾页：非下载类且有落地页时打开落地页，否则在本页展示尾页视图
    private void showEndView() {
        // Sets the flag for isTiming before either branch below can return early.
        timerRunning.set(true);
        // The cast needs the container's parent to be a RelativeLayout. The video container is
        // pinned to the top with zero margin and is removed from layout entirely when the renderer
        // reports itself hidden.
        RelativeLayout.LayoutParams viewParams = (RelativeLayout.LayoutParams) videoContainer.getLayoutParams();
        viewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        viewParams.topMargin = 0;
        videoContainer.setLayoutParams(viewParams);
        if (adView.isHidden()) {
            videoContainer.setVisibility(View.GONE);
        }
        // The loading bar is hidden on every entry, including the timeout path.
        loadingBar.setVisibility(View.INVISIBLE);

        // Only ads that are not download ads and have a landing page leave this screen; download
        // ads always get the in-page tail.
        if (!adInfo.isDownloadAd() && adInfo.hasLandingPage()) {
            // 落地页关闭时上报并结束当前页面
            DestroyCallback landingCloseListener = new DestroyCallback() {
                @Override
                public void onDestroy() {
                    // When the landing activity is destroyed, this reports "12" without a
                    // closeType, unlike reportAndFinish, then closes this screen with no
                    // transition animation.
                    VideoEvent event = new VideoEvent("12", duration, playPosition, playState, soundOn);
                    eventListener.report(event);
                    if (activity != null && !activity.isFinishing()) {
                        activity.finish();
                        activity.overridePendingTransition(0, 0);
                    }
                }
            };

            SessionStarter.start(activity, adInfo);
            LuckLandingActivity.setDestroyCallback(landingCloseListener);
        } else {
            // If the helper refuses, the method returns with the layout changes above already
            // applied but no tail shown.
            if (!ServiceLocator.get(ActivityHelper.class).canShow(activity)) {
                return;
            }
            if (adView != null) {
                tailView.setVisibility(View.VISIBLE);

                adView.showTail(tailView, adInfo, new TailClickListener() {
                    @Override
                    public void onClick(TouchInfo touchInfo) {
                        VideoEvent event = new VideoEvent("17", duration, playPosition, playState, soundOn);
                        event.touchInfo = touchInfo;
                        eventListener.report(event);
                    }

                    @Override
                    public void onClose() {
                        // Close type is 0 when the end card came through onEndCardShown (state 6),
                        // otherwise 1; for example, after the timeout the state is 5.
                        finishWithCode(VideoAdController.this, playState == 6 ? 0 : 1);
                    }
                });
            }
        }
    }

    // 隐藏加载进度并取消延迟展示尾页的任务
    private void hideLoading() {
        // The bar change is posted, while the timeout removal happens at once. Clearing
        // startPending lets startTailTimer arm a fresh timeout at the next stall.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                loadingBar.setVisibility(View.INVISIBLE);
            }
        });

        if (startPending.get()) {
            uiHandler.removeCallbacks(completeRunnable);
        }
        startPending.set(false);
    }

    // 初始化广告视图
    private void initAdView() {
        RelativeLayout adRoot = rootView.findViewById(R.id.xm_rl_container);

        // Renderer type depends on orientation and the OS version in AdInfo; init must run before
        // attachTo.
        adView = adInfo.isLandscape() ? TailRendererFactory.createLandscape(adInfo.getOsVersion()) : TailRendererFactory.createPortrait(adInfo.getOsVersion());

        adView.init(activity, adRoot, adInfo, playerListener);

        videoContainer = rootView.findViewById(R.id.xm_video_container);
        tailView = rootView.findViewById(R.id.xm_tail_view_container);
        loadingBar = rootView.findViewById(R.id.xm_loading_progressbar);

        adView.attachTo(videoContainer);

        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Sound starts on whenever the music-stream volume is above zero, and stays false if
        // AudioManager is unavailable.
        if (audioManager != null) {
            soundOn = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) > 0;
        }

        // Both events go out before any player exists, so they carry duration 0, position 0 and
        // the initial state 1.
        VideoEvent firstEvent = new VideoEvent("2", duration, playPosition, playState, soundOn);
        eventListener.report(firstEvent);

        VideoEvent secondEvent = new VideoEvent("32", duration, playPosition, playState, soundOn);

        eventListener.report(secondEvent);
        // This AdSlot is the tracker onPlayerInfo uses; it is handed to AdInfo only when AdInfo is
        // a TrackableAdInfo.
        progressTracker = new AdSlot();

        if (adInfo instanceof TrackableAdInfo) {
            ((TrackableAdInfo) adInfo).setAdSlot(progressTracker);
        }
    }

    // 设置按钮文本，下载类广告随下载状态更新
    private void initButtonText() {
        String buttonText = adInfo.getButtonText();
        // Empty button text falls back to a label chosen by ad type.
        if (TextUtils.isEmpty(buttonText)) {
            buttonText = adInfo.isDownloadAd() ? "立即下载" : "查看详情";
        }
        // For download ads the text follows install-state events through the listener bound on
        // AdInfo; other ads get the fixed text once.
        if (adInfo.isDownloadAd()) {
            String defaultText = buttonText;
            downloadListener = new InstallStateListener() {
                @Override
                public void onDownloadProgress(int progress) {
                    if (adView != null) {
                        // Download progress restores the default label and ignores the progress
                        // value.
                        adView.setText(defaultText);
                    }
                }

                // Per-listener state used to throttle redraws in onInstallProgress.
                private int lastProgress;
                private long lastUpdate;

                @Override
                public void onInstallProgress(int progress) {
                    if (adView == null) return;
                    long now = System.currentTimeMillis();
                    // Redraws on 100, or on a changed value arriving more than 100 ms after the
                    // last redraw. lastUpdate starts at 0, so the first change always shows. A 41
                    // arriving 50 ms after 40 is dropped and never retried, while 100 always
                    // shows.
                    if (progress == 100 || (progress != lastProgress && now - lastUpdate > 100)) {
                        lastUpdate = now;
                        lastProgress = progress;
                        adView.setText("下载中" + progress + "%");
                    }
                }

                @Override
                public void onDownloadFinished() {
                    if (adView != null) {
                        adView.setText("安装应用");
                    }
                }

                @Override
                public void onInstalled() {
                    if (adView != null) {
                        adView.setText("打开应用");
                    }
                }

                @Override
                public void onIdle() {
                    if (adView != null) {
                        adView.setText(defaultText);
                    }
                }

                @Override
                public void onDownloadError(int errorCode) {
                    if (adView != null) {
                        adView.setText("继续下载");
                    }
                }
            };
            adInfo.bindSecondaryHost(downloadListener);
        } else {
            if (adView != null) {
                adView.setText(buttonText);
            }
        }
    }

    // --- 媒体回调 ---

    @Override
    public void onVideoFinished() {
        // The callback is notified first, then duration is captured for later events.
        if (completionCallback != null) {
            completionCallback.onComplete();
        }

        duration = getVideoDuration();

        // A countdown left from an earlier run resumes in place. For example, 8 s left of a 30000
        // ms video seeks to 30000 - 8000 = 22000 ms. Otherwise the countdown becomes the full
        // length in whole seconds.
        if (countdown > 0) {
            if (videoPlayer != null) {
                videoPlayer.seekTo(getVideoDuration() - countdown * 1000);
            }
        } else {
            countdown = getVideoDuration() / 1000;
        }

        if (adView != null) {
            adView.initCountdown(getVideoDuration() / 1000, countdown);
        }
        startProgressTimer();
        loadingBar.setVisibility(View.INVISIBLE);
        playState = 3;

        // Sends an immediate "tick" while the position is still 0, so the first report does not
        // wait a second.
        if (playPosition == 0) {
            VideoEvent event = new VideoEvent("tick", duration, playPosition, playState, soundOn);
            eventListener.report(event);
        }

        // Posted on the root view so that width and height are read after layout; the touch info
        // carries only the view size.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                VideoEvent event = new VideoEvent("1", duration, playPosition, playState, soundOn);
                TouchInfo touchInfo = new TouchInfo();
                touchInfo.setWidth(rootView.getWidth());
                touchInfo.setHeight(rootView.getHeight());
                event.touchInfo = touchInfo;
                eventListener.report(event);
            }
        });
    }

    // 显示加载进度，并延时展示尾页
    private void startTailTimer(boolean restart) {
        // Nothing happens once the activity is finishing. startPending keeps a single timeout
        // queued, so a second stall before hideLoading keeps the first deadline.
        if (activity != null && !activity.isFinishing()) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    loadingBar.setVisibility(View.VISIBLE);
                }
            });

            if (!startPending.get()) {
                // When shouldDelay is false the timeout is 3000 ms. When it is true the timeout is
                // 5000 ms, and with restart (the error path only) startVideo builds a new player;
                // buffering never restarts it.
                if (!installChecker.shouldDelay(activity.getApplicationContext())) {
                    uiHandler.postDelayed(completeRunnable, 3000L);
                    startPending.set(true);
                } else {
                    uiHandler.postDelayed(completeRunnable, 5000L);
                    startPending.set(true);
                    if (restart) {
                        startVideo();
                    }
                }
            }
        }
    }

    // 停止播放
    public void stopVideo() {
        // Besides stopping the player, this cancels the ticker and drops keep-screen-on. It hides
        // the renderer and sets state 4 even when no player exists.
        if (videoPlayer != null) {
            videoPlayer.stop();
            clearCallbacks();
            setKeepScreenOn(false);
        }

        if (adView != null) {
            adView.hide();
        }

        playState = 4;
    }

    // 暂停播放
    public void pauseVideo() {
        // Pause leaves playState as it is, so callers set it themselves; onEndCardShown sets 6.
        if (videoPlayer != null) {
            videoPlayer.pause();
            clearCallbacks();
            setKeepScreenOn(false);
        }
    }

    // 从暂停处开始播放
    public void resumeVideo() {
        // Starts the player again and restarts the ticker; the renderer is resumed and state 3 set
        // even without a player.
        if (videoPlayer != null) {
            videoPlayer.start();
            startProgressTimer();
            setKeepScreenOn(true);
        }

        if (adView != null) {
            adView.resume();
        }

        playState = 3;
    }

    public void startVideo() {
        // An empty URL closes the activity without reporting anything.
        String videoUrl = eventListener.getVideoUrl();
        if (TextUtils.isEmpty(videoUrl)) {
            activity.finish();
            return;
        }
        // Clearing the container first lets a restart replace the previous player's view.
        videoContainer.removeAllViews();
        videoPlayer = VideoPlayerFactory.create(activity);

        // Every player callback points back to this controller.
        videoPlayer.setOnPreparedListener(this);
        videoPlayer.setOnCompletionListener(this);
        videoPlayer.setOnErrorListener(this);
        videoPlayer.setOnInfoListener(this);

        videoContainer.addView(videoPlayer.getView());

        Uri videoUri = Uri.parse(videoUrl);
        videoPlayer.setVideoURI(videoUri);
        // Playback starts right after the URI is set; the ticker starts later, from
        // onVideoFinished or buffering end.
        videoPlayer.start();
        setKeepScreenOn(true);
    }

    // 取消计时任务
    private void clearCallbacks() {
        // Removes every pending message on handler, which is only the ticker; uiHandler is
        // untouched.
        handler.removeCallbacksAndMessages(null);
    }

    // 上报并关闭界面
    private void reportAndFinish(int eventCode) {
        // Always reports "12" with the given close type. The finish is skipped when the activity
        // is already finishing, but the report is still sent.
        VideoEvent event = new VideoEvent("12", duration, playPosition, playState, soundOn);
        event.closeType = eventCode;
        eventListener.report(event);

        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    // 设置屏幕常亮
    private void setKeepScreenOn(boolean enabled) {
        if (videoPlayer != null) {
            videoPlayer.setKeepScreenOn(enabled);
        }
    }

    /**
     * This and the checks below compare the player's status code with 0, 1, 4, 2 or -1, and each
     * returns false when there is no player.
     */
    public boolean isIdle() {
        boolean isIdle = videoPlayer != null && videoPlayer.getCurrentStatus() == 0;
        return isIdle;
    }

    public boolean isPlaying() {
        boolean isPlaying = videoPlayer != null && videoPlayer.getCurrentStatus() == 1;
        return isPlaying;
    }

    public boolean isDialogShowing() {
        return dialog != null ? dialog.isShowing() : false;
    }

    public boolean isStopped() {
        boolean isStopped = videoPlayer != null && videoPlayer.getCurrentStatus() == 4;
        return isStopped;
    }

    public boolean isPlayable() {
        // Delegates to the player's isReady and returns false without a player.
        boolean isPlayable = videoPlayer != null ? videoPlayer.isReady() : false;
        return isPlayable;
    }

    public boolean isPaused() {
        boolean isPaused = videoPlayer != null && videoPlayer.getCurrentStatus() == 2;
        return isPaused;
    }

    public boolean isError() {
        boolean isError = videoPlayer != null && videoPlayer.getCurrentStatus() == -1;
        return isError;
    }

    /**
     * 视频播放结束后的时候调用
     */
    @Override
    public void onEndCardShown() {
        // Pauses rather than stops. State 6 makes a later tail close report close type 0, and
        // event "7" carries that same fixed 6.
        pauseVideo();
        playState = 6;

        VideoEvent event = new VideoEvent("7", duration, playPosition, 6, soundOn);
        eventListener.report(event);
        showEndView();
    }

    public boolean isTiming() {
        return timerRunning.get();
    }

    public void setCompletionCallback(CompletionCallback callback) {
        this.completionCallback = callback;
    }

    @Override
    public boolean onPlayerError(int frameworkErr, int implErr) {
        // 播放出错时显示加载进度，并延时展示尾页
        startTailTimer(true);
        // Every error, whatever its codes, arms the timeout with a player restart and returns
        // true.
        return true;
    }

    @Override
    public boolean onPlayerInfo(int what, int extra) {
        switch (what) {
            // Buffering start records the stall time, notifies the tracker, freezes the ticker so
            // the countdown stops, and arms the timeout without a restart.
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                lastPauseTime = System.currentTimeMillis();
                progressTracker.onRenderStart();
                // 取消计时任务
                clearCallbacks();
                // 缓冲中：显示加载进度并延时展示尾页
                startTailTimer(false);
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                // Buffering end restarts the ticker and reports the stall length, e.g. start at
                // 1000 and end at 2500 gives 1500. hideLoading then cancels the timeout.
                startProgressTimer();
                long currentDelay = System.currentTimeMillis() - lastPauseTime;
                progressTracker.report(currentDelay);
                hideLoading();
                break;
            default:
                break;
        }
        // Returns false for every info code, whether handled or not.
        return false;
    }

    public interface DestroyCallback {
        void onDestroy();
    }

    public interface CompletionCallback {
        void onComplete();
    }

    /**
     * Static accessors give outside code access to private state by passing the controller in.
     * Each setter returns the value it was given.
     */
    public static View getRootView(VideoAdController controller) {
        return controller.rootView;
    }

    public static Activity getActivity(VideoAdController controller) {
        return controller.activity;
    }

    public static EventReporter getEventListener(VideoAdController controller) {
        return controller.eventListener;
    }

    public static int getDuration(VideoAdController controller) {
        return controller.duration;
    }

    public static int decrementCountdown(VideoAdController controller) {
        // Pre-decrements, so a countdown of 5 becomes 4 and 4 is returned.
        return --controller.countdown;
    }

    public static int setCountdown(VideoAdController controller, int countdown) {
        controller.countdown = countdown;
        return countdown;
    }

    public static ProgressBar getLoadingBar(VideoAdController controller) {
        return controller.loadingBar;
    }

    public static boolean setSoundOn(VideoAdController controller, boolean soundOn) {
        controller.soundOn = soundOn;
        return soundOn;
    }

    public static Handler getHandler(VideoAdController controller) {
        return controller.handler;
    }

    public static void cancelPendingCallbacks(VideoAdController controller) {
        controller.clearCallbacks();
    }

    public static int getPlayState(VideoAdController controller) {
        return controller.playState;
    }

    public static int setPlayState(VideoAdController controller, int playState) {
        controller.playState = playState;
        return playState;
    }

    public static boolean isSoundOn(VideoAdController controller) {
        return controller.soundOn;
    }

    public static int getPlayPosition(VideoAdController controller) {
        return controller.playPosition;
    }

    public static int setPlayPosition(VideoAdController controller, int playPosition) {
        controller.playPosition = playPosition;
        return playPosition;
    }

    public static EndCardDialog getDialog(VideoAdController controller) {
        return controller.dialog;
    }

    public static EndCardDialog setDialog(VideoAdController controller, EndCardDialog dialog) {
        controller.dialog = dialog;
        return dialog;
    }

    public static VideoPlayer getVideoPlayer(VideoAdController controller) {
        return controller.videoPlayer;
    }

    public static int getCurrentPosition(VideoAdController controller) {
        // Same zero fallback as readCurrentPosition when no player exists.
        return controller.readCurrentPosition();
    }

    public static TailRenderer getAdView(VideoAdController controller) {
        return controller.adView;
    }

    public static void triggerShowEnd(VideoAdController controller) {
        // Runs the full end-view path, including the landing-page branch.
        controller.showEndView();
    }

    public static int getVideoDurationOf(VideoAdController controller) {
        return controller.getVideoDuration();
    }

    public static int getCountdownOf(VideoAdController controller) {
        return controller.countdown;
    }

    public static void finishWithCode(VideoAdController controller, int eventCode) {
        // Used by dialog replay and tail close; it goes through reportAndFinish, so event "12" is
        // always sent.
        controller.reportAndFinish(eventCode);
    }
}
