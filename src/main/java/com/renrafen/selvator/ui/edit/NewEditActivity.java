/*
 * Opens one editing screen for a single cropped image taken from a ScannerInfo in the Intent.
 * initView is empty, so all setup happens in initListener. It reads SCANNER_INFO, keeps the image
 * at CROP_IMAGE_POS, and builds the fragment chosen by the TO extra: 0 result, 1 adjust, 2 filter,
 * 3 crop. It passes the image paths and FROM_CREATE as fragment arguments and sets the fragment's
 * editContract to this activity. That fragment replaces the contents of edit_container. When the
 * Intent has no ScannerInfo or its list is empty, the activity schedules ActivityFinishTask after
 * 400 ms instead.
 */
package com.renrafen.selvator.ui.edit;

import databinding.ActivityEditBinding;
import app.dialog.LoadingDialog;
import app.edit.ActivityFinishTask;
import app.edit.EditContract;
import app.edit.crop.CropFragment;
import filter.FilterFragment;
import app.room.BaseThemedActivity;
import app.pelterex.PelteRexResultFragment;
import adjust.AdjustFragment;
import scan.editor.ScannerHelper;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.os.BundleCompat;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import scan.editor.BaseEditFragment;

import com.renrafen.selvator.bean.CropImageInfo;
import com.renrafen.selvator.bean.ScannerInfo;
import com.bumptech.glide.c_2;
import com.cam.pdf.R;
import com.facebook.share.internal.d_2;

import java.util.List;

import kotlin.Pair;

public final class NewEditActivity extends BaseThemedActivity implements EditContract {
  public static final int initialState;
  public final Handler mainHandler = new Handler(Looper.getMainLooper());
  public LoadingDialog fragmentHolder;
  /**
   * Assigned only when the incoming ScannerInfo has at least one crop image.
   */
  public ScannerInfo scannerInfo;
  /**
   * Always a valid index into scannerInfo.cropImageInfos once initListener passes its checks.
   */
  public int cropImagePos;
  public CropImageInfo cropImageInfo;

  static {
    initialState = 0;
  }

  @Override
  public final boolean isBackEnabled() {
    return true;
  }


  @Override
  public final ViewBinding createBinding() {
    // Only edit_container is checked; the binding gets the root ConstraintLayout and 0.
    View view = getLayoutInflater().inflate(R.layout.activity_edit, null, false);
    if (ViewBindings.findChildViewById(view, R.id.edit_container) == null) {
      String resourceName = view.getResources().getResourceName(R.id.edit_container);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    return new ActivityEditBinding((ConstraintLayout) view, 0);
  }

  @Override
  public final void initView() {
  }

  @Override
  public final void initListener() {
    Intent activityIntent = getIntent();
    c_2.m(activityIntent, "intent");
    Bundle intentExtras = activityIntent.getExtras();
    ScannerInfo scannerInfo = null;
    if (intentExtras != null) {
      // Android 13 and later use the type-checked BundleCompat lookup. Older versions read an
      // untyped Parcelable and discard anything that is not a ScannerInfo, so the cast below
      // cannot throw.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        scannerInfo = BundleCompat.getParcelable(
            intentExtras, "SCANNER_INFO", ScannerInfo.class);
      } else {
        Parcelable parcelableExtra = intentExtras.getParcelable("SCANNER_INFO");
        if (!(parcelableExtra instanceof ScannerInfo)) {
          parcelableExtra = null;
        }
        scannerInfo = (ScannerInfo) parcelableExtra;
      }
    }
    // A missing ScannerInfo and an empty list both lead to the delayed-finish branch.
    List<CropImageInfo> cropImageInfos = scannerInfo == null ? null : scannerInfo.cropImageInfos;
    if (cropImageInfos != null && !cropImageInfos.isEmpty()) {
      this.scannerInfo = scannerInfo;
      // Out-of-range positions fall back to 0: with 3 images, 5 and -1 both become 0, while 2 is
      // kept.
      final int cropPos = getIntent().getIntExtra("CROP_IMAGE_POS", 0);
      this.cropImagePos = cropPos;
      if (this.cropImagePos < 0 || this.cropImagePos >= cropImageInfos.size()) {
        // 如果传进来的数字大于裁切数量或者小于0
        this.cropImagePos = 0;
      }
      // Defaults to true and is forwarded unchanged to whichever fragment is built.
      final boolean mFromCreate = getIntent().getBooleanExtra("FROM_CREATE", true);
      FragmentManager fragmentManager = getSupportFragmentManager();
      c_2.m(fragmentManager, "supportFragmentManager");
      BaseEditFragment fragment = null;
      this.cropImageInfo = cropImageInfos.get(cropImagePos);
      // A missing TO extra gives -1, which matches no case, so fragment stays null and nothing is
      // committed.
      switch (getIntent().getIntExtra("TO", -1)) {
        case 1: {
          int adjustState = AdjustFragment.INITIAL_INDEX;
          CropImageInfo ima = this.cropImageInfo;
          // cropImageInfo was just read from the list, so this check fails only when that list
          // element is null.
          if (ima == null) {
            c_2.e0("cropImageInfo");
            throw null;
          }
          final String imagePath = ima.getCropPath();
          AdjustFragment mAdjustFragment = new AdjustFragment();
          // BITMAP is always null here, so the fragment has only IMAGE_URI to load from.
          Pair[] pairArray =
              new Pair[]{
                  new Pair<>("IMAGE_URI", imagePath),
                  new Pair<>("BITMAP", null),
                  new Pair<>("FROM_CREATE", mFromCreate)
              };
          Bundle bundle = BundleKt.bundleOf(pairArray);
          // editContract is set on the instance, not stored in the Bundle, so it is not part of
          // the saved arguments.
          mAdjustFragment.editContract = this;
          fragment = mAdjustFragment;
          fragment.setArguments(bundle);
          break;
        }
        case 2: {
          ScannerHelper tag = FilterFragment.TAG;
          CropImageInfo cropImageInfo = this.cropImageInfo;
          if (cropImageInfo == null) {
            c_2.e0("cropImageInfo");
            throw null;
          }
          final String imagePath = cropImageInfo.getCropPath();
          // Logs the path under FilterFragment.TAG before the filter fragment is created.
          d_2.j(tag, "newInstance: " + imagePath, 4);
          Pair[] pairArray =
              new Pair[]{
                  new Pair<>("IMAGE_URI", imagePath),
                  new Pair<>("BITMAP", null),
                  new Pair<>("FROM_CREATE", mFromCreate)
              };
          Bundle bundle = BundleKt.bundleOf(pairArray);
          FilterFragment mFilterFragment = new FilterFragment();
          fragment = mFilterFragment;
          fragment.setArguments(bundle);
          mFilterFragment.editContract = this;
          break;
        }
        case 0: {
          int resultState = PelteRexResultFragment.DEFAULT_FLAG;
          CropImageInfo cropImageInfo2 = this.cropImageInfo;
          if (cropImageInfo2 == null) {
            c_2.e0("cropImageInfo");
            throw null;
          }
          final String originPath = cropImageInfo2.getOriginPath();
          CropImageInfo cropImageInfo3 = this.cropImageInfo;
          if (cropImageInfo3 == null) {
            c_2.e0("cropImageInfo");
            throw null;
          }
          final String cropPath = cropImageInfo3.getCropPath();
          PelteRexResultFragment mPelteRexResultFragment = new PelteRexResultFragment();
          // Unlike the other cases, the result fragment receives both paths, under
          // ORIGIN_FILE_PATH and FILE_PATH rather than IMAGE_URI.
          Pair[] pairArray =
              new Pair[]{
                  new Pair<>("ORIGIN_FILE_PATH", originPath),
                  new Pair<>("FILE_PATH", cropPath),
                  new Pair<>("FROM_CREATE", mFromCreate)
              };
          Bundle bundle = BundleKt.bundleOf(pairArray);
          mPelteRexResultFragment.editContract = this;
          fragment = mPelteRexResultFragment;
          fragment.setArguments(bundle);
          break;
        }
        case 3: {
          int defaultMode = CropFragment.DEFAULT_MODE;
          CropImageInfo cropImageInfo = this.cropImageInfo;
          if (cropImageInfo == null) {
            c_2.e0("cropImageInfo");
            throw null;
          }
          final String cropPath = cropImageInfo.getCropPath();
          CropFragment mCropFragment = new CropFragment();
          Pair[] pairArray =
              new Pair[]{
                  new Pair<>("IMAGE_URI", cropPath), new Pair<>("BITMAP", null),
                  new Pair<>("FROM_CREATE", mFromCreate)
              };
          Bundle bundle = BundleKt.bundleOf(pairArray);
          fragment = mCropFragment;
          fragment.setArguments(bundle);
          mCropFragment.editContract = this;
        }
        // This break sits outside the case 3 block but still ends that case.
        break;
      }
      if (fragment != null) {
        // replace removes any fragment already in edit_container, and commit schedules the change
        // rather than running it at once.
        fragmentManager.beginTransaction().replace(R.id.edit_container, fragment).commit();
      }
    } else {
      // Runs when there is nothing to edit; the activity is not finished at once but 400 ms later
      // on the main looper.
      this.mainHandler.postDelayed(new ActivityFinishTask(this, 0), 400L);
    }
  }

}
