/*
 * Stand-in for the triggers on this app's storage bucket (server side, not on this machine): an
 * upload under pdf2word/ starts the PDF-to-Word converter stand-in, as the bucket's cloud function
 * did.
 */
package com.google.firebase.storage;

import server.pdf2word.Pdf2WordServer;

final class StorageServer {
    private StorageServer() {
    }

    static void onUploaded(StorageReference reference) {
        if (reference.getPath().startsWith("/pdf2word/")) {
            Pdf2WordServer.convertLater(reference);
        }
    }
}
