/*
 * Thirty-one int constants for dimension names whose values fill 2131230720 to 2131230750 without
 * gaps; declaration is alphabetical, value order is not.
 */
package com.soldarix.lib.res;

/**
 * 
 * 这个类用来引用所有使用引用尺寸源的值（如R.dimen.textfield_font_size）。
 * 
 */
public final class DimenRes {
	public static final int button_height = 2131230721;
	/**
	 * The comm_size_* values rise with the number in the name, comm_size_005dp at 2131230730,
	 * comm_size_1dp at 2131230731 and on to comm_size_20dp at 2131230750, although text sorting
	 * places comm_size_1dp after comm_size_19dp.
	 */
	public static final int comm_size_005dp = 2131230730;
	public static final int comm_size_10dp = 2131230740;
	public static final int comm_size_11dp = 2131230741;
	public static final int comm_size_12dp = 2131230742;
	public static final int comm_size_13dp = 2131230743;
	public static final int comm_size_14dp = 2131230744;
	public static final int comm_size_15dp = 2131230745;
	public static final int comm_size_16dp = 2131230746;
	public static final int comm_size_17dp = 2131230747;
	public static final int comm_size_18dp = 2131230748;
	public static final int comm_size_19dp = 2131230749;
	public static final int comm_size_1dp = 2131230731;
	public static final int comm_size_20dp = 2131230750;
	public static final int comm_size_2dp = 2131230732;
	public static final int comm_size_3dp = 2131230733;
	public static final int comm_size_4dp = 2131230734;
	public static final int comm_size_5dp = 2131230735;
	public static final int comm_size_6dp = 2131230736;
	public static final int comm_size_7dp = 2131230737;
	public static final int comm_size_8dp = 2131230738;
	public static final int comm_size_9dp = 2131230739;
	/**
	 * menu_header_height holds the lowest value, 2131230720, with button_height next.
	 */
	public static final int menu_header_height = 2131230720;
	public static final int mini_tab_height = 2131230728;
	public static final int segment_border_coner = 2131230729;
	/**
	 * The text_size_* values run small, normal, medium, large, xlarge, xxlarge from 2131230722 to
	 * 2131230727.
	 */
	public static final int text_size_large = 2131230725;
	public static final int text_size_medium = 2131230724;
	public static final int text_size_normal = 2131230723;
	public static final int text_size_small = 2131230722;
	public static final int text_size_xlarge = 2131230726;
	public static final int text_size_xxlarge = 2131230727;
}
