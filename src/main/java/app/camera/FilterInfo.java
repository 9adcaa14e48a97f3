/*
 * Wraps a filter type with its display label and the resource id from getFilterThumbRes, both
 * resolved once at construction through the application context.
 */
package app.camera;

import com.renrafen.selvator.CamApplication;
import com.renrafen.selvator.filter.MagiFilterType;
import com.bumptech.glide.c_2;

import app.AppContextHolder;
import app.coroutines.DeviceUtils;

public final class FilterInfo {

    public final MagiFilterType filterType;
    public final String label;
    public final int filterIndex;

    public FilterInfo(MagiFilterType filterType) {
        c_2.n(filterType, "type");

        CamApplication application = AppContextHolder.getApplication();
        int nameRes = DeviceUtils.getFilterNameRes(filterType);
        String label = application.getString(nameRes);
        c_2.m(label, "CamApplication.instance.\u2026ring(getFilterName(type))");

        // label and filterIndex are derived from filterType alone, so equals and hashCode
        // comparing only the type stay consistent with the other fields.
        this.filterType = filterType;
        this.label = label;
        this.filterIndex = DeviceUtils.getFilterThumbRes(filterType);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FilterInfo)) {
            return false;
        }
        FilterInfo that = (FilterInfo) other;
        return this.filterType == that.filterType;
    }

    @Override
    public int hashCode() {
        return this.filterType.hashCode();
    }

    @Override
    public String toString() {
        // Only the type is printed; label and index are left out.
        return "FilterInfo(type=" + this.filterType + ")";
    }
}
