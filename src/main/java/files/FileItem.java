package files;

/**
 * A file entry ordered by its time, latest first (SortComparator types 1 and 2); null when unknown.
 */
public class FileItem {
    public Long time;
}
