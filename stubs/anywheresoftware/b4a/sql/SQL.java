// Stand-in for the B4A runtime (anywheresoftware.b4a.sql.SQL): an SQLite database file opened through android.database.sqlite.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

public class SQL {
    private SQLiteDatabase db;

    public void Initialize(String dir, String file, boolean createIfNecessary) {
        int flags = SQLiteDatabase.OPEN_READWRITE | (createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY : 0);
        db = SQLiteDatabase.openDatabase(File.Combine(dir, file), null, flags);
    }

    public boolean IsInitialized() {
        return db != null;
    }

    public void Close() {
        if (db != null)
            db.close();
        db = null;
    }

    public Cursor ExecQuery(String query) {
        // Both ExecQuery methods return the bare Android Cursor; B4A's SQL returns it wrapped in a
        // CursorWrapper.
        return db.rawQuery(query, null);
    }

    public Cursor ExecQuery2(String query, String[] args) {
        return db.rawQuery(query, args);
    }

    public void ExecNonQuery(String statement) {
        db.execSQL(statement);
    }

    public void ExecNonQuery2(String statement, List args) {
        db.execSQL(statement, args.getObject().toArray());
    }

    public String ExecQuerySingleResult(String query) {
        return ExecQuerySingleResult2(query, null);
    }

    /** The first column of the first row as text, or null when there is no row. */
    public String ExecQuerySingleResult2(String query, String[] args) {
        Cursor c = db.rawQuery(query, args);
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    public void BeginTransaction() {
        db.beginTransaction();
    }

    public void TransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    /** Commits when TransactionSuccessful was called, else rolls back. */
    public void EndTransaction() {
        db.endTransaction();
    }

    public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
        public int getRowCount() {
            return getObject().getCount();
        }

        public void setPosition(int row) {
            getObject().moveToPosition(row);
        }

        /** The value as text, null for SQL NULL. */
        public String GetString(String column) {
            Cursor c = getObject();
            int i = c.getColumnIndexOrThrow(column);
            return c.isNull(i) ? null : c.getString(i);
        }

        public int GetInt(String column) {
            Cursor c = getObject();
            return c.getInt(c.getColumnIndexOrThrow(column));
        }

        public void Close() {
            getObject().close();
        }
    }
}
