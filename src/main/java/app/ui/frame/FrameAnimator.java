package app.ui.frame;

import android.app.Activity;
import android.widget.ImageView;

import app.util3.ContextUtils;

/**
 * Frame by frame animator
 */

public class FrameAnimator {

	// interface callback for 
	// animator listener callback event
	public interface AnimationCallback {
		
		void onAnimationEnd();
		
		void onAnimationStart();
		
		void onAnimationRepeat();

	}


	// true while no animation is running
	private boolean idle = true;

	// bumped on each start so frames posted by an earlier run are dropped
	private int generation;

	// animator target is ImageView
	private ImageView view;

	// delay per frame 
	private int duration;

	// indicator if the looping infinitely
	private boolean repeat;

	// animator event callback
	private AnimationCallback listener;

	// resource frame ids
	private int[] frameIds;

	// current frame position
	private int currentFrame;
	
	// last frame index position
	private int lastIndex;

	
	/** create animator with target imageview */
	public FrameAnimator(ImageView image) {
		view = image;
	}

	
	/** whether the animation is not running */
	public boolean isIdle() {
		return idle;
	}

	/**
	 * show a single frame and stop animating
	 */
	public void showFrame(int frameId) {
		currentFrame = frameId;
		idle = true;
		// Also stops playback: setting idle makes any pending posted frame return without drawing.
		// frameIds must already be set, and frameId is used as an index into it.
		view.setBackgroundResource(frameIds[currentFrame]);
	}

	/**
	 *  start animation
	 */
	public synchronized void start() {
		
		// Guards against starting a second chain of delayed posts while one is running.
		if (!idle)
			return;

		idle = false;
		generation++;
		
		postFrame();
		
	}

	/**
	 * stop or interrupt animation
	 */
	public void stop() {
		reset();
	}


	
	/**
	 *  reset current state
	 */	
	public void reset() {
		idle = true;
		currentFrame = 0;
	}
	
	
	/**
	 *  restart animation
	 */	
	public void restart() {
		
		// Only rewinds when stopped; a running animation is left as it is.
		if (!idle) return;
		
		currentFrame = 0;
		
		start();
	}	
	

	/** update animation listener */
	public void setListener(AnimationCallback p) {
		listener = p;
	}

	/** update delay per frame */
	public void setDuration(int n) {
		duration = n;
	}

	/** set loop status */
	public void setRepeat(boolean b) {
		repeat = b;
	}

	/** set frames array */
	public void setFrameIds(int[] ids) {
		frameIds = ids;
		// Playback treats reaching this index as the end of one pass.
		lastIndex = ids.length - 1;
	}

	/* get current frame index */
	public int getCurrentFrame() {
		return currentFrame;
	}
	


	/* post resource task with delayed */
	private void postFrame() {

		if (view == null) {
			return;
		}

		Activity activity = ContextUtils.getActivity(view.getContext());
		
		// Without an active activity, nothing is posted, so playback stops without any callback.
		if (activity == null || activity.isFinishing()) {
			return;
		}
		
		// post the next frame through the view 
		final int gen = generation;
		view.postDelayed(new Runnable() {

			@Override
			public void run() {
				// check if current in interrupt state
				if (idle || gen != generation) {
					// Stopping works by flag rather than removing the callback; the already posted
					// frame exits here.
					return;
				}

				// notify start event
				if (currentFrame == 0) {

					// Fires on every pass through frame 0, so when looping it follows each
					// onAnimationRepeat.
					if (listener != null) {
						listener.onAnimationStart();
					}

				}

				// update the resource
				view.setBackgroundResource(frameIds[currentFrame]);
				
				// check if end 
				if (currentFrame == lastIndex) {

					if (repeat) {
						
						if (listener != null) {
							listener.onAnimationRepeat();
						}
						
						// case loop start from first frame
						currentFrame = 0;
						// Each frame waits one duration, including the first after start(); with
						// 200 ms and 5 frames, one pass takes 1000 ms.
						postFrame();

					} else {

						idle = true;

						if (listener != null) {
							listener.onAnimationEnd();
						}
					}
				} else {

					currentFrame++;

					postFrame();
				}
			}
		}, duration);
	}
}
