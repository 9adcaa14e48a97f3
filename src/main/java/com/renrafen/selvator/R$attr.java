/*
 * Holds int IDs for the attributes the app declares, type byte 0x04 under package 0x7f, so views
 * and themes can look values up by ID. An attribute ID names a slot, not a value: the value comes
 * from the layout, style or theme it is resolved against. The fields are compile-time constants,
 * so Java inlines them into every class that reads them, and a changed value only takes effect
 * after those classes are rebuilt. Values rise with the names in ASCII order, which keeps names
 * with the same prefix in adjacent entries.
 */
package com.renrafen.selvator;

public final class R$attr {
  /**
   * The value 0x7f040031 splits into package 0x7f, type 0x04 and entry 0x0031, which is 49; only
   * the entry index differs among the constants of this class.
   */
  public static final int allow_drag_reorder=0x7f040031;

  public static final int allow_item_swipe=0x7f040032;

  /**
   * Entry indexes jump here, from 0x32 to 0x42, so code must not compute one attribute ID by
   * adding to another.
   */
  public static final int assetName=0x7f040042;

  public static final int border_color=0x7f04007f;

  public static final int border_width=0x7f040080;

  public static final int brushColor=0x7f040094;

  public static final int brushWidth=0x7f040095;

  /**
   * The civ-prefixed attributes form one unbroken run of 14 IDs, 0x00f5 through 0x0102, so the
   * entry index crosses from two to three hex digits inside the run.
   */
  public static final int civAutoScanEnable=0x7f0400f5;

  public static final int civGuideLineColor=0x7f0400f6;

  public static final int civGuideLineWidth=0x7f0400f7;

  public static final int civLineColor=0x7f0400f8;

  public static final int civLineWidth=0x7f0400f9;

  public static final int civMagnifierCrossColor=0x7f0400fa;

  public static final int civMaskAlpha=0x7f0400fb;

  public static final int civPointColor=0x7f0400fc;

  public static final int civPointFillAlpha=0x7f0400fd;

  public static final int civPointFillColor=0x7f0400fe;

  public static final int civPointWidth=0x7f0400ff;

  public static final int civShowEdgeMidPoint=0x7f040100;

  public static final int civShowGuideLine=0x7f040101;

  public static final int civShowMagnifier=0x7f040102;

  /**
   * The five corner radius attributes occupy 0x0191 to 0x0195; the next run starts at 0x019c, not
   * at 0x0196.
   */
  public static final int corner_bottom_left_radius=0x7f040191;

  public static final int corner_bottom_right_radius=0x7f040192;

  public static final int corner_radius=0x7f040193;

  public static final int corner_top_left_radius=0x7f040194;

  public static final int corner_top_right_radius=0x7f040195;

  /**
   * The crop-prefixed attributes form a single unbroken run of 32 IDs, from 0x019c to 0x01bb.
   */
  public static final int cropAspectRatioX=0x7f04019c;

  public static final int cropAspectRatioY=0x7f04019d;

  public static final int cropAutoZoomEnabled=0x7f04019e;

  public static final int cropBackgroundColor=0x7f04019f;

  public static final int cropBorderCornerColor=0x7f0401a0;

  public static final int cropBorderCornerLength=0x7f0401a1;

  public static final int cropBorderCornerOffset=0x7f0401a2;

  public static final int cropBorderCornerThickness=0x7f0401a3;

  public static final int cropBorderLineColor=0x7f0401a4;

  public static final int cropBorderLineThickness=0x7f0401a5;

  public static final int cropFixAspectRatio=0x7f0401a6;

  public static final int cropFlipHorizontally=0x7f0401a7;

  public static final int cropFlipVertically=0x7f0401a8;

  public static final int cropGuidelines=0x7f0401a9;

  public static final int cropGuidelinesColor=0x7f0401aa;

  public static final int cropGuidelinesThickness=0x7f0401ab;

  public static final int cropInitialCropWindowPaddingRatio=0x7f0401ac;

  public static final int cropMaxCropResultHeightPX=0x7f0401ad;

  public static final int cropMaxCropResultWidthPX=0x7f0401ae;

  /**
   * Order inside the crop run follows the full name string, so cropMaxZoom (0x01af) falls between
   * the max result width and min result height attributes.
   */
  public static final int cropMaxZoom=0x7f0401af;

  public static final int cropMinCropResultHeightPX=0x7f0401b0;

  public static final int cropMinCropResultWidthPX=0x7f0401b1;

  public static final int cropMinCropWindowHeight=0x7f0401b2;

  public static final int cropMinCropWindowWidth=0x7f0401b3;

  public static final int cropMultiTouchEnabled=0x7f0401b4;

  public static final int cropSaveBitmapToInstanceState=0x7f0401b5;

  public static final int cropScaleType=0x7f0401b6;

  public static final int cropShape=0x7f0401b7;

  public static final int cropShowCropOverlay=0x7f0401b8;

  public static final int cropShowProgressBar=0x7f0401b9;

  public static final int cropSnapRadius=0x7f0401ba;

  public static final int cropTouchRadius=0x7f0401bb;

  /**
   * default_scale, max_scale and min_scale are spread across the table (0x01d7, 0x0394, 0x03a0)
   * because placement follows the name, not any grouping by meaning.
   */
  public static final int default_scale=0x7f0401d7;

  public static final int inner_border_color=0x7f0402aa;

  public static final int inner_border_width=0x7f0402ab;

  public static final int is_circle=0x7f0402b1;

  public static final int is_cover_src=0x7f0402b2;

  public static final int mask=0x7f040359;

  public static final int mask_color=0x7f04035a;

  public static final int max_scale=0x7f040394;

  public static final int min_scale=0x7f0403a0;

  public static final int panEnabled=0x7f0403f6;

  public static final int pdfUrl=0x7f040401;

  public static final int quickDelete=0x7f040425;

  public static final int quickScaleEnabled=0x7f040426;

  /**
   * The four recyclerview-prefixed attributes run from 0x0431 to 0x0434 in name order.
   */
  public static final int recyclerview_damping_ratio=0x7f040431;

  public static final int recyclerview_fling_animation_size=0x7f040432;

  public static final int recyclerview_overscroll_animation_size=0x7f040433;

  public static final int recyclerview_stiffness=0x7f040434;

  public static final int removeLogo=0x7f04043a;

  public static final int scale=0x7f040443;

  /**
   * The shining attribute and its four padding attributes take entries 0x0465 through 0x0469, with
   * the plain name first because a name sorts before any longer name it begins.
   */
  public static final int shining=0x7f040465;

  public static final int shining_paddingBottom=0x7f040466;

  public static final int shining_paddingLeft=0x7f040467;

  public static final int shining_paddingRight=0x7f040468;

  public static final int shining_paddingTop=0x7f040469;

  public static final int src=0x7f040492;

  /**
   * The theme_-prefixed attributes form one unbroken run of 77 IDs, 0x0523 through 0x056f;
   * theme_about is entry 0x0523, which is 1315.
   */
  public static final int theme_about=0x7f040523;

  /**
   * theme_add precedes theme_add_btn because a name sorts before any longer name it starts, which
   * gives 0x0524 and then 0x0525.
   */
  public static final int theme_add=0x7f040524;

  public static final int theme_add_btn=0x7f040525;

  public static final int theme_adjust_bright=0x7f040526;

  public static final int theme_adjust_color_temp=0x7f040527;

  public static final int theme_adjust_contrast=0x7f040528;

  public static final int theme_adjust_saturation=0x7f040529;

  public static final int theme_agreement=0x7f04052a;

  public static final int theme_album=0x7f04052b;

  public static final int theme_arrow_right=0x7f04052c;

  public static final int theme_auto=0x7f04052d;

  public static final int theme_avatar=0x7f04052e;

  public static final int theme_avatar_menu=0x7f04052f;

  public static final int theme_back=0x7f040530;

  public static final int theme_batch=0x7f040531;

  public static final int theme_bg=0x7f040532;

  public static final int theme_bg_sign=0x7f040533;

  public static final int theme_bin=0x7f040534;

  public static final int theme_brightness=0x7f040535;

  public static final int theme_btn=0x7f040536;

  public static final int theme_check_left=0x7f040537;

  public static final int theme_check_right=0x7f040538;

  public static final int theme_circle_green=0x7f040539;

  public static final int theme_clear_input=0x7f04053a;

  public static final int theme_close=0x7f04053b;

  public static final int theme_copy=0x7f04053c;

  public static final int theme_crop=0x7f04053d;

  public static final int theme_delete=0x7f04053e;

  public static final int theme_delete_wrap=0x7f04053f;

  public static final int theme_divider=0x7f040540;

  public static final int theme_done=0x7f040541;

  public static final int theme_edit=0x7f040542;

  public static final int theme_feedback=0x7f040543;

  public static final int theme_filter=0x7f040544;

  public static final int theme_filter_bg=0x7f040545;

  public static final int theme_filter_thumb=0x7f040546;

  public static final int theme_flash_selector=0x7f040547;

  public static final int theme_folder_add=0x7f040548;

  public static final int theme_fullscreen=0x7f040549;

  public static final int theme_mark=0x7f04054a;

  public static final int theme_mark_add=0x7f04054b;

  public static final int theme_mark_adjust=0x7f04054c;

  public static final int theme_more_vert=0x7f04054d;

  public static final int theme_ocr=0x7f04054e;

  /**
   * theme_ocr_24 follows theme_ocr directly, at 0x054f after 0x054e, by the same prefix rule.
   */
  public static final int theme_ocr_24=0x7f04054f;

  public static final int theme_palette=0x7f040550;

  public static final int theme_print=0x7f040551;

  public static final int theme_privacy=0x7f040552;

  public static final int theme_pro=0x7f040553;

  public static final int theme_pro_badge=0x7f040554;

  public static final int theme_pro_show=0x7f040555;

  public static final int theme_radius_mask=0x7f040556;

  public static final int theme_re_identify=0x7f040557;

  public static final int theme_rescan=0x7f040558;

  public static final int theme_ripple=0x7f040559;

  public static final int theme_ripple_circle=0x7f04055a;

  public static final int theme_rm_mark=0x7f04055b;

  public static final int theme_roll_back=0x7f04055c;

  public static final int theme_scroll_thumb=0x7f04055d;

  public static final int theme_search=0x7f04055e;

  public static final int theme_seekbar=0x7f04055f;

  public static final int theme_shadow_alpha_blue=0x7f040560;

  public static final int theme_share_stroke=0x7f040561;

  public static final int theme_signature=0x7f040562;

  public static final int theme_single=0x7f040563;

  public static final int theme_sync_done=0x7f040564;

  public static final int theme_sync_error=0x7f040565;

  public static final int theme_sync_normal=0x7f040566;

  public static final int theme_sync_upload=0x7f040567;

  /**
   * The text, tint and toolbar color attributes close the theme_ run at 0x0568 to 0x056d; like
   * every attr here they hold no color themselves, only the key that a theme maps to one.
   */
  public static final int theme_text_color=0x7f040568;

  public static final int theme_text_hint_color=0x7f040569;

  public static final int theme_text_pro_color=0x7f04056a;

  public static final int theme_text_sub_color=0x7f04056b;

  public static final int theme_tint_color=0x7f04056c;

  public static final int theme_toolbar_color=0x7f04056d;

  public static final int theme_view_pdf=0x7f04056e;

  public static final int theme_white_green=0x7f04056f;

  /**
   * tileBackgroundColor comes after the theme_ run because 'ti' sorts after 'th'; its entry 0x0589
   * is not adjacent to 0x056f.
   */
  public static final int tileBackgroundColor=0x7f040589;

  /**
   * The four watermark-prefixed attributes are consecutive, 0x05d1 to 0x05d4.
   */
  public static final int watermarkAlpha=0x7f0405d1;

  public static final int watermarkColor=0x7f0405d2;

  public static final int watermarkFontSize=0x7f0405d3;

  public static final int watermarkText=0x7f0405d4;

  /**
   * zoomEnabled sorts before zoom_duration because uppercase 'E' (0x45) comes before '_' (0x5f) in
   * ASCII; their IDs 0x05e8 and 0x05e9 follow that order.
   */
  public static final int zoomEnabled=0x7f0405e8;

  public static final int zoom_duration=0x7f0405e9;

  /**
   * The private constructor stops instantiation, so the class serves only as a holder for static
   * IDs.
   */
  private R$attr() {}
}
