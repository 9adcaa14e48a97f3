/*
 * Hosts the camera screen. initListener registers with EventBus, places a CameraFragment carrying
 * the intent's "addNew" flag into capture_container, and routes flash taps to a ClickRouter. Both
 * onEvent handlers run on the main thread and update the flash button: one sets its activated
 * state, the other turns it.
 */
package com.renrafen.selvator.ui.camera;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.c_2;
import com.cam.pdf.R;

import app.base.BaseActivity;
import app.camera.CameraFragment;
import app.listener.ClickRouter;
import app.databinding.ActivityCaptureBinding;
import app.scanner.state.FlashStateEvent;
import app.scanner.state.FloatHolder;
import app.coroutines.DeviceUtils;

import kotlin.Pair;

import org.greenrobot.eventbus.ThreadMode;

public final class CaptureActivity extends BaseActivity {
   public static final int DEFAULT_VALUE;

   static {
      DEFAULT_VALUE = 0;
   }

   @Override
   public final void initView() {
   }

   @Override
   public final void initListener() {
      // Must happen before any event is posted, or the flash and rotation updates below are
      // missed.
      EventBus.getDefault().register(this);
      // Defaults to false when the extra is missing, and is forwarded to the fragment under the
      // same key.
      boolean isAddNew = this.getIntent().getBooleanExtra("addNew", false);
      int defaultState = CameraFragment.DEFAULT_STATE;
      Pair[] pairs = new Pair[]{new Pair<>("addNew", isAddNew)};
      Bundle bundle = BundleKt.bundleOf(pairs);
      Fragment cameraFragment = new CameraFragment();
      cameraFragment.setArguments(bundle);
      FragmentManager supportFragmentManager = this.getSupportFragmentManager();
      c_2.m(supportFragmentManager, "supportFragmentManager");
      // replace swaps out any fragment already in the container. commit is scheduled rather than
      // run immediately.
      supportFragmentManager.beginTransaction().replace(R.id.capture_container, cameraFragment).commit();
      ActivityCaptureBinding binding = (ActivityCaptureBinding)this.getBinding();
      ClickRouter clickRouter = new ClickRouter(1);
      binding.ibFlash.setOnClickListener(clickRouter);
   }

   @Override
   public final boolean isBackEnabled() {
      return false;
   }

   @Override
   public final ViewBinding createBinding() {
      View view = this.getLayoutInflater().inflate(R.layout.activity_capture, null, false);
      int id = R.id.capture_container;
      RelativeLayout captureContainer = (RelativeLayout)ViewBindings.findChildViewById(view, R.id.capture_container);
      if (captureContainer != null) {
         id = R.id.ib_flash;
         AppCompatImageButton ibFlash = (AppCompatImageButton)ViewBindings.findChildViewById(view, R.id.ib_flash);
         if (ibFlash != null) {
            id = R.id.toolbar;
            // The toolbar must exist, but the binding keeps only the root, which must be a
            // LinearLayout, and the flash button.
            Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(view, R.id.toolbar);
            if (toolbar != null) {
               return new ActivityCaptureBinding((LinearLayout)view, ibFlash);
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public final void onEvent(FlashStateEvent event) {
      c_2.n(event, "switchFlashUIEvent");
      // The button is marked activated while flash is on and cleared when it is off.
      boolean enabled = event.enabled;
      Log.d("TAG", "switchFlash: " + enabled);
      ((ActivityCaptureBinding)this.getBinding()).ibFlash.setActivated(enabled);
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public final void onEvent(FloatHolder event) {
      c_2.n(event, "rotationEvent");
      AppCompatImageButton ibFlash = ((ActivityCaptureBinding)this.getBinding()).ibFlash;
      c_2.m(ibFlash, "binding.ibFlash");
      // Turns the flash button to the value carried by the event.
      DeviceUtils.rotateTo(ibFlash, event.value);
   }
}
