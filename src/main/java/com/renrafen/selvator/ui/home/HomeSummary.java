package com.renrafen.selvator.ui.home;

/**
 * What the selected items hold, for the home "more" menu (built by
 * ScannerHelper.createHomeSummary). isMultiSelected is set when an item is in a cloud transfer
 * (sync status 7, 10 or 11); then only delete is offered.
 */
public final class HomeSummary {
    public final int selectedCount;
    public final boolean containsFolder;
    public final boolean isMultiSelected;
    public final boolean isPdf;
    public final boolean isWord;
    public final boolean isEncrypted;

    public HomeSummary(int selectedCount, boolean containsFolder, boolean isMultiSelected, boolean isPdf, boolean isWord, boolean isEncrypted) {
        this.selectedCount = selectedCount;
        this.containsFolder = containsFolder;
        this.isMultiSelected = isMultiSelected;
        this.isPdf = isPdf;
        this.isWord = isWord;
        this.isEncrypted = isEncrypted;
    }
}
