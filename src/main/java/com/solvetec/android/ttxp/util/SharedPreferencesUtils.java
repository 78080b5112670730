/*
 * Holds the names used with Android SharedPreferences. StaticUtils opens the file named by
 * SETTING_SHAREDPREFERENCES and reads the integer key IS_OPEN_LIST_ANIM_STATE from it. A value of
 * 1 there selects JazzyHelper.GROW, and any other value selects JazzyHelper.STANDARD. Code that
 * writes these values must use the same strings.
 */
package com.solvetec.android.ttxp.util;

public class SharedPreferencesUtils {

    public static String ISFIRST_OPEN_SOFTWARE_SHAREDPREFERENCES = "isFirst_Open_SoftWare_SharedPreferences";

    public static String ISFIRST_OPEN_SOFTWARE_COUNT = "isFirst_Open_SoftWare_Count";

    public static String SETTING_SHAREDPREFERENCES = "setting_sharedpreferences";

    public static String IS_OPEN_GESTURE_LOCK_STATE = "is_open_gesture_lock_state";

    public static String IS_OPEN_GESTURE_LOCK_VALUE = "is_open_gesture_lock_value";

    //是否使用双重密码状态
    public static String IS_OPEN_DOUBLE_SAFE_PASSWORD_STATE = "is_open_double_safe_password_state";

    //是否使用双重密码
    public static String IS_OPEN_DOUBLE_SAFE_PASSWORD_VALUE = "is_open_double_safe_password_value";

    //首页是否显示密码类型采用Fragment的样式
    public static String SHOW_FIRST_HOME_FRAGMENT_VALUE = "show_first_home_fragment_value";

    //首页密码类型列表是否可编辑
    public static String IS_SHOW_LIST_PASSWORD_VALUE = "is_show_list_password_value";

    //首页是否使用列表动画
    public static String IS_OPEN_LIST_ANIM_STATE = "is_open_list_anim_state";

}
