/*
 * Holds a list given as an ArrayList but stored as a raw List.
 */
package app.scanner.state;

import java.util.ArrayList;
import java.util.List;

public final class ScannerItemList {
    public final List items;

    public ScannerItemList(ArrayList items) {
        this.items = items;
    }
}
