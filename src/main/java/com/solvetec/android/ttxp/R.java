package com.solvetec.android.ttxp;

public final class R {
    public static final class anim {
        public static final int bottom_to_bottom_activity=0x7f040000;
        public static final int bottom_to_top_activity=0x7f040001;
        public static final int fade_in=0x7f040002;
        public static final int fade_out=0x7f040003;
        public static final int left_to_left_activity_scale=0x7f040004;
        public static final int left_to_right_activity=0x7f040005;
        public static final int no_change=0x7f040006;
        public static final int right_to_left_activity=0x7f040007;
        public static final int right_to_right_activity=0x7f040008;
    }
    public static final class array {
        /**
         * 首页列表
         */
        public static final int default_home_fragment=0x7f060000;
    }
    public static final class attr {
        public static final int aspect=0x7f01000e;
        public static final int behindOffset=0x7f010003;
        public static final int behindScrollScale=0x7f010005;
        public static final int behindWidth=0x7f010004;
        public static final int effect=0x7f010010;
        public static final int fadeDegree=0x7f01000b;
        public static final int fadeEnabled=0x7f01000a;
        public static final int max_velocity=0x7f010014;
        public static final int mode=0x7f010000;
        public static final int only_animate_fling=0x7f010012;
        public static final int only_animate_new_items=0x7f010011;
        public static final int selectorDrawable=0x7f01000d;
        public static final int selectorEnabled=0x7f01000c;
        public static final int shadowDrawable=0x7f010008;
        public static final int shadowWidth=0x7f010009;
        public static final int simulate_grid_with_list=0x7f010013;
        public static final int src=0x7f01000f;
        public static final int touchModeAbove=0x7f010006;
        public static final int touchModeBehind=0x7f010007;
        public static final int viewAbove=0x7f010001;
        public static final int viewBehind=0x7f010002;
    }
    public static final class color {
        public static final int black=0x7f070005;
        public static final int category_01=0x7f07000a;
        public static final int category_02=0x7f07000b;
        public static final int category_03=0x7f07000c;
        public static final int category_04=0x7f07000d;
        public static final int category_05=0x7f07000e;
        public static final int category_06=0x7f07000f;
        public static final int category_07=0x7f070010;
        public static final int category_08=0x7f070011;
        public static final int category_default=0x7f070012;
        public static final int gary_e5=0x7f070008;
        public static final int gray_24=0x7f070006;
        public static final int gray_d8=0x7f070007;
        public static final int theme_color=0x7f070000;
        public static final int theme_color_press=0x7f070001;
        public static final int title_text_color=0x7f070013;
        public static final int trans_55=0x7f070009;
        public static final int white=0x7f070002;
        public static final int white_f7=0x7f070003;
        public static final int white_f4=0x7f070004;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f080005;
        public static final int exit_duration_medium=0x7f080001;
        /**
         * 退出等待时间
         */
        public static final int exit_duration_short=0x7f080000;
        public static final int list_padding=0x7f080003;
        public static final int shadow_width=0x7f080004;
        public static final int slidingmenu_offset=0x7f080002;
    }
    public static final class drawable {
        public static final int action_unlock=0x7f020000;
        public static final int add=0x7f020001;
        public static final int btn_back=0x7f020002;
        public static final int btn_style_color_white_f4=0x7f020003;
        public static final int btn_style_color_white_f4_left=0x7f020004;
        public static final int btn_style_color_white_f4_right=0x7f020005;
        public static final int draw_btn_item_product_left_f4=0x7f020006;
        public static final int draw_btn_item_product_left_white=0x7f020007;
        public static final int draw_btn_item_product_right_f4=0x7f020008;
        public static final int draw_btn_item_product_right_white=0x7f020009;
        public static final int drawable_btn_add_data_now_gray=0x7f02000a;
        public static final int drawable_btn_add_data_now_white=0x7f02000b;
        public static final int drawable_item_product=0x7f02000c;
        public static final int drawable_quadrate_gray=0x7f02000d;
        public static final int drawable_round_category_01=0x7f02000e;
        public static final int drawable_round_category_02=0x7f02000f;
        public static final int drawable_round_category_03=0x7f020010;
        public static final int drawable_round_category_04=0x7f020011;
        public static final int drawable_round_category_05=0x7f020012;
        public static final int drawable_round_category_06=0x7f020013;
        public static final int drawable_round_category_07=0x7f020014;
        public static final int drawable_round_category_08=0x7f020015;
        public static final int drawable_round_category_default=0x7f020016;
        public static final int drawable_round_gray=0x7f020017;
        public static final int drawable_round_theme_color=0x7f020018;
        public static final int drawable_round_white_01=0x7f020019;
        public static final int drawable_round_white_02=0x7f02001a;
        public static final int drawable_round_white_03=0x7f02001b;
        public static final int drawable_table_on_gray=0x7f02001c;
        public static final int drawable_table_on_theme_color=0x7f02001d;
        public static final int edit_delete=0x7f02001e;
        public static final int go_right=0x7f02001f;
        public static final int go_right_pressed=0x7f020020;
        public static final int ic_label_book_open=0x7f020021;
        public static final int ic_label_citrus=0x7f020022;
        public static final int ic_label_film_reel=0x7f020023;
        public static final int ic_label_globe=0x7f020024;
        public static final int ic_label_idea=0x7f020025;
        public static final int ic_label_iphone=0x7f020026;
        public static final int ic_label_java=0x7f020027;
        public static final int ic_label_key=0x7f020028;
        public static final int icon_style_go_right_grey=0x7f020029;
        public static final int icon_style_go_right_white=0x7f02002a;
        public static final int item_left_menu_setting=0x7f02002b;
        public static final int left_menu_category=0x7f02002c;
        public static final int left_menu_common=0x7f02002d;
        public static final int left_menu_common_press=0x7f02002e;
        public static final int left_menu_home=0x7f02002f;
        public static final int left_menu_safe_room=0x7f020030;
        public static final int left_menu_safe_room_press=0x7f020031;
        public static final int left_menu_setting=0x7f020032;
        public static final int login_with_qq=0x7f020033;
        public static final int logo_ttp=0x7f020034;
        public static final int main_head_btn_add=0x7f020035;
        public static final int main_head_btn_left=0x7f020036;
        public static final int selection_all=0x7f020037;
        public static final int selection_all_no=0x7f020038;
        public static final int shadow=0x7f020039;
    }
    public static final class id {
        public static final int about_text_01=0x7f050081;
        public static final int about_version=0x7f050080;
        public static final int add_product_account=0x7f05005b;
        public static final int add_product_account_title=0x7f05005a;
        public static final int add_product_button_is_common=0x7f050060;
        public static final int add_product_button_is_common_layout=0x7f05005f;
        public static final int add_product_button_is_other=0x7f050065;
        public static final int add_product_button_is_safe=0x7f050062;
        public static final int add_product_button_is_safe_layout=0x7f050061;
        public static final int add_product_button_sure=0x7f050063;
        public static final int add_product_category=0x7f050059;
        public static final int add_product_category_title=0x7f050058;
        public static final int add_product_head_btn_left=0x7f050053;
        public static final int add_product_head_button_sure=0x7f050055;
        public static final int add_product_head_layout=0x7f050052;
        public static final int add_product_head_title=0x7f050054;
        public static final int add_product_other_account=0x7f05006b;
        public static final int add_product_other_account_layout=0x7f050069;
        public static final int add_product_other_account_title=0x7f05006a;
        public static final int add_product_other_title=0x7f050068;
        public static final int add_product_other_title_layout=0x7f050066;
        public static final int add_product_other_title_title=0x7f050067;
        public static final int add_product_password=0x7f05005d;
        public static final int add_product_password_title=0x7f05005c;
        public static final int add_product_remarks=0x7f05005e;
        public static final int add_product_title=0x7f050057;
        public static final int add_product_title_title=0x7f050056;
        public static final int cards=0x7f05000a;
        public static final int category_gridview=0x7f05006d;
        public static final int curl=0x7f05000b;
        public static final int default_first_home_fragment_layout=0x7f050025;
        public static final int default_first_home_fragment_title=0x7f050026;
        public static final int default_first_home_fragment_value=0x7f050027;
        public static final int dialog_btn_left=0x7f050088;
        public static final int dialog_btn_right=0x7f050089;
        public static final int dialog_btns_layout=0x7f050087;
        public static final int dialog_message=0x7f050086;
        public static final int dialog_message_layout=0x7f050085;
        public static final int dialog_root=0x7f050082;
        public static final int dialog_title=0x7f050083;
        public static final int dialog_title_view=0x7f050084;
        public static final int double_safe_password_4_layout=0x7f05004a;
        public static final int double_safe_password_btn_state=0x7f050047;
        public static final int double_safe_password_gridview=0x7f050050;
        public static final int double_safe_password_head_title=0x7f050049;
        public static final int double_safe_password_middle_view=0x7f05004b;
        public static final int double_safe_password_state_table_off=0x7f050046;
        public static final int double_safe_password_state_table_on=0x7f050045;
        public static final int double_safe_password_text_01=0x7f05004c;
        public static final int double_safe_password_text_02=0x7f05004d;
        public static final int double_safe_password_text_03=0x7f05004e;
        public static final int double_safe_password_text_04=0x7f05004f;
        public static final int double_safe_password_title=0x7f050044;
        public static final int fade=0x7f050014;
        public static final int fan=0x7f050011;
        public static final int flip=0x7f05000d;
        public static final int fly=0x7f05000e;
        public static final int fullscreen=0x7f050003;
        public static final int gesture_lock_layout=0x7f050028;
        public static final int gesture_lock_state_layout=0x7f05002b;
        public static final int gesture_lock_title=0x7f050029;
        public static final int gesture_lock_value=0x7f05002a;
        public static final int grow=0x7f050009;
        public static final int helix=0x7f050010;
        public static final int home_root_layout=0x7f05006c;
        public static final int item_category_image=0x7f05006e;
        public static final int item_category_name=0x7f05006f;
        public static final int item_dialog_list_textview=0x7f05008a;
        public static final int item_lock_gridview_bg=0x7f05003b;
        public static final int item_number_name=0x7f050051;
        public static final int item_product_add_time=0x7f050077;
        public static final int item_product_copy=0x7f05007b;
        public static final int item_product_delete=0x7f05007c;
        public static final int item_product_img_layout=0x7f050075;
        public static final int item_product_is_common=0x7f05007e;
        public static final int item_product_is_safe=0x7f05007f;
        public static final int item_product_name=0x7f050078;
        public static final int item_product_pwd=0x7f050079;
        public static final int item_product_time=0x7f05007a;
        public static final int item_product_title=0x7f050076;
        public static final int item_product_update=0x7f05007d;
        public static final int left=0x7f050000;
        public static final int left_menu_button_category=0x7f050022;
        public static final int left_menu_button_common=0x7f050021;
        public static final int left_menu_button_home=0x7f050020;
        public static final int left_menu_button_safe_room=0x7f050023;
        public static final int left_menu_button_setting=0x7f050024;
        public static final int left_menu_fragment=0x7f05001d;
        public static final int left_menu_image=0x7f05001e;
        public static final int left_menu_title=0x7f05001f;
        public static final int lock_gestureLockView=0x7f050042;
        public static final int lock_gestureLockView_button_forget_password=0x7f050043;
        public static final int lock_gestureLockView_gridview=0x7f050040;
        public static final int lock_gestureLockView_state=0x7f050041;
        public static final int lock_gestureLockView_title=0x7f05003f;
        public static final int lock_height=0x7f050007;
        public static final int lock_manage_change_gesture_lock=0x7f050034;
        public static final int lock_manage_gesture_lock_state=0x7f050033;
        public static final int lock_manage_gesture_lock_state_table_off=0x7f050038;
        public static final int lock_manage_gesture_lock_state_table_on=0x7f050037;
        public static final int lock_setting_gestureLockView=0x7f05003a;
        public static final int lock_setting_gestureLockView_gridview=0x7f050036;
        public static final int lock_setting_gestureLockView_state=0x7f050039;
        public static final int lock_setting_gestureLockView_title=0x7f050035;
        public static final int lock_width=0x7f050006;
        public static final int main_fragment_content_layout=0x7f05001c;
        public static final int main_head_btn_left=0x7f050019;
        public static final int main_head_btn_right=0x7f05001b;
        public static final int main_head_title=0x7f05001a;
        public static final int margin=0x7f050002;
        public static final int product_list_head_btn_left=0x7f050072;
        public static final int product_list_head_btn_right=0x7f050074;
        public static final int product_list_head_layout=0x7f050071;
        public static final int product_list_head_title=0x7f050073;
        public static final int public_button_add_data_now=0x7f050090;
        public static final int public_head_toast_layout=0x7f050064;
        public static final int public_layout_head_btn_left=0x7f05008c;
        public static final int public_layout_head_layout=0x7f05008b;
        public static final int public_layout_head_title=0x7f05008d;
        public static final int public_no_data=0x7f05008f;
        public static final int public_no_data_layout=0x7f05008e;
        public static final int reverse_fly=0x7f05000f;
        public static final int revise_double_safe_password=0x7f050048;
        public static final int right=0x7f050001;
        public static final int safe_room_double_safe_password_4_layout=0x7f050070;
        public static final int selected_view=0x7f050004;
        public static final int setting_button_about=0x7f050030;
        public static final int setting_button_exit=0x7f050032;
        public static final int setting_button_terms_of_use=0x7f050031;
        public static final int setting_item_list_anim_state=0x7f05003e;
        public static final int setting_item_list_anim_state_table_off=0x7f05003d;
        public static final int setting_item_list_anim_state_table_on=0x7f05003c;
        public static final int setting_item_list_is_show_password_state=0x7f05002f;
        public static final int setting_item_list_is_show_password_state_table_off=0x7f05002e;
        public static final int setting_item_list_is_show_password_state_table_on=0x7f05002d;
        public static final int setting_item_list_is_show_password_title=0x7f05002c;
        public static final int slide_in=0x7f050016;
        public static final int slidingmenumain=0x7f050091;
        public static final int square=0x7f050005;
        public static final int standard=0x7f050008;
        public static final int tilt=0x7f050012;
        public static final int twirl=0x7f050015;
        public static final int wave=0x7f05000c;
        public static final int welcome_fly_txt=0x7f050018;
        public static final int welcome_img=0x7f050017;
        public static final int zipper=0x7f050013;
    }
    public static final class layout {
        public static final int dialog=0x7f030000;
        public static final int item_category_list=0x7f030001;
        public static final int item_dialog_textview=0x7f030002;
        public static final int item_lock_gridview=0x7f030003;
        public static final int item_number_list=0x7f030004;
        public static final int item_product_list=0x7f030005;
        public static final int layout_activity_about=0x7f030006;
        public static final int layout_activity_add=0x7f030007;
        public static final int layout_activity_double_safe_password=0x7f030008;
        public static final int layout_activity_lock=0x7f030009;
        public static final int layout_activity_lock_manage=0x7f03000a;
        public static final int layout_activity_lock_setting=0x7f03000b;
        public static final int layout_activity_main=0x7f03000c;
        public static final int layout_activity_product_list=0x7f03000d;
        public static final int layout_activity_setting=0x7f03000e;
        public static final int layout_activity_terms_of_use=0x7f03000f;
        public static final int layout_activity_welcome=0x7f030010;
        public static final int layout_fragment_category=0x7f030011;
        public static final int layout_fragment_common=0x7f030012;
        public static final int layout_fragment_home=0x7f030013;
        public static final int layout_fragment_safe_room=0x7f030014;
        public static final int layout_main_left_frame=0x7f030015;
        public static final int layout_main_left_menu=0x7f030016;
        public static final int list=0x7f030017;
        public static final int public_head_layout=0x7f030018;
        public static final int public_no_data=0x7f030019;
        public static final int slidingmenumain=0x7f03001a;
    }
    public static final class string {
        public static final int about_text_01=0x7f09000a;
        public static final int add_now=0x7f090009;
        public static final int app_name=0x7f090000;
        public static final int app_name_one=0x7f090001;
        public static final int category=0x7f090005;
        public static final int common=0x7f090004;
        public static final int danji=0x7f090002;
        public static final int home=0x7f090003;
        public static final int no_data=0x7f090008;
        public static final int safe_room=0x7f090006;
        public static final int setting=0x7f090007;
    }
    public static final class style {
        /**
         * Base application theme.
         */
        public static final int AppBaseTheme=0x7f0a0000;
        /**
         * Application theme.
         */
        public static final int AppTheme=0x7f0a0001;
        /**
         * 设置列表的文字风格
         */
        public static final int setting_item_textview=0x7f0a0002;
        public static final int Dialog=0x7f0a0004;
        public static final int list=0x7f0a0003;
    }
    public static final class styleable {
        /**
         * Attributes for JazzyListView
         */
        public static final int[] JazzyListView = { 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014 };
        public static final int JazzyListView_effect = 0;
        public static final int JazzyListView_max_velocity = 4;
        public static final int JazzyListView_only_animate_fling = 2;
        public static final int JazzyListView_only_animate_new_items = 1;
        public static final int JazzyListView_simulate_grid_with_list = 3;
        /**
         * Attributes for LockPatternView
         */
        public static final int[] LockPatternView = { 0x7f01000e };
        public static final int LockPatternView_aspect = 0;
        /**
         * Attributes for ScrollImageView
         */
        public static final int[] ScrollImageView = { 0x7f01000f };
        public static final int ScrollImageView_src = 0;
        /**
         * 
                    SlidingMenu Attributes
                    
         */
        public static final int[] SlidingMenu = { 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d };
        /**
         * <p>This symbol is the offset where the {@link com.solvetec.android.ttxp.R.attr#mode}
          attribute's value can be found in the {@link #SlidingMenu} array.
         */
        public static final int SlidingMenu_mode = 0;
        /**
         * <p>This symbol is the offset where the {@link com.solvetec.android.ttxp.R.attr#viewAbove}
          attribute's value can be found in the {@link #SlidingMenu} array.
         */
        public static final int SlidingMenu_viewAbove = 1;
        /**
         * <p>This symbol is the offset where the {@link com.solvetec.android.ttxp.R.attr#viewBehind}
          attribute's value can be found in the {@link #SlidingMenu} array.
         */
        public static final int SlidingMenu_viewBehind = 2;
        /**
         * <p>This symbol is the offset where the {@link com.solvetec.android.ttxp.R.attr#behindOffset}
          attribute's value can be found in the {@link #SlidingMenu} array.
         */
        public static final int SlidingMenu_behindOffset = 3;
        /**
         * <p>This symbol is the offset where the {@link com.solvetec.android.ttxp.R.attr#behindWidth}
          attribute's value can be found in the {@link #SlidingMenu} array.
         */
        public static final int SlidingMenu_behindWidth = 4;
        /**
         * <p>This symbol is the offset where the {@link com.solvetec.android.ttxp.R.attr#behindScrollScale}
          attribute's value can be found in the {@link #SlidingMenu} array.
         */
        public static final int SlidingMenu_behindScrollScale = 5;
        /**
         * <p>This symbol is the offset where the {@link com.solvetec.android.ttxp.R.attr#touchModeAbove}
          attribute's value can be found in the {@link #SlidingMenu} array.
         */
        public static final int SlidingMenu_touchModeAbove = 6;
        /**
         * <p>This symbol is the offset where the {@link com.solvetec.android.ttxp.R.attr#touchModeBehind}
          attribute's value can be found in the {@link #SlidingMenu} array.
         */
        public static final int SlidingMenu_touchModeBehind = 7;
        /**
         * <p>This symbol is the offset where the {@link com.solvetec.android.ttxp.R.attr#shadowDrawable}
          attribute's value can be found in the {@link #SlidingMenu} array.
         */
        public static final int SlidingMenu_shadowDrawable = 8;
        /**
         * <p>This symbol is the offset where the {@link com.solvetec.android.ttxp.R.attr#shadowWidth}
          attribute's value can be found in the {@link #SlidingMenu} array.
         */
        public static final int SlidingMenu_shadowWidth = 9;
        /**
         * <p>This symbol is the offset where the {@link com.solvetec.android.ttxp.R.attr#fadeEnabled}
          attribute's value can be found in the {@link #SlidingMenu} array.
         */
        public static final int SlidingMenu_fadeEnabled = 10;
        /**
         * <p>This symbol is the offset where the {@link com.solvetec.android.ttxp.R.attr#fadeDegree}
          attribute's value can be found in the {@link #SlidingMenu} array.
         */
        public static final int SlidingMenu_fadeDegree = 11;
        /**
         * <p>This symbol is the offset where the {@link com.solvetec.android.ttxp.R.attr#selectorEnabled}
          attribute's value can be found in the {@link #SlidingMenu} array.
         */
        public static final int SlidingMenu_selectorEnabled = 12;
        /**
         * <p>This symbol is the offset where the {@link com.solvetec.android.ttxp.R.attr#selectorDrawable}
          attribute's value can be found in the {@link #SlidingMenu} array.
         */
        public static final int SlidingMenu_selectorDrawable = 13;
    };
}
