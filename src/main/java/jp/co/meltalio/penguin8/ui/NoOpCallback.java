/*
 * Button callback that ignores every selection, used where dialogs only inform.
 */
package jp.co.meltalio.penguin8.ui;

import jp.co.meltalio.framework.p8.utils.IntCallback;

class NoOpCallback implements IntCallback {

	@Override
	public void onIndexSelected(int index) {
	}

}
