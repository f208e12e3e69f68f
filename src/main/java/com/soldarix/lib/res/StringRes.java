/*
 * Three int constants; label_comm_buttonOk holds a lower value than label_comm_buttonNo.
 */
package com.soldarix.lib.res;

/**
 * 这个类用来引用所有可用绑定的字符串值（如：R.strings.errornumber） .
 * 
 */
public final class StringRes {
	public static final int description = 2131296256;
	public static final int label_comm_buttonNo = 2131296258;
	public static final int label_comm_buttonOk = 2131296257;
}
