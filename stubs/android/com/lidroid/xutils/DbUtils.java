/*
 * Stand-in for xUtils 2's DbUtils (an ORM over android.database.sqlite). Written from its callers
 * (db/, ccdownload/, utils/UtilDownload): one table per entity class, named by TableUtils, with a
 * column for each instance field and the entity's int "id" field as auto-increment primary key,
 * which saveBindingId writes back into the entity. Values go in as parameters; findAll / findFirst
 * map rows back to entities. A table not created yet reads as empty and is created by the first
 * save.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.table.TableUtils;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class DbUtils {

    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    private static final String ID = "id";

    private final SQLiteDatabase database;

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Opens (or creates) the database; the listener is called when an existing database has
     * another version.
     */
    public static DbUtils create(Context context, String dbName, int dbVersion, DbUpgradeListener listener) {
        DbUtils db = new DbUtils(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
        int oldVersion = db.database.getVersion();
        if (oldVersion != dbVersion) {
            if (oldVersion != 0) {
                // Here the listener is called even when it is null, unlike xUtils, which drops
                // every table when no upgrade listener is given.
                listener.onUpgrade(db, oldVersion, dbVersion);
            }
            db.database.setVersion(dbVersion);
        }
        return db;
    }

    public void createTableIfNotExist(Class<?> entityType) throws DbException {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(quote(TableUtils.getTableName(entityType)))
                .append(" (").append(quote(ID)).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(entityType)) {
            if (!ID.equals(field.getName())) {
                sql.append(", ").append(quote(field.getName())).append(' ').append(sqlType(field.getType()));
            }
        }
        execSql(sql.append(')').toString());
    }

    /**
     * Inserts the entity as a new row and writes the generated id into it.
     */
    public boolean saveBindingId(Object entity) throws DbException {
        createTableIfNotExist(entity.getClass());
        long id = insert("INSERT INTO ", entity, false);
        try {
            idField(entity.getClass()).setInt(entity, (int) id);
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
        return id != -1;
    }

    /**
     * Inserts an entity that has no id yet, otherwise replaces the row with its id.
     */
    public void saveOrUpdate(Object entity) throws DbException {
        int id;
        try {
            id = idField(entity.getClass()).getInt(entity);
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
        if (id == 0) {
            saveBindingId(entity);
        } else {
            createTableIfNotExist(entity.getClass());
            insert("INSERT OR REPLACE INTO ", entity, true);
        }
    }

    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return findAll(Selector.from(entityType));
    }

    public <T> List<T> findAll(Selector selector) throws DbException {
        return query(selector, null);
    }

    /**
     * The first row that the selector finds, or null.
     */
    public <T> T findFirst(Selector selector) throws DbException {
        List<T> list = query(selector, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public void deleteById(Class<?> entityType, Object idValue) throws DbException {
        execSql("DELETE FROM " + quote(TableUtils.getTableName(entityType)) + " WHERE " + quote(ID) + " = ?", idValue);
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        execSql("DELETE FROM " + quote(TableUtils.getTableName(entityType)));
    }

    public void dropTable(Class<?> entityType) throws DbException {
        execSql("DROP TABLE IF EXISTS " + quote(TableUtils.getTableName(entityType)));
    }

    public Cursor execQuery(String sql) throws DbException {
        try {
            return database.rawQuery(sql, null);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    private void execSql(String sql, Object... args) throws DbException {
        try {
            database.execSQL(sql, args);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    private long insert(String verb, Object entity, boolean withId) throws DbException {
        StringBuilder names = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        List<Object> values = new ArrayList<>();
        try {
            for (Field field : columns(entity.getClass())) {
                if (withId || !ID.equals(field.getName())) {
                    names.append(names.length() == 0 ? "" : ", ").append(quote(field.getName()));
                    marks.append(marks.length() == 0 ? "?" : ", ?");
                    values.add(field.get(entity));
                }
            }
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
        String sql = verb + quote(TableUtils.getTableName(entity.getClass()))
                + " (" + names + ") VALUES (" + marks + ")";
        try {
            SQLiteStatement statement = database.compileStatement(sql);
            try {
                for (int i = 0; i < values.size(); i++) {
                    DatabaseUtils.bindObjectToProgram(statement, i + 1, values.get(i));
                }
                return statement.executeInsert();
            } finally {
                statement.close();
            }
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> query(Selector selector, String limit) throws DbException {
        Class<?> entityType = selector.getEntityType();
        String table = TableUtils.getTableName(entityType);
        ArrayList<T> list = new ArrayList<>();
        try {
            if (DatabaseUtils.longForQuery(database, "SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                    new String[]{table}) > 0) {
                Cursor cursor = database.query(quote(table), null, selector.getWhere(), selector.getWhereArgs(),
                        null, null, selector.getOrderBy(), limit);
                try {
                    while (cursor.moveToNext()) {
                        list.add((T) toEntity(entityType, cursor));
                    }
                } finally {
                    cursor.close();
                }
            }
        } catch (SQLException | ReflectiveOperationException e) {
            throw new DbException(e);
        }
        return list;
    }

    private static Object toEntity(Class<?> entityType, Cursor cursor) throws ReflectiveOperationException {
        Constructor<?> constructor = entityType.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object entity = constructor.newInstance();
        for (Field field : columns(entityType)) {
            int index = cursor.getColumnIndexOrThrow(field.getName());
            Class<?> type = field.getType();
            if (type == int.class || type == Integer.class) {
                field.set(entity, cursor.getInt(index));
            } else if (type == long.class || type == Long.class) {
                field.set(entity, cursor.getLong(index));
            } else if (type == double.class || type == Double.class) {
                field.set(entity, cursor.getDouble(index));
            } else if (type == float.class || type == Float.class) {
                field.set(entity, cursor.getFloat(index));
            } else if (type == boolean.class || type == Boolean.class) {
                field.set(entity, cursor.getInt(index) != 0);
            } else {
                field.set(entity, cursor.getString(index));
            }
        }
        return entity;
    }

    /**
     * The entity's instance fields: one column each.
     */
    private static List<Field> columns(Class<?> entityType) {
        List<Field> fields = new ArrayList<>();
        for (Field field : entityType.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /**
     * Only a declared field named id is the key here; xUtils also takes a field annotated with its
     * Id annotation or one named _id.
     */
    private static Field idField(Class<?> entityType) throws DbException {
        try {
            Field field = entityType.getDeclaredField(ID);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new DbException(e);
        }
    }

    /**
     * Only int, long, boolean, double, float and their boxed forms get a numeric column here; any
     * other type becomes TEXT and is read back by toEntity as a String. xUtils instead handles
     * more types, such as Date, short or byte[], through its column converters.
     */
    private static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        return "TEXT";
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }
}
