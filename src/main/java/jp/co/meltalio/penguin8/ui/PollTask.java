/*
 * Runs one polling step. It requests a status update unless the session is initialized and the
 * poller is paused. In every case it then reschedules the poller's task, so the chain keeps
 * running while paused.
 */
package jp.co.meltalio.penguin8.ui;

/**
 * API問い合わせ処理の実装を行うクラス。
 */
class PollTask implements Runnable {
	/**
	 * 問い合わせ処理の実装を含む親オブジェクト。
	 */
	final Poller poller;

	/**
	 * コンストラクタ。
	 * @param task WSAPI問い合わせ処理インスタンス
	 */
	PollTask(final Poller task) {
		this.poller = task;
	}

	/**
	 * {@inheritDoc}
	 * WebAPIへの問い合わせ処理と次回問い合わせの予約を行う。
	 */
	@Override
	public void run() {
		// 未初期化の場合は、即座に問い合わせを行う
		if (!poller.session.isInitialized()) {
			poller.session.requestStatusUpdate();
		}
		// 初期化済の場合は、問い合わせ抑止指定が無い場合に問い合わせを行う
		else if (!poller.paused) {
			poller.session.requestStatusUpdate();
		}

		// 次回問い合わせの実行を予約する
		poller.handler.postDelayed(poller.pollTask, poller.intervalMs);
	}
}
