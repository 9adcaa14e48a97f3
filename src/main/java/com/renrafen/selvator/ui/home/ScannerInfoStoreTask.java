package com.renrafen.selvator.ui.home;

import com.renrafen.selvator.bean.CropImageInfo;
import com.renrafen.selvator.bean.ScannerInfo;

import java.io.File;
import java.util.List;

import app.room.SharedInstances;

/**
 * Background store step for one record. Kind 8 drops the page files of a scan left unsaved; every
 * other kind saves the record's changed fields.
 */
public final class ScannerInfoStoreTask implements Runnable {
    public final int kind;
    public final ScannerInfo info;

    public ScannerInfoStoreTask(int kind, ScannerInfo info) {
        this.kind = kind;
        this.info = info;
    }

    @Override
    public final void run() {
        if (kind == 8) {
            List<CropImageInfo> pages = info.cropImageInfos;
            if (pages != null) {
                for (CropImageInfo page : pages) {
                    deleteFile(page.getOriginPath());
                    deleteFile(page.getCropPath());
                }
            }
            return;
        }
        SharedInstances.instance.update(info);
    }

    private static void deleteFile(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }
}
