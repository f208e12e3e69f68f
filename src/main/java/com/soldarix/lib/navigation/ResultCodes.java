/*
 * Holds two integer constants, CODE_FIRST and CODE_SECOND, for use as result codes.
 */
package com.soldarix.lib.navigation;

public class ResultCodes {
    public static final int CODE_FIRST = 0x00001123;
    public static final int CODE_SECOND = 0x00001125;

}
