/*
 * Shows a toast with the save-success message, then two spaces, then the saved file's absolute
 * path. Both type values run the same code and show the same text.
 */
package preview;

import app.core.BitmapUtilKt;

import com.cam.pdf.R;

import java.io.File;

public final class SaveSuccessToast implements Runnable {
        public final int type;
        public final File file;

        @Override
        public final void run() {
            switch (type) {
                case 0:
                    com.bumptech.glide.c_2.n(file, "$file");
                    BitmapUtilKt.showToast(BitmapUtilKt.getStringRes(R.string.save_success_tip) + "  " + file.getAbsolutePath());
                    return;
                default:
                    com.bumptech.glide.c_2.n(file, "$file");
                    BitmapUtilKt.showToast(BitmapUtilKt.getStringRes(R.string.save_success_tip) + "  " + file.getAbsolutePath());
                    return;
            }
        }

        public SaveSuccessToast(File file, int i) {
            this.type = i;
            this.file = file;
        }
    }
