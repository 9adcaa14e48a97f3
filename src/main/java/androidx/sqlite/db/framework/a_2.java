package androidx.sqlite.db.framework;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;

import query.CursorFunction;

/** Cursor factory that delegates to one of two query paths, selected by {@link #a}. */
public final class a_2 implements SQLiteDatabase.CursorFactory {
    /**
     * Selects the query path: 0 treats b as a SupportSQLiteQuery, and any other value treats it as
     * a CursorFunction.
     */
    public final int a;
    public final Object b;

    /**
     * The target's type must match kind. A mismatch only shows up as a ClassCastException once a
     * cursor is created.
     */
    public a_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final Cursor newCursor(
            SQLiteDatabase sQLiteDatabase,
            SQLiteCursorDriver sQLiteCursorDriver,
            String editTable,
            SQLiteQuery sQLiteQuery) {
        switch (this.a) {
            case 0:
                return FrameworkSQLiteDatabase.a(
                        (SupportSQLiteQuery) this.b,
                        sQLiteDatabase,
                        sQLiteCursorDriver,
                        editTable,
                        sQLiteQuery);
            default:
                return FrameworkSQLiteDatabase.b(
                        (CursorFunction) this.b,
                        sQLiteDatabase,
                        sQLiteCursorDriver,
                        editTable,
                        sQLiteQuery);
        }
    }
}
