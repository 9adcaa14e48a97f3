package listener;

/** The PDF view's gestures that the preview answers: the pages scrolled down; the page handle tapped. */
public interface GestureListener {
    boolean onScrollDown();

    void showOptionsMenu();
}
