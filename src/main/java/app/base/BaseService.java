/*
 * Abstract service base that holds a backup controller and scanner info for subclasses; nothing
 * here sets either field.
 */
package app.base;

import android.app.Service;

import com.renrafen.selvator.bean.ScannerInfo;

import gdrive.BackupController;

public abstract class BaseService extends Service {
    public BackupController helper;
    public ScannerInfo scannerInfo;

}
