package jp.co.meltalio.penguin8.ui;

/**
 * メッセージボックスを表示・非表示にするコンポーネントが実装すべきインターフェース
 */
public interface MessageListener {
	/**
	 * メッセージボックスを表示します。
	 *
	 * @param message メッセージ
	 */
	void onMessage(String message);

	/**
	 * メッセージボックスを非表示にします。
	 */
	void onDismiss();
}
