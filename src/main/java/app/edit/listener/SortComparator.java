/*
 * Provides one Comparator whose type field selects what is compared and in which direction. It can
 * order raw file names in reverse, FileItem objects by their time field, and ItemWithDate objects
 * by their date, the last two newest first. It can also order ItemWithIndex objects by index and
 * strings by a suffix-based rule. compare casts its arguments to the type the chosen ordering
 * expects, so mixing object kinds with the wrong type fails with ClassCastException.
 */
package app.edit.listener;

import files.FileItem;
import items.ItemWithIndex;
import records.ItemWithDate;

import java.util.Comparator;

public final class SortComparator implements Comparator {
    /**
     * BY_MODIFIED_TIME and BY_CREATED_TIME compare the same FileItem.time field in the same way;
     * BY_TIMESTAMP compares ItemWithDate.date instead.
     */
    public static final SortComparator BY_MODIFIED_TIME = new SortComparator(1);
    public static final SortComparator BY_CREATED_TIME = new SortComparator(2);
    public static final SortComparator BY_TIMESTAMP = new SortComparator(3);
    /**
     * Types 0 to 5 have their own orderings, and any other value falls back to String.compareTo.
     */
    public final int type;

    public SortComparator(int i) {
        this.type = i;
    }

    // Later times first; an item without a time on the left sorts first, one on the right sorts last.
    public final int compareLongField(FileItem fileItem, FileItem fileItem2) {
        switch (this.type) {
            case 1:
                com.bumptech.glide.c_2.m(fileItem2, "o2");
                Long l = fileItem.time;
                if (l != null) {
                    long longValue = l.longValue();
                    Long l2 = fileItem2.time;
                    if (l2 != null) {
                        long longValue2 = l2.longValue();
                        if (longValue2 < longValue) {
                            return -1;
                        }
                        // Descending: left 200 and right 100 give -1, so 200 comes first, and
                        // equal times give 0.
                        return longValue2 == longValue ? 0 : 1;
                    }
                    return 1;
                }
                return -1;
            default:
                com.bumptech.glide.c_2.m(fileItem2, "o2");
                Long l3 = fileItem.time;
                if (l3 != null) {
                    long longValue3 = l3.longValue();
                    Long l4 = fileItem2.time;
                    if (l4 != null) {
                        long longValue4 = l4.longValue();
                        if (longValue4 < longValue3) {
                            return -1;
                        }
                        return longValue4 == longValue3 ? 0 : 1;
                    }
                    return 1;
                }
                return -1;
        }
    }

    /**
     * Type 5 ignores the first four characters: abcd1 against wxyz2 gives -1 because '1' is less
     * than '2'.
     */
    public final int compareStrings(String str, String str2) {
        switch (this.type) {
            case 5:
                // Compares from the fifth character on, then by length.
                int min = Math.min(str.length(), str2.length());
                for (int i = 4; i < min; i++) {
                    char charAt = str.charAt(i);
                    char charAt2 = str2.charAt(i);
                    if (charAt != charAt2) {
                        return charAt < charAt2 ? -1 : 1;
                    }
                }
                // Strings of four characters or fewer skip the loop and are ordered by length
                // alone, so ab and xy compare equal.
                int length = str.length();
                int length2 = str2.length();
                if (length == length2) {
                    return 0;
                }
                return length < length2 ? -1 : 1;
            default:
                return str.compareTo(str2);
        }
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                // The swapped arguments give reverse natural order; Kotlin's compareValues ranks
                // null lowest, so after the swap null names sort last.
                return kotlin.comparisons.ComparisonsKt.compareValues((String) obj2, (String) obj);
            case 1:
                return compareLongField((FileItem) obj, (FileItem) obj2);
            case 2:
                return compareLongField((FileItem) obj, (FileItem) obj2);
            case 3:
                {
                    ItemWithDate itemWithDate = (ItemWithDate) obj;
                    ItemWithDate itemWithDate2 = (ItemWithDate) obj2;
                    com.bumptech.glide.c_2.m(itemWithDate2, "o2");
                    Long l = itemWithDate.date;
                    if (l != null) {
                        long longValue = l.longValue();
                        Long l2 = itemWithDate2.date;
                        if (l2 != null) {
                            long longValue2 = l2.longValue();
                            // Same newest-first rule as compareLongField, applied to date; a
                            // missing date on the left sorts first.
                            if (longValue2 < longValue) {
                                return -1;
                            }
                            return longValue2 == longValue ? 0 : 1;
                        }
                        return 1;
                    }
                    return -1;
                }
            case 4:
                {
                    // Ascending by index, so index 2 comes before 5 and equal indexes compare as
                    // 0.
                    int index = ((ItemWithIndex) obj).index;
                    int index2 = ((ItemWithIndex) obj2).index;
                    if (index == index2) {
                        return 0;
                    }
                    return index <= index2 ? -1 : 1;
                }
            case 5:
                return compareStrings((String) obj, (String) obj2);
            default:
                // Unknown types also go through compareStrings, which uses the fifth-character
                // rule only for type 5 and otherwise plain String.compareTo.
                return compareStrings((String) obj, (String) obj2);
        }
    }
}
