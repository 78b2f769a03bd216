package com.quaranor.equalizer.bluetooth.dp;

/** @noinspection ALL*/
public final class R {
  private R() {
  }

  public static final class anim {
    public static final int activity_slide_from_left = 2130771980;

    public static final int activity_slide_from_right = 2130771981;

    public static final int activity_slide_to_left = 2130771982;

    public static final int activity_slide_to_right = 2130771983;

    public static final int button_push = 2130771996;

    public static final int dialog_zoom_in = 2130772001;

    public static final int dialog_zoom_out = 2130772002;

    public static final int view_push = 2130772027;

    private anim() {
    }
  }

  public static final class array {
    public static final int theme_images = 2130903040;

    public static final int theme_names = 2130903041;

    public static final int theme_numbers = 2130903042;

    private array() {
    }
  }

  public static final class attr {
    public static final int vs_thumb_color = 2130969747;

    public static final int vs_thumb_radius = 2130969748;

    public static final int vs_track_bg_color = 2130969749;

    public static final int vs_track_bg_thickness = 2130969750;

    public static final int vs_track_fg_color = 2130969751;

    public static final int vs_track_fg_thickness = 2130969752;

    private attr() {
    }
  }

  public static final class color {
    public static final int app_button_normal_color = 2131099677;

    public static final int app_button_press_color = 2131099678;

    public static final int bg_color = 2131099683;

    public static final int black = 2131099684;

    public static final int blue = 2131099685;

    public static final int dialog_bg_color = 2131099760;

    public static final int dialog_button_press_color = 2131099761;

    public static final int dialog_button_text_color = 2131099762;

    public static final int dialog_button_text_select_color = 2131099763;

    public static final int dialog_header_text_color = 2131099764;

    public static final int dialog_message_text_color = 2131099765;

    public static final int exit_dialog_bg_color = 2131099787;

    public static final int exit_dialog_cancel_button_color = 2131099792;

    public static final int exit_dialog_cancel_button_press_color = 2131099793;

    public static final int exit_dialog_cancel_button_text_color = 2131099794;

    public static final int exit_dialog_continue_button_color = 2131099795;

    public static final int exit_dialog_continue_button_press_color = 2131099796;

    public static final int exit_dialog_continue_button_stroke_color = 2131099797;

    public static final int exit_dialog_continue_button_text_color = 2131099798;

    public static final int exit_dialog_header_bg_color = 2131099799;

    public static final int exit_dialog_header_text_color = 2131099801;

    public static final int exit_dialog_message_text_color = 2131099803;

    public static final int exit_header_text_color = 2131099805;

    public static final int exit_white_press = 2131099825;

    public static final int exit_white_transparent = 2131099826;

    public static final int ic_splash_icon_background = 2131099833;

    public static final int light_black = 2131099834;

    public static final int light_black_press = 2131099835;

    public static final int material_blue = 2131100154;

    public static final int material_green = 2131100227;

    public static final int material_red = 2131100249;

    public static final int menu_card_normal_color = 2131100261;

    public static final int menu_card_press_color = 2131100262;

    public static final int native_ad_text_bg_color = 2131100314;

    public static final int native_bg_color = 2131100315;

    public static final int native_border_color = 2131100316;

    public static final int native_install_btn_color = 2131100317;

    public static final int native_install_btn_press_color = 2131100318;

    public static final int native_off_white_color = 2131100319;

    public static final int native_rating_empty_color = 2131100320;

    public static final int native_rating_fill_color = 2131100321;

    public static final int native_text_color_summery = 2131100322;

    public static final int native_text_color_title = 2131100323;

    public static final int rate_dialog_bg_color = 2131100335;

    public static final int rate_dialog_cancel_button_normal_color = 2131100336;

    public static final int rate_dialog_cancel_button_press_color = 2131100337;

    public static final int rate_dialog_cancel_button_text_color = 2131100338;

    public static final int rate_dialog_continue_button_normal_color = 2131100339;

    public static final int rate_dialog_continue_button_press_color = 2131100340;

    public static final int rate_dialog_continue_button_text_color = 2131100341;

    public static final int rate_dialog_header_bg_color = 2131100342;

    public static final int rate_dialog_header_text_color = 2131100343;

    public static final int rate_dialog_message_text_color = 2131100344;

    public static final int ripple_color = 2131100345;

    public static final int setting_header_bg_color = 2131100352;

    public static final int setting_header_text_color = 2131100353;

    public static final int setting_rel_press_color = 2131100354;

    public static final int setting_text_color_summery = 2131100355;

    public static final int setting_text_color_title = 2131100356;

    public static final int setting_view_color = 2131100357;

    public static final int splash_bg_color = 2131100358;

    public static final int tool_bar_color = 2131100368;

    public static final int tool_bar_color_accent = 2131100369;

    public static final int tool_bar_color_dark = 2131100370;

    public static final int tool_bar_color_item_press = 2131100371;

    public static final int tool_bar_color_light = 2131100372;

    public static final int tool_bar_title_color = 2131100373;

    public static final int transparent = 2131100376;

    public static final int white = 2131100377;

    private color() {
    }
  }

  public static final class dimen {
    public static final int ad_banner_height = 2131166026;

    public static final int ad_bottom_margin = 2131166027;

    public static final int ad_margin_below = 2131166028;

    public static final int ad_native_banner_height = 2131166029;

    public static final int ad_native_height = 2131166030;

    public static final int ad_rectangle_height = 2131166031;

    public static final int ad_side_margin = 2131166032;

    public static final int dialog_button_height = 2131166097;

    public static final int dialog_button_rel_height = 2131166098;

    public static final int dialog_button_text_size = 2131166099;

    public static final int dialog_button_width = 2131166100;

    public static final int dialog_header_text_size = 2131166101;

    public static final int dialog_message_text_size = 2131166102;

    public static final int exit_screen_button_height = 2131166116;

    public static final int exit_screen_button_rel_height = 2131166117;

    public static final int exit_screen_button_text_size = 2131166118;

    public static final int exit_screen_button_width = 2131166119;

    public static final int exit_screen_header_text_size = 2131166120;

    public static final int exit_screen_message_text_size = 2131166121;

    public static final int normalPadding = 2131166528;

    public static final int setting_rel_height = 2131166544;

    public static final int setting_text_margin_left = 2131166545;

    public static final int setting_text_size_header = 2131166546;

    public static final int setting_text_size_summary = 2131166547;

    public static final int setting_text_size_title = 2131166548;

    public static final int setting_view_height = 2131166549;

    public static final int theme_height = 2131166570;

    public static final int theme_text_size = 2131166571;

    public static final int theme_width = 2131166572;

    public static final int tool_bar_back_height = 2131166573;

    public static final int tool_bar_back_width = 2131166574;

    public static final int tool_bar_height = 2131166575;

    public static final int tool_bar_text_size = 2131166576;

    private dimen() {
    }
  }

  public static final class drawable {
    public static final int ad_icn = 2131230805;

    public static final int add_icn = 2131230806;

    public static final int add_icn_theme2 = 2131230807;

    public static final int add_icn_theme3 = 2131230808;

    public static final int add_icn_theme4 = 2131230809;

    public static final int add_presets_btn = 2131230810;

    public static final int app_button_normal = 2131230814;

    public static final int app_button_press = 2131230815;

    public static final int app_button_selector = 2131230816;

    public static final int app_menu_card_selector = 2131230817;

    public static final int back_icn = 2131230820;

    public static final int bg2 = 2131230821;

    public static final int bg3 = 2131230822;

    public static final int bg4 = 2131230823;

    public static final int bg5 = 2131230824;

    public static final int bg6 = 2131230825;

    public static final int bg7 = 2131230826;

    public static final int bg8 = 2131230827;

    public static final int bg9 = 2131230828;

    public static final int black_box = 2131230833;

    public static final int black_box_border = 2131230834;

    public static final int black_circle = 2131230835;

    public static final int black_theme3_box = 2131230836;

    public static final int black_trans_box = 2131230837;

    public static final int blue_bg = 2131230838;

    public static final int bluetooth_paired = 2131230839;

    public static final int cancel_bg = 2131230848;

    public static final int check_btn = 2131230849;

    public static final int color_cursor = 2131230850;

    public static final int device_type_health = 2131230881;

    public static final int device_type_imaging = 2131230882;

    public static final int device_type_network = 2131230883;

    public static final int device_type_phone = 2131230884;

    public static final int device_type_toy = 2131230885;

    public static final int device_type_tv_icn = 2131230886;

    public static final int device_type_unknown = 2131230887;

    public static final int device_type_usb = 2131230888;

    public static final int device_type_wear = 2131230889;

    public static final int dialog_background = 2131230890;

    public static final int dialog_background_dark = 2131230891;

    public static final int dialog_button_normal = 2131230892;

    public static final int dialog_button_press = 2131230893;

    public static final int dialog_button_selector = 2131230894;

    public static final int dialog_button_text_selector = 2131230895;

    public static final int drop_down = 2131230896;

    public static final int equalizer = 2131230897;

    public static final int equalizer_black_box = 2131230898;

    public static final int equalizer_themes = 2131230899;

    public static final int exit_bg = 2131230904;

    public static final int exit_cancel_button_normal = 2131230913;

    public static final int exit_cancel_button_press = 2131230914;

    public static final int exit_cancel_button_selector = 2131230915;

    public static final int exit_continue_button_normal = 2131230916;

    public static final int exit_continue_button_press = 2131230917;

    public static final int exit_continue_button_selector = 2131230918;

    public static final int exit_screen_button_no_normal = 2131230932;

    public static final int exit_screen_button_no_press = 2131230933;

    public static final int exit_screen_button_no_selector = 2131230934;

    public static final int exit_screen_button_normal = 2131230935;

    public static final int exit_screen_button_press = 2131230936;

    public static final int exit_screen_button_selector = 2131230937;

    public static final int exit_screen_white_rounded_bg = 2131230938;

    public static final int headphone_symbol = 2131230943;

    public static final int history = 2131230944;

    public static final int ic_action_back_dark = 2131230945;

    public static final int ic_action_back_white = 2131230946;

    public static final int ic_close = 2131230949;

    public static final int ic_computer_icn = 2131230950;

    public static final int ic_del = 2131230951;

    public static final int ic_exit_icon = 2131230953;

    public static final int ic_exit_logo = 2131230954;

    public static final int ic_health_device_icn = 2131230955;

    public static final int ic_imagine_device_icn = 2131230956;

    public static final int ic_networking_device_icn = 2131230966;

    public static final int ic_peripheral_device_icn = 2131230967;

    public static final int ic_phone = 2131230968;

    public static final int ic_toy_device_icn = 2131230969;

    public static final int ic_vector_next = 2131230970;

    public static final int ic_vector_previous = 2131230971;

    public static final int info_icn = 2131230974;

    public static final int laptop = 2131230975;

    public static final int local_ip = 2131230976;

    public static final int menu_card_rel_selector = 2131230995;

    public static final int native_ad_background = 2131231006;

    public static final int native_install_btn_normal = 2131231007;

    public static final int native_install_btn_press = 2131231008;

    public static final int native_install_btn_selector = 2131231009;

    public static final int next_icn = 2131231011;

    public static final int off_btn_bg = 2131231024;

    public static final int on_btn_bg = 2131231027;

    public static final int pair_btn_background = 2131231028;

    public static final int paired_device_icn = 2131231029;

    public static final int previous_next_normal = 2131231030;

    public static final int previous_next_press = 2131231031;

    public static final int previous_next_selector = 2131231032;

    public static final int progress = 2131231033;

    public static final int rate_dialog_cancel_button_normal = 2131231034;

    public static final int rate_dialog_cancel_button_press = 2131231035;

    public static final int rate_dialog_cancel_button_selector = 2131231036;

    public static final int rate_dialog_continue_button_normal = 2131231037;

    public static final int rate_dialog_continue_button_press = 2131231038;

    public static final int rate_dialog_continue_button_selector = 2131231039;

    public static final int round_loading = 2131231040;

    public static final int round_progress = 2131231041;

    public static final int setting_rel_selector = 2131231042;

    public static final int side_line = 2131231043;

    public static final int sigbar_bg_theme1 = 2131231044;

    public static final int splash_icon = 2131231045;

    public static final int switch_on_off = 2131231046;

    public static final int theme0 = 2131231049;

    public static final int theme0_black_box_border = 2131231050;

    public static final int theme0_black_circle = 2131231051;

    public static final int theme0_thumb_src = 2131231052;

    public static final int theme0_thumblerseek = 2131231053;

    public static final int theme0_volume_bar = 2131231054;

    public static final int theme1 = 2131231055;

    public static final int theme1_black_circle = 2131231056;

    public static final int theme1_icn = 2131231057;

    public static final int theme1_thumb_src = 2131231058;

    public static final int theme1_thumblerseek = 2131231059;

    public static final int theme1_volume_bar = 2131231060;

    public static final int theme1_volume_bg = 2131231061;

    public static final int theme2 = 2131231062;

    public static final int theme2_back_icn = 2131231063;

    public static final int theme2_bass_circle = 2131231064;

    public static final int theme2_black_box = 2131231065;

    public static final int theme2_circle = 2131231066;

    public static final int theme2_drop_down = 2131231067;

    public static final int theme2_history = 2131231068;

    public static final int theme2_seek_bg = 2131231069;

    public static final int theme3 = 2131231070;

    public static final int theme32_seek_bg = 2131231071;

    public static final int theme3_back_icn = 2131231072;

    public static final int theme3_bass_circle = 2131231073;

    public static final int theme3_circle = 2131231074;

    public static final int theme3_circle_new = 2131231075;

    public static final int theme3_custom_btn = 2131231076;

    public static final int theme3_drop_down = 2131231077;

    public static final int theme3_history = 2131231078;

    public static final int theme3_preset = 2131231079;

    public static final int theme3_seek_bg = 2131231080;

    public static final int theme4 = 2131231081;

    public static final int theme4_back_icn = 2131231082;

    public static final int theme4_bass_circle = 2131231083;

    public static final int theme4_circle = 2131231084;

    public static final int theme4_customs_btn = 2131231085;

    public static final int theme4_drop_down = 2131231086;

    public static final int theme4_history = 2131231087;

    public static final int theme4_preset = 2131231088;

    public static final int theme4_seek_bg = 2131231089;

    public static final int theme4_white_box = 2131231090;

    public static final int theme5 = 2131231091;

    public static final int theme5_back_icn = 2131231092;

    public static final int theme5_bass_circle = 2131231093;

    public static final int theme5_black_box = 2131231094;

    public static final int theme5_circle = 2131231095;

    public static final int theme5_customs_btn = 2131231096;

    public static final int theme5_history = 2131231097;

    public static final int theme5_seek_bg = 2131231098;

    public static final int theme5_vol_1 = 2131231099;

    public static final int theme5_volume_bg = 2131231100;

    public static final int theme6 = 2131231101;

    public static final int theme6_back_icn = 2131231102;

    public static final int theme6_bass_circle = 2131231103;

    public static final int theme6_bg_black_box = 2131231104;

    public static final int theme6_bg_seek_2 = 2131231105;

    public static final int theme6_black_box = 2131231106;

    public static final int theme6_circle = 2131231107;

    public static final int theme6_customs_btn = 2131231108;

    public static final int theme6_history = 2131231109;

    public static final int theme6_seek_bg = 2131231110;

    public static final int theme6_thumb_src = 2131231111;

    public static final int theme6_volume_bg = 2131231112;

    public static final int theme7 = 2131231113;

    public static final int theme7_back_icn = 2131231114;

    public static final int theme7_bass_circle = 2131231115;

    public static final int theme7_bg_gold = 2131231116;

    public static final int theme7_black_box = 2131231117;

    public static final int theme7_circle = 2131231118;

    public static final int theme7_customs_btn = 2131231119;

    public static final int theme7_gold_box = 2131231120;

    public static final int theme7_history = 2131231121;

    public static final int theme7_seek_bg = 2131231122;

    public static final int theme7_seekbar_circle = 2131231123;

    public static final int theme7_seekbar_circle_2 = 2131231124;

    public static final int theme7_seekbar_side_line = 2131231125;

    public static final int theme7_title_bg = 2131231126;

    public static final int theme7_volume_bg = 2131231127;

    public static final int theme8 = 2131231128;

    public static final int theme8_back_icn = 2131231129;

    public static final int theme8_bass_circle = 2131231130;

    public static final int theme8_black_box = 2131231131;

    public static final int theme8_circle = 2131231132;

    public static final int theme8_customs_btn = 2131231133;

    public static final int theme8_history_icn = 2131231134;

    public static final int theme8_seek_bg = 2131231135;

    public static final int theme8_seekbar_side_line = 2131231136;

    public static final int theme9 = 2131231137;

    public static final int theme9_back_icn = 2131231138;

    public static final int theme9_bass_circle = 2131231139;

    public static final int theme9_circle = 2131231140;

    public static final int theme9_customs_btn = 2131231141;

    public static final int theme9_history_icn = 2131231142;

    public static final int theme9_seek_bg = 2131231143;

    public static final int theme9_volume_bg = 2131231144;

    public static final int theme_bg6 = 2131231145;

    public static final int themes_icn_2 = 2131231146;

    public static final int themes_icn_3 = 2131231147;

    public static final int themes_icn_4 = 2131231148;

    public static final int themes_icn_5 = 2131231149;

    public static final int themes_icn_6 = 2131231150;

    public static final int themes_icn_7 = 2131231151;

    public static final int themes_icn_8 = 2131231152;

    public static final int themes_icn_9 = 2131231153;

    public static final int thumblerseek = 2131231155;

    public static final int title = 2131231156;

    public static final int toggle_off = 2131231157;

    public static final int toggle_off_2 = 2131231158;

    public static final int toggle_off_3 = 2131231159;

    public static final int toggle_off_4 = 2131231160;

    public static final int toggle_off_5 = 2131231161;

    public static final int toggle_off_6 = 2131231162;

    public static final int toggle_off_7 = 2131231163;

    public static final int toggle_off_8 = 2131231164;

    public static final int toggle_off_9 = 2131231165;

    public static final int toggle_on = 2131231166;

    public static final int toggle_on_1 = 2131231167;

    public static final int toggle_on_2 = 2131231168;

    public static final int toggle_on_3 = 2131231169;

    public static final int toggle_on_4 = 2131231170;

    public static final int toggle_on_5 = 2131231171;

    public static final int toggle_on_6 = 2131231172;

    public static final int toggle_on_7 = 2131231173;

    public static final int toggle_on_8 = 2131231174;

    public static final int toggle_on_9 = 2131231175;

    public static final int tool_bar_header = 2131231176;

    public static final int tool_bar_item_selector = 2131231177;

    public static final int translate_spinner_bg = 2131231180;

    public static final int transparent_circle = 2131231181;

    public static final int turn_off_service = 2131231182;

    public static final int turn_on_service = 2131231183;

    public static final int unpair_btn_background = 2131231184;

    public static final int vol_1 = 2131231185;

    public static final int wh_bx = 2131231186;

    public static final int white_box = 2131231187;

    public static final int white_circle = 2131231188;

    private drawable() {
    }
  }

  public static final class font {
    public static final int montserrat_bold = 2131296262;

    public static final int montserrat_regular = 2131296263;

    public static final int mulish_bold = 2131296264;

    public static final int mulish_medium = 2131296265;

    public static final int mulish_regular = 2131296266;

    public static final int roboto_bold = 2131296267;

    public static final int roboto_light = 2131296268;

    public static final int roboto_medium = 2131296269;

    public static final int roboto_regular = 2131296270;

    private font() {
    }
  }

  public static final class id {
    public static final int Find_new_btn = 2131361799;

    public static final int ad_advertiser = 2131361865;

    public static final int ad_app_icon = 2131361866;

    public static final int ad_body = 2131361867;

    public static final int ad_call_to_action = 2131361868;

    public static final int ad_headline = 2131361869;

    public static final int ad_layout = 2131361870;

    public static final int ad_media = 2131361871;

    public static final int ad_price = 2131361872;

    public static final int ad_stars = 2131361873;

    public static final int ad_store = 2131361874;

    public static final int add_new_preset = 2131361876;

    public static final int animation_view = 2131361886;

    public static final int app_exit_btn_no = 2131361889;

    public static final int app_exit_btn_yes = 2131361890;

    public static final int app_exit_lbl_header_exit = 2131361891;

    public static final int app_exit_lbl_no = 2131361892;

    public static final int app_exit_lbl_yes = 2131361893;

    public static final int app_exit_rel_header = 2131361894;

    public static final int app_exit_rel_message = 2131361895;

    public static final int app_exit_rel_top = 2131361896;

    public static final int app_main_layout = 2131361897;

    public static final int app_rel_header = 2131361898;

    public static final int app_rel_main = 2131361899;

    public static final int back = 2131361908;

    public static final int back_btn = 2131361909;

    public static final int bassSeekBar = 2131361912;

    public static final int bassSwitch = 2131361913;

    public static final int btn_pair = 2131361928;

    public static final int btn_un_pair = 2131361929;

    public static final int centerFreq0 = 2131361937;

    public static final int centerFreq1 = 2131361938;

    public static final int centerFreq2 = 2131361939;

    public static final int centerFreq3 = 2131361940;

    public static final int centerFreq4 = 2131361941;

    public static final int deleteItemrel = 2131361985;

    public static final int device = 2131361993;

    public static final int device_address = 2131361994;

    public static final int device_name = 2131361995;

    public static final int device_type = 2131361996;

    public static final int dialog_cancel = 2131361998;

    public static final int dialog_conform_btn_no = 2131361999;

    public static final int dialog_conform_btn_yes = 2131362000;

    public static final int dialog_conform_button_layout = 2131362001;

    public static final int dialog_conform_header_layout = 2131362002;

    public static final int dialog_conform_main_layout = 2131362003;

    public static final int dialog_conform_message_layout = 2131362004;

    public static final int dialog_conform_txt_header = 2131362005;

    public static final int dialog_conform_txt_message = 2131362006;

    public static final int dialog_exit_img_logo = 2131362007;

    public static final int dialog_exit_message_layout = 2131362008;

    public static final int dialog_exit_rel_buttons = 2131362009;

    public static final int dialog_exit_rel_cancel = 2131362010;

    public static final int dialog_exit_rel_continue = 2131362011;

    public static final int dialog_exit_rel_header = 2131362012;

    public static final int dialog_exit_rel_main = 2131362013;

    public static final int dialog_exit_txt_cancel = 2131362014;

    public static final int dialog_exit_txt_continue = 2131362015;

    public static final int dialog_exit_txt_header = 2131362016;

    public static final int dialog_exit_txt_message = 2131362017;

    public static final int dialog_loading_message_layout = 2131362018;

    public static final int dialog_loading_rel_main = 2131362019;

    public static final int dialog_loading_txt_message = 2131362020;

    public static final int dialog_ok = 2131362021;

    public static final int dialog_rate_animation_view = 2131362022;

    public static final int dialog_rate_btn_cancel = 2131362023;

    public static final int dialog_rate_btn_continue = 2131362024;

    public static final int dialog_rate_rel_buttons = 2131362025;

    public static final int dialog_rate_rel_header = 2131362026;

    public static final int dialog_rate_rel_message = 2131362027;

    public static final int dialog_rate_txt_header = 2131362028;

    public static final int dialog_rate_txt_message = 2131362029;

    public static final int equalizer_action_container = 2131362062;

    public static final int equalizer_back_btn = 2131362063;

    public static final int equalizer_fragment_title = 2131362064;

    public static final int exit_img_logo = 2131362067;

    public static final int favouritelist = 2131362071;

    public static final int find_device = 2131362076;

    public static final int find_new_devices = 2131362077;

    public static final int history_preset = 2131362107;

    public static final int img_ad_free = 2131362120;

    public static final int img_info = 2131362121;

    public static final int info_lbl_header = 2131362125;

    public static final int info_rel_header = 2131362126;

    public static final int license_rel_header = 2131362138;

    public static final int license_web_view = 2131362139;

    public static final int lin_main_data = 2131362141;

    public static final int linearLayout = 2131362145;

    public static final int linearLayoutEqual = 2131362146;

    public static final int list_item = 2131362148;

    public static final int loudnessView = 2131362150;

    public static final int main = 2131362151;

    public static final int mainrel = 2131362152;

    public static final int major = 2131362153;

    public static final int major_minor = 2131362154;

    public static final int mySeekBar0 = 2131362213;

    public static final int mySeekBar1 = 2131362214;

    public static final int mySeekBar2 = 2131362215;

    public static final int mySeekBar3 = 2131362216;

    public static final int mySeekBar4 = 2131362217;

    public static final int native_ad_layout = 2131362218;

    public static final int pair_text = 2131362249;

    public static final int paired_list = 2131362250;

    public static final int presetView = 2131362265;

    public static final int privacy_web_view = 2131362267;

    public static final int progressBar = 2131362268;

    public static final int rel_banner = 2131362274;

    public static final int rel_main = 2131362275;

    public static final int rel_rect_banner = 2131362276;

    public static final int round_progress = 2131362285;

    public static final int rssi_strength = 2131362288;

    public static final int setting_lbl_ad_free = 2131362312;

    public static final int setting_lbl_privacy = 2131362313;

    public static final int setting_lbl_share_app = 2131362314;

    public static final int setting_lbl_user_consent = 2131362315;

    public static final int setting_lbl_version = 2131362316;

    public static final int setting_main_layout = 2131362317;

    public static final int setting_other_layout = 2131362318;

    public static final int setting_rel_ad_free = 2131362319;

    public static final int setting_rel_privacy = 2131362320;

    public static final int setting_rel_share_app = 2131362321;

    public static final int setting_rel_user_consent = 2131362322;

    public static final int setting_rel_version = 2131362323;

    public static final int setting_txt_version = 2131362324;

    public static final int setting_view_1 = 2131362325;

    public static final int setting_view_2 = 2131362326;

    public static final int setting_view_3 = 2131362327;

    public static final int setting_view_4 = 2131362328;

    public static final int spinner = 2131362347;

    public static final int splash_lbl_ad_loading = 2131362348;

    public static final int start_img_bluetooth_on_off = 2131362364;

    public static final int start_lin_equalizer = 2131362365;

    public static final int start_lin_paired_devices = 2131362366;

    public static final int start_lin_themes = 2131362367;

    public static final int start_rel_bluetooth_on_off = 2131362368;

    public static final int start_txt_bluetooth_on_off = 2131362369;

    public static final int switchEnable = 2131362377;

    public static final int textView = 2131362403;

    public static final int textView2 = 2131362404;

    public static final int theme_rel_set_theme = 2131362415;

    public static final int themes_img_thumb = 2131362416;

    public static final int themes_lin_main = 2131362417;

    public static final int themes_rel_category = 2131362418;

    public static final int themes_rel_next = 2131362419;

    public static final int themes_rel_previous = 2131362420;

    public static final int themes_txt_name = 2131362421;

    public static final int title_lay = 2131362425;

    public static final int title_rl = 2131362426;

    public static final int toggle_image = 2131362429;

    public static final int total_device = 2131362432;

    public static final int total_device_layout = 2131362433;

    public static final int tx_strength = 2131362443;

    public static final int user_preset_dialog = 2131362450;

    public static final int virtualSeekBar = 2131362460;

    public static final int virtualSwitch = 2131362461;

    public static final int volSeekBar = 2131362464;

    public static final int volSwitch = 2131362465;

    public static final int volbar = 2131362466;

    public static final int wifi_name = 2131362469;

    private id() {
    }
  }

  public static final class layout {
    public static final int activity_equalizer = 2131558428;

    public static final int activity_exit = 2131558429;

    public static final int activity_info = 2131558430;

    public static final int activity_license = 2131558431;

    public static final int activity_list_device = 2131558432;

    public static final int activity_pair_device_list = 2131558433;

    public static final int activity_privacy_policy = 2131558434;

    public static final int activity_splash = 2131558435;

    public static final int activity_start = 2131558436;

    public static final int activity_themes = 2131558437;

    public static final int dialog_add_new = 2131558458;

    public static final int dialog_delete = 2131558459;

    public static final int dialog_exit = 2131558460;

    public static final int dialog_loading = 2131558461;

    public static final int dialog_permissions = 2131558462;

    public static final int dialog_rate = 2131558463;

    public static final int dialog_rate_us = 2131558464;

    public static final int fav_list_item = 2131558472;

    public static final int layout_banner_ad = 2131558473;

    public static final int layout_info_ad = 2131558474;

    public static final int layout_info_rect_ad = 2131558475;

    public static final int layout_native_ad = 2131558476;

    public static final int layout_native_ad_handle = 2131558477;

    public static final int layout_native_advance = 2131558478;

    public static final int layout_rect_ad_handle = 2131558479;

    public static final int layout_rect_banner = 2131558480;

    public static final int list_of_devices = 2131558481;

    public static final int paired_device_list = 2131558537;

    public static final int spinner_dropdown_list = 2131558543;

    public static final int spinner_dropdown_list_theme2 = 2131558544;

    public static final int spinner_dropdown_list_theme3 = 2131558545;

    public static final int spinner_dropdown_list_theme4 = 2131558546;

    public static final int spinner_dropdown_list_theme5 = 2131558547;

    public static final int spinner_dropdown_list_theme6 = 2131558548;

    public static final int spinner_dropdown_list_theme7 = 2131558549;

    public static final int spinner_dropdown_list_theme8 = 2131558550;

    public static final int spinner_dropdown_list_theme9 = 2131558551;

    public static final int spinner_list = 2131558552;

    public static final int spinner_list_theme2 = 2131558553;

    public static final int spinner_list_theme3 = 2131558554;

    public static final int spinner_list_theme4 = 2131558555;

    public static final int spinner_list_theme5 = 2131558556;

    public static final int spinner_list_theme6 = 2131558557;

    public static final int spinner_list_theme7 = 2131558558;

    public static final int spinner_list_theme8 = 2131558559;

    public static final int spinner_list_theme9 = 2131558560;

    public static final int theme0_equalizer = 2131558581;

    public static final int theme1_equalizer = 2131558582;

    public static final int theme2_equalizer = 2131558583;

    public static final int theme3_equalizer = 2131558584;

    public static final int theme4_equalizer = 2131558585;

    public static final int theme5_equalizer = 2131558586;

    public static final int theme6_equalizer = 2131558587;

    public static final int theme7_equalizer = 2131558588;

    public static final int theme8_equalizer = 2131558589;

    public static final int theme9_equalizer = 2131558590;

    private layout() {
    }
  }

  public static final class mipmap {
    public static final int ic_launcher = 2131623936;

    public static final int ic_splash_icon = 2131623937;

    public static final int ic_splash_icon_foreground = 2131623938;

    public static final int ic_splash_icon_round = 2131623939;

    private mipmap() {
    }
  }

  public static final class raw {
    public static final int notices = 2131755041;

    public static final int rate_us_animation = 2131755042;

    private raw() {
    }
  }

  public static final class string {
    public static final int Error_while_pairing_with_device = 2131820544;

    public static final int ad_free = 2131820572;

    public static final int ad_loading_text = 2131820573;

    public static final int ad_mob_app_id = 2131820574;

    public static final int app_name = 2131820576;

    public static final int bass_boost = 2131820578;

    public static final int device_address = 2131820606;

    public static final int device_already_paired = 2131820607;

    public static final int device_name = 2131820608;

    public static final int disableOther = 2131820609;

    public static final int empty_list_pair_device = 2131820610;

    public static final int enable_equalizer = 2131820611;

    public static final int eq_enabled = 2131820612;

    public static final int ex_major = 2131820614;

    public static final int exit_message = 2131820617;

    public static final int fail_unpair = 2131820622;

    public static final int find_device = 2131820627;

    public static final int lbl_header_settings = 2131820632;

    public static final int lbl_permission_denied = 2131820633;

    public static final int lbl_permission_denied_message = 2131820634;

    public static final int lbl_set_theme = 2131820635;

    public static final int lbl_setting = 2131820636;

    public static final int lbl_theme_1 = 2131820637;

    public static final int lbl_theme_2 = 2131820638;

    public static final int lbl_theme_3 = 2131820639;

    public static final int lbl_theme_4 = 2131820640;

    public static final int lbl_theme_5 = 2131820641;

    public static final int lbl_theme_6 = 2131820642;

    public static final int lbl_theme_7 = 2131820643;

    public static final int lbl_theme_8 = 2131820644;

    public static final int lbl_theme_9 = 2131820645;

    public static final int lbl_theme_default = 2131820646;

    public static final int license = 2131820647;

    public static final int list_of_devices = 2131820648;

    public static final int loudness = 2131820649;

    public static final int major = 2131820665;

    public static final int pair = 2131820739;

    public static final int paired_with_device = 2131820740;

    public static final int presets = 2131820746;

    public static final int privacy = 2131820747;

    public static final int rate_us = 2131820748;

    public static final int share_app = 2131820757;

    public static final int shortcut_not_supported = 2131820758;

    public static final int tx_strength = 2131820760;

    public static final int txt_uuid = 2131820761;

    public static final int un_pair = 2131820762;

    public static final int unknown_device = 2131820763;

    public static final int unpair_toast = 2131820764;

    public static final int update = 2131820765;

    public static final int user_consent = 2131820766;

    public static final int version_name = 2131820767;

    public static final int virtualizer = 2131820768;

    public static final int volume = 2131820769;

    public static final int warning = 2131820770;

    private string() {
    }
  }

  public static final class style {
    public static final int ActionButtonStyle = 2131886080;

    public static final int AppNativeAdAttribution = 2131886089;

    public static final int AppTextAppearance_Button = 2131886090;

    public static final int CustomSwitch = 2131886362;

    public static final int CustomSwitchtog = 2131886363;

    public static final int MyActionBar = 2131886385;

    public static final int MyMaterialTheme = 2131886386;

    public static final int MyToolBarTheme = 2131886387;

    public static final int NativeAdRatingBar = 2131886389;

    public static final int SplashScreenTheme = 2131886471;

    public static final int Theme_AppCompat_Light_NoActionBar_FullScreen = 2131886624;

    public static final int Theme_EqualizerForBluetooth = 2131886632;

    public static final int TransparentBackground = 2131886810;

    public static final int customDialogAnimation = 2131887160;

    private style() {
    }
  }

  public static final class styleable {
    public static final int VerticalSlider_vs_thumb_color = 0;

    public static final int VerticalSlider_vs_thumb_radius = 1;

    public static final int VerticalSlider_vs_track_bg_color = 2;

    public static final int VerticalSlider_vs_track_bg_thickness = 3;

    public static final int VerticalSlider_vs_track_fg_color = 4;

    public static final int VerticalSlider_vs_track_fg_thickness = 5;

    public static final int[] VerticalSlider = new int[]{2130969747, 2130969748, 2130969749, 2130969750, 2130969751, 2130969752};

    private styleable() {
    }
  }

  public static final class xml {
    public static final int backup_rules = 2132017152;

    public static final int data_extraction_rules = 2132017154;

    private xml() {
    }
  }
}
