package listener;

/**
 * The owner of a PdfPreviewMoreDialog; PreviewMoreClickListener reads the screen from it
 * (preview.PdfActivityHolder).
 */
public interface PreviewMoreListener {
}
