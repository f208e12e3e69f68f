package com.soldarix.lib.resources;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import com.soldarix.lib.date.DensityUtil;
import com.soldarix.lib.date.Logger;
import com.soldarix.lib.tabs.AdapterLoaderFragment;
import com.soldarix.lib.views.adapter.ViewHolderListAdapter;

/**
 * List fragment that wires item clicks, a divider footer, an optional load-more footer and an
 * optional empty-state overlay. These are built around a ListView from createListView, or else
 * from the layout given by getLayoutResId.
 */
public abstract class BaseListFragment<T> extends AdapterLoaderFragment<T> {
    ListView listView;
    private boolean emptyEnabled = false;
    private TextView emptyView;
    private String emptyText;
    private View loadMoreView;

    /**
     * Create custom ListView instead of using default. This method is useful for integrating with custom list pulling.<br/>
     * If not specified, default ListView object will be created.
     *
     * @param inflater           A {@link android.view.LayoutInflater} for inflating view
     * @param savedInstanceState Previously saved state.
     * @return Created ListView
     */
    protected ListView createListView(LayoutInflater inflater, Bundle savedInstanceState) {
        // Returning null makes onCreateBodyView inflate getLayoutResId() and look up
        // android.R.id.list instead.
        return null;
    }

    /**
     * Change ListView selector. You must call this after the ListView is created, otherwise
     * {@link #getListView()} will return null.
     *
     * @param d The selector
     */
    public void setSelector(Drawable d) {
        // A null selector becomes a fully transparent drawable. Calling this before the list view
        // exists throws NullPointerException.
        if (d == null) {
            d = new ColorDrawable(0x00000000);
        }
        listView.setSelector(d);
    }

    /**
     * This method will be called after ListView created
     *
     * @param savedInstanceState Previously saved state.
     * @param listView           The list view
     */
    protected void onListViewCreated(Bundle savedInstanceState, ListView listView) {
    }

    /**
     * Add a View to list view's footer.
     * This method is invoked before {@link #onListViewCreated(android.os.Bundle, android.widget.ListView)}
     * only when this fragment has more data to load.
     * You can override this method to customize your load-more view.<br/>
     * <b>IMPORTANCE NOTE</b>: This should call {@link android.widget.ListView#addFooterView(android.view.View)}
     *
     * @param inflater A {@link android.view.LayoutInflater} for inflating view
     * @param listView The list view
     * @param footer   Default footer view if this class load mode
     */
    protected void addLoadMoreFooter(LayoutInflater inflater, ListView listView, View footer) {
        // The footer is added as selectable. LoadMoreTouchListener swallows its touches so it does
        // not act as a list item. Scroll events go to this fragment.
        listView.addFooterView(footer, null, true);
        footer.setOnTouchListener(new LoadMoreTouchListener(this));
        listView.setOnScrollListener(this);
    }

    /**
     * Called when an item has been clicked.
     *
     * @param listView      The current list view
     * @param itemView      The view within the AdapterView that was clicked (this will be a
     *                      view provided by the adapter)
     * @param currentObject The data of clicked item
     * @param position      The position of the item in the data list
     * @param rowId         The row id of the item that was clicked.
     */
    protected void onListItemClick(ListView listView, View itemView, T currentObject, int position, long rowId) {
        Logger.log(TAG, "onClickItem pos=" + position + "clickedObject=" + currentObject);
    }

    /**
     * set whether show the empty item. Only call this method before the body view is created
     *
     * @param enable if show the empty item when list items are null or size = 0
     * @param text   empty text
     */
    public void setEmptyState(boolean enable, String text) {
        // Read only in onCreateBodyView. Changing it after the body view exists has no effect on
        // that view.
        emptyEnabled = enable;
        this.emptyText = text;
    }

    /**
     * As soon as data is set, {@link ViewHolderListAdapter will be created} and set to this method.
     */
    @Override
    protected void onAdapterReady(ViewHolderListAdapter<T> adapter) {
        // Data can arrive before the list exists. In that case onCreateBodyView sets the adapter.
        if (listView != null) {
            listView.setAdapter(adapter);
        }
    }

    /**
     * Called when an item has been long-clicked.
     *
     * @return true if the callback consumed the long click, false otherwise
     */
    protected boolean onListItemLongClick(ListView listView, View itemView, T currentObject, int position, long rowId) {
        Logger.log(TAG, "onLongClickItem pos=" + position + "clickedObject=" + currentObject);
        return false;
    }

    /**
     * Add a header view to the listview with a spaceHeight...
     * You must call this only after {@link #onListViewCreated(android.os.Bundle, android.widget.ListView)}
     *
     * @param spaceHeight The height of the space view
     */
    public View addHeaderSpace(int spaceHeight) {
        if (listView == null) {
            throw new IllegalStateException("Listview is not created. You must call this " +
                    "method in [onListViewCreated()]");
        }
        View space = new View(getActivity());
        space.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, spaceHeight));
        // The header is not selectable. It shifts item positions, which the click listeners
        // subtract. Any header also stops setData from switching to the empty view.
        listView.addHeaderView(space, null, false);
        return space;
    }

    /**
     * Set data to this Fragment and show the empty view when there is nothing to list.
     */
    @Override
    public void setData(List<T> data) {
        // First restore the state with data shown. Switch to the empty state only when data is
        // null or empty and the list has no header. With headers the list stays visible so the
        // headers remain on screen.
        super.setData(data);
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (listView != null) {
            listView.setVisibility(View.VISIBLE);
        }
        if ((data == null || data.isEmpty())
                && listView != null
                && listView.getHeaderViewsCount() == 0) {
            // INVISIBLE keeps the list's layout space while the empty view shows over it.
            listView.setVisibility(View.INVISIBLE);
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Add a footer view to the listview with a spaceHeight...
     * You must call this only after {@link #onListViewCreated(android.os.Bundle, android.widget.ListView)}
     *
     * @param spaceHeight The height of the space view
     */
    public View addFooterSpace(int spaceHeight) {
        if (listView == null) {
            throw new IllegalStateException("Listview is not created. You must call this " +
                    "method in [onListViewCreated()]");
        }
        View space = new View(getActivity());
        space.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, spaceHeight));
        // The spacer is selectable, but FooterTouchListener swallows its touches so it never acts
        // as an item.
        space.setOnTouchListener(new FooterTouchListener(this));
        listView.addFooterView(space, null, true);
        return space;
    }

    /**
     * Show/hide the loading more process indicator. You should call this method to stop the default
     * loading process when data received and updated.
     */
    @Override
    public void setLoading(boolean loading) {
        if (loadMoreView != null) {
            // INVISIBLE rather than GONE keeps the footer's height, so the list end does not move
            // when loading stops.
            loadMoreView.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Optionally change layout contains a ListView to be used by this List Fragment.<br>
     * To do this, simply extends this class and override this method to return your custom layout
     * id.<br>
     * Your layout XML file MUST have a ListView with id=android.R.id.list
     *
     * @return layout id that contains a ListView with id=android.R.id.list
     */
    protected int getLayoutResId() {
        return LayoutIds.comm_listview;
    }

    protected TextView createEmptyView() {
        TextView txt = new TextView(getActivity());
        txt.setTextColor(Color.BLACK);
        txt.setGravity(Gravity.CENTER);
        return txt;
    }

    protected void removeLoadMoreView() {
        listView.removeFooterView(loadMoreView);
    }

    /**
     * show the empty view, and hide other view
     */
    public void showEmptyView() {
        // Does nothing unless the empty state was enabled before the body view was created.
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Adds a 1dp divider as a footer of the listview
     */
    protected void addDivider() {
        View divider = new View(getActivity());
        // One density-independent pixel converted to pixels for the divider height.
        int height = DensityUtil.dpToPx(getActivity(), 1);
        AbsListView.LayoutParams param = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height);
        divider.setLayoutParams(param);
        divider.setBackgroundColor(getResources().getColor(ColorRes.comm_listview_divider));
        // Not selectable, so taps on the divider do nothing. It is added before the load-more
        // footer and therefore sits above it.
        listView.addFooterView(divider, null, false);
    }

    /**
     * Lets the navigation bar and the bottom bar show and hide automatically while the list scrolls.
     */
    public void configureBarInsets() {
        if (listView == null) {
            throw new IllegalStateException("You must call this method after main view " +
                    "created [onMainViewCreated()]");
        }
        // -1 is passed for a bar this fragment does not have.
        int bottomBar = -1, navigationBar = -1;
        if (hasNavigationBar()) {
            navigationBar = getNavigationBarHeight(getActivity());
        }
        if (hasBottomBar()) {
            bottomBar = getBottomBarHeight(getActivity());
        }
        setAutoShowHideBarsWhenScrolling(listView, navigationBar, bottomBar).setOnScrollListener(this);

        setTopMarginOfBodyView(0);
        setBottomMarginOfBodyView(0);
    }

    protected ListView getListView() {
        return listView;
    }

    /**
     * If you create view hierarchy in this method, you must return View having a ListView with id '{@link
     * android.R.id#list}. This View is normally the one inflated from your layout.
     * You can specify your custom layout by overriding {@link #getLayoutResId()} to return your customer layout
     * resource id to be used by this ListView Fragment
     */
    @Override
    protected View onCreateBodyView(LayoutInflater inflater, Bundle savedInstanceState) {
        View contentView;

        // A custom list view becomes the whole content view. Otherwise the inflated layout does,
        // and it must contain android.R.id.list.
        listView = createListView(inflater, savedInstanceState);
        contentView = listView;
        if (listView == null) {
            contentView = inflater.inflate(getLayoutResId(), null);
            listView = (ListView) contentView.findViewById(android.R.id.list);
        }

        listView.setOnItemClickListener(new ListItemClickListener(this));
        listView.setOnItemLongClickListener(new ListItemLongClickListener(this));

        // Footer order is the divider, then the load-more footer, then anything added in
        // onListViewCreated.
        addDivider();

        //add load more view to end
        if (isHasMore()) {
            loadMoreView = inflater.inflate(LayoutIds.comm_listview_loadmore_layout, null);
            // The load-more indicator starts hidden until setLoading(true).
            setLoading(false);
            addLoadMoreFooter(inflater, listView, loadMoreView);
        }

        // Runs after the default footers, so subclasses can add headers or footers here, for
        // example with addHeaderSpace.
        onListViewCreated(savedInstanceState, listView);

        //emptyView
        if (emptyEnabled) {
            // The empty view sits centred under the list in a new FrameLayout, which becomes the
            // returned content view. setData toggles which of the two is visible.
            emptyView = createEmptyView();
            emptyView.setVisibility(View.GONE);
            emptyView.setText(emptyText);
            FrameLayout frameLayout = new FrameLayout(getActivity());
            contentView = frameLayout;
            FrameLayout.LayoutParams tempParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            tempParams.gravity = Gravity.CENTER;
            frameLayout.addView(emptyView, tempParams);
            tempParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            frameLayout.addView(listView, tempParams);
            listView.setAdapter(getAdapter());
        }
        else {
            listView.setAdapter(getAdapter());
        }
        return contentView;
    }

    protected ListAdapter getListAdapter() {
        // Only valid after onCreateBodyView. Before that, listView is null and this throws
        // NullPointerException.
        return listView.getAdapter();
    }


}
