// Stand-in for LitePal's org.litepal.crud.DataSupport: model base class and CRUD calls over
// Android's SQLite (android.database.sqlite), values always bound as SQL parameters.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;

import org.litepal.tablemanager.Connector;

import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * Base class of the stored models. Conditions are a where clause followed by its arguments,
 * e.g. {@code "otherUid = ?", uid}.
 */
public class DataSupport {

    /** Row id of this object once saved, 0 before. */
    private long baseObjId;

    /**
     * Inserts this object, or updates its row when it was saved or loaded before.
     */
    public boolean save() {
        // Unlike LitePal's save, which also stores associated models and returns false when saving
        // throws, this stub writes only the object's own column fields, and a field it cannot read
        // throws IllegalStateException instead.
        String table = Connector.tableOf(getClass());
        ContentValues values = new ContentValues();
        Field idField = null;
        try {
            for (Field field : Connector.fieldsOf(getClass())) {
                if (field.getName().equalsIgnoreCase("id")) {
                    idField = field;
                } else {
                    put(values, field.getName(), field.get(this));
                }
            }
            if (baseObjId > 0) {
                return Connector.getDatabase().update(table, values, "id = ?",
                        new String[] { String.valueOf(baseObjId) }) > 0;
            }
            long id = Connector.getDatabase().insert(table, null, values);
            if (id == -1) return false;
            baseObjId = id;
            if (idField != null) {
                setValue(idField, this, Long.valueOf(id));
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * LitePal's deleteAll also clears the model's rows from association tables; this stub deletes
     * only from the model's own table.
     */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        String table = Connector.tableOf(modelClass);
        return Connector.getDatabase().delete(table, clause(conditions), args(conditions));
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        String table = Connector.tableOf(modelClass);
        return Connector.getDatabase().update(table, values, clause(conditions), args(conditions));
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    /**
     * Runs the given query; {@code sql[0]} is the statement, the rest its arguments.
     */
    public static Cursor findBySQL(String... sql) {
        return Connector.getDatabase().rawQuery(sql[0], args(sql));
    }

    static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    /**
     * Builds a model object from the cursor's current row.
     */
    static <T> T load(Class<T> modelClass, Cursor cursor) throws Exception {
        java.lang.reflect.Constructor<T> constructor = modelClass.getDeclaredConstructor();
        constructor.setAccessible(true);
        T model = constructor.newInstance();
        for (Field field : Connector.fieldsOf(modelClass)) {
            int index = cursor.getColumnIndex(field.getName());
            if (index < 0 || cursor.isNull(index)) continue;
            Class<?> type = field.getType();
            Object value;
            if (type == int.class || type == Integer.class) {
                value = cursor.getInt(index);
            } else if (type == long.class || type == Long.class) {
                value = cursor.getLong(index);
            } else if (type == boolean.class || type == Boolean.class) {
                value = cursor.getInt(index) != 0;
            } else if (type == float.class || type == Float.class) {
                value = cursor.getFloat(index);
            } else if (type == double.class || type == Double.class) {
                value = cursor.getDouble(index);
            } else {
                value = cursor.getString(index);
            }
            if (value != null) field.set(model, value);
        }
        if (model instanceof DataSupport) {
            ((DataSupport) model).baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
        }
        return model;
    }

    private static void setValue(Field field, Object target, Long id) throws IllegalAccessException {
        Class<?> type = field.getType();
        if (type == int.class || type == Integer.class) {
            field.set(target, id.intValue());
        } else if (type == long.class || type == Long.class) {
            field.set(target, id);
        } else if (type == String.class) {
            field.set(target, id.toString());
        }
    }

    private static void put(ContentValues values, String key, Object value) {
        if (value == null) {
            values.putNull(key);
        } else if (value instanceof Boolean) {
            values.put(key, ((Boolean) value) ? 1 : 0);
        } else if (value instanceof Float || value instanceof Double) {
            values.put(key, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            values.put(key, ((Number) value).longValue());
        } else {
            values.put(key, value.toString());
        }
    }
}
