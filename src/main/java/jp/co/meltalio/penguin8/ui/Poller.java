/*
 * Drives repeated status requests on the thread whose Looper the Handler is bound to. start()
 * posts a PollTask that reposts itself every intervalMs. pause() and resume() only flip the flag
 * the task reads, and stop() removes the queued run to end the chain.
 */
package jp.co.meltalio.penguin8.ui;

import android.os.Handler;
import jp.co.meltalio.penguin8.quote.feed.QuoteManager;

public class Poller {
	private static final long DEFAULT_INTERVAL_MS = 1000L;
	/**
	 * WSAPIへの問い合わせ実行間隔（msec）
	 */
	long intervalMs;
	/**
	 * 問い合わせ処理の遅延実行と停止とに使用されるクラス。
	 */
	final Handler handler;
	/**
	 * WSAPIへの通信を行うインターフェース
	 */
	final QuoteManager session;
	/**
	 * 問い合わせ処理の実装。
	 */
	Runnable pollTask;
	/**
	 * 問い合わせ処理の一時停止とそれの解除とを制御する変数。
	 */
	boolean paused;

	/**
	 * コンストラクタ
	 */
	public Poller(QuoteManager session) {
		this.intervalMs = DEFAULT_INTERVAL_MS;
		this.paused = false;
		this.pollTask = new PollTask(this);
		this.session = session;
		this.handler = new Handler();
	}

	/**
	 * 問い合わせ処理を開始し、動作させる。
	 */
	public void start() {
		// A queued run is removed first, so start() twice still leaves one chain.
		this.handler.removeCallbacks(pollTask);
		this.handler.post(pollTask);
	}

	/**
	 * WSAPI問い合わせ処理の実行間隔を更新する。
	 */
	public void refreshInterval() {
		// PollTask reads intervalMs each time it reschedules, so the new value applies from the
		// next run.
		this.intervalMs = this.session.getIntervalMs();
	}

	/**
	 * WSAPI問い合わせ処理の実行間隔をデフォルト値にリセットする。
	 */
	public void resetInterval() {
		this.intervalMs = DEFAULT_INTERVAL_MS;
	}

	/**
	 * WSAPI問い合わせ処理を一時停止する。
	 */
	public void pause() {
		// While paused, the task still reschedules itself and still requests updates while the
		// session is uninitialized.
		this.paused = true;
	}

	/**
	 * WSAPI問い合わせ処理を再開する。
	 */
	public void resume() {
		this.paused = false;
	}

	/**
	 * WSAPI問い合わせ処理を停止する。
	 */
	public void stop() {
		// Removes only a run that is still queued; the chain ends because nothing reposts it.
		handler.removeCallbacks(pollTask);
	}
}
