package com.soldarix.lib.resources;

/**
 * Animation ids rise by one per field in name order. Changing a value points the field at a
 * different animation.
 */
public final class AnimRes {
	/** The id for actionsheet_grow_from_bottom */
	public static final int actionsheet_grow_from_bottom = 2130968576;
	/** The id for actionsheet_grow_from_top */
	public static final int actionsheet_grow_from_top = 2130968577;
	/** The id for disappear */
    public static final int disappear = 2130968578;
    /** The id for grow_from_bottom */
    public static final int grow_from_bottom = 2130968579;
    /** The id for grow_from_bottomleft_to_topright */
    public static final int grow_from_bottomleft_to_topright = 2130968580;
    /** The id for grow_from_bottomright_to_topleft */
    public static final int grow_from_bottomright_to_topleft = 2130968581;
    /** The id for grow_from_top */
    public static final int grow_from_top = 2130968582;
    /** The id for grow_from_topleft_to_bottomright */
    public static final int grow_from_topleft_to_bottomright = 2130968583;
    /** The id for grow_from_topright_to_bottomleft */
    public static final int grow_from_topright_to_bottomleft = 2130968584;
    /** The id for pump_bottom */
    public static final int pump_bottom = 2130968585;
    /** The id for pump_top */
    public static final int pump_top = 2130968586;
    /** The id for rail */
    public static final int rail = 2130968587;
    /** The id for refreshable_listview_rotate */
    public static final int refreshable_listview_rotate = 2130968588;
    /** The id for scale_down */
    public static final int scale_down = 2130968589;
    /** The id for scale_up */
    public static final int scale_up = 2130968590;
    /** The id for shrink_from_bottom */
    public static final int shrink_from_bottom = 2130968591;
    /** The id for shrink_from_bottomleft_to_topright */
    public static final int shrink_from_bottomleft_to_topright = 2130968592;
    /** The id for shrink_from_bottomright_to_topleft */
    public static final int shrink_from_bottomright_to_topleft = 2130968593;
    /** The id for shrink_from_top */
    public static final int shrink_from_top = 2130968594;
    /** The id for shrink_from_topleft_to_bottomright */
    public static final int shrink_from_topleft_to_bottomright = 2130968595;
    /** The id for shrink_from_topright_to_bottomleft */
    public static final int shrink_from_topright_to_bottomleft = 2130968596;
    /** The id for slide_in_bottom_to_up */
    public static final int slide_in_bottom_to_up = 2130968597;
    /** The id for slide_in_overlay_bottom_to_up */
    public static final int slide_in_overlay_bottom_to_up = 2130968598;
    /** The id for slide_in_top_to_down */
    public static final int slide_in_top_to_down = 2130968599;
    /** The id for slide_left_in */
    public static final int slide_left_in;
    /** The id for slide_left_out */
    public static final int slide_left_out;
    /** The id for slide_out_bottom_to_down */
    public static final int slide_out_bottom_to_down = 2130968602;
    /** The id for slide_out_overlay_bottom_to_down */
    public static final int slide_out_overlay_bottom_to_down = 2130968603;
    /** The id for slide_out_top_to_up */
    public static final int slide_out_top_to_up = 2130968604;
    /** The id for slide_right_in */
    public static final int slide_right_in = 2130968605;
    /** The id for slide_right_out */
    public static final int slide_right_out = 2130968606;

    static {
        // Assigned in a static block, so these two are not compile-time constants, unlike their
        // neighbours. Callers read them at run time and cannot use them as switch case labels.
        // They fill the two values between slide_in_top_to_down and slide_out_bottom_to_down.
        slide_left_in = 2130968600;
        slide_left_out = 2130968601;
    }
	
};
