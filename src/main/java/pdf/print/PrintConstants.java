/*
 * Exposes the shared SignatureDrawer instance as the default drawing style.
 */
package pdf.print;


public abstract class PrintConstants {
    public static final SignatureDrawer defaultStyle = SignatureDrawer.INSTANCE;

}
