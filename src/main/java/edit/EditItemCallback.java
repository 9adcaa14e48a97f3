package edit;

/**
 * Marks an adapter whose pages can be reordered by ItemDragCallback.
 */
public interface EditItemCallback {
}
