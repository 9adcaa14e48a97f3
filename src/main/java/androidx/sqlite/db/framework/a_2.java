package androidx.sqlite.db.framework;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;

import kotlin.jvm.functions.Function4;

/** Cursor factory that delegates to one of two query paths, selected by {@link #a}. */
public final class a_2 implements SQLiteDatabase.CursorFactory {
    /**
     * Selects the query path: 0 treats b as a SupportSQLiteQuery, and any other value treats it as
     * a Function4 that makes the cursor.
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
                ((SupportSQLiteQuery) this.b).bindTo(new FrameworkSQLiteProgram(sQLiteQuery));
                return new SQLiteCursor(sQLiteCursorDriver, editTable, sQLiteQuery);
            default:
                return (Cursor) ((Function4) this.b).invoke(
                        sQLiteDatabase,
                        sQLiteCursorDriver,
                        editTable,
                        sQLiteQuery);
        }
    }
}
