package android.support.v4.preference;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import java.lang.reflect.Method;

import jp.co.meltalio.framework.p8.ui.screen.P8BaseFragment;

/**
 * A P8 screen (navigation bar, body, login gate) whose body is a list of preferences, loaded from
 * an XML resource as in {@link android.preference.PreferenceFragment}.
 */
public abstract class PreferenceFragment extends P8BaseFragment {

	/** Request codes handed out to the preferences start here. */
	private static final int FIRST_REQUEST_CODE = 100;

	private PreferenceManager mPreferenceManager;
	private PreferenceScreen mPreferenceScreen;
	private ListView mList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPreferenceManager = new PreferenceManager(getActivity(), FIRST_REQUEST_CODE);
	}

	@Override
	protected Fragment onCreateBodyFragment() {
		return null;
	}

	@Override
	protected View onCreateBodyView(LayoutInflater inflater, Bundle savedInstanceState) {
		mList = new ListView(getActivity());
		mList.setId(android.R.id.list);
		bindPreferences();
		return mList;
	}

	@Override
	public void onStop() {
		super.onStop();
		dispatch("dispatchActivityStop");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dismisses the dialogs of dialog preferences still open.
		dispatch("dispatchActivityDestroy");
		mList = null;
	}

	/**
	 * Adds the preferences of an XML resource to the screen (creating it on the first call).
	 */
	public void addPreferencesFromResource(int preferencesResId) {
		mPreferenceScreen = mPreferenceManager.inflateFromResource(getActivity(), preferencesResId,
				mPreferenceScreen);
		bindPreferences();
	}

	public Preference findPreference(CharSequence key) {
		return mPreferenceScreen == null ? null : mPreferenceScreen.findPreference(key);
	}

	public ListView getListView() {
		return mList;
	}

	private void bindPreferences() {
		if (mPreferenceScreen != null && mList != null) {
			mPreferenceScreen.bind(mList);
		}
	}

	/** The activity events of PreferenceManager are not public: reach them by name. */
	private void dispatch(String methodName) {
		try {
			Method m = PreferenceManager.class.getDeclaredMethod(methodName);
			m.setAccessible(true);
			m.invoke(mPreferenceManager);
		} catch (Exception ignored) {
		}
	}
}
