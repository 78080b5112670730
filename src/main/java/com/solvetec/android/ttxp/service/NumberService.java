/*
 * Returns a fresh twelve-entry list on each call: the formal Chinese numerals one to nine, then
 * the label for clear, the numeral zero, and the label for delete, in that order.
 */
package com.solvetec.android.ttxp.service;

import java.util.ArrayList;

public class NumberService {

    public static ArrayList<String> getNumberList() {
        ArrayList<String> numberList = new ArrayList<String>();

        numberList.add("壹");
        numberList.add("贰");
        numberList.add("叁");
        numberList.add("肆");
        numberList.add("伍");
        numberList.add("陆");
        numberList.add("柒");
        numberList.add("捌");
        numberList.add("玖");
        numberList.add("清空");
        numberList.add("零");
        numberList.add("删除");

        return numberList;
    }

}
