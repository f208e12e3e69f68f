/*
 * Fragment whose body is the placeholder layout with its rate button relabelled "Logout"; onCreate
 * only defers to the base class.
 */
package jp.co.meltalio.framework.p8.ui.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.soldarix.lib.resources.LayoutIds;
import com.soldarix.lib.resources.ViewIds;
import com.soldarix.lib.tabs.BaseFragment;

public class LogoutFragment extends BaseFragment {

	public static LogoutFragment newInstance(){
		LogoutFragment fragment = new LogoutFragment();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
	}

	@Override
	protected View onCreateBodyView(
			LayoutInflater inflater, Bundle savedInstanceState){
		ViewGroup v = (ViewGroup)inflater.inflate(LayoutIds.dummy_layout, null);
		// dummy_layout must contain a btn_Rate view, since findViewById returns null when the id
		// is absent.
		Button rateBtn = (Button) v.findViewById(ViewIds.btn_Rate);
		rateBtn.setText("Logout");
		return v;
	}
}
