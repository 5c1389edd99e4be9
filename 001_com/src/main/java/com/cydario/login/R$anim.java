/*
 * Holds integer resource IDs for animation resources as static constants, which Android code
 * passes to resource-loading calls to choose an animation. The class keeps no state and has no
 * behaviour beyond these fixed values, so reading a constant is the only way it is used.
 */
package com.cydario.login;

/**
 * Final with a private constructor, so it serves only as a namespace of constants and can be
 * neither instantiated nor subclassed.
 */
public final class R$anim {
  /**
   * Every ID in this class shares the high 16 bits 0x7f01, and the low 16 bits count up by one per
   * entry in name order, starting at 0x0000 here; each value must stay unique among resource IDs.
   */
  public static final int abc_fade_in = 0x7f010000;

  public static final int abc_fade_out = 0x7f010001;

  public static final int abc_grow_fade_in_from_bottom = 0x7f010002;

  public static final int abc_popup_enter = 0x7f010003;

  public static final int abc_popup_exit = 0x7f010004;

  public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;

  public static final int abc_slide_in_bottom = 0x7f010006;

  public static final int abc_slide_in_top = 0x7f010007;

  public static final int abc_slide_out_bottom = 0x7f010008;

  public static final int abc_slide_out_top = 0x7f010009;

  public static final int abc_tooltip_enter = 0x7f01000a;

  public static final int abc_tooltip_exit = 0x7f01000b;

  /**
   * The run continues unbroken: base_bottom_pop_in is 0x7f01000c, so its low bits 0x0c give index
   * 12, the thirteenth entry.
   */
  public static final int base_bottom_pop_in = 0x7f01000c;

  public static final int base_bottom_pop_out = 0x7f01000d;

  public static final int base_pop_arrow_in = 0x7f01000e;

  public static final int base_pop_arrow_out = 0x7f01000f;

  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010010;

  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010011;

  public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010012;

  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010013;

  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010014;

  public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010015;

  public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010016;

  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010017;

  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010018;

  public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010019;

  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f01001a;

  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f01001b;

  public static final int design_bottom_sheet_slide_in = 0x7f01001c;

  public static final int design_bottom_sheet_slide_out = 0x7f01001d;

  public static final int design_snackbar_in = 0x7f01001e;

  public static final int design_snackbar_out = 0x7f01001f;

  public static final int fragment_fast_out_extra_slow_in = 0x7f010020;

  public static final int mtrl_bottom_sheet_slide_in = 0x7f010021;

  public static final int mtrl_bottom_sheet_slide_out = 0x7f010022;

  public static final int mtrl_card_lowers_interpolator = 0x7f010023;

  public static final int nav_default_enter_anim = 0x7f010024;

  public static final int nav_default_exit_anim = 0x7f010025;

  public static final int nav_default_pop_enter_anim = 0x7f010026;

  public static final int nav_default_pop_exit_anim = 0x7f010027;

  /**
   * The picture_anim_ entries take low bits 0x28 through 0x33, indexes 40 to 51 of the run.
   */
  public static final int picture_anim_album_dismiss = 0x7f010028;

  public static final int picture_anim_album_show = 0x7f010029;

  public static final int picture_anim_anticipate_interpolator = 0x7f01002a;

  public static final int picture_anim_down_out = 0x7f01002b;

  public static final int picture_anim_enter = 0x7f01002c;

  public static final int picture_anim_exit = 0x7f01002d;

  public static final int picture_anim_fade_in = 0x7f01002e;

  public static final int picture_anim_fade_out = 0x7f01002f;

  public static final int picture_anim_modal_in = 0x7f010030;

  public static final int picture_anim_modal_out = 0x7f010031;

  public static final int picture_anim_overshoot_interpolator = 0x7f010032;

  public static final int picture_anim_up_in = 0x7f010033;

  /**
   * The last six entries take 0x34 to 0x39, so the run ends at index 57 and the class holds 58
   * animation IDs in all.
   */
  public static final int ucrop_anim_fade_in = 0x7f010034;

  public static final int ucrop_close = 0x7f010035;

  public static final int ucrop_item_animation_fall_down = 0x7f010036;

  public static final int ucrop_layout_animation_fall_down = 0x7f010037;

  public static final int ucrop_loader_circle_path = 0x7f010038;

  public static final int ucrop_loader_circle_scale = 0x7f010039;

  /**
   * Private so no instance is ever created; callers read the constants statically.
   */
  private R$anim() {}
}
