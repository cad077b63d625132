package ad.reward.core.tail.render;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsanor.bbb.e.core.R;

import ad.reward.core.model.AdInfo;
import ad.reward.core.tail.render.callback.TailClickListener;
import sdk.model.touch.TouchInfo;

/** Makes the reward video's renderer for the ad's orientation and end-card style. */
public final class TailRendererFactory {
    /** The style whose end card covers the whole page. */
    static final String FULL_STYLE = "11";

    private TailRendererFactory() {
    }

    public static TailRenderer createLandscape(String style) {
        return new ViewTailRenderer(true, style);
    }

    public static TailRenderer createPortrait(String style) {
        return new ViewTailRenderer(false, style);
    }

    static final class ViewTailRenderer implements TailRenderer {
        final boolean landscape;
        final String style;
        private Activity activity;
        private RendererListener listener;
        private TextView countdownView;
        private TextView soundView;
        private Button actionButton;
        private LinearLayout bar;
        private boolean soundOn = true;
        private int countdown;
        private final float[] down = new float[2];

        ViewTailRenderer(boolean landscape, String style) {
            this.landscape = landscape;
            this.style = style;
        }

        @Override
        public void init(Activity activity, RelativeLayout root, AdInfo info, RendererListener listener) {
            this.activity = activity;
            this.listener = listener;
            bar = new LinearLayout(activity);
            bar.setId(R.id.xm_reward_bar);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            countdownView = text(R.id.xm_reward_countdown);
            soundView = text(R.id.xm_reward_sound);
            soundView.setOnClickListener(v -> {
                soundOn = !soundOn;
                soundView.setText(soundOn ? R.string.xm_reward_sound_on : R.string.xm_reward_sound_off);
                listener.onSoundToggle(soundOn);
            });
            TextView close = text(R.id.xm_reward_close);
            close.setText(R.string.xm_reward_close);
            close.setOnClickListener(v -> listener.onEndCardRequest(countdown <= 0));
            bar.addView(countdownView);
            bar.addView(soundView);
            bar.addView(close);
            RelativeLayout.LayoutParams top = new RelativeLayout.LayoutParams(-1, -2);
            top.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            root.addView(bar, top);
            actionButton = button(R.id.xm_reward_action, v -> listener.onClick(touch(v)));
            RelativeLayout.LayoutParams bottom = new RelativeLayout.LayoutParams(-1, -2);
            bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            root.addView(actionButton, bottom);
        }

        private TextView text(int id) {
            TextView view = new TextView(activity);
            view.setId(id);
            view.setTextColor(Color.WHITE);
            view.setPadding(24, 24, 24, 24);
            return view;
        }

        private Button button(int id, View.OnClickListener click) {
            Button button = new Button(activity);
            button.setId(id);
            button.setOnTouchListener((v, e) -> {
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    down[0] = e.getX();
                    down[1] = e.getY();
                }
                return false;
            });
            button.setOnClickListener(click);
            return button;
        }

        private TouchInfo touch(View v) {
            TouchInfo info = new TouchInfo();
            info.setDownX((int) down[0]);
            info.setDownY((int) down[1]);
            info.setX((int) down[0]);
            info.setY((int) down[1]);
            info.setWidth(v.getWidth());
            info.setHeight(v.getHeight());
            return info;
        }

        @Override
        public void attachTo(FrameLayout videoContainer) {
            soundView.setText(R.string.xm_reward_sound_on);
            videoContainer.setBackgroundColor(Color.BLACK);
        }

        @Override
        public void onProgress(int durationMs, int countdownSec) {
            initCountdown(durationMs / 1000, countdownSec);
        }

        @Override
        public void initCountdown(int totalSec, int countdownSec) {
            countdown = countdownSec;
            countdownView.setText(activity.getString(R.string.xm_reward_countdown, Math.max(countdownSec, 0)));
        }

        @Override
        public boolean isHidden() {
            return FULL_STYLE.equals(style);
        }

        @Override
        public void hide() {
            bar.setVisibility(View.GONE);
        }

        @Override
        public void resume() {
            bar.setVisibility(View.VISIBLE);
        }

        @Override
        public void setText(String text) {
            actionButton.setText(text);
        }

        @Override
        public void showTail(FrameLayout container, AdInfo info, TailClickListener tailListener) {
            bar.setVisibility(View.GONE);
            actionButton.setVisibility(View.GONE);
            LinearLayout card = new LinearLayout(activity);
            card.setId(R.id.xm_reward_end_card);
            card.setOrientation(landscape ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
            card.setGravity(Gravity.CENTER);
            card.setBackgroundColor(Color.parseColor("#CC1F2A44"));
            Button cta = button(R.id.xm_reward_end_action, v -> tailListener.onClick(touch(v)));
            cta.setText(actionButton.getText());
            TextView close = text(R.id.xm_reward_end_close);
            close.setText(R.string.xm_reward_close);
            close.setOnClickListener(v -> tailListener.onClose());
            card.addView(cta);
            card.addView(close);
            container.removeAllViews();
            container.addView(card, new FrameLayout.LayoutParams(-1, -1));
        }
    }
}
