/*
 * Hosts the screen for adding and editing a text watermark over a document's cropped page images,
 * shown as a vertical, page-snapping list. createBinding builds the view binding by looking up
 * each child view, and fails if any is missing. initView reads the ScannerInfo extra, then sets up
 * the page list and the two color pickers, and seeds the sliders from the stored watermark
 * settings. initListener reads the same extra again and attaches all click and seek-bar listeners.
 * The static updateMark then changes the shared ScannerInfo text, refreshes every page and updates
 * the button states.
 */
package com.renrafen.selvator.ui.mark

import app.adapter2.ColorGridAdapter
import app.adapter2.ColorPickerAdapter
import app.adapter2.MarkEditPageAdapter
import android.content.res.ColorStateList
import android.os.Build
import android.os.Parcelable
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBindings
import app.room.BaseThemedActivity
import com.renrafen.selvator.bean.CropImageInfo
import com.renrafen.selvator.bean.ScannerInfo
import com.cam.pdf.R
import com.facebook.share.internal.d_2
import app.core.BitmapUtilKt as ResUtils
import app.databinding.MarkBinding
import app.edit.listener.MarkEditClickListener
import app.edit.listener.MarkEditItemClickListener
import app.edit.listener.MarkPageScrollListener
import app.edit.listener.MarkSeekBarListener
import app.edit.listener.MarkToolbarClickListener
import app.recycler.CenteredGridDecoration
import app.coroutines.DeviceUtils

class MarkBaseEditActivity : BaseThemedActivity() {
    /**
     * Casts the base activity's binding to MarkBinding on each access. The JvmName keeps this
     * getter's JVM name apart from the inherited getBinding() that it calls.
     */
    val binding: MarkBinding
        @JvmName("getMarkBinding") get() = getBinding() as MarkBinding
    /**
     * Taken from the "FROM" intent extra in initListener; it stays 0 when the extra is absent.
     */
    @JvmField var from: Int = 0
    lateinit var layoutManager: LinearLayoutManager
    /**
     * Index of the page the list scrolls to first, read from the "POSITION" extra in initView.
     */
    @JvmField var position: Int = 0
    lateinit var markAdapter: MarkEditPageAdapter
    lateinit var colorAdapter: ColorPickerAdapter
    lateinit var gridColorAdapter: ColorGridAdapter
    /**
     * After initView, this is the very list object stored in scannerInfo.cropImageInfos, so a
     * change made through either reference is seen by both.
     */
    var cropImageList: ArrayList<CropImageInfo> = ArrayList()
    var scannerInfo: ScannerInfo? = null


     /**
      * Returns false to the base activity's back hook.
      */
     override fun isBackEnabled(): Boolean {
        return false
    }


    companion object {
        const val defaultValue: Int = 0

        @JvmStatic
        fun updateMark(activity: MarkBaseEditActivity, v: String?) {
            activity.scannerInfo!!.watermarkText = v
            val i = activity.markAdapter
            d_2.j(i, "updateMark: " + i.scannerInfo?.watermarkColor, 4)
            // Rebinds every page in the list, because the watermark text is drawn on all of them,
            // not only the visible one.
            i.notifyItemRangeChanged(0, i.data.size, null)
            // Only null counts as "no mark" here. An empty string still enables the adjust and
            // clear buttons, whereas initView treats empty text as no watermark.
            val hasMark = v != null
            val addFlag = if (v == null) 1 else 0
            // A null text gives addFlag 1 and the "add mark" label; any non-null text gives the
            // "edit" label.
            val textRes = if (addFlag != 0) R.string.add_mark else R.string.edit
            activity.binding.addmarkTv.setText(textRes)
            activity.updateMarkButtons(hasMark)
            activity.updateClearButtons(hasMark)
        }
    }

    override fun createBinding(): MarkBinding {
        val view = layoutInflater.inflate(R.layout.activity_mark_edit, null, false)
        // id of the view being looked up; reported when a required view is missing
        var id = R.id.add_mark_layout
        // The labeled run block returns straight from createBinding once every view is found. Any
        // failed lookup leaves the block early, with id still holding the id of the view that was
        // not found.
        run lookup@{
            val addMarkLayout = ViewBindings.findChildViewById<View>(view, id) ?: return@lookup
            id = R.id.addmark_tv
            val addmarkTv = ViewBindings.findChildViewById<TextView>(view, id) ?: return@lookup
            id = R.id.adjust_layout
            val adjustLayout = ViewBindings.findChildViewById<View>(view, id) ?: return@lookup
            id = R.id.adjust_layout_logo
            val adjustLayoutLogo = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@lookup
            id = R.id.adjust_layout_title
            val adjustLayoutTitle = ViewBindings.findChildViewById<TextView>(view, id) ?: return@lookup
            id = R.id.bottomBarBackground
            // This view, like color_tv, font_size_tv, icon_add and transparency_tv, is not passed
            // to MarkBinding, but the lookup still makes it a required part of the layout.
            ViewBindings.findChildViewById<View>(view, id) ?: return@lookup
            id = R.id.clear_layout
            val clearLayout = ViewBindings.findChildViewById<View>(view, id) ?: return@lookup
            id = R.id.clear_title
            val clearTitle = ViewBindings.findChildViewById<TextView>(view, id) ?: return@lookup
            id = R.id.closeButton
            val closeButton = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@lookup
            id = R.id.color_panel
            val colorPanel = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@lookup
            id = R.id.color_panel_close
            val colorPanelClose = ViewBindings.findChildViewById<ImageButton>(view, id) ?: return@lookup
            id = R.id.color_rv
            val colorRv = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@lookup
            id = R.id.color_tv
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@lookup
            id = R.id.doneButton
            val doneButton = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@lookup
            id = R.id.font_size_slider
            val fontSizeSlider = ViewBindings.findChildViewById<AppCompatSeekBar>(view, id) ?: return@lookup
            id = R.id.font_size_tv
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@lookup
            id = R.id.font_size_value_tv
            val fontSizeValueTv = ViewBindings.findChildViewById<TextView>(view, id) ?: return@lookup
            id = R.id.grid_color_rv
            val gridColorRv = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@lookup
            id = R.id.icon_add
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@lookup
            id = R.id.icon_clear
            val iconClear = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@lookup
            id = R.id.mark_rv
            val markRv = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@lookup
            id = R.id.transparency_slider
            val transparencySlider = ViewBindings.findChildViewById<AppCompatSeekBar>(view, id) ?: return@lookup
            id = R.id.transparency_tv
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@lookup
            id = R.id.transparency_value_tv
            val transparencyValueTv = ViewBindings.findChildViewById<TextView>(view, id) ?: return@lookup
            id = R.id.watermark_panel
            val watermarkPanel = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@lookup
            id = R.id.watermark_panel_close
            val watermarkPanelClose = ViewBindings.findChildViewById<ImageButton>(view, id) ?: return@lookup
            // The root is cast to ConstraintLayout, so the layout's top element must be one. The
            // argument order must match the MarkBinding constructor.
            return MarkBinding(
                view as ConstraintLayout, addMarkLayout, addmarkTv, adjustLayout, adjustLayoutLogo,
                adjustLayoutTitle, clearLayout, clearTitle, closeButton, colorPanel, colorPanelClose,
                colorRv, doneButton, fontSizeSlider, fontSizeValueTv, gridColorRv, iconClear, markRv,
                transparencySlider, transparencyValueTv, watermarkPanel, watermarkPanelClose
            )
        }
        val resourceName = view.resources.getResourceName(id)
        // Reached only when a lookup failed. The message names the resource of the last id tried,
        // which is the missing view.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    var anchorView: View? = null
    var panelLayoutParams: ConstraintLayout.LayoutParams? = null
    val location = IntArray(2)

    override fun initView() {
        val intent = intent
        val extras = intent.extras
        val info: ScannerInfo? = if (extras != null) {
            // On API 33 and above the typed BundleCompat lookup is used. Older versions use the
            // untyped getParcelable plus a safe cast, so an extra of another type becomes null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                BundleCompat.getParcelable(extras, "SCANNER_INFO", ScannerInfo::class.java)
            } else {
                extras.getParcelable<Parcelable>("SCANNER_INFO") as? ScannerInfo
            }
        } else {
            null
        }
        this.scannerInfo = info
        // With no ScannerInfo, the activity finishes and returns at once. With a null or empty
        // crop list, finish is requested but setup goes on.
        if (info != null) {
            val f = info.cropImageInfos
            if (f == null || f.isEmpty()) {
                d_2.l(this, "initData: scannerInfo is null or crop image info s is empty", null)
                finish()
            }
        } else {
            d_2.l(this, "initData: scannerInfo is null or crop image info s is empty", null)
            finish()
            return
        }
        // Falls back to page 0 when no "POSITION" extra is given.
        val intExtra = getIntent().getIntExtra("POSITION", 0)
        this.position = intExtra


        val o2 = scannerInfo!!
        val f = o2.cropImageInfos
        val list: ArrayList<CropImageInfo> = if (f != null) {
            f.toMutableList() as ArrayList<CropImageInfo>
        } else {
            ArrayList()
        }
        this.cropImageList = list

        // Writes the copied list back into scannerInfo, so the adapter, the activity and the
        // ScannerInfo all refer to one list.
        this.scannerInfo!!.cropImageInfos = list
        this.markAdapter = MarkEditPageAdapter(this.scannerInfo!!, this.cropImageList)
        // Orientation 1 is RecyclerView.VERTICAL, so the pages stack top to bottom.
        this.layoutManager = LinearLayoutManager(this, 1, false)
        this.binding.markRv.setLayoutManager(this.layoutManager)
        val e1 = CenteredGridDecoration(this)
        this.binding.markRv.addItemDecoration(e1)
        val itemAnimator: RecyclerView.ItemAnimator? = this.binding.markRv.getItemAnimator()
        (itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
        // PagerSnapHelper makes each fling settle on exactly one page. The scroll listener
        // receives the same helper, so it can look up the snapped page.
        val helper = PagerSnapHelper()
        helper.attachToRecyclerView(this.binding.markRv)
        val scrollListener = MarkPageScrollListener(helper, this)
        this.binding.markRv.addOnScrollListener(scrollListener)
        this.binding.markRv.setAdapter(this.markAdapter)
        // Runs after the adapter is attached, so the list has items to scroll to.
        this.binding.markRv.scrollToPosition(this.position)
        this.colorAdapter = ColorPickerAdapter()
        // The plain color row and the color grid each get their own MarkEditItemClickListener,
        // built with 0 and 1 respectively.
        val itemClickListener = MarkEditItemClickListener(this, 0)
        this.colorAdapter.setOnItemClickListener(itemClickListener)
        this.binding.colorRv
            .setLayoutManager(LinearLayoutManager(this, 0, false))
        this.binding.colorRv.setAdapter(this.colorAdapter)
        this.gridColorAdapter = ColorGridAdapter()
        val gridListener = MarkEditItemClickListener(this, 1)
        this.gridColorAdapter.setOnItemClickListener(gridListener)
        this.binding.gridColorRv
            .setLayoutManager(GridLayoutManager(this, 9, 1, false))
        this.binding.gridColorRv.setAdapter(this.gridColorAdapter)
        val scannerInfo = this.scannerInfo
        if (scannerInfo != null) {
            // Converts font size to slider progress as (size - 8) >> 1. For example, size 20 gives
            // progress 6, and size 21 also gives 6 because the shift drops the remainder.
            val fontProgress = (scannerInfo.watermarkFontSize - 8) shr 1
            this.binding.fontSizeSlider.setProgress(fontProgress)
            val alphaProgress = scannerInfo.watermarkAlpha
            this.binding.transparencySlider.setProgress(alphaProgress)
            val watermark = scannerInfo.watermarkText
            // Null or empty watermark text disables both the adjust and clear buttons.
            val hasWatermark = !(watermark == null || watermark.isEmpty())
            updateMarkButtons(hasWatermark)
            updateClearButtons(hasWatermark)
        }

    }

    /**
     * Reads the ScannerInfo extra again on its own, rather than using the field set by initView.
     */
    override fun initListener() {
        val intent = getIntent()
        val extras = intent.extras
        val info: ScannerInfo? = if (extras != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                BundleCompat.getParcelable(
                    extras,
                    "SCANNER_INFO",
                    ScannerInfo::class.java
                )
            } else {
                extras.getParcelable<Parcelable>("SCANNER_INFO") as? ScannerInfo
            }
        } else {
            null
        }
        val intExtra = getIntent().getIntExtra("CROP_IMAGE_POS", 0)
        val cropImages = info?.cropImageInfos
        // getOrNull turns an out-of-range "CROP_IMAGE_POS" into null, which leads to finish below
        // instead of an exception.
        val info1: CropImageInfo? =
            if (info != null && cropImages != null) cropImages.getOrNull(intExtra) else null
        this.from = getIntent().getIntExtra("FROM", 0)

        // The add-mark and slider listeners are attached only when both objects exist. The toolbar
        // and done listeners further down are attached in every case.
        if (info != null && info1 != null) {
            val watermark = info.watermarkText
            // Here null and empty text both give addFlag 1, which selects the "add mark" label.
            val addFlag = if (watermark != null && watermark.isNotEmpty()) 0 else 1
            val textRes = if (addFlag != 0) R.string.add_mark else R.string.edit
            binding.addmarkTv.setText(textRes)

            val markClick = MarkEditClickListener(this, info)
            binding.addMarkLayout.setOnClickListener(markClick)

            // One listener class serves both sliders; the second argument, 0 for font size and 1
            // for transparency, tells them apart.
            val fontListener = MarkSeekBarListener(this, 0)
            binding.fontSizeSlider.setOnSeekBarChangeListener(fontListener)

            val transparencyListener = MarkSeekBarListener(this, 1)
            binding.transparencySlider.setOnSeekBarChangeListener(transparencyListener)
        } else {
            d_2.l(this, "initView: scannerinfo == null || cropimageinfo == null", null)
            finish()
        }

        // Each toolbar view gets its own MarkToolbarClickListener, built with a different integer
        // from 0 to 4.
        val adjustClick = MarkToolbarClickListener(this, 0)
        binding.adjustLayout.setOnClickListener(adjustClick)

        val watermarkCloseClick = MarkToolbarClickListener(this, 1)
        binding.watermarkPanelClose.setOnClickListener(watermarkCloseClick)

        val colorCloseClick = MarkToolbarClickListener(this, 2)
        binding.colorPanelClose.setOnClickListener(colorCloseClick)

        val clearClick = MarkToolbarClickListener(this, 3)
        binding.clearLayout.setOnClickListener(clearClick)

        val closeClick = MarkToolbarClickListener(this, 4)
        binding.closeButton.setOnClickListener(closeClick)

        // Built with info as read from the intent, which can be null when the branch above called
        // finish.
        val doneClick = MarkEditClickListener(info, this)
        binding.doneButton.setOnClickListener(doneClick)

    }

    /**
     * Disabling both stops clicks and dims the icon and title to 30% opacity; enabling restores
     * full opacity.
     */
    fun updateMarkButtons(enabled: Boolean) {
        binding.adjustLayout.setClickable(enabled)
        val alpha = if (enabled) 1.0f else 0.3f
        binding.adjustLayoutLogo.setAlpha(alpha)
        val titleAlpha = if (!enabled) 0.3f else 1.0f
        binding.adjustLayoutTitle.setAlpha(titleAlpha)
    }

    /**
     * Applies the same clickable-plus-opacity rule as updateMarkButtons, here to the clear icon
     * and title.
     */
    fun updateClearButtons(enabled: Boolean) {
        binding.clearLayout.setClickable(enabled)
        val alpha = if (enabled) 1.0f else 0.3f
        binding.iconClear.setAlpha(alpha)
        val titleAlpha = if (!enabled) 0.3f else 1.0f
        binding.clearTitle.setAlpha(titleAlpha)
    }

    /**
     * When enabled, the icon and title take a fixed color from resources. When disabled, the theme
     * drawable and theme text color are resolved again, and the tint is set to null so the
     * drawable shows its own colors.
     */
    fun applyAdjustTint(enabled: Boolean) {
        if (enabled) {
            val color = ResourcesCompat.getColor(resources, R.color.color_2AB543, null)
            binding.adjustLayoutLogo.setImageTintList(ColorStateList.valueOf(color))
            binding.adjustLayoutTitle.setTextColor(color)
        } else {
            val attrValue = DeviceUtils.resolveThemeAttr(this, R.attr.theme_mark_adjust)
            binding.adjustLayoutLogo.setImageResource(attrValue)
            binding.adjustLayoutLogo.setImageTintList(null)
            val textColor = ResUtils.getColor(
                DeviceUtils.resolveThemeAttr(
                    this,
                    R.attr.theme_text_color
                )
            )
            binding.adjustLayoutTitle.setTextColor(textColor)
        }
    }

    /**
     * Visibility 0 is View.VISIBLE, so only panels that are currently showing are slid out.
     */
    fun hidePanels() {
        if (binding.colorPanel.visibility == 0) {
            val k = binding.colorPanel
            DeviceUtils.slideOut(k)
        }
        if (binding.watermarkPanel.visibility == 0) {
            val k = binding.watermarkPanel
            DeviceUtils.slideOut(k)
            // Closing the watermark panel also returns the adjust button to its theme colors.
            applyAdjustTint(false)
        }
    }

    fun showColorPanel(show: Boolean) {
        if (show) {
            DeviceUtils.slideIn(binding.colorPanel)
            // INVISIBLE hides anchorView but keeps its layout space. When anchorView is null,
            // nothing is hidden.
            anchorView?.setVisibility(View.INVISIBLE)
            return
        }
        val k = binding.colorPanel
        // Hiding the panel does not restore anchorView's visibility.
        DeviceUtils.slideOut(k)
    }
}
