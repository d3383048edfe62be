/*
 * Loads the POI category tree from the poi_categories table when the manager is constructed. Each
 * row first becomes a category without a parent. After all rows are read, the highest id becomes
 * the root and every other category is linked to the category named by its parent column. Query
 * errors and UnknownPoiCategoryException are logged instead of thrown, so a manager can be left
 * with categories only partly linked.
 */
package org.mapsforge.poi.android.storage;

import android.database.Cursor;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.mapsforge.poi.storage.AbstractPoiCategoryManager;
import org.mapsforge.poi.storage.DoubleLinkedPoiCategory;
import org.mapsforge.poi.storage.PoiCategory;
import org.mapsforge.poi.storage.UnknownPoiCategoryException;
import org.sqlite.database.sqlite.SQLiteDatabase;

/**
 * A PoiCategoryManager implementation based on a SQLiteDatabase.
 */
class AndroidPoiCategoryManager extends AbstractPoiCategoryManager {
	private static final Logger LOGGER = Logger.getLogger(AndroidPoiCategoryManager.class.getName());

	/**
	 * Constructor for AndroidPoiCategoryManager.
	 * 
	 * @param database
	 *            database to load the poi categories from.
	 */
	AndroidPoiCategoryManager(SQLiteDatabase database) {
		super();
		// categoryMap must exist before loadCategories fills it; the TreeMap keeps ids in
		// ascending order.
		this.categoryMap = new TreeMap<Integer, PoiCategory>();
		try {
			loadCategories(database);
		} catch (UnknownPoiCategoryException e) {
			LOGGER.log(Level.SEVERE, e.getMessage(), e);
		}
	}

	private void loadCategories(SQLiteDatabase database) throws UnknownPoiCategoryException {
		Map<PoiCategory, Integer> parentIDs = new HashMap<PoiCategory, Integer>();
		// The highest id seen is taken as the root, so the root row must carry the largest id; ids
		// 1 to 40 make category 40 the root.
		int rootID = 0;

		Cursor c = null;
		try {
			c = database.rawQuery("SELECT * FROM poi_categories ORDER BY id ASC;", null);
			while (c.moveToNext()) {
				// Columns are read by position: 0 is the id, 1 the name, 2 the parent id.
				int catID = c.getInt(0);
				String catName = c.getString(1);
				int parentID = c.getInt(2);

				// make new category without parent at the beginning
				DoubleLinkedPoiCategory category = new DoubleLinkedPoiCategory(catName, null, catID);
				categoryMap.put(catID, category);
				parentIDs.put(category, parentID);
				if (catID > rootID) {
					rootID = catID;
				}
			}
		} catch (Exception ex) {
			LOGGER.log(Level.SEVERE, ex.getMessage(), ex);
		} finally {
			try {
				if (c != null) {
					c.close();
				}
			} catch (Exception ex) {
				LOGGER.log(Level.SEVERE, ex.getMessage(), ex);
			}
		}
		rootCategory = getPoiCategoryByID(rootID);
		// Removing the root keeps its parent null. If no row was read, rootID stays 0 and id 0 is
		// the one looked up.
		parentIDs.remove(rootCategory);

		// process parent relations
		for (PoiCategory cat : parentIDs.keySet()) {
			// Parents are linked only after every row is in categoryMap, so a child may come
			// before its parent in id order.
			cat.setParent(getPoiCategoryByID(parentIDs.get(cat)));
		}
	}
}
