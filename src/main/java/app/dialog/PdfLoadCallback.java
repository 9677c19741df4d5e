package app.dialog;

import com.tormerio.pdfreader.PdfViewer;

import java.util.function.Consumer;

/**
 * Load-error listener of the viewer's first load. Both kinds treat a failed load as a protected
 * document and ask for its password.
 */
public final class PdfLoadCallback implements Consumer<Throwable> {
    public final int kind;
    public final PdfViewer viewer;

    public PdfLoadCallback(int kind, PdfViewer viewer) {
        this.kind = kind;
        this.viewer = viewer;
    }

    @Override
    public final void accept(Throwable error) {
        PdfViewer.showPasswordDialog(viewer);
    }
}
