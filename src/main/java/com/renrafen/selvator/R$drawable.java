/*
 * Gives every drawable name used by the program a fixed integer identifier, exposed as a public
 * constant so other code can pass a field instead of a literal number. The class holds no state
 * and no behaviour, and the private constructor keeps it from being instantiated. Every value
 * starts with 0x7f08 and strictly rises down the listing, so no two fields share a value. Some
 * values in that rising run are skipped and match no field.
 */
package com.renrafen.selvator;

/**
 * Final, with only static members, so nothing subclasses it and callers read the fields straight
 * off the class.
 */
public final class R$drawable {
  /**
   * Each field is a static final int set to a constant, so javac copies the number into any class
   * that reads it, and the field can also serve as a switch case label. A changed value here
   * reaches those readers only once they are recompiled too.
   */
  public static final int adjust_seekbar_progress_drawable=0x7f0800a3;

  /**
   * This name and the one above differ only by the _light suffix and sit on adjacent values. Many
   * names below come in the same plain and _light pairs, but this class does not link the two, so
   * code that wants one of them must name that field itself.
   */
  public static final int adjust_seekbar_progress_drawable_light=0x7f0800a4;

  /**
   * adjust_seekbar_progress_drawable_light is 0x7f0800a4 and this is 0x7f0800a7, so 0x7f0800a5 and
   * 0x7f0800a6 match no field here.
   */
  public static final int bg_btn_notify_retry=0x7f0800a7;

  public static final int bg_edit=0x7f0800a8;

  public static final int bg_item_home=0x7f0800a9;

  public static final int bg_pay_other=0x7f0800aa;

  public static final int bg_pdf_size_popu=0x7f0800ab;

  public static final int bg_privacy_btn_ok=0x7f0800ac;

  /**
   * bg_privacy_btn_ok is 0x7f0800ac and this is 0x7f0800b9, so the twelve values 0x7f0800ad
   * through 0x7f0800b8 match no field here.
   */
  public static final int bg_purple_color_btn=0x7f0800b9;

  public static final int bg_purple_color_btn_light=0x7f0800ba;

  public static final int bg_radius=0x7f0800bb;

  public static final int bg_rect_dash=0x7f0800bc;

  public static final int bg_rect_white=0x7f0800bd;

  public static final int bg_save=0x7f0800be;

  public static final int bg_save_btn_border=0x7f0800bf;

  public static final int bg_save_btn_selected=0x7f0800c0;

  public static final int bg_save_pdf_border=0x7f0800c1;

  public static final int bg_save_pdf_selected=0x7f0800c2;

  public static final int bg_signature=0x7f0800c3;

  public static final int bg_signature_light=0x7f0800c4;

  public static final int bg_text_sort=0x7f0800c5;

  public static final int bg_top_left_radius_8=0x7f0800c6;

  public static final int bg_top_radius=0x7f0800c7;

  public static final int bg_top_right_radius_8=0x7f0800c8;

  /**
   * bg_top_right_radius_8 is 0x7f0800c8 and this is 0x7f0800d3, so the ten values 0x7f0800c9
   * through 0x7f0800d2 match no field here.
   */
  public static final int circle_shadow=0x7f0800d3;

  /**
   * circle_shadow is 0x7f0800d3 and this is 0x7f0800fe, so the 42 values 0x7f0800d4 through
   * 0x7f0800fd match no field here.
   */
  public static final int corner_outline=0x7f0800fe;

  public static final int default_scroll_handle_bottom=0x7f0800ff;

  public static final int default_scroll_handle_left=0x7f080100;

  public static final int default_scroll_handle_right=0x7f080101;

  public static final int default_scroll_handle_top=0x7f080102;

  public static final int demo=0x7f080103;

  /**
   * demo is 0x7f080103 and this is 0x7f080109, so the five values 0x7f080104 through 0x7f080108
   * match no field here.
   */
  public static final int download_progress=0x7f080109;

  public static final int edit_cursor_bg=0x7f08010a;

  public static final int filter_status=0x7f08010b;

  public static final int flower_animate=0x7f08010c;

  /**
   * flower_animate is 0x7f08010c and this is 0x7f08010f, so 0x7f08010d and 0x7f08010e match no
   * field here.
   */
  public static final int ic_about=0x7f08010f;

  public static final int ic_about_light=0x7f080110;

  public static final int ic_add=0x7f080111;

  public static final int ic_add_btn=0x7f080112;

  public static final int ic_add_btn_light=0x7f080113;

  public static final int ic_add_light=0x7f080114;

  public static final int ic_adjust=0x7f080115;

  public static final int ic_agreement=0x7f080116;

  public static final int ic_agreement_light=0x7f080117;

  public static final int ic_album=0x7f080118;

  public static final int ic_album_light=0x7f080119;

  public static final int ic_any_scanner=0x7f08011a;

  public static final int ic_arrow_back=0x7f08011b;

  /**
   * ic_arrow_back is 0x7f08011b and this is 0x7f08011d, so unlike most plain and _light pairs
   * these two are not adjacent, and 0x7f08011c matches no field here.
   */
  public static final int ic_arrow_back_light=0x7f08011d;

  public static final int ic_arrow_down=0x7f08011e;

  public static final int ic_arrow_indicator=0x7f08011f;

  public static final int ic_arrow_right=0x7f080120;

  public static final int ic_arrow_right_light=0x7f080121;

  public static final int ic_arrow_up=0x7f080122;

  public static final int ic_auto=0x7f080123;

  public static final int ic_auto_light=0x7f080124;

  public static final int ic_avatar_menu=0x7f080125;

  public static final int ic_avatar_menu_light=0x7f080126;

  public static final int ic_back=0x7f080127;

  public static final int ic_back_light=0x7f080128;

  public static final int ic_batch=0x7f080129;

  public static final int ic_batch_light=0x7f08012a;

  public static final int ic_black_check_off=0x7f08012b;

  public static final int ic_black_close=0x7f08012c;

  public static final int ic_black_gradient=0x7f08012d;

  public static final int ic_black_gradient_rtl=0x7f08012e;

  public static final int ic_breadcrumb=0x7f08012f;

  public static final int ic_bright=0x7f080130;

  public static final int ic_bright_light=0x7f080131;

  public static final int ic_bright_none=0x7f080132;

  public static final int ic_brightness=0x7f080133;

  public static final int ic_brightness_light=0x7f080134;

  public static final int ic_brush_bold=0x7f080135;

  public static final int ic_brush_light=0x7f080136;

  /**
   * ic_brush_light is 0x7f080136 and this is 0x7f08013d, so the six values 0x7f080137 through
   * 0x7f08013c match no field here.
   */
  public static final int ic_cancel=0x7f08013d;

  public static final int ic_check_disable=0x7f08013e;

  public static final int ic_check_enable=0x7f08013f;

  public static final int ic_check_off=0x7f080140;

  public static final int ic_check_on=0x7f080141;

  public static final int ic_chevron_left=0x7f080142;

  public static final int ic_chevron_left_light=0x7f080143;

  public static final int ic_chevron_right=0x7f080144;

  public static final int ic_chevron_right_light=0x7f080145;

  public static final int ic_circle_green=0x7f080146;

  public static final int ic_circle_green_light=0x7f080147;

  /**
   * ic_circle_green_light is 0x7f080147 and this is 0x7f080149, so 0x7f080148 matches no field
   * here.
   */
  public static final int ic_clear_input=0x7f080149;

  public static final int ic_clear_input_light=0x7f08014a;

  /**
   * ic_clear_input_light is 0x7f08014a and this is 0x7f08014c, so 0x7f08014b matches no field
   * here.
   */
  public static final int ic_close=0x7f08014c;

  public static final int ic_close_big=0x7f08014d;

  public static final int ic_close_light=0x7f08014e;

  public static final int ic_color_temp=0x7f08014f;

  public static final int ic_color_temp_light=0x7f080150;

  public static final int ic_color_temp_none=0x7f080151;

  public static final int ic_compress=0x7f080152;

  public static final int ic_compressed=0x7f080153;

  public static final int ic_contrast=0x7f080154;

  public static final int ic_contrast_light=0x7f080155;

  public static final int ic_contrast_none=0x7f080156;

  public static final int ic_convert_done=0x7f080157;

  public static final int ic_copy=0x7f080158;

  public static final int ic_copy_light=0x7f080159;

  public static final int ic_create_folder_black=0x7f08015a;

  public static final int ic_crop=0x7f08015b;

  public static final int ic_crop_light=0x7f08015c;

  public static final int ic_dark_pdf_word=0x7f08015d;

  public static final int ic_delete=0x7f08015e;

  public static final int ic_delete_light=0x7f08015f;

  public static final int ic_delete_wrap=0x7f080160;

  public static final int ic_delete_wrap_light=0x7f080161;

  public static final int ic_done=0x7f080162;

  public static final int ic_done_green=0x7f080163;

  public static final int ic_done_light=0x7f080164;

  public static final int ic_download=0x7f080165;

  public static final int ic_edit=0x7f080166;

  public static final int ic_encrypt=0x7f080167;

  public static final int ic_encrypt_stroke=0x7f080168;

  public static final int ic_erase=0x7f080169;

  public static final int ic_export=0x7f08016a;

  public static final int ic_eye_close=0x7f08016b;

  public static final int ic_eye_open=0x7f08016c;

  public static final int ic_feedback=0x7f08016d;

  public static final int ic_feedback_light=0x7f08016e;

  public static final int ic_file=0x7f08016f;

  public static final int ic_file_ph=0x7f080170;

  public static final int ic_filter=0x7f080171;

  public static final int ic_filter_light=0x7f080172;

  public static final int ic_flash_off=0x7f080173;

  public static final int ic_flash_off_light=0x7f080174;

  public static final int ic_flash_on=0x7f080175;

  public static final int ic_flash_on_light=0x7f080176;

  public static final int ic_folder=0x7f080177;

  public static final int ic_folder_add=0x7f080178;

  public static final int ic_folder_add_light=0x7f080179;

  public static final int ic_fullscreen=0x7f08017a;

  public static final int ic_fullscreen_light=0x7f08017b;

  public static final int ic_gradient=0x7f08017c;

  public static final int ic_green_check_on=0x7f08017d;

  public static final int ic_home=0x7f08017e;

  public static final int ic_home_cloud=0x7f08017f;

  public static final int ic_home_compress=0x7f080180;

  public static final int ic_home_import=0x7f080181;

  public static final int ic_info=0x7f080182;

  public static final int ic_jpg=0x7f080183;

  /**
   * ic_jpg is 0x7f080183 and this is 0x7f080185, so 0x7f080184 matches no field here.
   */
  public static final int ic_launcher_background=0x7f080185;

  public static final int ic_launcher_foreground=0x7f080186;

  public static final int ic_loading=0x7f080187;

  /**
   * ic_loading is 0x7f080187 and this is 0x7f08018b, so the three values 0x7f080188 through
   * 0x7f08018a match no field here.
   */
  public static final int ic_mark=0x7f08018b;

  public static final int ic_mark_add=0x7f08018c;

  public static final int ic_mark_add_light=0x7f08018d;

  public static final int ic_mark_adjust=0x7f08018e;

  public static final int ic_mark_adjust_light=0x7f08018f;

  public static final int ic_mark_clear=0x7f080190;

  public static final int ic_mark_light=0x7f080191;

  public static final int ic_menu=0x7f080192;

  public static final int ic_menu_main=0x7f080193;

  public static final int ic_more_horiz=0x7f080194;

  public static final int ic_more_vert=0x7f080195;

  public static final int ic_more_vert_light=0x7f080196;

  /**
   * ic_more_vert_light is 0x7f080196 and this is 0x7f08019b, so the four values 0x7f080197 through
   * 0x7f08019a match no field here.
   */
  public static final int ic_mv=0x7f08019b;

  public static final int ic_num_bg=0x7f08019c;

  public static final int ic_ocr=0x7f08019d;

  public static final int ic_ocr24=0x7f08019e;

  public static final int ic_ocr24_light=0x7f08019f;

  public static final int ic_ocr_light=0x7f0801a0;

  public static final int ic_order=0x7f0801a1;

  /**
   * ic_order is 0x7f0801a1 and this is 0x7f0801a3, so 0x7f0801a2 matches no field here.
   */
  public static final int ic_palette=0x7f0801a3;

  public static final int ic_palette_light=0x7f0801a4;

  /**
   * ic_palette_light is 0x7f0801a4 and this is 0x7f0801a7, so 0x7f0801a5 and 0x7f0801a6 match no
   * field here.
   */
  public static final int ic_pdf=0x7f0801a7;

  public static final int ic_pdf_page=0x7f0801a8;

  public static final int ic_pdf_word=0x7f0801a9;

  public static final int ic_perspective=0x7f0801aa;

  public static final int ic_placeholder=0x7f0801ab;

  public static final int ic_print=0x7f0801ac;

  public static final int ic_print_light=0x7f0801ad;

  public static final int ic_privacy=0x7f0801ae;

  /**
   * ic_privacy is 0x7f0801ae and this is 0x7f0801b0, so this pair is split and 0x7f0801af matches
   * no field here.
   */
  public static final int ic_privacy_light=0x7f0801b0;

  public static final int ic_pro=0x7f0801b1;

  public static final int ic_pro_ads=0x7f0801b2;

  public static final int ic_pro_badge=0x7f0801b3;

  public static final int ic_pro_badge_light=0x7f0801b4;

  public static final int ic_pro_bg=0x7f0801b5;

  public static final int ic_pro_cloud=0x7f0801b6;

  public static final int ic_pro_compress=0x7f0801b7;

  public static final int ic_pro_create_folder=0x7f0801b8;

  public static final int ic_pro_crown=0x7f0801b9;

  public static final int ic_pro_home=0x7f0801ba;

  public static final int ic_pro_light=0x7f0801bb;

  public static final int ic_pro_logo=0x7f0801bc;

  public static final int ic_pro_mark=0x7f0801bd;

  public static final int ic_pro_not_support=0x7f0801be;

  public static final int ic_pro_print=0x7f0801bf;

  public static final int ic_pro_search=0x7f0801c0;

  public static final int ic_pro_show_bg=0x7f0801c1;

  public static final int ic_pro_show_dark=0x7f0801c2;

  public static final int ic_pro_show_light=0x7f0801c3;

  public static final int ic_pro_support=0x7f0801c4;

  public static final int ic_re_identify=0x7f0801c5;

  public static final int ic_re_identify_light=0x7f0801c6;

  public static final int ic_redo=0x7f0801c7;

  public static final int ic_remove_mark=0x7f0801c8;

  public static final int ic_remove_mark_light=0x7f0801c9;

  public static final int ic_rename=0x7f0801ca;

  public static final int ic_rename_circle=0x7f0801cb;

  public static final int ic_rescan=0x7f0801cc;

  public static final int ic_rescan_light=0x7f0801cd;

  public static final int ic_reset=0x7f0801ce;

  public static final int ic_result_edit=0x7f0801cf;

  public static final int ic_rotate=0x7f0801d0;

  public static final int ic_rotation=0x7f0801d1;

  public static final int ic_saturation=0x7f0801d2;

  public static final int ic_saturation_light=0x7f0801d3;

  public static final int ic_saturation_none=0x7f0801d4;

  public static final int ic_save=0x7f0801d5;

  public static final int ic_scroll_thumb=0x7f0801d6;

  public static final int ic_scroll_thumb_light=0x7f0801d7;

  public static final int ic_search=0x7f0801d8;

  /**
   * ic_search is 0x7f0801d8 and this is 0x7f0801da, so this pair is split and 0x7f0801d9 matches
   * no field here.
   */
  public static final int ic_search_light=0x7f0801da;

  public static final int ic_selected=0x7f0801db;

  public static final int ic_share=0x7f0801dc;

  public static final int ic_share_stroke=0x7f0801dd;

  public static final int ic_share_stroke_light=0x7f0801de;

  public static final int ic_shutter_normal=0x7f0801df;

  public static final int ic_signature=0x7f0801e0;

  public static final int ic_signature_light=0x7f0801e1;

  public static final int ic_single=0x7f0801e2;

  public static final int ic_single_light=0x7f0801e3;

  public static final int ic_sync_done=0x7f0801e4;

  public static final int ic_sync_done_light=0x7f0801e5;

  public static final int ic_sync_error=0x7f0801e6;

  public static final int ic_sync_error_light=0x7f0801e7;

  public static final int ic_sync_failed=0x7f0801e8;

  public static final int ic_sync_loading=0x7f0801e9;

  public static final int ic_sync_normal=0x7f0801ea;

  public static final int ic_sync_normal_detail=0x7f0801eb;

  public static final int ic_sync_normal_detail_light=0x7f0801ec;

  public static final int ic_sync_success=0x7f0801ed;

  public static final int ic_undo=0x7f0801ee;

  public static final int ic_unselected=0x7f0801ef;

  public static final int ic_upload=0x7f0801f0;

  public static final int ic_view=0x7f0801f1;

  public static final int ic_view_edit=0x7f0801f2;

  public static final int ic_view_edit_light=0x7f0801f3;

  public static final int ic_view_pdf=0x7f0801f4;

  public static final int ic_view_pdf_light=0x7f0801f5;

  public static final int ic_view_pwd=0x7f0801f6;

  public static final int ic_vip_black=0x7f0801f7;

  public static final int ic_warning=0x7f0801f8;

  public static final int ic_white_close=0x7f0801f9;

  public static final int ic_word=0x7f0801fa;

  public static final int ic_word_color=0x7f0801fb;

  public static final int img_loading=0x7f0801fc;

  /**
   * img_loading is 0x7f0801fc and this is 0x7f080242, so the 69 values 0x7f0801fd through
   * 0x7f080241 match no field here, the widest skip in this class.
   */
  public static final int new_dot=0x7f080242;

  /**
   * new_dot is 0x7f080242 and this is 0x7f080250, so the thirteen values 0x7f080243 through
   * 0x7f08024f match no field here. From this field down to switch_track at 0x7f0802ab, every
   * value in between belongs to exactly one field.
   */
  public static final int ripple_bg_green_radius=0x7f080250;

  public static final int ripple_bg_grey_radius=0x7f080251;

  public static final int ripple_bg_light_green_radius=0x7f080252;

  public static final int ripple_bg_white=0x7f080253;

  public static final int ripple_bg_white_oval=0x7f080254;

  public static final int ripple_bg_white_radius=0x7f080255;

  public static final int ripple_camera_action_bg=0x7f080256;

  public static final int ripple_gray_bg_white=0x7f080257;

  public static final int ripple_grey=0x7f080258;

  public static final int ripple_grey_borderless=0x7f080259;

  public static final int ripple_grey_oval=0x7f08025a;

  public static final int ripple_white=0x7f08025b;

  public static final int ripple_white_oval=0x7f08025c;

  public static final int seekbar_adjust_thumb_noraml=0x7f08025d;

  public static final int seekbar_adjust_thumb_noraml_light=0x7f08025e;

  public static final int seekbar_progress_drawable=0x7f08025f;

  public static final int seekbar_thumb_noraml=0x7f080260;

  public static final int select_rect_grey_radius_8=0x7f080261;

  public static final int selector_ad_button=0x7f080262;

  public static final int selector_adjust_brightness=0x7f080263;

  public static final int selector_adjust_brightness_light=0x7f080264;

  public static final int selector_brightness=0x7f080265;

  public static final int selector_check=0x7f080266;

  public static final int selector_checkbox=0x7f080267;

  public static final int selector_checkbox_666=0x7f080268;

  public static final int selector_checkbox_new=0x7f080269;

  public static final int selector_cloud_restore=0x7f08026a;

  public static final int selector_contrast=0x7f08026b;

  public static final int selector_contrast_light=0x7f08026c;

  public static final int selector_eye=0x7f08026d;

  public static final int selector_flash_on=0x7f08026e;

  public static final int selector_flash_on_light=0x7f08026f;

  public static final int selector_folder_path=0x7f080270;

  public static final int selector_home_move=0x7f080271;

  public static final int selector_hue=0x7f080272;

  public static final int selector_hue_light=0x7f080273;

  public static final int selector_ocr_arrow=0x7f080274;

  public static final int selector_preview_checkbox=0x7f080275;

  public static final int selector_ripple_bg_green=0x7f080276;

  public static final int selector_ripple_bg_grey=0x7f080277;

  public static final int selector_saturation=0x7f080278;

  public static final int selector_saturation_light=0x7f080279;

  public static final int selector_text_color=0x7f08027a;

  public static final int selector_vip_option=0x7f08027b;

  public static final int shadow_alpha_black=0x7f08027c;

  public static final int shadow_alpha_blue=0x7f08027d;

  public static final int shadow_alpha_blue_light=0x7f08027e;

  public static final int shadow_black_alpha=0x7f08027f;

  public static final int shape_4_radius_bg=0x7f080280;

  public static final int shape_6_radius_bg=0x7f080281;

  public static final int shape_ad_bg=0x7f080282;

  public static final int shape_ad_label_bg=0x7f080283;

  public static final int shape_black_rect_background=0x7f080284;

  public static final int shape_camera_thumb=0x7f080285;

  public static final int shape_circle_black=0x7f080286;

  public static final int shape_circle_blue=0x7f080287;

  public static final int shape_circle_green=0x7f080288;

  public static final int shape_circle_grey=0x7f080289;

  public static final int shape_circle_mask=0x7f08028a;

  public static final int shape_circle_purple=0x7f08028b;

  public static final int shape_circle_red=0x7f08028c;

  public static final int shape_circle_stroke=0x7f08028d;

  public static final int shape_circle_stroke_c4=0x7f08028e;

  public static final int shape_circle_white=0x7f08028f;

  public static final int shape_circle_yellow=0x7f080290;

  public static final int shape_current_all_marker=0x7f080291;

  public static final int shape_edit_background=0x7f080292;

  public static final int shape_filter_background=0x7f080293;

  public static final int shape_filter_background_light=0x7f080294;

  public static final int shape_filter_circle=0x7f080295;

  public static final int shape_flash_toast_bg=0x7f080296;

  public static final int shape_green_marker=0x7f080297;

  public static final int shape_ocr_marker=0x7f080298;

  public static final int shape_progress=0x7f080299;

  public static final int shape_progress_bg=0x7f08029a;

  public static final int shape_progress_text_background=0x7f08029b;

  public static final int shape_rect=0x7f08029c;

  public static final int shape_rect_8_stroke_green=0x7f08029d;

  public static final int shape_rect_black=0x7f08029e;

  public static final int shape_rect_css=0x7f08029f;

  public static final int shape_rect_radius_8_green=0x7f0802a0;

  public static final int shape_rect_radius_large=0x7f0802a1;

  public static final int shape_rect_radius_mask=0x7f0802a2;

  public static final int shape_rect_radius_mask_light=0x7f0802a3;

  public static final int shape_rect_radius_white_20=0x7f0802a4;

  public static final int shape_rect_white=0x7f0802a5;

  public static final int shape_round_rect=0x7f0802a6;

  public static final int shape_round_rect_green=0x7f0802a7;

  public static final int shape_round_rect_grey=0x7f0802a8;

  public static final int shape_top_tip_background=0x7f0802a9;

  public static final int switch_thumb=0x7f0802aa;

  /**
   * Holds the highest value in this class. A new field placed above it in value would have to
   * avoid every number already taken, because values are unique here.
   */
  public static final int switch_track=0x7f0802ab;

  /**
   * Private and empty, so the class can't be instantiated from outside; the constants are its only
   * use.
   */
  private R$drawable() {}
}
