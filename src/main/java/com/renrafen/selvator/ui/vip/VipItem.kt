/*
 * Enumerates features, each with a title string, an icon and per-tier support flags or text.
 * proSupport defaults to true and no entry overrides it, while freeSupport is true only for Print
 * and Search. freeText and proText are set only for Compress and Folder; Cloud passes an explicit
 * null, which equals the default.
 */
package com.renrafen.selvator.ui.vip

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.cam.pdf.R

/**
 * Entries use named arguments, so only titleRes and iconRes, which have no defaults, must be
 * given.
 */
enum class VipItem(
    @StringRes val freeText: Int? = null,
    @StringRes val proText: Int? = null,
    val freeSupport: Boolean = false,
    val proSupport: Boolean = true,
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int
) {
    Print(
        freeSupport = true,
        titleRes = R.string.print,
        iconRes = R.drawable.ic_pro_print
    ),
    Search(
        freeSupport = true,
        titleRes = R.string.search_in_pdf,
        iconRes = R.drawable.ic_pro_search
    ),
    /**
     * Compress and Folder are the only entries without free support that still carry a freeText.
     */
    Compress(
        freeText = R.string.basic_compression,
        proText = R.string.minimal_file,
        freeSupport = false,
        titleRes = R.string.compress_pdf,
        iconRes = R.drawable.ic_pro_compress
    ),
    Folder(
        freeText = R.string.pcs,
        proText = R.string.unlimited,
        freeSupport = false,
        titleRes = R.string.unlimited_folder,
        iconRes = R.drawable.ic_pro_create_folder
    ),
    Cloud(
        freeText = null,
        freeSupport = false,
        titleRes = R.string.cloud_searvice,
        iconRes = R.drawable.ic_pro_cloud
    ),
    Logo(
        freeSupport = false,
        titleRes = R.string.clear_watermark,
        iconRes = R.drawable.ic_pro_logo
    ),
    Mark(
        freeSupport = false,
        titleRes = R.string.anti_counterfeit,
        iconRes = R.drawable.ic_pro_mark
    ),
    Ads(
        freeSupport = false,
        titleRes = R.string.no_ads,
        iconRes = R.drawable.ic_pro_ads
    )
}
