package app.core

import app.AppContextHolder

// Kotlin forms of the resource and toast helpers in BitmapUtilKt, for Kotlin callers that use
// them as top-level functions or on a resource id. The receiver forms carry their own JVM names
// so they don't clash with the plain forms.

fun getColor(id: Int): Int = BitmapUtilKt.getColor(id)

@JvmName("colorOf")
fun Int.getColor(): Int = BitmapUtilKt.getColor(this)

fun getStringRes(id: Int): String = BitmapUtilKt.getStringRes(id)

@JvmName("stringOf")
fun Int.getStringRes(): String = BitmapUtilKt.getStringRes(this)

fun getStringFormatted(id: Int, arg: Int): String = BitmapUtilKt.getStringFormatted(id, arg)

fun getDimensionPx(id: Int): Int = BitmapUtilKt.getDimensionPx(id)

/** The dimension in pixels as a float, for elevations and offsets. */
fun Int.getDimenRes(): Float = AppContextHolder.getContext().resources.getDimension(this)

fun formatFileSize(size: Long): String? = BitmapUtilKt.formatFileSize(size)

/** Shows the string resource this id names as a short toast. */
@JvmName("toastOf")
fun Int.showToastRes() = BitmapUtilKt.showToastRes(this)

fun showToastRes(id: Int) = BitmapUtilKt.showToastRes(id)

fun Int.showToast() = BitmapUtilKt.showToastRes(this)
