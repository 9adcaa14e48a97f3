/*
 * Binds a ScannerInfo to either a delete or an update statement on SCANNER_INFO, and the mode
 * passed to the constructor chooses which. Room calls createQuery to compile the SQL and bind to
 * fill its placeholders. bind hands every object to bindScannerInfo, which branches on the same
 * mode. Mode 0 deletes by _id; any other mode rewrites all 28 columns and matches the row by _id.
 * The column order mirrors ScannerInfoInsertionAdapter, plus one WHERE parameter.
 */
package app.room;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import autofill.FieldClassifier;

import com.renrafen.selvator.bean.ScannerInfo;
import com.bumptech.glide.c_2;
import com.google.gson.GsonBuilder;

import java.util.List;

public final class ScannerInfoDeleteOrUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    /**
     * Holder whose lock field is read during binding; nothing else on it is used here.
     */
    public final DatabaseHolder dao;
    /**
     * 0 selects the delete statement; every other value selects the update statement.
     */
    public final int mode;

    public ScannerInfoDeleteOrUpdateAdapter(DatabaseHolder scannerInfoDao, RoomDatabase scannerInfoDatabase, int i) {
        super(scannerInfoDatabase);
        this.mode = i;
        this.dao = scannerInfoDao;
    }

    /**
     * Placeholder indexes are 1-based and must line up with createQuery for the same mode, so
     * adding a column means changing both and moving the WHERE index.
     */
    public final void bindScannerInfo(SupportSQLiteStatement supportSQLiteStatement, ScannerInfo scannerInfo) {
        String cropInfosJson;
        switch (mode) {
            // DELETE has one placeholder, the _id. A null id binds NULL, and since `_id = NULL` is
            // never true in SQL, nothing is deleted.
            case 0:
                Long deleteId = scannerInfo.scannerId;
                if (deleteId == null) {
                    supportSQLiteStatement.bindNull(1);
                    return;
                } else {
                    supportSQLiteStatement.bindLong(1, deleteId.longValue());
                    return;
                }
            default:
                Long id = scannerInfo.scannerId;
                if (id == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, id.longValue());
                }
                String name = scannerInfo.name;
                if (name == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, name);
                }
                // int fields are widened to long because bindLong is the statement's only integer
                // binder.
                supportSQLiteStatement.bindLong(3, scannerInfo.createTime);
                supportSQLiteStatement.bindLong(4, (long) scannerInfo.type);
                supportSQLiteStatement.bindLong(5, (long) scannerInfo.fileType);
                // getClass() dereferences dao.lock, so a null lock throws NullPointerException
                // before the list is serialized.
                FieldClassifier classifier = this.dao.lock;
                List list = scannerInfo.cropImageInfos;
                classifier.getClass();
                // A null crop list is stored as an empty string, not SQL NULL.
                if (list == null) {
                    cropInfosJson = "";
                } else {
                    // Creates a new Gson on each call. serializeSpecialFloatingPointValues lets
                    // NaN or Infinity float values serialize instead of Gson throwing
                    // IllegalArgumentException.
                    cropInfosJson = new GsonBuilder().serializeSpecialFloatingPointValues().create().toJson(list);
                    c_2.m(cropInfosJson, "gson.toJson(list)");
                }
                supportSQLiteStatement.bindString(6, cropInfosJson);
                String filePath = scannerInfo.filePath;
                if (filePath == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, filePath);
                }
                supportSQLiteStatement.bindLong(8, scannerInfo.pdfSize);
                String cloudFileId = scannerInfo.cloudFileId;
                if (cloudFileId == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, cloudFileId);
                }
                Long parentFolderId = scannerInfo.parentFolderId;
                if (parentFolderId == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindLong(10, parentFolderId.longValue());
                }
                supportSQLiteStatement.bindLong(11, (long) scannerInfo.fileSyncStatus);
                supportSQLiteStatement.bindLong(12, (long) scannerInfo.sourceFrom);
                supportSQLiteStatement.bindLong(13, (long) scannerInfo.showRestoreTag);
                // Booleans are stored as 1 or 0; for example, removeLogo true binds 1 to
                // remove_logo, parameter 14.
                supportSQLiteStatement.bindLong(14, scannerInfo.removeLogo ? 1 : 0);
                String watermarkText = scannerInfo.watermarkText;
                if (watermarkText == null) {
                    supportSQLiteStatement.bindNull(15);
                } else {
                    supportSQLiteStatement.bindString(15, watermarkText);
                }
                supportSQLiteStatement.bindLong(16, scannerInfo.watermarkColor);
                supportSQLiteStatement.bindLong(17, (long) scannerInfo.watermarkFontSize);
                supportSQLiteStatement.bindLong(18, (long) scannerInfo.watermarkAlpha);
                String sharePath = scannerInfo.sharePath;
                if (sharePath == null) {
                    supportSQLiteStatement.bindNull(19);
                } else {
                    supportSQLiteStatement.bindString(19, sharePath);
                }
                supportSQLiteStatement.bindLong(20, scannerInfo.fileLength);
                String thumbnail = scannerInfo.thumbnail;
                if (thumbnail == null) {
                    supportSQLiteStatement.bindNull(21);
                } else {
                    supportSQLiteStatement.bindString(21, thumbnail);
                }
                supportSQLiteStatement.bindLong(22, scannerInfo.isNew ? 1 : 0);
                supportSQLiteStatement.bindLong(23, (long) scannerInfo.pageCnt);
                String pwd = scannerInfo.pwd;
                if (pwd == null) {
                    supportSQLiteStatement.bindNull(24);
                } else {
                    supportSQLiteStatement.bindString(24, pwd);
                }
                supportSQLiteStatement.bindLong(25, scannerInfo.wordId);
                supportSQLiteStatement.bindLong(26, scannerInfo.wordCreateTime);
                supportSQLiteStatement.bindLong(27, scannerInfo.encrypted ? 1 : 0);
                supportSQLiteStatement.bindLong(28, scannerInfo.requirePwd ? 1 : 0);
                // Parameter 29 is the WHERE `_id` placeholder, bound from the same scannerId as
                // parameter 1, so the row keeps its id. A null id matches no row and the update
                // changes nothing.
                Long whereId = scannerInfo.scannerId;
                if (whereId == null) {
                    supportSQLiteStatement.bindNull(29);
                    return;
                } else {
                    supportSQLiteStatement.bindLong(29, whereId.longValue());
                    return;
                }
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        // Both branches cast and delegate; the mode switch that matters is inside bindScannerInfo.
        // An object that is not a ScannerInfo throws ClassCastException.
        switch (mode) {
            case 0:
                bindScannerInfo(supportSQLiteStatement, (ScannerInfo) obj);
                return;
            default:
                bindScannerInfo(supportSQLiteStatement, (ScannerInfo) obj);
                return;
        }
    }

    @Override
    public final String createQuery() {
        switch (mode) {
            case 0:
                // Single placeholder, filled by the mode 0 branch of bindScannerInfo.
                return "DELETE FROM `SCANNER_INFO` WHERE `_id` = ?";
            default:
                // On a constraint conflict, such as setting _id to a value another row already
                // holds, UPDATE OR ABORT undoes this statement's changes and raises an error. Its
                // 29 placeholders are the 28 SET columns plus the WHERE id.
                return "UPDATE OR ABORT `SCANNER_INFO` SET `_id` = ?,`NAME` = ?,`CREATE_TIME` = ?,`TYPE` = ?,`FILE_TYPE` = ?,`CROP_IMAGE_INFOS` = ?,`FILE_PATH` = ?,`PDFSIZE` = ?,`COULD_FILE_ID` = ?,`PARENT_FOLDER_ID` = ?,`FILE_SYNC_STATUS` = ?,`SOURCE_FROM` = ?,`SHOW_RESTORE_TAG` = ?,`remove_logo` = ?,`watermark_text` = ?,`watermark_color` = ?,`watermark_font_size` = ?,`watermark_alpha` = ?,`share_path` = ?,`file_length` = ?,`thumbnail` = ?,`is_new` = ?,`page_cnt` = ?,`pwd` = ?,`word_id` = ?,`word_create_time` = ?,`encrypted` = ?,`req_pwd` = ? WHERE `_id` = ?";
        }
    }
}
