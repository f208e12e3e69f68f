/*
 * Shows license text, read from a raw resource, in a fragment with a navigation bar.
 * readLicenseText joins the resource's lines into one string. onCreate stores that string in
 * licenseText, while onCreateBodyView reads the resource again and puts the fresh copy into the
 * text view. Leaving the view clears the ActionDialog showing flag.
 */
package jp.co.meltalio.framework.p8.ui.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soldarix.lib.resources.LayoutIds;
import com.soldarix.lib.resources.LicenseTextId;
import com.soldarix.lib.resources.StringIds;
import com.soldarix.lib.resources.ViewIds;
import com.soldarix.lib.tabs.BaseFragment;
import jp.co.meltalio.framework.p8.ui.dialog.ActionDialog;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class LicenseFragment extends BaseFragment {

	protected String licenseText;

	//main view
	private ViewGroup rootView;
	private TextView licenseTextView;


	public static LicenseFragment newInstance() {
		LicenseFragment fragment = new LicenseFragment();
		return fragment;
	}

	/**
	 * Each line gets a trailing newline, so a resource with lines "a" and "b" yields "a\nb\n"; if
	 * opening fails at once, the result is an empty string.
	 */
	protected String readLicenseText() {
		String readString = ""; 
		StringBuilder stringBuilder = new StringBuilder();

		try {
			InputStream inputStream = getResources().openRawResource(LicenseTextId.license_text);
			InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
			BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
			String receiveString = "";

			while( (receiveString = bufferedReader.readLine()) != null ) {
				stringBuilder.append(receiveString).append("\n");
			}
		}
		catch (Exception ex) {
			// keep the text read so far
		}

		readString = stringBuilder.toString();
		return readString;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		licenseText = readLicenseText();

		setHasNavigationBar(true);
		setHasLoginLogoutOnNaviBar(true);

		setTitle(getString(StringIds.license_title));
	}


	@Override
	protected View onCreateBodyView(LayoutInflater inflater, Bundle savedInstanceState) {
		rootView = (ViewGroup) inflater.inflate(LayoutIds.license_fragment, null);
		licenseTextView = (TextView) rootView.findViewById(ViewIds.licenseText);
		// This local shadows the licenseText field, so the resource is read a second time instead
		// of reusing the value from onCreate.
		String licenseText = readLicenseText();
		licenseTextView.setText(licenseText);

		return rootView;
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();

		ActionDialog.setShowing(false);
	}
}
