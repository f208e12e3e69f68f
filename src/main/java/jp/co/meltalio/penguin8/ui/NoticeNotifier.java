/*
 * Decides from the QuoteManager's quotes, list and status data whether a message box should show,
 * then tells a MessageListener. refresh() rebuilds the message and sends it through notifyOnce().
 * It dismisses only when neither message case applies. The shown flag and stored message are
 * shared with replay(), which re-sends the current state on demand.
 */
package jp.co.meltalio.penguin8.ui;

import jp.co.meltalio.penguin8.model.TradeValidation;
import jp.co.meltalio.penguin8.quote.feed.QuoteManager;

/**
 * 商品情報から、メッセージボックスに通知すべきか否かを判断し、 
 * メッセージボックスを表示・非表示にするコンポーネントに通知するクラス。
 */
public class NoticeNotifier {
	private final QuoteManager source;
	private final MessageListener listener;

	/**
	 * NoticeNotifier　コンストラクタ。
	 * @param source 価格の更新を検知するためのmanager.	 
	 * @param listener メッセージボックスを表示or非表示にするコンポーネント(フラグメント)
	 */
	public NoticeNotifier(final QuoteManager source, final MessageListener listener) {
		this.source = source;
		this.listener = listener;
	}

	/**
	 * Stays true until refresh() takes the dismiss branch, so repeated refreshes that still need a
	 * message do not call onMessage again.
	 */
	private boolean shown;
	private String message;

	private void notifyOnce() {
		if (!shown) {
			shown = true;
			listener.onMessage(message);
		}
	}

	/**
	 * メッセージボックスが表示状態か否かを判断します。  
	 *
	 * @return shown メッセージが表示されている場合、true　そうでない場合　false
	 */
	public boolean isShown() {
		return shown;
	}

	/**
	 * メッセージボックスの表示 or 非表示を指示します。 
	 */
	public void refresh() {

		// While any source data is missing, the whole check is skipped, and shown and message keep
		// their previous values.
		if (source.getAllQuotes() == null
				|| source.getListInfo() == null
				|| source.getStatusInfo() == null
				|| source.getListInfo() == null) {
			return;
		}

		message = "";
		// With display count 0, start 0 and total 0, the amount message replaces the branch-code
		// message.
		if ((source.getDisplayCount() == 0
				|| source.getAllQuotes().size() == 0)) {
			// 表示件数が0、もしくは商品が0の場合に、メッセージ表示
			message = ((TradeValidation) source.getListInfo()).getBranchCodeMsg();
			if (message != null) {
				// Replaces the literal separator sequence with a newline, then fills %NEXTTIME%
				// with the formatted last update time.
				message = message.replace("\\2\\3", "\n");
				message = message.replace(
						"%NEXTTIME%",
						FinanceUtils.formatTime(source.getLastUpdate()));
			}
			//成行、指値のステータスコードもチェックする
			if (source.getStatusInfo().getStart().intValue() == 0
					&& source.getStatusInfo().getTotal().intValue() == 0) {

				//両方とも0の場合
				message = ((TradeValidation) source.getListInfo()).getAmountMsg();
			}
			// If a message is already shown, the new text is only stored; replay() is what would
			// send it.
			notifyOnce();
		} else if ((source.getDisplayCount() == 1
				&& source.getStatusInfo().getStart() == 0
				&& source.getStatusInfo().getTotal() == 0)) {
			// 商品が１つで、成行、指値のステータスコードが両方とも0の時に、メッセージ表示
			message = ((TradeValidation) source.getListInfo()).getAmountMsg();
			notifyOnce();
		} else {
			// メッセージが表示されていれば、表示を消す
			if (shown) {
				shown = false;
				listener.onDismiss();
			}
		}
	}

	/**
	 * メッセージボックスの表示 or 非表示を指示します。
	 */
	public void replay() {
		// Reports the stored state without recomputing it, so it reflects the last refresh().
		if (shown) {
			listener.onMessage(message);
		} else {
			listener.onDismiss();
		}
	}

}
