/*
 * Contract for a view whose frames can be played or set by progress.
 */
package app.ui.frame;

public interface FrameProgress {

    void start();

    void stop();

    void setProgress(int progress);

    int getProgress();

    int getCount();

}
