/*
 * Holds a row's views as plain fields: a close icon, several text fields, three plain Views, a
 * nested list and a continue text, with rootLayout as the root. There is no bind or inflate
 * method, so whoever creates it finds the views and passes them in. The @NonNull marks are only
 * annotations, and the constructor checks nothing.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for one file row, which holds its own nested RecyclerView, rvDes, alongside the text
 * fields.
 */
public final class FileItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvLifetime;

    @NonNull
    public final TextView tvLifetimePrice;

    @NonNull
    public final TextView priceDesTv;

    @NonNull
    public final TextView tvFreeTrial;

    @NonNull
    public final TextView tvMonthly;

    @NonNull
    public final TextView tv3Days;

    @NonNull
    public final RecyclerView rvDes;

    @NonNull
    public final TextView tvMonthlyPrice;

    /**
     * viewLife, viewMonthly and viewTriple are typed View, so any view subtype fits, and only the
     * constructor's last three slots fill them.
     */
    @NonNull
    public final View viewLife;

    @NonNull
    public final View viewMonthly;

    @NonNull
    public final View viewTriple;

    /**
     * btContinue is a TextView, not a Button, so a click reaches it only through a listener set on
     * it.
     */
    @NonNull
    public final TextView btContinue;

    @NonNull
    public final TextView policyTv;

    /**
     * Ten arguments are TextViews and three are the plan Views, and their order differs from the
     * field order. A caller that swaps two of the same type still compiles but shows data in the
     * wrong place.
     */
    public FileItemBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull TextView btContinue,
            @NonNull ImageView ivClose,
            @NonNull TextView policyTv,
            @NonNull TextView priceDesTv,
            @NonNull RecyclerView rvDes,
            @NonNull TextView tv3Days,
            @NonNull TextView tvFreeTrial,
            @NonNull TextView tvLifetime,
            @NonNull TextView tvLifetimePrice,
            @NonNull TextView tvMonthly,
            @NonNull TextView tvMonthlyPrice,
            @NonNull TextView tvTip,
            @NonNull View viewLife,
            @NonNull View viewMonthly,
            @NonNull View viewTriple) {
        // After the root, the parameters run in alphabetical order of their names, from btContinue
        // to viewTriple, and callers have to follow that order. For example, tvLifetime is the
        // ninth argument and tvLifetimePrice the tenth.
        this.rootLayout = rootLayout;
        this.btContinue = btContinue;
        this.ivClose = ivClose;
        this.policyTv = policyTv;
        this.priceDesTv = priceDesTv;
        this.rvDes = rvDes;
        this.tv3Days = tv3Days;
        this.tvFreeTrial = tvFreeTrial;
        this.tvLifetime = tvLifetime;
        this.tvLifetimePrice = tvLifetimePrice;
        this.tvMonthly = tvMonthly;
        this.tvMonthlyPrice = tvMonthlyPrice;
        this.tvTip = tvTip;
        this.viewLife = viewLife;
        this.viewMonthly = viewMonthly;
        this.viewTriple = viewTriple;
    }

    /**
     * Returns the same object stored in rootLayout, with no copy and no lookup.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
