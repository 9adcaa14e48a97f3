/*
 * Holds int IDs for the app's dimension resources, type byte 0x07 under package 0x7f. Each value
 * is an ID, not a size: code must resolve it, for example with Resources.getDimensionPixelSize, to
 * get pixels, and the number in a dp_ name has no effect on the int value.
 */
package com.renrafen.selvator;

public final class R$dimen {
  public static final int border_line_height=0x7f070052;

  public static final int button_padding=0x7f070055;

  public static final int button_view_size=0x7f070056;

  /**
   * dp_ names sort as strings, not numbers: dp_10 is 0x00a8, dp_100 is 0x00a9 and dp_11 is 0x00aa,
   * so numeric neighbours are not ID neighbours.
   */
  public static final int dp_0=0x7f0700a6;

  public static final int dp_1=0x7f0700a7;

  public static final int dp_10=0x7f0700a8;

  public static final int dp_100=0x7f0700a9;

  public static final int dp_11=0x7f0700aa;

  public static final int dp_12=0x7f0700ab;

  public static final int dp_13=0x7f0700ac;

  public static final int dp_134=0x7f0700ad;

  /**
   * dp_134 falls between dp_13 and dp_14, at 0x00ad, for the same reason.
   */
  public static final int dp_14=0x7f0700ae;

  public static final int dp_142=0x7f0700af;

  public static final int dp_15=0x7f0700b0;

  public static final int dp_16=0x7f0700b1;

  public static final int dp_160=0x7f0700b2;

  public static final int dp_17=0x7f0700b3;

  public static final int dp_170=0x7f0700b4;

  public static final int dp_18=0x7f0700b5;

  /**
   * dp_2 (0x00b6) comes after dp_18 and before dp_20, since '2' outranks '1' in the first digit
   * and a shorter name precedes the names it begins.
   */
  public static final int dp_2=0x7f0700b6;

  public static final int dp_20=0x7f0700b7;

  public static final int dp_21=0x7f0700b8;

  public static final int dp_22=0x7f0700b9;

  public static final int dp_23=0x7f0700ba;

  public static final int dp_24=0x7f0700bb;

  public static final int dp_240=0x7f0700bc;

  public static final int dp_26=0x7f0700bd;

  public static final int dp_27=0x7f0700be;

  public static final int dp_28=0x7f0700bf;

  public static final int dp_3=0x7f0700c0;

  public static final int dp_30=0x7f0700c1;

  public static final int dp_32=0x7f0700c2;

  public static final int dp_34=0x7f0700c3;

  public static final int dp_36=0x7f0700c4;

  public static final int dp_4=0x7f0700c5;

  /**
   * The value steps from 0x00c5 to 0x00c7 at dp_42, so even the dp_ run is not gap-free and no ID
   * may be derived from another.
   */
  public static final int dp_42=0x7f0700c7;

  public static final int dp_44=0x7f0700c8;

  public static final int dp_45=0x7f0700c9;

  public static final int dp_46=0x7f0700ca;

  public static final int dp_48=0x7f0700cb;

  public static final int dp_5=0x7f0700cc;

  public static final int dp_50=0x7f0700cd;

  public static final int dp_56=0x7f0700ce;

  public static final int dp_6=0x7f0700cf;

  public static final int dp_60=0x7f0700d0;

  public static final int dp_64=0x7f0700d1;

  public static final int dp_66=0x7f0700d2;

  public static final int dp_68=0x7f0700d3;

  public static final int dp_7=0x7f0700d4;

  public static final int dp_72=0x7f0700d5;

  public static final int dp_74=0x7f0700d6;

  public static final int dp_75=0x7f0700d7;

  public static final int dp_8=0x7f0700d8;

  public static final int dp_80=0x7f0700d9;

  public static final int dp_82=0x7f0700da;

  public static final int dp_83=0x7f0700db;

  public static final int dp_84=0x7f0700dc;

  public static final int dp_88=0x7f0700dd;

  public static final int dp_9=0x7f0700de;

  public static final int dp_90=0x7f0700df;

  public static final int dp_96=0x7f0700e0;

  public static final int edit_text_drawable_padding=0x7f0700e1;

  public static final int flashlight_body_width=0x7f0700e5;

  public static final int flashlight_head_width=0x7f0700e6;

  public static final int flashlight_light_width=0x7f0700e7;

  public static final int height_horizontal_wheel_progress_line=0x7f0700e8;

  /**
   * Past the dp_ run the entry index jumps, to 0x0277 here after 0x00e8, and then to 0x0378 at
   * switch_height.
   */
  public static final int margin_horizontal_wheel_progress_line=0x7f070277;

  public static final int switch_height=0x7f070378;

  public static final int top_bar_height=0x7f070381;

  public static final int width_horizontal_wheel_progress_line=0x7f070382;

  public static final int width_middle_wheel_progress_line=0x7f070383;

  /**
   * The private constructor prevents instantiation, so only the static IDs are meant to be used.
   */
  private R$dimen() {}
}
