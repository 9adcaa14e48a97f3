/*
 * Restores backed-up scanner documents from Drive into the local ScannerInfo store.
 * countPendingFiles and downloadFiles walk the same tree: entries with fileType 1 are scanner
 * documents whose Drive folder holds image files, and any other type is a folder whose subfolders
 * are walked in turn. downloadFiles inserts or updates each entry, fetches each document's images
 * through downloadFile, sets status 4 or 3, and reports progress against backupCount, which must
 * be set first. The download listeners clear the downloading flag.
 */
package app.drive2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.AppContextHolder;
import app.dispatch2.ExecutorReset;
import app.listeners.NullOptionsHolder;
import app.room.ScannerInfoDao;
import app.room.SharedInstances;
import com.renrafen.selvator.bean.CropImageInfo;
import com.renrafen.selvator.bean.ScannerInfo;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import gdrive.BackupController;
import gdrive.DriveFiles;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class GoogleDriveManager {
    public final Context context;
    /**
     * volatile, so a write from one thread, such as a download listener's, is seen by readers on
     * other threads.
     */
    public volatile boolean downloading = false;

    /**
     * Total of pending scanner documents, set by DriveQueryTask before downloadFiles.
     */
    public int backupCount = 0;
    /**
     * Incremented for each scanner document that downloadFiles processes, including ones with
     * errors.
     */
    public int completedCount = 0;

    public ExecutorReset taskRegistry;

    public GoogleDriveManager(Context context) {
        // Holding the application context keeps this long-lived manager from keeping an Activity
        // alive.
        this.context = context.getApplicationContext();
        this.taskRegistry = new ExecutorReset(1);
    }

    public static int countPendingFiles(Drive drive, List<File> files) throws IOException {
        int count = 0;
        for (File file : files) {
            // Null entries, and entries that fromDriveFile cannot turn into a ScannerInfo, are
            // skipped.
            if (file == null) continue;
            Map<String, String> appProperties = file.getAppProperties();
            ScannerInfo scannerInfo = AppContextHolder.fromDriveFile(null, file.getId(), appProperties);
            if (scannerInfo == null) continue;
            if (scannerInfo.fileType == 1) {
                ScannerInfoDao store = SharedInstances.instance;
                ScannerInfo local = store.findByCloudFileId(file.getId());
                // With no local copy, the Drive copy's own fields decide. A document is pending
                // unless sourceFrom is 0 or it is already at status 4; for example, a local copy
                // with sourceFrom 2 and status 3 counts, while one at status 4 does not.
                if (local == null) local = scannerInfo;
                if (local.sourceFrom != 0
                        && local.fileSyncStatus != 4) {
                    count++; // count files that are not synced yet
                }
            } else {
                // Folders recurse through listFolders, so the count covers every nested level.
                List<File> children = DriveFiles.listFolders(drive, file.getId());
                count += countPendingFiles(drive, children);
            }
        }
        return count;
    }

    // Returns true when every scanner file below the given entries was downloaded.
    public final boolean downloadFiles(Drive drive, List<File> files, Long parentFolderId) throws IOException {
        boolean allSuccess = true;

        for (File driveFile : files) {
            if (driveFile == null) continue;

            Map<String, String> props = driveFile.getAppProperties();
            ScannerInfo scanned = AppContextHolder.fromDriveFile(parentFolderId, driveFile.getId(), props);
            if (scanned == null) continue;

            if (scanned.fileType == 1) {
                ScannerInfoDao store = SharedInstances.instance;
                ScannerInfo entity = store.findByCloudFileId(driveFile.getId());

                // A document with no local copy is inserted at status 1 and becomes the entity to
                // fill in.
                if (entity == null) {
                    scanned.fileSyncStatus = 1;
                    store.insert(scanned);
                    entity = scanned;
                } else if (entity.parentFolderId != null) {
                    entity.parentFolderId = parentFolderId;
                    store.update(entity);
                }

                // Same skip rule as countPendingFiles, so skipped documents are left out of the
                // progress count and do not affect allSuccess.
                if (entity.sourceFrom == 0
                        || entity.fileSyncStatus == 4) {
                    continue;
                }

                List<File> scanFolder = DriveFiles.listFilesInFolder(drive, driveFile.getId());
                int errors = 0;
                List<CropImageInfo> cropList = new ArrayList();

                // Each image is handled on its own. A null result or an exception counts as one
                // error and the loop moves to the next file, while files without crop properties
                // are skipped without counting.
                for (File folderFile : scanFolder) {
                    try {
                        CropImageInfo crop = CropImageInfo.fromGoogleDriveFileProperties(folderFile.getId(), folderFile.getAppProperties());
                        if (crop == null) continue;

                        java.io.File local = downloadFile(crop.getCropPath(), folderFile);
                        com.facebook.share.internal.d_2.i("GoogleDriverManager", ("downloadScannerFile: "));

                        if (local != null) {
                            cropList.add(crop);
                        } else {
                            errors++;
                        }
                    } catch (Exception e) {
                        errors++;
                        com.facebook.share.internal.d_2.l("GoogleDriverManager", ("downloadScannerFile: "), e);
                    }
                }

                Log.d("GoogleDriverManager", ("downloadScannerFile: " + errors));
                // A single error marks the whole document status 3 and keeps its old image list;
                // only a run with no errors replaces cropImageInfos. Example: 4 images with 1
                // failure give status 3 and make allSuccess false.
                if (errors == 0) {
                    entity.cropImageInfos = (cropList);
                    entity.fileSyncStatus = 4;
                } else {
                    entity.fileSyncStatus = 3;
                    allSuccess = false;
                }

                store.update(entity);
                // Counted for documents that failed too, so each processed document advances the
                // progress by one.
                int done = ++completedCount;
                NullOptionsHolder.EMPTY.reportProgress(backupCount, done, scanned);

            } else {
                ScannerInfoDao store = SharedInstances.instance;
                ScannerInfo entity = store.findByCloudFileId(driveFile.getId());
                long folderId = 0;

                if (entity == null) {
                    scanned.fileSyncStatus = 1;
                    // The id that insert returns becomes the new folder's local id and is passed
                    // down as the parent of its children.
                    folderId = store.insert(scanned);
                    entity = scanned;
                } else {
                    folderId = entity.scannerId;
                }

                List<File> subFolders = DriveFiles.listFolders(drive, driveFile.getId());
                // The recursion makes a folder's status reflect its whole subtree: 4 only if every
                // document below it downloaded without errors.
                boolean subSuccess = downloadFiles(drive, subFolders, folderId);

                if (subSuccess) {
                    entity.fileSyncStatus = 4;
                } else {
                    entity.fileSyncStatus = 3;
                }

                allSuccess = subSuccess && allSuccess;
                store.update(entity);
            }
        }

        return allSuccess;
    }


    public final java.io.File downloadFile(String localPath, File fileOnDrive) throws IOException {
        // Fetches the Drive service from BackupController on each call instead of using the drive
        // passed to downloadFiles.
        Drive drive = BackupController.getInstance(context).getDrive();
        if (drive == null) {
            throw new IllegalArgumentException("The params of driveService must be null!");
        }

        // An empty path returns null, which downloadFiles counts as an error.
        if (TextUtils.isEmpty(localPath)) return null;

        java.io.File localFile = new java.io.File(localPath);
        // Missing parent directories and the file are created first. An existing file is
        // overwritten, because FileOutputStream truncates it when opened.
        if (!localFile.exists()) {
            localFile.getParentFile().mkdirs();
            localFile.createNewFile();
        }

        OutputStream stream = new FileOutputStream(localFile);
        try {
            drive.files().get(fileOnDrive.getId()).executeMediaAndDownloadTo(stream);
        } finally {
            // Closed in finally, so a failed download does not leave the stream open; any partly
            // written file stays on disk.
            stream.close();
        }

        return localFile;
    }

}
