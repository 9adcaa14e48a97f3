/*
 * Holds the views of a conversion header: a title, an indicator, a compressed icon, and two texts
 * for the source and the target. bind verifies six children and then builds the binding through
 * the first constructor. The second constructor takes an ImageView in the convertFromTo slot
 * instead. Both constructors also fill a second set of alias fields with the same objects, so code
 * using either set of names reaches the same views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cam.pdf.R;

public final class ConvertHeaderBinding implements ViewBinding {
    /**
     * Records which constructor built the instance: 0 for the one bind calls, and 1 for the one
     * that takes an ImageView as convertFromTo. getRoot returns rootLayout for either value.
     */
    public final int variant;

    @NonNull
    public final ImageView convertIndicator;

    @NonNull
    public final ImageView iconCompressed;

    @NonNull
    public final TextView convertFrom;

    /**
     * Typed View so it can hold the TextView from the first constructor or the ImageView from the
     * second. A cast to either subtype has to match the constructor that was used, which variant
     * records.
     */
    @NonNull
    public final View convertFromTo;

    @NonNull
    public final TextView compressedTitle;

    /**
     * Java overloading picks this constructor from the static types: a TextView in the second slot
     * selects it. contentLayout and controlBar both become rootLayout, so the three layout fields
     * are one object.
     */
    public ConvertHeaderBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull TextView compressedTitle,
            @NonNull ImageView convertIndicator,
            @NonNull ImageView iconCompressed,
            @NonNull TextView convertFrom,
            @NonNull TextView convertFromTo) {
        this.variant = 0;
        this.rootLayout = rootLayout;
        this.compressedTitle = compressedTitle;
        this.convertIndicator = convertIndicator;
        this.iconCompressed = iconCompressed;
        this.convertFrom = convertFrom;
        this.convertFromTo = convertFromTo;
        this.contentLayout = rootLayout;
        this.controlBar = rootLayout;
        this.smallerText = compressedTitle;
        this.sizeText = convertFrom;
        this.toLengthText = convertFromTo;
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    /** The names the preview screen's callers use: the root is the bar that slides in and out. */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout controlBar;

    /** Same view as compressedTitle. */
    @NonNull
    public final TextView smallerText;

    /** Same view as convertFrom. */
    @NonNull
    public final TextView sizeText;

    /** Same view as convertFromTo. */
    @NonNull
    public final View toLengthText;

    @NonNull
    @Override
    public View getRoot() {
        // Every branch returns rootLayout, so the result does not depend on variant.
        switch (variant) {
        case 0:
        default:
            return rootLayout;
        case 1:
            return rootLayout;
        }
    }

    @NonNull
    public static ConvertHeaderBinding bind(@NonNull View rootView) {
        // Each required child is checked in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.compressed_title;
            TextView compressedTitle = ViewBindings.findChildViewById(rootView, id);
            if (compressedTitle == null) {
                break missingId;
            }

            id = R.id.convert_indicator;
            ImageView convertIndicator = ViewBindings.findChildViewById(rootView, id);
            if (convertIndicator == null) {
                break missingId;
            }

            // guide39 has to exist for bind to succeed, but it is not kept in the binding.
            id = R.id.guide39;
            Guideline guide = ViewBindings.findChildViewById(rootView, id);
            if (guide == null) {
                break missingId;
            }

            id = R.id.icon_compressed;
            ImageView iconCompressed = ViewBindings.findChildViewById(rootView, id);
            if (iconCompressed == null) {
                break missingId;
            }

            id = R.id.tv_convert_from;
            TextView convertFrom = ViewBindings.findChildViewById(rootView, id);
            if (convertFrom == null) {
                break missingId;
            }

            id = R.id.tv_convert_from_to;
            TextView convertFromTo = ViewBindings.findChildViewById(rootView, id);
            if (convertFromTo == null) {
                break missingId;
            }

            // Passes the children in the first constructor's order, with convertFromTo as a
            // TextView, so a bound header always has variant 0.
            return new ConvertHeaderBinding((ConstraintLayout) rootView, compressedTitle, convertIndicator,
                    iconCompressed, convertFrom, convertFromTo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The parameter order differs from the other constructor's, and the third ImageView goes into
     * convertFromTo. The alias fields are filled the same way as in the other constructor.
     */
    public ConvertHeaderBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView convertIndicator,
            @NonNull ImageView iconCompressed,
            @NonNull ImageView convertFromTo,
            @NonNull TextView compressedTitle,
            @NonNull TextView convertFrom) {
        this.variant = 1;
        this.rootLayout = rootLayout;
        this.convertIndicator = convertIndicator;
        this.iconCompressed = iconCompressed;
        this.convertFromTo = convertFromTo;
        this.compressedTitle = compressedTitle;
        this.convertFrom = convertFrom;
        this.contentLayout = rootLayout;
        this.controlBar = rootLayout;
        this.smallerText = compressedTitle;
        this.sizeText = convertFrom;
        this.toLengthText = convertFromTo;
    }
}
