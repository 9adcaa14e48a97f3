package app.pdf;

/**
 * PreviewPdfActivity's companion object; it holds no state.
 */
public final class PreviewPdfCompanion {
}
