/*
 * Navigation bar variant whose initViews centres the title in its parent with wrap-content size
 * and no left margin. updateTitlePadding defers to the base class only in centred mode. Otherwise
 * it unregisters this bar as a global layout listener.
 */
package jp.co.meltalio.framework.p8.ui.screen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.widget.RelativeLayout;

public class P8NavigationBar extends com.soldarix.lib.navigation.NavigationBar {

	/**
	 * Stays 0 until initViews runs. Gravity.CENTER is non-zero, so before that call
	 * updateTitlePadding takes the removal branch.
	 */
	private int layoutMode;

	public P8NavigationBar(Context context) {
		super(context);
	}
	
	@SuppressLint("NewApi")
	@Override
	protected void updateTitlePadding() {
		if(layoutMode == Gravity.CENTER) {
			super.updateTitlePadding();
		} else {
			// removeOnGlobalLayoutListener exists only from API 16, hence the older method below
			// that level and the NewApi suppression.
			if (Build.VERSION.SDK_INT < 16) {
				getRootView().getViewTreeObserver()
						.removeGlobalOnLayoutListener(this);
			} else {
				getRootView().getViewTreeObserver()
				.removeOnGlobalLayoutListener(this);
			}
		}
	}
	
	public void initViews() {
		layoutMode = Gravity.CENTER;
		if(layoutMode == Gravity.CENTER) {
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.leftMargin = 0;
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			title.setLayoutParams(layoutParams);
		}
	}
	
}
