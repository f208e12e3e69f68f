/*
 * Base dialog with no title bar, a transparent background and a custom window animation, whose
 * window is pinned to the bottom of the screen and sized full width with the height wrapping its
 * content.
 */
package com.soldarix.lib.dialog2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.soldarix.lib.dialog.BaseDialog;
import com.soldarix.lib.res.ResourceIds;

public abstract class BottomDialog extends BaseDialog {

	protected LinearLayout layout;

	public BottomDialog(Context context) {
		super(context, ResourceIds.DialogTransparentInClear);
		// Window features must be requested before any content view is set, otherwise the
		// framework throws, so this call stays in the constructor.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getWindow().setGravity(Gravity.BOTTOM);

		getWindow().getAttributes().windowAnimations = ResourceIds.Animations_SmileWindow;

	}

	@Override
	protected void applyScreenSize() {
		// Full width and content height are applied through the base class setters whenever it
		// calls this hook.
		setDialogWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setDialogHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
	}

}
