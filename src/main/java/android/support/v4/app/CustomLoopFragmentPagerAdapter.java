package android.support.v4.app;

/**
 * A {@link CustomFragmentPagerAdapter} that, with looping enabled, repeats its pages many times
 * so the pager can be swiped endlessly both ways. Adapter positions map to page indices through
 * {@link #getRealPosition(int)}.
 */
public abstract class CustomLoopFragmentPagerAdapter extends CustomFragmentPagerAdapter {

	/** How many times the pages repeat while looping; even, so getCount()/2 is page 0. */
	private static final int LOOP_REPEAT = 1000;

	private boolean enableLoop = false;

	public CustomLoopFragmentPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	public void setEnableLoop(boolean enableLoop) {
		this.enableLoop = enableLoop;
	}

	/**
	 * The page index of an adapter position; the position itself when not looping.
	 */
	public int getRealPosition(int position) {
		int total = onGetTotalPage();
		return enableLoop && total > 0 ? position % total : position;
	}

	@Override
	public int getCount() {
		int total = onGetTotalPage();
		return enableLoop ? total * LOOP_REPEAT : total;
	}

	@Override
	public Fragment getItem(int position) {
		return onCreateFragmentPageAt(getRealPosition(position));
	}

	/**
	 * The page index, so the positions of one page share its fragment instead of each adding one.
	 */
	@Override
	public long getItemId(int position) {
		return getRealPosition(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return onGetPageTitle(getRealPosition(position));
	}
}
