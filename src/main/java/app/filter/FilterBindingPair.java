package app.filter;

import app.databinding.FilterHost;
import filter.FilterFragment;

/**
 * Keeps a filter screen together with its binding; the filter strip holds one as its listener.
 */
public final class FilterBindingPair {
    public final FilterFragment fragment;
    public final FilterHost binding;

    public FilterBindingPair(FilterFragment fragment, FilterHost binding) {
        this.fragment = fragment;
        this.binding = binding;
    }
}
