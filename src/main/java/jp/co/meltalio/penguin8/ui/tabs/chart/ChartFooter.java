/*
 * Manages the view under the chart, swapping between a login prompt and a two-page pager, with the
 * purchase page first and the position list second, depending on whether the web service manager
 * holds an application value. The loginRequired flag records which view is showing. Chart and tab
 * events are forwarded to the purchase page only while the pager is up and the page can still be
 * reached through the adapter's weak reference. The lock image and button come from the host
 * layout and are shown or hidden as pages change. Until refresh or onLoginChanged builds the
 * pager, adapterRef is null and forwarding does nothing.
 */
package jp.co.meltalio.penguin8.ui.tabs.chart;

import android.content.res.Configuration;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.hirose.financial.R;

import java.lang.ref.WeakReference;
import java.util.Date;

/**
 * Footer below the chart: shows a login prompt or a pager with the purchase and position pages,
 * and forwards chart events to the current purchase page.
 */
public class ChartFooter implements ChartCallback, ChartStateListener {
    /**
     * Weak, so the footer alone does not keep the adapter and its fragments reachable; once
     * cleared, getCurrentPage returns null and every forwarding call does nothing.
     */
    private WeakReference<FooterPagerAdapter> adapterRef;
    /**
     * Starts true, so events are dropped until refresh or onLoginChanged shows the pager.
     */
    private boolean loginRequired = true;
    /**
     * At first the placeholder footer container from the layout; swapView replaces it in its
     * parent and stores the replacement here.
     */
    private View currentView;
    final ChartFragment2 host;
    private final ChartLayoutHelper helper;
    private final ImageView lockImage;
    private final Button lockButton;

    public ChartFooter(ChartFragment2 host, ViewGroup rootView) {
        ViewGroup root = (ViewGroup) rootView.findViewById(R.id.chart_footer);
        lockImage = (ImageView) rootView.findViewById(R.id.chart_position_imgview_lock);
        lockButton = (Button) rootView.findViewById(R.id.chart_position_btn_lock);
        helper = new ChartLayoutHelper(host.getActivity(), rootView);
        this.host = host;
        currentView = root;
    }

    /**
     * Removes the view from its parent.
     *
     * @param view the view to detach
     * @return the parent view group
     */
    public static ViewGroup detachFromParent(View view) {
        // The cast is unchecked, so the view must currently have a ViewGroup parent.
        ViewGroup parent = (ViewGroup) view.getParent();
        parent.removeView(view);
        return parent;
    }

    private void setupPager(ViewPager pager) {
        FooterPagerAdapter adapter = new FooterPagerAdapter(host, lockButton, lockImage);
        adapterRef = new WeakReference<FooterPagerAdapter>(adapter);
        pager.setAdapter(adapter);
        // The listener toggles the lock views and notifies the host as the user moves between the
        // two pages.
        pager.setOnPageChangeListener(new PageChangeListener(this));
    }

    /**
     * Replaces the current footer view with the given one, keeping its layout params.
     *
     * @param view the new footer view
     */
    private void swapView(View view) {
        ViewGroup parent = detachFromParent(currentView);
        // Params are copied after the old view is detached; the new view is appended as the last
        // child of the parent.
        view.setLayoutParams(currentView.getLayoutParams());
        parent.addView(view);
        currentView = view;
    }

    private void bindLoginButton(final View view) {
        Button loginBtn = (Button) view.findViewById(R.id.chart_loginReq_btn_login);
        loginBtn.setOnClickListener(new LoginClickListener(this));
    }

    private View createLoginView() {
        // Inflated without a parent, so it has no layout params until swapView copies them from
        // the old view.
        View loginView = LayoutInflater.from(host.getActivity()).inflate(R.layout.chart_footer_loginreq_fragment, null);
        bindLoginButton(loginView);
        return loginView;
    }

    private View createPagerView() {
        ViewPager pager = (ViewPager) LayoutInflater.from(host.getActivity()).inflate(R.layout.chart_footer_viewpager, null);
        setupPager(pager);
        return pager;
    }

    /**
     * Returns the current purchase page or null if missing.
     */
    private PurchaseFragment getCurrentPage() {
        if (adapterRef == null) {
            return null;
        }
        FooterPagerAdapter adapter = adapterRef.get();
        return adapter == null ? null : adapter.getPurchaseFragment();
    }

    void clearPages() {
        FooterPagerAdapter adapter = adapterRef == null ? null : adapterRef.get();
        if (adapter != null) {
            adapter.clearFragments();
        }
    }

    private void showPager() {
        loginRequired = false;
        swapView(createPagerView());
    }

    final void showLock() {
        lockImage.setVisibility(View.VISIBLE);
        lockButton.setVisibility(View.VISIBLE);
    }

    final void hideLock() {
        lockImage.setVisibility(View.INVISIBLE);
        lockButton.setVisibility(View.INVISIBLE);
    }

    private ChartStateListener getChartHandler() {
        PurchaseFragment page = getCurrentPage();
        return page == null ? null : page.getChartHandler();
    }

    private ChartCallback getTabHandler() {
        PurchaseFragment page = getCurrentPage();
        return page == null ? null : page.getTabHandler();
    }

    /**
     * Shows the login prompt or the pager depending on the login state.
     */
    public void refresh() {
        if (!host.getP8WebServiceManager().hasApplicationValue()) {
            showLoginRequired();
        } else {
            // Each call builds a new adapter with new page fragments, even if the pager is already
            // showing.
            loginRequired = false;
            // Purchase or positionList
            showPager();
        }
    }

    /**
     * Applies the footer and lock layout for the given orientation.
     *
     * @param orientation Configuration.ORIENTATION_LANDSCAPE or another Configuration orientation value
     */
    public void applyLayout(int orientation) {
        // The params object is edited in place and set back on the lock image at the end so the
        // layout picks up the change.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lockImage.getLayoutParams();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape the lock image is anchored above the position button instead of the
            // parent's bottom; a rule value of 0 removes that rule.
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            params.addRule(RelativeLayout.ABOVE, R.id.chart_position_button);
            params.topMargin = currentView.getResources().getDimensionPixelSize(R.dimen.login_padding_right_uk);
            params.bottomMargin = currentView.getResources().getDimensionPixelSize(R.dimen.login_padding_right_uk);


            // After being placed beside the chart, the footer starts hidden in landscape, and show
            // or toggleVisibility reveals it later.
            helper.layoutBesideChart(currentView);

            if (currentView != null) {
                currentView.setVisibility(View.INVISIBLE);
            }
            if (!loginRequired) {
                // The cast is valid only while the pager, not the login view, is current, which
                // the loginRequired check ensures.
                ViewPager pager = (ViewPager) currentView;
                // Switch to purchase for landscape
                pager.setCurrentItem(0, false);
            }
        } else { // portrait
            // Portrait reverses the landscape rules: the image goes back to the parent's bottom
            // and the ABOVE rule is removed.
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ABOVE, 0);
            // Remove top margin
            params.topMargin = 0;
            params.bottomMargin = currentView.getResources().getDimensionPixelSize(R.dimen.login_padding_right_uk);
            helper.layoutFullWidth(currentView);
            // Undoes the landscape hiding; a view set to GONE is left as it is.
            if (currentView.getVisibility() == View.INVISIBLE) {
                currentView.setVisibility(View.VISIBLE);
            }
        }

        lockImage.setLayoutParams(params);
    }

    @Override
    public void onDateChanged(Date date) {
        // Date events go to the page's chart handler, which is the page's controller, and only
        // while the pager is showing.
        if (!loginRequired) {
            ChartStateListener stateListener = getChartHandler();
            if (stateListener != null)
                stateListener.onDateChanged(date);
        }
    }

    public void onLoginChanged() {
        if (!host.getP8WebServiceManager().hasApplicationValue()) {
            // Views are swapped only when the login state differs from what is shown, so repeated
            // notifications do not rebuild the pager or the login view.
            if (!loginRequired) {
                showLoginRequired();
            }
        } else {
            if (loginRequired) {
                showPager();
            }
        }
    }

    /**
     * If the user is not logged in show the login view.
     */
    public void showLoginRequired() {
        loginRequired = true;
        if (adapterRef != null) {
            // The old page fragments are removed from the host's fragment manager before the pager
            // view is dropped.
            clearPages();
        }
        swapView(createLoginView());
    }

    /**
     * Toggles the visibility of the container.
     */
    public void toggleVisibility() {
        // Switches between VISIBLE and INVISIBLE; a GONE view becomes VISIBLE.
        if (currentView.getVisibility() == View.VISIBLE) {
            currentView.setVisibility(View.INVISIBLE);
        } else {
            currentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the container if it was hidden.
     */
    public void show() {
        if (currentView.getVisibility() != View.VISIBLE) {
            currentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onShow() {
        if (!loginRequired) {
            ChartStateListener stateListener = getChartHandler();
            if (stateListener != null)
                stateListener.onShow();
        }
    }

    @Override
    public void onHide() {
        if (!loginRequired) {
            ChartStateListener stateListener = getChartHandler();
            if (stateListener != null)
                stateListener.onHide();
        }
    }

    @Override
    public void onStart() {
        if (!loginRequired) {
            // Start, stop and clear go to the page's tab handler, the controller's panel, rather
            // than to the controller itself.
            ChartCallback callback = getTabHandler();
            if (callback != null)
                callback.onStart();
        }
    }

    @Override
    public void onStop() {
        if (!loginRequired) {
            ChartCallback callback = getTabHandler();
            if (callback != null)
                callback.onStop();
        }
    }

    @Override
    public void onClear() {
        if (!loginRequired) {
            ChartCallback callback = getTabHandler();
            if (callback != null)
                callback.onClear();
        }
    }

    /**
     * Hides the panel text.
     */
    public void pausePurchase() {
        // Does nothing when no page is reachable; the page also ignores the call until its
        // controller exists.
        PurchaseFragment page = getCurrentPage();
        if (page != null)
            page.lockPurchase();
    }

    /**
     * Shows the panel text.
     */
    public void resumePurchase() {
        PurchaseFragment page = getCurrentPage();
        if (page != null)
            page.unlockPurchase();
    }

}
