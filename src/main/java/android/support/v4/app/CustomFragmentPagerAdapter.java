package android.support.v4.app;

import android.util.SparseArray;
import android.view.ViewGroup;

/**
 * A {@link FragmentPagerAdapter} whose pages, titles and page count come from the three
 * onXxx hooks, and which remembers the fragment shown at each position.
 */
public abstract class CustomFragmentPagerAdapter extends FragmentPagerAdapter {

	private final SparseArray<Fragment> fragments = new SparseArray<Fragment>();

	public CustomFragmentPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	protected abstract Fragment onCreateFragmentPageAt(int index);

	protected abstract String onGetPageTitle(int index);

	protected abstract int onGetTotalPage();

	@Override
	public Fragment getItem(int position) {
		return onCreateFragmentPageAt(position);
	}

	@Override
	public int getCount() {
		return onGetTotalPage();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return onGetPageTitle(position);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = (Fragment) super.instantiateItem(container, position);
		fragments.put(position, fragment);
		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		fragments.remove(position);
		super.destroyItem(container, position, object);
	}

	/**
	 * The fragment instantiated at this adapter position, or null when the pager holds none there.
	 */
	public Fragment getFragmentAt(int position) {
		return fragments.get(position);
	}
}
