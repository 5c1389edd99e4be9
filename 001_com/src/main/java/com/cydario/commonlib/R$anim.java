/*
 * Holds integer identifiers for animation resources, one public static final int per entry, so
 * callers can name an animation by field instead of by raw number. Each value is a compile-time
 * constant, so javac copies it into every class that reads it, and a changed value reaches those
 * classes only after they are recompiled. No two fields here share a value, so any value found at
 * runtime maps back to exactly one field. The class carries nothing but these constants and a
 * private constructor.
 */
package com.cydario.commonlib;

/**
 * Final with no instance state; its members are read only through the class name, for example
 * R$anim.abc_fade_in.
 */
public final class R$anim {
  public static final int abc_fade_in=0x7f010000;

  public static final int abc_fade_out=0x7f010001;

  public static final int abc_grow_fade_in_from_bottom=0x7f010002;

  public static final int abc_popup_enter=0x7f010003;

  public static final int abc_popup_exit=0x7f010004;

  public static final int abc_shrink_fade_out_from_bottom=0x7f010005;

  public static final int abc_slide_in_bottom=0x7f010006;

  public static final int abc_slide_in_top=0x7f010007;

  public static final int abc_slide_out_bottom=0x7f010008;

  public static final int abc_slide_out_top=0x7f010009;

  public static final int abc_tooltip_enter=0x7f01000a;

  public static final int abc_tooltip_exit=0x7f01000b;

  public static final int base_bottom_pop_in=0x7f01000c;

  public static final int base_bottom_pop_out=0x7f01000d;

  public static final int base_pop_arrow_in=0x7f01000e;

  public static final int base_pop_arrow_out=0x7f01000f;

  public static final int btn_checkbox_to_checked_box_inner_merged_animation=0x7f010010;

  public static final int btn_checkbox_to_checked_box_outer_merged_animation=0x7f010011;

  public static final int btn_checkbox_to_checked_icon_null_animation=0x7f010012;

  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation=0x7f010013;

  public static final int btn_checkbox_to_unchecked_check_path_merged_animation=0x7f010014;

  public static final int btn_checkbox_to_unchecked_icon_null_animation=0x7f010015;

  public static final int btn_radio_to_off_mtrl_dot_group_animation=0x7f010016;

  public static final int btn_radio_to_off_mtrl_ring_outer_animation=0x7f010017;

  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation=0x7f010018;

  public static final int btn_radio_to_on_mtrl_dot_group_animation=0x7f010019;

  public static final int btn_radio_to_on_mtrl_ring_outer_animation=0x7f01001a;

  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation=0x7f01001b;

  public static final int design_bottom_sheet_slide_in=0x7f01001c;

  public static final int design_bottom_sheet_slide_out=0x7f01001d;

  public static final int design_snackbar_in=0x7f01001e;

  public static final int design_snackbar_out=0x7f01001f;

  public static final int fragment_fast_out_extra_slow_in=0x7f010020;

  public static final int mtrl_bottom_sheet_slide_in=0x7f010021;

  public static final int mtrl_bottom_sheet_slide_out=0x7f010022;

  public static final int mtrl_card_lowers_interpolator=0x7f010023;

  /**
   * The numbering jumps here from 0x7f010023 to 0x7f010028, so a field's position in the list does
   * not tell its value; read the literal rather than counting entries.
   */
  public static final int picture_anim_album_dismiss=0x7f010028;

  public static final int picture_anim_album_show=0x7f010029;

  public static final int picture_anim_anticipate_interpolator=0x7f01002a;

  public static final int picture_anim_down_out=0x7f01002b;

  public static final int picture_anim_enter=0x7f01002c;

  public static final int picture_anim_exit=0x7f01002d;

  public static final int picture_anim_fade_in=0x7f01002e;

  public static final int picture_anim_fade_out=0x7f01002f;

  public static final int picture_anim_modal_in=0x7f010030;

  public static final int picture_anim_modal_out=0x7f010031;

  public static final int picture_anim_overshoot_interpolator=0x7f010032;

  public static final int picture_anim_up_in=0x7f010033;

  public static final int ucrop_anim_fade_in=0x7f010034;

  public static final int ucrop_close=0x7f010035;

  public static final int ucrop_item_animation_fall_down=0x7f010036;

  public static final int ucrop_layout_animation_fall_down=0x7f010037;

  public static final int ucrop_loader_circle_path=0x7f010038;

  public static final int ucrop_loader_circle_scale=0x7f010039;

  /**
   * Private and empty, so no instance can be made from outside this class; every member is static.
   */
  private R$anim() {}
}
