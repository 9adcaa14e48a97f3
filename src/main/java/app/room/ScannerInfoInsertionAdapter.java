/*
 * Binds a ScannerInfo to an INSERT OR REPLACE on SCANNER_INFO, with one placeholder per column in
 * the table's declared order. Room compiles createQuery and calls bind for each entity inserted.
 * Scalar fields bind directly, null references bind NULL, booleans bind 1 or 0, and the crop image
 * list is stored as JSON text. Unlike the update adapter there is no WHERE parameter, so binding
 * stops at index 28.
 */
package app.room;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import autofill.FieldClassifier;

import com.renrafen.selvator.bean.ScannerInfo;
import com.bumptech.glide.c_2;
import com.google.gson.GsonBuilder;

import java.util.List;

public final class ScannerInfoInsertionAdapter extends EntityInsertionAdapter {
    /**
     * Only its lock field is read, during binding.
     */
    public final DatabaseHolder dao;

    public ScannerInfoInsertionAdapter(DatabaseHolder scannerInfoDao, RoomDatabase scannerInfoDatabase) {
        super(scannerInfoDatabase);
        this.dao = scannerInfoDao;
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        String cropInfosJson;
        ScannerInfo scannerInfo = (ScannerInfo) obj;
        // A null scannerId binds NULL to the INTEGER PRIMARY KEY AUTOINCREMENT column, so SQLite
        // assigns the next id; a set id targets that exact row.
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
        supportSQLiteStatement.bindLong(3, scannerInfo.createTime);
        supportSQLiteStatement.bindLong(4, (long) scannerInfo.type);
        supportSQLiteStatement.bindLong(5, (long) scannerInfo.fileType);
        // getClass() dereferences dao.lock, so a null lock throws NullPointerException here.
        FieldClassifier classifier = this.dao.lock;
        List list = scannerInfo.cropImageInfos;
        classifier.getClass();
        // A null list is written as an empty string, not NULL; a non-null list, even an empty one,
        // becomes Gson JSON such as [].
        if (list == null) {
            cropInfosJson = "";
        } else {
            // serializeSpecialFloatingPointValues lets NaN and Infinity serialize instead of Gson
            // throwing IllegalArgumentException.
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
        // Boolean true binds 1 and false binds 0, matching the INTEGER NOT NULL column.
        supportSQLiteStatement.bindLong(14, scannerInfo.removeLogo ? 1 : 0);
        String watermarkText = scannerInfo.watermarkText;
        if (watermarkText == null) {
            supportSQLiteStatement.bindNull(15);
        } else {
            supportSQLiteStatement.bindString(15, watermarkText);
        }
        // Every column gets an explicit value from this insert, so the DEFAULT clauses the table
        // declares for columns like watermark_color never apply here.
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
    }

    @Override
    public final String createQuery() {
        // INSERT OR REPLACE deletes any existing row with the same _id before inserting, so
        // inserting a ScannerInfo whose id already exists overwrites the whole row rather than
        // failing.
        return "INSERT OR REPLACE INTO `SCANNER_INFO` (`_id`,`NAME`,`CREATE_TIME`,`TYPE`,`FILE_TYPE`,`CROP_IMAGE_INFOS`,`FILE_PATH`,`PDFSIZE`,`COULD_FILE_ID`,`PARENT_FOLDER_ID`,`FILE_SYNC_STATUS`,`SOURCE_FROM`,`SHOW_RESTORE_TAG`,`remove_logo`,`watermark_text`,`watermark_color`,`watermark_font_size`,`watermark_alpha`,`share_path`,`file_length`,`thumbnail`,`is_new`,`page_cnt`,`pwd`,`word_id`,`word_create_time`,`encrypted`,`req_pwd`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
