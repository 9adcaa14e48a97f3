package app.adapter2;

import edit.EditItemCallback;

public final class PageGridAdapter extends GridPageAdapter implements EditItemCallback {
    public boolean cachedFlag;
    public int cachedIndex;

    /**
     * Passes null scanner info and null data. scannerInfo stays null until it is assigned.
     */
    protected PageGridAdapter() {
        super(null,null);
    }
}
