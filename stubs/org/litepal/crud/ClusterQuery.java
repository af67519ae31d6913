// Stand-in for LitePal's org.litepal.crud.ClusterQuery: the query that DataSupport.where builds.
package org.litepal.crud;

import android.database.Cursor;

import org.litepal.tablemanager.Connector;

import java.util.ArrayList;
import java.util.List;

/**
 * A where clause with its arguments, run against a model's table by {@link #find}.
 */
public class ClusterQuery {

    private final String[] conditions;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /**
     * The models whose rows match; the clause may go on with an order or limit.
     */
    public <T> List<T> find(Class<T> modelClass) {
        String sql = "select * from " + Connector.tableOf(modelClass);
        String where = DataSupport.clause(conditions);
        if (where != null) sql += " where " + where;
        List<T> models = new ArrayList<T>();
        Cursor cursor = Connector.getDatabase().rawQuery(sql, DataSupport.args(conditions));
        try {
            while (cursor.moveToNext()) {
                models.add(DataSupport.load(modelClass, cursor));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return models;
    }
}
