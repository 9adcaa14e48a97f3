/*
 * Keeps the cloud list's per-folder paging state and does the per-item Drive work. onResultLoaded
 * folds each page into resultsByHash and publishes it on the lazily built list LiveData.
 * parseFiles turns a page of Drive files into items and reports the page at once. It then lists
 * each item's contents and posts one update per item, or its error, to mainHandler.
 */
package com.renrafen.selvator.ui.restore;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.renrafen.selvator.bean.CropImageInfo;
import com.renrafen.selvator.bean.ScannerInfo;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;

import app.AppContextHolder;
import gdrive.DriveFiles;
import app.lazy.SynchronizedLazy;
import app.selvator.callbacks.SupplierAdapter;
import app.selvator.support.CropImageHelper;
import app.drive2.UiTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CloudViewModel extends ViewModel {
    public String currentFolderId;
    /** Page token of the list's first request; the paging itself keeps its tokens in resultsByHash. */
    public String pageToken;
    public Long currentScannerId;
    public final SynchronizedLazy lazyValue;
    public final MutableLiveData resultLiveData;
    /**
     * Bound to the main looper, so posted results and errors run on the main thread.
     */
    public final Handler mainHandler;
    /**
     * Values are one ScannerListState per folder, gathering every page's items and the latest next
     * token.
     */
    public final LinkedHashMap resultsByHash;

    public CloudViewModel() {
        this.lazyValue = com.facebook.share.internal.d_2.s(new SupplierAdapter(this, 4));
        this.resultLiveData = new MutableLiveData();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.resultsByHash = new LinkedHashMap();
    }

    /** The pages of the cloud list; the first read starts loading the root folder. */
    public final MutableLiveData getListLiveData() {
        return (MutableLiveData) lazyValue.getValue();
    }

    /**
     * Adds a loaded page to the cached state of its folder (key: hash of the folder's cloud id)
     * and publishes the page to the list.
     */
    public final void onResultLoaded(ScannerListState page, int key) {
        // With no entry, the page becomes the entry; a different entry object gains the page's
        // items and token. Example: 20 items with token T1 plus a page of 10 with T2 gives 30
        // items and T2. Only the page itself is published, matching appendItems adding just that
        // page.
        ScannerListState cached = (ScannerListState) resultsByHash.get(key);
        if (cached == null) {
            resultsByHash.put(key, page);
        } else if (cached != page) {
            cached.scannerInfos.addAll(page.scannerInfos);
            cached.nextPageToken = page.nextPageToken;
        }
        // LiveData.setValue must run on the main thread, so pages must be delivered there.
        getListLiveData().setValue(page);
    }

    /**
     * Parses the listed Drive files into scanner items, reports them, then loads
     * the files of each item and posts every update to the main thread.
     */
    public final void parseFiles(Drive driveService, Long scannerId, String fileId, List files, String nextPageToken, ResultPostAction onResult) {
        ArrayList infos = new ArrayList();

        // Files whose app properties do not parse (null) are skipped, so a page can hold fewer
        // items than files.
        for (File file : (List<File>) files) {
            Map appProperties = file.getAppProperties();
            ScannerInfo info = AppContextHolder.parseScannerInfo(scannerId, file.getId(), appProperties);
            if (info != null) {
                infos.add(info);
                com.facebook.share.internal.d_2.j(this, "parse: " + info.pageCnt, 4);
            }
        }

        // The page is reported before any per-item listing, so rows first appear without counts or
        // thumbnails.
        onResult.invoke(new ScannerListState(scannerId, fileId, infos, nextPageToken));
        Iterator infoIterator = infos.iterator();

        while (infoIterator.hasNext()) {
            ScannerInfo info = (ScannerInfo) infoIterator.next();

            try {
                List pageFiles;
                ArrayList cropInfos;
                // fileType 1 items are listed as their files, each parsed into crop info; other
                // items are listed as their subfolders, one icon-only entry each.
                if (info.fileType == 1) {
                    cropInfos = new ArrayList();
                    pageFiles = DriveFiles.listFilesInFolder(driveService, info.cloudFileId);
                    // A null or empty listing leaves thumbnail and cropImageInfos as they were.
                    if (pageFiles != null && !pageFiles.isEmpty()) {
                        com.bumptech.glide.c_2.m(pageFiles, "files");
                        Iterator fileIterator = pageFiles.iterator();

                        while (fileIterator.hasNext()) {
                            File file = (File) fileIterator.next();
                            CropImageInfo cropInfo = CropImageHelper.parseCropInfo(file.getId(), file.getAppProperties());
                            if (cropInfo != null) {
                                cropInfos.add(cropInfo);
                            }
                        }

                        // The cover link comes from the first listed file even if that file's
                        // properties did not parse.
                        info.thumbnail = ((File) pageFiles.get(0)).getThumbnailLink();
                        info.cropImageInfos = (List) cropInfos;
                    }
                } else {
                    cropInfos = new ArrayList();
                    pageFiles = DriveFiles.listFolders(driveService, info.cloudFileId);
                    com.bumptech.glide.c_2.m(pageFiles, "files");
                    Iterator fileIterator = pageFiles.iterator();

                    while (fileIterator.hasNext()) {
                        File file = (File) fileIterator.next();
                        cropInfos.add(new CropImageInfo(null, file.getIconLink(), 0L, 0L, null, java.util.Collections.emptyList()));
                        com.facebook.share.internal.d_2.j(this, "parse: ", 4);
                    }

                    info.cropImageInfos = (List) cropInfos;
                }

                this.mainHandler.post(new androidx.room.e(this, 25, scannerId, info));
            } catch (Throwable ex) {
                // A failure on one item is posted as that item's error, and the loop continues
                // with the next item.
                this.mainHandler.post(new UiTask(this, scannerId, info, ex, 6));
            }
        }
    }
}
