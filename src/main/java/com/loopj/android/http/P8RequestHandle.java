/*
 * Wraps a RequestHandle so that cancel is handed to a background AsyncTask, while each status
 * query goes straight to the wrapped handle.
 */
package com.loopj.android.http;

import android.os.AsyncTask;

/**
 * 処理のキャンセル用のクラス
 *  cancelのみ別スレッドで行う
 *
 */
public class P8RequestHandle extends RequestHandle {

	RequestHandle mRequest;

	public P8RequestHandle(RequestHandle request) {
		// The superclass is given no request of its own, so state is read only through mRequest.
		super(null);
		mRequest = request;
	}

	@Override
	public boolean cancel(boolean mayInterruptIfRunning) {
		new CancelAsyncTask(this).execute(mayInterruptIfRunning);
		// Returns true at once without waiting, so isCancelled can still report false right after
		// this call.
		return true;
	}

	@Override
	public boolean isCancelled() {
		return mRequest.isCancelled();
	}

	@Override
	public boolean isFinished() {
		return mRequest.isFinished();
	}

	@Override
	public boolean shouldBeGarbageCollected() {
		return mRequest.shouldBeGarbageCollected();
	}

	static class CancelAsyncTask extends AsyncTask<Boolean, Void, Void>  {
		final P8RequestHandle requestHandle;

		CancelAsyncTask(P8RequestHandle rh) {
			requestHandle = rh;
		}

		@Override
		protected Void doInBackground(Boolean... params) {
			requestHandle.mRequest.cancel(params[0]);
			return null;
		}
	}
}
