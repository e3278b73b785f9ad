/*
 * Stand-in for xUtils 2's TableUtils: the table of an entity class is named after the class.
 */
package com.lidroid.xutils.db.table;

public class TableUtils {

    private TableUtils() {
    }

    public static String getTableName(Class<?> entityType) {
        return entityType.getSimpleName();
    }
}
