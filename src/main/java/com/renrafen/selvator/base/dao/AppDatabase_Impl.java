/*
 * Implements AppDatabase for Room: builds the SQLite open helper, watches SCANNER_INFO for
 * changes, empties that table on request, and lazily creates one DatabaseHolder per database
 * object. Room calls createOpenHelper and createInvalidationTracker while it initialises the
 * database. scannerDao can be called from any thread; the volatile _scannerDao field, checked
 * twice around a lock on this, makes sure only one holder is ever built. The two static helpers
 * let callers read the base class's callback list and replace its open SupportSQLiteDatabase.
 */
package com.renrafen.selvator.base.dao;

import app.room.DatabaseHolder;
import app.room.SchemaOpenHelperDelegate;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  public volatile DatabaseHolder _scannerDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // RoomOpenHelper compares the schema identity stored in the database file with these two
    // strings when it opens the file, so they must stay in step with the entity definition.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new SchemaOpenHelperDelegate(this), "a9611bb7a3d6d952d83af89756def82c", "21738c5a8f646e3455da9a2333a95e1b");
    // Name and context come from Room's configuration; the callback above handles create, open and
    // schema checks.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only SCANNER_INFO is observed; there are no shadow tables or views, so both maps are empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SCANNER_INFO");
  }

  @Override
  public final void clearAllTables() {
    // Fails when called on the main thread, because the delete and the VACUUM below can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SCANNER_INFO`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves the deletions into the main file.
      // VACUUM runs only when no outer transaction is still open, since SQLite refuses VACUUM
      // inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // DatabaseHolder needs no extra converters, hence the empty list.
    _typeConvertersMap.put(DatabaseHolder.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // The schema has no auto-migrations, so this list is empty.
    return Arrays.asList();
  }

  public static List<? extends RoomDatabase.Callback> getCallbacks(AppDatabase_Impl db) {
    return db.mCallbacks;
  }

  public static void setDatabase(AppDatabase_Impl db, SupportSQLiteDatabase database) {
    db.mDatabase = database;
  }

  @Override
  public void internalInitInvalidationTracker(SupportSQLiteDatabase database) {
    super.internalInitInvalidationTracker(database);
  }

  @Override
  public final DatabaseHolder scannerDao() {
    // This fast path avoids locking once the holder exists. The second null check inside the lock
    // stops two threads from each creating one.
    if (_scannerDao != null) {
      return _scannerDao;
    } else {
      synchronized(this) {
        if(_scannerDao == null) {
          _scannerDao = new DatabaseHolder(this);
        }
        return _scannerDao;
      }
    }
  }
}
