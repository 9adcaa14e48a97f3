/*
 * Builds the app's single Room database and stores it in AppDatabase.instance, so createDatabase
 * must run before any code reads that field.
 */
package app.room;

import android.content.Context;

import androidx.room.Room;

import com.renrafen.selvator.CamApplication;
import com.renrafen.selvator.base.dao.AppDatabase;
import com.bumptech.glide.c_2;

public final class DatabaseInitializer {
    public static void createDatabase(CamApplication application) {
        Context context = application.getApplicationContext();
        c_2.m(context, "context.applicationContext");
        // The eight migrations chain versions 1 through 9. fallbackToDestructiveMigration drops
        // and recreates the table when no chain covers the stored version, such as a downgrade,
        // and the table's rows are lost.
        AppDatabase.instance = Room
                .databaseBuilder(context, AppDatabase.class, "camscanner.db")
                .addCallback(new AppDatabaseCallback())
                .addMigrations(ScannerInfoMigrations.migration1To2, ScannerInfoMigrations.migration2To3, ScannerInfoMigrations.migration3To4, ScannerInfoMigrations.migration4To5, ScannerInfoMigrations.migration5To6, ScannerInfoMigrations.migration6To7, ScannerInfoMigrations.migration7To8, ScannerInfoMigrations.migration8To9)
                .fallbackToDestructiveMigration()
                .build();
    }
}
