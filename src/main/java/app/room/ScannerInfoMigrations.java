/*
 * Holds the eight migration steps as constants named by the versions each moves between; for
 * example, migration4To5 is index 3, which adds thumbnail.
 */
package app.room;

public abstract class ScannerInfoMigrations {
    /**
     * DatabaseInitializer passes all eight to Room, which orders steps by version, not by field
     * order.
     */
    public static final ScannerInfoMigration migration8To9 = new ScannerInfoMigration(7);
    public static final ScannerInfoMigration migration7To8 = new ScannerInfoMigration(6);
    public static final ScannerInfoMigration migration6To7 = new ScannerInfoMigration(5);
    public static final ScannerInfoMigration migration5To6 = new ScannerInfoMigration(4);
    public static final ScannerInfoMigration migration4To5 = new ScannerInfoMigration(3);
    public static final ScannerInfoMigration migration3To4 = new ScannerInfoMigration(2);
    public static final ScannerInfoMigration migration2To3 = new ScannerInfoMigration(1);
    public static final ScannerInfoMigration migration1To2 = new ScannerInfoMigration(0);
}
