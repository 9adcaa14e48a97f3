/*
 * Shows an image in a crop view, lets the user adjust or auto-detect the crop region, and saves
 * the result through a CropPresenter. initView reads the paths and flags from the launching
 * Intent. When the crop path names an existing file, it submits a background task and creates the
 * presenter. initListener copies the bound views into fields, and onClick relies on those fields,
 * so it must run first. Presenter callbacks (showLoading, hideLoading, onError, onSaved) may
 * arrive off the main thread, so each one is re-posted with runOnUiThread.
 */
package com.renrafen.selvator.ui.camera.pelterex;

import app.AppContextHolder;

import presenter.CropPresenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.room.e;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.tracking.codeless.Analytics;
import app.base.BaseActivity;
import app.core.ThreadPoolUtil;
import databinding.ActivityImageProcessBinding;
import app.permission.LoadingHelper;
import app.pelterex.CropResultView;
import app.pelterex.ActivityAction;
import app.pelterex.FragmentAction;
import app.coroutines.DeviceUtils;

import com.renrafen.selvator.CamApplication;
import com.renrafen.selvator.bean.CropImageInfo;
import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.cropperlib.view.PelteRexView;
import com.cam.pdf.R;
import com.facebook.share.internal.d_2;

import java.io.File;
import java.util.ArrayList;

import kotlin.text.StringsKt;

public class PelteRexActivity extends BaseActivity implements View.OnClickListener,
    CropResultView {
  public static final int initialState;
  public ImageView autoStateImage;
  public TextView autoStateText;
  public final Handler mainHandler = new Handler(Looper.getMainLooper());
  public PelteRexView cropView; // 图片裁剪控件
  /**
   * Attached by reference as the cropImageInfos list of the ScannerInfo built in initView.
   */
  public final ArrayList<CropImageInfo> imageList = new ArrayList<>();
  public CropPresenter presenter;
  public String originPath;
  public LoadingHelper saveDialog;
  /**
   * Defaults to 1; start() sends 0, and onClick turns this into the third cropAndSave argument
   * (true only when 0).
   */
  public int cameraUseType = 1;
  /**
   * The field starts at 0, but initView overwrites it with the "from" extra, whose default is 1.
   */
  public int fromSource = 0; // 相机的来源

  static {
    initialState = 0;
  }


  @Override
  public final ViewBinding createBinding() {
    // Each required child is checked in turn, and missingId always holds the ID being checked, so
    // the exception names the first absent view; if only bt_next is missing, the message ends with
    // bt_next's resource name.
    View view = getLayoutInflater().inflate(R.layout.activity_image_process, null, false);
    int missingId = R.id.auto_full_layout;
    LinearLayout autoFullLayout = ViewBindings.findChildViewById(view, R.id.auto_full_layout);
    if (autoFullLayout != null) {
      missingId = R.id.bt_next;
      AppCompatTextView btNext = ViewBindings.findChildViewById(view, R.id.bt_next);
      if (btNext != null) {
        missingId = R.id.guide_line_center;
        // The guide line and toolbar only have to exist; they are not passed to the binding.
        if (ViewBindings.findChildViewById(view, R.id.guide_line_center) != null) {
          missingId = R.id.img_auto_state;
          ImageView imgAutoState = ViewBindings.findChildViewById(view, R.id.img_auto_state);
          if (imgAutoState != null) {
            missingId = R.id.iv_crop;
            PelteRexView ivCrop = ViewBindings.findChildViewById(view, R.id.iv_crop);
            if (ivCrop != null) {
              missingId = R.id.toolbar;
              if (ViewBindings.findChildViewById(view, R.id.toolbar) != null) {
                missingId = R.id.tv_auto_state;
                TextView tvAutoState = ViewBindings.findChildViewById(view, R.id.tv_auto_state);
                if (tvAutoState != null) {
                  return new ActivityImageProcessBinding((LinearLayout) view, autoFullLayout,
                      btNext, imgAutoState, ivCrop, tvAutoState);
                }
              }
            }
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final boolean isBackEnabled() {
    return true;
  }

  @Override
  public final void initView() {
    cameraUseType = getIntent().getIntExtra("CAMERA_USE_TYPE", 1);
    fromSource = getIntent().getIntExtra("from", 1);
    originPath = getIntent().getStringExtra("ORIGIN_PATH");
    String cropPath = getIntent().getStringExtra("CROP_PATH");
    // Each path falls back to the other; with only ORIGIN_PATH "/a.jpg" given, cropPath also
    // becomes "/a.jpg", and with neither given, both stay null.
    if (cropPath == null) {
      cropPath = originPath;
    }
    if (originPath == null) {
      originPath = cropPath;
    }
    // Null when the extra is absent; it is handed to the background task unchanged.
    int[] ints = getIntent().getIntArrayExtra("POINT_INT_ARRAY");

    // Background loading starts only when the crop path names an existing regular file. Otherwise
    // presenter stays null until Next creates it.
    if (!TextUtils.isEmpty(cropPath)) {
      boolean fileExists = false;
      // This also rejects whitespace-only paths such as "  ", which pass TextUtils.isEmpty.
      if (cropPath != null && !StringsKt.isBlank(cropPath)) {
        File file = new File(cropPath);
        fileExists = file.exists() && file.isFile();
      }
      if (fileExists) {
        // The task gets this activity, the path and the point array, and runs on
        // ThreadPoolUtil.cachedPool rather than on the UI thread.
        e task = new e(this, 9, cropPath, ints);
        ThreadPoolUtil.cachedPool.execute(task);
        ScannerInfo scannerInfo = new ScannerInfo(null, null,
            0L, 0, null, null, 0, 0L, false,
            false, 268435455);
        scannerInfo.cropImageInfos = imageList;
        // The activity is passed twice, as the Android context and as the CropResultView that gets
        // the save callbacks.
        presenter = new CropPresenter(this, this, 4);
      }
    }
  }


  @Override
  public final void initListener() {
    // Assumes createBinding has already produced an ActivityImageProcessBinding; the casts fail
    // with any other binding type.
    ViewBinding viewBinding = this.binding;
    autoStateImage = ((ActivityImageProcessBinding) viewBinding).imgAutoState;
    autoStateText = ((ActivityImageProcessBinding) viewBinding).tvAutoState;
    cropView = ((ActivityImageProcessBinding) viewBinding).ivCrop;
    ((ActivityImageProcessBinding) viewBinding).autoFullLayout.setOnClickListener(this);
    ((ActivityImageProcessBinding) this.binding).btNext.setOnClickListener(this);
  }


  /**
   * fromPath goes to ORIGIN_PATH and outPath to CROP_PATH, and CAMERA_USE_TYPE is fixed at 0.
   * initView checks CROP_PATH for an existing file, falling back to fromPath when outPath is null.
   */
  public static void start(Activity activity, String fromPath, int from, String outPath) {
    Intent intent = new Intent(activity, PelteRexActivity.class);
    intent.putExtra("ORIGIN_PATH", fromPath);
    intent.putExtra("CROP_PATH", outPath);
    intent.putExtra("CAMERA_USE_TYPE", 0);
    intent.putExtra("from", from);
    activity.startActivity(intent);
  }

  @Override
  public final void showLoading() {
    // The integer selects the action that runs on the UI thread: 2 here, 1 in hideLoading and 0 in
    // onError.
    runOnUiThread(new ActivityAction(this, 2));
  }

  @Override
  public final void hideLoading() {
    d_2.i("TAG", "showOcrIdentifyingDialog: ");
    runOnUiThread(new ActivityAction(this, 1));
  }

  @Override
  public final void onBackPressed() {
    CamApplication app = CamApplication.instance;
    Analytics.logEvent(AppContextHolder.getContext(),
        "ocr_crop_back");
    super.onBackPressed();
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.bt_next) {
      // Only the analytics event depends on canRightCrop; cropAndSave runs either way.
      if (this.cropView.canRightCrop()) {
        CamApplication app = CamApplication.instance;
        Analytics.logEvent(AppContextHolder.getContext(),
            "ocr_crop_next");
      }
      // This covers the case where initView skipped creating presenter because the file check
      // failed.
      if (presenter == null) {
        presenter = new CropPresenter(this, this, 4);
      }
      // The final false is passed as a constant on every Next click.
      presenter.cropAndSave(cropView, originPath, cameraUseType == 0,
          false);
    } else if (v.getId() == R.id.auto_full_layout) {
      // Read before toggling, so the logged "to" value is "full" when the view was in auto mode,
      // and "auto" otherwise.
      boolean autoMode = cropView.autoMode;
      if (autoMode) {
        cropView.cropFullImage();
        cropView.setCropPoints(cropView.getCropPoints());
        autoStateImage.setImageResource(DeviceUtils.resolveAttrResId(PelteRexActivity.this,
            R.attr.theme_auto));
        autoStateText.setText(getString(R.string.crop_auto));
      } else {
        Bitmap bitmap = cropView.getBitmap();
        // With no bitmap, only a toast is shown and the icon and label stay unchanged, yet the
        // event below still logs "to" = "auto".
        if (bitmap == null) {
          Toast.makeText(context, R.string.file_not_found, Toast.LENGTH_SHORT).show();
        } else {
          // Detection results come back through the FragmentAction callback; the icon and label
          // change at once, without waiting for it.
          cropView.scanImage(bitmap, new FragmentAction(this, 1));
          autoStateImage.setImageResource(DeviceUtils.resolveAttrResId(PelteRexActivity.this,
              R.attr.theme_fullscreen));
          autoStateText.setText(getString(R.string.fullscreen));
        }
      }
      CamApplication app = CamApplication.instance;
      Analytics.logEventWithParam(AppContextHolder.getContext(),
          "ocr_crop_full", "to", autoMode ? "full" : "auto");
    }
  }

  @Override
  public final void onError(Throwable t) {
    d_2.l(this, "saveFail: ", t);
    runOnUiThread(new ActivityAction(this, 0));
  }


  @Override
  public final void onSaved(String uri, String path) {
    // Uses the same runOnUiThread pattern as the loading callbacks, with code 8 and the saved uri
    // and path.
    runOnUiThread(new e(this, 8, uri, path));
  }

  @Override
  public final void onBitmapReady(Bitmap bitmap) {

  }
}
