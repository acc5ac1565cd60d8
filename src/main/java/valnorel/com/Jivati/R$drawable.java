package valnorel.com.Jivati;

/**
 * Every field is a static final int set from a literal, so Java treats each one as a constant and
 * copies its value into any class that reads it when that class is compiled. Changing a number
 * here does not reach classes already compiled against the old value until they are compiled
 * again. For the same reason, these names can be used as case labels in a switch. The values run
 * one apart, in name order, from 2131230720 to 2131230954. That gives 235 entries, and no two
 * share a value, so each number picks out exactly one name.
 */
public final class R$drawable {
    /**
     * This is the lowest value in the class. Each later field adds one, so add, at 83 places down,
     * is 2131230720 + 83 = 2131230803.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230720;
    public static final int abc_action_bar_item_background_material = 2131230721;
    public static final int abc_btn_borderless_material = 2131230722;
    public static final int abc_btn_check_material = 2131230723;
    /**
     * The numeric suffixes here are compared as text, so 000 comes before 015 because '0' sorts
     * before '1'. Both suffixes have the same length, which keeps text order and numeric order the
     * same for this pair.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230724;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230725;
    public static final int abc_btn_colored_material = 2131230726;
    public static final int abc_btn_default_mtrl_shape = 2131230727;
    public static final int abc_btn_radio_material = 2131230728;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230729;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230730;
    /**
     * Here 00001 sorts before 00012 for the same reason. The zero padding keeps text order and
     * numeric order in line within each suffix group.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230731;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230732;
    public static final int abc_cab_background_internal_bg = 2131230733;
    public static final int abc_cab_background_top_material = 2131230734;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230735;
    public static final int abc_control_background_material = 2131230736;
    public static final int abc_dialog_material_background = 2131230737;
    public static final int abc_edit_text_material = 2131230738;
    public static final int abc_ic_ab_back_material = 2131230739;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230740;
    public static final int abc_ic_clear_material = 2131230741;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230742;
    public static final int abc_ic_go_search_api_material = 2131230743;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230744;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230745;
    public static final int abc_ic_menu_overflow_material = 2131230746;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230747;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230748;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230749;
    public static final int abc_ic_search_api_material = 2131230750;
    public static final int abc_ic_star_black_16dp = 2131230751;
    public static final int abc_ic_star_black_36dp = 2131230752;
    public static final int abc_ic_star_black_48dp = 2131230753;
    public static final int abc_ic_star_half_black_16dp = 2131230754;
    public static final int abc_ic_star_half_black_36dp = 2131230755;
    public static final int abc_ic_star_half_black_48dp = 2131230756;
    public static final int abc_ic_voice_search_api_material = 2131230757;
    public static final int abc_item_background_holo_dark = 2131230758;
    public static final int abc_item_background_holo_light = 2131230759;
    public static final int abc_list_divider_mtrl_alpha = 2131230760;
    public static final int abc_list_focused_holo = 2131230761;
    public static final int abc_list_longpressed_holo = 2131230762;
    public static final int abc_list_pressed_holo_dark = 2131230763;
    public static final int abc_list_pressed_holo_light = 2131230764;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230765;
    public static final int abc_list_selector_background_transition_holo_light = 2131230766;
    public static final int abc_list_selector_disabled_holo_dark = 2131230767;
    public static final int abc_list_selector_disabled_holo_light = 2131230768;
    public static final int abc_list_selector_holo_dark = 2131230769;
    public static final int abc_list_selector_holo_light = 2131230770;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230771;
    public static final int abc_popup_background_mtrl_mult = 2131230772;
    public static final int abc_ratingbar_indicator_material = 2131230773;
    public static final int abc_ratingbar_material = 2131230774;
    public static final int abc_ratingbar_small_material = 2131230775;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230776;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230777;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230778;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230779;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230780;
    public static final int abc_seekbar_thumb_material = 2131230781;
    public static final int abc_seekbar_tick_mark_material = 2131230782;
    public static final int abc_seekbar_track_material = 2131230783;
    public static final int abc_spinner_mtrl_am_alpha = 2131230784;
    public static final int abc_spinner_textfield_background_material = 2131230785;
    public static final int abc_switch_thumb_material = 2131230786;
    public static final int abc_switch_track_mtrl_alpha = 2131230787;
    public static final int abc_tab_indicator_material = 2131230788;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230789;
    public static final int abc_text_cursor_material = 2131230790;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230791;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230792;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230793;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230794;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230795;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230796;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230797;
    public static final int abc_textfield_default_mtrl_alpha = 2131230798;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230799;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230800;
    public static final int abc_textfield_search_material = 2131230801;
    public static final int abc_vector_test = 2131230802;
    public static final int add = 2131230803;
    public static final int addtocart1 = 2131230804;
    public static final int apply = 2131230805;
    public static final int applygreen = 2131230806;
    public static final int backlogo = 2131230807;
    public static final int ban1 = 2131230808;
    public static final int ban2 = 2131230809;
    public static final int ban3 = 2131230810;
    public static final int ban4 = 2131230811;
    public static final int ban5 = 2131230812;
    public static final int buy = 2131230813;
    public static final int buynow = 2131230814;
    public static final int buynowbutton1 = 2131230815;
    public static final int cart = 2131230816;
    public static final int cart1 = 2131230817;
    public static final int cart12 = 2131230818;
    /**
     * The digit '1' sorts before '_', so cart12 (2131230818) comes before cart_menu (2131230819).
     * The same rule puts del2 before del_map, and googleg_disabled before googleg_standard.
     */
    public static final int cart_menu = 2131230819;
    public static final int cat_background = 2131230820;
    public static final int cat_baground_box = 2131230821;
    public static final int circleiconinfinityorderswired = 2131230822;
    public static final int codon = 2131230823;
    public static final int common_full_open_on_phone = 2131230824;
    public static final int common_google_signin_btn_icon_dark = 2131230825;
    public static final int common_google_signin_btn_icon_dark_focused = 2131230826;
    public static final int common_google_signin_btn_icon_dark_normal = 2131230827;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230828;
    public static final int common_google_signin_btn_icon_disabled = 2131230829;
    public static final int common_google_signin_btn_icon_light = 2131230830;
    public static final int common_google_signin_btn_icon_light_focused = 2131230831;
    public static final int common_google_signin_btn_icon_light_normal = 2131230832;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131230833;
    public static final int common_google_signin_btn_text_dark = 2131230834;
    public static final int common_google_signin_btn_text_dark_focused = 2131230835;
    public static final int common_google_signin_btn_text_dark_normal = 2131230836;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131230837;
    public static final int common_google_signin_btn_text_disabled = 2131230838;
    public static final int common_google_signin_btn_text_light = 2131230839;
    public static final int common_google_signin_btn_text_light_focused = 2131230840;
    public static final int common_google_signin_btn_text_light_normal = 2131230841;
    public static final int common_google_signin_btn_text_light_normal_background = 2131230842;
    public static final int complete = 2131230843;
    public static final int customborder = 2131230844;
    public static final int del = 2131230845;
    public static final int del1 = 2131230846;
    public static final int del2 = 2131230847;
    public static final int del_map = 2131230848;
    public static final int del_map1 = 2131230849;
    public static final int deleverynormal = 2131230850;
    public static final int domex = 2131230851;
    public static final int fab_background = 2131230852;
    public static final int generic = 2131230853;
    public static final int googleg_disabled_color_18 = 2131230854;
    public static final int googleg_standard_color_18 = 2131230855;
    public static final int home = 2131230856;
    public static final int home_icon = 2131230857;
    public static final int home_menu = 2131230858;
    public static final int ic_discount = 2131230859;
    public static final int ic_food = 2131230860;
    public static final int ic_menu_camera = 2131230861;
    public static final int ic_menu_gallery = 2131230862;
    public static final int ic_menu_manage = 2131230863;
    public static final int ic_menu_send = 2131230864;
    public static final int ic_menu_share = 2131230865;
    public static final int ic_menu_slideshow = 2131230866;
    public static final int ic_movie = 2131230867;
    public static final int ic_travel = 2131230868;
    public static final int img1 = 2131230869;
    /**
     * The order is by character, not by number, so img10 sits between img1 and img2 and takes
     * 2131230870. Anything that lists these fields in declaration order and expects img1 through
     * img10 in numeric order will get img10 second.
     */
    public static final int img10 = 2131230870;
    public static final int img2 = 2131230871;
    public static final int img3 = 2131230872;
    public static final int img4 = 2131230873;
    public static final int img5 = 2131230874;
    public static final int img6 = 2131230875;
    public static final int img7 = 2131230876;
    public static final int img8 = 2131230877;
    public static final int img9 = 2131230878;
    public static final int incensesticks = 2131230879;
    public static final int jeplorganicg = 2131230880;
    public static final int jivatilogo = 2131230881;
    public static final int layoutdeleveryexpress = 2131230882;
    public static final int layoutoffer = 2131230883;
    public static final int logout = 2131230884;
    public static final int map = 2131230885;
    public static final int mapbox_compass_icon = 2131230886;
    public static final int mapbox_info_bg_selector = 2131230887;
    public static final int mapbox_info_icon_default = 2131230888;
    public static final int mapbox_info_icon_selected = 2131230889;
    public static final int mapbox_logo_helmet = 2131230890;
    public static final int mapbox_logo_icon = 2131230891;
    public static final int mapbox_marker_icon_default = 2131230892;
    public static final int mapbox_markerview_icon_default = 2131230893;
    public static final int mapbox_mylocation_bg_shape = 2131230894;
    public static final int mapbox_mylocation_icon_bearing = 2131230895;
    public static final int mapbox_mylocation_icon_default = 2131230896;
    public static final int mapbox_popup_window_transparent = 2131230897;
    public static final int mapbox_rounded_corner = 2131230898;
    public static final int marker = 2131230899;
    public static final int menu = 2131230900;
    public static final int mit = 2131230901;
    public static final int navigationback = 2131230902;
    public static final int navigationdrawerback = 2131230903;
    public static final int nellore_green = 2131230904;
    public static final int notification_action_background = 2131230905;
    public static final int notification_bg = 2131230906;
    public static final int notification_bg_low = 2131230907;
    public static final int notification_bg_low_normal = 2131230908;
    public static final int notification_bg_low_pressed = 2131230909;
    public static final int notification_bg_normal = 2131230910;
    public static final int notification_bg_normal_pressed = 2131230911;
    public static final int notification_icon_background = 2131230912;
    public static final int notification_template_icon_bg = 2131230913;
    public static final int notification_template_icon_low_bg = 2131230914;
    public static final int notification_tile_bg = 2131230915;
    public static final int notify_panel_notification_icon_bg = 2131230916;
    public static final int offerdarkgreen = 2131230917;
    public static final int order_menu = 2131230918;
    public static final int ordernow = 2131230919;
    public static final int ordernowgreen = 2131230920;
    public static final int orders_out = 2131230921;
    public static final int pending_orders = 2131230922;
    public static final int pep = 2131230923;
    public static final int pickalocation = 2131230924;
    public static final int places_ic_clear = 2131230925;
    public static final int places_ic_search = 2131230926;
    public static final int plus1 = 2131230927;
    public static final int powered_by_google_dark = 2131230928;
    public static final int powered_by_google_light = 2131230929;
    public static final int product_list = 2131230930;
    public static final int product_list_menu = 2131230931;
    public static final int product_orders_menu = 2131230932;
    public static final int productlist = 2131230933;
    public static final int promocode_menu = 2131230934;
    public static final int retail_trac_logo = 2131230935;
    public static final int retailtrac = 2131230936;
    public static final int rice = 2131230937;
    public static final int rose3 = 2131230938;
    public static final int rup = 2131230939;
    public static final int rupi = 2131230940;
    public static final int shoppingcart = 2131230941;
    public static final int side_nav_bar = 2131230942;
    public static final int signature = 2131230943;
    public static final int snackbar_background = 2131230944;
    public static final int startshopping2 = 2131230945;
    public static final int strike = 2131230946;
    public static final int sub = 2131230947;
    public static final int thin_line_border_curve = 2131230948;
    public static final int thinlinebackfornavigation = 2131230949;
    /**
     * A name that is a prefix of another sorts first, so thinlinebackfornavigation (2131230949)
     * comes just before thinlinebackfornavigationadd (2131230950).
     */
    public static final int thinlinebackfornavigationadd = 2131230950;
    public static final int user1 = 2131230951;
    public static final int user_list_menu = 2131230952;
    public static final int user_menu = 2131230953;
    /**
     * This is the highest value in the class. Adding a name after it in sort order would take
     * 2131230955. A name that sorts in the middle would take the value at its place and move every
     * later field up by one.
     */
    public static final int white_radius = 2131230954;

    /**
     * The class holds only static constants, so no instance is needed to read any value. The
     * constructor takes no arguments and does nothing.
     */
    public R$drawable() {
    }
}
