/*
 * Gives each style and theme a named int id, so callers can pass a style or theme by name. Every
 * field is a compile-time constant that Java copies into the classes reading it, so an edit here
 * only reaches callers that are recompiled. Two constants share their names with constants in
 * LayoutIds and ViewIds but hold different numbers.
 */
package com.soldarix.lib.resources;

/**
 * This class contains references to all style ids from values\themes.xml for current application 
 */
public final class StyleIds {

	/**
	 * From AppBaseTheme to title_small the fifteen values rise by one per line, 2131361792 to
	 * 2131361806; the block after the blank lines has no such order.
	 */
	public static final int AppBaseTheme = 2131361792;
	public static final int AppTheme = 2131361793;
	public static final int DialogTransparentInDim = 2131361794;
	public static final int DialogTransparentInClear = 2131361795;
	public static final int label = 2131361796;
	public static final int label_xlarge = 2131361797;
	public static final int label_large = 2131361798;
	public static final int label_normal = 2131361799;
	public static final int label_medium = 2131361800;
	public static final int label_small = 2131361801;
	/**
	 * ViewIds also declares a title, with 2131492998; the two names match but the numbers do not,
	 * so the class qualifier decides whether a caller gets the style or the view id.
	 */
	public static final int title = 2131361802;
	public static final int title_xlarge = 2131361803;
	public static final int title_large = 2131361804;
	public static final int title_normal = 2131361805;
	public static final int title_small = 2131361806;
	
	
	/**
	 * Theme_ProgressDialog at 2131361832 is the highest value in this class though it opens the
	 * second group; the rest of that group lies scattered between 2131361807 and 2131361831.
	 */
	public static final int Theme_ProgressDialog = 2131361832;
	public static final int navibar_button = 2131361816;
	public static final int navibar_button_icon = 2131361815;
	public static final int Animations_PopDownMenu_Left =  2131361819;
	public static final int Animations_PopDownMenu_Center =  2131361818;
	public static final int Animations_PopDownMenu_Right =  2131361820;
	public static final int Animations_PopDownMenu =  2131361817;
	public static final int Animations_PopUpMenu_Left =  2131361824;
	public static final int Animations_PopUpMenu_Center =  2131361823;
	public static final int Animations_PopUpMenu_Right =  2131361825;
	public static final int Animations_PopUpMenu =  2131361822;
	public static final int Animations_PopUpMenu_Reflect =  2131361826;
	public static final int Animations_PopDownMenu_Reflect =  2131361821;
	public static final int Animations = 2131361812;
	public static final int Animations_SmileWindow = 2131361813;
	public static final int button_icon = 2131361814;
	public static final int button = 2131361807;
	/**
	 * LayoutIds.action_sheet_button holds 2130903044, not this value, so code that needs the style
	 * must name StyleIds explicitly.
	 */
	public static final int action_sheet_button = 2131361808;
	public static final int action_sheet_button_cancel = 2131361809;
	public static final int button_normal_bold = 2131361810;
	public static final int navibar_title = 2131361811;
	public static final int gridview = 2131361828;
	public static final int listview = 2131361827;
	public static final int gallery = 2131361829;
	public static final int custom_dialog_button  =  2131361830  ;
	
	public static final int Widget_Button_Toggle =  2131361831  ;
}
