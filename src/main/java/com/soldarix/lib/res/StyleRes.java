package com.soldarix.lib.res;

/**
 * 这个类用来引用所有使用风格表源的值(如 R.style.Fly)。
 * 
 */
public final class StyleRes {
}
