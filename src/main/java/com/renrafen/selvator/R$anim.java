/*
 * Holds int IDs for the app's animation resources, to be passed to resource lookups; it keeps no
 * state and has no behaviour. Each value packs package byte 0x7f, type byte 0x01 and a 16-bit
 * entry index, so fade_in is entry 0x001f.
 */
package com.renrafen.selvator;

public final class R$anim {
  public static final int actionsheet_dialog_in=0x7f01000c;

  public static final int actionsheet_dialog_out=0x7f01000d;

  public static final int anim_wave=0x7f01000e;

  public static final int fade_in=0x7f01001f;

  public static final int fade_out=0x7f010020;

  public static final int item_animation_fall_down=0x7f010022;

  public static final int layout_slide_in=0x7f010023;

  public static final int slide_in_bottom=0x7f010037;

  public static final int slide_in_left=0x7f010038;

  public static final int slide_in_right=0x7f010039;

  public static final int slide_in_top=0x7f01003a;

  public static final int slide_out_bottom=0x7f01003b;

  public static final int slide_out_left=0x7f01003c;

  public static final int slide_out_right=0x7f01003d;

  public static final int slide_out_top=0x7f01003e;

  private R$anim() {}
}
