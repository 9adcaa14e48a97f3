/*
 * Runs one of several background jobs as a Callable, chosen by kind. Kind 0 deletes a record's
 * Drive file and records the outcome on a CloudSyncManager. Kind 1 downloads a list of records
 * from Drive into the local repository for a GoogleDriveManager. Kinds 2 and 3 upload records
 * through CloudSyncManager.uploadScanner, and the remaining kinds forward arg to a Firebase
 * object. target and arg are untyped and cast according to kind, so a mismatched pair fails with
 * ClassCastException when call runs.
 */
package app.drive2;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import app.core.BitmapUtilKt;
import app.listeners.NullOptionsHolder;
import app.room.ScannerInfoDao;
import app.room.SharedInstances;

import com.renrafen.selvator.bean.CropImageInfo;
import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.lib.thread.ThreadDispatcher;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import gdrive.BackupController;
import gdrive.DriveFiles;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

public final class DriveTask implements Callable {
    /**
     * Selects the job in call; any value outside 0 to 5 takes the ConfigCacheClient path.
     */
    public final int kind;
    public final Object target;
    public final Object arg;

    public DriveTask(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final Object call() throws IOException {
        switch (kind) {
            case 0: {
                CloudSyncManager manager = (CloudSyncManager) this.target;
                ScannerInfo scannerInfo = (ScannerInfo) arg;
                // Fails at once when no Drive service is available or no record was given.
                if (!(BackupController.getInstance((Context) manager.context).getDrive() != null && scannerInfo != null)) {
                    throw new IllegalArgumentException("The params of driveService or scannerInfo is not valid!".toString());
                }
                Boolean invoke = null;
                String cloudFileId = scannerInfo.cloudFileId;
                // A record without a cloud id triggers no request, so invoke stays null.
                if (cloudFileId != null) {
                    Context context = (Context) manager.context;
                    int index = BitmapUtilKt.DEFAULT_INDEX;
                    Drive drive = BackupController.getInstance(context).getDrive();
                    boolean success = true;
                    try {
                        drive.files().delete(cloudFileId).execute();
                        Log.d("TAG", "deleteCloudFile: ");
                    } catch (IOException error) {
                        success = false;
                        error.printStackTrace();
                    }
                    invoke = Boolean.valueOf(success);
                }
                // The check of invoke against Boolean.TRUE decides the outcome: either the id goes
                // to doneIds with status 4, or to failedIds with status 6. Either way the record
                // is saved.
                if (com.bumptech.glide.c_2.e(invoke, Boolean.TRUE)) {
                    ((Set) manager.doneIds).add((scannerInfo.scannerId + ""));
                    scannerInfo.fileSyncStatus = 4;
                } else {
                    ((Set) manager.failedIds).add((scannerInfo.scannerId + ""));
                    scannerInfo.fileSyncStatus = 6;
                }
                SharedInstances.scannerRepository.update(scannerInfo);
                return com.bumptech.glide.c_2.e(invoke, Boolean.TRUE);
            }
            case 1: {
                final GoogleDriveManager this1 = (GoogleDriveManager) this.target;
                final List finalDatas = (List) this.arg;
                Drive drive = BackupController.getInstance(this1.context).getDrive();
                // backupCount is the total used in progress reports. completedCount rises only for
                // file records that go through the download step.
                this1.backupCount = finalDatas.size();
                boolean success = true;
                for (ScannerInfo scannerInfo : (List<ScannerInfo>) finalDatas) {
                    // Entries missing a record or a cloud id are skipped and do not count toward
                    // completedCount.
                    if (scannerInfo == null || scannerInfo.cloudFileId == null) {
                        com.facebook.share.internal.d_2.l(this1, "downloadCloudScannerFile: ",
                                new NullPointerException("scanner null or cloud id null"));
                        continue;
                    }
                    String cloudFileId = scannerInfo.cloudFileId;
                    // fileType 1 is a single document; any other fileType is treated as a folder
                    // and handed to downloadFiles.
                    if (scannerInfo.fileType == 1) {
                        ScannerInfoDao repository = SharedInstances.scannerRepository;
                        ScannerInfo localInfo = repository.findByCloudFileId(cloudFileId);
                        // An unknown cloud id is inserted with status 7 and used as the local
                        // record. A known one has its parent updated only when it already had a
                        // parent.
                        if (localInfo == null) {
                            scannerInfo.fileSyncStatus = 7;
                            repository.insert(scannerInfo);
                            localInfo = scannerInfo;
                        } else {
                            if (localInfo.parentFolderId != null) {
                                localInfo.parentFolderId = scannerInfo.parentFolderId;
                                repository.update(localInfo);
                            }
                        }
                        // Records with sourceFrom 0, or already at status 8, are reported as
                        // progress but neither downloaded nor counted.
                        if (localInfo.sourceFrom == 0 || localInfo.fileSyncStatus == 8) {
                            NullOptionsHolder.EMPTY.notifyProgress(this1.backupCount, this1.completedCount, localInfo);
                            continue;
                        }

                        List<File> list = DriveFiles.listFilesInFolder(drive, scannerInfo.cloudFileId);
                        List<CropImageInfo> cropImageInfoList = new ArrayList<>();
                        int failedCount = 0;
                        if (list.size() > 0) {
                            // Types 1 and 3 keep a single file, the others one file per crop image
                            if (!(localInfo.type == 1 || localInfo.type == 3)) {
                                // Each Drive file becomes a crop entry built from its app
                                // properties and is downloaded to that entry's crop path. A null
                                // result or an exception adds to failedCount and is never thrown.
                                for (File driveFile : list) {
                                    try {
                                        CropImageInfo cropInfo = CropImageInfo.fromGoogleDriveFileProperties(driveFile.getId(), driveFile.getAppProperties());
                                        if (cropInfo == null)
                                            continue;

                                        String cropPath = cropInfo.getCropPath();
                                        java.io.File downloaded = this1.downloadFile(cropPath, driveFile);
                                        if (downloaded != null) {
                                            cropImageInfoList.add(cropInfo);
                                        } else {
                                            // 下载失败
                                            failedCount++;
                                        }
                                    } catch (Exception error) {
                                        failedCount++;
                                        com.facebook.share.internal.d_2.k("GoogleDriverManager", "downloadScannerFile: " + error.getMessage());
                                    }
                                }
                            } else {
                                // Only the first file is used. It is downloaded to the entry's
                                // origin path, and the record's filePath is pointed at the
                                // downloaded file.
                                File driveFile = list.get(0);
                                CropImageInfo cropInfo = CropImageInfo.fromGoogleDriveFileProperties(driveFile.getId(), driveFile.getAppProperties());
                                if (cropInfo != null) {
                                    String originPath = cropInfo.getOriginPath();
                                    com.facebook.share.internal.d_2.k("GoogleDriverManager", "downloadCloudScannerFile: " + originPath);
                                    java.io.File downloaded = this1.downloadFile(originPath, driveFile);
                                    if (downloaded != null) {
                                        cropImageInfoList.add(cropInfo);
                                        localInfo.filePath = Uri.fromFile(downloaded).toString();
                                    } else {
                                        failedCount++;
                                    }
                                } else {
                                    // Throwing here ends the whole call, so the records after this
                                    // one are left unprocessed.
                                    throw new NullPointerException("cropImageInfo is null");
                                }
                            }
                        }
                        // An empty Drive folder also reaches this point with failedCount 0, so the
                        // record gets status 8 and an empty crop list. Any failed download sets
                        // status 9 and leaves the old crop list in place.
                        if (failedCount == 0) {
                            localInfo.cropImageInfos = cropImageInfoList;
                            localInfo.fileSyncStatus = 8;
                        } else {
                            localInfo.fileSyncStatus = 9;
                            success = false;
                        }
                        SharedInstances.scannerRepository.update(localInfo);
                        this1.completedCount++;
                        NullOptionsHolder.EMPTY.notifyProgress(this1.backupCount, this1.completedCount, localInfo);
                    } else {
                        ScannerInfoDao repository = SharedInstances.scannerRepository;
                        ScannerInfo folderInfo = repository.findByCloudFileId(cloudFileId);
                        long scannerInfoId;
                        if (folderInfo == null) {
                            scannerInfo.fileSyncStatus = 7;
                            // For a new folder record, the inserted row id becomes the parent id
                            // for its children; for an existing one, its scannerId is used.
                            scannerInfoId = repository.insert(scannerInfo);
                            folderInfo = scannerInfo;
                        } else {
                            scannerInfoId = folderInfo.scannerId;
                        }
                        // 下载文件夹
                        List<File> list = DriveFiles.listFolders(drive, scannerInfo.cloudFileId);
                        // Subfolders and files go to downloadFiles with the local folder id, and
                        // that result alone sets the folder's status to 8 or 9.
                        boolean success2 = this1.downloadFiles(drive, list, scannerInfoId);
                        if (success2) {
                            folderInfo.fileSyncStatus = 8;
                        } else {
                            folderInfo.fileSyncStatus = 9;
                        }
                        success = (success2 && success);
                        repository.update(folderInfo);
                        NullOptionsHolder.EMPTY.notifyProgress(this1.backupCount, this1.completedCount, folderInfo);
                    }
                }
                return null;
            }
            case 2: {
                final CloudSyncManager this2 = (CloudSyncManager) this.target;
                final Set pendingInfos = (Set) this.arg;
                // Records are uploaded in set order. A failure posts a notice to the main thread
                // and rethrows, so the records after it in the set are not uploaded.
                for (final ScannerInfo each : (Set<ScannerInfo>) pendingInfos) {
                    try {
                        File file = this2.uploadScanner(each);
                        Log.d("TAG", "upload: success " + each.cloudFileId);
                        ThreadDispatcher.postMain(new androidx.browser.trusted.d_2(14, each, file));
                    } catch (Exception error) {
                        ThreadDispatcher.postMain(new androidx.browser.trusted.d_2(15, each, error));
                        throw error;
                    }
                }
                return null;
            }
            case 3: {
                final CloudSyncManager this3 = (CloudSyncManager) this.target;
                final ScannerInfo each = (ScannerInfo) this.arg;
                // Uploads one record and returns the Drive folder created for it.
                return this3.uploadScanner(each);
            }
            case 4:
                // Kinds 4 and 5 hand arg to the Firebase object held in target and return its
                // result.
                return ((UserMetadata) this.target).writeRolloutState((List) this.arg);
            case 5:
                return ((FirebaseRemoteConfig) this.target).setConfigSettings((FirebaseRemoteConfigSettings) this.arg);
        }
        // Every other kind writes the config container through the cache client.
        return ((ConfigCacheClient) this.target).write((ConfigContainer) this.arg);
    }
}
