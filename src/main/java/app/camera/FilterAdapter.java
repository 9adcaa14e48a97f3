package app.camera;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.FilterBindingPair;

import com.renrafen.selvator.filter.MagiFilterType;
import com.cam.pdf.R;

import kotlin.collections.ArraysKt;

/**
 * Filter picker list. Only indices 5 to 39 are real choices; the rest are invisible padding.
 */
public final class FilterAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final FilterInfo[] filters;
    public final int[] hiddenPositions;
    /**
     * Index 5 is the first visible entry, so the list starts with it selected.
     */
    public int selected = 5;
    public FilterBindingPair filterListener;

    public FilterAdapter(Context context) {
        this.context = context;
        // 45 entries. Indices 0–4 and 40–44 are padding, leaving 35 selectable filters from 5 to
        // 39. The leading hidden indices are fixed, while the trailing five follow filters.length,
        // so entries added at the end must keep five padding items last.
        this.filters = new FilterInfo[]{
            new FilterInfo(MagiFilterType.NONE),       // 0
            new FilterInfo(MagiFilterType.NONE),         // 1
            new FilterInfo(MagiFilterType.NONE),        // 2
            new FilterInfo(MagiFilterType.NONE),       // 3
            new FilterInfo(MagiFilterType.NONE),   // 4
            new FilterInfo(MagiFilterType.NONE),    // 5
            new FilterInfo(MagiFilterType.FAIRYTALE),  // 6
            new FilterInfo(MagiFilterType.COOL),       // 7
            new FilterInfo(MagiFilterType.SUNRISE),    // 8
            new FilterInfo(MagiFilterType.SUNSET),     // 9
            new FilterInfo(MagiFilterType.WHITECAT),   // 10
            new FilterInfo(MagiFilterType.BLACKCAT),   // 11
            new FilterInfo(MagiFilterType.SKINWHITEN), // 12
            new FilterInfo(MagiFilterType.HEALTHY),    // 13
            new FilterInfo(MagiFilterType.ROMANCE),    // 14
            new FilterInfo(MagiFilterType.SAKURA),     // 15
            new FilterInfo(MagiFilterType.WARM),       // 16
            new FilterInfo(MagiFilterType.ANTIQUE),    // 17
            new FilterInfo(MagiFilterType.NOSTALGIA),  // 18
            new FilterInfo(MagiFilterType.CALM),       // 19
            new FilterInfo(MagiFilterType.LATTE),      // 20
            new FilterInfo(MagiFilterType.TENDER),     // 21
            new FilterInfo(MagiFilterType.EMERALD),    // 22
            new FilterInfo(MagiFilterType.EVERGREEN),  // 23
            new FilterInfo(MagiFilterType.AMARO),      // 24
            new FilterInfo(MagiFilterType.ARIZONA),    // 25
            new FilterInfo(MagiFilterType.EARLYBIRD),  // 26
            new FilterInfo(MagiFilterType.FREUD),      // 27
            new FilterInfo(MagiFilterType.INKWELL),    // 28
            new FilterInfo(MagiFilterType.KEVIN),      // 29
            new FilterInfo(MagiFilterType.PIXAR),      // 30
            new FilterInfo(MagiFilterType.RISE),       // 31
            new FilterInfo(MagiFilterType.SIERRA),     // 32
            new FilterInfo(MagiFilterType.SUTRO),      // 33
            new FilterInfo(MagiFilterType.SENTOSA),    // 34
            new FilterInfo(MagiFilterType.VALENCIA),   // 35
            new FilterInfo(MagiFilterType.WALDEN),     // 36
            new FilterInfo(MagiFilterType.CRUZ),       // 37
            new FilterInfo(MagiFilterType.CRAYON),     // 38
            new FilterInfo(MagiFilterType.SKETCH),     // 39
            new FilterInfo(MagiFilterType.NONE),       // 40
            new FilterInfo(MagiFilterType.NONE),       // 41
            new FilterInfo(MagiFilterType.NONE),       // 42
            new FilterInfo(MagiFilterType.NONE),       // 43
            new FilterInfo(MagiFilterType.NONE)        // 44
        };

        // The first and last five items are kept invisible and ignore clicks.
        this.hiddenPositions = new int[]{
            0, 1, 2, 3, 4,
            filters.length - 5,
            filters.length - 4,
            filters.length - 3,
            filters.length - 2,
            filters.length - 1
        };
    }

    @Override
    public int getItemCount() {
        return filters.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilterViewHolder filterHolder = (FilterViewHolder) holder;

        // Uses the holder's current adapter position rather than the position argument.
        int adapterPos = filterHolder.getAdapterPosition();
        boolean isHidden = ArraysKt.contains(hiddenPositions, adapterPos);
        // Visibility is set in both branches because a recycled holder keeps the visibility of the
        // row it showed before.
        if (isHidden) {
            filterHolder.itemView.setVisibility(View.INVISIBLE);
        } else {
            filterHolder.itemView.setVisibility(View.VISIBLE);

            FilterInfo filter = filters[adapterPos];
            ImageView imageView = filterHolder.imageView;

            // Picks the request manager for the image view from its hosting fragment or activity.
            p2.l_2 glide = com.bumptech.glide.b.c(imageView.getContext());
            com.bumptech.glide.l_2 requestDispatcher;

            // When w2.n_2.g() holds, the application context is used and no fragment lookup
            // happens.
            if (w2.n_2.g()) {
                requestDispatcher = glide.f(imageView.getContext().getApplicationContext());
            } else {
                Context viewContext = imageView.getContext();
                // Throws before any fragment lookup when the view has no context.
                if (viewContext == null) {
                    throw new NullPointerException("Unable to obtain a request manager for a view without a Context");
                }
                Activity activity = p2.l_2.a(viewContext);
                // With no activity behind the context, the application context is used below.
                if (activity != null) {
                    if (activity instanceof FragmentActivity) {
                        // This map lives on the glide object and is shared between calls. It is
                        // cleared before being filled and again after the walk, so it holds no
                        // views or fragments afterwards.
                        ArrayMap<View, Fragment> fragmentMap = glide.f;
                        fragmentMap.clear();
                        FragmentActivity fragmentActivity = (FragmentActivity) activity;
                        p2.l_2.c(fragmentMap, fragmentActivity.getSupportFragmentManager().getFragments());

                        View contentView = fragmentActivity.findViewById(android.R.id.content);
                        View currentView = imageView;
                        Fragment currentFragment = null;
                        // Walks up from the image view toward the content view and stops at the
                        // first ancestor found in the map, so the innermost fragment holding the
                        // view wins. It also stops once a parent is not a View.
                        while (!currentView.equals(contentView)) {
                            currentFragment = fragmentMap.get(currentView);
                            if (currentFragment != null || !(currentView.getParent() instanceof View)) {
                                break;
                            }
                            currentView = (View) currentView.getParent();
                        }
                        fragmentMap.clear();
                        if (currentFragment != null) {
                            // A fragment without a context makes the load throw instead of falling
                            // back to the activity.
                            if (currentFragment.getContext() == null) {
                                throw new NullPointerException("You cannot start a load on a fragment before it is attached or after it is destroyed");
                            }
                            if (w2.n_2.g()) {
                                requestDispatcher = glide.f(currentFragment.getContext().getApplicationContext());
                            } else {
                                if (currentFragment.getActivity() != null) {
                                    currentFragment.getActivity();
                                    glide.i.b();
                                }
                                FragmentManager childFragmentManager = currentFragment.getChildFragmentManager();
                                requestDispatcher = glide.j(currentFragment.getContext(), childFragmentManager, currentFragment, currentFragment.isVisible());
                            }
                        } else {
                            // Without an enclosing fragment the activity itself is used.
                            requestDispatcher = glide.g(fragmentActivity);
                        }
                    } else {
                        // Same walk for activities that are not a FragmentActivity, using platform
                        // fragments.
                        ArrayMap<View, android.app.Fragment> appFragmentMap = glide.g;
                        appFragmentMap.clear();
                        glide.b(activity.getFragmentManager(), appFragmentMap);

                        View contentView = activity.findViewById(android.R.id.content);
                        View currentView = imageView;
                        android.app.Fragment fragment = null;
                        while (!currentView.equals(contentView)) {
                            fragment = appFragmentMap.get(currentView);
                            if (fragment != null || !(currentView.getParent() instanceof View)) {
                                break;
                            }
                            currentView = (View) currentView.getParent();
                        }
                        appFragmentMap.clear();

                        if (fragment == null) {
                            requestDispatcher = glide.e(activity);
                        } else {
                            // Here a missing activity throws IllegalArgumentException, while the
                            // support-fragment path throws NullPointerException.
                            if (fragment.getActivity() == null) {
                                throw new IllegalArgumentException("You cannot start a load on a fragment before it is attached");
                            }
                            if (w2.n_2.g()) {
                                requestDispatcher = glide.f(fragment.getActivity().getApplicationContext());
                            } else {
                                if (fragment.getActivity() != null) {
                                    fragment.getActivity();
                                    glide.i.b();
                                }
                                android.app.FragmentManager parentFragmentManager = fragment.getChildFragmentManager();
                                requestDispatcher = glide.d(fragment.getActivity(), parentFragmentManager, fragment, fragment.isVisible());
                            }
                        }
                    }
                } else {
                    requestDispatcher = glide.f(imageView.getContext().getApplicationContext());
                }
            }

            com.bumptech.glide.k_2 requestBuilder = requestDispatcher.e(filter.filterIndex);
            ((com.bumptech.glide.k_2) ((com.bumptech.glide.k_2) requestBuilder.j(filter.filterIndex))
                    .p(new l2.w(4), true))
                    .w(imageView);

            // Rebound on every bind so the listener's stored position and item match the row this
            // holder now shows.
            filterHolder.itemView.setOnClickListener(new FilterClickListener(this, adapterPos, filterHolder, filter, 0));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself. Passing true
        // would attach the view to parent here.
        View inflatedView = LayoutInflater.from(context).inflate(R.layout.item_filter_layout, parent, false);
        return new FilterViewHolder(inflatedView);
    }
}
