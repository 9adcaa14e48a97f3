package app.signature;

/**
 * Told by SignatureView when its strokes change, so the editor can update undo, redo and erase.
 */
public interface OnPathChangeListener {
}
