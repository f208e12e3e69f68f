package jp.co.meltalio.framework.p8.ui.dialog;

/**
 * <pre>
 * Helper for callback result after close
 * </pre>
 */
public interface ResultCallback {
	
	/**
	 * True for the OK button and false for the cancel button. It is not called when the dialog is
	 * cancelled by back.
	 */
	public void onResult(boolean result);

}
