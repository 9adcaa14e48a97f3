/*
 * Writes the "token" and "pwd" custom metadata entries on the given StorageMetadata builder, using
 * the two constructor values.
 */
package app.selvator.callbacks

import com.google.firebase.storage.StorageMetadata
import kotlin.jvm.internal.Lambda

class MetadataSetter(val id: String?, val pwd: String?) : Lambda<Any>(1), Function1<Any?, Any> {
  override fun invoke(p1: Any?): Any {
    val metadata = p1 as StorageMetadata.Builder
    metadata.setCustomMetadata("token", id)
    metadata.setCustomMetadata("pwd", pwd)
    return Unit
  }
}
