/*
 * Runs one of four jobs for the signature page screen, chosen by the type given at construction,
 * against state held on the activity. Type 0 pushes pendingPages into the pin adapter and jumps to
 * the current position. Type 1 smooth-scrolls the page list to that position. Type 2 lists the
 * saved signature files, sorts their names in reverse order and posts the resulting full paths to
 * the UI thread. Any other type works on the page at activity.position and saves the scanner info.
 * It then logs how many signatures were placed and from which entry point, and finishes the
 * activity.
 */
package app.edit.listener;

import kotlin.collections.CollectionsKt;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.SignatureListAdapter;
import app.AppContextHolder;
import app.databinding.MarkSignatureBinding;
import app.edit2.TaskRunnable;
import app.tracking.codeless.Analytics;

import com.renrafen.selvator.CamApplication;
import com.renrafen.selvator.bean.CropImageInfo;
import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.ui.mark.SignatureActivityBase;
import com.renrafen.selvator.view.mark.SignatureContainer;
import com.cam.pdf.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class SignatureListTask implements Runnable {
    /**
     * 0 refreshes the page list, 1 smooth-scrolls it, 2 loads saved signature files, and any other
     * value saves and exits.
     */
    public final int type;
    public final SignatureActivityBase activity;

    public SignatureListTask(SignatureActivityBase signatureActivityBase, int i) {
        this.type = i;
        this.activity = signatureActivityBase;
    }

    @Override
    public final void run() {
        int type = this.type;
        int signatureCount = 0;
        SignatureActivityBase activity = this.activity;
        switch (type) {
            case 0:
                {
                    int defaultIndex = SignatureActivityBase.DEFAULT_INDEX;
                    com.bumptech.glide.c_2.n(activity, "this$0");
                    SignatureListAdapter adapter = activity.signaturePinAdapter;
                    // The throw null that follows stops execution if the adapter was never
                    // assigned; the layoutManager check below works the same way.
                    if (adapter == null) {
                        com.bumptech.glide.c_2.e0("signaturePinAdapter");
                        throw null;
                    }
                    ArrayList pages = activity.pendingPages;
                    com.bumptech.glide.c_2.n(pages, "list");
                    // The adapter takes the activity's pendingPages list itself, not a copy, and
                    // then redraws every item.
                    adapter.data = pages;
                    adapter.notifyDataSetChanged();
                    LinearLayoutManager layoutManager = activity.layoutManager;
                    if (layoutManager == null) {
                        com.bumptech.glide.c_2.e0("layoutManager");
                        throw null;
                    }
                    // scrollToPosition jumps without animation, unlike the smoothScrollToPosition
                    // that type 1 uses.
                    layoutManager.scrollToPosition(activity.position);
                    return;
                }
            case 1:
                {
                    int defaultIndex = SignatureActivityBase.DEFAULT_INDEX;
                    com.bumptech.glide.c_2.n(activity, "this$0");
                    // Position 0 is skipped, and so is any negative value.
                    if (activity.position > 0) {
                        ((MarkSignatureBinding) activity.getBinding()).pageList.smoothScrollToPosition(activity.position);
                    }
                    return;
                }
            case 2:
                {
                    int defaultIndex = SignatureActivityBase.DEFAULT_INDEX;
                    com.bumptech.glide.c_2.n(activity, "this$0");
                    String dir = com.bumptech.glide.c_2.J();
                    com.bumptech.glide.c_2.P(dir);
                    // File.list returns null when dir is not a directory or cannot be read; in
                    // that case nothing is posted.
                    Object[] fileNames = new File(dir).list();
                    if (fileNames != null) {
                        // SortComparator type 0 orders names in reverse natural order, so b.png
                        // comes before a.png.
                        SortComparator comparator = new SortComparator(0);
                        if (fileNames.length != 0) {
                            // Sorting works on a copy of the listed names, and arrays of zero or
                            // one element are left as they are.
                            fileNames = Arrays.copyOf(fileNames, fileNames.length);
                            com.bumptech.glide.c_2.m(fileNames, "copyOf(...)");
                            if (fileNames.length > 1) {
                                Arrays.sort(fileNames, comparator);
                            }
                        }
                        Iterable iterable = (Iterable) kotlin.collections.ArraysKt.asList(fileNames);
                        // Each name becomes a full path (dir, separator, name) and keeps the
                        // sorted order.
                        ArrayList<String> paths = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                        for (String name : (Iterable<String>) iterable) {
                            paths.add(dir + File.separator + name);
                        }
                        // The path list is handed to a TaskRunnable of type 8 on the UI thread.
                        activity.runOnUiThread(new TaskRunnable(8, activity, paths));
                    }
                    return;
                }
            default:
                {
                    int defaultIndex = SignatureActivityBase.DEFAULT_INDEX;
                    com.bumptech.glide.c_2.n(activity, "this$0");
                    // Looks for the signature_container in the page view at activity.position; if
                    // that view is not laid out, the step is skipped and the save still runs.
                    RecyclerView.LayoutManager layoutManager = ((MarkSignatureBinding) activity.getBinding()).signList.getLayoutManager();
                    if (layoutManager != null) {
                        View view = layoutManager.findViewByPosition(activity.position);
                        if (view != null) {
                            SignatureContainer container = (SignatureContainer) view.findViewById(R.id.signature_container);
                            if (container != null) {
                                activity.runOnUiThread(new androidx.camera.core.impl.j_2(container, 16));
                            }
                        }
                    }
                    // Without scannerInfo the task ends here, and nothing is saved, logged or
                    // finished.
                    ScannerInfo scannerInfo = activity.scannerInfo;
                    if (scannerInfo != null) {
                        SignatureListAdapter adapter = activity.signaturePinAdapter;
                        if (adapter == null) {
                            com.bumptech.glide.c_2.e0("signaturePinAdapter");
                            throw null;
                        }
                        adapter.saveScannerInfo(scannerInfo);
                        // Sums the signatures across all cropped images: two images with 1 and 3
                        // signatures give cnt 4, and a null list gives 0.
                        List cropImageInfos = scannerInfo.cropImageInfos;
                        if (cropImageInfos != null) {
                            for (CropImageInfo info : (List<CropImageInfo>) cropImageInfos) {
                                signatureCount += info.getSignatureInfos().size();
                            }
                        }
                        int from = activity.from;
                        CamApplication camApplication = CamApplication.instance;
                        CamApplication application = AppContextHolder.getContext();
                        String count = String.valueOf(signatureCount);
                        String source;
                        // Maps from to an analytics label: -1 EXTERNAL, 0 UNKNOWN, 1 OCR, 3
                        // CREATE, 4 HOME, 5 IMPORT, 6 COMPRESS, 7 PDF; 2 and any other value also
                        // give HOME.
                        if (from != -1) {
                            if (from != 0) {
                                if (from != 1) {
                                    if (from != 3) {
                                        if (from != 4) {
                                            if (from == 5) {
                                                source = "IMPORT";
                                            } else if (from == 6) {
                                                source = "COMPRESS";
                                            } else if (from == 7) {
                                                source = "PDF";
                                            } else {
                                                source = "HOME";
                                            }
                                        } else {
                                            source = "HOME";
                                        }
                                    } else {
                                        source = "CREATE";
                                    }
                                } else {
                                    source = "OCR";
                                }
                            } else {
                                source = "UNKNOWN";
                            }
                        } else {
                            source = "EXTERNAL";
                        }
                        // The count is sent as a string, and the event is logged before the
                        // activity finishes.
                        Analytics.logEventWithParams(application, "sign_add_save", "cnt", count, "from", source);
                        activity.finish();
                    }
                    return;
                }
        }
    }
}
