/*
 * Holds five watermark settings that cannot be changed after construction;
 * ScannerInfo.toWatermarkInfo builds one from its columns. Equality and hashCode use all five
 * fields, so two objects with the same settings are interchangeable. writeToParcel writes the
 * fields in declaration order for the paired creator.
 */
package com.renrafen.selvator.bean;

import text.MessageFormatter;

import android.os.Parcel;
import android.os.Parcelable;

import app.selvator.support.ParcelableCreators;

import java.util.Objects;

public final class WatermarkInfo implements Parcelable {

    public final boolean removeLogo;
    public final String watermarkText;
    public final int watermarkColor;
    public final int watermarkFontSize;
    public final int watermarkAlpha;

    /**
     * The parameter order (color, size, text, alpha, removeLogo) differs from the field order;
     * callers must pass values in this order.
     */
    public WatermarkInfo(int watermarkColor, int watermarkFontSize, String watermarkText, int watermarkAlpha, boolean removeLogo) {
        this.removeLogo = removeLogo;
        this.watermarkText = watermarkText;
        this.watermarkColor = watermarkColor;
        this.watermarkFontSize = watermarkFontSize;
        this.watermarkAlpha = watermarkAlpha;
    }

    /* Objects相关 */
    @Override
    public String toString() {
        return MessageFormatter.appendAndBuild(new StringBuilder("WatermarkInfo(removeLogo=").append(removeLogo)
                .append(", watermarkText=").append(watermarkText)
                .append(", watermarkColor=").append(watermarkColor)
                .append(", watermarkFontSize=").append(watermarkFontSize)
                .append(", watermarkAlpha="), watermarkAlpha, ")");
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;

        // instanceof also returns false for null, so no separate null check is needed.
        if (!(other instanceof WatermarkInfo))
            return false;

        WatermarkInfo that = (WatermarkInfo) other;
        if (this.removeLogo != that.removeLogo)
            return false;
        // Objects.equals lets two null texts match.
        if (!Objects.equals(this.watermarkText, that.watermarkText))
            return false;
        if (this.watermarkColor != that.watermarkColor)
            return false;
        if (this.watermarkFontSize != that.watermarkFontSize)
            return false;

        return this.watermarkAlpha == that.watermarkAlpha;
    }

    @Override
    public int hashCode() {
        // Uses the usual multiply-by-31 scheme; a null text adds 0. For example, removeLogo true,
        // null text, color 0, size 12 and alpha 40 give 1, then 31, then 961, then 29803, then
        // 923933.
        int result = removeLogo ? 1 : 0;
        result = 31 * result + (watermarkText != null ? watermarkText.hashCode() : 0);
        result = 31 * result + watermarkColor;
        result = 31 * result + watermarkFontSize;
        result = 31 * result + watermarkAlpha;

        return result;
    }

    /* Parcelable相关 */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The boolean is written as int 1 or 0, followed by text, color, size and alpha in this
        // fixed order that the reader must match.
        out.writeInt(removeLogo ? 1 : 0);
        out.writeString(watermarkText);
        out.writeInt(watermarkColor);
        out.writeInt(watermarkFontSize);
        out.writeInt(watermarkAlpha);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The creator must read the five values in the order writeToParcel writes them.
     */
    public static final Creator<WatermarkInfo> CREATOR = new ParcelableCreators(3);
}
