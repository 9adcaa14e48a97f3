/*
 * Handles clicks on the home screen's "more" menu, with a per-instance action code choosing the
 * branch. The codes are 0 backup, 1 copy, 2 move, 3 rename, 4 share, 5 print, 6 delete and 7
 * PDF-to-Word; any other code means encrypt. Each branch does nothing unless the clicked view is
 * clickable. Each one casts owner.second to FirstScannerCallback to reach the home fragment and
 * the scanner from getFirstScanner(), and most log an analytics event. Heavier work such as
 * copying, sharing, print preparation and conversion goes to ThreadPoolUtil runnables. Every
 * clickable branch ends by passing the dialog's root view to TypedHolder.showIfVisible.
 */
package app.dialog

import android.view.View
import app.AppContextHolder
import app.core.DocumentExportHelper
import app.core.SharePdfTask
import app.core.ThreadPoolUtil
import app.core.showToast
import app.drive2.UiTask
import app.listeners.TypedHolder
import app.databinding.MoreDialogBinding
import app.print.PrintHelper
import app.tracking.codeless.Analytics
import app.ui.callback.RenameDialogCallback
import com.renrafen.selvator.CamApplication
import com.renrafen.selvator.bean.CropImageInfo
import com.renrafen.selvator.bean.ScannerInfo
import com.renrafen.selvator.bean.SignatureInfo
import com.renrafen.selvator.ui.home.FirstScannerCallback
import com.renrafen.selvator.ui.home.HomeListTask
import com.renrafen.selvator.ui.home.HomeTaskRunnable
import com.renrafen.selvator.ui.home.Pdf2WordTask
import com.renrafen.selvator.ui.pdf.convert.ConvertActivity
import com.renrafen.selvator.ui.pdf.encrypt.EncryptActivity
import com.cam.pdf.R
import com.facebook.share.internal.d_2
import java.io.File

/**
 * owner.second must be a FirstScannerCallback, or every branch throws ClassCastException. action
 * is fixed at construction and picks the branch for every click.
 */
internal class MoreMenuClickListener(
    private val owner: TypedHolder,
    private val binding: MoreDialogBinding,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {

            0 -> {
                // An unclickable view is ignored entirely, including the closing showIfVisible
                // call.
                if (view.isClickable) {
                    val home = owner.second as FirstScannerCallback
                    val camAnalytics = CamApplication.instance
                    val analytics = AppContextHolder.getContext()
                    Analytics.logEvent(analytics, "home_more_backup")

                    home.fragment.backupSelected()
                    val layout = binding.rootView
                    TypedHolder.showIfVisible(layout)
                }
            }

            1 -> {
                if (view.isClickable) {
                    val home = owner.second as FirstScannerCallback
                    val scanner = home.getFirstScanner()
                    if (scanner != null) {
                        val camAnalytics = CamApplication.instance
                        val analytics = AppContextHolder.getContext()
                        Analytics.logEvent(analytics, "home_more_copy")

                        val fragment = home.fragment
                        // The clone starts as a field copy of the scanner; its id is cleared so it
                        // does not carry the original's identity.
                        val clone = ScannerInfo().apply { copyFrom(scanner) }
                        clone.scannerId = null
                        // A new list replaces the copied crop list so the clone never shares the
                        // original's list object.
                        val cropClones = ArrayList<CropImageInfo>()
                        clone.cropImageInfos = cropClones
                        val crops = scanner.cropImageInfos
                        if (crops != null) {
                            // Each crop is copied with its own list of copied signatures, so
                            // editing the clone's signatures leaves the original's untouched.
                            crops.forEach { crop ->
                                val signatures = ArrayList<SignatureInfo>()
                                for (signature in crop.signatureInfos) {
                                    signatures.add(signature.copy())
                                }
                                val cropClone = crop.copy(signatureInfos = signatures)
                                cropClones.add(cropClone)
                            }
                        }
                        // The clone gets a fresh creation time, no cloud file id, a password
                        // requirement, the new flag and sync status 0.
                        clone.createTime = System.currentTimeMillis()
                        clone.cloudFileId = null
                        clone.requirePwd = true
                        // Types 1 and 3 drop the file path, while other types keep it and clear
                        // each crop's couldFileId. For example, a type 2 scanner with three crops
                        // keeps its path and has three crop ids cleared.
                        val isImage = clone.type == 1
                        if (isImage) {
                            clone.filePath = null
                        } else if (clone.type == 3) {
                            clone.filePath = null
                        } else {
                            val cropList = clone.cropImageInfos
                            if (cropList != null) {
                                cropList.forEach { it.couldFileId = null }
                            }
                        }
                        clone.isNew = true
                        clone.fileSyncStatus = 0
                        // The copy is finished off the main thread, with the original scanner and
                        // the isImage flag passed along.
                        val job = HomeTaskRunnable(clone, fragment, scanner, isImage)
                        ThreadPoolUtil.cachedPool.execute(job)
                    }
                    // This runs even when there is no first scanner and nothing was copied.
                    val layout = binding.rootView
                    TypedHolder.showIfVisible(layout)
                }
            }

            2 -> {
                if (view.isClickable) {
                    val home = owner.second as FirstScannerCallback

                    val camAnalytics = CamApplication.instance
                    val analytics = AppContextHolder.getContext()
                    Analytics.logEvent(analytics, "home_more_move")

                    val fragment = home.fragment
                    // The adapter's selection is stored on the fragment before the check, so an
                    // empty or null selection is kept there too.
                    fragment.selectedItems = fragment.mAdapter.getSelectedItems()
                    if (fragment.selectedItems.isNullOrEmpty()) {
                        R.string.no_files.showToast()
                    } else {
                        val adapter = fragment.mAdapter
                        // Select mode 2 plus a full notifyDataSetChanged redraws every row before
                        // the select bar is shown.
                        adapter.selectMode = 2
                        adapter.notifyDataSetChanged()
                        fragment.updatePadding()
                        fragment.showSelectBar()
                    }
                    val layout = binding.rootView
                    TypedHolder.showIfVisible(layout)
                }
            }

            3 -> {
                if (view.isClickable) {
                    val home = owner.second as FirstScannerCallback
                    val scanner = home.getFirstScanner()
                    if (scanner != null) {
                        val fragment = home.fragment
                        val activity = fragment.requireActivity()
                        // The rename dialog gets the scanner's current name and mode 1, and its
                        // listener is attached before show() so no result is missed.
                        InputDialog(activity, scanner.name, 1)
                            .apply {
                                listener = RenameDialogCallback(scanner, fragment, 1)
                            }
                            .show()
                    }
                    val layout = binding.rootView
                    TypedHolder.showIfVisible(layout)
                }
            }

            4 -> {
                if (view.isClickable) {
                    val home = owner.second as FirstScannerCallback

                    val camAnalytics = CamApplication.instance
                    val analytics = AppContextHolder.getContext()
                    Analytics.logEvent(analytics, "home_more_share")

                    val fragment = home.fragment
                    val selected = fragment.mAdapter.getSelectedItems()
                    val filtered = ArrayList<ScannerInfo>()
                    // Items with fileType 2 are dropped. For example, a selection with fileTypes
                    // 1, 2 and 1 leaves two items, which take the multi-file path below.
                    selected.forEach { info ->
                        if (info.fileType != 2) {
                            filtered.add(info)
                        }
                    }
                    // With nothing left after filtering, neither share path runs and the fragment
                    // is not reset.
                    if (!filtered.isEmpty()) {
                        // Exactly one type 3 item is shared directly as a Word document. A null
                        // path raises no exception; it is passed to d_2.l and a failure toast is
                        // shown.
                        if (filtered.size == 1 && filtered[0].type == 3) {
                            val path = filtered.first().filePath
                            if (path != null) {
                                val activity = fragment.hostActivity
                                DocumentExportHelper.shareWordDocument(activity, path)
                            } else {
                                d_2.l(home, "share: ", NullPointerException("path is null"))
                                R.string.failed.showToast()
                            }
                        } else {
                            // HomeListTask(7) is posted to the main handler before SharePdfTask
                            // starts on the single executor. The task receives the fragment's
                            // reload, update and event callbacks plus an empty path list.
                            fragment.mainHandler.post(HomeListTask(7, fragment))
                            val activity = fragment.hostActivity
                            val alive = fragment.eventCallback
                            val mainHandler = fragment.updateCallback
                            val notifier = fragment.reloadCallback
                            val total = filtered.size
                            if (total == 0) {
                                alive.a(null, 2, NullPointerException("size is zero"))
                            } else {
                                val paths = ArrayList<String>()
                                val task = SharePdfTask(filtered, notifier, total, activity, paths, mainHandler, alive)
                                ThreadPoolUtil.executeSingle(task)
                            }
                        }
                        // The fragment is reset after either share path, once the work has been
                        // started.
                        fragment.resetIfNotSelecting()
                    }
                    val layout = binding.rootView
                    TypedHolder.showIfVisible(layout)
                }
            }

            5 -> {
                if (view.isClickable) {
                    val home = owner.second as FirstScannerCallback
                    val current = home.getFirstScanner()
                    if (current != null) {

                        val camAnalytics = CamApplication.instance
                        val analytics = AppContextHolder.getContext()
                        Analytics.logEvent(analytics, "home_more_print")

                        val fragment = home.fragment
                        fragment.resetIfNotSelecting()
                        // Fragment.activity is null when the fragment is detached, and then
                        // nothing is printed.
                        val activity = fragment.activity
                        if (activity != null) {
                            var sharePathLocal: String? = null
                            // A share file that exists on disk is printed directly with the
                            // scanner's name and password; a null name throws at the !! operator.
                            val path = current.sharePath
                            if (path != null) {
                                File(path).apply {
                                    if (exists()) {
                                        sharePathLocal = path
                                        PrintHelper.printFile(activity, current.name!!, path, current.pwd)
                                    }
                                }
                            }
                            // The fallback runs when the share path is null or its file is gone.
                            // Type 1 posts HomeListTask(7) and prepares printing in a UiTask on
                            // the single executor. Other types print their crops with watermark
                            // info, and null or empty crops show a failure toast.
                            if (sharePathLocal == null) {
                                if (current.type == 1) {
                                    fragment.mainHandler.post(HomeListTask(7, fragment))
                                    val task = UiTask(activity, current, fragment, home)
                                    ThreadPoolUtil.executeSingle(task)
                                } else {
                                    val crops = current.cropImageInfos
                                    if (crops != null && !crops.isEmpty()) {
                                        val titleInfo = current.name!!
                                        val pdfInfo = current.toWatermarkInfo()
                                        PrintHelper.printCrops(activity, titleInfo, pdfInfo, crops)
                                    } else {
                                        R.string.failed.showToast()
                                        d_2.l(home, "print: ", NullPointerException("print crop is empty"))
                                    }
                                }
                            }
                        }
                    }
                    val layout = binding.rootView
                    TypedHolder.showIfVisible(layout)
                }
            }


            6 -> {
                if (view.isClickable) {
                    val home = owner.second as FirstScannerCallback


                    val camAnalytics = CamApplication.instance
                    val analytics = AppContextHolder.getContext()
                    Analytics.logEvent(analytics, "home_more_delete")

                    // Deletion acts on the fragment's current selection, not on the first scanner.
                    home.fragment.deleteSelected()
                    val layout = binding.rootView
                    TypedHolder.showIfVisible(layout)
                }
            }


            7 -> {
                if (view.isClickable) {
                    val home = owner.second as FirstScannerCallback

                    val camAnalytics = CamApplication.instance
                    val analytics = AppContextHolder.getContext()
                    Analytics.logEvent(analytics, "home_more_pdf2word")

                    val scanner = home.getFirstScanner()
                    if (scanner != null) {
                        val wordId = scanner.wordId
                        val fragment = home.fragment
                        // A wordId other than -1 starts Pdf2WordTask on the cached pool (for
                        // example, wordId 42). With -1, ConvertActivity opens only if the scanner
                        // has a file path; otherwise a NullPointerException is passed to d_2.l.
                        if (wordId != -1L) {
                            val owner = Pdf2WordTask(scanner, home, fragment)
                            ThreadPoolUtil.cachedPool.execute(owner)
                        } else {
                            if (scanner.filePath != null) {
                                val activity = fragment.hostActivity
                                ConvertActivity.Companion.navigateByMode(activity, scanner)
                            } else {
                                d_2.l(home, "redo: ", NullPointerException("file path"))
                            }
                        }
                        // The reset happens after either conversion path, and only when a first
                        // scanner exists.
                        fragment.resetIfNotSelecting()
                    }
                    val layout = binding.rootView
                    TypedHolder.showIfVisible(layout)
                }
            }


            else -> {
                // Every action code outside 0 to 7 lands here and opens EncryptActivity for the
                // first scanner, after resetting the fragment.
                if (view.isClickable) {
                    val home = owner.second as FirstScannerCallback


                    val camAnalytics = CamApplication.instance
                    val analytics = AppContextHolder.getContext()
                    Analytics.logEvent(analytics, "home_more_encrypt")

                    val scanner = home.getFirstScanner()
                    if (scanner != null) {
                        val fragment = home.fragment
                        fragment.resetIfNotSelecting()

                        val activity = fragment.hostActivity
                        EncryptActivity.Companion.navigateByMode(activity, scanner)
                    }
                    val layout = binding.rootView
                    TypedHolder.showIfVisible(layout)
                }
            }
        }
    }
}
