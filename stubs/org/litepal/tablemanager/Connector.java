// Stand-in for LitePal's org.litepal.tablemanager.Connector: opens the app's SQLite database
// (android.database.sqlite) and creates the model tables.
package org.litepal.tablemanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Xml;

import org.litepal.LitePalApplication;
import org.litepal.crud.DataSupport;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Holds the one database. Its name and the model classes come from {@code assets/litepal.xml}
 * ({@code <dbname value=".."/>} and {@code <list><mapping class=".."/></list>}); every mapped
 * model gets its table when the database is first opened, other models when first used.
 * A model's table is named after its class (lower case), with an {@code id} primary key and one
 * column per non-static field of a supported type.
 */
public class Connector {

    private static SQLiteDatabase database;
    private static final Set<Class<?>> created = new HashSet<Class<?>>();

    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            Context context = LitePalApplication.getContext();
            String dbName = null;
            List<String> mappings = new ArrayList<String>();
            try {
                InputStream in = context.getAssets().open("litepal.xml");
                try {
                    XmlPullParser parser = Xml.newPullParser();
                    parser.setInput(in, "UTF-8");
                    for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                        if (event != XmlPullParser.START_TAG) continue;
                        // The version tag is ignored, so tables are never upgraded, unlike
                        // LitePal.
                        if ("dbname".equals(parser.getName())) {
                            dbName = parser.getAttributeValue(null, "value");
                        } else if ("mapping".equals(parser.getName())) {
                            mappings.add(parser.getAttributeValue(null, "class"));
                        }
                    }
                } finally {
                    in.close();
                }
            } catch (Exception e) {
                throw new IllegalStateException("cannot read assets/litepal.xml", e);
            }
            // Here .db is always appended, so a name already ending in .db doubles it, while
            // LitePal adds it only when missing. A missing dbname opens null.db here, where
            // LitePal throws.
            database = context.openOrCreateDatabase(dbName + ".db", Context.MODE_PRIVATE, null);
            for (String name : mappings) {
                try {
                    tableOf(Class.forName(name));
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException("mapped class not found: " + name, e);
                }
            }
        }
        return database;
    }

    /**
     * The table name of a model class; creates the table the first time it is asked for.
     */
    public static synchronized String tableOf(Class<?> modelClass) {
        String table = modelClass.getSimpleName().toLowerCase(Locale.US);
        if (created.add(modelClass)) {
            StringBuilder sql = new StringBuilder("create table if not exists ").append(table)
                    .append(" (id integer primary key autoincrement");
            for (Field field : fieldsOf(modelClass)) {
                if (!field.getName().equalsIgnoreCase("id")) {
                    sql.append(", ").append(field.getName()).append(' ').append(columnType(field.getType()));
                }
            }
            getDatabase().execSQL(sql.append(')').toString());
        }
        return table;
    }

    /**
     * The fields stored for a model: non-static fields of a supported type, declared in the
     * class or its superclasses below DataSupport.
     */
    public static List<Field> fieldsOf(Class<?> modelClass) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && columnType(field.getType()) != null) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static String columnType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class) {
            return "integer";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "real";
        }
        if (type == String.class) {
            return "text";
        }
        return null;
    }
}
