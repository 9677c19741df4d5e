/**
 * Stand-in for the PDF renderer view (a renderer is not rebuilt here): it draws no pages. Each
 * load opens the document with PDFBox and the request's password, then reports the current page
 * and page count to the request's page listener, or the failure (wrong or missing password,
 * unreadable file) to its error listener. It records night mode, scroll direction and page.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.IOException;
import java.io.InputStream;

import app.pdf.PageRequest;

public class PDFView extends View {
    public boolean nightMode;
    public boolean swipeHorizontal;
    public int currentPage;
    public int pageCount;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final PageRequest fromUri(Uri uri) {
        return new PageRequest(this, uri);
    }

    public final void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    /** Redraws the pages with the current settings. */
    public final void loadPages() {
        invalidate();
    }

    public final void load(PageRequest request) {
        int pages;
        try (InputStream in = getContext().getContentResolver().openInputStream(request.uri);
             PDDocument document = Loader.loadPDF(in.readAllBytes(), request.password)) {
            pages = document.getNumberOfPages();
        } catch (IOException e) {
            if (request.errorListener != null) {
                request.errorListener.accept(e);
            }
            return;
        }
        pageCount = pages;
        currentPage = Math.max(0, Math.min(request.defaultPage, pages - 1));
        swipeHorizontal = request.swipeHorizontal;
        invalidate();
        if (request.callbacks != null) {
            request.callbacks.onPageChanged(currentPage, pageCount);
        }
    }
}
