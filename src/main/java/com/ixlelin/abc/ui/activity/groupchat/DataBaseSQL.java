/*
 * Per-user SQLite wrapper over one friend table, built on DataBaseHelper. The database name is
 * "miaoa." + the stored userId + "db", and it is set each time getInstance runs. The helper and
 * context are static and shared by all instances. Each insert, delete, update or query calls
 * open(), does its work, then close(). close() also nulls the static helper, so the next open()
 * builds a new one with the current DBNAME.
 */
package com.ixlelin.abc.ui.activity.groupchat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixlelin.abc.utils.PrefsUtils;

public class DataBaseSQL {
    /**
     * Static, so the context from the latest getInstance call is the one every later helper is
     * built with.
     */
    private static  Context context;
    private static DataBaseHelper database;
    SQLiteDatabase db;
    private static DataBaseSQL instance;
    public static String DBNAME;
    public static final int VERSION = 1;

    public static final String[] CREATE_TABLE = {
            "create table IF NOT EXISTS tablefriend(id varchar(512) NOT NULL DEFAULT '' PRIMARY KEY," +
                    "headImg varchar(512) DEFAULT NULL," +
                    "nickname varchar(128) DEFAULT NULL" + ");"
    };


    private DataBaseSQL(Context context) {
        this.context = context;
        // Reads userId at construction time, so a different logged-in user gets a different
        // database file.
        DBNAME = "miaoa." + PrefsUtils.INSTANCE.get("userId", "") + "db";
    }

    /**
     * Creates a new instance on every call and overwrites the static fields. Callers should use
     * the returned object and not cache the context.
     */
    public static DataBaseSQL getInstance(Context context) {
        instance = new DataBaseSQL(context);
        return instance;
    }

    public static DataBaseHelper getDataBaseHelper() {
        if (database == null) {
            database = new DataBaseHelper(context, DBNAME, null, VERSION, CREATE_TABLE);
        }
        return database;
    }

    /**
     * If the helper cannot give a writable database, the file is opened directly under the app's
     * databases folder. The CREATE statements are then run by hand, which is harmless on an
     * existing table because they use IF NOT EXISTS.
     */
    public void open() {
        database = getDataBaseHelper();
        try {
            db = database.getWritableDatabase();
        } catch (Exception e) {
            try {
                // open or create db
                String path =
                        "/data/data/" + context.getPackageName() + "/databases";
                db = SQLiteDatabase.openDatabase(path + "/" + DBNAME, null,
                        SQLiteDatabase.OPEN_READWRITE
                                | SQLiteDatabase.CREATE_IF_NECESSARY);
                database.onCreate(db);
            } catch (Exception e1) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Nulling the static helper forces getDataBaseHelper to build a fresh one on the next open().
     */
    public void close() {
        if (db != null)
            db.close();
        database = null;
        db = null;
    }

    /**
     * insert returns the new row id, or -1 on failure, so any id above 0 counts as success. Null
     * values skip the insert.
     */
    public Boolean insertValue(String table, ContentValues values) {
        Boolean b = false;
        open();
        if (db == null) {
            return b;
        }
        if (values != null) {
            b = db.insert(table, null, values) > 0 ? true : false;
        }
        close();
        return b;
    }

    public void insertSql(String sql) {
        open();
        if (db == null) {
            return;
        }
        try {
            db.execSQL(sql);
        } finally {
            close();
        }
        return;
    }

    /**
     * strkeyid is a where clause with one "?" that id fills. For example "id=?" with id "abc"
     * deletes that row, and the method returns true when at least one row is removed.
     */
    public Boolean delete(String table, String strkeyid, String id) {
        Boolean b = false;
        open();
        if (db == null) {
            return b;
        }
        b = db.delete(table, strkeyid, new String[]{id}) > 0 ? true : false;
        close();
        return b;
    }

    public Boolean update(String table, ContentValues values, String strid,
                          String id) {
        Boolean b = false;
        open();
        if (db == null) {
            return b;
        }
        b = db.update(table, values, strid, new String[]{id}) > 0 ? true
                : false;
        close();
        return b;
    }

    /**
     * Backslashes are escaped first so the backslashes added for quotes are not escaped again. For
     * example a'b becomes a\'b.
     */
    private String replaceChar(String str) {
        return str.replace("\\", "\\\\").replace("\"", "\\\"").replace("'",
                "\\'");
    }

    /**
     * Returns every row as text in the form {data:[{id:"u1",headImg:"x",nickname:"Bo"}]} with
     * unquoted keys. An empty result gives {data:[]}, and an error gives null. The cursor and
     * database are closed in every case.
     */
    public String query(String sql) {
        open();
        if (db == null) {
            return null;
        }
        Cursor cu = null;
        String JSONStr = null;
        try {
            cu = db.rawQuery(sql, null);
            StringBuilder sb = new StringBuilder();
            sb.append("{data:[");
            int i = cu.getColumnCount();
            cu.moveToFirst();
            while (!cu.isAfterLast()) {
                StringBuilder tempSb = new StringBuilder();
                tempSb.append("{");
                for (int j = 0; j < i; j++) {
                    if (j == i - 1) {
                        tempSb.append(cu.getColumnName(j) + ":\""
                                + replaceChar(cu.getString(j)) + "\"");
                    } else {
                        tempSb.append(cu.getColumnName(j) + ":\""
                                + replaceChar(cu.getString(j)) + "\",");
                    }
                }
                // The last row gets no trailing comma, so rows are joined by commas only between
                // them.
                if (cu.isLast()) {
                    sb.append(tempSb.toString()).append("}");
                } else {
                    sb.append(tempSb.toString()).append("},");
                }
                cu.moveToNext();
            }
            sb.append("]}");
            JSONStr = sb.toString();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cu != null) {
                cu.close();
            }
            close();
        }
        return JSONStr;
    }

    /**
     * Returns max(id)+1 from tableadver for type 1 or tablelookme for type 3. On an exception it
     * returns 0 after closing.
     */
    public int getMaxId(int type){
        open();
        if (db == null) {
            return 0;
        }
        Cursor cu = null;
        try {
            if (type == 1) {
                cu = db.rawQuery("select max(id) from tableadver", null);
            } else if (type == 3) {
                cu = db.rawQuery("select max(id) from tablelookme", null);
            }

            int columnCount = cu.getColumnCount();
            if (columnCount > 0) {
                cu.moveToNext();
                int nextId = cu.getInt(columnCount - 1) + 1;
                if (cu != null) {
                    cu.close();
                }
                close();
                return nextId;
            } else {
                if (cu != null) {
                    cu.close();
                }
                close();
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cu != null) {
            cu.close();
        }
        close();
        return 0;
    }


    /**
     * Checks only the column names of the result, not its rows. It returns true as soon as a
     * column is named shopId, and the finally block still closes the cursor and database on that
     * early return.
     */
    public boolean queryKey(String sql) {
        open();
        if (db == null) {
            return false;
        }
        Cursor cu = null;
        try {
            cu = db.rawQuery(sql, null);
            StringBuilder sb = new StringBuilder();
            sb.append("{data:[");
            int i = cu.getColumnCount();
            for (int j = 0; j < i; j++) {
                if (cu.getColumnName(j).equals("shopId")) {
                    return true;
                }
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cu != null) {
                cu.close();
            }
            close();
        }
        return false;
    }

}
