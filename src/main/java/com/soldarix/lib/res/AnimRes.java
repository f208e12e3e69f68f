/*
 * Thirty-one int constants, one per animation name, declared alphabetically; the values rise by
 * one in that order from 2130968576 to 2130968606, so each is distinct.
 */
package com.soldarix.lib.res;

/**
 * 这个类用来引用所有使用动画源的值（如 R.anim.guide1）。
 * 
 */
public final class AnimRes {
	/**
	 * These are static final compile-time constants, so javac copies each value into the classes
	 * that read it; changing a value here has no effect on those classes until they are
	 * recompiled.
	 */
	public static final int actionsheet_grow_from_bottom = 2130968576;
	public static final int actionsheet_grow_from_top = 2130968577;
	public static final int disappear = 2130968578;
	public static final int grow_from_bottom = 2130968579;
	public static final int grow_from_bottomleft_to_topright = 2130968580;
	public static final int grow_from_bottomright_to_topleft = 2130968581;
	public static final int grow_from_top = 2130968582;
	public static final int grow_from_topleft_to_bottomright = 2130968583;
	public static final int grow_from_topright_to_bottomleft = 2130968584;
	public static final int pump_bottom = 2130968585;
	public static final int pump_top = 2130968586;
	public static final int rail = 2130968587;
	public static final int refreshable_listview_rotate = 2130968588;
	public static final int scale_down = 2130968589;
	public static final int scale_up = 2130968590;
	/**
	 * Each shrink_from_* value is 12 above the grow_from_* value for the same direction, e.g.
	 * shrink_from_top 2130968594 and grow_from_top 2130968582.
	 */
	public static final int shrink_from_bottom = 2130968591;
	public static final int shrink_from_bottomleft_to_topright = 2130968592;
	public static final int shrink_from_bottomright_to_topleft = 2130968593;
	public static final int shrink_from_top = 2130968594;
	public static final int shrink_from_topleft_to_bottomright = 2130968595;
	public static final int shrink_from_topright_to_bottomleft = 2130968596;
	public static final int slide_in_bottom_to_up = 2130968597;
	public static final int slide_in_overlay_bottom_to_up = 2130968598;
	public static final int slide_in_top_to_down = 2130968599;
	public static final int slide_left_in = 2130968600;
	public static final int slide_left_out = 2130968601;
	public static final int slide_out_bottom_to_down = 2130968602;
	public static final int slide_out_overlay_bottom_to_down = 2130968603;
	public static final int slide_out_top_to_up = 2130968604;
	public static final int slide_right_in = 2130968605;
	public static final int slide_right_out = 2130968606;
}
