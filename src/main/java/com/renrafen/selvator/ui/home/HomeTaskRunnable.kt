/*
 * Runs background work for the home list, choosing between two jobs by kind. Kind 0 duplicates a
 * ScannerInfo entry: it saves the new entry, refreshes the shown folder if the entry belongs
 * there, and copies the origin's PDF, Word file or crop images through callbacks that share one
 * success flag. It then saves the entry again and posts a delayed runnable that receives that
 * flag. Kind 1 decodes signature bitmaps and posts one task per bitmap to add it to a
 * SignatureContainer on the main looper.
 */
package com.renrafen.selvator.ui.home

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import app.AppContextHolder
import bitmap.BitmapSampler
import com.renrafen.selvator.bean.ScannerInfo
import com.renrafen.selvator.bean.SignatureInfo
import com.renrafen.selvator.view.mark.SignatureContainer
import com.bumptech.glide.c_2
import com.facebook.share.internal.d_2
import app.room.SharedInstances
import app.signature.AddSignatureTask
import app.selvator.support.CropImageHelper
import app.ui.callback.ToastRunnable
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream
import kotlin.jvm.internal.Ref

/**
 * Both constructors pack their arguments into untyped slots, and run() casts them back by kind, so
 * the slot order in each secondary constructor must match those casts.
 */
class HomeTaskRunnable private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val flag: Boolean
) : Runnable {

    // Copies the files of the origin entry into the dummy entry.
    constructor(
        dummy: ScannerInfo,
        fragment: HomeListFragment,
        origin: ScannerInfo,
        shouldConvert: Boolean
    ) : this(0, dummy, fragment, origin, shouldConvert)

    // Loads the signature bitmaps and adds them to the container on the main thread.
    constructor(
        signatureInfos: List<SignatureInfo>,
        container: SignatureContainer,
        useQuality: Boolean,
        onComplete: Function1<Any?, Any?>?
    ) : this(1, signatureInfos, onComplete, container, useQuality)

    override fun run() {
        when (kind) {
            0 -> {
                val scannerInfo = first as ScannerInfo
                val fragment = second as HomeListFragment
                val image = third as ScannerInfo
                val shouldConvert = flag

                // The entry is inserted into storage and the view model before any copy starts, so
                // it can be listed while its files are still being copied.
                SharedInstances.instance.insert(scannerInfo)
                fragment.viewModel.addInfo(scannerInfo, scannerInfo.parentFolderId)
                // The list is rebuilt only when the new entry belongs to the folder on screen. A
                // null current folder matches only an entry whose parentFolderId is also null.
                val currentFolderId = fragment.currentFolder?.scannerId
                if (currentFolderId == scannerInfo.parentFolderId) {
                    val parentFolderData = fragment.viewModel.getItemsForFolder(currentFolderId)
                    val newItems = parentFolderData.map {
                        HomeItem(it.fileType, it)
                    }
                    // The items are built on this thread; the list change and the update that
                    // follows are posted to the main handler.
                    fragment.mainHandler.post {
                        fragment.itemList.clear()
                        fragment.itemList.addAll(newItems)
                        // Runs only after itemList has been replaced on the main thread.
                        HomeListTask(9, fragment).run()
                    }
                }

                // A forced conversion is copied like a PDF.
                val fileType = if (shouldConvert) 1 else scannerInfo.type
                // Shared with the copy callbacks, which clear it on failure.
                val success = Ref.BooleanRef()
                // Starts true and only the callbacks or a missing source path clear it, so it ends
                // false if any copy fails.
                success.element = true

                when (fileType) {
                    1 -> {
                        // Type 1 reads its source through the content resolver, so filePath must
                        // be a URI string. The destination is a new name ending in .pdf.
                        val filePath = image.filePath
                        if (filePath != null) {
                            val pdfPath =
                                c_2.H() + File.separator + com.bumptech.glide.e.T() + ".pdf"
                            val context: Context = AppContextHolder.getContext()
                            val uri = Uri.parse(filePath)
                            val callback = CopyCallback(scannerInfo, success, pdfPath, 0)
                            // The labelled block lets a failed open report through the callback
                            // and skip the copy without returning from run().
                            run copy@{
                                val input: InputStream? = try {
                                    context.contentResolver.openInputStream(uri)
                                } catch (throwable: Exception) {
                                    callback.onError(throwable)
                                    return@copy
                                }
                                // Kind 0 makes the callback store pdfPath as a file URI string,
                                // which matches how type 1 sources are parsed as URIs above.
                                c_2.k0(File(pdfPath), input, callback)
                            }
                        } else {
                            success.element = false
                        }
                    }
                    3 -> {
                        // Type 3 opens filePath as a plain file path, unlike type 1, and its kind
                        // 1 callback stores docPath unchanged.
                        val fragmentEnd = fragment
                        d_2.j(fragmentEnd, "copyAsync: type word", 4)
                        val filePath = image.filePath
                        if (filePath != null) {
                            val docPath =
                                c_2.K() + File.separator + com.bumptech.glide.e.T() + ".docx"
                            val callback = CopyCallback(scannerInfo, success, docPath, 1)
                            val input = try {
                                FileInputStream(filePath)
                            } catch (failure: FileNotFoundException) {
                                callback.onError(failure)
                                // When the file is missing, the error is reported here and the
                                // copy call still runs with a null stream.
                                null
                            }
                            c_2.k0(File(docPath), input, callback)
                        } else {
                            success.element = false
                        }
                    }
                    else -> {
                        val fragmentEnd = fragment
                        val cropImageInfos = scannerInfo.cropImageInfos
                        // Only crops that have a path are copied, so the logged index counts valid
                        // crops only. For example, crops [a, null, c] are logged as 0 and 1.
                        val validCrops = cropImageInfos?.filter { it.cropPath != null }
                        if (validCrops != null && validCrops.isNotEmpty()) {
                            // Status 12 is set up front, because a crop callback changes the
                            // status only on failure, to 11.
                            scannerInfo.fileSyncStatus = 12
                            validCrops.forEachIndexed { index, cropInfo ->
                                val storagePath = CropImageHelper.newJpgPath()
                                val cropPath = cropInfo.cropPath!!
                                val callback = CropCopyCallback(
                                    fragment,
                                    index,
                                    scannerInfo,
                                    success,
                                    cropInfo,
                                    storagePath
                                )
                                val input = try {
                                    FileInputStream(cropPath)
                                } catch (failure: FileNotFoundException) {
                                    callback.onError(failure)
                                    null
                                }
                                // A null storage path skips that crop's copy and only closes its
                                // stream, and the flag stays unchanged, so that crop is not
                                // counted as a failure.
                                if (storagePath != null) {
                                    c_2.k0(File(storagePath), input, callback)
                                } else {
                                    runCatching { input?.close() }
                                }
                            }
                        } else {
                            // With no crop to copy, a toast is posted and run() returns before the
                            // second update and the delayed runnable.
                            fragmentEnd.mainHandler.post(ToastRunnable(5))
                            return
                        }
                    }
                }

                // The entry is saved after every copy has been started. The shared flag, fragment
                // and entry are then passed to a runnable posted 1000 ms later on the main
                // handler.
                SharedInstances.instance.update(scannerInfo)
                fragment.mainHandler.postDelayed(
                    androidx.room.e(success, 14, fragment, scannerInfo),
                    1000L
                )
            }
            else -> {
                // Kind 1 skips signatures that have no path or whose decode returns null. Each
                // remaining bitmap gets its own AddSignatureTask on the container's main looper,
                // and every task receives the same onComplete.
                val signatureInfos = first as List<SignatureInfo>
                val container = third as SignatureContainer
                val useQuality = flag
                val onComplete = second as Function1<Any?, Any?>?
                for (info in signatureInfos) {
                    val path = info.path
                    val signatureBitmap: Bitmap? = if (path != null) {
                        BitmapSampler.instance.decode(path)
                    } else {
                        null
                    }
                    if (signatureBitmap != null) {
                        Handler(container.context.mainLooper).post(
                            AddSignatureTask(
                                container,
                                signatureBitmap,
                                info,
                                useQuality,
                                onComplete
                            )
                        )
                    }
                }
            }
        }
    }
}
