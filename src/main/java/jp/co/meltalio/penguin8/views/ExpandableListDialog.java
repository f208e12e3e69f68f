/*
 * Base dialog that shows one expandable list, with subclasses supplying its adapter and its group
 * and child click handlers. onCreate builds the view and calls the three factory methods once at
 * that point, so any subclass state they read must be set before the dialog is first shown. The
 * list is single-choice, has no default group indicator, and gets an ExclusiveGroupExpandListener
 * bound to this dialog.
 */
package jp.co.meltalio.penguin8.views;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.hirose.financial.R;

public abstract class ExpandableListDialog extends Dialog {
	ExpandableListView expandList;

	public ExpandableListDialog(Context context) {
		this(context, R.style.Theme_TransparentDialog);
	}

	public ExpandableListDialog(Context context, int theme) {
		super(context, theme);
		// The no-title feature must be requested before any content is set; initView sets the
		// content later, in onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	private void initView() {
		View elsv = getLayoutInflater().inflate(
				R.layout.expand_currency_pair_dialog, null, true);

		expandList = (ExpandableListView) elsv
				.findViewById(R.id.expand_currency_pair_list);

		expandList.setOnChildClickListener(createChildClickListener());
		expandList.setOnGroupClickListener(createGroupClickListener());
		expandList.setAdapter(createAdapter());
		expandList.setChoiceMode(ExpandableListView.CHOICE_MODE_SINGLE);
		expandList.setGroupIndicator(null);
		expandList.setOnGroupExpandListener(new ExclusiveGroupExpandListener(this));

		setContentView(elsv);
	}

	protected abstract ExpandableListView.OnChildClickListener createChildClickListener();

	protected abstract ExpandableListView.OnGroupClickListener createGroupClickListener();

	protected abstract BaseExpandableListAdapter createAdapter();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	@Override
    @SuppressLint("NewApi")
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Indicator bounds start 140 pixels in from the list's right edge and are recomputed on
		// every focus change, once the list has been laid out. The relative variant exists only
		// from API 18.
		if (Build.VERSION.SDK_INT < 18) {
			expandList.setIndicatorBounds(expandList.getRight() - 140,
					expandList.getWidth());
		} else {
			expandList.setIndicatorBoundsRelative(expandList.getRight() - 140,
					expandList.getWidth());
		}
	}
}
