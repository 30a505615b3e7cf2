/*
 * Maps names to int constants in one flat table on a final class with no methods. Values rise
 * strictly with declaration order from 2131886081 to 2131886362, so none repeats. Inline fields
 * are compile-time constants copied into the classes that read them. The nineteen blank finals get
 * their values from the static initializer when the class initializes, so they are read from here
 * at run time and cannot be switch case labels.
 */
package app.resources;

public final class StringResources {
    /**
     * Inline values start at 2131886081 and increase by one per field up to
     * abc_toolbar_collapse_description at 2131886107.
     */
    public static final int abc_action_bar_home_description = 2131886081;

    public static final int abc_action_bar_up_description = 2131886082;

    public static final int abc_action_menu_overflow_description = 2131886083;

    public static final int abc_action_mode_done = 2131886084;

    public static final int abc_activity_chooser_view_see_all = 2131886085;

    public static final int abc_activitychooserview_choose_application = 2131886086;

    public static final int abc_capital_off = 2131886087;

    public static final int abc_capital_on = 2131886088;

    public static final int abc_menu_alt_shortcut_label = 2131886089;

    public static final int abc_menu_ctrl_shortcut_label = 2131886090;

    public static final int abc_menu_delete_shortcut_label = 2131886091;

    public static final int abc_menu_enter_shortcut_label = 2131886092;

    public static final int abc_menu_function_shortcut_label = 2131886093;

    public static final int abc_menu_meta_shortcut_label = 2131886094;

    public static final int abc_menu_shift_shortcut_label = 2131886095;

    public static final int abc_menu_space_shortcut_label = 2131886096;

    public static final int abc_menu_sym_shortcut_label = 2131886097;

    public static final int abc_prepend_shortcut_label = 2131886098;

    public static final int abc_search_hint = 2131886099;

    public static final int abc_searchview_description_clear = 2131886100;

    public static final int abc_searchview_description_query = 2131886101;

    public static final int abc_searchview_description_search = 2131886102;

    public static final int abc_searchview_description_submit = 2131886103;

    public static final int abc_searchview_description_voice = 2131886104;

    public static final int abc_shareactionprovider_share_with = 2131886105;

    public static final int abc_shareactionprovider_share_with_application = 2131886106;

    public static final int abc_toolbar_collapse_description = 2131886107;

    /**
     * Jumps from 2131886107 to 2131886118, which leaves ten values unused in between.
     */
    public static final int appbar_scrolling_view_behavior = 2131886118;

    public static final int bottom_sheet_behavior = 2131886125;

    /**
     * Start of three blank finals that take 2131886144, 2131886145 and 2131886146 from the static
     * initializer. This consecutive run sits between bottom_sheet_behavior (2131886125) and
     * chip_text (2131886149).
     */
    public static final int character_counter_content_description;

    public static final int character_counter_overflowed_content_description;

    public static final int character_counter_pattern;

    public static final int chip_text = 2131886149;

    /**
     * Blank final set to 2131886150, directly after chip_text. The next two fields jump to
     * 2131886192 for error_icon_content_description and 2131886195 for
     * exposed_dropdown_menu_content_description, and both also come from the static initializer.
     */
    public static final int clear_text_end_icon_content_description;

    public static final int error_icon_content_description;

    public static final int exposed_dropdown_menu_content_description;

    public static final int fab_transformation_scrim_behavior = 2131886196;

    public static final int fab_transformation_sheet_behavior = 2131886197;

    public static final int hide_bottom_view_on_scroll_behavior = 2131886215;

    public static final int icon_content_description = 2131886218;

    /**
     * Set to 2131886221 by the static initializer, three above icon_content_description.
     */
    public static final int item_view_role_description;

    public static final int material_slider_range_end = 2131886233;

    public static final int material_slider_range_start = 2131886234;

    /**
     * Start of four consecutive blank finals, 2131886244 to 2131886247, filled in the static
     * initializer and followed by the inline 2131886248 of mtrl_picker_a11y_next_month.
     */
    public static final int mtrl_badge_numberless_content_description;

    public static final int mtrl_chip_close_icon_content_description;

    public static final int mtrl_exceed_max_badge_number_content_description;

    public static final int mtrl_exceed_max_badge_number_suffix;

    public static final int mtrl_picker_a11y_next_month = 2131886248;

    public static final int mtrl_picker_a11y_prev_month = 2131886249;

    /**
     * Receives 2131886250 from the static initializer, the slot between the inline values
     * 2131886249 and 2131886251 around it.
     */
    public static final int mtrl_picker_announce_current_selection;

    public static final int mtrl_picker_cancel = 2131886251;

    public static final int mtrl_picker_confirm = 2131886252;

    public static final int mtrl_picker_date_header_selected = 2131886253;

    public static final int mtrl_picker_date_header_title = 2131886254;

    public static final int mtrl_picker_date_header_unselected = 2131886255;

    /**
     * Set to 2131886256 in the static initializer, between mtrl_picker_date_header_unselected at
     * 2131886255 and mtrl_picker_invalid_format at 2131886257.
     */
    public static final int mtrl_picker_day_of_week_column_header;

    public static final int mtrl_picker_invalid_format = 2131886257;

    public static final int mtrl_picker_invalid_format_example = 2131886258;

    public static final int mtrl_picker_invalid_format_use = 2131886259;

    public static final int mtrl_picker_invalid_range = 2131886260;

    /**
     * Set to 2131886261, the slot between mtrl_picker_invalid_range and mtrl_picker_out_of_range.
     */
    public static final int mtrl_picker_navigate_to_year_description;

    public static final int mtrl_picker_out_of_range = 2131886262;

    public static final int mtrl_picker_range_header_only_end_selected = 2131886263;

    public static final int mtrl_picker_range_header_only_start_selected = 2131886264;

    public static final int mtrl_picker_range_header_selected = 2131886265;

    public static final int mtrl_picker_range_header_title = 2131886266;

    public static final int mtrl_picker_range_header_unselected = 2131886267;

    public static final int mtrl_picker_save = 2131886268;

    public static final int mtrl_picker_text_input_date_hint = 2131886269;

    public static final int mtrl_picker_text_input_date_range_end_hint = 2131886270;

    public static final int mtrl_picker_text_input_date_range_start_hint = 2131886271;

    public static final int mtrl_picker_text_input_day_abbr = 2131886272;

    public static final int mtrl_picker_text_input_month_abbr = 2131886273;

    public static final int mtrl_picker_text_input_year_abbr = 2131886274;

    /**
     * Start of four blank finals in a row that receive 2131886275 to 2131886278, continuing right
     * after the inline 2131886274 of mtrl_picker_text_input_year_abbr.
     */
    public static final int mtrl_picker_toggle_to_calendar_input_mode;

    public static final int mtrl_picker_toggle_to_day_selection;

    public static final int mtrl_picker_toggle_to_text_input_mode;

    public static final int mtrl_picker_toggle_to_year_selection;

    /**
     * Set to 2131886308 after a skip of 2131886279 through 2131886307, one below
     * path_password_eye.
     */
    public static final int password_toggle_content_description;

    public static final int path_password_eye = 2131886309;

    public static final int path_password_eye_mask_strike_through = 2131886310;

    public static final int path_password_eye_mask_visible = 2131886311;

    public static final int path_password_strike_through = 2131886312;

    /**
     * Skips from 2131886312 to 2131886352. The last field, status_bar_notification_info_overflow,
     * holds the highest value, 2131886362.
     */
    public static final int search_menu_title = 2131886352;

    public static final int status_bar_notification_info_overflow = 2131886362;

    static {
        // Runs once on class initialization and must assign each blank final exactly once, or the
        // class does not compile. Values set here can change without recompiling the classes that
        // read these fields.
        character_counter_content_description = 2131886144;
        character_counter_overflowed_content_description = 2131886145;
        character_counter_pattern = 2131886146;
        clear_text_end_icon_content_description = 2131886150;
        error_icon_content_description = 2131886192;
        exposed_dropdown_menu_content_description = 2131886195;
        item_view_role_description = 2131886221;
        mtrl_badge_numberless_content_description = 2131886244;
        mtrl_chip_close_icon_content_description = 2131886245;
        mtrl_exceed_max_badge_number_content_description = 2131886246;
        mtrl_exceed_max_badge_number_suffix = 2131886247;
        mtrl_picker_announce_current_selection = 2131886250;
        mtrl_picker_day_of_week_column_header = 2131886256;
        mtrl_picker_navigate_to_year_description = 2131886261;
        mtrl_picker_toggle_to_calendar_input_mode = 2131886275;
        mtrl_picker_toggle_to_day_selection = 2131886276;
        mtrl_picker_toggle_to_text_input_mode = 2131886277;
        mtrl_picker_toggle_to_year_selection = 2131886278;
        password_toggle_content_description = 2131886308;
    }
}
