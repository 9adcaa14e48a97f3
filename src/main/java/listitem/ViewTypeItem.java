package listitem;

/**
 * A list row that names its own view type, for MultiTypeAdapter.
 */
public interface ViewTypeItem {
    int getViewType();
}
