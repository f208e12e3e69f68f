/*
 * Validates a purchase and sends it from the panel. submitOrder builds a HistoryEntry from the
 * account, price level, amount and the host's tick provider, then runs validateOrder against the
 * service config, the current quote and open positions. The first failing message is shown;
 * otherwise the panel is locked and a TradeInputRequest is sent with PurchaseCallback as its
 * listener. inProgress stops a second submit through the same instance while validation or the
 * request runs.
 */
package jp.co.meltalio.penguin8.ui.tabs.chart;

import android.text.TextUtils;

import com.hirose.financial.R;

import java.text.NumberFormat;
import java.util.AbstractList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import jp.co.meltalio.framework.p8.model.ServiceRecord;
import jp.co.meltalio.framework.p8.callback.ResultCallback;
import jp.co.meltalio.penguin8.quote.feed.QuoteManager;
import jp.co.meltalio.penguin8.request.TradeInputRequest;
import jp.co.meltalio.penguin8.ui.FinanceUtils;
import jp.co.meltalio.penguin8.model.HistoryEntry;
import jp.co.meltalio.penguin8.model.OrderDetail;
import jp.co.meltalio.penguin8.model.RateRecord;
import jp.co.meltalio.penguin8.model.SessionResponse;
import jp.co.meltalio.penguin8.model.TradeValidation;

public class PurchaseRequester {
	PurchaseController presenter;
	boolean inProgress = false;
	TradeInputRequest purchaseRequest;
	QuoteManager serviceManager;
	PurchaseFragment host;
	ResultCallback<SessionResponse> callback = new PurchaseCallback(this);

	public PurchaseRequester(PurchaseController controller, PurchaseFragment parent) {
		this.presenter = controller;
		this.host = parent;
		serviceManager = (QuoteManager)this.host.getP8WebServiceManager();
	}

	/**
	 * Adds up the parsed amounts of positions whose productCode matches; an empty code gives 0.
	 */
	private double sumByCode(String code) {
		double result = 0d;
		if (!TextUtils.isEmpty(code)) {
			List<RateRecord> list = getPositions();
			for (RateRecord history : list) {
				if (code.equals(history.productCode)) {
					double amount = parseAmount(history.amount);
					result = result + amount;
				}
			}
		}
		return result;
	}

	private String getAccountId() {
		return serviceManager.getCurrentQuote().account;
	}

	private String getMessage(int resourseId) {
		return host.getString(resourseId);
	}

	/**
	 * Checks run in a fixed order, and the first failure's message is returned: incomplete entry,
	 * minimum, maximum, product total, calendar, position count, overall total, funds. With no
	 * config record only completeness is checked, and null means valid.
	 */
	private String validateOrder(HistoryEntry request) {
		String result = null;
		if (request.isIncomplete()) {
			result = getMessage(R.string.message_invalid_request);
		}
		else {
			ServiceRecord record = serviceManager.getConfig();
			if (record != null) {
				// compare min amount
				double entryAmount = parseAmount(request.getEntryCode());
				double minAmount = parseAmount(record.getCode());
				OrderDetail detail = serviceManager.getCurrentQuote();
				// override if present
				if (parseAmount(detail.reference) > 0d) minAmount = parseAmount(detail.reference);
				// A zero limit, from an empty or unparsable value, turns the check off.
				if (minAmount != 0d && entryAmount < minAmount) {
					NumberFormat currencyInstance = NumberFormat.getCurrencyInstance(Locale.US);
					result = getMessage(TradeValidation.msgValidate2Id).replace("``", currencyInstance.format(minAmount));
				}
				else {
					// compare max amount
					double maxAmount = parseAmount(record.getRegion());
					// A positive extra on the quote likewise replaces the config maximum.
					if (parseAmount(detail.extra) > 0d) maxAmount = parseAmount(detail.extra);
					if (maxAmount != 0d && entryAmount > maxAmount) {
						result = getMessage(TradeValidation.msgValidate3Id);
					}
					else {
					// validate total amount for the product
						double bound2 = parseAmount(record.getDetail());
						// Example: a limit of 1000 with open positions in this product summing to
						// 800 rejects an entry of 300, since 1100 is more than 1000.
						if (bound2 != 0d && sumByCode(request.getEntryId()) + entryAmount > bound2) {
							result = getMessage(TradeValidation.msgValidate3Id);
						}
						else {
						// validate calendar
							Date start = getStartDate();
							Date end = getEndDate();
							// The check passes when either date is missing or the current time is
							// not after the quote's expiry.
							if (start == null || end == null || !start.after(end)) {
							// validate position count
								Integer maxTradeSize = record.getSize();
								// A null or zero limit means no limit; otherwise the open position
								// count must be below it, so with a limit of 5, five positions
								// fail and the message shows 5.
								if (maxTradeSize == null || maxTradeSize == 0 || maxTradeSize > getCount()) {
							// validate trade total
									double total = parseAmount(record.getNote());
									// This passes unless a nonzero total is below all open amounts
									// plus the entry.
									if (!(total != 0d && total < getTotalAmount() + entryAmount)) {
							// validate account balance
										double funds = getAvailableFunds();
										// Zero funds, including an unreadable label, skips the
										// balance check.
										if (funds != 0d && funds - entryAmount < 0d) {
											result = getMessage(TradeValidation.msgValidate7Id);
										}
									}
									else {
										result = getMessage(TradeValidation.msgValidate6Id);
									}
								}
								else {
									result = getMessage(TradeValidation.msgValidate5Id).replace("``", "" + maxTradeSize);
								}
							}
							else {
								result = getMessage(TradeValidation.msgValidate4Id);
							}
						}
					}
				}
			}
		}
		return result;
	}

	private double getAvailableFunds() {
		return parseAmount(serviceManager.getLabelText());
	}

	/**
	 * Empty or unparsable text yields 0, which the checks above read as no limit.
	 */
	private double parseAmount(String value) {
		double result = 0d;
		if (!TextUtils.isEmpty(value)) {
			try {
				result = Double.parseDouble(value);
			}
			catch (Exception e) {
				// do nothing
			}
		}
		return result;
	}

	private double getTotalAmount() {
		double result = 0d;
		List<RateRecord> positionList = getPositions();
		for (RateRecord position : positionList) {
			result = result + parseAmount(position.amount);
		}
		return result;
	}

	final void showError(String message) {
		FinanceUtils.showInfoDialog(this.host.getActivity(), this.host.getFragmentManager(), message);
	}

	private Integer getCount() {
		return getPositions().size();
	}

	private Date getEndDate() {
		return serviceManager.getCurrentQuote() == null ? null : serviceManager.getCurrentQuote().expiresAt;
	}

	private Date getStartDate() {
		return serviceManager.getCurrentTime();
	}

	private List<RateRecord> getPositions() {
		// A null list from the manager becomes an empty list, so the sums and count give 0.
		AbstractList<RateRecord> s = serviceManager.getItems();
		if (s == null) {
			s = new LinkedList<RateRecord>();
		}
		return s;
	}

	public void submitOrder(String amount, String level) {
		TickDataProvider agent = this.host.getPurchaseAgent();
		// The entry is built before the guard, so the account and agent are read even when the
		// submit is then dropped.
		HistoryEntry request = new HistoryEntry(getAccountId(), level, amount, agent.getName(),
			agent.getDate(), agent.getDescription());
		if (!inProgress && serviceManager.isInitialized()) {
			this.inProgress = true;
			this.host.getHelper().showProgress();
			String validationMessage = validateOrder(request);
			// On a failed validation the progress is dismissed and inProgress is cleared; on
			// success it stays set while the request runs.
			if (validationMessage != null) {
				this.host.getHelper().dismissProgress();
				showError(validationMessage);
				this.inProgress = false;
			}
			else {
				// The panel is locked before sending so that it takes no taps during the request.
				this.presenter.lockPanel();
				this.purchaseRequest = new TradeInputRequest(this.host.getActivity());
				this.purchaseRequest.addListener(callback);
				this.purchaseRequest.setRequestData(request);
				this.purchaseRequest.startRequest();
			}
		}
	}

}
