/*
 * Stand-in for firebase-storage-ktx (not served): Firebase.storage, storageMetadata { } and the
 * (bytesTransferred, totalByteCount) destructuring of task snapshots.
 */
package com.google.firebase.storage.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FileDownloadTask
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageMetadata
import com.google.firebase.storage.UploadTask

val Firebase.storage: FirebaseStorage
    get() = FirebaseStorage.getInstance()

fun storageMetadata(init: StorageMetadata.Builder.() -> Any?): StorageMetadata {
    val builder = StorageMetadata.Builder()
    builder.init()
    return builder.build()
}

operator fun UploadTask.TaskSnapshot.component1() = bytesTransferred

/**
 * Only two components here; the library's ktx adds component3 (metadata) and component4 (session
 * URI).
 */
operator fun UploadTask.TaskSnapshot.component2() = totalByteCount

operator fun FileDownloadTask.TaskSnapshot.component1() = bytesTransferred

operator fun FileDownloadTask.TaskSnapshot.component2() = totalByteCount
