/*
 * Four static fields that all reference one shared ScannerInfoDao object, created when this class
 * loads.
 */
package app.room;

public abstract class SharedInstances {
    public static final ScannerInfoDao instance = new ScannerInfoDao();
    public static final ScannerInfoDao INSTANCE = instance;
    public static final ScannerInfoDao scannerInfoDao = instance;
    public static final ScannerInfoDao scannerRepository = instance;
}
