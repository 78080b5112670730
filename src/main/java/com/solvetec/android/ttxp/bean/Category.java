/*
 * Describes the category table: the constants name the table and its columns for the SQL in
 * TTXPSQLite and CategoryMgr, and the public fields hold one row read back.
 */
package com.solvetec.android.ttxp.bean;

import android.provider.BaseColumns;

public class Category {
	public static final String TABLE = "table_category";
	public static final String ID = BaseColumns._ID;

	public static final String CATEGORY_NAME = "category_name";
	public static final String CATEGORY_ICON = "category_icon";
	public static final String CATEGORY_ICON_BG = "category_icon_bg";
	public static final String CATEGORY_BG_COLOR = "category_bg_color";
	
	public int categoryId;
	public String categoryName;
	public int categoryIcon;
	public int categoryIconBg;
	public int categoryBgColor;
	
}
