/*
 * Room callback added by DatabaseInitializer; SchemaOpenHelperDelegate.onCreate invokes it when
 * the database file is first created, around the superclass onCreate.
 */
package app.room;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.bumptech.glide.c_2;
import com.facebook.share.internal.d_2;

public final class AppDatabaseCallback extends RoomDatabase.Callback {
    @Override // androidx.room.RoomDatabase.Callback
    public final void onCreate(SupportSQLiteDatabase db) {
        c_2.n(db, "db");
        super.onCreate(db);
        d_2.j(this, "onCreate: ", 4);
    }
}
