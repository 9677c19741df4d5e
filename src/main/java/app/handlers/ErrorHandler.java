package app.handlers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tormerio.pdfreader.PdfViewer;

import java.util.function.Consumer;

import app.ui.GotoPageDialogListener;
import app.ui.HomeFragment;

/**
 * Pull-to-refresh listener of the Home list (rescans storage), and load-error listener of a
 * password retry (asks for the password again).
 */
public final class ErrorHandler implements SwipeRefreshLayout.OnRefreshListener, Consumer<Throwable> {
    public final HomeFragment home;
    public final GotoPageDialogListener retry;

    public ErrorHandler(HomeFragment home) {
        this.home = home;
        this.retry = null;
    }

    public ErrorHandler(GotoPageDialogListener retry) {
        this.home = null;
        this.retry = retry;
    }

    @Override
    public final void onRefresh() {
        home.loadFiles(HomeFragment.DEFAULT_MODE);
    }

    @Override
    public final void accept(Throwable error) {
        PdfViewer.showPasswordDialog(retry.viewer);
    }
}
