package com.soldarix.lib.resources;

/**
 * This class contains references to all R.raw ids for current application
 */
public final class LicenseTextId {

	/**
	 * Raw resource id 0x7F060000, the first entry of its type.
	 */
	public static final int license_text = 2131099648;
}
