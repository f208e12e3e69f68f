/*
 * Receives the outcome of a service request, either the typed result on success or a Flag on
 * error.
 */
package jp.co.meltalio.framework.p8.callback;

import jp.co.meltalio.framework.p8.model.Flag;

public interface ResultCallback<T> {
	public void onResult(T result);
	public void onError(Flag errorflag);
}
