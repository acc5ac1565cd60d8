package android.support.v7.appcompat;

/**
 * Holds layout resource IDs as compile-time constants, so Java copies each value into every class
 * that reads it. A changed value here only reaches callers that are recompiled.
 */
public final class R$layout {
    /**
     * Each ID packs package, type and entry as 0xPPTTEEEE. For example, 2131427328 is 0x7F0B0000:
     * package 0x7F, type 0x0B, entry 0. Every layout ID in this class shares type 0x0B.
     */
    public static final int abc_action_bar_title_item = 2131427328;
    public static final int abc_action_bar_up_container = 2131427329;
    public static final int abc_action_bar_view_list_nav_layout = 2131427330;
    public static final int abc_action_menu_item_layout = 2131427331;
    public static final int abc_action_menu_layout = 2131427332;
    public static final int abc_action_mode_bar = 2131427333;
    public static final int abc_action_mode_close_item_material = 2131427334;
    public static final int abc_activity_chooser_view = 2131427335;
    public static final int abc_activity_chooser_view_list_item = 2131427336;
    public static final int abc_alert_dialog_button_bar_material = 2131427337;
    public static final int abc_alert_dialog_material = 2131427338;
    public static final int abc_alert_dialog_title_material = 2131427339;
    public static final int abc_dialog_title_material = 2131427340;
    public static final int abc_expanded_menu_layout = 2131427341;
    public static final int abc_list_menu_item_checkbox = 2131427342;
    public static final int abc_list_menu_item_icon = 2131427343;
    public static final int abc_list_menu_item_layout = 2131427344;
    public static final int abc_list_menu_item_radio = 2131427345;
    public static final int abc_popup_menu_header_item_layout = 2131427346;
    public static final int abc_popup_menu_item_layout = 2131427347;
    public static final int abc_screen_content_include = 2131427348;
    public static final int abc_screen_simple = 2131427349;
    public static final int abc_screen_simple_overlay_action_mode = 2131427350;
    public static final int abc_screen_toolbar = 2131427351;
    public static final int abc_search_dropdown_item_icons_2line = 2131427352;
    public static final int abc_search_view = 2131427353;
    public static final int abc_select_dialog_material = 2131427354;
    /**
     * Entry numbers jump from 0x1A to 0x6E here (2131427438 is 0x7F0B006E), so the IDs are not
     * consecutive. Use each constant by name rather than adding an offset to a neighbour.
     */
    public static final int notification_action = 2131427438;
    public static final int notification_action_tombstone = 2131427439;
    public static final int notification_media_action = 2131427440;
    public static final int notification_media_cancel_action = 2131427441;
    public static final int notification_template_big_media = 2131427442;
    public static final int notification_template_big_media_custom = 2131427443;
    public static final int notification_template_big_media_narrow = 2131427444;
    public static final int notification_template_big_media_narrow_custom = 2131427445;
    public static final int notification_template_custom_big = 2131427446;
    public static final int notification_template_icon_group = 2131427447;
    public static final int notification_template_lines_media = 2131427448;
    public static final int notification_template_media = 2131427449;
    public static final int notification_template_media_custom = 2131427450;
    public static final int notification_template_part_chronometer = 2131427451;
    public static final int notification_template_part_time = 2131427452;
    public static final int select_dialog_item_material = 2131427463;
    public static final int select_dialog_multichoice_material = 2131427464;
    public static final int select_dialog_singlechoice_material = 2131427465;
    public static final int support_simple_spinner_dropdown_item = 2131427470;
}
