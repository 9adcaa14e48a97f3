/*
 * Callback for copying one crop image of an entry. Success stores the new path on that crop's
 * record. Failure logs the crop's index, marks the whole entry with status 11 and clears the flag
 * shared by every crop of the entry.
 */
package com.renrafen.selvator.ui.home

import com.renrafen.selvator.bean.CropImageInfo
import com.renrafen.selvator.bean.ScannerInfo
import com.facebook.share.internal.d_2
import app.core.TaskCallback
import kotlin.jvm.internal.Ref

class CropCopyCallback(
    private val fragment: HomeListFragment,
    private val index: Int,
    private val scannerInfo: ScannerInfo,
    private val doneFlag: Ref.BooleanRef,
    private val cropInfo: CropImageInfo,
    private val path: String?
) : TaskCallback {

    override fun onComplete() {
        cropInfo.cropPath = path
    }

    override fun onProgress(progress: Int) {
    }

    override fun onError(throwable: Throwable?) {
        d_2.l(fragment, "onFail: $index", throwable)
        scannerInfo.fileSyncStatus = 11
        // No other callback sets the flag back to true, so one failed crop marks the whole entry
        // as failed.
        doneFlag.element = false
    }
}
