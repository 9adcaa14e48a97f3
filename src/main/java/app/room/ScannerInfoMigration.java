/*
 * One Migration class covers all eight schema upgrades of SCANNER_INFO, from version 1 to 9, and
 * migrationIndex selects the step. The constructor maps the index to its start and end versions,
 * and migrate runs that step's ALTER TABLE statements. Room applies the steps in version sequence,
 * so index 0 runs before index 1, and so on. Each step only adds columns, and every NOT NULL
 * column gets a DEFAULT so existing rows receive a value.
 */
package app.room;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.bumptech.glide.c_2;

public final class ScannerInfoMigration extends Migration {
    /**
     * 0 through 6 pick their own case in migrate; any other value runs the default case, which is
     * the 8 to 9 step.
     */
    public final int migrationIndex;

    public ScannerInfoMigration(int i) {
        // Indexes 1..7 migrate i + 1 -> i + 2; index 0 and any other index migrate 1 -> 2
        super(i >= 1 && i <= 7 ? i + 1 : 1, i >= 1 && i <= 7 ? i + 2 : 2);
        this.migrationIndex = i;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        switch (this.migrationIndex) {
            case 0:
                c_2.n(database, "database");
                // Index 0, version 1 to 2: existing rows get FILE_TYPE 1 and SHOW_RESTORE_TAG 1,
                // while COULD_FILE_ID and PARENT_FOLDER_ID stay NULL.
                database.execSQL("ALTER TABLE SCANNER_INFO ADD COLUMN FILE_TYPE INTEGER NOT NULL DEFAULT 1");
                database.execSQL("ALTER TABLE SCANNER_INFO ADD COLUMN COULD_FILE_ID TEXT");
                database.execSQL("ALTER TABLE SCANNER_INFO ADD COLUMN PARENT_FOLDER_ID INTEGER ");
                database.execSQL("ALTER TABLE SCANNER_INFO ADD COLUMN FILE_SYNC_STATUS INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE SCANNER_INFO ADD COLUMN SOURCE_FROM INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE SCANNER_INFO ADD COLUMN SHOW_RESTORE_TAG INTEGER NOT NULL DEFAULT 1");
                return;
            case 1:
                c_2.n(database, "database");
                database.execSQL("ALTER TABLE SCANNER_INFO ADD COLUMN remove_logo INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE SCANNER_INFO ADD COLUMN watermark_text TEXT");
                database.execSQL("ALTER TABLE SCANNER_INFO ADD COLUMN watermark_color INTEGER NOT NULL DEFAULT 0");
                // Existing rows get font size 12 and alpha 40, the same defaults createAllTables
                // declares for new databases.
                database.execSQL("ALTER TABLE SCANNER_INFO ADD COLUMN watermark_font_size INTEGER NOT NULL DEFAULT 12");
                database.execSQL("ALTER TABLE SCANNER_INFO ADD COLUMN watermark_alpha INTEGER NOT NULL DEFAULT 40");
                return;
            case 2:
                c_2.n(database, "database");
                database.execSQL("ALTER TABLE SCANNER_INFO ADD COLUMN share_path TEXT DEFAULT NULL");
                database.execSQL("ALTER TABLE SCANNER_INFO ADD COLUMN file_length INTEGER NOT NULL DEFAULT 0");
                return;
            case 3:
                c_2.n(database, "database");
                database.execSQL("ALTER TABLE SCANNER_INFO ADD COLUMN thumbnail TEXT DEFAULT NULL");
                return;
            case 4:
                c_2.n(database, "database");
                database.execSQL("ALTER TABLE SCANNER_INFO ADD COLUMN is_new INTEGER NOT NULL DEFAULT 0");
                return;
            case 5:
                c_2.n(database, "database");
                database.execSQL("ALTER TABLE SCANNER_INFO ADD COLUMN page_cnt INTEGER NOT NULL DEFAULT 0");
                return;
            case 6:
                c_2.n(database, "database");
                database.execSQL("ALTER TABLE SCANNER_INFO ADD COLUMN pwd TEXT DEFAULT NULL");
                // Existing rows get word_id -1; SQLite requires a non-null default when ALTER
                // TABLE adds a NOT NULL column.
                database.execSQL("ALTER TABLE SCANNER_INFO ADD COLUMN word_id INTEGER NOT NULL DEFAULT -1");
                database.execSQL("ALTER TABLE SCANNER_INFO ADD COLUMN word_create_time INTEGER NOT NULL DEFAULT 0");
                return;
            default:
                c_2.n(database, "database");
                // The default case is the index 7 step, version 8 to 9; existing rows get
                // encrypted 0 and req_pwd 1.
                database.execSQL("ALTER TABLE SCANNER_INFO ADD COLUMN encrypted INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE SCANNER_INFO ADD COLUMN req_pwd INTEGER NOT NULL DEFAULT 1");
                return;
        }
    }
}
