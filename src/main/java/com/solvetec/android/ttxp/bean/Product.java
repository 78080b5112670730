/*
 * Names the product table and its columns, which TTXPSQLite uses to build the schema and
 * ProductMgr uses to write and read rows, and holds one row in public fields. It implements
 * Serializable so a whole instance can be serialized.
 */
package com.solvetec.android.ttxp.bean;

import android.provider.BaseColumns;

import java.io.Serializable;

public class Product implements Serializable {
	public static final String TABLE = "table_product";
	public static final String ID = BaseColumns._ID;

	public static final String PRODUCT_TITLE = "product_title";
	public static final String PRODUCT_NAME = "product_name";
	public static final String PRODUCT_IMAGE = "product_image";
	public static final String PRODUCT_ICON = "product_icon";
	public static final String PRODUCT_PWD = "product_pwd";
	/**
	 * The remarks constant maps to a column named lock_remarks, not product_remarks. The schema
	 * and every read go through this constant, so the stored name stays lock_remarks.
	 */
	public static final String PRODUCT_REMARKS = "lock_remarks";
	public static final String ADD_TIME = "add_time";
	public static final String IS_COMMON = "is_common";
	public static final String IS_OTHER = "is_other";
	public static final String OTHER_ACCOUNT_TITLE = "other_account_title";
	public static final String OTHER_ACCOUNT_NUMBER = "other_account_number";
	public static final String IS_SAFE = "is_safe";
	public static final String CATEGORY_ID = "category_id";
	
	public int productId;
	public String productTitle;
	public String productName;
	public String productImage;
	public int productIcon;
	public String productPWD;
	public String productRemarks;
	public int addTime;
	/**
	 * Starts at 1, so a Product built in code and never read from the database has category 1.
	 * Every read in ProductMgr overwrites it with the stored value.
	 */
	public int categoryId = 1;
	public int isCommon;
	public int isSafe;
	public int isOther;
	public String otherAccountTitle;
	public String otherAccountNumber;
	
	/**
	 * Not a column. No query in ProductMgr fills it, so it stays null after a read.
	 */
	public Category categoryItem;
}
