/*
 * Tracks a batch of Drive sync work for scanned records, and uploads one record to Drive along
 * with its chain of parent folders and its image or document files. The same fields also serve a
 * second role as inputs for building a billing flow parameter object. The Context constructor
 * fills the id and state fields with concurrent sets and registers either the delete listener or
 * the backup observer, depending on the mode argument. enqueueInfo screens records against the
 * backup item set before posting them as work, and uploadScanner does the Drive side of each
 * upload. buildFlowParams instead reads doneIds and queuedIds as lists and context and store as
 * strings, with failedIds holding the builder set up by the no-argument constructor.
 */
package app.drive2;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.room.RoomDatabase;

import app.camera.ScanProcessor;
import app.dispatch2.ExecutorReset;
import app.dispatch2.ItemSet;
import app.dispatch2.QueueClearingExecutor;
import app.dispatch2.TaskExecutor;
import app.drive.ScannerTask;
import app.listeners.NullHandlerHolder;
import app.listeners.TaskListenerBroadcaster;
import app.room.DatabaseHolder;
import app.room.ScannerInfoDao;
import app.room.SharedInstances;
import app.util.ArrayUtils;

import com.renrafen.selvator.bean.CropImageInfo;
import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.lib.thread.ThreadDispatcher;
import com.android.billingclient.api.SkuDetails;
import com.cam.pdf.R;
import com.google.android.gms.internal.play_billing.zzu;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;

import gdrive.BackupController;
import gdrive.DriveFiles;

import java.io.IOException;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.Stack;
import java.util.concurrent.CopyOnWriteArraySet;

public final class CloudSyncManager {
    public Object context;
    /**
     * In sync mode, holds the ids of the records in the current batch; the batch counts as
     * finished once this set's size equals the sizes of failedIds and doneIds added together.
     * buildFlowParams reads it as the list of product parameter objects instead.
     */
    public AbstractCollection queuedIds;
    public TaskExecutor store;
    /**
     * Set while a delete batch is in progress, and cleared by DeleteTaskListener once every queued
     * id is either done or failed.
     */
    public boolean running;
    /**
     * Typed Object because it holds either the failed-id set (Context constructor) or the update
     * builder (no-argument constructor), and each user casts it to the form it expects.
     */
    public final Object failedIds;
    public AbstractCollection doneIds;

    /**
     * int_1 selects the mode. A value of 1 builds a manager with a QueueClearingExecutor and a
     * BackupTaskListener observer. Any other value builds one with an ExecutorReset and a
     * DeleteTaskListener, and starts loading scanner records at once.
     */
    public CloudSyncManager(Context context, int int_1) {
        if (int_1 != 1) {
            this.queuedIds = new CopyOnWriteArraySet<>();
            this.doneIds = new CopyOnWriteArraySet<>();
            this.failedIds = new CopyOnWriteArraySet<>();
            // Keeping the application context instead of the caller's stops this manager from
            // holding a reference to a shorter-lived component.
            this.context = context.getApplicationContext();
            this.store = new ExecutorReset(0);
            TaskListenerBroadcaster broadcaster = TaskListenerBroadcaster.INSTANCE;
            TaskListenerBroadcaster.addListener(new DeleteTaskListener(this, 0));
            // On a freshly constructed object running is still false, so the else branch is taken
            // here and the loader is posted on a worker thread.
            if (this.running) {
                Toast.makeText((Context) this.context, R.string.deleting, Toast.LENGTH_SHORT).show();
            } else {
                this.running = true;
                ArrayList scannerInfos = new ArrayList<>();
                ThreadDispatcher.postWork(new ScannerInfoLoader(scannerInfos, this, 0));
            }
            return;
        }
        this.queuedIds = new CopyOnWriteArraySet<>();
        this.doneIds = new CopyOnWriteArraySet<>();
        this.failedIds = new CopyOnWriteArraySet<>();
        this.running = false;
        this.context = context.getApplicationContext();
        this.store = new QueueClearingExecutor();

        NullHandlerHolder.EMPTY.addObserver(new BackupTaskListener(this, 0));
    }

    public CloudSyncManager() {
        // buildFlowParams throws when this flag is false and no old-purchase data is present, so
        // setting it here is what lets an instance built this way pass that final check.
        com.android.billingclient.api.g_2 updateBuilder = new com.android.billingclient.api.g_2();
        updateBuilder.a = true;
        this.failedIds = updateBuilder;
    }

    /**
     * Decides, record by record, whether to post upload work. Example: if the record's id is in
     * the backup item set with fileSyncStatus 2, the id goes to failedIds and nothing is posted.
     * With status 5 the record is dropped silently. With 4, 6 or higher, or when the id is not in
     * the set, a ScannerTask is built and a UiTask is posted on a worker thread.
     */
    public final void enqueueInfo(ScannerInfo scannerInfo) {
        if (scannerInfo == null) {
            return;
        }
        String scannerId = String.valueOf(scannerInfo.scannerId);
        int fileSyncStatus = scannerInfo.fileSyncStatus;

        ItemSet itemSet = BackupController.getInstance((Context) this.context).itemSet;
        if (itemSet.items.contains(scannerId)) {
            if (fileSyncStatus < 4) {
                ((Set) this.failedIds).add(scannerId);
                return;
            }
            if (fileSyncStatus == 5) {
                return;
            }
        }

        ScannerTask task = new ScannerTask(0, scannerInfo);
        ThreadDispatcher.postWork(new UiTask(this, scannerId, scannerInfo, task, 0));
    }

    // Validates the stored product lists and builds the flow parameters from them
    public final ScanProcessor buildFlowParams() {
        // Exactly one of two sources may be non-empty: doneIds as a list of SkuDetails, or
        // queuedIds as a list of product parameter objects. If both are empty or both are filled,
        // the method throws.
        ArrayList skuDetailsList = (ArrayList) this.doneIds;
        int hasSkuDetails;
        if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
            hasSkuDetails = 1;
        } else {
            hasSkuDetails = 0;
        }
        List productParamsList = (List) this.queuedIds;
        int hasProductParams;
        if (productParamsList != null && !productParamsList.isEmpty()) {
            hasProductParams = 1;
        } else {
            hasProductParams = 0;
        }
        if (hasSkuDetails == 0 && hasProductParams == 0) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        if (hasSkuDetails != 0 && hasProductParams != 0) {
            throw new IllegalArgumentException("Set SkuDetails or ProductDetailsParams, not both.");
        }
        if (hasSkuDetails != 0) {
            if (((ArrayList) this.doneIds).contains(null)) {
                throw new IllegalArgumentException("SKU cannot be null.");
            }
            if (((ArrayList) this.doneIds).size() > 1) {
                SkuDetails firstDetails = (SkuDetails) ((ArrayList) this.doneIds).get(0);
                String skuType = firstDetails.getType();
                List skus = (ArrayList) this.doneIds;
                int size = skus.size();
                for (int index = 0; index < size; index++) {
                    SkuDetails details = (SkuDetails) skus.get(index);
                    // A play_pass_subs type on either the first SKU or the current one exempts
                    // that pair from the type match. Example: with types subs, play_pass_subs,
                    // inapp, the first two pass and the third fails against subs.
                    if (!skuType.equals("play_pass_subs") && !details.getType().equals("play_pass_subs") && !skuType.equals(details.getType())) {
                        throw new IllegalArgumentException("SKUs should have the same type.");
                    }
                }
                // The first SKU's package name is the reference that every other SKU must match,
                // with the same play_pass_subs exemption.
                String packageName = packageNameOf(firstDetails);
                List skus2 = (ArrayList) this.doneIds;
                int size2 = skus2.size();
                for (int index = 0; index < size2; index++) {
                    SkuDetails details = (SkuDetails) skus2.get(index);
                    if (!skuType.equals("play_pass_subs") && !details.getType().equals("play_pass_subs")
                            && !packageName.equals(packageNameOf(details))) {
                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                    }
                }
            }
        } else {
            com.android.billingclient.api.f_2 firstParams = (com.android.billingclient.api.f_2) ((List) this.queuedIds).get(0);
            // Index 0 gets only the null check. Every later element must share the first element's
            // product type, unless its own type is play_pass_subs.
            for (int index = 0; index < ((List) this.queuedIds).size(); index++) {
                com.android.billingclient.api.f_2 params = (com.android.billingclient.api.f_2) ((List) this.queuedIds).get(index);
                if (params == null) {
                    throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                }
                if (index != 0) {
                    com.android.billingclient.api.r_2 details = params.a;
                    if (!details.d.equals(firstParams.a.d) && !details.d.equals("play_pass_subs")) {
                        throw new IllegalArgumentException("All products should have same ProductType.");
                    }
                }
            }
            String packageName = firstParams.a.b.optString("packageName");
            // Here the pair is exempt when either the first element or the current one has type
            // play_pass_subs.
            for (com.android.billingclient.api.f_2 params : (List<com.android.billingclient.api.f_2>) this.queuedIds) {
                if (!firstParams.a.d.equals("play_pass_subs") && !params.a.d.equals("play_pass_subs")
                        && !packageName.equals(params.a.b.optString("packageName"))) {
                    throw new IllegalArgumentException("All products must have the same package name.");
                }
            }
        }
        ScanProcessor processor = new ScanProcessor();
        // True when the first entry of whichever source was used has a non-empty package name.
        processor.hasPackageName = hasSkuDetails != 0 && !packageNameOf((SkuDetails) ((ArrayList) this.doneIds).get(0)).isEmpty() || hasProductParams != 0
                && !((com.android.billingclient.api.f_2) ((List) this.queuedIds).get(0)).a.b.optString("packageName").isEmpty();
        // These casts require context and store to hold Strings or null at this point. A Context
        // or executor stored by the other constructor would throw ClassCastException.
        processor.contextName = (String) this.context;
        processor.storeName = (String) (Object) this.store;
        com.android.billingclient.api.g_2 updateBuilder = (com.android.billingclient.api.g_2) this.failedIds;
        int hasOldPurchase;
        // Both old-purchase checks and the external-id check receive null, so hasOldPurchase is 0
        // and hasExternalId is false. As a result the first throw below is not reached, and the
        // second fires exactly when the builder flag is false.
        if (TextUtils.isEmpty(null) && TextUtils.isEmpty(null)) {
            hasOldPurchase = 0;
        } else {
            hasOldPurchase = 1;
        }
        boolean hasExternalId = !TextUtils.isEmpty(null);
        if (hasOldPurchase != 0 && hasExternalId) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        if (!updateBuilder.a && hasOldPurchase == 0 && !hasExternalId) {
            throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
        }
        // The update parameters are attached with zeroed numbers and null strings.
        com.android.billingclient.api.h_2 updateParams = new com.android.billingclient.api.h_2(0);
        updateParams.c = null;
        updateParams.a = 0;
        updateParams.b = 0;
        updateParams.d = null;
        processor.extraParams = updateParams;
        ArrayList skuCopySource = (ArrayList) this.doneIds;
        // Copying into a new ArrayList means later changes to doneIds leave the processor's list
        // untouched.
        processor.skuDetails = skuCopySource != null ? new ArrayList<>(skuCopySource) : new ArrayList<>();
        processor.running = this.running;
        List productSource = (List) this.queuedIds;
        processor.productParams = productSource != null ? zzu.zzj(productSource) : zzu.zzk();
        return processor;
    }

    /** The "packageName" entry of the SKU's JSON, "" when it has none. */
    private static String packageNameOf(SkuDetails details) {
        try {
            return new org.json.JSONObject(details.getOriginalJson()).optString("packageName");
        } catch (org.json.JSONException e) {
            return "";
        }
    }

    /**
     * Ensures the app folder exists and recreates the record's parent folders beneath it. Then
     * creates or updates the record's own folder, uploads its file or crop images into that
     * folder, and returns that folder.
     */
    public final File uploadScanner(ScannerInfo scannerInfo) throws IOException {
        Drive listService = BackupController.getInstance((Context) this.context).getDrive();
        if (!(listService != null && scannerInfo != null)) {
            throw new IllegalArgumentException("The params of driveService or scannerInfo is not valid!".toString());
        }
        File appFolder = DriveFiles.findAppFolder(listService);
        // When no app folder is found, one is created with the folder mime type, requesting only
        // its id. If no id comes back, the upload stops with IOException.
        if (appFolder == null || TextUtils.isEmpty(appFolder.getId())) {
            Drive remoteService = listService;

            File parentFile = new File().setName("SelvaTor").setMimeType("application/vnd.google-apps.folder");

            File execute = remoteService.files().create(parentFile).setFields("id").execute();
            appFolder = execute;

            if (execute == null || TextUtils.isEmpty(appFolder.getId())) {
                throw new IOException("Null result when requesting folder creation.");
            }
        }
        // Walking parentFolderId upward pushes the nearest parent first, so popping yields the
        // outermost folder first. Example: for a record in B, which is inside A, the loop pushes B
        // and then A. A is created under the app folder, then B under A, then the record's folder
        // under B.
        Stack<ScannerInfo> folders = new Stack<>();

        Long parentId = scannerInfo.parentFolderId;
        while (!(parentId == null)) {
            ScannerInfoDao repository = SharedInstances.scannerRepository;
            ScannerInfo folder = repository.findById(parentId);
            folders.push(folder);
            // Runs an empty batch through the adapter inside a transaction
            ScannerInfo[] infos = new ScannerInfo[0];
            DatabaseHolder dao = repository.daoImpl;
            RoomDatabase database = dao.database;
            database.assertNotSuspendingTransaction();
            database.beginTransaction();
            try {
                dao.writeDao.handleMultiple(infos);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            parentId = folder.parentFolderId;
        }
        // 创建folder
        String parentId1 = appFolder.getId();
        while (folders.empty() == false) {
            final ScannerInfo folder = folders.pop();
            // Each folder is created or updated using its stored cloudFileId, then marked status 4
            // and saved. Its Drive id becomes the parent for the next level down.
            File file = DriveFiles.createOrUpdateFolder(listService, parentId1, folder.cloudFileId, folder.name, folder.toMap());
            folder.cloudFileId = file.getId();
            folder.fileSyncStatus = 4;
            SharedInstances.scannerRepository.update(folder);
            parentId1 = file.getId();
        }
        // 创建文件
        File creatFile = DriveFiles.createOrUpdateFolder(listService, parentId1,
                scannerInfo.cloudFileId, scannerInfo.name, scannerInfo.toMap());
        // The record and its crop entries receive their Drive ids in memory only. Unlike the
        // parent folders, nothing in this method writes them to the repository.
        scannerInfo.cloudFileId = creatFile.getId();
        com.facebook.share.internal.d_2.i(this, "innerUpload: " + creatFile.getId());

        List<CropImageInfo> list = scannerInfo.cropImageInfos;

        int type = scannerInfo.type;
        // Types 1 and 3 upload a single origin file taken from filePath; other types upload one
        // file per crop image.
        if (type == 1 || type == 3) {
            String filePath = Uri.parse(scannerInfo.filePath).getPath();
            com.facebook.share.internal.d_2.i(this, "innerUpload: " + filePath);

            // With no crop entries, one is built from the origin path so that the upload has an
            // entry to carry its cloud id.
            if (list == null || list.size() < 1) {
                list = new ArrayList<>();
                list.add(new CropImageInfo(filePath, null,
                        System.currentTimeMillis(), System.currentTimeMillis(),
                        null, Collections.emptyList()));
                scannerInfo.cropImageInfos = list;
            }
            CropImageInfo orginInfo = list.get(0);
            orginInfo.setOriginPath(filePath);
            java.io.File originFile = new java.io.File(filePath);
            // A missing local origin file ends the method with the folders already created,
            // returning the record's folder without any file inside.
            if (!originFile.exists()) {
                return creatFile;
            }
            // The uploaded name is the current time in milliseconds followed by .pdf, for example
            // 123456.pdf.
            String originFileName = System.currentTimeMillis() + ".pdf";

            File manipulateFile = DriveFiles.createOrUpdateFile(listService,
                    creatFile.getId(), orginInfo.getCouldFileId(),
                    originFile, originFileName, orginInfo.toGoogleDriveFileProperties(false));
            orginInfo.setCouldFileId(manipulateFile.getId());
        } else {
            if (com.bumptech.glide.d_2.k0(list)) {
                return creatFile;
            }

            for (CropImageInfo crop : list) {
                // Crops with an empty path or with no file on disk are skipped without error.
                if (!TextUtils.isEmpty(crop.getCropPath())) {
                    String fileName = crop.getCropPath();
                    java.io.File localFile = new java.io.File(fileName);
                    if (localFile.exists()) {
                        String realName = fileName;
                        // When ArrayUtils.isFileName rejects the path, the part after the last
                        // separator is used instead. For example, /data/scans/p1.jpg becomes
                        // p1.jpg.
                        if (!ArrayUtils.isFileName(realName)) {
                            int index = realName.lastIndexOf(java.io.File.separator);
                            if (index != -1) {
                                realName = fileName.substring(index + 1);
                            }
                        }

                        File manipulateFIle = DriveFiles.createOrUpdateFile(listService,
                                creatFile.getId(), crop.getCouldFileId(),
                                localFile, realName, crop.toGoogleDriveFileProperties(true));
                        crop.setCouldFileId(manipulateFIle.getId());
                    }
                }
            }
        }

        return creatFile;
    }
}
