package ad.reward.video;

import sdk.model.touch.TouchInfo;

/**
 * One reward-video event: its type ("1" started, "2" shown, "3"-"6" the 0/25/50/75 % marks, "7"
 * ended, "8" close asked, "9" close refused, "10" closed from the dialog, "12" page closed, "17"
 * click, "32" loading, "33" load timed out, "tick" each second), with the playback state.
 */
public class VideoEvent {
    public final String type;
    public final int duration;
    public final int position;
    public final int playState;
    public final boolean soundOn;
    public TouchInfo touchInfo;
    public int closeType;

    public VideoEvent(String type, int duration, int position, int playState, boolean soundOn) {
        this.type = type;
        this.duration = duration;
        this.position = position;
        this.playState = playState;
        this.soundOn = soundOn;
    }
}
