package listener;

/**
 * The owner of a PreviewMoreDialog2; PreviewMoreClickListener reads the screen from it
 * (preview.PdfActivityHolder).
 */
public interface PreviewMoreListener {
}
