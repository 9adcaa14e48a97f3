/*
 * Holds one menu entry's title string resource id and icon drawable id.
 */
package app.adapter2;

public final class EditMenuItem {
    public final int titleRes;
    public final int iconRes;

    public EditMenuItem(int titleRes, int iconRes){
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }
}
