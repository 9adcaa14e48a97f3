/*
 * Room open-helper delegate that defines and checks the version 9 schema of SCANNER_INFO and
 * forwards lifecycle events to the callbacks registered on AppDatabase_Impl. Room calls
 * createAllTables for a new file, dropAllTables during destructive migration, onPreMigrate and
 * onPostMigrate around upgrades, onValidateSchema to check the table, and onOpen once the database
 * is ready. The CREATE statement, the adapters' column lists and the expected column map must
 * describe the same 28 columns.
 */
package app.room;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.renrafen.selvator.base.dao.AppDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class SchemaOpenHelperDelegate extends RoomOpenHelper.Delegate {
    /**
     * Generated database whose callbacks list this delegate reads and whose database reference it
     * sets on open.
     */
    public final AppDatabase_Impl database;

    public SchemaOpenHelperDelegate(AppDatabase_Impl impl) {
        // 9 is the version this schema describes; the migrations in ScannerInfoMigrations reach it
        // from version 1.
        super(9);
        this.database = impl;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase database) {
        // Creates the full version 9 table directly, so a new install runs no migration steps.
        database.execSQL("CREATE TABLE IF NOT EXISTS `SCANNER_INFO` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `NAME` TEXT, `CREATE_TIME` INTEGER NOT NULL, `TYPE` INTEGER NOT NULL, `FILE_TYPE` INTEGER NOT NULL, `CROP_IMAGE_INFOS` TEXT, `FILE_PATH` TEXT, `PDFSIZE` INTEGER NOT NULL, `COULD_FILE_ID` TEXT, `PARENT_FOLDER_ID` INTEGER, `FILE_SYNC_STATUS` INTEGER NOT NULL, `SOURCE_FROM` INTEGER NOT NULL, `SHOW_RESTORE_TAG` INTEGER NOT NULL, `remove_logo` INTEGER NOT NULL DEFAULT 0, `watermark_text` TEXT, `watermark_color` INTEGER NOT NULL DEFAULT 0, `watermark_font_size` INTEGER NOT NULL DEFAULT 12, `watermark_alpha` INTEGER NOT NULL DEFAULT 40, `share_path` TEXT, `file_length` INTEGER NOT NULL DEFAULT 0, `thumbnail` TEXT, `is_new` INTEGER NOT NULL DEFAULT 0, `page_cnt` INTEGER NOT NULL DEFAULT 0, `pwd` TEXT, `word_id` INTEGER NOT NULL, `word_create_time` INTEGER NOT NULL, `encrypted` INTEGER NOT NULL, `req_pwd` INTEGER NOT NULL)");
        // room_master_table stores the schema identity hash that Room compares on open to detect a
        // schema changed without a version bump.
        database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a9611bb7a3d6d952d83af89756def82c')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase database) {
        // Room calls this for destructive migration; after the table is dropped, each callback's
        // onDestructiveMigration runs with the same database.
        database.execSQL("DROP TABLE IF EXISTS `SCANNER_INFO`");
        AppDatabase_Impl impl = this.database;
        // With a null callbacks list no callback runs.
        if (AppDatabase_Impl.getCallbacks(impl) != null) {
            int i = 0;
            int size = AppDatabase_Impl.getCallbacks(impl).size();
            while (i < size) {
                ((RoomDatabase.Callback) AppDatabase_Impl.getCallbacks(impl).get(i)).onDestructiveMigration(database);
                i++;
            }
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase database) {
        // Runs after createAllTables on a new file and forwards to every callback, including
        // AppDatabaseCallback when DatabaseInitializer built the database.
        AppDatabase_Impl impl = this.database;
        if (AppDatabase_Impl.getCallbacks(impl) != null) {
            int i = 0;
            int size = AppDatabase_Impl.getCallbacks(impl).size();
            while (i < size) {
                ((RoomDatabase.Callback) AppDatabase_Impl.getCallbacks(impl).get(i)).onCreate(database);
                i++;
            }
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase database) {
        AppDatabase_Impl impl = this.database;
        // The database reference is stored and invalidation tracking set up before the callbacks
        // run, so a callback's onOpen sees a fully initialized database.
        AppDatabase_Impl.setDatabase(impl, database);
        impl.internalInitInvalidationTracker(database);
        if (AppDatabase_Impl.getCallbacks(impl) != null) {
            int i = 0;
            int size = AppDatabase_Impl.getCallbacks(impl).size();
            while (i < size) {
                ((RoomDatabase.Callback) AppDatabase_Impl.getCallbacks(impl).get(i)).onOpen(database);
                i++;
            }
        }
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase database) {
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase database) {
        // Removes Room's FTS content sync triggers before migrations alter tables; this schema has
        // no FTS tables.
        DBUtil.dropFtsSyncTriggers(database);
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
        // Each Column takes name, type, notNull, primary key position (1 only for _id, 0
        // elsewhere) and the expected default text, which is null where none is declared.
        HashMap<String, TableInfo.Column> map = new HashMap<>(28);
        map.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        map.put("NAME", new TableInfo.Column("NAME", "TEXT", false, 0, null, 1));
        map.put("CREATE_TIME", new TableInfo.Column("CREATE_TIME", "INTEGER", true, 0, null, 1));
        map.put("TYPE", new TableInfo.Column("TYPE", "INTEGER", true, 0, null, 1));
        map.put("FILE_TYPE", new TableInfo.Column("FILE_TYPE", "INTEGER", true, 0, null, 1));
        map.put("CROP_IMAGE_INFOS", new TableInfo.Column("CROP_IMAGE_INFOS", "TEXT", false, 0, null, 1));
        map.put("FILE_PATH", new TableInfo.Column("FILE_PATH", "TEXT", false, 0, null, 1));
        map.put("PDFSIZE", new TableInfo.Column("PDFSIZE", "INTEGER", true, 0, null, 1));
        map.put("COULD_FILE_ID", new TableInfo.Column("COULD_FILE_ID", "TEXT", false, 0, null, 1));
        map.put("PARENT_FOLDER_ID", new TableInfo.Column("PARENT_FOLDER_ID", "INTEGER", false, 0, null, 1));
        map.put("FILE_SYNC_STATUS", new TableInfo.Column("FILE_SYNC_STATUS", "INTEGER", true, 0, null, 1));
        map.put("SOURCE_FROM", new TableInfo.Column("SOURCE_FROM", "INTEGER", true, 0, null, 1));
        map.put("SHOW_RESTORE_TAG", new TableInfo.Column("SHOW_RESTORE_TAG", "INTEGER", true, 0, null, 1));
        map.put("remove_logo", new TableInfo.Column("remove_logo", "INTEGER", true, 0, "0", 1));
        map.put("watermark_text", new TableInfo.Column("watermark_text", "TEXT", false, 0, null, 1));
        map.put("watermark_color", new TableInfo.Column("watermark_color", "INTEGER", true, 0, "0", 1));
        map.put("watermark_font_size", new TableInfo.Column("watermark_font_size", "INTEGER", true, 0, "12", 1));
        // Default strings here match the DEFAULT clauses in createAllTables; for example,
        // watermark_alpha expects '40'.
        map.put("watermark_alpha", new TableInfo.Column("watermark_alpha", "INTEGER", true, 0, "40", 1));
        map.put("share_path", new TableInfo.Column("share_path", "TEXT", false, 0, null, 1));
        map.put("file_length", new TableInfo.Column("file_length", "INTEGER", true, 0, "0", 1));
        map.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0, null, 1));
        map.put("is_new", new TableInfo.Column("is_new", "INTEGER", true, 0, "0", 1));
        map.put("page_cnt", new TableInfo.Column("page_cnt", "INTEGER", true, 0, "0", 1));
        map.put("pwd", new TableInfo.Column("pwd", "TEXT", false, 0, null, 1));
        map.put("word_id", new TableInfo.Column("word_id", "INTEGER", true, 0, null, 1));
        map.put("word_create_time", new TableInfo.Column("word_create_time", "INTEGER", true, 0, null, 1));
        map.put("encrypted", new TableInfo.Column("encrypted", "INTEGER", true, 0, null, 1));
        map.put("req_pwd", new TableInfo.Column("req_pwd", "INTEGER", true, 0, null, 1));
        // No foreign keys or indices are declared, so both expected sets are empty and any index
        // on the live table would fail the comparison.
        HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
        HashSet<TableInfo.Index> hashSet = new HashSet<>(0);
        TableInfo tableInfo = new TableInfo("SCANNER_INFO", map, foreignKeys, hashSet);
        // TableInfo.read describes the table as it actually exists in the file.
        TableInfo read = TableInfo.read(database, "SCANNER_INFO");
        // Any difference yields an invalid result whose message shows the expected and found
        // descriptions, which Room reports as a failed migration.
        if (!tableInfo.equals(read)) {
            return new RoomOpenHelper.ValidationResult(false, "SCANNER_INFO(com.renrafen.selvator.bean.ScannerInfo).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
