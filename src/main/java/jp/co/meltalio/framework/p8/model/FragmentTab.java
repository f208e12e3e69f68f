/*
 * Mutable record pairing a Fragment with a title, a position and a request code. The constructor
 * sets title, position and fragment, requestCode stays 0 until setRequestCode is called, and every
 * field can be replaced afterwards.
 */
package jp.co.meltalio.framework.p8.model;

import android.support.v4.app.Fragment;

public class FragmentTab {

	private String title = "";
	private int position = 0;
	private int requestCode;
	private Fragment fragment;
	
	public FragmentTab(int position, String title, Fragment fragment) {
		this.title = title;
		this.position = position;
		this.fragment = fragment;
	}

	public String getTitle() {
		return title;
	}

	public void setRequestCode(int requestCode) {
		this.requestCode = requestCode;
	}
	
	public void setFragment(Fragment fragment) {
		this.fragment = fragment;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public Fragment getFragment() {
		return fragment;
	}

	public int getRequestCode() {
		return requestCode;
	}
	
}
