/*
 * Creates and versions the single SQLite file that holds both the product and category tables. It
 * builds each CREATE statement from the column constants in Product and Category, so a renamed
 * constant changes the schema too. SQLiteOpenHelper calls onCreate the first time the file is
 * opened, and calls onUpgrade when the stored version is lower than DATABASE_VERSION.
 */
package com.solvetec.android.ttxp.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solvetec.android.ttxp.bean.Category;
import com.solvetec.android.ttxp.bean.Product;

public class TTXPSQLite extends SQLiteOpenHelper {
	/**
	 * Raising this number makes the next open run onUpgrade, which discards all stored rows.
	 */
	private static final int DATABASE_VERSION = 1;
	public static final String DATABASE_NAME = "able_ttxp.db";

	public TTXPSQLite(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		StringBuffer sql_product = new StringBuffer();
		// _ID is an autoincrement primary key, so SQLite never reuses the id of a deleted product.
		sql_product.append("create table ").append(Product.TABLE)
				.append("(").append(Product.ID)
				.append(" integer primary key autoincrement, ")
				.append(Product.PRODUCT_TITLE).append(" text, ")
				.append(Product.PRODUCT_NAME).append(" text, ")
				.append(Product.PRODUCT_IMAGE).append(" text, ")
				.append(Product.PRODUCT_ICON).append(" integer, ")
				.append(Product.PRODUCT_PWD).append(" text, ")
				.append(Product.PRODUCT_REMARKS).append(" text, ")
				.append(Product.ADD_TIME).append(" integer, ")
				.append(Product.IS_COMMON).append(" integer, ")
				.append(Product.IS_OTHER).append(" integer, ")
				.append(Product.OTHER_ACCOUNT_TITLE).append(" text, ")
				.append(Product.OTHER_ACCOUNT_NUMBER).append(" text, ")
				.append(Product.IS_SAFE).append(" integer, ")
				.append(Product.CATEGORY_ID).append(" integer); ");

		db.execSQL(sql_product.toString());

		StringBuffer sql_category = new StringBuffer();
		// The category table also stores icon, background and color columns. CategoryMgr reads
		// back only _ID and the name and derives the display values from the id.
		sql_category.append("create table ").append(Category.TABLE).append("(")
				.append(Category.ID)
				.append(" integer primary key autoincrement, ")
				.append(Category.CATEGORY_ICON_BG).append(" integer, ")
				.append(Category.CATEGORY_BG_COLOR).append(" integer, ")
				.append(Category.CATEGORY_ICON).append(" integer, ")
				.append(Category.CATEGORY_NAME).append(" text); ");
		db.execSQL(sql_category.toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drops both tables before recreating them, so an upgrade keeps no products or categories.
		// IF EXISTS lets the drop succeed even when a table is absent.
		String sql_product = " DROP TABLE IF EXISTS " + Product.TABLE;
		db.execSQL(sql_product);
		String sql_category = " DROP TABLE IF EXISTS " + Category.TABLE;
		db.execSQL(sql_category);
		onCreate(db);
	}

}
