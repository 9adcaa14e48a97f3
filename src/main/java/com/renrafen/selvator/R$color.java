/*
 * Holds int IDs for the app's color resources, type byte 0x06 under package 0x7f. A value here is
 * a resource ID, not an ARGB color: it must be resolved, for example with ContextCompat.getColor,
 * before it is drawn. Passing it straight to a setter that takes a color int paints the bits of
 * the ID instead. Values rise with the names in ASCII order.
 */
package com.renrafen.selvator;

public final class R$color {
  /**
   * black and its 14 suffixed variants run without gaps from 0x0021 to 0x002f; string order
   * matches numeric order for the suffixes here because each suffix has two digits.
   */
  public static final int black=0x7f060021;

  public static final int black_05=0x7f060022;

  public static final int black_10=0x7f060023;

  public static final int black_20=0x7f060024;

  public static final int black_30=0x7f060025;

  public static final int black_35=0x7f060026;

  public static final int black_40=0x7f060027;

  public static final int black_45=0x7f060028;

  public static final int black_50=0x7f060029;

  public static final int black_60=0x7f06002a;

  public static final int black_70=0x7f06002b;

  public static final int black_75=0x7f06002c;

  public static final int black_80=0x7f06002d;

  public static final int black_85=0x7f06002e;

  public static final int black_90=0x7f06002f;

  public static final int border_line_color=0x7f060030;

  /**
   * Names with hex-like digits are only names: the int is still a resource ID and the color lives
   * in the resources, so nothing should be read from the digits.
   */
  public static final int c_2A62B5=0x7f06003d;

  public static final int c_50_2A62B5=0x7f06003e;

  /**
   * cameraBarColor sorts after c_50_2A62B5 because '_' (0x5f) is lower than 'a' (0x61).
   */
  public static final int cameraBarColor=0x7f060041;

  /**
   * The color_-prefixed entries form one unbroken run of 48 IDs, 0x0046 through 0x0075, ordered by
   * the full name string.
   */
  public static final int color_0C2AB543=0x7f060046;

  public static final int color_121415=0x7f060047;

  public static final int color_121415_50=0x7f060048;

  public static final int color_152f4c=0x7f060049;

  public static final int color_1A2AB543=0x7f06004a;

  public static final int color_1DAD5F=0x7f06004b;

  public static final int color_1f6dc5=0x7f06004c;

  public static final int color_212529=0x7f06004d;

  /**
   * Short and long names interleave by string order, for example color_212529 (0x004d), color_222
   * (0x004e) and color_2AB543 (0x004f), since digits sort before uppercase letters, which sort
   * before lowercase ones.
   */
  public static final int color_222=0x7f06004e;

  public static final int color_2AB543=0x7f06004f;

  public static final int color_2e=0x7f060050;

  public static final int color_333=0x7f060051;

  public static final int color_3586FF=0x7f060052;

  public static final int color_35cb71=0x7f060053;

  public static final int color_3c=0x7f060054;

  public static final int color_3ca1ff=0x7f060055;

  public static final int color_43=0x7f060056;

  public static final int color_444=0x7f060057;

  public static final int color_445970=0x7f060058;

  public static final int color_503c=0x7f060059;

  public static final int color_555=0x7f06005a;

  public static final int color_666=0x7f06005b;

  public static final int color_697a8d=0x7f06005c;

  public static final int color_76=0x7f06005d;

  public static final int color_888=0x7f06005e;

  public static final int color_999=0x7f06005f;

  public static final int color_CFEBCB=0x7f060060;

  public static final int color_EA6D6D=0x7f060061;

  public static final int color_F55F56=0x7f060062;

  public static final int color_ad4bfa=0x7f060063;

  public static final int color_c4=0x7f060064;

  public static final int color_c8=0x7f060065;

  public static final int color_ca=0x7f060066;

  public static final int color_ccc=0x7f060067;

  public static final int color_cd=0x7f060068;

  public static final int color_d6=0x7f060069;

  public static final int color_dc5d5d=0x7f06006a;

  public static final int color_ddd=0x7f06006b;

  public static final int color_de=0x7f06006c;

  public static final int color_e6e6e6=0x7f06006d;

  public static final int color_ed=0x7f06006e;

  public static final int color_eee=0x7f06006f;

  public static final int color_f2=0x7f060070;

  public static final int color_f5=0x7f060071;

  public static final int color_f6=0x7f060072;

  public static final int color_ff3a2e=0x7f060073;

  public static final int color_ff53=0x7f060074;

  public static final int color_ffea30=0x7f060075;

  /**
   * The index jumps from 0x0075 to 0x00bc here, so color IDs are not consecutive across groups.
   */
  public static final int divide_line_color=0x7f0600bc;

  public static final int editBackgroundColor=0x7f0600bd;

  public static final int editBarColor=0x7f0600be;

  public static final int editLineColor=0x7f0600bf;

  public static final int editTipTextColor=0x7f0600c0;

  public static final int folder_path_bg=0x7f0600c3;

  public static final int folder_path_select=0x7f0600c4;

  public static final int ic_launcher_mix_background=0x7f0600c9;

  public static final int link_color=0x7f0600ca;

  /**
   * A second jump, from 0x00ca to 0x035c, comes before the pdfViewPager group, whose four IDs run
   * from 0x035c to 0x035f.
   */
  public static final int pdfViewPager_ab_color=0x7f06035c;

  public static final int pdfViewPager_ab_color_darker=0x7f06035d;

  public static final int pdfViewPager_ab_color_lighter=0x7f06035e;

  public static final int pdfViewPager_background_color=0x7f06035f;

  public static final int pro_text_color=0x7f060368;

  public static final int pro_text_color_light=0x7f060369;

  public static final int progressWheelLineColor=0x7f06036a;

  public static final int progressWheelMidLineColor=0x7f06036b;

  /**
   * purple_200 sorts before purple_200_80 as a shorter prefix, which gives 0x036c and then 0x036d.
   */
  public static final int purple_200=0x7f06036c;

  public static final int purple_200_80=0x7f06036d;

  public static final int purple_500=0x7f06036e;

  public static final int purple_700=0x7f06036f;

  public static final int teal_200=0x7f06037c;

  public static final int teal_700=0x7f06037d;

  public static final int tipColor=0x7f06037e;

  public static final int transparent=0x7f060381;

  /**
   * white and its seven suffixed variants take 0x0382 through 0x0389 without gaps.
   */
  public static final int white=0x7f060382;

  public static final int white_10=0x7f060383;

  public static final int white_20=0x7f060384;

  public static final int white_30=0x7f060385;

  public static final int white_40=0x7f060386;

  public static final int white_60=0x7f060387;

  public static final int white_80=0x7f060388;

  public static final int white_90=0x7f060389;

  /**
   * The private constructor blocks instances of this constant holder.
   */
  private R$color() {}
}
