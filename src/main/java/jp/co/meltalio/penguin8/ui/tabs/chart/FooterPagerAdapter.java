/*
 * Feeds the footer pager two fixed pages, both created once in the constructor: the purchase page
 * at index 0 and a detached position list at index 1, which is handed the host's lock button and
 * image. clearFragments removes both pages from the host's fragment manager when the footer
 * switches to the login prompt.
 */
package jp.co.meltalio.penguin8.ui.tabs.chart;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.widget.Button;
import android.widget.ImageView;

import jp.co.meltalio.penguin8.ui.tabs.positions.PositionListFragment;

public class FooterPagerAdapter extends FragmentPagerAdapter {
    private final ChartFragment2 host;
    private final PurchaseFragment purchaseFragment;
    private final PositionListFragment positionFragment;

    public FooterPagerAdapter(ChartFragment2 host, Button lockButton, ImageView lockImage) {
        // Pages are managed by the host's own fragment manager, the same one used later to remove
        // them.
        super(host.getFragmentManager());
        this.host = host;
        purchaseFragment = PurchaseFragment.newInstance(host);
        positionFragment = PositionListFragment.newDetachedInstance(false);
        positionFragment.bindLockViews(lockButton, lockImage);
    }

    private void removeFragment(Fragment fragment) {
        FragmentTransaction transaction = host.getFragmentManager().beginTransaction();
        // The commit is asynchronous, so the fragment is removed after this returns, not during
        // the call. It also runs when the chart's view goes, while the fragment manager is stopped.
        transaction.remove(fragment).commitAllowingStateLoss();
    }

    public PurchaseFragment getPurchaseFragment() {
        return purchaseFragment;
    }

    public void clearFragments() {
        removeFragment(positionFragment);
        removeFragment(purchaseFragment);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int i) {
        // Any index other than 0 yields the position page; getCount keeps the pager to indices 0
        // and 1.
        return i == 0 ? purchaseFragment : positionFragment;
    }
}
