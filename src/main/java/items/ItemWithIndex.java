package items;

/**
 * An item ordered by its index (SortComparator type 4).
 */
public class ItemWithIndex {
    public int index;
}
