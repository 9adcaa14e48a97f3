package records;

/**
 * A record ordered by its date, latest first (SortComparator type 3); null when unknown.
 */
public class ItemWithDate {
    public Long date;
}
