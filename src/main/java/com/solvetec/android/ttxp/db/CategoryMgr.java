/*
 * Reads and writes the category table through TTXPSQLite, and maps a category id to display
 * resources. Each database method opens its own handle and closes it before returning, so calls
 * need no order and share no open connection. getAllCategory is the only read that fills the icon,
 * background and color fields. It takes them from the three id-to-resource methods rather than
 * from the stored columns.
 */
package com.solvetec.android.ttxp.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solvetec.android.ttxp.R;
import com.solvetec.android.ttxp.bean.Category;

import java.util.ArrayList;

public class CategoryMgr{
	TTXPSQLite mySQLite;

	public CategoryMgr(Context context) {
		mySQLite = new TTXPSQLite(context);
	}
	
	/**
	 * Inserts one row and returns its new row id narrowed to int. SQLiteDatabase.insert returns -1
	 * when the insert fails, so callers get -1 in that case.
	 */
	public int save(ContentValues values) {
		SQLiteDatabase db = mySQLite.getWritableDatabase();
		Long result = db.insert(Category.TABLE, null, values);
		db.close();
		return result.intValue();
	}

	/**
	 * Deletes the row with this _ID and returns the number of rows removed, which is 0 when no row
	 * matches.
	 */
	public int delete(int id) {
		SQLiteDatabase db = mySQLite.getWritableDatabase();
		String whereClause = Category.ID + " = ? ";
		String[] whereArgs = { String.valueOf(id) };
		int result = db.delete(Category.TABLE, whereClause,
				whereArgs);
		db.close();
		return result;
	}

	/**
	 * Writes the given columns into the row with this _ID and returns the number of rows changed,
	 * which is 0 when none matches.
	 */
	public int update(ContentValues values, int id) {
		SQLiteDatabase db = mySQLite.getWritableDatabase();
		String whereClause = Category.ID + " = ? ";
		String[] whereArgs = { String.valueOf(id) };
		int result = db.update(Category.TABLE, values,
				whereClause, whereArgs);
		db.close();
		return result;
	}

	/**
	 * Returns the id and name of the matching row. When no row matches, the fresh Category comes
	 * back with categoryId 0 and a null name rather than null. The icon fields stay 0 in every
	 * case.
	 */
	public Category getCategoryByCategoryId(int categoryId) {
		Category pItem = new Category();
		SQLiteDatabase db = mySQLite.getReadableDatabase();
		String selection = Category.ID + " == ? ";
		String[] selectionArgs = { categoryId + "" };
		Cursor cursor = db.query(Category.TABLE, null,
				selection, selectionArgs, null, null, null);
		// _ID is the primary key, so this loop runs at most once.
		while (cursor.moveToNext()) {
			pItem.categoryId = cursor.getInt(cursor
					.getColumnIndex(Category.ID));
			pItem.categoryName = cursor.getString(cursor
					.getColumnIndex(Category.CATEGORY_NAME));
		}
		cursor.close();
		db.close();
		return pItem;
	}
	
	/**
	 * Returns the id and name of every category except the one whose _ID is 9, the id that
	 * getCategoryOfIcon maps to the add drawable.
	 */
	public ArrayList<Category> getAllCategoryByDeleteAdd() {
		SQLiteDatabase db = mySQLite.getReadableDatabase();
		String selection =   Category.ID +" != ? ";
		String[] selectionArgs =  { "9" };
		Cursor cursor = db.query(Category.TABLE, null,
				selection, selectionArgs, null, null, null);
		ArrayList<Category> categoryList = new ArrayList<Category>();
		while (cursor.moveToNext()) {
			Category item = new Category();
			item.categoryId = cursor.getInt(cursor.getColumnIndex(Category.ID));
			item.categoryName = cursor.getString(cursor
					.getColumnIndex(Category.CATEGORY_NAME));
			categoryList.add(item);
		}
		cursor.close();
		db.close();
		return categoryList;
	}

	public ArrayList<Category> getAllCategory() {
		SQLiteDatabase db = mySQLite.getReadableDatabase();
		String selection =  null;
		String[] selectionArgs =  null;
		Cursor cursor = db.query(Category.TABLE, null,
				selection, selectionArgs, null, null, null);
		ArrayList<Category> categoryList = new ArrayList<Category>();
		while (cursor.moveToNext()) {
			Category item = new Category();
			item.categoryId = cursor.getInt(cursor.getColumnIndex(Category.ID));
			item.categoryName = cursor.getString(cursor
					.getColumnIndex(Category.CATEGORY_NAME));
			// Display resources come from the id alone. Ids 1 to 9 get fixed choices, and any
			// other id, such as 12, gets the default background, the default color and the
			// ic_label_java icon.
			item.categoryIconBg = getCategoryOfIconBgImg(item.categoryId);
			item.categoryBgColor = getCategoryOfIconBgColor(item.categoryId);
			item.categoryIcon = getCategoryOfIcon(item.categoryId);
			categoryList.add(item);
		}
		cursor.close();
		db.close();
		return categoryList;
	}

	/**
	 * Maps ids 1 to 8 to their own round background. Id 9 and every other id, including 0 and
	 * negatives, end with the default drawable.
	 */
	public int getCategoryOfIconBgImg(int cId) {
		int idBg = R.drawable.drawable_round_category_default;
		if (cId == 1) {
			idBg = R.drawable.drawable_round_category_01;
		} else if (cId == 2) {
			idBg = R.drawable.drawable_round_category_02;
		} else if (cId == 3) {
			idBg = R.drawable.drawable_round_category_03;
		} else if (cId == 4) {
			idBg = R.drawable.drawable_round_category_04;
		} else if (cId == 5) {
			idBg = R.drawable.drawable_round_category_05;
		} else if (cId == 6) {
			idBg = R.drawable.drawable_round_category_06;
		} else if (cId == 7) {
			idBg = R.drawable.drawable_round_category_07;
		} else if (cId == 8) {
			idBg = R.drawable.drawable_round_category_08;
		} else if (cId == 9) {
			idBg = R.drawable.drawable_round_category_default;
		}
		return idBg;
	}
	
	/**
	 * Follows the same pattern as the background map: ids 1 to 8 pick their own color, and all
	 * others get category_default.
	 */
	public int getCategoryOfIconBgColor(int cId) {
		int idColor = R.color.category_default;
		if (cId == 1) {
			idColor = R.color.category_01;
		} else if (cId == 2) {
			idColor = R.color.category_02;
		} else if (cId == 3) {
			idColor = R.color.category_03;
		} else if (cId == 4) {
			idColor = R.color.category_04;
		} else if (cId == 5) {
			idColor = R.color.category_05;
		} else if (cId == 6) {
			idColor = R.color.category_06;
		} else if (cId == 7) {
			idColor = R.color.category_07;
		} else if (cId == 8) {
			idColor = R.color.category_08;
		} else if (cId == 9) {
			idColor = R.color.category_default;
		}
		return idColor;
	}
	
	/**
	 * Unlike the other two maps, the fallback is ic_label_java, which id 8 also uses, and id 9
	 * gets the add drawable instead of the fallback.
	 */
	public int getCategoryOfIcon(int cId) {
		int idIcon = R.drawable.ic_label_java;
		if (cId == 1) {
			idIcon = R.drawable.ic_label_key;
		} else if (cId == 2) {
			idIcon = R.drawable.ic_label_idea;
		} else if (cId == 3) {
			idIcon = R.drawable.ic_label_iphone;
		} else if (cId == 4) {
			idIcon = R.drawable.ic_label_globe;
		} else if (cId == 5) {
			idIcon = R.drawable.ic_label_book_open;
		} else if (cId == 6) {
			idIcon = R.drawable.ic_label_film_reel;
		} else if (cId == 7) {
			idIcon = R.drawable.ic_label_citrus;
		} else if (cId == 8) {
			idIcon = R.drawable.ic_label_java;
		} else if (cId == 9) {
			idIcon = R.drawable.add;
		}
		return idIcon;
	}

	/**
	 * Counts rows by stepping the cursor through the whole table, fetching every column. The
	 * result equals the number of categories, or 0 for an empty table.
	 */
	public int getTotalSum() {
		SQLiteDatabase db = mySQLite.getReadableDatabase();
		String selection =  null;
		String[] selectionArgs =  null;
		Cursor cursor = db.query(Category.TABLE, null,
				selection, selectionArgs, null, null, null);
		int sum = 0;
		while (cursor.moveToNext()) {
			sum++;
		}
		cursor.close();
		db.close();
		return sum;
	}

}
