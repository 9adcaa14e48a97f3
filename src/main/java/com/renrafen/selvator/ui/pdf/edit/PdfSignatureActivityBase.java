/*
 * Supplies a PdfPreviewAdapter, built from this activity, the ScannerInfo and the Uri, as the list
 * adapter that SignatureActivityBase requests through createAdapter.
 */
package com.renrafen.selvator.ui.pdf.edit;

import android.net.Uri;

import app.adapter2.PdfPreviewAdapter;
import app.adapter2.SignatureListAdapter;
import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.ui.mark.SignatureActivityBase;

public final class PdfSignatureActivityBase extends SignatureActivityBase {
    public static final int DEFAULT_MODE = 0;

    @Override
    public final SignatureListAdapter createAdapter(ScannerInfo scannerInfo, Uri uri) {
        return new PdfPreviewAdapter(this, scannerInfo, uri);
    }
}
