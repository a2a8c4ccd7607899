/*
 * SQLiteOpenHelper that runs a caller-supplied list of CREATE statements when the database file is
 * first made. The statements run in a single transaction.
 */
package com.ixlelin.abc.ui.activity.groupchat;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBaseHelper extends SQLiteOpenHelper {
    private String[] createTableSql;


    public DataBaseHelper(Context context, String name,
                          SQLiteDatabase.CursorFactory factory, int version, String[] createTableSql) {
        super(context, name, factory, version);
        this.createTableSql = createTableSql;

    }

    /**
     * This constructor leaves createTableSql null, so onCreate creates nothing.
     */
    public DataBaseHelper(Context context, String name,
                          SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        executeBatch(createTableSql, db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int version1, int version2) {
        db.setTransactionSuccessful();
    }

    /**
     * Null or empty input returns before a transaction starts. Any exception is printed and the
     * transaction ends without being marked successful, so every statement in the batch is rolled
     * back together.
     */
    private void executeBatch(String[] sqls, SQLiteDatabase database) {
        if (sqls == null || sqls.length == 0) {
            return;
        }
        database.beginTransaction();
        try {
            for (String sql : sqls) {
                if (null == sqls || sqls.length == 0) {
                    continue;
                }
                database.execSQL(sql);
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }
    }


}
