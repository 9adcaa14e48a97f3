/*
 * Gives every layout name used by the program a fixed integer identifier, exposed as a public
 * constant so other code can pass a field instead of a literal number. The class holds no state
 * and can't be instantiated. Every value starts with 0x7f0d and strictly rises down the listing,
 * so no two fields share one, but the listing does not follow name order throughout, and several
 * ranges of values in the run match no field. As with any static final int, each value is copied
 * into the classes that read it at compile time, so those classes must be recompiled when a number
 * changes.
 */
package com.renrafen.selvator;

public final class R$layout {
  /**
   * The leading underscore is part of the name as written. This field holds the lowest value here,
   * 0x7f0d0001, and 0x7f0d0000 matches no field.
   */
  public static final int _layout_privacy_dialog=0x7f0d0001;

  /**
   * _layout_privacy_dialog is 0x7f0d0001 and this is 0x7f0d001e, so the 28 values 0x7f0d0002
   * through 0x7f0d001d match no field here.
   */
  public static final int activity_about=0x7f0d001e;

  public static final int activity_capture=0x7f0d001f;

  public static final int activity_cloud_list=0x7f0d0020;

  public static final int activity_complete_edit=0x7f0d0021;

  public static final int activity_convert=0x7f0d0022;

  public static final int activity_convert_result=0x7f0d0023;

  public static final int activity_detail=0x7f0d0024;

  public static final int activity_edit=0x7f0d0025;

  public static final int activity_encrypt=0x7f0d0026;

  public static final int activity_encrypt_result=0x7f0d0027;

  public static final int activity_go_vip=0x7f0d0028;

  public static final int activity_image_process=0x7f0d0029;

  public static final int activity_main=0x7f0d002a;

  public static final int activity_mark_edit=0x7f0d002b;

  public static final int activity_mark_signature=0x7f0d002c;

  public static final int activity_our_result=0x7f0d002d;

  public static final int activity_pdf_edit=0x7f0d002e;

  public static final int activity_pick_media=0x7f0d002f;

  public static final int activity_picker_file=0x7f0d0030;

  public static final int activity_preview=0x7f0d0031;

  public static final int activity_preview_pdf=0x7f0d0032;

  public static final int activity_restore=0x7f0d0033;

  public static final int activity_save=0x7f0d0034;

  public static final int activity_scanner_result_new=0x7f0d0035;

  public static final int activity_signature_edit=0x7f0d0036;

  public static final int activity_sort=0x7f0d0037;

  public static final int activity_view_pdf=0x7f0d0038;

  public static final int activity_vip_detail=0x7f0d0039;

  public static final int activity_vip_show=0x7f0d003a;

  public static final int activity_web=0x7f0d003b;

  public static final int add_foot_view=0x7f0d003c;

  /**
   * add_foot_view is 0x7f0d003c and this is 0x7f0d0045, so the eight values 0x7f0d003d through
   * 0x7f0d0044 match no field here.
   */
  public static final int content_main=0x7f0d0045;

  public static final int create_item_empty_view=0x7f0d0046;

  public static final int crop_image_view=0x7f0d0047;

  /**
   * crop_image_view is 0x7f0d0047 and this is 0x7f0d0058, so the sixteen values 0x7f0d0048 through
   * 0x7f0d0057 match no field here.
   */
  public static final int dialog_buy_success=0x7f0d0058;

  public static final int dialog_compress_option=0x7f0d0059;

  public static final int dialog_create_folder=0x7f0d005a;

  public static final int dialog_detail_more=0x7f0d005b;

  public static final int dialog_edit_more=0x7f0d005c;

  public static final int dialog_exit_confim=0x7f0d005d;

  public static final int dialog_exit_confirm_extra=0x7f0d005e;

  public static final int dialog_home_more=0x7f0d005f;

  public static final int dialog_loading=0x7f0d0060;

  public static final int dialog_percent_loading=0x7f0d0061;

  public static final int dialog_preview_more=0x7f0d0062;

  public static final int dialog_preview_pdf_more=0x7f0d0063;

  public static final int dialog_pwd_input=0x7f0d0064;

  public static final int dialog_pwd_view=0x7f0d0065;

  public static final int dialog_than_folder_dialog=0x7f0d0066;

  public static final int dialog_tripple=0x7f0d0067;

  public static final int drawer_header=0x7f0d0068;

  public static final int empty_view=0x7f0d0069;

  public static final int fragment_camera_render=0x7f0d006a;

  public static final int fragment_edit=0x7f0d006b;

  public static final int fragment_edit_adjust=0x7f0d006c;

  public static final int fragment_edit_crop=0x7f0d006d;

  public static final int fragment_edit_filter=0x7f0d006e;

  public static final int fragment_edit_save_success=0x7f0d006f;

  public static final int fragment_home=0x7f0d0070;

  public static final int fragment_pick_pic=0x7f0d0071;

  public static final int fragment_pick_preview=0x7f0d0072;

  /**
   * Sorts before fragment_pick_pic by name yet holds a higher value than it, so values here follow
   * listing order rather than name order.
   */
  public static final int fragment_pelterex_result=0x7f0d0073;

  /**
   * fragment_pelterex_result is 0x0073 and this is 0x0076, so 0x0074 and 0x0075 match no field
   * here.
   */
  public static final int item_adjust_layout=0x7f0d0076;

  public static final int item_camera_use=0x7f0d0077;

  public static final int item_cloud_list=0x7f0d0078;

  public static final int item_color=0x7f0d0079;

  public static final int item_detail_page=0x7f0d007a;

  public static final int item_edit=0x7f0d007b;

  public static final int item_filter_layout=0x7f0d007c;

  public static final int item_folder_path=0x7f0d007d;

  public static final int item_grid_color=0x7f0d007e;

  public static final int item_grid_page=0x7f0d007f;

  public static final int item_home_file=0x7f0d0080;

  public static final int item_home_folder=0x7f0d0081;

  public static final int item_home_list=0x7f0d0082;

  public static final int item_mark_page=0x7f0d0083;

  public static final int item_pdf_size=0x7f0d0084;

  public static final int item_picker_header=0x7f0d0085;

  public static final int item_picker_pic=0x7f0d0086;

  public static final int item_preview_page=0x7f0d0087;

  public static final int item_pro_des=0x7f0d0088;

  public static final int item_pro_show_des=0x7f0d0089;

  public static final int item_result_edit_page=0x7f0d008a;

  public static final int item_result_page_fill=0x7f0d008b;

  public static final int item_result_page_wrap=0x7f0d008c;

  public static final int item_result_pdf_wrap=0x7f0d008d;

  public static final int item_scale_page=0x7f0d008e;

  public static final int item_selected_photo=0x7f0d008f;

  public static final int item_signature=0x7f0d0090;

  public static final int item_sort_delete=0x7f0d0091;

  public static final int layout_complete_ad=0x7f0d0092;

  public static final int layout_compress_fail=0x7f0d0093;

  public static final int layout_compressed=0x7f0d0094;

  public static final int layout_compressing=0x7f0d0095;

  public static final int layout_convert_fail=0x7f0d0096;

  public static final int layout_converted=0x7f0d0097;

  public static final int layout_converting=0x7f0d0098;

  public static final int layout_guide_step1=0x7f0d0099;

  public static final int layout_guide_step2=0x7f0d009a;

  public static final int layout_guide_step3=0x7f0d009b;

  public static final int layout_guide_step4=0x7f0d009c;

  public static final int layout_home_empty=0x7f0d009d;

  public static final int layout_main=0x7f0d009e;

  public static final int layout_notification_backup=0x7f0d009f;

  public static final int layout_notification_delete=0x7f0d00a0;

  public static final int layout_notification_restore=0x7f0d00a1;

  public static final int layout_notification_sync_fail=0x7f0d00a2;

  public static final int layout_null=0x7f0d00a3;

  public static final int layout_toolbar=0x7f0d00a4;

  /**
   * layout_toolbar is 0x7f0d00a4 and this is 0x7f0d00ed, so the 72 values 0x7f0d00a5 through
   * 0x7f0d00ec match no field here.
   */
  public static final int popu_pdf_size=0x7f0d00ed;

  public static final int popup_detail_item=0x7f0d00ee;

  public static final int popup_home_item=0x7f0d00ef;

  /**
   * popup_home_item is 0x7f0d00ef and this is 0x7f0d00f4, so the four values 0x7f0d00f0 through
   * 0x7f0d00f3 match no field here.
   */
  public static final int toast_sort_tip=0x7f0d00f4;

  public static final int view_actionsheet=0x7f0d00f5;

  public static final int view_pdf_page=0x7f0d00f6;

  /**
   * Private and empty, so the class is never instantiated and serves only as a holder for these
   * constants.
   */
  private R$layout() {}
}
