/*
 * Maps string keys to fixed int identifiers through public static final int fields, with no
 * methods, so other code reads a value just by naming the field. Every value is written as a
 * literal except live_in_loading_failed, which the static block sets when the class is
 * initialized. Fields appear in alphabetical order of name, and their values rise strictly in that
 * same order, so no two fields share a value. Most runs of values are consecutive, but jumps
 * separate some groups.
 */
package ui.strings;

/**
 * Declared final so no subclass can add or hide fields; all state is static and fixed once class
 * initialization finishes.
 */
public final class StringResources {

    /**
     * Each field initialized with a literal is a compile-time constant, so javac copies its value
     * into any class that reads it; changing a number here has no effect on those readers until
     * they are recompiled too. These first entries run consecutively, one apart, from 2131820544
     * here up to 2131820570 for abc_toolbar_collapse_description, 27 fields in all.
     */
    public static final int abc_action_bar_home_description = 2131820544;
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    /**
     * Order is by character code. abc_activity_chooser_view_see_all sorts before
     * abc_activitychooserview_choose_application because '_' (95) comes before 'c' (99), so it
     * gets the lower value: 2131820548 against 2131820549.
     */
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    public static final int abc_capital_off = 2131820550;
    public static final int abc_capital_on = 2131820551;
    public static final int abc_menu_alt_shortcut_label = 2131820552;
    public static final int abc_menu_ctrl_shortcut_label = 2131820553;
    public static final int abc_menu_delete_shortcut_label = 2131820554;
    public static final int abc_menu_enter_shortcut_label = 2131820555;
    public static final int abc_menu_function_shortcut_label = 2131820556;
    public static final int abc_menu_meta_shortcut_label = 2131820557;
    public static final int abc_menu_shift_shortcut_label = 2131820558;
    public static final int abc_menu_space_shortcut_label = 2131820559;
    public static final int abc_menu_sym_shortcut_label = 2131820560;
    public static final int abc_prepend_shortcut_label = 2131820561;
    public static final int abc_search_hint = 2131820562;
    public static final int abc_searchview_description_clear = 2131820563;
    public static final int abc_searchview_description_query = 2131820564;
    public static final int abc_searchview_description_search = 2131820565;
    public static final int abc_searchview_description_submit = 2131820566;
    public static final int abc_searchview_description_voice = 2131820567;
    public static final int abc_shareactionprovider_share_with = 2131820568;
    public static final int abc_shareactionprovider_share_with_application = 2131820569;
    public static final int abc_toolbar_collapse_description = 2131820570;
    /**
     * Values jump here from 2131820570 to 2131820642, a gap of 72, so the numbers do not form a
     * dense range. One identifier cannot be derived from another by adding an offset across such
     * gaps.
     */
    public static final int app_name = 2131820642;
    /**
     * Holds 2131820748. Its sibling live_in_loading_failed gets 2131820749, one higher, from the
     * static block, which keeps the order of values aligned with the order of names.
     */
    public static final int live_in_loading = 2131820748;
    /**
     * Blank final: it has no initializer, so the language requires the static block to assign it
     * exactly once. A read made before that assignment finishes, for example during circular class
     * initialization, sees the default 0.
     */
    public static final int live_in_loading_failed;
    /**
     * Another jump follows, from 2131820749 to 2131820893. The next field is at 2131820922, and
     * the long consecutive run of tt_ entries then starts at 2131820926.
     */
    public static final int search_menu_title = 2131820893;
    public static final int status_bar_notification_info_overflow = 2131820922;
    /**
     * From here to the end of the field list, 171 fields take consecutive values from 2131820926
     * up to 2131821096. Within this run, a value minus 2131820926 gives the field's zero-based
     * position; for example, tt_app_name at 2131820930 sits at position 4.
     */
    public static final int tt_00_00 = 2131820926;
    public static final int tt_ad = 2131820927;
    public static final int tt_ad_logo_txt = 2131820928;
    public static final int tt_agg_page_close = 2131820929;
    public static final int tt_app_name = 2131820930;
    public static final int tt_app_privacy_dialog_title = 2131820931;
    /**
     * The tt_appdownloader_ fields form a contiguous block of 49 values, 2131820932 through
     * 2131820980, in the same order as their names.
     */
    public static final int tt_appdownloader_button_cancel_download = 2131820932;
    public static final int tt_appdownloader_button_queue_for_wifi = 2131820933;
    public static final int tt_appdownloader_button_start_now = 2131820934;
    public static final int tt_appdownloader_download_percent = 2131820935;
    public static final int tt_appdownloader_download_remaining = 2131820936;
    public static final int tt_appdownloader_download_unknown_title = 2131820937;
    public static final int tt_appdownloader_duration_hours = 2131820938;
    public static final int tt_appdownloader_duration_minutes = 2131820939;
    public static final int tt_appdownloader_duration_seconds = 2131820940;
    public static final int tt_appdownloader_jump_unknown_source = 2131820941;
    public static final int tt_appdownloader_label_cancel = 2131820942;
    public static final int tt_appdownloader_label_cancel_directly = 2131820943;
    public static final int tt_appdownloader_label_ok = 2131820944;
    public static final int tt_appdownloader_label_reserve_wifi = 2131820945;
    public static final int tt_appdownloader_notification_download = 2131820946;
    public static final int tt_appdownloader_notification_download_complete_open = 2131820947;
    public static final int tt_appdownloader_notification_download_complete_with_install = 2131820948;
    public static final int tt_appdownloader_notification_download_complete_without_install = 2131820949;
    public static final int tt_appdownloader_notification_download_continue = 2131820950;
    public static final int tt_appdownloader_notification_download_delete = 2131820951;
    public static final int tt_appdownloader_notification_download_failed = 2131820952;
    public static final int tt_appdownloader_notification_download_install = 2131820953;
    public static final int tt_appdownloader_notification_download_open = 2131820954;
    public static final int tt_appdownloader_notification_download_pause = 2131820955;
    public static final int tt_appdownloader_notification_download_restart = 2131820956;
    public static final int tt_appdownloader_notification_download_resume = 2131820957;
    public static final int tt_appdownloader_notification_download_space_failed = 2131820958;
    public static final int tt_appdownloader_notification_download_waiting_net = 2131820959;
    public static final int tt_appdownloader_notification_download_waiting_wifi = 2131820960;
    public static final int tt_appdownloader_notification_downloading = 2131820961;
    public static final int tt_appdownloader_notification_install_finished_open = 2131820962;
    public static final int tt_appdownloader_notification_insufficient_space_error = 2131820963;
    public static final int tt_appdownloader_notification_need_wifi_for_size = 2131820964;
    public static final int tt_appdownloader_notification_no_internet_error = 2131820965;
    public static final int tt_appdownloader_notification_no_wifi_and_in_net = 2131820966;
    public static final int tt_appdownloader_notification_paused_in_background = 2131820967;
    public static final int tt_appdownloader_notification_pausing = 2131820968;
    public static final int tt_appdownloader_notification_prepare = 2131820969;
    public static final int tt_appdownloader_notification_request_btn_no = 2131820970;
    public static final int tt_appdownloader_notification_request_btn_yes = 2131820971;
    public static final int tt_appdownloader_notification_request_message = 2131820972;
    public static final int tt_appdownloader_notification_request_title = 2131820973;
    public static final int tt_appdownloader_notification_waiting_download_complete_handler = 2131820974;
    public static final int tt_appdownloader_resume_in_wifi = 2131820975;
    public static final int tt_appdownloader_tip = 2131820976;
    public static final int tt_appdownloader_wifi_recommended_body = 2131820977;
    public static final int tt_appdownloader_wifi_recommended_title = 2131820978;
    public static final int tt_appdownloader_wifi_required_body = 2131820979;
    public static final int tt_appdownloader_wifi_required_title = 2131820980;
    public static final int tt_application_detail = 2131820981;
    public static final int tt_auto_play_cancel_text = 2131820982;
    public static final int tt_cancel = 2131820983;
    public static final int tt_change_other = 2131820984;
    public static final int tt_click_replay = 2131820985;
    public static final int tt_comment_num = 2131820986;
    public static final int tt_comment_num_backup = 2131820987;
    public static final int tt_comment_score = 2131820988;
    public static final int tt_common_download_app_detail = 2131820989;
    public static final int tt_common_download_app_privacy = 2131820990;
    public static final int tt_common_download_cancel = 2131820991;
    public static final int tt_confirm_download = 2131820992;
    public static final int tt_confirm_download_have_app_name = 2131820993;
    public static final int tt_dislike_comment_hint = 2131820994;
    public static final int tt_dislike_feedback_repeat = 2131820995;
    public static final int tt_dislike_feedback_success = 2131820996;
    public static final int tt_dislike_header_tv_back = 2131820997;
    public static final int tt_dislike_header_tv_title = 2131820998;
    public static final int tt_dislike_other_suggest = 2131820999;
    public static final int tt_dislike_other_suggest_out = 2131821000;
    public static final int tt_dislike_submit = 2131821001;
    public static final int tt_download = 2131821002;
    public static final int tt_download_finish = 2131821003;
    public static final int tt_ecomm_page_reward_acquire = 2131821004;
    public static final int tt_ecomm_page_reward_slide_tip = 2131821005;
    public static final int tt_ecomm_page_reward_tip = 2131821006;
    public static final int tt_ensure_exit = 2131821007;
    public static final int tt_feedback = 2131821008;
    public static final int tt_full_screen_skip_tx = 2131821009;
    public static final int tt_image_download_apk = 2131821010;
    public static final int tt_install = 2131821011;
    public static final int tt_label_cancel = 2131821012;
    public static final int tt_label_ok = 2131821013;
    public static final int tt_live_back_btn = 2131821014;
    public static final int tt_live_fans_text = 2131821015;
    public static final int tt_live_feed_btn = 2131821016;
    public static final int tt_live_feed_logo = 2131821017;
    public static final int tt_live_finish = 2131821018;
    public static final int tt_live_full_reward_btn = 2131821019;
    public static final int tt_live_loading_btn = 2131821020;
    public static final int tt_live_loading_text = 2131821021;
    public static final int tt_live_watch_text = 2131821022;
    public static final int tt_logo_cn = 2131821023;
    public static final int tt_logo_en = 2131821024;
    /**
     * The tt_mediation_ fields run from 2131821025 to 2131821036, 12 consecutive values. They are
     * separate keys from similarly named fields such as tt_label_ok or tt_permission_denied, which
     * have their own values.
     */
    public static final int tt_mediation_format_adapter_name = 2131821025;
    public static final int tt_mediation_format_error_msg = 2131821026;
    public static final int tt_mediation_format_no_ad_error_msg = 2131821027;
    public static final int tt_mediation_format_setting_error_msg = 2131821028;
    public static final int tt_mediation_format_show_success_msg = 2131821029;
    public static final int tt_mediation_format_success_msg = 2131821030;
    public static final int tt_mediation_label_cancel = 2131821031;
    public static final int tt_mediation_label_ok = 2131821032;
    public static final int tt_mediation_permission_denied = 2131821033;
    public static final int tt_mediation_request_permission_descript_external_storage = 2131821034;
    public static final int tt_mediation_request_permission_descript_location = 2131821035;
    public static final int tt_mediation_request_permission_descript_read_phone_state = 2131821036;
    public static final int tt_no_network = 2131821037;
    public static final int tt_open_app_detail_developer = 2131821038;
    public static final int tt_open_app_detail_privacy = 2131821039;
    public static final int tt_open_app_detail_privacy_list = 2131821040;
    public static final int tt_open_app_name = 2131821041;
    public static final int tt_open_app_version = 2131821042;
    public static final int tt_open_landing_page_app_name = 2131821043;
    public static final int tt_permission_denied = 2131821044;
    public static final int tt_permission_list = 2131821045;
    public static final int tt_privacy_back = 2131821046;
    public static final int tt_privacy_policy = 2131821047;
    public static final int tt_privacy_start_download = 2131821048;
    public static final int tt_quit = 2131821049;
    /**
     * These three request_permission fields hold 2131821050 to 2131821052. The tt_mediation_
     * fields with the same suffixes hold 2131821034 to 2131821036, so each pair has distinct
     * identifiers despite matching endings.
     */
    public static final int tt_request_permission_descript_external_storage = 2131821050;
    public static final int tt_request_permission_descript_location = 2131821051;
    public static final int tt_request_permission_descript_read_phone_state = 2131821052;
    public static final int tt_retain_tips_message = 2131821053;
    public static final int tt_reward_auto_jump_live = 2131821054;
    public static final int tt_reward_empty = 2131821055;
    public static final int tt_reward_feedback = 2131821056;
    public static final int tt_reward_full_skip_count_down = 2131821057;
    public static final int tt_reward_live_dialog_btn_text = 2131821058;
    public static final int tt_reward_live_dialog_cancel_count_down_text = 2131821059;
    public static final int tt_reward_live_dialog_cancel_text = 2131821060;
    public static final int tt_reward_live_grant = 2131821061;
    public static final int tt_reward_screen_skip_tx = 2131821062;
    public static final int tt_reward_slip_up_lp_tip = 2131821063;
    public static final int tt_reward_slip_up_tip = 2131821064;
    public static final int tt_reward_slip_up_tip2 = 2131821065;
    public static final int tt_slide_up_3d = 2131821066;
    public static final int tt_splash_backup_ad_btn = 2131821067;
    public static final int tt_splash_backup_ad_title = 2131821068;
    public static final int tt_splash_brush_mask_hint = 2131821069;
    public static final int tt_splash_brush_mask_title = 2131821070;
    public static final int tt_splash_click_bar_text = 2131821071;
    public static final int tt_splash_default_click_shake = 2131821072;
    public static final int tt_splash_rock_desc = 2131821073;
    public static final int tt_splash_rock_text = 2131821074;
    public static final int tt_splash_rock_top = 2131821075;
    public static final int tt_splash_rock_top_text = 2131821076;
    public static final int tt_splash_skip_tv_text = 2131821077;
    public static final int tt_splash_wriggle_text = 2131821078;
    public static final int tt_splash_wriggle_top_text = 2131821079;
    public static final int tt_splash_wriggle_top_text_style_17 = 2131821080;
    public static final int tt_text_privacy_app_version = 2131821081;
    public static final int tt_text_privacy_development = 2131821082;
    public static final int tt_tip = 2131821083;
    public static final int tt_unlike = 2131821084;
    /**
     * Names that differ only by a suffix still get separate values. tt_video_bytesize,
     * tt_video_bytesize_M and tt_video_bytesize_MB take 2131821085, 2131821086 and 2131821087, so
     * they cannot be swapped for one another. A shorter name that is a prefix of a longer one
     * sorts first.
     */
    public static final int tt_video_bytesize = 2131821085;
    public static final int tt_video_bytesize_M = 2131821086;
    public static final int tt_video_bytesize_MB = 2131821087;
    public static final int tt_video_continue_play = 2131821088;
    public static final int tt_video_dial_phone = 2131821089;
    public static final int tt_video_dial_replay = 2131821090;
    public static final int tt_video_download_apk = 2131821091;
    public static final int tt_video_mobile_go_detail = 2131821092;
    public static final int tt_video_retry_des_txt = 2131821093;
    public static final int tt_video_without_wifi_tips = 2131821094;
    public static final int tt_web_title_default = 2131821095;
    /**
     * Last field and highest value, 2131821096. The ordering of values by name is kept only by how
     * the numbers were written, since nothing in the class checks it.
     */
    public static final int tt_will_play = 2131821096;

    // Assigned here rather than inline, so the value is not a compile-time constant.
    static {
        // Runs once, when the class is initialized. Because the field is not a constant
        // expression, readers in other classes load it from this class at run time instead of
        // embedding 2131820749. For the same reason, it cannot appear as a case label in a switch,
        // which requires a constant.
        live_in_loading_failed = 2131820749;
    }

}
