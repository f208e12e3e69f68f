/*
 * Holds integer identifiers for animation resources as public static final int constants, so
 * callers can pass a name instead of a raw number wherever such an identifier is expected. Every
 * value shares the high part 0x7f04, and the low part rises by one in the same alphabetical order
 * as the names, from 0x7f040000 for actionsheet_grow_from_bottom to 0x7f04001e for
 * slide_right_out. Each initializer is a constant expression, so Java copies the values into the
 * classes that read them, and a changed value reaches those callers only after they are
 * recompiled.
 */
package com.app.resources;

public final class AnimRes {
    public static final int actionsheet_grow_from_bottom = 0x7f040000;
    public static final int actionsheet_grow_from_top = 0x7f040001;
    public static final int disappear = 0x7f040002;
    public static final int grow_from_bottom = 0x7f040003;
    public static final int grow_from_bottomleft_to_topright = 0x7f040004;
    public static final int grow_from_bottomright_to_topleft = 0x7f040005;
    public static final int grow_from_top = 0x7f040006;
    public static final int grow_from_topleft_to_bottomright = 0x7f040007;
    public static final int grow_from_topright_to_bottomleft = 0x7f040008;
    public static final int pump_bottom = 0x7f040009;
    public static final int pump_top = 0x7f04000a;
    public static final int rail = 0x7f04000b;
    public static final int refreshable_listview_rotate = 0x7f04000c;
    public static final int scale_down = 0x7f04000d;
    public static final int scale_up = 0x7f04000e;
    public static final int shrink_from_bottom = 0x7f04000f;
    public static final int shrink_from_bottomleft_to_topright = 0x7f040010;
    public static final int shrink_from_bottomright_to_topleft = 0x7f040011;
    public static final int shrink_from_top = 0x7f040012;
    public static final int shrink_from_topleft_to_bottomright = 0x7f040013;
    public static final int shrink_from_topright_to_bottomleft = 0x7f040014;
    public static final int slide_in_bottom_to_up = 0x7f040015;
    public static final int slide_in_overlay_bottom_to_up = 0x7f040016;
    public static final int slide_in_top_to_down = 0x7f040017;
    /**
     * The in and out variants of each slide direction are separate constants with separate values,
     * so an enter and exit pair has to name both.
     */
    public static final int slide_left_in = 0x7f040018;
    public static final int slide_left_out = 0x7f040019;
    public static final int slide_out_bottom_to_down = 0x7f04001a;
    public static final int slide_out_overlay_bottom_to_down = 0x7f04001b;
    public static final int slide_out_top_to_up = 0x7f04001c;
    public static final int slide_right_in = 0x7f04001d;
    public static final int slide_right_out = 0x7f04001e;
}
