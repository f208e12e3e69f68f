package com.soldarix.lib.animation;

import android.view.View;
import android.view.animation.Animation;

/**
 * Animation listener that sets the visibility of a view when the animation ends.
 */
public class ViewVisibilityListener implements Animation.AnimationListener {
	/**
	 * Holds the view, the visibility to apply at the end, and the animation that cancel() stops.
	 */
	public ViewVisibilityListener(View view,boolean visible, Animation animation) {
		this.view = view;
		this.animation = animation;
		this.visible=visible;
	}
	public boolean isEnded(){
		return ended;
	}
	/**
     * Notifies the start of the animation.
     *
     * @param animation The started animation.
     */
    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * Notifies the end of the animation. This callback is not invoked
     * for animations with repeat count set to INFINITE.
     *
     * @param animation The animation which reached its end.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        // The ended flag makes the visibility change happen at most once, and skips it entirely
        // after cancel().
        if(!ended){
        	if(visible){
        		view.setVisibility(View.VISIBLE);
        	}else{
        		view.setVisibility(View.GONE);
        	}
        	ended = true;
        }
    }
    
    /**
     * Cancels the animation without changing the view's visibility.
     */
    public void cancel(){
    	// Set before cancelling because Animation.cancel() can report the end to this listener;
    	// the flag turns that report into a no-op.
    	ended = true;
    	animation.cancel();
    }
    /**
     * Notifies the repetition of the animation.
     *
     * @param animation The animation which was repeated.
     */
    @Override
    public void onAnimationRepeat(Animation animation) {

    }
    
    
    private View view;
    private Animation animation;
    private boolean visible = false;
    private boolean ended = false;
	public boolean isVisible() {
		return visible;
	}
}
