/*
 * The three states through which a padlock button's controller moves.
 */
package jp.co.meltalio.penguin8.ui;

enum LockState {
	LOCK, UNLOCK_TIMING, UNLOCK_PERMANENTLY;
}
