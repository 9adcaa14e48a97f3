/*
 * Pairs each custom view's attribute-ID array with index constants that name positions in that
 * array. A view passes an array such as CropImageView to obtainStyledAttributes, then reads each
 * value from the returned TypedArray with the matching index; for example,
 * getColor(CropImageView_cropBackgroundColor, fallback) reads entry 3. An index means something
 * only against the array whose name it prefixes. If an array is reordered without renumbering its
 * indexes, every read after the change returns the wrong attribute.
 */
package com.renrafen.selvator;

public final class R$styleable {
    /**
     * BouncyRecyclerView indexes 0 to 5 address the six IDs in its array. Numbering restarts at 0
     * for each view, so the same number means different attributes in different groups.
     */
    public static final int BouncyRecyclerView_allow_drag_reorder = 0;
    public static final int BouncyRecyclerView_allow_item_swipe = 1;
    public static final int BouncyRecyclerView_recyclerview_damping_ratio = 2;
    public static final int BouncyRecyclerView_recyclerview_fling_animation_size = 3;
    public static final int BouncyRecyclerView_recyclerview_overscroll_animation_size = 4;
    public static final int BouncyRecyclerView_recyclerview_stiffness = 5;
    /**
     * CropImageView uses indexes 0 to 31 for its 32-entry array. cropTouchRadius at 31 is the last
     * valid index, and 32 would be out of range for this array.
     */
    public static final int CropImageView_cropAspectRatioX = 0;
    public static final int CropImageView_cropAspectRatioY = 1;
    public static final int CropImageView_cropAutoZoomEnabled = 2;
    public static final int CropImageView_cropBackgroundColor = 3;
    public static final int CropImageView_cropBorderCornerColor = 4;
    public static final int CropImageView_cropBorderCornerLength = 5;
    public static final int CropImageView_cropBorderCornerOffset = 6;
    public static final int CropImageView_cropBorderCornerThickness = 7;
    public static final int CropImageView_cropBorderLineColor = 8;
    public static final int CropImageView_cropBorderLineThickness = 9;
    public static final int CropImageView_cropFixAspectRatio = 10;
    public static final int CropImageView_cropFlipHorizontally = 11;
    public static final int CropImageView_cropFlipVertically = 12;
    public static final int CropImageView_cropGuidelines = 13;
    public static final int CropImageView_cropGuidelinesColor = 14;
    public static final int CropImageView_cropGuidelinesThickness = 15;
    public static final int CropImageView_cropInitialCropWindowPaddingRatio = 16;
    public static final int CropImageView_cropMaxCropResultHeightPX = 17;
    public static final int CropImageView_cropMaxCropResultWidthPX = 18;
    public static final int CropImageView_cropMaxZoom = 19;
    public static final int CropImageView_cropMinCropResultHeightPX = 20;
    public static final int CropImageView_cropMinCropResultWidthPX = 21;
    public static final int CropImageView_cropMinCropWindowHeight = 22;
    public static final int CropImageView_cropMinCropWindowWidth = 23;
    public static final int CropImageView_cropMultiTouchEnabled = 24;
    public static final int CropImageView_cropSaveBitmapToInstanceState = 25;
    public static final int CropImageView_cropScaleType = 26;
    public static final int CropImageView_cropShape = 27;
    public static final int CropImageView_cropShowCropOverlay = 28;
    public static final int CropImageView_cropShowProgressBar = 29;
    public static final int CropImageView_cropSnapRadius = 30;
    public static final int CropImageView_cropTouchRadius = 31;
    /**
     * EditTextClear has a single attribute, so its only index is 0 and its array holds one ID.
     */
    public static final int EditTextClear_quickDelete = 0;
    /**
     * MarkView indexes 0 to 4 follow the five IDs in the MarkView array, in the order listed here.
     */
    public static final int MarkView_removeLogo = 0;
    public static final int MarkView_watermarkAlpha = 1;
    public static final int MarkView_watermarkColor = 2;
    public static final int MarkView_watermarkFontSize = 3;
    public static final int MarkView_watermarkText = 4;
    /**
     * PDFViewPager has two indexes, 0 and 1, for its two-entry array.
     */
    public static final int PDFViewPager_pdfUrl = 0;
    public static final int PDFViewPager_scale = 1;
    /**
     * PiccoloLayout indexes run 0 to 5. Index 1 is shining, and 2 to 5 are its four per-edge
     * paddings, read from the matching array slots.
     */
    public static final int PiccoloLayout_mask = 0;
    public static final int PiccoloLayout_shining = 1;
    public static final int PiccoloLayout_shining_paddingBottom = 2;
    public static final int PiccoloLayout_shining_paddingLeft = 3;
    public static final int PiccoloLayout_shining_paddingRight = 4;
    public static final int PiccoloLayout_shining_paddingTop = 5;
    /**
     * RadiusImageView has twelve indexes, 0 to 11, one per ID in its array. The per-corner radii
     * at 2, 3, 5 and 6 sit beside the shared corner_radius at 4.
     */
    public static final int RadiusImageView_border_color = 0;
    public static final int RadiusImageView_border_width = 1;
    public static final int RadiusImageView_corner_bottom_left_radius = 2;
    public static final int RadiusImageView_corner_bottom_right_radius = 3;
    public static final int RadiusImageView_corner_radius = 4;
    public static final int RadiusImageView_corner_top_left_radius = 5;
    public static final int RadiusImageView_corner_top_right_radius = 6;
    public static final int RadiusImageView_inner_border_color = 7;
    public static final int RadiusImageView_inner_border_width = 8;
    public static final int RadiusImageView_is_circle = 9;
    public static final int RadiusImageView_is_cover_src = 10;
    public static final int RadiusImageView_mask_color = 11;
    /**
     * SignatureView has two indexes: brush color at 0 and brush width at 1.
     */
    public static final int SignatureView_brushColor = 0;
    public static final int SignatureView_brushWidth = 1;
    /**
     * The PelteRexImageView indexes 0 to 13 match its fourteen array entries.
     */
    public static final int PelteRexImageView_civAutoScanEnable = 0;
    public static final int PelteRexImageView_civGuideLineColor = 1;
    public static final int PelteRexImageView_civGuideLineWidth = 2;
    public static final int PelteRexImageView_civLineColor = 3;
    public static final int PelteRexImageView_civLineWidth = 4;
    public static final int PelteRexImageView_civMagnifierCrossColor = 5;
    public static final int PelteRexImageView_civMaskAlpha = 6;
    public static final int PelteRexImageView_civPointColor = 7;
    public static final int PelteRexImageView_civPointFillAlpha = 8;
    public static final int PelteRexImageView_civPointFillColor = 9;
    public static final int PelteRexImageView_civPointWidth = 10;
    public static final int PelteRexImageView_civShowEdgeMidPoint = 11;
    public static final int PelteRexImageView_civShowGuideLine = 12;
    public static final int PelteRexImageView_civShowMagnifier = 13;
    /**
     * SubsamplingScaleImageView indexes 0 to 5 match its six-entry array.
     */
    public static final int SubsamplingScaleImageView_assetName = 0;
    public static final int SubsamplingScaleImageView_panEnabled = 1;
    public static final int SubsamplingScaleImageView_quickScaleEnabled = 2;
    public static final int SubsamplingScaleImageView_src = 3;
    public static final int SubsamplingScaleImageView_tileBackgroundColor = 4;
    public static final int SubsamplingScaleImageView_zoomEnabled = 5;
    /**
     * ZoomRecyclerView indexes 0 to 3 match its four-entry array: default, max and min scale, then
     * zoom duration.
     */
    public static final int ZoomRecyclerView_default_scale = 0;
    public static final int ZoomRecyclerView_max_scale = 1;
    public static final int ZoomRecyclerView_min_scale = 2;
    public static final int ZoomRecyclerView_zoom_duration = 3;
    /**
     * Each array lists attribute IDs in ascending numeric order. The position of an ID in an array
     * is what the same-named index constants above refer to.
     */
    public static final int[] BouncyRecyclerView = {2130968625, 2130968626, 2130969649, 2130969650, 2130969651, 2130969652};
    /**
     * The 32 IDs pair one-to-one with indexes 0 to 31, so a TypedArray obtained with this array
     * has length 32.
     */
    public static final int[] CropImageView = {2130968988, 2130968989, 2130968990, 2130968991, 2130968992, 2130968993, 2130968994, 2130968995, 2130968996, 2130968997, 2130968998, 2130968999, 2130969000, 2130969001, 2130969002, 2130969003, 2130969004, 2130969005, 2130969006, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969013, 2130969014, 2130969015, 2130969016, 2130969017, 2130969018, 2130969019};
    public static final int[] EditTextClear = {2130969637};
    public static final int[] MarkView = {2130969658, 2130970065, 2130970066, 2130970067, 2130970068};
    public static final int[] PDFViewPager = {2130969601, 2130969667};
    public static final int[] PiccoloLayout = {2130969433, 2130969701, 2130969702, 2130969703, 2130969704, 2130969705};
    public static final int[] RadiusImageView = {2130968703, 2130968704, 2130968977, 2130968978, 2130968979, 2130968980, 2130968981, 2130969258, 2130969259, 2130969265, 2130969266, 2130969434};
    public static final int[] SignatureView = {2130968724, 2130968725};
    public static final int[] PelteRexImageView = {2130968821, 2130968822, 2130968823, 2130968824, 2130968825, 2130968826, 2130968827, 2130968828, 2130968829, 2130968830, 2130968831, 2130968832, 2130968833, 2130968834};
    public static final int[] SubsamplingScaleImageView = {2130968642, 2130969590, 2130969638, 2130969746, 2130969993, 2130970088};
    public static final int[] ZoomRecyclerView = {2130969047, 2130969492, 2130969504, 2130970089};

    private R$styleable() {}
}
