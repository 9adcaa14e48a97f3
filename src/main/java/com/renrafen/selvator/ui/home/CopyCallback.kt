/*
 * Records the outcome of copying one file into a ScannerInfo entry. On completion the entry gets
 * status 12 and the destination path. On error it gets status 11 and the flag it shares with the
 * caller is cleared. Progress reports are ignored.
 */
package com.renrafen.selvator.ui.home

import android.net.Uri
import com.renrafen.selvator.bean.ScannerInfo
import com.facebook.share.internal.d_2
import app.core.TaskCallback
import java.io.File
import kotlin.jvm.internal.Ref

class CopyCallback(
    private val scannerInfo: ScannerInfo,
    private val doneFlag: Ref.BooleanRef,
    private val path: String,
    private val kind: Int
) : TaskCallback {

    override fun onComplete() {
        when (kind) {
            0 -> {
                scannerInfo.fileSyncStatus = 12
                scannerInfo.filePath = Uri.fromFile(File(path)).toString()
            }
            else -> {
                scannerInfo.fileSyncStatus = 12
                scannerInfo.filePath = path
            }
        }
    }

    override fun onProgress(progress: Int) {
    }

    override fun onError(throwable: Throwable?) {
        when (kind) {
            0 -> {
                scannerInfo.fileSyncStatus = 11
                d_2.l(this, "onFail: ", throwable)
                // This class only ever clears the shared flag and never sets it back to true, so
                // one failure among several copies sharing the flag stays visible.
                doneFlag.element = false
            }
            else -> {
                scannerInfo.fileSyncStatus = 11
                d_2.l(this, "onFail: ", throwable)
                doneFlag.element = false
            }
        }
    }
}
