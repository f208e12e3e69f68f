package jp.co.meltalio.framework.p8.service;

import org.apache.http.Header;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.soldarix.lib.resources.StringIds;
import com.soldarix.lib.task.BaseAsyncTask;
import com.soldarix.lib.task.TaskManager;

import com.loopj.android.http.P8ApiClient;
import com.loopj.android.http.P8ApiClientNew;
import com.loopj.android.http.P8RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;

import jp.co.meltalio.framework.p8.model.Flag;
import jp.co.meltalio.framework.p8.model.TwoPartRecord;
import jp.co.meltalio.framework.p8.callback.ResultCallback;
import jp.co.meltalio.framework.p8.callback.PollingManager;
import jp.co.meltalio.framework.p8.utils.ErrorCodes;

/**
 * Base for one-request services. startRequest checks the session and blocks further requests until
 * a reply or failure. It sends through processData, then parses the reply on a background task and
 * reports to the listeners.
 */
public abstract class BaseService<N, T> extends TaskManager implements
		P8ApiClientNew.onResponseResult {

	/**
	 * Static, so one value is shared by every service instance.
	 */
	private static Boolean globalEnabled = true;

	/**
	 * Task id for parsing responses in background
	 */
	private static final int taskId = 1929;

	/**
	 * Tag for log
	 */
	private String logTag = "P8BaseService";

	/**
	 * Collecting listeners list
	 */
	private ArrayList<ResultCallback<T>> listeners = new ArrayList<ResultCallback<T>>();

	/**
	 * Some flag for show progressing handling
	 */
	private Boolean progressEnabled = true;

	/**
	 * Some flag for send key parameter with request
	 */
	private boolean keyParamEnabled = true;

	/**
	 * Only fetch uses this handler. getRequest and postRequest report back through
	 * onRequestSuccess and onRequestFail instead.
	 */
	private TextHttpResponseHandler responseHandler = new ServiceResponseHandler(this);

	/**
	 * Holds ApiClientNew
	 */
	private P8ApiClientNew apiClient;

	/**
	 * Provide cancel feature for request
	 */
	private P8RequestHandle requestHandle;

	public BaseService(Context context) {
		super(context);

		// The log tag becomes the subclass name, e.g. "CashService".
		logTag = getClass().getSimpleName();
	}

	public static void setGlobalEnabled(Boolean isGlobalEnabled) {
		BaseService.globalEnabled = isGlobalEnabled;
	}

	public static Boolean getGlobalEnabled() {
		return BaseService.globalEnabled;
	}

	/**
	 * Returns the text after the last space of the version string, e.g. "Version 1.2.3" gives
	 * "1.2.3".
	 */
	private String getVersionName() {

		String versionStr = context.getString(StringIds.dialog_version);
		String versionResult = "";

		if (versionStr != null) {

			// trim the string
			versionStr = versionStr.trim();

			// take the part after the last space
			int index = versionStr.lastIndexOf(" ");
			// Trimming comes first, so a string with no inner space, e.g. "1.2.3", yields ""
			// rather than the whole string.
			if (index < 0) {
				versionResult = "";
			} else {
				versionResult = versionStr.substring(index + 1);
			}

		}

		return versionResult;
	}

	/**
	 * The user agent is set on P8ApiClient before each call, so it reflects the current version
	 * string.
	 */
	protected P8RequestHandle fetch(String url, RequestParams params) {

		if (keyParamEnabled) {
			addSessionKey(params);
		}

		// set user agent for each request
		P8ApiClient.setUserAgent(getUserAgent());

		return P8ApiClient.get(context, url, params, responseHandler);
	}

	/**
	 * Requests are re-enabled before notifying, so a listener can start a new request from inside
	 * onError.
	 */
	protected void handleFailure(int statusCode, Header[] headers,
			String content, Throwable throwable) {

		// allow new requests
		setProgressEnabled(true);

		// notify error result to listeners
		Flag errFlag = new Flag();
		errFlag.setStatusCode(statusCode);
		errFlag.setErrorCode(ErrorCodes.NETWORK_ERROR_CODE);
		errFlag.setErrorMessage(context.getString(StringIds.message_connection_error));

		notifyError(errFlag);
	}

	/**
	 * Adds "key" only when a non-empty session key exists. A null params object is ignored.
	 */
	protected void addSessionKey(RequestParams params) {
		if (params != null) {
			String sessionKey = PollingManager.getApplicationValue();
			if (!TextUtils.isEmpty(sessionKey)) {
				params.add("key", sessionKey);
			}
		}
	}

	public void setProgressEnabled(Boolean enabled) {
		progressEnabled = enabled;
	}

	abstract protected void processData(N requestData);

	protected abstract T parseResponse(int statusCode, Header[] headers,
			String content);

	/**
	 * Honours keyParamEnabled, while postRequest always calls addSessionKey.
	 */
	protected void getRequest(String url, RequestParams params) {
		if (keyParamEnabled) {
			addSessionKey(params);
		}
		// apiClient is created in startRequest just before processData, so this must be reached
		// from processData.
		apiClient.get(context, url, params);
	}

	protected void postRequest(String url, RequestParams params) {
		addSessionKey(params);
		apiClient.post(context, url, params);
	}

	/**
	 * Parsing runs as background task taskId, and its result arrives in onBackgroundTaskResult.
	 */
	protected void processResponse(final int statusCode,
			final Header[] headers, final String content) {

		// allow new requests
		setProgressEnabled(true);

		startTask(taskId, new TaskArgs(this, statusCode, headers, content));

	}

	/**
	 * The result is stored before notifying, so listeners can read it back from result. A listener
	 * may remove itself while it is told (a login screen that closes pauses, PurchaseCallback), so a
	 * copy is walked; errors likewise.
	 */
	protected void deliverResult(T result) {
		this.result = result;

		for (ResultCallback<T> listener : new ArrayList<ResultCallback<T>>(listeners)) {
			listener.onResult(result);

		}
	}

	/**
	 * A TwoPartRecord with a non-empty first part is a server error. The first part becomes the
	 * error code and the second the message.
	 */
	protected void dispatchResult(final T result) {
		if (TwoPartRecord.class.isInstance(result)
				&& !TextUtils.isEmpty(((TwoPartRecord) result)
						.getFirstPart())) {
			Flag errFlag = new Flag();
			errFlag.setErrorCode(((TwoPartRecord) result).getFirstPart());
			errFlag.setErrorMessage(((TwoPartRecord) result).getSecondPart());
			notifyError(errFlag);
		} else {
			deliverResult(result);
		}
	}

	/**
	 * Without a session key the listeners get INVALID_REQUEST_CODE and nothing is sent. Subclasses
	 * that return true from isSessionValid skip this check.
	 */
	public final void startRequest() {

		if (!isSessionValid()) {

			Flag error = new Flag();
			error.setErrorCode(ErrorCodes.INVALID_REQUEST_CODE);
			error.setErrorMessage(context.getString(StringIds.message_invalid_session));
			notifyError(error);

		} else {

			// A call made while another request is pending does nothing and gets no callback.
			if (progressEnabled) {

				// block further requests
				setProgressEnabled(false);

				// If creating the client or building the request throws, requests are re-enabled
				// and listeners are not notified.
				try {
					// create api client and send request
					apiClient = new P8ApiClientNew(BaseService.this);
					processData(requestData);

				} catch (Exception ex) {
					setProgressEnabled(true);
				}
			}
		}
	}

	/**
	 * Cancels the HTTP handle if there is one, detaches a request in flight from its client and
	 * stops a pending parse so no result is delivered. Then it allows new requests.
	 */
	public final void cancelAll() {
		if (requestHandle != null) {
			requestHandle.cancel(true);
		}
		if (apiClient != null) {
			apiClient.listener = null;
		}

		stopTaskById(taskId);

		setProgressEnabled(true);
	}

	/**
	 * The same listener is added at most once.
	 */
	public void addListener(ResultCallback<T> listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(ResultCallback<T> listener) {
		listeners.remove(listener);
	}

	/**
	 * Afterwards the service holds no listeners, result or request data, so load must supply them
	 * again.
	 */
	@Override
	protected void release() {
		cancelAll();

		requestHandle = null;
		listeners.clear();
		clearResult();
		requestData = null;
	}

	/**
	 * The listener is added before starting, so an immediate error such as an invalid session
	 * still reaches it.
	 */
	public final void load(N requestData, ResultCallback<T> listener) {
		addListener(listener);
		setRequestData(requestData);

		startRequest();
	}

	public void setRequestData(N requestData) {
		this.requestData = requestData;
	}

	protected void notifyError(Flag errorResult) {
		for (ResultCallback<T> listener : new ArrayList<ResultCallback<T>>(listeners)) {
			listener.onError(errorResult);
		}
	}

	public void setKeyParamEnabled(boolean isKeyParamEnabled) {
		keyParamEnabled = isKeyParamEnabled;
	}

	protected N requestData;
	protected T result;

	/**
	 * Any non-empty key from PollingManager counts as a session.
	 */
	protected boolean isSessionValid() {
		return !TextUtils.isEmpty(PollingManager.getApplicationValue());
	}

	public void clearResult() {
		this.result = null;
	}

	public Boolean getProgressEnabled() {
		return progressEnabled;
	}

	/**
	 * Format is name/version_OS/release_model, e.g. "Name/1.2.3_OS/13_ABC".
	 */
	public String getUserAgent() {

		String versionName = getVersionName();
		String userAgentStr;

		userAgentStr = context.getString(StringIds.app_uaname) + "/" + versionName + "_OS/"
				+ Build.VERSION.RELEASE
				+ "_" + Build.MODEL;

		return userAgentStr;
	}

	@Override
	public void onBackgroundTaskResult(final BaseAsyncTask task,
			final int code, final Object requestData, final Object result) {
		switch (code) {
		case taskId:

			Log.d(logTag, "onBackgroundTaskResult->parse response finish. result: " + result);

			// null means parse rejected the content.
			if (result == null) {

				// notify error result to listeners
				Flag errFlag = new Flag();
				errFlag.setErrorCode(ErrorCodes.INVALID_DATA_CODE);
				errFlag.setErrorMessage(context.getString(StringIds.message_invalid_data));

				notifyError(errFlag);
			} else {
				// The cast holds because the value comes from parseResponse, which returns T.
				dispatchResult(((T) result));
			}

			break;
		// Other task codes are handed to TaskManager.
		default:
			super.onBackgroundTaskResult(task, code, requestData, result);
			break;

		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object onDoInBackgroundTask(final BaseAsyncTask task,
			final int code, final Object requestData) {
		switch (code) {
		case taskId:
			TaskArgs params = (TaskArgs) requestData;
			return parseResponse(params.statusCode, params.headers,
					params.content);

		default:
			return super.onDoInBackgroundTask(task, code, requestData);
		}
	}

	/**
	 * Same handling as handleFailure, but for requests sent through apiClient.
	 */
	@Override
	public void onRequestFail(int statusCode) {

		// allow new requests
		setProgressEnabled(true);

		// notify error result to listeners
		Flag errFlag = new Flag();
		errFlag.setStatusCode(statusCode);
		errFlag.setErrorCode(ErrorCodes.NETWORK_ERROR_CODE);
		errFlag.setErrorMessage(context.getString(StringIds.message_connection_error));

		notifyError(errFlag);

	}

	/**
	 * No headers are available on this path, so the two-part TaskArgs leaves them null.
	 */
	@Override
	public void onRequestSuccess(int statusCode, String result) {
		setProgressEnabled(true);
		startTask(taskId, new TaskArgs(this, statusCode, result));
	}

}
