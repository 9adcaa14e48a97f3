/*
 * Holds int identifiers for layout resources, one public static final field per layout, for
 * callers to pass wherever a layout id is expected, such as when inflating a view. The class only
 * stores values and has no methods besides a private constructor, so no call order matters.
 */
package com.chad.library;

public final class R$layout {
    /**
     * Each of these fields is initialized on its declaration, so Java treats it as a constant
     * variable and copies the value into any class that reads it; changing a number here takes
     * effect there only after those readers are recompiled.
     */
    public static final int abc_action_bar_title_item = 2131558402;
    public static final int abc_action_bar_up_container = 2131558403;
    public static final int abc_action_menu_item_layout = 2131558404;
    public static final int abc_action_menu_layout = 2131558405;
    public static final int abc_action_mode_bar = 2131558406;
    public static final int abc_action_mode_close_item_material = 2131558407;
    public static final int abc_activity_chooser_view = 2131558408;
    public static final int abc_activity_chooser_view_list_item = 2131558409;
    public static final int abc_alert_dialog_button_bar_material = 2131558410;
    public static final int abc_alert_dialog_material = 2131558411;
    public static final int abc_alert_dialog_title_material = 2131558412;
    public static final int abc_cascading_menu_item_layout = 2131558413;
    public static final int abc_dialog_title_material = 2131558414;
    public static final int abc_expanded_menu_layout = 2131558415;
    public static final int abc_list_menu_item_checkbox = 2131558416;
    public static final int abc_list_menu_item_icon = 2131558417;
    public static final int abc_list_menu_item_layout = 2131558418;
    public static final int abc_list_menu_item_radio = 2131558419;
    public static final int abc_popup_menu_header_item_layout = 2131558420;
    public static final int abc_popup_menu_item_layout = 2131558421;
    public static final int abc_screen_content_include = 2131558422;
    public static final int abc_screen_simple = 2131558423;
    public static final int abc_screen_simple_overlay_action_mode = 2131558424;
    public static final int abc_screen_toolbar = 2131558425;
    public static final int abc_search_dropdown_item_icons_2line = 2131558426;
    public static final int abc_search_view = 2131558427;
    public static final int abc_select_dialog_material = 2131558428;
    public static final int abc_tooltip = 2131558429;
    /**
     * This field is declared without an initializer and set in the static block below, so unlike
     * its neighbours it is not a compile-time constant: readers fetch it at run time, which first
     * runs this class's static initializer.
     */
    public static final int brvah_quick_view_load_more;
    public static final int custom_dialog = 2131558472;
    public static final int notification_action = 2131558622;
    public static final int notification_action_tombstone = 2131558623;
    public static final int notification_template_custom_big = 2131558630;
    public static final int notification_template_icon_group = 2131558631;
    public static final int notification_template_part_chronometer = 2131558635;
    public static final int notification_template_part_time = 2131558636;
    public static final int select_dialog_item_material = 2131558640;
    public static final int select_dialog_multichoice_material = 2131558641;
    public static final int select_dialog_singlechoice_material = 2131558642;
    public static final int support_simple_spinner_dropdown_item = 2131558643;

    static {
        // A blank static final field must be assigned exactly once in a static initializer, so
        // removing this line stops the class from compiling.
        brvah_quick_view_load_more = 0x7f0d003f;
    }

    private R$layout() {
    }
}
