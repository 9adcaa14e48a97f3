/*
 * Runs a camera capture screen: it builds its view binding by checking each required child view,
 * wires the buttons and a horizontally snapping list of capture modes, and sizes the preview to
 * fit the screen. A capture tap posts UI feedback, copies the document corners detected so far,
 * and hands a JPEG file target to CameraX ImageCapture with a save callback. isCapturing stops
 * overlapping captures and blocks the gallery button while a capture is in flight. EventBus
 * delivers flash toggles and rotation values on the main thread between onCreate and onDestroy.
 * The display and orientation listeners are active only between onStart and onStop.
 */
package app.camera

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.hardware.display.DisplayManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.camera.core.ImageCapture
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.AppContextHolder
import app.base.BaseViewBindingFragment
import camera.CameraController
import camera.PhotoSaveCallback
import com.renrafen.selvator.filter.MagiFilterType
import com.renrafen.selvator.view.button.AlphaImageView
import com.renrafen.selvator.view.recycler.CameraUseRecyclerView
import com.renrafen.cropperlib.view.PelteRexView
import com.cam.pdf.R
import com.facebook.share.internal.d_2
import app.databinding.CameraRenderBinding
import java.io.File
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.picker.MediaPicker
import app.recycler.SpacingDecoration
import app.scanner.state.CaptureEvent
import app.scanner.state.FlashStateEvent
import app.scanner.state.FloatHolder
import app.tracking.codeless.Analytics
import app.coroutines.DeviceUtils

/**
 * A single click listener serves the capture, gallery and close buttons; onClick tells them apart
 * by view id.
 */
class CameraFragment : BaseViewBindingFragment<CameraRenderBinding>(), View.OnClickListener {

    /**
     * Handler on the main looper that queues UI steps during setup and after a capture. Actions
     * posted to it run in posting order, after any delay has passed.
     */
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Lazy because requireContext throws before the fragment is attached. The listener is first
     * built on access in onStart.
     */
    val orientationListener = lazy { OrientationListener(this, requireContext()) }
    lateinit var cameraUseAdapter: CameraUseAdapter
    /**
     * Registered with DisplayManager in onStart and removed in onStop.
     */
    val displayListener = DisplayRotationListener(this)

    // Camera
    @JvmField var camera: CameraController? = null

    // OCR + Batch
    @JvmField var ocrEnabled = false
    val maxBatchSize = 2
    /**
     * Incremented on each capture tap that has both a controller and a binding, before the photo
     * is saved, so it counts attempts rather than saved files.
     */
    @JvmField var batchSize = 0
    /**
     * Cleared when the close button leaves batch mode.
     */
    @JvmField val capturedPhotos = ArrayList<Any>()
    /**
     * showFlashToastView runs its fade-in only while this is false, and sets it to true before
     * animating.
     */
    @JvmField var ocrToastShown = false
    @JvmField var savingToastShown = false
    /**
     * Mode code used in analytics: 0 ocr, 1 single, 2 batch, 3 add. Any other value is reported as
     * unknown. Mode 2 changes the argument passed to the gallery picker.
     */
    @JvmField var cameraUseType = 1
    @JvmField val filterType = MagiFilterType.NONE

    // Flags
    @JvmField var isCapturing = false
    /**
     * Reset to false by the close button and at the start of each capture.
     */
    @JvmField var previewStopped = false

    @JvmField var selectedIndex: Int = -1

    val internalMedia = MediaPicker(this)

    /**
     * Looks up each child view in turn, setting viewId before each lookup. If a lookup returns
     * null, return@run leaves the block with viewId naming that view. For example, a missing
     * cropView makes the exception read "Missing required view with ID: <package>:id/cropView".
     * Some views are only checked for presence and are not passed to the binding.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CameraRenderBinding {
        val root = inflater.inflate(R.layout.fragment_camera_render, container, false)
        // Id of the view being looked up, reported if it is missing
        var viewId = R.id.action_close
        run {
            val actionCloseView = ViewBindings.findChildViewById<ImageView>(root, R.id.action_close) ?: return@run
            viewId = R.id.badge_view
            ViewBindings.findChildViewById<View>(root, R.id.badge_view) ?: return@run
            viewId = R.id.batch_group
            val batchIndicatorBg = ViewBindings.findChildViewById<Group>(root, R.id.batch_group) ?: return@run
            viewId = R.id.batch_indicator
            ViewBindings.findChildViewById<View>(root, R.id.batch_indicator) ?: return@run
            viewId = R.id.batch_num
            val batchIndicatorText = ViewBindings.findChildViewById<TextView>(root, R.id.batch_num) ?: return@run
            viewId = R.id.batch_snapshot
            val batchIndicatorView = ViewBindings.findChildViewById<ImageView>(root, R.id.batch_snapshot) ?: return@run
            viewId = R.id.bottomBarBackground
            ViewBindings.findChildViewById<View>(root, R.id.bottomBarBackground) ?: return@run
            viewId = R.id.camera_use_rv
            val cameraUseRv = ViewBindings.findChildViewById<CameraUseRecyclerView>(root, R.id.camera_use_rv) ?: return@run
            viewId = R.id.captureButton
            val captureButton = ViewBindings.findChildViewById<AlphaImageView>(root, R.id.captureButton) ?: return@run
            viewId = R.id.cropView
            val cropView = ViewBindings.findChildViewById<PelteRexView>(root, R.id.cropView) ?: return@run
            viewId = R.id.flashToastView
            val flashToastView = ViewBindings.findChildViewById<TextView>(root, R.id.flashToastView) ?: return@run
            viewId = R.id.galleryView
            val galleryView = ViewBindings.findChildViewById<ImageView>(root, R.id.galleryView) ?: return@run
            viewId = R.id.loading
            val loadingSpinner = ViewBindings.findChildViewById<ProgressBar>(root, R.id.loading) ?: return@run
            viewId = R.id.loading_mask
            val loadingMask = ViewBindings.findChildViewById<View>(root, R.id.loading_mask) ?: return@run
            // This cast throws ClassCastException if the inflated root is not a ConstraintLayout.
            // The same root fills both layout slots of the binding.
            val rootLayout = root as ConstraintLayout
            viewId = R.id.saving_toast
            val savingToastView = ViewBindings.findChildViewById<TextView>(root, R.id.saving_toast) ?: return@run
            viewId = R.id.viewFinder
            val viewFinder = ViewBindings.findChildViewById<PreviewView>(root, R.id.viewFinder) ?: return@run
            viewId = R.id.zoomGroup
            ViewBindings.findChildViewById<Group>(root, R.id.zoomGroup) ?: return@run
            viewId = R.id.zoomLevel
            ViewBindings.findChildViewById<TextView>(root, R.id.zoomLevel) ?: return@run
            viewId = R.id.zoomSeekBar
            ViewBindings.findChildViewById<SeekBar>(root, R.id.zoomSeekBar) ?: return@run
            // A non-local return out of the inline run block, reached only after every lookup
            // succeeded.
            return CameraRenderBinding(
                rootLayout, actionCloseView, batchIndicatorBg, batchIndicatorText, batchIndicatorView,
                cameraUseRv, captureButton, cropView, flashToastView, galleryView,
                loadingSpinner, loadingMask, rootLayout, savingToastView, viewFinder
            )
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = root.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Skips setup when the fragment is not added. ocrEnabled becomes false when there are no
     * arguments or no "addNew" key.
     */
    override fun initView(view: View) {
        if (!isAdded) return
        ocrEnabled = arguments?.getBoolean("addNew") ?: false
        System.currentTimeMillis()
        binding?.run {
            captureButton.setOnClickListener(this@CameraFragment)
            galleryView.setOnClickListener(this@CameraFragment)
            actionClose.setOnClickListener(this@CameraFragment)
            cropView.run {
                setShowMagnifier(false)
                setTouchable(false)
            }
            // The size is computed now, before the post, and is null when there is no binding.
            val size = adjustPreviewSize()
            // The controller is created on a later main-loop message, so camera is still
            // null when initView returns; code reading it must check for null.
            mainHandler.post(androidx.room.e(this@CameraFragment, 6, this, size))
            // Announces flash off so subscribers start from the same state the screen assumes.
            EventBus.getDefault().post(FlashStateEvent(false))
        }
    }

    override fun initData() {
        // The mode list is told to show OCR only when the "addNew" argument was absent or false.
        val showOcr = !ocrEnabled
        val b = binding ?: return
        val ctx = context ?: return
        val layoutManager = LinearLayoutManager(ctx, RecyclerView.HORIZONTAL, false)
        b.cameraUseRv.run {
            this.layoutManager = layoutManager
            // 30dp converted to pixels with the system display metrics. At density 3.0 this gives
            // 90 px of spacing.
            val offset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, Resources.getSystem().displayMetrics).toInt()
            addItemDecoration(SpacingDecoration(offset))
        }

        val cameraAdapter = CameraUseAdapter(ctx, showOcr)
        cameraUseAdapter = cameraAdapter

        // Set initial capture mode from adapter default
        val initialIndex = cameraAdapter.selectedIndex
        // The adapter's default slot may be null, and then the mode falls back to 1 (single).
        cameraUseType = cameraAdapter.uses[initialIndex]?.cameraUseType ?: 1

        b.cameraUseRv.adapter = cameraUseAdapter

        val pagerSnapHelper = PagerSnapHelper()

        // attachToRecyclerView throws IllegalStateException if another OnFlingListener is already
        // set, so it is attached only when none is.
        if (b.cameraUseRv.onFlingListener == null) {
            pagerSnapHelper.attachToRecyclerView(b.cameraUseRv)
        }

        b.cameraUseRv.isNestedScrollingEnabled = false
        // The listener gets the snap helper and layout manager so it can find the item that
        // snapped into place.
        b.cameraUseRv.addOnScrollListener(PagerScrollListener(pagerSnapHelper, layoutManager, this, b))

        cameraUseAdapter.selectionListener = CameraViewPair(this@CameraFragment, b)

        // Adjust layout for wide aspect ratios (e.g. small height)
        val availableWidth = ctx.resources.displayMetrics
        // A screen of 1080x1920 gives about 1.78, which is below 1.8. The ratio becomes "1:1.18"
        // (roughly), making the preview about 1.18 times as tall as it is wide. Taller screens
        // keep the layout ratio.
        val ratio = availableWidth.heightPixels.toFloat() / availableWidth.widthPixels
        if (ratio < 1.8) {
            val cs = ConstraintSet()
            val root = b.rootLayout
            cs.clone(root)
            // Float minus Double yields a Double, so the ratio string carries its full decimal
            // expansion.
            val ratioVal = ratio - 0.6
            cs.setDimensionRatio(b.viewFinder.id, "1:$ratioVal")
            cs.applyTo(root)
        }
    }

    /**
     * Defers the content-ready step to the next main-loop turn.
     */
    override fun onContentReady(view: View) {
        val b = binding ?: return
        mainHandler.post(CameraViewAction(2, b, this))
    }

    // Sizes the preview to 3:4, or to the screen ratio on shorter screens, centered horizontally
    fun adjustPreviewSize(): Size? {
        val b = binding ?: return null
        val finder = b.viewFinder
        // With a finder 1080 wide on a 1080x1920 screen, the ratio of about 1.78 takes the
        // short-screen branch. Height becomes 1272, width 954, and each side margin 63. On screens
        // of ratio 1.8 or more, a width of 1080 gives 1440 tall with zero margins.
        var width = finder.width
        var height = (width * 4.0f / 3).toInt()
        val ctx = requireContext()
        val displayMetrics = ctx.resources.displayMetrics
        val ratio = (displayMetrics.heightPixels.toFloat() / displayMetrics.widthPixels).toDouble()
        if (ratio < 1.8) {
            height = ((ratio - 0.6) * width).toInt()
            width = (height * 0.75).toInt()
        }
        // ConstraintLayout's params extend MarginLayoutParams, which makes this cast valid inside
        // that layout.
        val params = finder.layoutParams as ViewGroup.MarginLayoutParams
        params.width = width
        params.height = height
        // Uses the finder's width from before the new params apply, and halves the leftover space
        // with a shift.
        params.leftMargin = (finder.width - width) shr 1
        params.rightMargin = params.leftMargin
        finder.layoutParams = params
        return Size(width, height)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // In batch mode without ocrEnabled, close returns to single mode instead of leaving:
            // it restores the close icon, resets the mode list, hides the batch views and drops
            // captured photos. Otherwise it finishes the activity.
            R.id.action_close -> {
                previewStopped = false
                binding?.run {
                    showLoading(loadingMask, loading, false)
                }
                val inBatch = binding?.batchGroup?.visibility == View.VISIBLE
                if (inBatch && !ocrEnabled) {
                    Analytics.trackEvent(AppContextHolder.getApplication(), "capture_create_exit", "type",
                        when (cameraUseType) {
                            0 -> "ocr"
                            1 -> "single"
                            2 -> "batch"
                            3 -> "add"
                            else -> "unknown"
                        })
                    binding?.run {
                        val ctx = context
                        if (ctx != null) {
                            val drawable = DeviceUtils.resolveThemeAttr(ctx, R.attr.theme_close)
                            actionClose.setImageResource(drawable)
                        }
                        // This branch requires ocrEnabled to be false, so true is always passed
                        // here.
                        cameraUseAdapter.setOcrEnabled(!ocrEnabled)
                        cameraUseType = 1
                        batchSnapshot.setOnClickListener(null)
                        cameraUseRv.let { rv ->
                            rv.adapter = cameraUseAdapter
                            val targetPos = cameraUseAdapter.singleIndex
                            val scroller = rv.smoothScroller
                            scroller.targetPosition = targetPos
                            rv.layoutManager?.startSmoothScroll(scroller)
                        }
                        galleryView.visibility = View.VISIBLE
                        batchGroup.visibility = View.GONE
                        loadingMask.visibility = View.INVISIBLE
                        capturedPhotos.clear()
                    }
                } else {
                    Analytics.trackEvent(AppContextHolder.getApplication(), "capture_exit_click", "type",
                        when (cameraUseType) {
                            0 -> "ocr"
                            1 -> "single"
                            2 -> "batch"
                            3 -> "add"
                            else -> "unknown"
                        })
                    activity?.finish()
                }
            }
            R.id.captureButton -> {
                val current = camera
                // Analytics reports flash as on only when a controller exists with flashMode 1.
                val flashOn = current != null && current.flashMode == 1
                Analytics.trackEvent(AppContextHolder.getApplication(), "capture_take_click", "flash", if (flashOn) "on" else "off", "type",
                    when (cameraUseType) {
                        0 -> "ocr"
                        1 -> "single"
                        2 -> "batch"
                        3 -> "add"
                        else -> "unknown"
                    })
                // The guard is set before any work starts. In this method it is cleared only when
                // no capture could be started for lack of a controller or ImageCapture.
                if (!isCapturing) {
                    previewStopped = false
                    isCapturing = true
                    val captureStart = System.currentTimeMillis()
                    val control = camera
                    if (control != null) {
                        val request = SaveFailHandler(this, captureStart)
                        binding?.let { b ->
                            batchSize++
                            mainHandler.postDelayed(ViewPostAction(b, 0), 100L)
                            mainHandler.postDelayed(ViewPostAction(b, 1), 200L)
                            mainHandler.post(CameraViewAction(3, b, this@CameraFragment))
                        }
                        val analyzing = control.analyzing
                        // Sets the controller's shared analyzing flag before the capture request
                        // is made.
                        analyzing.set(true)
                        d_2.j(control, "takePhoto: analyze " + analyzing.get(), 4)
                        // Falls back to rotation 0 when there is no ImageCapture. That branch ends
                        // the capture below anyway.
                        val targetRotation = control.imageCapture?.targetRotation ?: 0
                        d_2.j(control, "takePhoto: first $targetRotation", 4)
                        // Copy the detected document corners for the saved photo
                        var points: Array<Point?>? = null
                        val corners = control.detectedPoints
                        if (corners != null) {
                            // Each non-null corner is copied into a new Point, so later updates to
                            // detectedPoints do not change the set saved with this photo. More
                            // than four corners would throw ArrayIndexOutOfBoundsException.
                            val copy = arrayOfNulls<Point>(4)
                            corners.forEachIndexed { index, point ->
                                if (point != null) {
                                    copy[index] = Point(point)
                                }
                            }
                            points = copy
                        }
                        // The file is named by the current epoch milliseconds. The isCapturing
                        // guard keeps taps from overlapping, which avoids two captures sharing a
                        // name.
                        val path = "${AppContextHolder.getCaptureDir()}${File.separator}${System.currentTimeMillis()}.jpg"
                        val builder = ImageCapture.OutputFileOptions.Builder(File(path))
                        val imageCapture = control.imageCapture
                        if (imageCapture != null) {
                            val options = builder.build()
                            val callback = PhotoSaveCallback(control, request, points, targetRotation)
                            // CameraX writes the file and calls the callback on the controller's
                            // executor. The callback carries the corners and rotation taken at tap
                            // time, plus the handler holding the start time.
                            imageCapture.takePicture(options, control.executor, callback)
                        } else {
                            isCapturing = false
                        }
                    } else {
                        isCapturing = false
                    }
                }
            }
            R.id.galleryView -> {
                // The gallery stays blocked while a capture is in flight, and only the saving
                // toast is shown.
                if (isCapturing) {
                    showSavingToast()
                    return
                }
                Analytics.trackEvent(AppContextHolder.getApplication(), "capture_gallery_click", "type",
                    when (cameraUseType) {
                        0 -> "ocr"
                        1 -> "single"
                        2 -> "batch"
                        3 -> "add"
                        else -> "unknown"
                    })
                // The picker gets true only in mode 2 (batch), and false with a different result
                // handler otherwise.
                if (cameraUseType == 2) {
                    internalMedia.launch(true, PickResultHandler(this, 0))
                } else {
                    internalMedia.launch(false, PickResultHandler(this, 1))
                }
            }
        }
    }

    /**
     * Text and analytics update on every call. The 500 ms fade-in runs only while ocrToastShown is
     * false, and a hide action follows 1400 ms after the fade starts.
     */
    fun showFlashToastView(isOn: Boolean) {
        val b = binding ?: return
        b.flashToastView.run {
            setText(if (isOn) R.string.flash_toast_on else R.string.flash_toast_off)
            val mode = cameraUseType
            Analytics.trackEvent(AppContextHolder.getApplication(), "capture_flash_click", "state", if (isOn) "on" else "off", "type",
                when (mode) {
                    1 -> "single"
                    2 -> "batch"
                    3 -> "add"
                    0 -> "ocr"
                    else -> "unknown"
                })
            if (ocrToastShown) return
            ocrToastShown = true
            ViewCompat.animate(this).alpha(1f).setDuration(500L).start()
            postDelayed(CameraViewAction(0, b, this@CameraFragment), 1400L)
        }
    }

    /**
     * Shown at most once while savingToastShown is false: a 200 ms fade-in, then a hide action
     * queued on flashToastView's message queue 2000 ms later.
     */
    fun showSavingToast() {
        val b = binding ?: return
        if (savingToastShown) return
        savingToastShown = true
        ViewCompat.animate(b.savingToast).alpha(1f).setDuration(200L).start()
        val hideAction = CameraViewAction(1, b, this)
        b.flashToastView.postDelayed(hideAction, 2000L)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy; EventBus throws if the same subscriber is
        // registered twice.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(rotationEvent: FloatHolder) {
        val b = binding ?: return
        b.run {
            DeviceUtils.rotateTo(actionClose, rotationEvent.value)
            DeviceUtils.rotateTo(captureButton, rotationEvent.value)
            DeviceUtils.rotateTo(galleryView, rotationEvent.value)
        }
    }

    override fun onStart() {
        super.onStart()
        val ctx = activity ?: return
        val manager = ctx.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        // With a null handler, display callbacks arrive on the calling thread's looper, which here
        // is the main thread.
        manager.registerDisplayListener(displayListener, null)
        orientationListener.value.enable()
    }

    override fun onStop() {
        super.onStop()
        val ctx = context ?: return
        val manager = ctx.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        manager.unregisterDisplayListener(displayListener)
        orientationListener.value.disable()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(switchFlashEvent: CaptureEvent) {
        val control = camera
        if (control != null && control.flashMode == 1) {
            control.setFlashMode(2)
            EventBus.getDefault().post(FlashStateEvent(false))
            showFlashToastView(false)
        } else {
            control?.setFlashMode(1)
            EventBus.getDefault().post(FlashStateEvent(true))
            showFlashToastView(true)
        }
    }

    companion object {
        const val DEFAULT_STATE = 0

        @JvmStatic
        fun showLoading(view: View, bar: ProgressBar, show: Boolean) {
            if (show) {
                view.alpha = 0f
                view.visibility = View.VISIBLE
                view.animate().alpha(0.45f).setDuration(200L).setListener(null)
                bar.visibility = View.VISIBLE
            } else {
                view.visibility = View.INVISIBLE
                bar.visibility = View.INVISIBLE
            }
        }
    }
}
