/*
 * Runs one of two background jobs, chosen by which constructor built it, with the same untyped
 * fields holding different values in each. Mode 0 lists one page of a Drive folder, seeds the view
 * model's per-folder cache and hands the files to parseFiles, posting any exception to the view
 * model's main handler. The export job turns a scanned item into a PDF, shares it and reports the
 * outcome to the save callback.
 */
package com.renrafen.selvator.ui.restore;

import android.content.Context;

import com.renrafen.selvator.CamApplication;
import com.renrafen.selvator.bean.ScannerInfo;
import com.android.billingclient.api.i0_2;
import com.google.api.services.drive.Drive;

import app.scan.callback.ProgressListener;
import app.scan.callback.SaveResult;
import app.scan.callback.ScanListener;
import app.AppContextHolder;
import app.core.DocumentExportHelper;
import gdrive.BackupController;
import gdrive.DriveFiles;
import app.pages.PageFiles;
import app.edit2.TaskRunnable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.EmptyList;

public final class CloudTask implements Runnable {
    /**
     * Only 0 selects the folder-page job; every other value, including the export constructor's 1,
     * runs the export job.
     */
    public final int mode;
    public final Object extra;
    public final Object id;
    public final Object name;
    /**
     * Page size for the folder job; it is 0 for the export job, which still passes it to
     * shareFileByPath.
     */
    public final int position;
    public final Object extra1;

    public CloudTask(ScannerInfo scannerInfo, i0_2 progressListener, Context context, i0_2 saveCallback) {
        this.mode = 1;
        this.extra = scannerInfo;
        this.id = progressListener;
        this.name = context;
        this.position = 0;
        this.extra1 = saveCallback;
    }

    /**
     * Mode 0 loads one page of a Drive folder. level is kept in position and passed to
     * DriveFiles.listFilesPage as the page size.
     */
    public CloudTask(CloudViewModel cloudViewModel, String parentId, Long scannerId, int level, String pageToken) {
        this.mode = 0;
        this.extra = cloudViewModel;
        this.id = parentId;
        this.extra1 = scannerId;
        this.position = level;
        this.name = pageToken;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0: {
                // Load one page of a Drive folder and hand it to the view model
                CloudViewModel cloudViewModel = (CloudViewModel) this.extra;
                String parentId = (String) this.id;
                Long scannerId = (Long) this.extra1;
                String pageToken = (String) this.name;
                com.bumptech.glide.c_2.n(cloudViewModel, "this$0");
                CamApplication companion = CamApplication.instance;
                Drive drive = BackupController.getInstance(AppContextHolder.getApplication()).getDrive();
                com.bumptech.glide.c_2.m(drive, "driveService");
                com.facebook.share.internal.d_2.j(cloudViewModel, "loadCloudAllFiles: " + pageToken, 4);

                Throwable ex;
                try {
                    // A null parentId gives key 0. The same key goes to ResultPostAction, so later
                    // pages of one folder land in one resultsByHash entry.
                    int parentHash = parentId != null ? parentId.hashCode() : 0;
                    LinkedHashMap results = cloudViewModel.resultsByHash;
                    // The entry is created once per key, empty and holding this request's token.
                    if (results.get(parentHash) == null) {
                        results.put(parentHash, new ScannerListState(scannerId, parentId, new ArrayList(), pageToken));
                    }

                    PageFiles result;
                    // A null parentId lists the folder that findAppFolder returns instead.
                    if (parentId == null) {
                        String rootFolder = DriveFiles.findAppFolder(drive).getId();
                        result = DriveFiles.listFilesPage(drive, rootFolder, this.position, pageToken);
                    } else {
                        result = DriveFiles.listFilesPage(drive, parentId, this.position, pageToken);
                    }

                    List files;
                    // A null result or a null file list becomes an empty page. With a null result
                    // the next token is null as well, which the list reads as the last page.
                    if (result == null || (files = result.files) == null) {
                        files = (List) EmptyList.INSTANCE;
                    }

                    String nextPageToken = result != null ? result.nextPageToken : null;
                    ResultPostAction onResult = new ResultPostAction(cloudViewModel, parentHash);
                    // parseFiles runs on this same thread and makes further Drive calls per item,
                    // so the task stays busy until every item is listed.
                    cloudViewModel.parseFiles(drive, scannerId, parentId, files, nextPageToken, onResult);
                    return;
                } catch (Throwable ex2) {
                    ex = ex2;
                }

                com.facebook.share.internal.d_2.l(cloudViewModel, "loadCloudFiles: ", ex);
                cloudViewModel.mainHandler.post(new TaskRunnable(16, cloudViewModel, ex));
                return;
            }
            default: {
                ScannerInfo scannerInfo = (ScannerInfo) this.extra;
                ProgressListener progressListener = (ProgressListener) this.id;
                Context context = (Context) this.name;
                ScanListener savedListener = (ScanListener) this.extra1;
                com.bumptech.glide.c_2.n(scannerInfo, "$scannerInfo");
                com.bumptech.glide.c_2.n(context, "$context");
                com.bumptech.glide.c_2.n(savedListener, "$onSaveCallback");
                // Success needs errorCode -1 and a non-null savePath; the path is stored on the
                // item before sharing.
                SaveResult result = DocumentExportHelper.imageToPdf(scannerInfo, progressListener);
                boolean shared = false;
                if (result.errorCode == -1) {
                    String filePath = result.savePath;
                    if (filePath != null) {
                        scannerInfo.setSharePath(filePath);
                        DocumentExportHelper.shareFileByPath(context, this.position, filePath);
                        shared = true;
                    }
                }

                // Otherwise onScanFailed gets the result's code and error; onSaved gets the whole
                // result only after a share.
                if (!shared) {
                    savedListener.onScanFailed(scannerInfo, result.errorCode, result.error);
                } else {
                    savedListener.onSaved(result);
                }
            }
        }
    }
}
