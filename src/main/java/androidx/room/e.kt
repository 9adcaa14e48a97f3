/*
 * A Runnable that does one of about thirty small jobs, chosen by an integer kind, with up to three
 * untyped arguments stored in owner, primary and secondary. run casts those slots to the types its
 * branch expects, so a caller that pairs a kind with other argument types gets a
 * ClassCastException before any work starts. Most branches do blocking work such as loading
 * bitmaps, database writes or Drive calls, then post a follow-up Runnable to a Handler or view so
 * results reach the UI thread. Some kinds chain into each other by posting a new instance of this
 * class: 4 posts 5, 9 posts 10, and 27 posts 28, which falls to the default branch.
 */
package androidx.room

import android.app.Activity
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.Size
import android.widget.Toast
import androidx.camera.camera2.internal.v_2
import androidx.camera.view.PreviewView
import app.adapter2.PageGridAdapter
import app.camera.CameraFragment
import app.camera.CameraFragmentAction
import app.camera.ProgressRunnable
import app.camera.ProgressTick
import app.camera.ScanProcessor
import app.AppContextHolder
import app.edit2.TaskRunnable as ConvertDoneTask
import app.core.BitmapDecoder
import app.core.formatFileSize
import app.core.showToastRes
import app.databinding.ActivityConvertBinding
import app.databinding.CameraRenderBinding
import app.databinding.PdfViewerBinding
import app.drive.ListenerNotifyRunnable
import app.drive.ScannerTask
import app.drive2.BackupCancelListener
import app.drive2.BackupCompleteListener
import app.drive2.BackupFailureListener
import app.drive2.BackupFileSuccessListener
import app.drive2.CallbackLambda
import app.drive2.CloudSyncManager
import app.drive2.DeleteTaskListener
import app.drive2.DriveTask
import app.drive2.FailureDispatcher
import app.drive2.SuccessDispatcher
import app.drive2.UiTask
import bitmap.BitmapSampler
import scan.ScanStateListener
import app.pdf.encrypt.PdfPreviewTask
import app.permission.HeaderReader
import app.permission.PermissionDispatcher
import app.room.SharedInstances
import app.scanner.state.PageTimestamp
import app.scanner.state.ScannerInfoSnapshot
import app.scanner.state.ScannerInfoSupplier
import app.pelterex.ActivityAction
import app.pelterex.FragmentAction
import app.source.DocumentSource
import android.content.Context
import app.ui.callback.DetailRunnable
import app.ui.callback.MultiTask
import org.greenrobot.eventbus.EventBus
import app.util.ScanImageSaver
import camera.CameraController
import com.renrafen.selvator.bean.CropImageInfo
import com.renrafen.selvator.bean.ScannerInfo
import com.renrafen.selvator.bean.SignatureInfo
import com.renrafen.selvator.ui.camera.pelterex.PelteRexActivity
import com.renrafen.selvator.ui.detail.DetailActivity
import com.renrafen.selvator.ui.home.HomeListFragment
import com.renrafen.selvator.ui.home.ScannerInfoTask
import com.renrafen.selvator.ui.pdf.PreviewPdfActivity
import com.renrafen.selvator.ui.pdf.convert.ConvertActivity
import com.renrafen.selvator.ui.pdf.encrypt.EncryptActivity
import com.renrafen.selvator.ui.pdf.encrypt.EncryptResultActivity
import com.renrafen.selvator.ui.preview.PreviewActivity
import com.renrafen.selvator.ui.restore.CloudViewModel
import com.renrafen.selvator.ui.restore.ScannerInfoState
import com.renrafen.selvator.view.mark.SignatureContainer
import com.renrafen.cropperlib.SmartCropper
import com.renrafen.cropperlib.view.PelteRexView
import com.renrafen.lib.thread.ThreadDispatcher
import com.android.billingclient.api.i0_2
import com.bumptech.glide.c_2
import com.cam.pdf.R
import com.facebook.share.internal.d_2
import com.google.android.gms.tasks.Tasks
import gdrive.BackupController
import gdrive.CancelListener
import kotlin.jvm.internal.Ref
import preview.PdfActivityHolder
import preview.ScannerTask as PdfRedoTask
import java.io.File
import java.io.FileOutputStream

/**
 * Runnable that carries out one of several deferred tasks, selected by [kind].
 */
class e(
    val owner: Any?,
    val kind: Int,
    val primary: Any?,
    val secondary: Any?,
) : Runnable {

    /**
     * Builds kind 21 and swaps the order, so the path lands in primary and the source in
     * secondary, as the kind 21 branch casts them.
     */
    constructor(activity: EncryptActivity, source: DocumentSource, path: String) : this(activity, 21, path, source)

    /**
     * Builds kind 15 with the fragment as owner, the id string as primary and the listener as
     * secondary, matching the casts in branch 15.
     */
    constructor(taskId: String, fragment: HomeListFragment, listener: DeleteTaskListener) : this(fragment, 15, taskId, listener)

    /**
     * Each branch reads the three slots by position, so the meaning of owner, primary and
     * secondary changes from kind to kind and must match what the constructor call put there.
     */
    override fun run() {
        when (kind) {
            // Kinds 0 and 1 were Room's query-logging callbacks; the served Room library posts
            // its own, so nothing sends them here any more.
            0, 1 -> Unit
            // Continues the permission flow only when the check on the dispatcher's activity
            // returns true; otherwise the task ends with no call and no feedback.
            2 -> {
                val caller = owner as PermissionDispatcher
                val info = primary as HeaderReader
                val permissions = secondary as Array<String>
                if (d_2.p(caller.activity)) {
                    caller.notifyAndContinue(info, permissions)
                }
            }

            // Kinds 3 to 5 hand off to the Drive sync helpers below; kind 4 can schedule kind 5
            // itself once it has built the set of records to upload.
            3 -> syncScannerInfo(owner as ScannerTask, primary as CloudSyncManager, secondary as ScannerInfo)
            4 -> syncLocalScanners(owner as CloudSyncManager, primary as List<*>, secondary as ScannerTask)
            5 -> syncFiles(
                owner as CloudSyncManager,
                primary as ScannerTask,
                secondary as Set<*>
            )

            // Kinds 6 to 8 also delegate to private helpers; their argument order is fixed by the
            // casts here.
            6 -> bindCamera(owner as CameraFragment, primary as CameraRenderBinding, secondary as Size?)
            7 -> cropAndProcessImages(owner as Activity?, primary as Array<Parcelable?>, secondary as ScanProcessor)
            8 -> navigateToOcrResult(
                owner as PelteRexActivity,
                primary as String,
                secondary as String
            )

            // Decodes the image at path off the view; on success a kind 10 task carrying the same
            // point array goes onto the crop view's queue, so the bitmap is applied on the UI
            // thread.
            9 -> {
                val activity = owner as PelteRexActivity
                val path = primary as String
                val info = secondary as IntArray?
                val bitmap = BitmapSampler.instance.load(path)
                if (bitmap != null) {
                    activity.cropView.post(
                        e(
                            activity,
                            10,
                            info,
                            bitmap
                        )
                    )
                } else {
                    // When decoding gives null, ActivityAction kind 3 runs on the main looper
                    // after 200 ms instead, and the crop view is not touched.
                    Handler(Looper.getMainLooper()).postDelayed(
                        ActivityAction(activity, 3),
                        200L
                    )
                }
            }

            10 -> {
                val activity = owner as PelteRexActivity
                val info = primary as IntArray?
                val bitmap = secondary as Bitmap
                // A null array means no stored corner points, so the view's own scan detects them
                // and reports through FragmentAction kind 0; otherwise the bitmap is set and the
                // stored points are restored.
                if (info == null) {
                    activity.cropView.scanImage(bitmap, FragmentAction(activity, 0))
                } else {
                    val cropView = activity.cropView
                    cropView.setImageBitmap(bitmap)
                    // The array must hold at least ten ints, because entries 8 and 9 are read here
                    // and passed to pointsFromArray together with the view's display width and
                    // height.
                    cropView.setCropPoints(
                        SmartCropper.pointsFromArray(info, info[8], info[9], cropView.displayWidth.toFloat(), cropView.displayHeight.toFloat())
                    )
                }
            }

            11 -> {
                // Each selected entry must be a Number that indexes into adapter.data; for each
                // one, that page's crop path goes to c_2.w and an a_2 task is posted to the
                // activity handler.
                val selectedIndices = owner as List<*>
                val adapter = primary as PageGridAdapter
                val activity = secondary as DetailActivity
                for (index in selectedIndices) {
                    val value = (index as Number).toInt()
                    c_2.w((adapter.data[value] as CropImageInfo).cropPath)
                    activity.handler.post(
                        androidx.core.content.res.a_2(
                            value,
                            2,
                            adapter
                        )
                    )
                }
                // The selection is cleared only after the loop. DetailRunnable kind 7 is posted
                // last, so on the same handler it runs after every per-page task queued above.
                adapter.selectedMap.clear()
                activity.handler.post(DetailRunnable(activity, 7))
            }

            // Failure path: the activity's loading dialog is dismissed if present, the error is
            // passed on with the task, and a short failed toast is shown.
            12 -> {
                val activity = owner as DetailActivity
                val task = primary as i0_2
                val error = secondary as Throwable
                activity.loadingHelper?.dismiss()
                d_2.l(task, "onFail: ", error)
                Toast.makeText(activity.activityContext, R.string.failed, Toast.LENGTH_SHORT)
                    .show()
            }

            // When the record has pages, the page at pageIndex gets the elapsed value as its
            // update time and the share path is cleared. The create time is reset in every case,
            // then the record is saved and ScannerInfoTask kind 8 is posted.
            13 -> {
                val scannerInfo = owner as ScannerInfo
                val pageTime = primary as PageTimestamp
                val fragment = secondary as HomeListFragment

                scannerInfo.cropImageInfos?.takeIf { it.isNotEmpty() }?.also { pages ->
                    pages[pageTime.pageIndex].updateTime = pageTime.elapsed
                    scannerInfo.sharePath = null
                }

                scannerInfo.createTime = System.currentTimeMillis()
                SharedInstances.instance.update(scannerInfo)

                fragment.mainHandler.post(ScannerInfoTask(scannerInfo, fragment, 8))
            }

            // The toast follows the copy flag. The row is refreshed only when the fragment is
            // showing the folder whose scannerId equals the record's parentFolderId.
            14 -> {
                val success = owner as Ref.BooleanRef
                val fragment = primary as HomeListFragment
                val info = secondary as ScannerInfo

                if (success.element) showToastRes(R.string.copy_success)
                else showToastRes(R.string.copy_failed)

                if (fragment.currentFolder?.scannerId != info.parentFolderId) return

                val adapter = fragment.mAdapter
                // findPosition returning -1 means the record is not in the current list, so no row
                // is notified.
                adapter.findPosition(info).takeIf { it != -1 }?.let(adapter::notifyItemChanged)
            }

            // A string such as "42" parses and deletes the first adapter row whose scannerId is
            // 42; no match deletes nothing, and a string like "abc" goes to the listener branch
            // below.
            15 -> {
                val id = primary as String
                val fragment = owner as HomeListFragment
                val listener = secondary as DeleteTaskListener
                val parsedId = id.toLongOrNull()

                // A null parse result stops here, and no adapter row is searched or removed.
                if (parsedId == null) {
                    d_2.l(listener, "onSuccess: ", NullPointerException("id is null"))
                    return
                }

                fragment.mAdapter.data
                    .firstOrNull { parsedId == it.scannerInfo.scannerId }
                    ?.scannerInfo
                    ?.let(fragment::deleteInfo)
            }

            // Same failure pattern as kind 12, but dismissing the fragment's pending dialog and
            // using the app-wide toast helper.
            16 -> {
                val fragment = owner as HomeListFragment
                val task = primary as i0_2
                val error = secondary as Throwable
                fragment.pendingHelper?.dismiss()
                d_2.l(task, "onFail: ", error)
                showToastRes(R.string.failed)
            }

            // Same failure pattern, dismissing the PDF activity's pending task dialog before the
            // toast.
            17 -> {
                val activity = owner as PreviewPdfActivity
                val task = primary as i0_2
                val error = secondary as Throwable
                activity.pendingTask?.dismiss()
                d_2.l(task, "onFail: ", error)
                Toast.makeText(activity.activityContext, R.string.failed, Toast.LENGTH_SHORT)
                    .show()
            }

            // Renders a PDF page into a JPEG in the app cache dir and opens the crop screen on it.
            // Any exception from file creation, rendering or launch is caught below and passed on
            // with the holder.
            18 -> {
                val binding = owner as PreviewPdfActivity
                val fragment = primary as PdfActivityHolder
                val pageInfo = secondary as CropImageInfo

                try {
                    val filePath = "${AppContextHolder.getContext().cacheDir.absolutePath}${com.bumptech.glide.e.T()}.jpg"
                    val imageFile = File(filePath)

                    if (!imageFile.exists()) imageFile.createNewFile()

                    // The stream is opened before rendering, so each exit closes it: directly when
                    // the render gives null, and in the finally block after compressing.
                    val outputStream = FileOutputStream(imageFile)
                    val bitmap = (binding.binding as PdfViewerBinding).pdfView
                        ?.renderPage(binding.pageCount, 2048)

                    if (bitmap == null) {
                        outputStream.close()
                        d_2.l(fragment, "ocr", NullPointerException("bitmap is null"))
                        return
                    }

                    try {
                        // Quality 100 is the highest JPEG setting Bitmap.compress accepts.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                        outputStream.flush()
                    } finally {
                        outputStream.close()
                    }

                    // The origin path must be set before it is read again for
                    // PelteRexActivity.start.
                    pageInfo.originPath = filePath
                    // The activity's record, when present, is saved before the crop screen starts.
                    binding.scannerInfo?.let(SharedInstances.instance::update)
                    PelteRexActivity.start(binding, pageInfo.originPath, 1, pageInfo.cropPath)
                } catch (e: Exception) {
                    d_2.l(fragment, "initView: ", e)
                }
            }

            // When the record already links to a word file that exists on disk, PdfRedoTask kind 3
            // is posted. Otherwise conversion restarts through ConvertActivity, provided the
            // record has a file path.
            19 -> {
                val info = owner as ScannerInfo
                val binding = primary as PreviewPdfActivity
                val fragment = secondary as PdfActivityHolder
                val wordFilePath = SharedInstances.instance.findById(info.wordId)?.filePath

                if (wordFilePath != null && File(wordFilePath).exists()) {
                    binding.mainHandler.post(PdfRedoTask(binding, info, 3))
                } else {
                    info.filePath
                        ?.let { ConvertActivity.Companion.navigateByMode(binding.activityContext, info) }
                        ?: d_2.l(fragment, "redo: ", NullPointerException("file path"))
                }
            }

            // The converted record is inserted first. The id linked into the source record is
            // whatever scannerId holds after that insert, and null becomes -1.
            20 -> {
                val scannerInfo = owner as ScannerInfo
                val activity = primary as ConvertActivity
                val layout = secondary as ActivityConvertBinding

                SharedInstances.instance.insert(scannerInfo)
                // The source record is linked, saved and announced on the event bus only when its
                // own id is neither null nor -1. ConvertDoneTask kind 10 is posted either way.
                activity.scannerInfo
                    ?.takeIf { it.scannerId != null && it.scannerId != -1L }
                    ?.let { sourceInfo ->
                        d_2.j(layout, "updateConvert:id ${scannerInfo.scannerId}", 4)
                        sourceInfo.wordId = scannerInfo.scannerId ?: -1L
                        SharedInstances.instance.update(sourceInfo)
                        EventBus.getDefault().post(ScannerInfoSupplier(sourceInfo))
                    }

                activity.handler.post(ConvertDoneTask(10, scannerInfo, activity))
            }

            // Builds a preview bitmap from the source and path through c_2.D, then posts it with
            // PdfPreviewTask kind 0 to the activity handler.
            21 -> {
                val binding = owner as EncryptActivity
                val info = secondary as DocumentSource
                val filePath = primary as String
                val bitmap = c_2.D(binding.activityContext, info, filePath)
                binding.handler.post(PdfPreviewTask(bitmap, binding, 0))
            }

            // Same failure pattern, dismissing the share dialog first.
            22 -> {
                val binding = owner as EncryptResultActivity
                val task = primary as i0_2
                val error = secondary as Throwable

                binding.shareHelper?.dismiss()
                d_2.l(task, "onFail: ", error)
                Toast.makeText(binding.activityContext, R.string.failed, Toast.LENGTH_SHORT).show()
            }

            // Compares the current share file with the new file at path. For example, 1000 bytes
            // old and 400 new gives (600/1000)*100 = 60 percent saved. 1200 new is clamped to 1000
            // and gives 0. An old length of 0 also gives 0 and avoids dividing by zero.
            23 -> {
                val scannerInfo = owner as ScannerInfo
                val path = primary as String
                val activity = secondary as PreviewActivity
                val sharePath = scannerInfo.sharePath!!
                val sharedFile = File(sharePath)
                val originalLength = sharedFile.length()
                val compressedLength = Ref.LongRef()
                compressedLength.element = File(path).length()
                val sizeLabel = formatFileSize(originalLength)
                // True when the new file is larger than the current one; the length is then
                // clamped, and the record keeps its old file.
                val compressedSize = compressedLength.element > originalLength
                if (compressedSize) {
                    compressedLength.element = originalLength
                }
                val savedPercentage =
                    if (originalLength != 0L) {
                        (((originalLength - compressedLength.element).toFloat() / originalLength) * 100).toInt()
                    } else {
                        0
                    }
                // The record switches to the new path and length only when the new file is
                // non-empty and not larger. The old share file's path then goes to c_2.w, the
                // record is saved, and a snapshot event is posted.
                if (compressedLength.element > 0L && !compressedSize) {
                    scannerInfo.fileLength = compressedLength.element
                    scannerInfo.sharePath = path
                    c_2.w(sharedFile.absolutePath)
                    SharedInstances.instance.update(scannerInfo)
                    EventBus.getDefault().post(ScannerInfoSnapshot(scannerInfo))
                }
                // The result is posted even when the record was left unchanged. MultiTask gets the
                // LongRef holding the possibly clamped length.
                activity.mainHandler.post(
                    MultiTask(
                        activity,
                        savedPercentage,
                        sizeLabel,
                        compressedLength,
                    )
                )
            }

            24 -> {
                val currentActivity = owner as PreviewActivity
                val currentTask = primary as i0_2
                val currentError = secondary as Throwable

                currentActivity.adHelper?.dismiss()
                d_2.l(currentTask, "onFail: ", currentError)
                Toast.makeText(
                    currentActivity.activityContext,
                    R.string.failed,
                    Toast.LENGTH_SHORT
                ).show()
            }

            // LiveData's value setter must be called on the main thread, so this kind has to run
            // there.
            25 -> {
                val viewModel = owner as CloudViewModel
                val resultParentId = primary as Long?
                val scannerInfo = secondary as ScannerInfo
                viewModel.resultLiveData.value = ScannerInfoState(resultParentId, scannerInfo, null)
            }

            // When the signature has no path or its image fails to load, nothing is posted.
            // Otherwise UiTask kind 7 runs on the container's main looper with the bitmap and
            // listener.
            26 -> {
                val info = owner as SignatureInfo
                val container = primary as SignatureContainer
                val listener = secondary as Function1<Any?, Any?>
                val path = info.path
                val bitmap = if (path != null) BitmapSampler.instance.load(path) else null
                if (bitmap == null) return
                Handler(container.context.mainLooper).post(
                    UiTask(
                        container,
                        bitmap,
                        info,
                        listener,
                        7
                    )
                )
            }

            // Detection runs on a 180x240 copy of the frame, and the points are scaled back to the
            // view's display size. When the view is not in auto mode, the points are null.
            27 -> {
                val view = owner as PelteRexView
                val bitmap = primary as Bitmap
                val callback = secondary as ScanStateListener
                val scaledPreview = Bitmap.createScaledBitmap(bitmap, 180, 240, false)
                val cropPoints = if (view.autoMode) {
                    SmartCropper.scalePoints(
                        SmartCropper.detectPoints(scaledPreview),
                        180.0f,
                        240.0f,
                        view.displayWidth.toFloat(),
                        view.displayHeight.toFloat(),
                    )
                } else {
                    null
                }
                // Only the scaled copy is recycled here; the incoming bitmap is left to its owner.
                scaledPreview.recycle()
                view.setCropPoints(cropPoints)
                // pointsDetected is set before kind 28 is queued, so the flag is already true when
                // the listener's onFinish runs on the view's queue.
                view.pointsDetected = true
                view.post(
                    e(
                        view,
                        28,
                        callback,
                        cropPoints,
                    )
                )
            }

            else -> {
                // Every kind not matched above lands here, including 28 from kind 27, and each
                // needs a ScanStateListener in primary.
                val callback = primary as ScanStateListener
                callback.onFinish()
            }
        }
    }

    private fun syncScannerInfo(syncTask: ScannerTask, syncManager: CloudSyncManager, scannerInfo: ScannerInfo) {
        // Drops the task's record from the backup set before its Drive copy is deleted.
        syncTask.info?.let {
            BackupController.getInstance(syncManager.context as Context).remove("${it.scannerId}")
        }

        // Tasks.call runs DriveTask kind 0 on the store's executor. Listeners added without an
        // executor run on the main thread, and both the complete and cancel listeners use kind 2.
        val task = Tasks.call(syncManager.store.getExecutor(), DriveTask(0, syncManager, scannerInfo))
        val onSuccess = CallbackLambda(syncTask, 0)
        task.addOnSuccessListener(SuccessDispatcher(0, onSuccess))
            .addOnFailureListener(FailureDispatcher(syncTask, 0))
            .addOnCompleteListener(BackupCompleteListener(syncTask, 2))
            .addOnCanceledListener(CancelListener(syncTask, 2))
    }

    /**
     * Null entries and ids already in the backup item set are skipped. Each remaining record is
     * queued for backup, marked with sync status 1 and saved.
     */
    private fun syncLocalScanners(syncManager: CloudSyncManager, scannerInfos: List<*>, syncTask: ScannerTask) {
        val synchronizedScannerInfos = HashSet<ScannerInfo>()

        for (entry in scannerInfos) {
            val scannerInfo = entry as ScannerInfo? ?: continue
            val scannerId = "${scannerInfo.scannerId}"

            if (BackupController.getInstance(syncManager.context as Context).itemSet.items.contains(scannerId)) {
                continue
            }

            synchronizedScannerInfos.add(scannerInfo)
            BackupController.getInstance(syncManager.context as Context).addTask("${scannerInfo.scannerId}")
            scannerInfo.fileSyncStatus = 1
            SharedInstances.instance.update(scannerInfo)
        }

        // With nothing new to upload the method returns, so kind 5 is never scheduled.
        if (synchronizedScannerInfos.size <= 0) {
            return
        }

        // The order syncManager, syncTask, set matches kind 5's casts of owner, primary and
        // secondary.
        ThreadDispatcher.postMain(e(syncManager, 5, syncTask, synchronizedScannerInfos))
    }

    /**
     * ListenerNotifyRunnable kind 1 is posted to the main thread before the upload, so the
     * listener is told before DriveTask kind 2 starts on the executor.
     */
    private fun syncFiles(syncManager: CloudSyncManager, syncTask: ScannerTask, scannerInfos: Set<*>) {
        ThreadDispatcher.postMain(ListenerNotifyRunnable(syncTask, 1))

        Tasks.call(syncManager.store.getExecutor(), DriveTask(2, syncManager, scannerInfos))
            .addOnSuccessListener(BackupFileSuccessListener(syncTask, 0))
            .addOnFailureListener(BackupFailureListener(syncTask, 0))
            .addOnCompleteListener(BackupCompleteListener(syncTask, 0))
            .addOnCanceledListener(BackupCancelListener(syncTask, 0))
    }

    /**
     * Stores the preview display's id and builds a CameraController only when an image size is
     * known. Any Throwable, including one from a preview with no attached display, shows a toast
     * and runs CameraFragmentAction kind 0 after 500 ms.
     */
    private fun bindCamera(fragment: CameraFragment, binding: CameraRenderBinding, imageSize: Size?) {
        try {
            val previewView: PreviewView = binding.previewView
            fragment.selectedIndex = previewView.display.displayId
            if (imageSize != null) {
                val cameraController: CameraController = CameraController(
                    previewView,
                    binding.cropView,
                    imageSize,
                    fragment,
                    fragment.filterType,
                )
                fragment.camera = cameraController
                cameraController.setFlashMode(fragment.maxBatchSize)
            }
        } catch (th: Throwable) {
            showToastRes(R.string.camera_failed)
            d_2.l(fragment, "initView: ", th)
            fragment.mainHandler.postDelayed(CameraFragmentAction(fragment, 0), 500)
        }
    }

    /**
     * Returns at once for a null activity. Otherwise each image is decoded, saved, cropped and
     * collected into a new ScannerInfo, and the start signal, ticks and end signal are all posted
     * to the processor's handler in queue order.
     */
    private fun cropAndProcessImages(activity: Activity?, images: Array<Parcelable?>, processor: ScanProcessor) {
        if (activity == null) {
            return
        }

        val info = ScannerInfo()
        val cropImageInfos = ArrayList<CropImageInfo>()
        info.cropImageInfos = cropImageInfos
        val totalCount = images.size
        processor.handler.post(ProgressRunnable(totalCount, processor, activity, 1))

        // For three images where the second fails to decode, onError gets (2, 3), the info keeps
        // two pages, and the success path runs. onError is called on this thread, not posted.
        images.forEachIndexed { index, uri ->
            val rawBitmap: Bitmap? = uri?.let { item ->
                try {
                    BitmapDecoder.decode(activity, item).bitmap
                } catch (e: Exception) {
                    d_2.l(processor, "cropAndProcess", e)
                    null
                }
            }
            // The original is saved before cropping; a null save result still keeps the page, with
            // a null originPath.
            val originPath: String? = rawBitmap?.let { ScanImageSaver.saveBitmap(it) }
            if (rawBitmap != null) {
                val previewWidth = 180
                val previewHeight = 240
                val previewBitmap = Bitmap.createScaledBitmap(rawBitmap, previewWidth, previewHeight, false)
                // Corners are found on a 180x240 copy and scaled to the full bitmap's width and
                // height, so the crop runs at full resolution.
                val cropPoints = SmartCropper.scalePoints(
                    SmartCropper.detectPoints(previewBitmap),
                    previewBitmap.width.toFloat(),
                    previewBitmap.height.toFloat(),
                    rawBitmap.width.toFloat(),
                    rawBitmap.height.toFloat(),
                )
                val imageInfo = CropImageInfo()
                imageInfo.originPath = originPath
                imageInfo.createTime = System.currentTimeMillis()
                // Valid corners crop by perspective. Otherwise cropFullImage on the whole bitmap
                // supplies the crop path.
                if (SmartCropper.checkPoints(cropPoints)) {
                    val start = System.currentTimeMillis()
                    val result = SmartCropper.crop(rawBitmap, cropPoints)
                    d_2.j(activity, "getScanResult: cost total: ${System.currentTimeMillis() - start}", 4)
                    val croppedPath = ScanImageSaver.saveBitmap(result)
                    d_2.j(
                        activity,
                        "pick, is media: $originPath, points valid $croppedPath",
                        4,
                    )
                    // If saving the crop gives null, the page falls back to the original image
                    // path.
                    imageInfo.cropPath = croppedPath ?: originPath
                } else {
                    val fallbackCropPath = ScanProcessor.cropFullImage(rawBitmap)
                    imageInfo.cropPath = fallbackCropPath
                    d_2.j(activity, "pick, is media: $originPath, points invalid", 4)
                }
                cropImageInfos.add(imageInfo)
            } else {
                processor.listener?.onError(index + 1, totalCount, NullPointerException("bitmap is null"))
            }

            // Per-image progress ticks are posted only for batches of more than one image.
            if (totalCount > 1) {
                processor.handler.post(ProgressTick(processor, index, totalCount, 1))
            }
        }

        // Both outcomes post the same a_2 end signal first. An empty result then posts v_2 with an
        // error, and a non-empty one posts the filled info, each only when a listener is set.
        if (info.cropImageInfos.isNullOrEmpty()) {
            val emptyInfoError = Exception("cropAndProcess scanner info has no image info")
            processor.handler.post(androidx.core.content.res.a_2(totalCount, processor))
            processor.listener?.let { listener ->
                processor.handler.post(v_2(listener, emptyInfoError, totalCount, 3))
            }
        } else {
            processor.handler.post(androidx.core.content.res.a_2(totalCount, processor))
            processor.listener?.let { listener ->
                processor.handler.post(androidx.browser.trusted.d_2(21, listener, info))
            }
        }
    }

    /**
     * Dismisses the save dialog and appends a new page built from the activity's original path and
     * the given crop path. It then opens the OCR result for imageList[0], which is the new page
     * only when the list was empty, and finishes the activity.
     */
    private fun navigateToOcrResult(activity: PelteRexActivity, path: String, language: String) {
        val dialog = activity.saveDialog
        dialog?.dismiss()
        val cropInfo = CropImageInfo().apply {
            originPath = activity.originPath
            cropPath = path
            createTime = System.currentTimeMillis()
        }
        val imageInfos = activity.imageList
        imageInfos.add(cropInfo)
        AppContextHolder.openOcrResult(activity, imageInfos[0], language, activity.fromSource)
        activity.finish()
    }
}
