/*
 * Callable whose work is chosen by taskType. Type 0 is a full restore: it finds the app folder on
 * Drive and lists its children that are not trashed and carry a fixed appProperties key set to
 * true. It then counts the scanner files still to fetch, stores that count as the manager's
 * progress total, and downloads the tree. Type 1 calls doRegistrationOrRefresh on a
 * FirebaseInstallations payload, type 2 calls getDefault on a RemoteConfigComponent payload, and
 * any other type calls read on a ConfigStorageClient payload.
 */
package app.drive2;

import android.content.Context;
import android.text.TextUtils;

import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;
import gdrive.BackupController;
import gdrive.DriveFiles;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class DriveQueryTask implements Callable {
    public final int taskType;
    /**
     * Its type depends on taskType: a GoogleDriveManager for 0, otherwise the Firebase object that
     * the matching branch casts to.
     */
    public final Object payload;

    public DriveQueryTask(Object payload, int taskType) {
        this.taskType = taskType;
        this.payload = payload;
    }

    @Override
    public final Object call() throws IOException {
        switch (taskType) {
            case 0: {
                GoogleDriveManager manager1 = (GoogleDriveManager) payload;
                Context context = manager1.context;
                Drive driveService = BackupController.getInstance(context).getDrive();
                if (driveService == null) {
                    throw new IllegalArgumentException("The params of driveService must be null!");
                }
                File appFolder = DriveFiles.findAppFolder(driveService);
                // Stays an empty list when there is no app folder or it has no id, so counting
                // gives 0 and downloading does nothing.
                List<File> files = new ArrayList<>();
                if (appFolder != null) {
                    String parentFolderId = appFolder.getId();
                    if (!TextUtils.isEmpty(parentFolderId)) {
                        // Newest first by modifiedTime. Only id, name and appProperties are
                        // requested, and id and appProperties are the only fields the download
                        // code reads.
                        FileList driveList = driveService.files().list().setOrderBy("modifiedTime desc")
                                .setQ(String.format("'%s' in parents and %s = false and %s has {key='%s' and value='true'}",
                                        parentFolderId, "trashed", "appProperties", "selvator"))
                                .setFields(String.format("files(%s, %s, %s)",
                                        "id", "name", "appProperties")).execute();
                        files = driveList.getFiles();
                    }
                }
                // Count the scanner files that still have to be downloaded.
                int backupCount = GoogleDriveManager.countPendingFiles(driveService, files);
                // Set before downloadFiles, so every reportProgress call receives the total
                // alongside completedCount.
                manager1.backupCount = backupCount;
                // The boolean that downloadFiles returns is not used. A null parent id is passed
                // for the top level, while nested calls pass the folder's local id.
                manager1.downloadFiles(driveService, files, null);
                break;
            }
            case 1: {
                return ((FirebaseInstallations) this.payload).doRegistrationOrRefresh();
            }
            case 2: {
                return ((RemoteConfigComponent) this.payload).getDefault();
            }
            default: {
                return ((ConfigStorageClient) this.payload).read();
            }
        }

        // Only type 0 reaches here, so its Task result is null.
        return null;
    }
}
