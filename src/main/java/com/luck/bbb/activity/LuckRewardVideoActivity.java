/*
 * Shows a reward video ad that a caller hands over through a static slot before the activity
 * starts. A caller stores the ad with launchWithTimeout or setPendingAd. onCreate inflates the
 * layout, and showReward then takes the ad, clears the slot and builds a VideoAdController over
 * the root view. Lifecycle methods and the session listener then stop or resume playback through
 * that controller. The paused and resumeNeeded flags carry state from onPause to onResume and to
 * the completion callback. Touch-down positions are written into the session's TouchInfo, and the
 * back key does nothing.
 */
package com.luck.bbb.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.valsanor.bbb.e.core.R;

import sdk.model.touch.TouchInfo;
import sdk.ads.core.listener.DownloadStateListener;
import app.ads.model.AdSdk;
import app.ads.model.BaseSession;
import sdk.ads.core.reward.RewardAd;
import ad.reward.video.VideoAdController;
import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.util.AdConfig;

public class LuckRewardVideoActivity extends Activity {

    /**
     * Static hand-off slot shared by callers and the next instance; it holds at most one ad and is
     * cleared by showReward or by the three-second timer.
     */
    private static RewardAd pendingAd;
    /**
     * Copied from pendingAd in showReward; stays null when no ad was pending, which makes
     * dispatchTouchEvent skip recording.
     */
    private RewardAd rewardInfo;

    private VideoAdController rewardController;

    private View rootView;
    /**
     * True between onPause and onResume; the completion callback reads it to stop a video that
     * completes while the activity is paused.
     */
    private boolean paused;
    /**
     * Written in onPause to tell onResume whether to resume playback.
     */
    private boolean resumeNeeded;

    /**
     * Overwrites the slot without starting a timer and returns the same ad, so passing null clears
     * it.
     */
    public static RewardAd setPendingAd(RewardAd rewardAd) {
        pendingAd = rewardAd;
        return rewardAd;
    }

    private void initView() {
        // Kept in rootView because the controller and touch handling need it; with a null parent,
        // the root's layout_ attributes are not applied.
        rootView = LayoutInflater.from(this).inflate(R.layout.xm_activity_reward_video, null);//对contentview进行初始化
        setContentView(rootView);
    }

    /**
     * 显示奖励视频
     */
    private void showReward() {
        // With no pending ad, for example when more than 3000 ms passed after launchWithTimeout,
        // the activity closes at once and rewardController stays null, so the lifecycle methods
        // skip every playback call.
        if(pendingAd == null){
            finish();
            return;
        }
        rewardInfo = pendingAd;

        BaseSession sessionInfo = rewardInfo.getSession();
        if(sessionInfo != null) {
            AdConfig cfgService = ServiceLocator.get(AdConfig.class);
            boolean isBlockedLang = cfgService.isBlockedLanguage(sessionInfo.getLanguage());
            boolean isMuted = sessionInfo.isMuted();
            // The listener is set only when the session reports screen on, AdConfig does not block
            // its language, and it is not muted; otherwise no listener is set here.
            if(sessionInfo.isScreenOn() && !isBlockedLang && !isMuted){
                //根据回调暂停或恢复视频
                sessionInfo.setConfig(new DownloadStateListener() {
                    @Override
                    public void onEndCardShown() {
                        // Stops the video only when the controller reports it as playable.
                        if(rewardController != null && rewardController.isPlayable()) {
                            rewardController.stopVideo();
                        }
                    }

                    @Override
                    public void onVideoFinished() {
                        // Resumes only when no dialog is showing and no timer is running, the same
                        // guard onResume uses.
                        if(rewardController != null && !rewardController.isDialogShowing() && !rewardController.isTiming()){
                            rewardController.resumeVideo();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if(rewardController != null && !rewardController.isDialogShowing() && !rewardController.isTiming()){
                            rewardController.resumeVideo();
                        }
                    }
                });
            }

            // A session flagged dark mode forces landscape; every other case, including a missing
            // session, forces portrait.
            if(sessionInfo != null && sessionInfo.isDarkMode()){
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }else{
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Cleared only after the ad is copied; the pending timer then finds null instead of its ad
        // and does nothing.
        pendingAd = null;

        // rootView must already be inflated, which is why onCreate calls initView first.
        rewardController = new VideoAdController(this, rootView, rewardInfo);
        rewardController.setCompletionCallback(new VideoAdController.CompletionCallback() {
            @Override
            public void onComplete() {
                // A completion while paused stops the video; onResume later decides from
                // resumeNeeded whether to resume it.
                if(paused) {
                    rewardController.stopVideo();
                }
            }
        });
    }

    /**
     * 保存待播放的广告，3秒后自动清除
     *
     * @param ad 广告
     */
    public static void launchWithTimeout(RewardAd ad) {
        // Example: store ad A, then start the activity within 3000 ms and showReward takes A;
        // otherwise the timer clears the slot. The identity check keeps the timer from wiping a
        // newer ad B that was stored in the meantime.
        pendingAd = ad;
        AdSdk.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(pendingAd == ad) {
                    setPendingAd(null);
                }
            }
        }, 3000);
    }

    /**
     * 记录按下时的触摸坐标
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Without an ad or session nothing is recorded and the event passes through unchanged.
        if(rewardInfo == null || rewardInfo.getSession() == null){
            return super.dispatchTouchEvent(ev);
        }

        // Only ACTION_DOWN is recorded; move and up events leave the stored values as they are.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            TouchInfo identity = rewardInfo.getSession().getIdentityProvider();
            if(identity == null){//描述触摸时参数信息的对象
                identity = new TouchInfo();
                rewardInfo.getSession().setIdentityProvider(identity);
            }
            // The int cast truncates toward zero, so 120.7 becomes 120.
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            int width = rootView.getWidth();
            int height = rootView.getHeight();

            //将手指摸在屏幕时的坐标，屏幕宽高写入参数对象中
            identity.setDownX(x);
            identity.setDownY(y);
            // The current position starts out equal to the down position.
            identity.setX(x);
            identity.setY(y);
            // The size is read at each touch-down, so it matches the layout at that moment.
            identity.setWidth(width);
            identity.setHeight(height);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 屏蔽返回键
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters, because showReward builds the controller on the rootView that initView
        // creates.
        initView();
        showReward();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //暂停播放
        if(rewardController != null){
            rewardController.pauseVideo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        VideoAdController controller = rewardController;
        if(controller == null){
            return ;
        }
        // A playable video is stopped now and is always marked for resuming.
        if(controller.isPlayable()){
            controller.stopVideo();
            resumeNeeded = true;
        }else{
            // Otherwise resuming is needed only if the controller is in one of these four states;
            // any other state leaves resumeNeeded false.
            resumeNeeded = (controller.isStopped() || controller.isIdle() || controller.isPlaying() || controller.isPaused());
        }
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        //暂停前需要恢复时，继续播放
        if(resumeNeeded && rewardController != null){
            // No resume while a dialog shows or a timer runs, even with resumeNeeded set.
            // resumeNeeded is not cleared here, so it holds until the next onPause rewrites it.
            if(!rewardController.isDialogShowing() && !rewardController.isTiming()){
                rewardController.resumeVideo();
            }
        }
        // Cleared last, so the completion callback stops playback only between onPause and
        // onResume.
        paused = false;
    }
}
