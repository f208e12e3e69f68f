/*
 * Shows a balance status line inside a clickable container: a not-logged-in message, the balance
 * text, or a hidden placeholder. The hide flag is stored as one boolean in private shared
 * preferences, so it outlasts any single view instance. updateBalance reads it back on every call,
 * while a tap made when logged in flips the in-memory flag, writes it and passes it to the
 * listener. setLogginValue refreshes the text after changing the login state; setLogoutMode only
 * changes the flag.
 */
package jp.co.meltalio.penguin8.ui.tabs.rate;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hirose.financial.R;

public class BalanceView extends RelativeLayout implements View.OnClickListener {

	private TextView statusView;
	private boolean loggedIn = false;
	private ViewGroup balanceContainer;
	private BalanceClickListener balanceClickListener;
	private final String prefName = "mode_pref";
	private final String prefValueKey = "mode_value";
	private SharedPreferences prefs;
	/**
	 * In-memory copy of the hide flag; it is reloaded from preferences on each updateBalance, and
	 * a tap toggles whatever value was last loaded.
	 */
	private boolean hideMode = false;
	private String balanceText;
	
	public BalanceView(Context context, boolean isLoggedIn, String balance) {
		super(context);
		
		// prefs must exist before initViews, because initViews may call updateBalance, which reads
		// them.
		prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		loggedIn = isLoggedIn;
		balanceText = balance;
		initViews();
	}
	
	/**
	 * Layout-inflation path: loggedIn stays false and balanceText null, so the view starts on the
	 * not-logged-in message.
	 */
	public BalanceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		initViews();
	}
	
	private void initViews() {
		int balClickableZone = R.layout.rate_balance_layout;
		// Attaching to this view is what lets the findViewById calls below find the container and
		// status text.
		LayoutInflater.from(getContext()).inflate(balClickableZone, this, true);
		
		balanceContainer = (ViewGroup) findViewById(R.id.balance_container);
		balanceContainer.setOnClickListener(this);
		statusView = (TextView) findViewById(R.id.rate_balance_status);
		 
		
		if (!loggedIn) {
			setStatusValue(getContext().getString(R.string.balance_not_login_mode));
		} else {
			updateBalance(balanceText);
		}
		
	}
	
	private void saveHideMode() {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(prefValueKey, hideMode);
		// commit writes synchronously, so the next getHideMode already sees the new value.
		editor.commit();
	}
	
	private boolean getHideMode() {
		return prefs.getBoolean(prefValueKey, false);
	}
	
	private void setStatusValue(String status) {
		if (statusView != null) {
			statusView.setText(status);
		}
	}

	public void updateBalance(String balance) {
		balanceText = balance;
		hideMode = getHideMode();
		if(!hideMode) {
			setStatusValue(balanceText);
		} else {
			setStatusValue(getContext().getString(R.string.balance_hide_mode));
		}
	}
	
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.balance_container: {
			if(loggedIn) {
				hideMode = !hideMode;
				saveHideMode();
				// Only the hidden case changes the text here; turning hide mode off leaves the
				// placeholder until updateBalance is next called.
				if(hideMode) {
					setStatusValue(getContext().getString(R.string.balance_hide_mode));
				} 
				if(balanceClickListener != null) {
					balanceClickListener.onHideModeChanged(hideMode);
				}
			}
			break;
		}
		}
	}
	
	/**
	 * Shows the last balance text, or the hidden placeholder when the stored hide mode is on.
	 */
	public void setLogginValue(boolean value) {
		this.loggedIn = value;
		if (!this.loggedIn) {
			setStatusValue(getContext().getString(R.string.balance_not_login_mode));
		} else {
			updateBalance(balanceText);
		}
	}
	
	/**
	 * Stores the flag without refreshing the text, though the flag still decides whether taps
	 * toggle hide mode.
	 */
	public void setLogoutMode(boolean mode) {
		this.loggedIn = mode;
	}
	
	public void setOnBalanceClickListener(BalanceClickListener balanceListener) {
		balanceClickListener = balanceListener;
	}
}
