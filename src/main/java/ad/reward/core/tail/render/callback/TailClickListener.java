package ad.reward.core.tail.render.callback;

import sdk.model.touch.TouchInfo;

/** Hears the end card: its button, and its close. */
public interface TailClickListener {
    void onClick(TouchInfo touchInfo);

    void onClose();
}
