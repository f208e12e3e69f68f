/*
 * Fixed integer ids for the library's themes, text and button styles and menu animation styles,
 * held in a final class with no logic. The values run consecutively from the first constant to the
 * last with no gaps. Being static final primitives, they are inlined into calling classes at
 * compile time, so a changed value only reaches callers that are recompiled.
 */
package com.soldarix.lib.res;

public final class ResourceIds {

	public static final int AppBaseTheme = 2131361792;
	public static final int AppTheme = 2131361793;

	/**
	 * Dialog, label, title and button style ids follow, with size variants kept next to their base
	 * name.
	 */
	public static final int DialogTransparentInDim = 2131361794;
	public static final int DialogTransparentInClear = 2131361795;
	public static final int label = 2131361796;
	public static final int label_xlarge = 2131361797;
	public static final int label_large = 2131361798;
	public static final int label_normal = 2131361799;
	public static final int label_medium = 2131361800;
	public static final int label_small = 2131361801;
	public static final int title = 2131361802;
	public static final int title_xlarge = 2131361803;
	public static final int title_large = 2131361804;
	public static final int title_normal = 2131361805;
	public static final int title_small = 2131361806;
	public static final int button = 2131361807;
	public static final int action_sheet_button = 2131361808;
	public static final int action_sheet_button_cancel = 2131361809;
	public static final int button_normal_bold = 2131361810;
	public static final int navibar_title = 2131361811;
	public static final int Animations = 2131361812;

	public static final int Animations_SmileWindow = 2131361813;
	public static final int button_icon = 2131361814;

	public static final int navibar_button_icon = 2131361815;
	public static final int navibar_button = 2131361816;

	/**
	 * Pop-down and pop-up menu animations each have a base id followed by Center, Left, Right and
	 * Reflect variants, five consecutive values per direction.
	 */
	public static final int Animations_PopDownMenu = 2131361817;
	public static final int Animations_PopDownMenu_Center = 2131361818;
	public static final int Animations_PopDownMenu_Left = 2131361819;
	public static final int Animations_PopDownMenu_Right = 2131361820;
	public static final int Animations_PopDownMenu_Reflect = 2131361821;
	public static final int Animations_PopUpMenu = 2131361822;
	public static final int Animations_PopUpMenu_Center = 2131361823;
	public static final int Animations_PopUpMenu_Left = 2131361824;
	public static final int Animations_PopUpMenu_Right = 2131361825;
	public static final int Animations_PopUpMenu_Reflect = 2131361826;
}
