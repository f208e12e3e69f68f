/*
 * Thirteen int constants for layout names, declared alphabetically with distinct values that rise
 * in that order but leave gaps, e.g. comm_progress_layout at 2130903058 then navigation_bar_layout
 * at 2130903082.
 */
package com.soldarix.lib.res;

/**
 * 
 * 这个类用来引用所有用于布局来源的所有布局值（如R.layout.todosadd）。
 * 
 */
public final class LayoutRes {
	/**
	 * As static final compile-time constants these values are copied into calling classes, so a
	 * change here needs those classes recompiled.
	 */
	public static final int action_sheet_button = 2130903044;
	public static final int action_sheet_layout = 2130903045;
	public static final int bottom_bar_layout = 2130903046;
	public static final int comm_navigation_button = 2130903056;
	public static final int comm_navigation_button_icon = 2130903057;
	public static final int comm_progress_layout = 2130903058;
	public static final int comm_refreshable_list_header = 2130903059;
	public static final int navigation_bar_layout = 2130903082;
	public static final int popover_custom_layout = 2130903087;
	public static final int popover_grid_layout = 2130903088;
	public static final int preference_list_fragment = 2130903092;
	public static final int progress_dlg_main = 2130903093;
	public static final int toast_mini = 2130903106;
}
