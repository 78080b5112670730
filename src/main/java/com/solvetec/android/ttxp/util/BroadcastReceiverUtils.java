/*
 * Holds string names for four state changes: gesture lock, double password, product added and list
 * animation. The fields are static but not final.
 */
package com.solvetec.android.ttxp.util;

public class BroadcastReceiverUtils {

    //修改手势解锁状态
    public static String CHANGE_GESTURE_LOCK_STATE = "change_gesture_lock_state";

    //修改双重密码解锁状态
    public static String CHANGE_DOUBLE_SAFE_PASSWORD_STATE = "change_double_safe_password_state";

    //接收添加产品广播
    public static String ADD_PRODUCT_RECEIVER = "add_product_receiver";

    //修改首页列表动画
    public static String LIST_ANIM_RECEIVER = "list_anim_receiver";

}
