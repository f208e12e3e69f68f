/*
 * Shows a paged list of past transactions filtered by pair, operation type and date range. The
 * search dialog writes the chosen labels into searchParams, and applySearchParams turns them into
 * the summary line and the kept fields. The search button calls reloadList. reloadList empties the
 * list, and requestHistory converts the labels to request codes, checks that the dates are in
 * order and starts the request. RateHistoryLoadListener appends each response and stores the
 * paging code. The scroll listener calls onLoadMore, which asks for the rows after the ones
 * already held. Listeners are attached in onResume and removed in onPause, which also empties the
 * list.
 */
package jp.co.meltalio.penguin8.ui.tabs.menu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hirose.financial.R;
import com.soldarix.lib.date.DateUtils;
import com.soldarix.lib.resources.BaseListFragment;
import com.soldarix.lib.views.adapter.ItemViewHolder;
import jp.co.meltalio.framework.p8.model.Flag;
import jp.co.meltalio.framework.p8.model.PairRecord;
import jp.co.meltalio.framework.p8.callback.PollingManager;
import jp.co.meltalio.framework.p8.callback.ResultCallback;
import jp.co.meltalio.framework.p8.service.BaseService;
import jp.co.meltalio.framework.p8.ui.dialog.ConfirmDialog;
import jp.co.meltalio.framework.p8.utils.ErrorCodes;
import jp.co.meltalio.framework.p8.utils.Logger;
import jp.co.meltalio.framework.p8.utils.P8Util;
import jp.co.meltalio.penguin8.model.AccountDetails;
import jp.co.meltalio.penguin8.model.ChartResponse;
import jp.co.meltalio.penguin8.model.TransactionRecord;
import jp.co.meltalio.penguin8.request.RateHistoryRequest;
import jp.co.meltalio.penguin8.ui.FinanceUtils;
import jp.co.meltalio.penguin8.views.TradingSearchFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RateHistoryFragment extends BaseListFragment<TransactionRecord> {

	/** ログに使用するタグ */
	private String logTag = RateHistoryFragment.class.getSimpleName();

	/** 0 以外の場合、続きの読み込みを行う */
	Integer nextPage = 0;

	/** APIサービスのインスタンス */
	RateHistoryRequest rateHistoryRequest;

	/** リストに表示する為履歴データを保持しておくListオブジェクト */
	protected List<TransactionRecord> rates;

	/** 検索項目のオブジェクト群を保持するAccountDetailsオブジェクト */
	private AccountDetails requestParams;

	/** 通貨ペアのリスト */
	private List<PairRecord> pairList;

	public static RateHistoryFragment newInstance() {
		RateHistoryFragment fragment = new RateHistoryFragment();
		return fragment;
	}

	/** 親Viewオブジェクト */
	private View rootView;
	/** スクロール発火のフラグ */
	boolean pendingLoadMore;
	/** 通貨種類 */
	String transferType;
	/** 操作種類 */
	String operationType;
	/** 開始 */
	String fromDate;
	/** 終了 */
	String toDate;
	/** 検索内容 */
	private TextView searchContentView;
	/** 検索ボタンViewオブジェクト*/
	private ImageView searchButton;
	/** 検索項目のViewオブジェクト */
	private RelativeLayout searchParamLayout;
	/** タイトル */
	TextView titleView;

	/**
	 * Parsed from the date parameters in requestHistory and compared there. If a parameter is
	 * empty, the value from an earlier search is kept.
	 */
	private Date fromDateValue;
	private Date toDateValue;

	/**
	 * Holds four entries in order: pair name, operation type label, from date and to date.
	 * onResume rebuilds it from the fields, SearchParamsCallback replaces it, and it is passed to
	 * the search dialog as the initial values.
	 */
	String[] searchParams;

	@Override
	protected void onBodyViewCreated(Bundle savedInstanceState, View v) {
		super.onBodyViewCreated(savedInstanceState, v);
		rootView = v;
		initViews();
	}

	/**
	 * The empty body means this fragment adds no list divider here.
	 */
	@Override
	protected void addDivider() {
	}

	/**
	 * 各種初期化処理を実行する。
	 */
	private void initViews() {
		// Needs rootView, which onBodyViewCreated assigns just before calling this method.
		searchContentView = (TextView) rootView.findViewById(R.id.searchContent);
		searchParamLayout = (RelativeLayout) rootView.findViewById(R.id.searchParam);

		titleView = (TextView) rootView.findViewById(R.id.push_title);
		titleView.setVisibility(View.VISIBLE);

		searchParamLayout.setOnClickListener(new SearchParamClickListener(this));
		searchButton = (ImageView) rootView.findViewById(R.id.startSearch);
		searchButton.setOnClickListener(new StartSearchClickListener(this));
		// The scroll listener drives paging: reaching the bottom calls onLoadMore.
		getListView().setOnScrollListener(new RateHistoryScrollListener(this));
	}

	@Override
	protected ItemViewHolder<TransactionRecord> createItemView(int viewType) {
		return new RateHistoryItemView(this, getActivity());

	}

	@Override
	protected int getLayoutResId() {
		return R.layout.rate_history_fragment;
	}

	@Override
	protected boolean isNeedLogin() {
		return true;
	}

	@Override
	protected boolean isSupportStartupScreen() {
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setHasNavigationBar(true);
		setHasLoginLogoutOnNaviBar(true);
		setTitle(R.string.rate_history_title);

		// One request object lives for the whole fragment. Its result listener is attached in
		// onResume and removed in onPause.
		rateHistoryRequest = new RateHistoryRequest(getActivity());

		// The default search is today to today, all pairs, binary operation type.
		fromDate = P8Util.getCurrentDate();
		toDate = P8Util.getCurrentDate();

		transferType = getString(R.string.tranfer_type_all);
		operationType = getString(R.string.optype_binary);
	}

	@Override
	public void onPause() {
		super.onPause();
		// After removal, results that arrive while paused do not reach loadListener. The list is
		// emptied so the next search starts from no rows.
		rateHistoryRequest.removeListener(loadListener);
		getP8WebServiceManager().removeListener(rateHistoryRequest);

		setDisplayProgressBar(false);

		if (rates != null && rates.size() > 0) {
			rates.clear();
			setData(rates);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rebuilt from the fields kept by the last applySearchParams, so the summary and the next
		// search show the current choice.
		searchParams = new String[]{
				transferType,
				operationType,
				fromDate,
				toDate
		};
		if (titleView != null) {
			titleView.setVisibility(View.VISIBLE);
		}
		try {
			// A ParseException is only printed, and the summary may then keep its old text.
			applySearchParams();
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		// Matches the removal in onPause, so exactly one attachment exists while the fragment is
		// resumed.
		rateHistoryRequest.addListener(loadListener);
	}

	/**
	 * APIリクエストの結果をハンドリングする為のコールバック。
	 */
	private ResultCallback<ChartResponse> loadListener = new RateHistoryLoadListener(this);

	/**
	 * 到着済みのリストを空っぽにして、新しいリクエストを出す。
	 */
	final void reloadList() {
		// The load listener appends to rates, so the old rows are cleared first, otherwise new
		// results would follow the stale ones.
		setDisplayProgressBar(true);
		if (rates != null && rates.size() > 0) {
			rates.clear();
			setData(rates);
		}
		requestHistory();
	}

	/**
	 * リクエストオブジェクトを作成して、APIリクエストを開始する。
	 */
	protected void requestHistory() {
		// A fresh parameter object is built for each search. onLoadMore reuses it and only changes
		// the start offset.
		requestParams = new AccountDetails();
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.UK);
		try {
			if (searchParams != null && searchParams.length > 0) {
				if (!TextUtils.isEmpty(searchParams[0])) {
					if (getP8WebServiceManager().getConfiguration() != null) {
						pairList = getP8WebServiceManager().getConfiguration().getPairs();
						// The chosen pair name is mapped to its code through the configured pairs.
						// A name with no match leaves the pair code unset, so the request carries
						// no pair filter.
						String strPairCode = findPairLabel(searchParams[0]);
						if (!TextUtils.isEmpty(strPairCode)) {
							requestParams.setPairCode(strPairCode);
						}
					}
				}
				if (!TextUtils.isEmpty(searchParams[1])) {
					// A label optypeToCode does not know gives an empty code, which leaves the
					// operation type unset.
					String strOperationCode = optypeToCode(searchParams[1]);
					if (!TextUtils.isEmpty(strOperationCode)) {
						requestParams.setOpType(strOperationCode);
					}
				}
				if (!TextUtils.isEmpty(searchParams[2])) {
					String strFromDate = searchParams[2];
					// Slashes are removed and the rest is parsed as yyyyMMdd. A value that does
					// not fit throws ParseException, which the catch below logs, and no request is
					// sent.
					strFromDate = strFromDate.replaceAll("/", "");
					if (!TextUtils.isEmpty(strFromDate)) {
						fromDateValue = format.parse(strFromDate);
						requestParams.setFrom(strFromDate);
					}
				}
				if (!TextUtils.isEmpty(searchParams[3])) {
					String strToDate = searchParams[3];
					strToDate = strToDate.replaceAll("/", "");
					if (!TextUtils.isEmpty(strToDate)) {
						toDateValue = format.parse(strToDate);
						requestParams.setTo(strToDate);
					}
				}
			}
			// A from date later than the to date opens an invalid-request dialog and hides the
			// progress bar without sending anything.
			if (DateUtils.isAfterDay(fromDateValue, toDateValue)) {
				FragmentTransaction ft = getFragmentManager().beginTransaction();
				ft.addToBackStack(null);
				ConfirmDialog.createWithTitle(getString(R.string.message_invalid_request), "OK").show(ft, null);
				setDisplayProgressBar(false);
			} else {
				requestParams.setKey(PollingManager.getApplicationValue());
				// リクエスト引数を設定し、リクエストを行う。
				rateHistoryRequest.setRequestData(requestParams);
				rateHistoryRequest.startRequest();
			}
		} catch (Exception e) {
			if (!TextUtils.isEmpty(e.getMessage())) {
				Logger.error(logTag, e.getMessage());
			}
		}
	}

	/**
	 * リストの下端に達した場合の処理を実行する。
	 */
	@Override
	protected void onLoadMore() {
		// nextPage is non-zero only after a response, so requestParams and rates both exist here.
		// The start offset is one-based and follows the rows held, so with 20 rows the next
		// request starts at 21.
		if (nextPage != 0) {
			requestParams.setStart(rates.size() + 1);
			rateHistoryRequest.setRequestData(requestParams);
			rateHistoryRequest.startRequest();
			setDisplayProgressBar(true);
		}
	}

	/**
	 * 選択された項目に一致する通貨ペアの値を返す。
	 * @param pairKey 選択された項目
	 * @return 一致する通貨ペアの値。見つからない場合は空文字列
	 */
	private String findPairLabel(String pairKey) {
		// A linear search by name returns the code of the first matching pair, or an empty string
		// when none matches. It needs pairList, which requestHistory assigns just before calling
		// it.
		String label = "";
		for (int i = 0; i < pairList.size(); i++) {
			if (pairKey.equals(pairList.get(i).getName())) {
				label = pairList.get(i).getCode();
				break;
			}
		}
		return label;
	}

	/**
	 * サーバからのレスポンスにエラーが含まれていた場合のダイアログを表示する。
	 *
	 * @param service リクエストしたサービスのインスタンス
	 * @param error	レスポンスに含まれていたエラーの情報
	 */
	void showErrorDialog(final BaseService<?, ?> service, final Flag error) {
		// showedDialog allows only one error dialog at a time. ErrorDialogCallback or
		// DialogDismissListener clears it when that dialog is answered.
		if (!showedDialog) {
			showedDialog = true;
			FragmentTransaction ft = getFragmentManager().beginTransaction();
			ft.addToBackStack(null);
			ConfirmDialog dialog = ConfirmDialog.createWithButtons(service, "", getString(R.string.ok_title));
			// A network error gets a non-cancelable dialog whose positive answer retries the
			// request. Any other error, including a null one, gets a cancelable dialog. A null
			// error leaves that dialog's title empty.
			if (error != null && error.getErrorCode().equals(ErrorCodes.NETWORK_ERROR_CODE)) {
				dialog.setCancelable(false);
				dialog.setTitle(getString(R.string.message_connection_error));
				dialog.setResultListener(new ErrorDialogCallback(this, service));
			} else {
				if (error != null)
					dialog.setTitle(error.getErrorMessage());
				dialog.setCancelable(true);
				dialog.setCenterTitle(true);
				dialog.setSingleButton(false);
				dialog.setCancelText(getString(R.string.ok_title));
				dialog.setResultListener(new DialogDismissListener(this));
			}
			dialog.show(ft, null);
		}
	}

	/**
	 * 検索ダイアログを生成して開く。
	 */
	public void showSearchDialog() {
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		// A search dialog still registered under the same tag is removed in the same transaction
		// that shows the new one, so only one is open.
		Fragment prev = getFragmentManager().findFragmentByTag("DIALOG_SEARCH");
		if (prev != null)
			ft.remove(prev);
		ft.addToBackStack(null);
		TradingSearchFragment d = new TradingSearchFragment();
		d.setInitialValues(searchParams, 3);
		d.show(ft, "DIALOG_SEARCH");
		// The listener is set after show, and it writes the chosen values back into searchParams.
		d.setResultListener(new SearchParamsCallback(this));
	}

	/**
	 * 選択された検索条件をViewに反映させ、変数にも保持する。
	 */
	protected void applySearchParams() throws ParseException {
		// Builds a summary of comma-separated parts. First come the dates, as one date when from
		// equals to or as from~to otherwise. The pair and operation type follow unless they are
		// the "all" labels. With one date, all pairs and the binary type, the result is the date,
		// a comma and the binary label.
		String searchSummary = "";
		if (searchParams != null && searchParams.length > 0) {
			if (!TextUtils.isEmpty(searchParams[2])) {
				this.fromDate = searchParams[2];
			}
			if (!TextUtils.isEmpty(searchParams[3])) {
				this.toDate = searchParams[3];
			}
			// Empty date parameters leave fromDate and toDate at their earlier values, so these
			// fields are never replaced by an empty string here.
			if (fromDate.equals(toDate)) {
				searchSummary = searchSummary + FinanceUtils.toDisplayDate(fromDate) + ", ";
			} else {
				searchSummary = searchSummary + FinanceUtils.toDisplayDate(fromDate) + "~" + FinanceUtils.toDisplayDate(toDate) + ", ";
			}
			if (!TextUtils.isEmpty(searchParams[0])) {
				transferType = searchParams[0];
				if (transferType.equals(getString(R.string.tranfer_type_all))) {
					searchSummary = searchSummary;
				} else {
					searchSummary = searchSummary + searchParams[0] + ", ";
				}
			}
			if (!TextUtils.isEmpty(searchParams[1])) {
				operationType = searchParams[1];
				if (operationType.equals(getString(R.string.optype_all))) {
					searchSummary = searchSummary;
				} else {
					searchSummary = searchSummary + searchParams[1] + ", ";
				}
			}
		}
		// Each part appends ", ", so the last separator is cut off. When nothing was added, the
		// text stays empty.
		if (searchSummary.endsWith(", ")) {
			searchSummary = searchSummary.substring(0, searchSummary.length() - 2);
		}
		searchContentView.setText(searchSummary);
	}

	/**
	 * 操作種類の表示文字列をリクエスト用のコードに変換する。
	 */
	private String optypeToCode(String opType) {
		// Maps binary to 01 and anytime to 02. Any other label, such as all, gives an empty
		// string, which requestHistory treats as no filter. RateHistoryItemView maps the same
		// codes back to labels.
		String strCode = "";
		if (opType.equals(getString(R.string.optype_binary))) {
			strCode = "01";
		} else if (opType.equals(getString(R.string.optype_anytime))) {
			strCode = "02";
		}
		return strCode;
	}
}
