package app.pdf;

import android.net.Uri;

import com.github.barteksc.pdfviewer.PDFView;

import java.util.function.Consumer;

import listener.ReaderCallbacks;

/**
 * One load of a document into the PDF view with its options. load() hands it to the view, which
 * reports the pages to callbacks and a failed load to errorListener.
 */
public final class PageRequest {
    public final PDFView view;
    public final Uri uri;
    public String password;
    public int spacing;
    /** Zero-based page shown after loading. */
    public int defaultPage;
    public boolean swipeHorizontal;
    public boolean horizontallyScrolling;
    public boolean allowChangingOrientations;
    public boolean pageSnap;
    public boolean autoSpacing;
    public Consumer<Throwable> errorListener;
    public ReaderCallbacks callbacks;

    public PageRequest(PDFView view, Uri uri) {
        this.view = view;
        this.uri = uri;
    }

    public final void load() {
        view.load(this);
    }
}
