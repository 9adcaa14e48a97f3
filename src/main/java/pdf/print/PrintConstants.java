package pdf.print;

import app.AppContextHolder;

public abstract class PrintConstants {
    /**
     * Created once, when the class is first loaded.
     */
    public static final AppContextHolder defaultStyle = new AppContextHolder(16, 0);

}
