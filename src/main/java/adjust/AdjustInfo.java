/*
 * Pairs one MagiFilterType with its localized label and theme icon attribute, both looked up once
 * in the constructor. Equality and hashing use only the type, so two infos built for the same type
 * compare equal.
 */
package adjust;

import app.AppContextHolder;

import app.coroutines.DeviceUtils;

import com.renrafen.selvator.CamApplication;
import com.renrafen.selvator.filter.MagiFilterType;
import com.bumptech.glide.c_2;

public final class AdjustInfo
{
    public final MagiFilterType filterType;
    public final String label;
    public final int iconRes;

    public AdjustInfo(MagiFilterType type) {
        c_2.n(type, "type");
        this.filterType = type;
        CamApplication application = CamApplication.instance;
        // The label comes from the application-wide context, not from an Activity.
        String string = AppContextHolder.getContext().getString(DeviceUtils.getFilterNameRes(this.filterType));
        c_2.m(string, "CamApplication.instance.…ring(getFilterName(type))");
        this.label = string;
        // Holds a theme attribute; AdjustAdapter turns it into a drawable through resolveThemeAttr
        // when binding.
        this.iconRes = DeviceUtils.getFilterThumbRes(this.filterType);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdjustInfo)) {
            return false;
        }
        return this.filterType == ((AdjustInfo)obj).filterType;
    }

    @Override
    public int hashCode() {
        return this.filterType.hashCode();
    }

    @Override
    public String toString() {
        return "AdjustInfo(type=" + this.filterType + ')';
    }
}
