/*
 * Declares integer identifiers named after styles, themes, animations and view types, split across
 * three declarations. All values share the 0x7f0a prefix and cover 0x7f0a0000 to 0x7f0a0036 with
 * no gaps or repeats. Declaration order does not follow numeric order; for example,
 * action_sheet_button_cancel (0x7f0a0011) comes before action_sheet_button (0x7f0a0010).
 */
package com.app.resources;

/**
 * Every field is a static final int with a constant initializer, so the compiler copies its value
 * into any class that uses it, and changing a value means recompiling those classes.
 */
public final class ViewAndStyleResources {

  /** BEGIN: Labels */
  public static final int
      label                   = 0x7f0a0004,
      label_xlarge            = 0x7f0a0005,
      label_large             = 0x7f0a0006,
      label_normal            = 0x7f0a0007,
      label_medium            = 0x7f0a0008,
      label_small             = 0x7f0a0009,

      title                   = 0x7f0a000a,
      title_xlarge            = 0x7f0a000b,
      title_large             = 0x7f0a000c,
      title_normal            = 0x7f0a000d,
      title_small             = 0x7f0a000e,

      button                  = 0x7f0a000f,

      action_sheet_button_cancel = 0x7f0a0011,

      action_sheet_button        = 0x7f0a0010,

      button_normal_bold         = 0x7f0a0012,
      navibar_title              = 0x7f0a0013,    

      navibar_button             = 0x7f0a0018,
      navibar_button_icon        = 0x7f0a0017,
      button_icon                = 0x7f0a0016,
      Animations                 = 0x7f0a0014,
      Animations_SmileWindow     = 0x7f0a0015,
      Animations_PopDownMenu     = 0x7f0a0019,
      Animations_PopDownMenu_Center = 0x7f0a001a,
      Animations_PopDownMenu_Left   = 0x7f0a001b,
      Animations_PopDownMenu_Right  = 0x7f0a001c,
      Animations_PopDownMenu_Reflect= 0x7f0a001d,
      Animations_PopUpMenu          = 0x7f0a001e,
      Animations_PopUpMenu_Center   = 0x7f0a001f,
      Animations_PopUpMenu_Left     = 0x7f0a0020,
      Animations_PopUpMenu_Right    = 0x7f0a0021,
      Animations_PopUpMenu_Reflect   = 0x7f0a0022,


      gridview                      = 0x7f0a0024,
      listview                  = 0x7f0a0023,
      gallery                   = 0x7f0a0025,
      Theme_ProgressDialog      = 0x7f0a0028;
  /* END : LABEL */


  public static final int
  custom_dialog_button = 0x7f0a0026,

  /* themes */
  AppBaseTheme = 0x7f0a0000,
  AppTheme = 0x7f0a0001,

  /* dialog */
  DialogTransparentInDim = 0x7f0a0002,
  DialogTransparentInClear = 0x7f0a0003,
  Widget_Button_Toggle = 0x7f0a0027,
  Theme_TransparentDialog = 0x7f0a0031,
  /* end dialog */

  rate_currency_pair = 0x7f0a0029,
  rate_history_currency_pair = 0x7f0a002a,
  product_selection = 0x7f0a002b,
  trade_history_currency_pair = 0x7f0a002c,
  position_currency_pair = 0x7f0a002d,
  rate_time = 0x7f0a002e,
  rate_payout_ratio = 0x7f0a002f,
  rate_value = 0x7f0a0030,
  numberic_button = 0x7f0a0033,
  trade_history_total = 0x7f0a0032,
  txtview_emptyProductWarning = 0x7f0a0036;

  /**
   * Values 0x7f0a0000 through 0x7f0a0036 are all taken across the three declarations, so a new
   * constant needs a value above 0x7f0a0036 to stay distinct.
   */
  public static final int
  chart_footer_deactive_status         = 0x7f0a0034,
  chart_footer_active_status         = 0x7f0a0035;

  /**
   * The private constructor prevents instances, since the class only carries constants.
   */
  private ViewAndStyleResources(){}
}
