/*
 * Reads and writes scanner records in the SCANNER_INFO table through a shared Room database and
 * returns them as ScannerInfo objects. The constructor gets or creates the single AppDatabase
 * instance and keeps the DatabaseHolder it supplies, and all later calls work through that
 * holder's RoomDatabase. Writes (insert, update, delete) each run one adapter call inside their
 * own transaction, which commits only if that call returns normally; save chooses insert or update
 * by whether the record already has an id. Row-returning reads take a pooled RoomSQLiteQuery, open
 * a cursor, resolve 28 column indexes once and map each row to a ScannerInfo with the same
 * argument order; once the cursor is open they close it and release the query whether mapping
 * succeeds or throws. Lists come back ordered by FILE_TYPE, then CREATE_TIME, both descending.
 */
package app.room;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.AppContextHolder;
import autofill.FieldClassifier;

import com.renrafen.selvator.CamApplication;
import com.renrafen.selvator.base.dao.AppDatabase;
import com.renrafen.selvator.bean.ScannerInfo;

import java.util.ArrayList;

/**
 * Holds no state besides daoImpl, so each call opens its own query or transaction and nothing is
 * cached between calls; two instances share the same underlying database.
 */
public final class ScannerInfoDao {
  /**
   * Set once in the constructor from AppDatabase.scannerDao(); it supplies the RoomDatabase used
   * for transactions and queries, plus the dao, readDao and writeDao adapters that the write
   * methods call.
   */
  public final DatabaseHolder daoImpl;

  /**
   * The application object from AppContextHolder must already be available, because it is what
   * createDatabase receives when no database instance exists yet.
   */
  public ScannerInfoDao() {
    DatabaseInitializer companion = AppDatabase.initializer;
    CamApplication appContext = AppContextHolder.getApplication();
    // Double-checked creation of the shared database instance
    if (AppDatabase.instance == null) {
      // Locking on the shared initializer serialises creation; the second null test inside the
      // lock stops a thread that waited here from building a second database after another thread
      // has already finished.
      synchronized (companion) {
        if (AppDatabase.instance == null) {
          // The return value is not used; the database is read back from AppDatabase.instance on
          // the next step, so this call has to leave that field set.
          DatabaseInitializer.createDatabase(appContext);
        }
      }
    }
    AppDatabase appDatabase = AppDatabase.instance;
    com.bumptech.glide.c_2.k(appDatabase);
    // Every later query and transaction in this class goes through the holder returned here.
    this.daoImpl = appDatabase.scannerDao();
  }

  /**
   * Wraps the single record in a one-element array because the writeDao adapter's handleMultiple
   * takes an array, then runs that call in its own transaction.
   */
  public final void update(ScannerInfo scannerInfo) {
    ScannerInfo[] scannerInfos = {scannerInfo};
    DatabaseHolder databaseHolder = this.daoImpl;
    RoomDatabase roomDatabase = databaseHolder.database;
    // Room throws here if the current thread is inside a suspending transaction, since this method
    // blocks; it has to be called from a plain worker thread.
    roomDatabase.assertNotSuspendingTransaction();
    // If handleMultiple throws, setTransactionSuccessful is skipped, so the endTransaction in
    // finally rolls the change back and the exception reaches the caller.
    roomDatabase.beginTransaction();
    try {
      databaseHolder.writeDao.handleMultiple(scannerInfos);
      roomDatabase.setTransactionSuccessful();
    } finally {
      roomDatabase.endTransaction();
    }
  }

  /**
   * Inserts an unsaved record (null id) and updates a stored one.
   */
  public final void save(ScannerInfo scannerInfo) {
    if (scannerInfo.scannerId == null) {
      insert(scannerInfo);
    } else {
      update(scannerInfo);
    }
  }

  /**
   * Same behaviour as save: insert when scannerId is null, update otherwise.
   */
  public final void saveInfo(ScannerInfo scannerInfo) {
    save(scannerInfo);
  }

  /**
   * Same behaviour as update, with no check on scannerId.
   */
  public final void updateInfo(ScannerInfo scannerInfo) {
    update(scannerInfo);
  }

  /**
   * Gives the same answer as hasAny: true when SCANNER_INFO holds at least one row, false for an
   * empty table.
   */
  public final boolean getStore() {
    return hasAny();
  }

  /**
   * Gets its answer by loading every row of the table into ScannerInfo objects and testing the
   * list size; with three stored rows it builds three objects and returns true, with none it
   * returns false.
   */
  public final boolean hasAny() {
    DatabaseHolder databaseHolder = this.daoImpl;
    // The second argument to acquire is the number of bind parameters; this query has none, so
    // nothing is bound before it runs.
    RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM SCANNER_INFO ORDER BY FILE_TYPE DESC, CREATE_TIME DESC", 0);
    RoomDatabase roomDatabase = databaseHolder.database;
    roomDatabase.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor into memory first, and null means no cancellation
    // signal, so the query can only end by finishing or throwing.
    Cursor query = DBUtil.query(roomDatabase, acquire, false, null);
    try {
      // Each lookup throws if the result has no column of that name, so a table missing any of
      // these 28 columns fails here before any row is read.
      int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "_id");
      int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "NAME");
      int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "CREATE_TIME");
      int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "TYPE");
      int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "FILE_TYPE");
      int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "CROP_IMAGE_INFOS");
      int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "FILE_PATH");
      int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "PDFSIZE");
      int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "COULD_FILE_ID");
      int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "PARENT_FOLDER_ID");
      int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "FILE_SYNC_STATUS");
      int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "SOURCE_FROM");
      int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "SHOW_RESTORE_TAG");
      int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "remove_logo");
      int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "watermark_text");
      int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "watermark_color");
      int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "watermark_font_size");
      int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "watermark_alpha");
      int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "share_path");
      int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "file_length");
      int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "thumbnail");
      int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "is_new");
      int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "page_cnt");
      int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "pwd");
      int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "word_id");
      int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query, "word_create_time");
      int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query, "encrypted");
      int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query, "req_pwd");
      // The list is sized from getCount so it does not grow while rows are added.
      ArrayList arrayList = new ArrayList(query.getCount());
      while (query.moveToNext()) {
        // Nullable columns are checked with isNull first so SQL NULL becomes Java null; columns
        // read straight with getInt or getLong return 0 for NULL on the Android SQLite cursor.
        Long valueOf = query.isNull(columnIndexOrThrow) ? null : Long.valueOf(query.getLong(columnIndexOrThrow));
        String string = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
        long j = query.getLong(columnIndexOrThrow3);
        int i = query.getInt(columnIndexOrThrow4);
        int i2 = query.getInt(columnIndexOrThrow5);
        String string2 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
        // The stored crop text is turned into a list by FieldClassifier.parseCropInfos; when the
        // column is NULL, null is what gets passed in.
        ArrayList parseCropInfos = FieldClassifier.parseCropInfos(string2);
        String string3 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
        int i5 = query.getInt(columnIndexOrThrow8);
        String string4 = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
        Long valueOf2 = query.isNull(columnIndexOrThrow10) ? null : Long.valueOf(query.getLong(columnIndexOrThrow10));
        int i6 = query.getInt(columnIndexOrThrow11);
        int i7 = query.getInt(columnIndexOrThrow12);
        int i8 = query.getInt(columnIndexOrThrow13);
        // Flags are stored as integers: any non-zero value reads as true, and 0 or NULL as false.
        boolean z = query.getInt(columnIndexOrThrow14) != 0;
        String string5 = query.isNull(columnIndexOrThrow15) ? null : query.getString(columnIndexOrThrow15);
        int i9 = query.getInt(columnIndexOrThrow16);
        int i10 = query.getInt(columnIndexOrThrow17);
        int i11 = query.getInt(columnIndexOrThrow18);
        String string6 = query.isNull(columnIndexOrThrow19) ? null : query.getString(columnIndexOrThrow19);
        long j2 = query.getLong(columnIndexOrThrow20);
        String string7 = query.isNull(columnIndexOrThrow21) ? null : query.getString(columnIndexOrThrow21);
        boolean z2 = query.getInt(columnIndexOrThrow22) != 0;
        int i17 = query.getInt(columnIndexOrThrow23);
        String string8 = query.isNull(columnIndexOrThrow24) ? null : query.getString(columnIndexOrThrow24);
        long j3 = query.getLong(columnIndexOrThrow25);
        long j4 = query.getLong(columnIndexOrThrow26);
        boolean z3 = query.getInt(columnIndexOrThrow27) != 0;
        boolean z4 = query.getInt(columnIndexOrThrow28) != 0;
        // The constructor takes these 28 values by position in the same order the columns were
        // resolved above, so adding or moving a column means changing this call in every read
        // method at once.
        arrayList.add(new ScannerInfo(valueOf, string, j, i, i2, parseCropInfos, string3, i5, string4, valueOf2, i6, i7, i8, z, string5, i9, i10, i11, string6, j2, string7, z2, i17, string8, j3, j4, z3, z4));
      }
      // Cleanup is written out in both the normal path and the catch block instead of a finally;
      // the cursor is closed before the pooled query is released back to Room.
      query.close();
      acquire.release();
      return arrayList.size() > 0;
    } catch (Throwable th) {
      // Any failure while mapping, such as a missing column, still closes the cursor and releases
      // the query before the original Throwable is rethrown.
      query.close();
      acquire.release();
      throw th;
    }
  }

  /**
   * Returns top-level records, those whose PARENT_FOLDER_ID is NULL. For rows with (FILE_TYPE,
   * CREATE_TIME) of (1, 50), (0, 90) and (1, 70), the result order is (1, 70), (1, 50), (0, 90):
   * higher FILE_TYPE first, then the newest within each type.
   */
  public final ArrayList<ScannerInfo> getRootItems() {
    DatabaseHolder databaseHolder = this.daoImpl;
    RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM SCANNER_INFO WHERE PARENT_FOLDER_ID IS NULL ORDER BY FILE_TYPE DESC, CREATE_TIME DESC", 0);
    RoomDatabase roomDatabase = databaseHolder.database;
    roomDatabase.assertNotSuspendingTransaction();
    // Like the other reads, the query runs outside any transaction, so it sees whatever writes
    // have already committed.
    Cursor query = DBUtil.query(roomDatabase, acquire, false, null);
    try {
      int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "_id");
      int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "NAME");
      int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "CREATE_TIME");
      int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "TYPE");
      int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "FILE_TYPE");
      int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "CROP_IMAGE_INFOS");
      int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "FILE_PATH");
      int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "PDFSIZE");
      int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "COULD_FILE_ID");
      int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "PARENT_FOLDER_ID");
      int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "FILE_SYNC_STATUS");
      int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "SOURCE_FROM");
      int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "SHOW_RESTORE_TAG");
      int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "remove_logo");
      int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "watermark_text");
      int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "watermark_color");
      int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "watermark_font_size");
      int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "watermark_alpha");
      int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "share_path");
      int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "file_length");
      int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "thumbnail");
      int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "is_new");
      int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "page_cnt");
      int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "pwd");
      int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "word_id");
      int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query, "word_create_time");
      int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query, "encrypted");
      int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query, "req_pwd");
      ArrayList arrayList = new ArrayList(query.getCount());
      while (query.moveToNext()) {
        Long valueOf = query.isNull(columnIndexOrThrow) ? null : Long.valueOf(query.getLong(columnIndexOrThrow));
        String string = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
        long j = query.getLong(columnIndexOrThrow3);
        int i = query.getInt(columnIndexOrThrow4);
        int i2 = query.getInt(columnIndexOrThrow5);
        String string2 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
        // Parsing happens per row, so a table with many rows calls parseCropInfos once for each of
        // them.
        ArrayList parseCropInfos = FieldClassifier.parseCropInfos(string2);
        String string3 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
        int i5 = query.getInt(columnIndexOrThrow8);
        String string4 = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
        Long valueOf2 = query.isNull(columnIndexOrThrow10) ? null : Long.valueOf(query.getLong(columnIndexOrThrow10));
        int i6 = query.getInt(columnIndexOrThrow11);
        int i7 = query.getInt(columnIndexOrThrow12);
        int i8 = query.getInt(columnIndexOrThrow13);
        boolean z = query.getInt(columnIndexOrThrow14) != 0;
        String string5 = query.isNull(columnIndexOrThrow15) ? null : query.getString(columnIndexOrThrow15);
        int i9 = query.getInt(columnIndexOrThrow16);
        int i10 = query.getInt(columnIndexOrThrow17);
        int i11 = query.getInt(columnIndexOrThrow18);
        String string6 = query.isNull(columnIndexOrThrow19) ? null : query.getString(columnIndexOrThrow19);
        long j2 = query.getLong(columnIndexOrThrow20);
        String string7 = query.isNull(columnIndexOrThrow21) ? null : query.getString(columnIndexOrThrow21);
        boolean z2 = query.getInt(columnIndexOrThrow22) != 0;
        int i17 = query.getInt(columnIndexOrThrow23);
        String string8 = query.isNull(columnIndexOrThrow24) ? null : query.getString(columnIndexOrThrow24);
        long j3 = query.getLong(columnIndexOrThrow25);
        long j4 = query.getLong(columnIndexOrThrow26);
        boolean z3 = query.getInt(columnIndexOrThrow27) != 0;
        boolean z4 = query.getInt(columnIndexOrThrow28) != 0;
        arrayList.add(new ScannerInfo(valueOf, string, j, i, i2, parseCropInfos, string3, i5, string4, valueOf2, i6, i7, i8, z, string5, i9, i10, i11, string6, j2, string7, z2, i17, string8, j3, j4, z3, z4));
      }
      query.close();
      acquire.release();
      // With no matching rows the loop never runs and an empty list is returned, never null.
      return arrayList;
    } catch (Throwable th) {
      query.close();
      acquire.release();
      throw th;
    }
  }

  /**
   * Returns the direct children of one folder id in the same FILE_TYPE, CREATE_TIME order. The
   * argument is unboxed right away, so null throws NullPointerException before any query is
   * acquired; root items come from getRootItems instead.
   */
  public final ArrayList<ScannerInfo> getChildren(Long l) {
    long parentId = l;
    DatabaseHolder databaseHolder = this.daoImpl;
    RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM SCANNER_INFO WHERE PARENT_FOLDER_ID = ? ORDER BY FILE_TYPE DESC, CREATE_TIME DESC", 1);
    // Bind positions start at 1, so index 1 fills the single placeholder in the WHERE clause.
    acquire.bindLong(1, parentId);
    RoomDatabase roomDatabase = databaseHolder.database;
    roomDatabase.assertNotSuspendingTransaction();
    Cursor query = DBUtil.query(roomDatabase, acquire, false, null);
    try {
      int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "_id");
      int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "NAME");
      int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "CREATE_TIME");
      int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "TYPE");
      int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "FILE_TYPE");
      int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "CROP_IMAGE_INFOS");
      int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "FILE_PATH");
      int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "PDFSIZE");
      int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "COULD_FILE_ID");
      int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "PARENT_FOLDER_ID");
      int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "FILE_SYNC_STATUS");
      int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "SOURCE_FROM");
      int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "SHOW_RESTORE_TAG");
      int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "remove_logo");
      int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "watermark_text");
      int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "watermark_color");
      int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "watermark_font_size");
      int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "watermark_alpha");
      int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "share_path");
      int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "file_length");
      int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "thumbnail");
      int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "is_new");
      int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "page_cnt");
      int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "pwd");
      int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "word_id");
      int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query, "word_create_time");
      int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query, "encrypted");
      int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query, "req_pwd");
      ArrayList arrayList = new ArrayList(query.getCount());
      while (query.moveToNext()) {
        Long valueOf = query.isNull(columnIndexOrThrow) ? null : Long.valueOf(query.getLong(columnIndexOrThrow));
        String string = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
        long j = query.getLong(columnIndexOrThrow3);
        int i = query.getInt(columnIndexOrThrow4);
        int i2 = query.getInt(columnIndexOrThrow5);
        String string2 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
        ArrayList parseCropInfos = FieldClassifier.parseCropInfos(string2);
        String string3 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
        int i5 = query.getInt(columnIndexOrThrow8);
        String string4 = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
        Long valueOf2 = query.isNull(columnIndexOrThrow10) ? null : Long.valueOf(query.getLong(columnIndexOrThrow10));
        int i6 = query.getInt(columnIndexOrThrow11);
        int i7 = query.getInt(columnIndexOrThrow12);
        int i8 = query.getInt(columnIndexOrThrow13);
        boolean z = query.getInt(columnIndexOrThrow14) != 0;
        String string5 = query.isNull(columnIndexOrThrow15) ? null : query.getString(columnIndexOrThrow15);
        int i9 = query.getInt(columnIndexOrThrow16);
        int i10 = query.getInt(columnIndexOrThrow17);
        int i11 = query.getInt(columnIndexOrThrow18);
        String string6 = query.isNull(columnIndexOrThrow19) ? null : query.getString(columnIndexOrThrow19);
        long j2 = query.getLong(columnIndexOrThrow20);
        String string7 = query.isNull(columnIndexOrThrow21) ? null : query.getString(columnIndexOrThrow21);
        boolean z2 = query.getInt(columnIndexOrThrow22) != 0;
        int i17 = query.getInt(columnIndexOrThrow23);
        String string8 = query.isNull(columnIndexOrThrow24) ? null : query.getString(columnIndexOrThrow24);
        long j3 = query.getLong(columnIndexOrThrow25);
        long j4 = query.getLong(columnIndexOrThrow26);
        boolean z3 = query.getInt(columnIndexOrThrow27) != 0;
        boolean z4 = query.getInt(columnIndexOrThrow28) != 0;
        arrayList.add(new ScannerInfo(valueOf, string, j, i, i2, parseCropInfos, string3, i5, string4, valueOf2, i6, i7, i8, z, string5, i9, i10, i11, string6, j2, string7, z2, i17, string8, j3, j4, z3, z4));
      }
      query.close();
      acquire.release();
      // An id with no children, or one that matches no folder at all, gives an empty list.
      return arrayList;
    } catch (Throwable th) {
      query.close();
      acquire.release();
      throw th;
    }
  }

  /**
   * Counts children in SQLite without building any objects. Unlike getChildren it accepts null and
   * binds SQL NULL, but PARENT_FOLDER_ID = NULL is never true in SQL, so a null argument returns
   * 0.
   */
  public final int countChildren(Long l) {
    DatabaseHolder databaseHolder = this.daoImpl;
    RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT count(*) FROM SCANNER_INFO WHERE PARENT_FOLDER_ID = ?", 1);
    if (l == null) {
      acquire.bindNull(1);
    } else {
      acquire.bindLong(1, l);
    }
    RoomDatabase roomDatabase = databaseHolder.database;
    roomDatabase.assertNotSuspendingTransaction();
    Cursor query = DBUtil.query(roomDatabase, acquire, false, null);
    try {
      int i = 0;
      // A count(*) query without GROUP BY returns exactly one row; the moveToFirst guard just
      // keeps the result at 0 if no row is present.
      if (query.moveToFirst()) {
        i = query.getInt(0);
      }
      return i;
    } finally {
      query.close();
      acquire.release();
    }
  }

  /**
   * Returns the row id from the holder's dao adapter, or -1 when no row went in, and on success
   * also stores that id in the record so later calls treat it as saved.
   */
  public final long insert(ScannerInfo scannerInfo) {
    DatabaseHolder databaseHolder = this.daoImpl;
    RoomDatabase roomDatabase = databaseHolder.database;
    roomDatabase.assertNotSuspendingTransaction();
    // The insert runs in its own transaction; if it throws, setTransactionSuccessful is skipped,
    // endTransaction rolls back, and the id assignment below is never reached.
    roomDatabase.beginTransaction();
    long insertAndReturnId;
    try {
      insertAndReturnId = databaseHolder.dao.insertAndReturnId(scannerInfo);
      roomDatabase.setTransactionSuccessful();
    } finally {
      roomDatabase.endTransaction();
    }
    // Room returns -1 when the row was not inserted
    if (insertAndReturnId != -1) {
      // With 42 returned, scannerId becomes 42; with -1 the previous value is left in place, which
      // is null for a record that was never saved.
      scannerInfo.scannerId = insertAndReturnId;
    }
    com.facebook.share.internal.d_2.i(this, "insertScannerInfo: " + insertAndReturnId);
    return insertAndReturnId;
  }

  /**
   * Follows the same transaction steps as update, but the one-element array is handed to the
   * holder's readDao adapter rather than writeDao.
   */
  public final void delete(ScannerInfo scannerInfo) {
    ScannerInfo[] scannerInfos = {scannerInfo};
    DatabaseHolder databaseHolder = this.daoImpl;
    RoomDatabase roomDatabase = databaseHolder.database;
    roomDatabase.assertNotSuspendingTransaction();
    roomDatabase.beginTransaction();
    try {
      databaseHolder.readDao.handleMultiple(scannerInfos);
      roomDatabase.setTransactionSuccessful();
    } finally {
      roomDatabase.endTransaction();
    }
  }

  /**
   * Finds one record by its COULD_FILE_ID value and returns null when nothing matches. A null
   * argument binds SQL NULL, and COULD_FILE_ID = NULL matches no row, so null input always returns
   * null.
   */
  public final ScannerInfo findByCloudFileId(String str) {
    ScannerInfo scannerInfo;
    DatabaseHolder databaseHolder = this.daoImpl;
    // With no ORDER BY, LIMIT 1 leaves it to SQLite which row comes back when several share the
    // same id.
    RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM SCANNER_INFO WHERE COULD_FILE_ID = ? LIMIT 1", 1);
    if (str == null) {
      acquire.bindNull(1);
    } else {
      acquire.bindString(1, str);
    }
    RoomDatabase roomDatabase = databaseHolder.database;
    roomDatabase.assertNotSuspendingTransaction();
    Cursor query = DBUtil.query(roomDatabase, acquire, false, null);
    try {
      int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "_id");
      int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "NAME");
      int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "CREATE_TIME");
      int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "TYPE");
      int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "FILE_TYPE");
      int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "CROP_IMAGE_INFOS");
      int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "FILE_PATH");
      int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "PDFSIZE");
      int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "COULD_FILE_ID");
      int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "PARENT_FOLDER_ID");
      int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "FILE_SYNC_STATUS");
      int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "SOURCE_FROM");
      int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "SHOW_RESTORE_TAG");
      int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "remove_logo");
      int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "watermark_text");
      int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "watermark_color");
      int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "watermark_font_size");
      int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "watermark_alpha");
      int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "share_path");
      int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "file_length");
      int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "thumbnail");
      int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "is_new");
      int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "page_cnt");
      int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "pwd");
      int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "word_id");
      int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query, "word_create_time");
      int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query, "encrypted");
      int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query, "req_pwd");
      // moveToFirst is false for an empty result, which leads to the null branch instead of
      // reading columns.
      if (query.moveToFirst()) {
        Long valueOf = query.isNull(columnIndexOrThrow) ? null : Long.valueOf(query.getLong(columnIndexOrThrow));
        String string = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
        long j = query.getLong(columnIndexOrThrow3);
        int i = query.getInt(columnIndexOrThrow4);
        int i2 = query.getInt(columnIndexOrThrow5);
        String string2 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
        ArrayList parseCropInfos = FieldClassifier.parseCropInfos(string2);
        String string3 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
        int i3 = query.getInt(columnIndexOrThrow8);
        String string4 = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
        Long valueOf2 = query.isNull(columnIndexOrThrow10) ? null : Long.valueOf(query.getLong(columnIndexOrThrow10));
        int i4 = query.getInt(columnIndexOrThrow11);
        int i5 = query.getInt(columnIndexOrThrow12);
        int i6 = query.getInt(columnIndexOrThrow13);
        boolean z = query.getInt(columnIndexOrThrow14) != 0;
        String string5 = query.isNull(columnIndexOrThrow15) ? null : query.getString(columnIndexOrThrow15);
        int i7 = query.getInt(columnIndexOrThrow16);
        int i8 = query.getInt(columnIndexOrThrow17);
        int i9 = query.getInt(columnIndexOrThrow18);
        String string6 = query.isNull(columnIndexOrThrow19) ? null : query.getString(columnIndexOrThrow19);
        long j2 = query.getLong(columnIndexOrThrow20);
        String string7 = query.isNull(columnIndexOrThrow21) ? null : query.getString(columnIndexOrThrow21);
        boolean z2 = query.getInt(columnIndexOrThrow22) != 0;
        int i10 = query.getInt(columnIndexOrThrow23);
        String string8 = query.isNull(columnIndexOrThrow24) ? null : query.getString(columnIndexOrThrow24);
        long j3 = query.getLong(columnIndexOrThrow25);
        long j4 = query.getLong(columnIndexOrThrow26);
        boolean z3 = query.getInt(columnIndexOrThrow27) != 0;
        boolean z4 = query.getInt(columnIndexOrThrow28) != 0;
        scannerInfo = new ScannerInfo(valueOf, string, j, i, i2, parseCropInfos, string3, i3, string4, valueOf2, i4, i5, i6, z, string5, i7, i8, i9, string6, j2, string7, z2, i10, string8, j3, j4, z3, z4);
      } else {
        scannerInfo = null;
      }
      // The finally block closes the cursor and releases the query on both the return path and any
      // exception path.
      return scannerInfo;
    } finally {
      query.close();
      acquire.release();
    }
  }

  /**
   * Returns the record whose _id equals the argument, or null when there is none. The argument is
   * unboxed first, so null throws NullPointerException before any query is acquired.
   */
  public final ScannerInfo findById(Long l) {
    long j = l;
    ScannerInfo scannerInfo;
    DatabaseHolder databaseHolder = this.daoImpl;
    RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM SCANNER_INFO WHERE _id = ? LIMIT 1", 1);
    // The id is bound as a 64-bit integer, matching the Long that insert stores in scannerId after
    // a successful insert.
    acquire.bindLong(1, j);
    RoomDatabase roomDatabase = databaseHolder.database;
    roomDatabase.assertNotSuspendingTransaction();
    Cursor query = DBUtil.query(roomDatabase, acquire, false, null);
    try {
      int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "_id");
      int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "NAME");
      int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "CREATE_TIME");
      int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "TYPE");
      int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "FILE_TYPE");
      int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "CROP_IMAGE_INFOS");
      int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "FILE_PATH");
      int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "PDFSIZE");
      int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "COULD_FILE_ID");
      int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "PARENT_FOLDER_ID");
      int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "FILE_SYNC_STATUS");
      int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "SOURCE_FROM");
      int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "SHOW_RESTORE_TAG");
      int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "remove_logo");
      int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "watermark_text");
      int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "watermark_color");
      int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "watermark_font_size");
      int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "watermark_alpha");
      int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "share_path");
      int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "file_length");
      int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "thumbnail");
      int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "is_new");
      int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "page_cnt");
      int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "pwd");
      int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "word_id");
      int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query, "word_create_time");
      int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query, "encrypted");
      int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query, "req_pwd");
      if (query.moveToFirst()) {
        Long valueOf = query.isNull(columnIndexOrThrow) ? null : Long.valueOf(query.getLong(columnIndexOrThrow));
        String string = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
        // Locals here are shifted by one name because j already holds the looked-up id; the values
        // passed to the constructor follow the same column order as in the other read methods.
        long j2 = query.getLong(columnIndexOrThrow3);
        int i = query.getInt(columnIndexOrThrow4);
        int i2 = query.getInt(columnIndexOrThrow5);
        String string2 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
        ArrayList parseCropInfos = FieldClassifier.parseCropInfos(string2);
        String string3 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
        int i3 = query.getInt(columnIndexOrThrow8);
        String string4 = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
        Long valueOf2 = query.isNull(columnIndexOrThrow10) ? null : Long.valueOf(query.getLong(columnIndexOrThrow10));
        int i4 = query.getInt(columnIndexOrThrow11);
        int i5 = query.getInt(columnIndexOrThrow12);
        int i6 = query.getInt(columnIndexOrThrow13);
        boolean z = query.getInt(columnIndexOrThrow14) != 0;
        String string5 = query.isNull(columnIndexOrThrow15) ? null : query.getString(columnIndexOrThrow15);
        int i7 = query.getInt(columnIndexOrThrow16);
        int i8 = query.getInt(columnIndexOrThrow17);
        int i9 = query.getInt(columnIndexOrThrow18);
        String string6 = query.isNull(columnIndexOrThrow19) ? null : query.getString(columnIndexOrThrow19);
        long j3 = query.getLong(columnIndexOrThrow20);
        String string7 = query.isNull(columnIndexOrThrow21) ? null : query.getString(columnIndexOrThrow21);
        boolean z2 = query.getInt(columnIndexOrThrow22) != 0;
        int i10 = query.getInt(columnIndexOrThrow23);
        String string8 = query.isNull(columnIndexOrThrow24) ? null : query.getString(columnIndexOrThrow24);
        long j4 = query.getLong(columnIndexOrThrow25);
        long j5 = query.getLong(columnIndexOrThrow26);
        boolean z3 = query.getInt(columnIndexOrThrow27) != 0;
        boolean z4 = query.getInt(columnIndexOrThrow28) != 0;
        // Only the first row is mapped; since the query is limited to one row, there is never a
        // second to read.
        scannerInfo = new ScannerInfo(valueOf, string, j2, i, i2, parseCropInfos, string3, i3, string4, valueOf2, i4, i5, i6, z, string5, i7, i8, i9, string6, j3, string7, z2, i10, string8, j4, j5, z3, z4);
      } else {
        scannerInfo = null;
      }
      return scannerInfo;
    } finally {
      query.close();
      acquire.release();
    }
  }
}
