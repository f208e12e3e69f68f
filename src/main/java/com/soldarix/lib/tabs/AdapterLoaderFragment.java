package com.soldarix.lib.tabs;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.soldarix.lib.date.Logger;
import com.soldarix.lib.helper.core.DataHelper;
import com.soldarix.lib.task.BaseAsyncTask;
import com.soldarix.lib.views.adapter.BaseViewHolder;
import com.soldarix.lib.views.adapter.ItemViewHolder;
import com.soldarix.lib.views.adapter.ViewHolderListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Usage:
 * -create fragment that extends this one
 * -use autoLoad flag to handle your refresh usage
 * -override loadListData to load the items in the background
 *
 * Use this fragment to display list of items typically
 *
 * @param <T>
 */
public abstract class AdapterLoaderFragment<T>
	extends BaseFragment
	implements OnScrollListener {

	/**
	 * Task code that routes background-task callbacks to this class. Every other code is passed to
	 * the superclass.
	 */
	protected static final int TASK_LOAD_LIST = 0x102;

	public static String TAG = "BaseAdapterLoaderFragment";

	/**
	 * Extend this fragment to create item views
	 *
	 * @param position the position of the item whose view will be created
	 * @return
	 */
	protected abstract ItemViewHolder<T> createItemView(int position);

    /**
     * ListDataAdapter hands view creation, reuse and binding back to this fragment.
     */
    protected ViewHolderListAdapter<T> createArrayAdapter(T[] itemsInFirstPage) {
        return new ListDataAdapter(this,getActivity(),itemsInFirstPage);
    }
    

	protected ViewHolderListAdapter<T> createListAdapter(List<T> itemsInFirstPage) {
		return new ListDataAdapter(this,getActivity(),itemsInFirstPage);
	}


	public DataHelper getDataHelper() {
		return dataHelper;
	}

	public T getItem(int position) {
		ViewHolderListAdapter<T> listAdapter = getAdapter();
		return listAdapter == null ? null : listAdapter.getItem(position);
	}

	/**
	 * Loads the list data in the background, subclasses override it
	 * to provide their items
	 * @return the listdata retrieved
	 */
	protected List<T> loadListData(BaseAsyncTask task) {
		return null;
	}

	protected void onBindItem(T item, int position, BaseViewHolder holder) {
	}

	/**
	 * Callback used to report the loaded list
	 *
	 * @param data
	 * @return
	 */
	protected void onListLoaded(List<T> data) {
	}


	protected void onPrepareItem(int position, BaseViewHolder holder) {
	}


	public void setDataHelper(DataHelper dataHelper) {
		this.dataHelper = dataHelper;
	}

	/**
	 * While the list is scrolling, the result is parked in pendingData and idleUpdater applies it
	 * once scrolling stops. A newer result replaces an older parked one. A null result clears the
	 * list at once, even while scrolling.
	 */
	public void onListDataLoaded(SelectableList<T> data) {
		if (scrollState != OnScrollListener.SCROLL_STATE_IDLE && data != null) {
			Logger.info(TAG, "request service finish, but user is scrolling, we waiting until idle to update data");
			this.pendingData = data;
		} else
		{
			Logger.debug(TAG, "Request service finish. result=" + data);

			if (data == null)
			{
				listData = data;
				setData(listData);
			}
			else
			{
				if (reverseList)
				{
					Logger.info(TAG, "Start reserve the list");
					// Reverses the passed list in place.
					Collections.reverse(data);	
				}
				
				// A root list that already holds items receives the new page through attachTo
				// instead of being replaced.
				if (listData != null && !listData.isEmpty() && listData.isRoot())
				{
					listData.attachTo(data);
				}
				else
				{
					listData = data;
					setData(listData);
				}
			}

			// backupData accepts only null or a Parcelable, so listData must be one or this throws
			// IllegalArgumentException.
			backupData(listData);
			// finishLoad clears pendingData, so a parked result is not applied a second time.
			finishLoad();
		}
	}

	public void setAdapter(ViewHolderListAdapter<T> adapter) {
		this.adapter = adapter;
	}

    /**
     * Set the dataSource of the list to the items in the array passed
     * if no adapter is set, it creates one
     * @param itemsInFirstPage
     */
    public void setArrayData(T[] itemsInFirstPage) {

        // The first call builds the adapter from the array. Later calls append with addItems
        // instead of replacing.
        if (adapter == null) {
            adapter = createArrayAdapter(itemsInFirstPage);
            onAdapterReady(adapter);
        }
        else
            adapter.addItems(itemsInFirstPage);

    }

	protected abstract void onAdapterReady(ViewHolderListAdapter<T> adapter);

	public void setAutoLoad(boolean autoLoad) {
		this.autoLoad = autoLoad;
	}

	public boolean isHasMore() {
		return hasMore;
	}
	
	public List<T> getData()
	{
		return adapter != null ? adapter.getItems() : null;
	}

	/**
	 * Set the dataSource of the list too, if no adapter is set, it creates one
	 * @param data
	 */
	public void setData(List<T> data) {

		// The first call builds the adapter. Later calls replace its items.
		if (adapter == null)
		{
			adapter = createListAdapter(data);
			onAdapterReady(adapter);
		}
		else
			adapter.setItems(data);

	}

	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}

	/**
	 * Use adapter to get data from internal representation
	 *
	 * @return
	 */
	public ViewHolderListAdapter<T> getAdapter() {
		return adapter;
	}

	protected void setLoading(boolean isLoading) {
	}
	
	public void refresh()
	{
		if (adapter != null) adapter.notifyDataSetChanged();
	}

	protected void loadData() {
		// loadListData runs off the main thread: progress is shown in onPreDoInBackgroundTask and
		// the result arrives in onBackgroundTaskResult.
		postDoInBackgroundTask(TASK_LOAD_LIST, null);
	}
	
	@Override
	public void onBackgroundTaskResult(BaseAsyncTask task, int taskCode,
			Object data, Object result) {
		if (taskCode == TASK_LOAD_LIST) {
			getHelper().dismissProgress();
			try {
				@SuppressWarnings("unchecked")
				List<T> newData = (List<T>) result;
				Logger.debug(TAG, "request load list data finish, result size=" + (newData != null ? newData.size() : 0));
				if (newData != null && reverseList)
				{
					Logger.info(TAG, "Start reserve the list");
					Collections.reverse(newData);	
				}
				
				// A null result is passed on as it is.
				setData(newData);
				onListLoaded(newData);
			} catch (ClassCastException e) {
				Logger.error(e);
			}
		} else
			super.onBackgroundTaskResult(task, taskCode, data, result);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// TAG is static: each onCreate sets the one shared tag to the base name plus this class
		// name, e.g. "BaseAdapterLoaderFragment->ListFoo".
		TAG = "BaseAdapterLoaderFragment->" + getClass().getSimpleName();
		if (savedInstanceState != null) {
			// When the key is absent, autoLoad defaults to true.
			autoLoad = savedInstanceState.getBoolean("key_has_use_auto_load_listdata",
					true);
		}
	}

	public void finishLoad() {
		// pending page has loaded, reset loading more
		loadingMore = false;
		setLoading(false);
		pendingData = null;
	}
	
	protected void onLoadMore() {
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		dataHelper = null;
		pendingData = null;
	}
	
	@Override
	public Object onDoInBackgroundTask(BaseAsyncTask task, int taskCode,
			Object extraData) {
		Object result = null;
		if (taskCode == TASK_LOAD_LIST) {
			Logger.debug(TAG, "start request load list data from extended fragments");
			result = loadListData(task);
		} else
			result = super.onDoInBackgroundTask(task, taskCode, extraData);
		return result;
	}
	
	@Override
	protected void onMainViewCreated(Bundle savedInstanceState, View layoutView) {

		// The adapter exists before super.onMainViewCreated and before any load. onAdapterReady
		// therefore runs once with an empty list, and later setData calls only swap items.
		if (adapter == null) {
			adapter = createListAdapter(new ArrayList<T>());
			onAdapterReady(adapter);
		}

		super.onMainViewCreated(savedInstanceState, layoutView);
		if (autoLoad) {
			loadData();
		}
	}
	
	@Override
	public void onPreDoInBackgroundTask(BaseAsyncTask task, int taskCode,
			Object extraData) {
		if (taskCode == TASK_LOAD_LIST)
			getHelper().showProgress();
		else
			super.onPreDoInBackgroundTask(task, taskCode, extraData);
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putBoolean("key_has_use_auto_load_listdata", autoLoad);
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Paging applies only to a root listData. When every item fits on screen there is nothing
		// more to load.
		if (listData != null && listData.isRoot()) {
			if (visibleItemCount == totalItemCount) {
				setLoading(false);
			} else {
				// End reached when first visible + visible count >= total, e.g. 10 + 5 >= 15.
				boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount;
				//only load more if the end of the list is reached while the user is scrolling
				if (!loadingMore
					&& loadMore
					&& scrollState != OnScrollListener.SCROLL_STATE_IDLE) {
					setLoading(true);
					loadingMore = true;
					onLoadMore();
				}
			}
		}
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
		// Every state change cancels a queued update. Only reaching idle with parked data
		// schedules it again, 500 ms later, so a brief stop between flings does not apply it.
		mHandler.removeCallbacks(idleUpdater);
		if (this.scrollState == OnScrollListener.SCROLL_STATE_IDLE
			&& pendingData != null) {
			mHandler.postDelayed(idleUpdater, 500);
		}
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if(getAdapter() != null)
			getAdapter().notifyDataSetChanged();
			
	}
	private Runnable idleUpdater = new IdleUpdateRunnable(this);
	private ViewHolderListAdapter<T> adapter;
	private boolean autoLoad = true;
	DataHelper dataHelper;
	private boolean hasMore = false;
	protected SelectableList<T> listData;
	private boolean loadingMore = false;
	protected SelectableList<T> pendingData;
	public int scrollState = SCROLL_STATE_IDLE;
	private boolean reverseList = false;
	
	public void setReverse(boolean reverse) {
		reverseList = reverse;
	}
}
