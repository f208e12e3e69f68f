/*
 * Keeps a set of registered services polling on a main-thread Handler and caches server data
 * fetched in one dependent chain. A self-reposting Runnable calls startRequest on each registered
 * service every interval milliseconds: scheduleRefresh starts it, cancelRefresh stops it, and
 * setIntervalMs restarts it with a new period. loadAll starts only the configuration request. Its
 * callback rebuilds the id and name maps and then starts the account, status and text requests,
 * whose callbacks store their results in fields read through the getters. Activity lifecycle
 * reaches the manager through attach and detach, and release stops polling and destroys the
 * registered services.
 */
package jp.co.meltalio.framework.p8.callback;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.soldarix.lib.resources.StringIds;
import com.soldarix.lib.webservice.WebServiceManager;
import com.loopj.android.http.P8ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jp.co.meltalio.framework.p8.model.CodeRecord2;
import jp.co.meltalio.framework.p8.model.DateRecord;
import jp.co.meltalio.framework.p8.model.Flag;
import jp.co.meltalio.framework.p8.model.InfoRecord;
import jp.co.meltalio.framework.p8.model.ItemBlock;
import jp.co.meltalio.framework.p8.model.NameValueListRecord;
import jp.co.meltalio.framework.p8.model.PairListRecord;
import jp.co.meltalio.framework.p8.model.PairRecord;
import jp.co.meltalio.framework.p8.model.ServiceRecord;
import jp.co.meltalio.framework.p8.model.SimpleRecord;
import jp.co.meltalio.framework.p8.model.StatusResponse;
import jp.co.meltalio.framework.p8.service.AccountService;
import jp.co.meltalio.framework.p8.service.BaseService;
import jp.co.meltalio.framework.p8.service.ComService;
import jp.co.meltalio.framework.p8.service.OptionInfoService;
import jp.co.meltalio.framework.p8.service.SysStatusRequest;
import jp.co.meltalio.framework.p8.service.TextRequest;
import jp.co.meltalio.framework.p8.ui.apps.P8Application;
import jp.co.meltalio.framework.p8.utils.P8Constants;

/**
 * 定期実行する統合マネージャー
 */
public class PollingManager extends WebServiceManager {

	private ComService contentLoader;

	OptionInfoService accountLoader;

	SysStatusRequest listLoader;

	TextRequest networkLoader;

	protected AccountService loader;

	Handler handler = new Handler();

	/**
	 * Milliseconds between polls; it stays 1000 until the constructor reads the preference.
	 */
	long interval = 1000;

	/**
	 * Runs once right away on scheduleRefresh, then re-posts itself after each pass, so removing
	 * the pending post in cancelRefresh ends the loop.
	 */
	Runnable pollRunnable = new Runnable() {
		public void run() {

			resumeAll();

			handler.postDelayed(pollRunnable, interval);
		}
	};

	/**
	 * Services polled by resumeAll; addListener keeps duplicates out by equals.
	 */
	private ArrayList<BaseService<?, ?>> listeners = new ArrayList<BaseService<?, ?>>();

	private PairListRecord configuration;

	private StatusResponse userInfo;

	private ItemBlock accountInfo;

	private DateRecord statusInfo;

	private NameValueListRecord listInfo;
	
	private ServiceRecord infoData;

	InfoRecord serverInfo;

	private boolean enabled = true;

	Context appContext;

	Map<String, Integer> idMap = new HashMap<String, Integer>();

	Map<String, String> nameMap = new HashMap<String, String>();

	public int index = 0;

	boolean skipLocalLoad = false;

	public final int maxCount = 5;

	private ResultCallback<PairListRecord> configCallback = new ResultCallback<PairListRecord>() {

		@Override
		public void onResult(PairListRecord result) {
			// 受け取った設定値を保持
			setConfiguration(result);

			// idMapにマップされたデータを格納
			idMap = new HashMap<String, Integer>();
			nameMap = new HashMap<String, String>();
			// Both maps are new objects rather than cleared ones, so maps handed out earlier by
			// the getters keep their old entries. idMap maps each code to its decimals, nameMap
			// maps each name back to its code, and a repeated code or name keeps the last pair's
			// value.
			for (PairRecord strPair : result
					.getPairs()) {
				idMap.put(strPair.getCode(), strPair.getDecimals() );
				nameMap.put(strPair.getName(), strPair.getCode());
			}

			// The account and status requests share one empty request object.
			SimpleRecord simpleRequest = new SimpleRecord();

			// アカウント情報を取得
			if (!skipLocalLoad) {
				// When skipLocalLoad is set, the account request is not started, so accountInfo
				// keeps its last value.
				accountLoader.setRequestData(simpleRequest);
				accountLoader.startRequest();
			}

			// ステータス情報を取得
			listLoader.setRequestData(simpleRequest);
			listLoader.startRequest();


			// The text request gets a fixed list of text ids and the company code from resources,
			// and its result lands in listInfo through listCallback.
			CodeRecord2 codeRecord = new CodeRecord2();
			codeRecord.setTextIds("10000001,10000002,10000003,10000004,10000101,10000102,10000103,10000104,10000201,10000202,10000203");
			codeRecord.setCompanyCode(appContext.getString(StringIds.cmp_code));
			
			networkLoader.setRequestData(codeRecord);
			networkLoader.startRequest();
		}

		// Errors are ignored, so a failed configuration request leaves the later requests
		// unstarted and the cached values unchanged.
		@Override
		public void onError(Flag errorflag) {

		}
	};

	private ResultCallback<ItemBlock> accountCallback = new ResultCallback<ItemBlock>() {

		@Override
		public void onResult(ItemBlock result) {
			setAccountInfo(result);
		}

		@Override
		public void onError(Flag errorflag) {

		}
	};

	private ResultCallback<DateRecord> statusCallback = new ResultCallback<DateRecord>() {

		@Override
		public void onResult(DateRecord result) {
			setStatusInfo(result);
		}

		@Override
		public void onError(Flag errorflag) {

		}
	};

	private ResultCallback<NameValueListRecord> listCallback = new ResultCallback<NameValueListRecord>() {

		@Override
		public void onResult(NameValueListRecord result) {
			setListInfo(result);
		}

		@Override
		public void onError(Flag errorflag) {

		}
	};

	ResultCallback<InfoRecord> serverCallback = new ResultCallback<InfoRecord>() {

		@Override
		public void onResult(InfoRecord result) {
			setServerInfo(result);
		}

		@Override
		public void onError(Flag errorflag) {

		}
	};

	public static void saveToApplication(String value) {
		P8Application.setValue(value);
	}

	public static String getApplicationValue() {
		return P8Application.getValue();
	}
	
	public ServiceRecord getInfoData() {
		return infoData;
	}

	/**
	 * Cancels any pending poll and posts a new one at once, so calling this also restarts polling
	 * after stop.
	 */
	public void setIntervalMs(long interval) {
		cancelRefresh();
		this.interval = interval;
		scheduleRefresh();
	}


	public void setIdMap(Map<String, Integer> idMap) {
		this.idMap = idMap;
	}


	public void setInfoData(ServiceRecord infoData) {
		this.infoData = infoData;
	}


	public void setStatusInfo(DateRecord statusInfo) {
		this.statusInfo = statusInfo;
	}


	public void setListInfo(NameValueListRecord listInfo) {
		this.listInfo = listInfo;
	}


	public void setServerInfo(InfoRecord serverInfo) {
		this.serverInfo = serverInfo;
	}

	public void setSkipLocalLoad(boolean skipLocalLoad) {
		this.skipLocalLoad = skipLocalLoad;
	}

	public void addListener(BaseService<?, ?> listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void setConfiguration(PairListRecord configuration) {
		this.configuration = configuration;
	}

	public void setUserInfo(StatusResponse userInfo) {
		this.userInfo = userInfo;
	}

	public void setAccountInfo(ItemBlock accountInfo) {
		this.accountInfo = accountInfo;
	}

	/**
	 * Clears the application-wide value by storing null, and destroys each registered service
	 * while leaving it in the list.
	 */
	@Override
	protected void release() {
		cancelRefresh();

		// アプリケーションから与えられてるパラメータを潰す
		saveToApplication(null);

		// 各サービスも開放する
		for (BaseService<?, ?> service : listeners) {
			service.destroy();
		}
	}

	public void storeValue(String value) {
		saveToApplication(value);
	}

	public void setNameMap(Map<String, String> nameMap) {
		this.nameMap = nameMap;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * A null listener is ignored; otherwise the service leaves the poll list and its pending
	 * requests are cancelled.
	 */
	public void removeListener(BaseService<?, ?> listener) {
		if (listener != null) {
			listeners.remove(listener);
			listener.cancelAll();
		}
	}

	/**
	 * Registered services stay in the list, so a later scheduleRefresh polls them again.
	 */
	public void stop() {
		stopAllTasks();

		pauseAll();
		cancelRefresh();
	}

	/**
	 * Hands the host activity's resume to this manager's own lifecycle: start, then resume.
	 */
	public void attach(Activity activity) {
		onActivityStart(activity);
		onActivityResume(activity);
	}

	/**
	 * Hands the host activity's pause to this manager's own lifecycle: pause, then stop.
	 */
	public void detach(Activity activity) {
		onActivityPause(activity);
		onActivityStop(activity);
	}

	public void setIndex(int idx) {
		this.index = idx;
	}

	@Override
	protected void onResume(Activity activity) {
		super.onResume(activity);

		// Only an exact "1" in the start_service_first_from_framework resource starts the data
		// chain on each resume.
		if (appContext.getString(StringIds.start_service_first_from_framework).compareTo("1") == 0) {
			loadAll();
		}
	}

	public void reloadInterval() {
		try {
			// The preference holds whole seconds and defaults to "1", so "5" gives 5000 ms; a
			// value that is not an integer is ignored and the current interval kept.
			String interval = PreferenceManager.getDefaultSharedPreferences(appContext).getString(appContext.getString(StringIds.pref_interval_time), "1");
			setIntervalMs(Integer.parseInt(interval) * 1000);
		} catch (Exception e) {
		}
	}

	public PollingManager(Context context) {
		super(context);
		this.appContext = context;
		// Sets the timeout on the static client shared by every P8ApiClient caller.
		P8ApiClient.setTimeout(P8Constants.TIMEOUT_MILLIS);

		try {
			String interval = PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(StringIds.pref_interval_time), "1");
			// Because setIntervalMs reschedules, building the manager already starts polling, with
			// no services registered yet.
			setIntervalMs(Integer.parseInt(interval) * 1000);
		} catch (Exception e) {
		}

		contentLoader = new ComService(context);
		accountLoader = new OptionInfoService(context);
		listLoader = new SysStatusRequest(context);
		// createLoader runs inside the constructor, before a subclass's own field initializers, so
		// an override can use appContext but not fields declared in that subclass.
		networkLoader = createLoader();
	}

	protected TextRequest createLoader() {
		return new TextRequest(appContext);
	}

	public void scheduleRefresh() {

		// 既にScheduleを行っているかもしれないため、キャンセルしてから処理を行う
		cancelRefresh();

		// Uses post rather than postDelayed, so the first poll runs on the next Handler turn
		// instead of after one interval.
		handler.post(pollRunnable);
	}

	@Override
	protected void onPause(Activity activity) {
		super.onPause(activity);
	}

	public void cancelRefresh() {
		handler.removeCallbacks(pollRunnable);
	}

	public void resumeAll() {
		for (BaseService<?, ?> service : listeners) {
			service.startRequest();
		}
	}

	public void pauseAll() {
		for (BaseService<?, ?> service : listeners) {
			service.cancelAll();
		}
	}

	public boolean hasApplicationValue() {
		// True when the application-wide value is neither null nor empty.
		return !TextUtils.isEmpty(getApplicationValue());
	}

	/**
	 * Callbacks are added to all four services, but only the configuration request starts here;
	 * the others start from configCallback once the configuration arrives.
	 */
	public void loadAll() {
		// すべてのデータをとるには、もっとも依存しているコンテンツから取得する
		contentLoader.addListener(configCallback);
		accountLoader.addListener(accountCallback);
		listLoader.addListener(statusCallback);
		networkLoader.addListener(listCallback);

		SimpleRecord request = new SimpleRecord();

		contentLoader.setRequestData(request);
		contentLoader.startRequest();
	}

	public PairListRecord getConfiguration() {
		return configuration;
	}

	public StatusResponse getUserInfo() {
		return userInfo;
	}

	public ItemBlock getAccountInfo() {
		return accountInfo;
	}

	public DateRecord getStatusInfo() {
		return statusInfo;
	}

	public NameValueListRecord getListInfo() {
		return listInfo;
	}

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * The AccountService is created on the first call and reused after that, and serverCallback
	 * stores its result in serverInfo.
	 */
	public void startLoader() {
		if (loader == null) {
			loader = new AccountService(context);
		}

		loader.addListener(serverCallback);
		loader.startRequest();
	}

	public InfoRecord getServerInfo() {
		return serverInfo;
	}

	public boolean isNetworkConnected() {
		ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();

		// True only when an active network exists and reports itself as connected.
		return activeNetInfo != null && activeNetInfo.isConnected();
	}

	public Map<String, Integer> getIdMap() {
		return idMap;
	}

	public Map<String, String> getNameMap() {
		return nameMap;
	}

	public int getIndex() {
		return index;
	}

}
