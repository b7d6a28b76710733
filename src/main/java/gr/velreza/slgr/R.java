package gr.velreza.slgr;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static int rotate_anticlockwise = 2130772016;
    }

    public static final class color {
        private color() {}

        public static int background_dark_gray = 2131034141;
        public static int bottom_navigation_item_colors = 2131034146;
        public static int bottom_navigation_text_color = 2131034147;
        public static int colorAccent = 2131034162;
        public static int colorBackground = 2131034163;
        public static int colorDarkBlue = 2131034164;
        public static int colorExtraExtraLightGray = 2131034165;
        public static int colorExtraLightGray = 2131034166;
        public static int colorLightGray = 2131034167;
        public static int colorPrimary = 2131034168;
        public static int colorPrimaryDark = 2131034169;
        public static int fragments_background = 2131034227;
        public static int home_list_section = 2131034230;
        public static int ic_launcher_background = 2131034231;
        public static int lightBlue = 2131034232;
        public static int settings_horizontal_row_color = 2131034904;
        public static int text_dark_gray = 2131034911;
        public static int text_white = 2131034912;
        public static int textview_background = 2131034913;
        public static int white = 2131034916;
    }

    public static final class dimen {
        private dimen() {}

        public static int logo_height = 2131099805;
        public static int logo_width = 2131099806;
        public static int spinner_item_height = 2131100446;
    }

    public static final class drawable {
        private drawable() {}

        public static int app_icon_small = 2131165311;
        public static int banner_slgr_vote = 2131165314;
        public static int button_blue_bg = 2131165323;
        public static int button_states = 2131165324;
        public static int button_white_bg = 2131165325;
        public static int divider = 2131165350;
        public static int drop_down_selector = 2131165351;
        public static int ic_arrow_back = 2131165354;
        public static int ic_at = 2131165356;
        public static int ic_calendar = 2131165357;
        public static int ic_chevron_left = 2131165364;
        public static int ic_chevron_right = 2131165365;
        public static int ic_dot = 2131165368;
        public static int ic_drop_down_pressed = 2131165369;
        public static int ic_drop_down_unpressed = 2131165370;
        public static int ic_footbal_field = 2131165371;
        public static int ic_football = 2131165372;
        public static int ic_football_court = 2131165373;
        public static int ic_football_teams = 2131165374;
        public static int ic_greek_sl = 2131165375;
        public static int ic_greek_sl_new = 2131165376;
        public static int ic_interwetten_new = 2131165377;
        public static int ic_interwetten_toolbar = 2131165378;
        public static int ic_launcher_foreground = 2131165380;
        public static int ic_logo = 2131165381;
        public static int ic_logo_new = 2131165382;
        public static int ic_more = 2131165386;
        public static int ic_news = 2131165391;
        public static int ic_noun_football_team = 2131165392;
        public static int ic_pobuca_white_logo_1 = 2131165393;
        public static int ic_ranking = 2131165394;
        public static int ic_refresh = 2131165395;
        public static int ic_settings = 2131165397;
        public static int ic_slgr_toolbar = 2131165398;
        public static int ic_slgr_toolbar_new = 2131165399;
        public static int ic_sponsored_by = 2131165400;
        public static int ic_sponsors = 2131165401;
        public static int ic_terms = 2131165402;
        public static int ic_tv = 2131165403;
        public static int ic_wave_lines = 2131165404;
        public static int interwetten_splash = 2131165406;
        public static int logo_stoiximan_blue_bg = 2131165407;
        public static int logo_stoiximan_white_bg = 2131165408;
        public static int net_bg = 2131165468;
        public static int pobuca_white_logo = 2131165482;
        public static int rounded_bottom_corners_bg = 2131165483;
        public static int rounded_bottom_corners_black_bg = 2131165484;
        public static int rounded_corners_bg = 2131165485;
        public static int rounded_left_corners_bg = 2131165486;
        public static int rounded_right_corners_bg = 2131165487;
        public static int rounded_top_corners_bg = 2131165488;
        public static int spinner_drop_down = 2131165489;
        public static int tab_selected = 2131165490;
        public static int tab_selector = 2131165491;
        public static int tab_unselected = 2131165492;
        public static int tickets_gov = 2131165494;
        public static int toolbar_bg = 2131165495;
    }

    public static final class id {
        private id() {}

        public static int action_homeFragment_to_gradingFragment = 2131230783;
        public static int action_homeFragment_to_matchDetailsFragment = 2131230784;
        public static int action_homeFragment_to_matchesFragment = 2131230785;
        public static int action_homeFragment_to_moreFragment = 2131230786;
        public static int action_homeFragment_to_webViewFragment = 2131230787;
        public static int action_matchesFragment_to_matchDetailsFragment = 2131230789;
        public static int action_moreFragment_to_newsFragment = 2131230795;
        public static int action_moreFragment_to_settingsFragment = 2131230796;
        public static int action_moreFragment_to_webViewFragment = 2131230797;
        public static int action_newsFragment_to_webViewFragment = 2131230798;
        public static int away_team_IV = 2131230822;
        public static int away_team_LL = 2131230823;
        public static int away_team_name_TV = 2131230824;
        public static int away_team_scorers_TV = 2131230825;
        public static int bannerWebview = 2131230827;
        public static int bottom_nav_menu = 2131230836;
        public static int channel_TV = 2131230855;
        public static int contact_us_LL = 2131230869;
        public static int content_new = 2131230873;
        public static int date_TV = 2131230886;
        public static int description_TV = 2131230894;
        public static int elapsed_time_TV = 2131230924;
        public static int extra_time_TV = 2131230936;
        public static int football_IV = 2131230950;
        public static int future_date_TV = 2131230955;
        public static int future_game_channel_TV = 2131230956;
        public static int future_game_info_LL = 2131230957;
        public static int future_time_TV = 2131230958;
        public static int game_flow_Btn = 2131230959;
        public static int game_info_RL = 2131230960;
        public static int game_info_TV = 2131230961;
        public static int gov_banner = 2131230966;
        public static int gradingFragment = 2131230967;
        public static int hash_tag_slgr = 2131230973;
        public static int homeFragment = 2131230979;
        public static int home_team_IV = 2131230980;
        public static int home_team_LL = 2131230981;
        public static int home_team_name_TV = 2131230982;
        public static int home_team_scorers_TV = 2131230983;
        public static int hr = 2131230987;
        public static int image_new = 2131230995;
        public static int indicator_container = 2131230999;
        public static int info_TV = 2131231001;
        public static int item_click_support = 2131231006;
        public static int item_name = 2131231007;
        public static int language_RL = 2131231012;
        public static int language_label_TV = 2131231013;
        public static int language_value_TV = 2131231014;
        public static int last_update_TV = 2131231015;
        public static int leg_RL = 2131231019;
        public static int leg_name_TV = 2131231020;
        public static int live_TV = 2131231028;
        public static int live_date_time_TV = 2131231029;
        public static int live_game_info_RL = 2131231030;
        public static int loading_LL = 2131231031;
        public static int logo_IV = 2131231033;
        public static int logo_stoiximan = 2131231034;
        public static int matchDetailsFragment = 2131231039;
        public static int matchesFragment = 2131231042;
        public static int moreFragment = 2131231074;
        public static int nav_graph = 2131231101;
        public static int nav_host_fragment = 2131231102;
        public static int new_content = 2131231114;
        public static int new_date = 2131231115;
        public static int new_image = 2131231116;
        public static int new_more = 2131231117;
        public static int new_title = 2131231118;
        public static int new_type = 2131231119;
        public static int newsFragment = 2131231120;
        public static int news_LL = 2131231121;
        public static int news_indicator = 2131231122;
        public static int news_recycler = 2131231123;
        public static int news_viewPager_horizontal = 2131231124;
        public static int next_IV = 2131231125;
        public static int no_connection_RL = 2131231128;
        public static int no_matches_TV = 2131231129;
        public static int ok_Btn = 2131231137;
        public static int options_LL = 2131231156;
        public static int playOffsOuts_TV = 2131231172;
        public static int play_off_out_TV = 2131231173;
        public static int pobuca_logo = 2131231174;
        public static int previous_IV = 2131231179;
        public static int program_LL = 2131231180;
        public static int progressBar = 2131231181;
        public static int recycler_view = 2131231187;
        public static int referee_names_TV = 2131231188;
        public static int refresh_IV = 2131231189;
        public static int schedule_TV = 2131231203;
        public static int score_TV = 2131231204;
        public static int settingsFragment = 2131231224;
        public static int settings_LL = 2131231225;
        public static int sl_k15_LL = 2131231235;
        public static int sl_k17_LL = 2131231236;
        public static int sl_k19_LL = 2131231237;
        public static int spinner_container = 2131231248;
        public static int spinner_news = 2131231249;
        public static int sponsor_banner = 2131231252;
        public static int sponsored_by = 2131231253;
        public static int sponsors_LL = 2131231254;
        public static int squads_Btn = 2131231258;
        public static int stadium_TV = 2131231263;
        public static int statistics_Btn = 2131231271;
        public static int statistics_LL = 2131231272;
        public static int teams_LL = 2131231293;
        public static int text_container = 2131231302;
        public static int title_TV = 2131231315;
        public static int title_new = 2131231316;
        public static int toolbar_global = 2131231319;
        public static int toolbar_title = 2131231320;
        public static int top_info_RL = 2131231323;
        public static int type_container = 2131231336;
        public static int vertical_news_recycler_view = 2131231343;
        public static int view_pager_container = 2131231346;
        public static int vote_banner = 2131231355;
        public static int webView = 2131231356;
        public static int webViewFragment = 2131231357;
    }

    public static final class layout {
        private layout() {}

        public static int activity_navigation = 2131427356;
        public static int activity_splash2 = 2131427357;
        public static int drop_down_with_border = 2131427374;
        public static int fragment_force_update = 2131427375;
        public static int fragment_grading = 2131427376;
        public static int fragment_home = 2131427377;
        public static int fragment_home_screen_games = 2131427378;
        public static int fragment_language_changed = 2131427379;
        public static int fragment_match_details = 2131427380;
        public static int fragment_matches = 2131427381;
        public static int fragment_more = 2131427382;
        public static int fragment_news = 2131427383;
        public static int fragment_settings = 2131427384;
        public static int fragment_web_view = 2131427385;
        public static int item_game = 2131427388;
        public static int item_home_game = 2131427389;
        public static int item_home_section = 2131427390;
        public static int item_play_off_section = 2131427391;
        public static int loading_placeholder = 2131427392;
        public static int new_fragment_item_layout = 2131427444;
        public static int new_view_layout = 2131427445;
        public static int no_connection = 2131427446;
        public static int toolbar_global = 2131427466;
        public static int total_new_item = 2131427467;
        public static int vertical_new_item_layout = 2131427468;
    }

    public static final class menu {
        private menu() {}

        public static int bottom_navigation_menu = 2131558400;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 2131623936;
        public static int ic_launcher_foreground = 2131623937;
        public static int ic_launcher_round = 2131623938;
    }

    public static final class navigation {
        private navigation() {}

        public static int nav_graph = 2131689472;
    }

    public static final class string {
        private string() {}

        public static int LatestNews = 2131886080;
        public static int LatestNewsTxt = 2131886081;
        public static int NewsType = 2131886082;
        public static int app_name = 2131886111;
        public static int auto_goal = 2131886113;
        public static int button_ok = 2131886120;
        public static int com_crashlytics_android_build_id = 2131886132;
        public static int dialog_change_language = 2131886152;
        public static int events = 2131886155;
        public static int fantasyLeague = 2131886159;
        public static int gradingMenuItem = 2131886160;
        public static int hash_tag_slgr = 2131886161;
        public static int home_screen_schedule = 2131886163;
        public static int interviews = 2131886165;
        public static int language_english = 2131886167;
        public static int language_greek = 2131886168;
        public static int last_update = 2131886169;
        public static int live = 2131886170;
        public static int loading_please_wait = 2131886171;
        public static int match_details_game_flow = 2131886188;
        public static int match_details_squads = 2131886189;
        public static int match_details_statistics = 2131886190;
        public static int matchesMenuItem = 2131886191;
        public static int moreMenuItem = 2131886214;
        public static int moreTxt = 2131886215;
        public static int new_version_description = 2131886280;
        public static int niveaMenGoal = 2131886281;
        public static int niveaMenMonth = 2131886282;
        public static int no_connection = 2131886283;
        public static int no_connection_description = 2131886284;
        public static int no_date = 2131886285;
        public static int no_matches_found = 2131886286;
        public static int play_off = 2131886292;
        public static int play_off_match_day = 2131886293;
        public static int play_out = 2131886294;
        public static int play_out_match_day = 2131886295;
        public static int protathlimataIpodomis = 2131886296;
        public static int settings = 2131886301;
        public static int settings_contact_us = 2131886302;
        public static int settings_language = 2131886303;
        public static int settings_news = 2131886304;
        public static int settings_sl_k15 = 2131886305;
        public static int settings_sl_k17 = 2131886306;
        public static int settings_sl_k19 = 2131886307;
        public static int settings_sponsors = 2131886308;
        public static int settings_stats = 2131886309;
        public static int settings_teams = 2131886310;
        public static int settings_terms_of_use = 2131886311;
        public static int sixtyYearsAEthniki = 2131886314;
        public static int slgrMenuItem = 2131886315;
        public static int socialAction = 2131886316;
        public static int www_slgr_gr = 2131886318;
    }

    public static final class style {
        private style() {}

        public static int AppTheme = 2131951627;
        public static int BottomNavigation = 2131951904;
        public static int BottomNavigationTextAppearance = 2131951905;
        public static int ExtraLargeFont = 2131951909;
        public static int ExtraLargeFont_DarkBlue = 2131951910;
        public static int ExtraLargeFont_DarkBlue_SemiBold = 2131951911;
        public static int ExtraLargeFont_DarkGray = 2131951912;
        public static int ExtraLargeFont_DarkGray_Italic = 2131951913;
        public static int ExtraLargeFont_White = 2131951914;
        public static int ExtraLargeFont_White_SemiBold = 2131951915;
        public static int ExtraSmallFont = 2131951916;
        public static int ExtraSmallFont_DarkGray = 2131951917;
        public static int ExtraSmallFont_DarkGray_Bold = 2131951918;
        public static int LargeFont = 2131951919;
        public static int LargeFont_DarkBlue = 2131951920;
        public static int LargeFont_DarkBlue_SemiBold = 2131951921;
        public static int LargeFont_DarkGray = 2131951922;
        public static int LargeFont_DarkGray_Italic = 2131951923;
        public static int LargeFont_White = 2131951924;
        public static int LargeFont_White_SemiBold = 2131951925;
        public static int MediumFont = 2131951946;
        public static int MediumFont_DarkBlue = 2131951947;
        public static int MediumFont_DarkBlue_SemiBold = 2131951948;
        public static int MediumFont_DarkGray = 2131951949;
        public static int MediumFont_DarkGray_SemiBold = 2131951950;
        public static int MediumFont_White = 2131951951;
        public static int MediumFont_White_SemiBold = 2131951952;
        public static int SmallFont = 2131952046;
        public static int SmallFont_DarkBlue = 2131952047;
        public static int SmallFont_DarkBlue_SemiBold = 2131952048;
        public static int SmallFont_DarkGray = 2131952049;
        public static int SmallFont_DarkGray_Bold = 2131952050;
        public static int SmallFont_DarkGray_SemiBold = 2131952051;
        public static int SmallFont_White = 2131952052;
        public static int SmallFont_White_Bold = 2131952053;
        public static int SpinnerTheme = 2131952054;
        public static int Theme_AppCompat_Light_NoActionBar_FullScreen = 2131952201;
    }

    public static final class xml {
        private xml() {}

        public static int network_security_config = 2132082688;
    }
}
