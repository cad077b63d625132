package ad.reward.core.tail.render;

import sdk.model.touch.TouchInfo;

/** Hears the controls drawn over the reward video. */
public interface RendererListener {
    void onClick(TouchInfo touchInfo);

    void onSoundToggle(boolean soundOn);

    /** Close pressed: true once the countdown has run out (go to the end card), false before it. */
    void onEndCardRequest(boolean hasEndCard);
}
