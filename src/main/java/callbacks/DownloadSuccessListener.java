package callbacks;

import android.util.Log;

import com.renrafen.selvator.pdf.cvt.MyDownloadService;
import com.google.firebase.storage.FileDownloadTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Success of one MyDownloadService download: broadcasts download_completed with the local file
 * path and the byte count, then ends the service's task.
 */
public final class DownloadSuccessListener implements Function1<Object, Object> {
    public final MyDownloadService service;
    public final String destFilePath;

    public DownloadSuccessListener(MyDownloadService service, String destFilePath) {
        this.service = service;
        this.destFilePath = destFilePath;
    }

    @Override
    public final Object invoke(Object snapshot) {
        FileDownloadTask.TaskSnapshot taskSnapshot = (FileDownloadTask.TaskSnapshot) snapshot;
        Log.d("Storage#DownloadService", "download:SUCCESS");
        this.service.sendDownloadBroadcast(taskSnapshot.getTotalByteCount(), this.destFilePath);
        this.service.changeNumberOfTasks(-1);
        return Unit.INSTANCE;
    }
}
