/*
 * Lists the three capture modes. Each pairs a title string resource, a theme attribute used for
 * its icon, and a numeric type.
 */
package com.renrafen.selvator.ui.camera;

import androidx.annotation.AttrRes;
import androidx.annotation.StringRes;

import com.cam.pdf.R;

public enum CameraUse {
   OCR(R.string.ocr, R.attr.theme_ocr, 0),
   SINGLE(R.string.single, R.attr.theme_single, 1),
   BATCH(R.string.batch, R.attr.theme_batch, 2);

   /**
    * The types are 0, 1 and 2, matching declaration order, but they are stored separately from the
    * ordinal.
    */
   private final int cameraUseType;
   @AttrRes
   private final int icon;
   @StringRes
   private final int title;

   private CameraUse(@StringRes int title, @AttrRes int icon, int cameraUseType) {
      this.title = title;
      this.icon = icon;
      this.cameraUseType = cameraUseType;
   }

   public final int getCameraUseType() {
      return this.cameraUseType;
   }

   @AttrRes
   public final int getIcon() {
      return this.icon;
   }

   @StringRes
   public final int getTitle() {
      return this.title;
   }
}
