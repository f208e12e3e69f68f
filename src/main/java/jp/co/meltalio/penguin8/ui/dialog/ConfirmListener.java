/*
 * Receives the choice made in ConfirmDialog: true for OK, false for cancel.
 */
package jp.co.meltalio.penguin8.ui.dialog;

public interface ConfirmListener
{
	public void onResult(boolean ok);
}
