/*
 * Reads and writes the product table through TTXPSQLite. save, delete and update each open a
 * writable handle and close it before returning. The four list queries differ only in their WHERE
 * clause (category id, is_common = 1, is_safe = 1, or none) and map each row to a Product the same
 * way. Each list is built by inserting at index 0, so it holds the rows in the reverse of the
 * order the cursor returns them. None of the reads fills categoryItem.
 */
package com.solvetec.android.ttxp.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solvetec.android.ttxp.bean.Product;

import java.util.ArrayList;

public class ProductMgr {

	/**
	 * Each ProductMgr builds its own helper. The file it opens is the same named database that
	 * CategoryMgr opens through its own helper.
	 */
	TTXPSQLite ttxSQLite;

	public ProductMgr(Context context) {
		ttxSQLite = new TTXPSQLite(context);
	}

	/**
	 * Inserts one row from the given values and returns its new row id as an int, or -1 when
	 * SQLiteDatabase.insert fails.
	 */
	public int save(ContentValues values) {
		SQLiteDatabase db = ttxSQLite.getWritableDatabase();
		Long result = db.insert(Product.TABLE, null, values);
		db.close();
		return result.intValue();
	}

	/**
	 * Removes the product whose _ID equals id and returns how many rows were removed, 0 if none
	 * matched.
	 */
	public int delete(int id) {
		SQLiteDatabase db = ttxSQLite.getWritableDatabase();
		String whereClause = Product.ID + " = ? ";
		String[] whereArgs = { String.valueOf(id) };
		int result = db.delete(Product.TABLE, whereClause,
				whereArgs);
		db.close();
		return result;
	}

	/**
	 * Writes only the columns present in values into the product with this _ID and returns the
	 * count of changed rows.
	 */
	public int update(ContentValues values, int id) {
		SQLiteDatabase db = ttxSQLite.getWritableDatabase();
		String whereClause = Product.ID + " = ? ";
		String[] whereArgs = { String.valueOf(id) };
		int result = db.update(Product.TABLE, values,
				whereClause, whereArgs);
		db.close();
		return result;
	}

	/**
	 * Returns every product whose category_id equals the argument. An unknown id gives an empty
	 * list, not null.
	 */
	public ArrayList<Product> getAllProductByCategoryId(int categoryId) {
		SQLiteDatabase db = ttxSQLite.getReadableDatabase();
		// The id is bound as a string. SQLite applies the integer column's affinity when
		// comparing, so the argument "3" matches rows stored with the integer 3.
		String selection = Product.CATEGORY_ID + " = ? ";
		String[] selectionArgs = { String.valueOf(categoryId) };
		Cursor cursor = db.query(Product.TABLE, null,
				selection, selectionArgs, null, null, null);
		ArrayList<Product> products = new ArrayList<Product>();
		while (cursor.moveToNext()) {
			Product pItem = new Product();
			// Columns are looked up by name on every row, so the column order in the CREATE
			// statement does not matter here.
			pItem.productId = cursor.getInt(cursor.getColumnIndex(Product.ID));
			pItem.productTitle = cursor.getString(cursor
					.getColumnIndex(Product.PRODUCT_TITLE));
			pItem.productName = cursor.getString(cursor
					.getColumnIndex(Product.PRODUCT_NAME));
			pItem.productImage = cursor.getString(cursor
					.getColumnIndex(Product.PRODUCT_IMAGE));
			pItem.productIcon = cursor.getInt(cursor
					.getColumnIndex(Product.PRODUCT_ICON));
			pItem.productPWD = cursor.getString(cursor
					.getColumnIndex(Product.PRODUCT_PWD));
			pItem.productRemarks = cursor.getString(cursor
					.getColumnIndex(Product.PRODUCT_REMARKS));
			pItem.addTime = cursor.getInt(cursor
					.getColumnIndex(Product.ADD_TIME));
			pItem.categoryId = cursor.getInt(cursor
					.getColumnIndex(Product.CATEGORY_ID));
			pItem.isCommon = cursor.getInt(cursor
					.getColumnIndex(Product.IS_COMMON));
			// is_common, is_safe and is_other are copied as stored integers. The filtered queries
			// below treat the value 1 as set.
			pItem.isSafe = cursor.getInt(cursor.getColumnIndex(Product.IS_SAFE));
			pItem.isOther = cursor.getInt(cursor.getColumnIndex(Product.IS_OTHER));
			pItem.otherAccountTitle = cursor.getString(cursor
					.getColumnIndex(Product.OTHER_ACCOUNT_TITLE));
			pItem.otherAccountNumber = cursor.getString(cursor
					.getColumnIndex(Product.OTHER_ACCOUNT_NUMBER));
			// Inserting at the front reverses cursor order: rows yielded as A, B, C end up in the
			// list as C, B, A.
			products.add(0, pItem);
		}
		cursor.close();
		db.close();
		return products;
	}
	
	/**
	 * Returns the products whose is_common is 1. Any other value, including 0 or NULL, is left
	 * out, and no match gives an empty list.
	 */
	public ArrayList<Product> getAllProductByCommon() {
		SQLiteDatabase db = ttxSQLite.getReadableDatabase();
		String selection = Product.IS_COMMON + " = ? ";
		String[] selectionArgs = { String.valueOf(1) };
		Cursor cursor = db.query(Product.TABLE, null,
				selection, selectionArgs, null, null, null);
		ArrayList<Product> products = new ArrayList<Product>();
		while (cursor.moveToNext()) {
			Product pItem = new Product();
			pItem.productId = cursor.getInt(cursor.getColumnIndex(Product.ID));
			pItem.productTitle = cursor.getString(cursor
					.getColumnIndex(Product.PRODUCT_TITLE));
			pItem.productName = cursor.getString(cursor
					.getColumnIndex(Product.PRODUCT_NAME));
			pItem.productImage = cursor.getString(cursor
					.getColumnIndex(Product.PRODUCT_IMAGE));
			pItem.productIcon = cursor.getInt(cursor
					.getColumnIndex(Product.PRODUCT_ICON));
			pItem.productPWD = cursor.getString(cursor
					.getColumnIndex(Product.PRODUCT_PWD));
			pItem.productRemarks = cursor.getString(cursor
					.getColumnIndex(Product.PRODUCT_REMARKS));
			pItem.addTime = cursor.getInt(cursor
					.getColumnIndex(Product.ADD_TIME));
			pItem.categoryId = cursor.getInt(cursor
					.getColumnIndex(Product.CATEGORY_ID));
			pItem.isCommon = cursor.getInt(cursor
					.getColumnIndex(Product.IS_COMMON));
			pItem.isSafe = cursor.getInt(cursor.getColumnIndex(Product.IS_SAFE));
			pItem.isOther = cursor.getInt(cursor.getColumnIndex(Product.IS_OTHER));
			pItem.otherAccountTitle = cursor.getString(cursor
					.getColumnIndex(Product.OTHER_ACCOUNT_TITLE));
			pItem.otherAccountNumber = cursor.getString(cursor
					.getColumnIndex(Product.OTHER_ACCOUNT_NUMBER));
			// Uses the same front insertion, so the common products come back in reverse cursor
			// order.
			products.add(0, pItem);
		}
		cursor.close();
		db.close();
		return products;
	}
	
	/**
	 * Works like getAllProductByCommon but filters on is_safe = 1 instead. Rows with is_safe 0 or
	 * NULL are excluded.
	 */
	public ArrayList<Product> getAllProductBySafeRoom() {
		SQLiteDatabase db = ttxSQLite.getReadableDatabase();
		String selection = Product.IS_SAFE + " = ? ";
		String[] selectionArgs = { String.valueOf(1) };
		Cursor cursor = db.query(Product.TABLE, null,
				selection, selectionArgs, null, null, null);
		ArrayList<Product> products = new ArrayList<Product>();
		while (cursor.moveToNext()) {
			Product pItem = new Product();
			pItem.productId = cursor.getInt(cursor
					.getColumnIndex(Product.ID));
			pItem.productTitle = cursor.getString(cursor
					.getColumnIndex(Product.PRODUCT_TITLE));
			pItem.productName = cursor.getString(cursor
					.getColumnIndex(Product.PRODUCT_NAME));
			pItem.productImage = cursor.getString(cursor
					.getColumnIndex(Product.PRODUCT_IMAGE));
			pItem.productIcon = cursor.getInt(cursor
					.getColumnIndex(Product.PRODUCT_ICON));
			pItem.productPWD = cursor.getString(cursor
					.getColumnIndex(Product.PRODUCT_PWD));
			pItem.productRemarks = cursor.getString(cursor
					.getColumnIndex(Product.PRODUCT_REMARKS));
			pItem.addTime = cursor.getInt(cursor
					.getColumnIndex(Product.ADD_TIME));
			pItem.categoryId = cursor.getInt(cursor
					.getColumnIndex(Product.CATEGORY_ID));
			pItem.isCommon = cursor.getInt(cursor
					.getColumnIndex(Product.IS_COMMON));
			pItem.isSafe = cursor.getInt(cursor.getColumnIndex(Product.IS_SAFE));
			pItem.isOther = cursor.getInt(cursor.getColumnIndex(Product.IS_OTHER));
			pItem.otherAccountTitle = cursor.getString(cursor
					.getColumnIndex(Product.OTHER_ACCOUNT_TITLE));
			pItem.otherAccountNumber = cursor.getString(cursor
					.getColumnIndex(Product.OTHER_ACCOUNT_NUMBER));
			// Uses the same front insertion as the other queries, so the list is in reverse cursor
			// order.
			products.add(0, pItem);
		}
		cursor.close();
		db.close();
		return products;
	}
	
	/**
	 * Returns every product with no filter. An empty table gives an empty list.
	 */
	public ArrayList<Product> getAllProduct() {
		SQLiteDatabase db = ttxSQLite.getReadableDatabase();
		String selection = null;
		String[] selectionArgs = null;
		Cursor cursor = db.query(Product.TABLE, null,
				selection, selectionArgs, null, null, null);
		ArrayList<Product> products = new ArrayList<Product>();
		while (cursor.moveToNext()) {
			Product pItem = new Product();
			pItem.productId = cursor.getInt(cursor.getColumnIndex(Product.ID));
			pItem.productTitle = cursor.getString(cursor
					.getColumnIndex(Product.PRODUCT_TITLE));
			pItem.productName = cursor.getString(cursor
					.getColumnIndex(Product.PRODUCT_NAME));
			pItem.productImage = cursor.getString(cursor
					.getColumnIndex(Product.PRODUCT_IMAGE));
			pItem.productIcon = cursor.getInt(cursor
					.getColumnIndex(Product.PRODUCT_ICON));
			pItem.productPWD = cursor.getString(cursor
					.getColumnIndex(Product.PRODUCT_PWD));
			pItem.productRemarks = cursor.getString(cursor
					.getColumnIndex(Product.PRODUCT_REMARKS));
			pItem.addTime = cursor.getInt(cursor
					.getColumnIndex(Product.ADD_TIME));
			pItem.categoryId = cursor.getInt(cursor
					.getColumnIndex(Product.CATEGORY_ID));
			pItem.isCommon = cursor.getInt(cursor.getColumnIndex(Product.IS_COMMON));
			pItem.isSafe = cursor.getInt(cursor.getColumnIndex(Product.IS_SAFE));
			pItem.isOther = cursor.getInt(cursor.getColumnIndex(Product.IS_OTHER));
			pItem.otherAccountTitle = cursor.getString(cursor
					.getColumnIndex(Product.OTHER_ACCOUNT_TITLE));
			pItem.otherAccountNumber = cursor.getString(cursor
					.getColumnIndex(Product.OTHER_ACCOUNT_NUMBER));
			// Inserting at index 0 here too means the whole table comes back reversed relative to
			// the cursor.
			products.add(0, pItem);
		}
		cursor.close();
		db.close();
		return products;
	}

}
