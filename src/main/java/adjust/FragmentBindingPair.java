/*
 * Bundles the adjust fragment with its view binding so the adapter's listener field can reach
 * both.
 */
package adjust;

import app.databinding.EditAdjustBinding;

public final class FragmentBindingPair
{
    public final AdjustFragment fragment;

    public final EditAdjustBinding binding;

    public FragmentBindingPair(AdjustFragment fragment, EditAdjustBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }
}
