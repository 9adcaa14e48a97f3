/*
 * Reusable statements on SCANNER_INFO chosen by variant: 0 deletes rows that have a cloud file id,
 * 1 sets one row's sync status, and any other value clears every restore tag.
 */
package app.room;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ScannerInfoSharedStatement extends SharedSQLiteStatement {
    public final int variant;

    public ScannerInfoSharedStatement(RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.variant = i;
    }

    @Override
    public final String createQuery() {
        switch (variant) {
            case 0:
                return "DELETE FROM SCANNER_INFO WHERE COULD_FILE_ID IS NOT NULL";
            case 1:
                // Callers bind the status to placeholder 1 and the id to placeholder 2.
                return "UPDATE SCANNER_INFO SET FILE_SYNC_STATUS = ? WHERE _id = ?";
            default:
                return "UPDATE SCANNER_INFO SET SHOW_RESTORE_TAG = 0";
        }
    }
}
