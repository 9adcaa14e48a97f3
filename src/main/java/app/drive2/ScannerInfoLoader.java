/*
 * Runs in two hops that share one list. Mode 0 does a blocking Room query for SCANNER_INFO rows
 * whose FILE_SYNC_STATUS is 5 or 6, newest CREATE_TIME first, builds a ScannerInfo per row and
 * appends the non-null ones to the list it was given. It then posts a new loader, holding the same
 * list and manager, to the main thread. That second hop passes each entry to
 * CloudSyncManager.enqueueInfo, or only logs when the list is empty. When d_2.k0 accepts the query
 * result, no second hop is posted and the manager's running flag is cleared instead.
 */
package app.drive2;

import android.database.Cursor;
import android.util.Log;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.listeners.TaskListenerBroadcaster;
import app.room.DatabaseHolder;
import app.room.SharedInstances;
import autofill.FieldClassifier;

import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.lib.thread.ThreadDispatcher;
import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Mode 0 loads the entries whose sync status is 5 or 6 into the list and posts mode 1
 * to the main thread; mode 1 hands every collected entry to the manager.
 */
public final class ScannerInfoLoader implements Runnable {
    @Override
    public final void run() {
        int mode = this.mode;
        CloudSyncManager owner = this.manager;
        Object obj = this.items;
        // Only 0 runs the query; every other value, not just 1, falls through to the default
        // enqueue path.
        switch (mode) {
            case 0:
                // In mode 0 the shared list is the output: rows are appended to whatever it
                // already holds, and nothing is cleared first.
                final List deleteList = (List) obj;
                c_2.n(deleteList, "$deleteList");

                c_2.n(owner, "this$0");
                List reallist;
                RoomDatabase __db;
                DatabaseHolder dao;
                // The DAO comes from the process-wide SharedInstances holder, and its database
                // field is used directly to run the raw query.
                dao = SharedInstances.instance.daoImpl;

                String _sql = "SELECT * FROM SCANNER_INFO  WHERE FILE_SYNC_STATUS = ?  OR FILE_SYNC_STATUS = ? ORDER BY CREATE_TIME DESC";
                // Two placeholders are reserved; the pooled statement must be released afterwards,
                // which the finally block does.
                final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
                int _argIndex = 1;
                // Bind indexes are 1-based, so 5 and 6 fill the first and second ? in that order.
                _statement.bindLong(_argIndex, 5);
                _argIndex = 2;
                _statement.bindLong(_argIndex, 6);
                __db = dao.database;
                // Room rejects this blocking call if it is made inside a suspending transaction.
                __db.assertNotSuspendingTransaction();
                // With false the cursor is not copied into memory, so it must stay open while rows
                // are read; null passes no cancellation signal.
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Each column index is looked up once before the loop. A missing column makes
                    // getColumnIndexOrThrow throw before any row is read, and the finally block
                    // still closes the cursor.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
                    int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CREATE_TIME");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "TYPE");
                    int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE_TYPE");
                    int _cursorIndexOfCropImageInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "CROP_IMAGE_INFOS");
                    int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE_PATH");
                    int _cursorIndexOfPdfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "PDFSIZE");
                    int _cursorIndexOfCould_File_Id = CursorUtil.getColumnIndexOrThrow(_cursor, "COULD_FILE_ID");
                    int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "PARENT_FOLDER_ID");
                    int _cursorIndexOfFileSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE_SYNC_STATUS");
                    int _cursorIndexOfSourceFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "SOURCE_FROM");
                    int _cursorIndexOfShowRestoreTag = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_RESTORE_TAG");
                    int _cursorIndexOfRemoveLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "remove_logo");
                    int _cursorIndexOfWatermarkText = CursorUtil.getColumnIndexOrThrow(_cursor, "watermark_text");
                    int _cursorIndexOfWatermarkTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "watermark_color");
                    int _cursorIndexOfWatermarkTextSize = CursorUtil.getColumnIndexOrThrow(_cursor, "watermark_font_size");
                    int _cursorIndexOfWatermarkAlpha = CursorUtil.getColumnIndexOrThrow(_cursor, "watermark_alpha");
                    int _cursorIndexOfSharePath = CursorUtil.getColumnIndexOrThrow(_cursor, "share_path");
                    int _cursorIndexOfFileLength = CursorUtil.getColumnIndexOrThrow(_cursor, "file_length");
                    int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
                    int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
                    int _cursorIndexOfPageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "page_cnt");
                    int _cursorIndexOfPwd = CursorUtil.getColumnIndexOrThrow(_cursor, "pwd");
                    int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_id");
                    int _cursorIndexOfWordCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "word_create_time");
                    int _cursorIndexOfEncrypt = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted");
                    int _cursorIndexOfReqPwd = CursorUtil.getColumnIndexOrThrow(_cursor, "req_pwd");
                    // The list is sized to the row count, so it does not grow during the loop.
                    final List<ScannerInfo> _result = new ArrayList<ScannerInfo>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ScannerInfo _item;
                        Long _tmpId;
                        // Nullable columns are read through isNull into boxed or String values;
                        // the primitive columns below are read directly with no null check.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final long _tmpCreateTime;
                        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final int _tmpFileType;
                        _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
                        final String _tmpCropImageInfos;
                        if (_cursor.isNull(_cursorIndexOfCropImageInfos)) {
                            _tmpCropImageInfos = null;
                        } else {
                            _tmpCropImageInfos = _cursor.getString(_cursorIndexOfCropImageInfos);
                        }
                        // Crop info is parsed per row from the raw column string, which can be
                        // null at this point.
                        ArrayList list = FieldClassifier.parseCropInfos(_tmpCropImageInfos);
                        final String _tmpFilePath;
                        if (_cursor.isNull(_cursorIndexOfFilePath)) {
                            _tmpFilePath = null;
                        } else {
                            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                        }
                        final int _tmpPdfSize;
                        _tmpPdfSize = _cursor.getInt(_cursorIndexOfPdfSize);
                        final String _tmpCouldFileId;
                        if (_cursor.isNull(_cursorIndexOfCould_File_Id)) {
                            _tmpCouldFileId = null;
                        } else {
                            _tmpCouldFileId = _cursor.getString(_cursorIndexOfCould_File_Id);
                        }
                        final Long _tmpFolderId;
                        if (_cursor.isNull(_cursorIndexOfFolderId)) {
                            _tmpFolderId = null;
                        } else {
                            _tmpFolderId = _cursor.getLong(_cursorIndexOfFolderId);
                        }
                        final int _tmpFileSyncStatus;
                        _tmpFileSyncStatus = _cursor.getInt(_cursorIndexOfFileSyncStatus);
                        final int _tmpSourceFrom;
                        _tmpSourceFrom = _cursor.getInt(_cursorIndexOfSourceFrom);
                        final int _tmpShowRestoreTag;
                        _tmpShowRestoreTag = _cursor.getInt(_cursorIndexOfShowRestoreTag);
                        final boolean _tmpRemoveLogo;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfRemoveLogo);
                        // Booleans are stored as integers: any nonzero value, such as 1 or 2,
                        // gives true, and only 0 gives false.
                        _tmpRemoveLogo = _tmp != 0;
                        final String _tmpWatermarkText;
                        if (_cursor.isNull(_cursorIndexOfWatermarkText)) {
                            _tmpWatermarkText = null;
                        } else {
                            _tmpWatermarkText = _cursor.getString(_cursorIndexOfWatermarkText);
                        }
                        final int _tmpWatermarkColor;
                        _tmpWatermarkColor = _cursor.getInt(_cursorIndexOfWatermarkTextColor);
                        final int _tmpWatermarkFontSize;
                        _tmpWatermarkFontSize = _cursor.getInt(_cursorIndexOfWatermarkTextSize);
                        final int _tmpWatermarkAlpha;
                        _tmpWatermarkAlpha = _cursor.getInt(_cursorIndexOfWatermarkAlpha);
                        final String _tmpSharePath;
                        if (_cursor.isNull(_cursorIndexOfSharePath)) {
                            _tmpSharePath = null;
                        } else {
                            _tmpSharePath = _cursor.getString(_cursorIndexOfSharePath);
                        }
                        final long _tmpFileLength;
                        _tmpFileLength = _cursor.getLong(_cursorIndexOfFileLength);
                        final String _tmpThumbnail;
                        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                            _tmpThumbnail = null;
                        } else {
                            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                        }
                        final boolean _tmpIsNew;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
                        _tmpIsNew = _tmp_1 != 0;
                        final int _tmpPageSize;
                        _tmpPageSize = _cursor.getInt(_cursorIndexOfPageSize);
                        final String _tmpPwd;
                        if (_cursor.isNull(_cursorIndexOfPwd)) {
                            _tmpPwd = null;
                        } else {
                            _tmpPwd = _cursor.getString(_cursorIndexOfPwd);
                        }
                        final long _tmpWordId;
                        _tmpWordId = _cursor.getLong(_cursorIndexOfWordId);
                        final long _tmpWordCreateTime;
                        _tmpWordCreateTime = _cursor.getLong(_cursorIndexOfWordCreateTime);
                        final boolean _tmpEncrypt;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfEncrypt);
                        _tmpEncrypt = _tmp_2 != 0;
                        final boolean _tmpReqPwd;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfReqPwd);
                        _tmpReqPwd = _tmp_3 != 0;
                        // Arguments must follow ScannerInfo's parameter order exactly. Several
                        // neighbouring arguments are ints or longs, so a swap would still compile.
                        _item = new ScannerInfo(_tmpId, _tmpName, _tmpCreateTime, _tmpType, _tmpFileType, list, _tmpFilePath, _tmpPdfSize, _tmpCouldFileId, _tmpFolderId, _tmpFileSyncStatus, _tmpSourceFrom, _tmpShowRestoreTag, _tmpRemoveLogo, _tmpWatermarkText, _tmpWatermarkColor, _tmpWatermarkFontSize, _tmpWatermarkAlpha, _tmpSharePath, _tmpFileLength, _tmpThumbnail, _tmpIsNew, _tmpPageSize, _tmpPwd, _tmpWordId, _tmpWordCreateTime, _tmpEncrypt, _tmpReqPwd);
                        _result.add(_item);
                    }
                    reallist = _result;
                } finally {
                    // Runs on success and on failure, so the cursor and the pooled statement are
                    // freed either way.
                    _cursor.close();
                    _statement.release();
                }

                // If d_2.k0 accepts the result, nothing is enqueued and the manager's running flag
                // is reset; otherwise the rows are copied and the second hop is posted.
                if (!d_2.k0(reallist)) {
                    // The cast holds because _result is always built as an ArrayList.
                    for (ScannerInfo scannerInfo2 : (ArrayList<ScannerInfo>) reallist) {
                        if (scannerInfo2 != null) {
                            deleteList.add(scannerInfo2);
                        }
                    }
                    // The same list object travels to the main thread, where mode 1 reads what was
                    // appended here.
                    ThreadDispatcher.postMain(new ScannerInfoLoader(deleteList, owner, 1));
                } else {
                    owner.running = false;
                }
                break;
            default:
                final List info = (List) obj;
                c_2.n(info, "$deleteList");
                c_2.n(owner, "this$0");

                // An empty list only logs, and no entry reaches the manager.
                if (info.size() == 0) {
                    TaskListenerBroadcaster INSTANCE = TaskListenerBroadcaster.INSTANCE;

                    Log.d("TAG", "onComplete: ");
                } else {
                    // Entries go to enqueueInfo one at a time, in the newest-first query order.
                    for (ScannerInfo scannerInfo2 : (List<ScannerInfo>) info)
                        owner.enqueueInfo(scannerInfo2);
                }
                return;
        }

    }

    /**
     * This list is shared between the two hops: it is filled in mode 0 and read by reference in
     * mode 1, and it is not cleared after enqueueing.
     */
    public final List items;
    /**
     * This manager's running flag and enqueueInfo are the only parts of it these hops use.
     */
    public final CloudSyncManager manager;
    /**
     * 0 selects the query hop; any other value selects the enqueue hop.
     */
    public final int mode;

    public ScannerInfoLoader(List deletelist, CloudSyncManager drivemanager, int i) {
        this.mode = i;
        this.items = deletelist;
        this.manager = drivemanager;
    }
}
