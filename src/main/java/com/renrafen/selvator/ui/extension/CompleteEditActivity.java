/*
 * Shows the pages of a scanned document as a horizontal list that snaps to one page at a time,
 * with a page counter, previous/next buttons and a bar of edit actions. initView reads a
 * ScannerInfo parcel and a start position from the launching intent. It copies the info's pages
 * into images, points the info at that copy, and then builds the pager. The EventBus handlers
 * registered in initListener update that shared ScannerInfo and redraw the adapter when a page,
 * its marks or its logo setting changes. When the screen closes, finishAfterTransition returns the
 * current page as RETURN_POS so the caller's shared-element return can land on that page.
 */
package com.renrafen.selvator.ui.extension;

import kotlin.collections.CollectionsKt;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.adapter2.ScanPageAdapter;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.os.BundleCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.BaseActivity;

import com.renrafen.selvator.bean.CropImageInfo;
import com.renrafen.selvator.bean.ScannerInfo;
import com.android.billingclient.api.i0_2;
import com.bumptech.glide.c_2;
import com.cam.pdf.R;
import com.facebook.share.internal.d_2;

import app.AppContextHolder;

import app.databinding.ActivityCompleteEditBinding;

import app.dialog.EditMoreDialog;

import app.edit2.EditDelayedTask;
import app.edit2.EditMenuClickListener;
import app.edit2.PagerScrollListener;
import app.edit2.SharedElementMapper;

import app.scanner.state.LongHolder;
import app.scanner.state.PageTimestamp;
import app.scanner.state.ScannerInfoRecord;
import app.scanner.state.ScannerInfoSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.permission.LoadingHelper;

import org.greenrobot.eventbus.ThreadMode;

import app.recycler.EdgeSpacingDecoration;

public final class CompleteEditActivity extends BaseActivity {
    /**
     * Start page used when the intent has no POSITION extra; the static block at the end sets it
     * to 0.
     */
    public static final int DEFAULT_POSITION;
    public EditMoreDialog helper;
    public ScanPageAdapter resultAdapter;
    /**
     * Working page list. initView and both ScannerInfo event handlers make the current
     * ScannerInfo's cropImageInfos refer to this same list, so a change through either reference
     * shows in both.
     */
    public ArrayList<CropImageInfo> images = new ArrayList<>();
    /**
     * Taken from the FROM intent extra, defaulting to 0.
     */
    public int fromSource;
    public ScannerInfo scannerInfo;
    /**
     * Zero-based index of the shown page; it starts from the POSITION extra and is sent back as
     * RETURN_POS when the screen finishes.
     */
    public int position;

    public LinearLayoutManager layoutManager;
    /**
     * Main-looper handler, used for the delayed task when no pages load and passed to
     * LoadingHelper in onResume.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public LoadingHelper contentObserver;
    public final i0_2 cropListener = new i0_2(this, 1);
    public final i0_2 markListener = new i0_2(this, 1);
    public final i0_2 filterListener = new i0_2(this, 1);
    public final AppContextHolder pageCallback = new AppContextHolder(1);

    /**
     * Set only in finishAfterTransition, marking that the screen is leaving with a result.
     */
    public boolean returningResult;

    @Override
    public final void initView() {
        Bundle extras = getIntent().getExtras();
        Parcelable parcelable = null;
        if (extras != null) {
            // From API 33 the typed BundleCompat lookup is used, and older versions use the
            // untyped getParcelable; the instanceof check below turns anything that is not a
            // ScannerInfo into null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                parcelable = BundleCompat.getParcelable(extras, "SCANNER_INFO", ScannerInfo.class);
            } else {
                parcelable = extras.getParcelable("SCANNER_INFO");
            }
        }
        ScannerInfo scannerInfo = parcelable instanceof ScannerInfo ? (ScannerInfo) parcelable : null;
        this.scannerInfo = scannerInfo;

        List<CropImageInfo> infos;
        if (scannerInfo != null) {
            infos = scannerInfo.cropImageInfos;
            // If the info is missing or has no pages, nothing below runs and the pager is never
            // set up.
            if (!(infos == null || infos.isEmpty())) {
                fromSource = getIntent().getIntExtra("FROM", 0);
                position = getIntent().getIntExtra("POSITION", DEFAULT_POSITION);
                ScannerInfo info = this.scannerInfo;
                c_2.k(info);
                if (info.cropImageInfos != null) {
                    // Copies the pages so that images is a list this screen owns rather than the
                    // parceled one.
                    images = new ArrayList<>(info.cropImageInfos);
                } else {
                    images = new ArrayList<>();
                }
                // An empty copy shows the no_files toast and posts EditDelayedTask(this, 0) to run
                // 200 ms later, without building the pager.
                if (images.size() == 0) {
                    Toast.makeText(this, R.string.no_files, Toast.LENGTH_SHORT).show();
                    handler.postDelayed(new EditDelayedTask(this, 0), 200L);
                } else {
                    scannerInfo = this.scannerInfo;
                    if (scannerInfo != null) {
                        // Points the info at the copy, so the adapter and the event handlers,
                        // which all reach pages through this info, share one list.
                        scannerInfo.cropImageInfos = images;
                    }

                    // The counter is one-based: a POSITION of 2 with 5 pages passes 2 and 5, which
                    // shows 3 and 5 through n_slash_n.
                    updatePageIndicator(position, images.size());
                    info = this.scannerInfo;
                    c_2.k(info);
                    // The adapter gets the same ScannerInfo object, later kept as its
                    // scannerInfo2, and the start position.
                    resultAdapter = new ScanPageAdapter(this, info, position);
                    // Horizontal and not reversed; with the PagerSnapHelper attached below, each
                    // swipe settles on a single page.
                    layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
                    RecyclerView pageRv = ((ActivityCompleteEditBinding) getBinding()).pageRv;
                    LinearLayoutManager manager = layoutManager;
                    if (manager != null) {
                        pageRv.setLayoutManager(manager);
                        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
                        pageRv = ((ActivityCompleteEditBinding) getBinding()).pageRv;
                        // Adds edge spacing of dp_0 around the pages.
                        EdgeSpacingDecoration decoration = new EdgeSpacingDecoration(this, R.dimen.dp_0);
                        pageRv.addItemDecoration(decoration);
                        pagerSnapHelper.attachToRecyclerView(((ActivityCompleteEditBinding) getBinding()).pageRv);
                        pageRv = ((ActivityCompleteEditBinding) getBinding()).pageRv;
                        // Keeps the current page and its indicator in sync while swiping
                        PagerScrollListener scrollListener = new PagerScrollListener(pagerSnapHelper, this);
                        pageRv.addOnScrollListener(scrollListener);
                        pageRv = ((ActivityCompleteEditBinding) getBinding()).pageRv;
                        ScanPageAdapter adapter = resultAdapter;
                        if (adapter != null) {
                            pageRv.setAdapter(adapter);
                            pageRv = ((ActivityCompleteEditBinding) getBinding()).pageRv;
                            // Posting to the RecyclerView makes the task run on a later pass of
                            // the main loop, after the layout manager and adapter set above are in
                            // place.
                            EditDelayedTask task = new EditDelayedTask(this, 1);
                            pageRv.post(task);
                        } else {
                            c_2.e0("mResultAdapter");
                            throw null;
                        }
                    } else {
                        c_2.e0("layoutManager");
                        throw null;
                    }
                }
            }
        }
    }

    @Override
    public final void initListener() {
        // Registration lets the @Subscribe onEvent methods below receive events; each of them is
        // delivered on the main thread.
        EventBus.getDefault().register(this);
        ((ActivityCompleteEditBinding) getBinding()).ivBack.setOnClickListener(new EditMenuClickListener(this, 0));
        ((ActivityCompleteEditBinding) getBinding()).ocrLayout.setOnClickListener(new EditMenuClickListener(this, 1));
        ((ActivityCompleteEditBinding) getBinding()).markLayout.setOnClickListener(new EditMenuClickListener(this, 2));
        ((ActivityCompleteEditBinding) getBinding()).signatureLayout.setOnClickListener(new EditMenuClickListener(this, 3));
        ((ActivityCompleteEditBinding) getBinding()).removeMarkLayout.setOnClickListener(new EditMenuClickListener(this, 4));
        ((ActivityCompleteEditBinding) getBinding()).moreLayout.setOnClickListener(new EditMenuClickListener(this, 5));
        ((ActivityCompleteEditBinding) getBinding()).ivPrev.setOnClickListener(new EditMenuClickListener(this, 6));
        ((ActivityCompleteEditBinding) getBinding()).ivNext.setOnClickListener(new EditMenuClickListener(this, 7));
    }

    @Override
    public final boolean isBackEnabled() {
        return false;
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflated with no parent, so the inflated view is the binding's root.
        View view = getLayoutInflater().inflate(R.layout.activity_complete_edit, null, false);
        // i always holds the ID that was checked last, so the exception at the end names the first
        // required view that is missing.
        int i = R.id.bottomBarBackground;
        // Some views, such as the guidelines, icons and top bar, are only checked for presence and
        // are not stored in the binding.
        if ((ConstraintLayout) ViewBindings.findChildViewById(view, i) != null) {
            i = R.id.guide20;
            if ((Guideline) ViewBindings.findChildViewById(view, i) != null) {
                i = R.id.guide38;
                if ((Guideline) ViewBindings.findChildViewById(view, i) != null) {
                    i = R.id.guide40;
                    if ((Guideline) ViewBindings.findChildViewById(view, i) != null) {
                        i = R.id.guide60;
                        if ((Guideline) ViewBindings.findChildViewById(view, i) != null) {
                            i = R.id.guide80;
                            if ((Guideline) ViewBindings.findChildViewById(view, i) != null) {
                                AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_back);
                                i = R.id.iv_back;
                                if (ivBack != null) {
                                    i = R.id.iv_next;
                                    ImageView ivNext = (ImageView) ViewBindings.findChildViewById(view, i);
                                    if (ivNext != null) {
                                        i = R.id.iv_prev;
                                        ImageView ivPrev = (ImageView) ViewBindings.findChildViewById(view, i);
                                        if (ivPrev != null) {
                                            i = R.id.mark_layout;
                                            View markLayout = ViewBindings.findChildViewById(view, i);
                                            if (markLayout != null) {
                                                i = R.id.mark_logo;
                                                if ((ImageView) ViewBindings.findChildViewById(view, i) != null) {
                                                    i = R.id.more_icon;
                                                    if ((ImageView) ViewBindings.findChildViewById(view, i) != null) {
                                                        i = R.id.more_layout;
                                                        View moreLayout = ViewBindings.findChildViewById(view, i);
                                                        if (moreLayout != null) {
                                                            i = R.id.ocr_icon;
                                                            if ((ImageView) ViewBindings.findChildViewById(view, i) != null) {
                                                                i = R.id.ocr_layout;
                                                                View ocrLayout = ViewBindings.findChildViewById(view, i);
                                                                if (ocrLayout != null) {
                                                                    i = R.id.page_rv;
                                                                    RecyclerView mPageRv = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                                                    if (mPageRv != null) {
                                                                        i = R.id.remove_mark_layout;
                                                                        View removeMarkLayout = ViewBindings.findChildViewById(view, i);
                                                                        if (removeMarkLayout != null) {
                                                                            i = R.id.remove_mark_logo;
                                                                            if ((ImageView) ViewBindings.findChildViewById(view, i) != null) {
                                                                                i = R.id.signature_icon;
                                                                                if ((ImageView) ViewBindings.findChildViewById(view, i) != null) {
                                                                                    i = R.id.signature_layout;
                                                                                    View signatureLayout = ViewBindings.findChildViewById(view, i);
                                                                                    if (signatureLayout != null) {
                                                                                        i = R.id.top_bar;
                                                                                        if ((ConstraintLayout) ViewBindings.findChildViewById(view, i) != null) {
                                                                                            i = R.id.tv_page_indicator;
                                                                                            TextView tvPageIndicator = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                            if (tvPageIndicator != null) {
                                                                                                // Only reached when every view checked above exists;
                                                                                                // otherwise control falls through to the exception.
                                                                                                return new ActivityCompleteEditBinding((ConstraintLayout) view, ivBack, ivNext, ivPrev, markLayout, moreLayout, ocrLayout, mPageRv, removeMarkLayout, signatureLayout, tvPageIndicator);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown when any required view is absent, with the resource name of that ID in the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Converts the zero-based current index to one-based text; for example, current 0 and total 4
     * format as 1 and 4 through n_slash_n.
     */
    public final void updatePageIndicator(int current, int total) {
        ActivityCompleteEditBinding binding = (ActivityCompleteEditBinding) this.getBinding();
        String text = this.getString(R.string.n_slash_n, current + 1, total);
        binding.tvPageIndicator.setText(text);
    }

    @Override
    public final void finishAfterTransition() {
        // Puts the current page into the result before the return transition starts, so the caller
        // can match its shared element to the page shown last.
        this.returningResult = true;
        Intent intent = new Intent();
        intent.putExtra("RETURN_POS", this.position);
        d_2.j(this, "finishAfterTransition: " + this.position, 4);
        // -1 is the value of Activity.RESULT_OK.
        this.setResult(-1, intent);
        super.finishAfterTransition();
    }

    @Override
    public final void onBackPressed() {
        // Goes through supportFinishAfterTransition, which runs the finishAfterTransition override
        // above, so RETURN_POS is set before the screen closes.
        this.supportFinishAfterTransition();
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Both steps come before super.onCreate. The mapper decides which views take part in the
        // shared-element enter, and the postponed transition waits until
        // startPostponedEnterTransition is called.
        this.setEnterSharedElementCallback(new SharedElementMapper(this));
        this.postponeEnterTransition();
        super.onCreate(bundle);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onEvent(PageTimestamp event) {
        List<CropImageInfo> infos;
        CropImageInfo image;
        c_2.n(event, "event");
        ScannerInfo info = this.scannerInfo;
        if (info != null && (infos = info.cropImageInfos) != null) {
            // pageIndex must be a valid index into the page list; if it is out of range, get
            // throws.
            image = infos.get(event.pageIndex);
        } else {
            image = null;
        }
        if (image != null) {
            // Stamps the page with the event's elapsed value as its update time, which changes
            // that page's data before the redraw.
            image.setUpdateTime(event.elapsed);
        }
        RecyclerView.Adapter adapter = this.resultAdapter;
        if (adapter == null) {
            c_2.e0("mResultAdapter");
            throw null;
        }
        // Redraws every page instead of only the edited one.
        adapter.notifyDataSetChanged();
        d_2.j(this, "onEvent: ImageUpdateEvent", 4);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The helper is created on the first resume and reused after that, so later resumes do not
        // build another one.
        if (this.contentObserver == null) {
            this.contentObserver = new LoadingHelper(this.handler, this.getActivityContext(), this.pageCallback);
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onEvent(ScannerInfoSource markChangeEvent) {
        c_2.n(markChangeEvent, "markChangeEvent");
        ScannerInfo info = markChangeEvent.info;
        // Takes the event's info but keeps this screen's page list in it, so page order and
        // content stay as this screen holds them while the rest of the info comes from the event.
        this.scannerInfo = info;
        c_2.k(info);
        // Keep the page list of this screen on the new scanner info
        info.cropImageInfos = this.images;
        ScanPageAdapter adapter = this.resultAdapter;
        if (adapter != null) {
            ScannerInfo current = this.scannerInfo;
            c_2.k(current);
            // The adapter keeps its own reference to the info, so it must be pointed at the new
            // object before the redraw.
            adapter.scannerInfo2 = current;
            // Rebinds every item from 0 to the item count so all pages draw with the new info.
            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), null);
        } else {
            c_2.e0("mResultAdapter");
            throw null;
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onEvent(ScannerInfoRecord event) {
        c_2.n(event, "event");
        this.scannerInfo = event.info;
        // Unlike the mark event, this one replaces the pages as well. images is cleared and
        // refilled in place, so the list object that other code holds stays the same.
        this.images.clear();
        ScannerInfo info = this.scannerInfo;
        c_2.k(info);
        List<CropImageInfo> infos = info.cropImageInfos;
        if (infos != null) {
            // A null page list in the event leaves images empty.
            this.images.addAll((Collection) infos);
        }

        info = this.scannerInfo;
        c_2.k(info);
        // Puts the shared list back into the new info, so it does not keep the event's own list.
        info.cropImageInfos = this.images;
        ScanPageAdapter adapter = this.resultAdapter;
        if (adapter != null) {
            ScannerInfo current = this.scannerInfo;
            c_2.k(current);
            adapter.scannerInfo2 = current;
            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), null);
        } else {
            c_2.e0("mResultAdapter");
            throw null;
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onEvent(LongHolder event) {
        c_2.n(event, "event");
        ScannerInfo info = this.scannerInfo;
        if (info != null) {
            // Both the activity's info and the adapter's info are flagged, because the adapter
            // holds its own reference to an info object.
            info.removeLogo = true;
        }

        ScanPageAdapter adapter = this.resultAdapter;
        if (adapter != null) {
            ScannerInfo adapterInfo = adapter.scannerInfo2;
            // If the adapter has no info, nothing is flagged or redrawn there.
            if (adapterInfo != null) {
                adapterInfo.removeLogo = true;
                // Redraws all pages so the removeLogo change shows on each one.
                adapter.notifyItemRangeChanged(0, adapter.getItemCount(), null);
                return;
            }

            return;
        }

        c_2.e0("mResultAdapter");
        throw null;
    }

    static {
        // With a value of 0, the pager opens on the first page when the intent gives no POSITION.
        DEFAULT_POSITION = 0;
    }
}
