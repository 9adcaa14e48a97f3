/*
 * Wires one Room database to the ScannerInfo adapters: an insertion adapter and two
 * delete-or-update adapters built with modes 0 and 1. Each adapter is given this holder and the
 * database.
 */
package app.room;

import androidx.room.RoomDatabase;

public final class DatabaseHolder {
    public final RoomDatabase database;
    public final ScannerInfoInsertionAdapter dao;
    public final ScannerInfoDeleteOrUpdateAdapter readDao;
    public final ScannerInfoDeleteOrUpdateAdapter writeDao;
    public final autofill.FieldClassifier lock;

    public DatabaseHolder(RoomDatabase database) {
        this.database = database;
        this.lock = new autofill.FieldClassifier();
        this.dao = new ScannerInfoInsertionAdapter(this, database);
        this.readDao = new ScannerInfoDeleteOrUpdateAdapter(this, database, 0);
        this.writeDao = new ScannerInfoDeleteOrUpdateAdapter(this, database, 1);
        new ScannerInfoSharedStatement(database, 0);
        new ScannerInfoSharedStatement(database, 1);
        new ScannerInfoSharedStatement(database, 2);
    }
}
