package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for one file row, which holds its own nested RecyclerView, itemList, alongside the text
 * fields.
 */
public final class FileItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView imageIcon;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView pathText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView pageText;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final TextView sizeText;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final TextView tagText;

    @NonNull
    public final View separator1;

    @NonNull
    public final View separator2;

    @NonNull
    public final View separator3;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Ten arguments are TextViews and three are separator Views, and their order differs from the
     * field order. A caller that swaps two of the same type still compiles but shows data in the
     * wrong place.
     */
    public FileItemBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull TextView titleText,
            @NonNull ImageView imageIcon,
            @NonNull TextView subtitleText,
            @NonNull TextView dateText,
            @NonNull RecyclerView itemList,
            @NonNull TextView sizeText,
            @NonNull TextView pageText,
            @NonNull TextView nameText,
            @NonNull TextView pathText,
            @NonNull TextView infoText,
            @NonNull TextView tagText,
            @NonNull TextView labelText,
            @NonNull View separator1,
            @NonNull View separator2,
            @NonNull View separator3) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.imageIcon = imageIcon;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.itemList = itemList;
        this.sizeText = sizeText;
        this.pageText = pageText;
        this.nameText = nameText;
        this.pathText = pathText;
        this.infoText = infoText;
        this.tagText = tagText;
        this.labelText = labelText;
        this.separator1 = separator1;
        this.separator2 = separator2;
        this.separator3 = separator3;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
