/*
 * An activity that shows a PDF in a PDFView, taken from the launching intent's data URI and/or a
 * "fileUri" extra. Each load goes through a PageRequest that carries the shared password, a
 * spacing of 10, and this activity as the page callback. Only a URI from the extra is recorded in
 * the recent-files database. Page changes update a one-based page label. The popup menu switches
 * night mode, shows details, shares the file, or reloads the same URI with horizontal or vertical
 * scrolling.
 */
package com.tormerio.pdfreader;

import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import app.ui.GotoPageDialogListener;
import app.ui.PdfMenuListener;

import com.github.barteksc.pdfviewer.PDFView;
import com.tormerio.pdreader.R;

import app.pdf.PageRequest;

import dialog.BaseActivity;
import app.dialog.DocumentHelper;
import app.dialog.PdfLoadCallback;

import app.dialog.AlertDialog;

import listener.ReaderCallbacks;

import java.io.File;

import app.popup.OnMenuItemClickListener;


import app.data.RecentDatabase;

public class PdfViewer extends BaseActivity implements ReaderCallbacks, OnMenuItemClickListener {
    public Uri uri;
    public PDFView pdfView;
    public int pageCount;
    /**
     * Display name of the current document, shown in the title view by onPostCreate.
     */
    public String filePath = "";
    /**
     * Stays empty unless something else sets it; every load request in this class copies it.
     */
    public String password = "";
    public TextView textView;
    public TextView pageN;
    public DocumentHelper documentHelper;
    public FrameLayout frameLayout;

    /**
     * Builds the password dialog from the protected_pdf layout. Both buttons get a
     * GotoPageDialogListener over the same EditText and dialog; only the mode argument differs, 3
     * for cancel and 0 for open. The keyboard is requested before the dialog is shown.
     */
    public static void showPasswordDialog(PdfViewer pdfViewer) {
        AlertDialog.Builder builder = new AlertDialog.Builder(pdfViewer);
        View dialogView = pdfViewer.getLayoutInflater().inflate(R.layout.protected_pdf, null);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        Button button = dialogView.findViewById(R.id.cancel1);
        Button button2 = dialogView.findViewById(R.id.open1);
        EditText editText = dialogView.findViewById(R.id.password1);
        button.setOnClickListener(new GotoPageDialogListener(pdfViewer, editText, dialog, 3));
        button2.setOnClickListener(new GotoPageDialogListener(pdfViewer, editText, dialog, 0));
        editText.requestFocus();
        pdfViewer.documentHelper.showKeyboard(editText);
        dialog.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf_view);
        // Keeps the screen from dimming while this window is visible, so long reading sessions
        // aren't interrupted.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        pdfView = findViewById(R.id.pdfView);
        ImageButton ImgBtn = findViewById(R.id.pdf_menu);
        ImageButton gotop = findViewById(R.id.gotop);
        ImageButton backbtn = findViewById(R.id.back);
        textView = findViewById(R.id.fileName);
        pageN = findViewById(R.id.pageN);
        this.frameLayout = findViewById(R.id.adFrame1);
        this.documentHelper = new DocumentHelper(this);
        RecentDatabase recentDatabase = new RecentDatabase(this);
        recentDatabase.open();
        Uri data = getIntent().getData();
        this.uri = data;
        // A data URI and a fileUri extra can both be present. Then both loads run, and the extra's
        // request is issued second and becomes the current uri.
        if (data != null) {
            this.filePath = this.documentHelper.getFileName(data);
            PageRequest request = this.pdfView.fromUri(this.uri);
            // Only the loads started here attach a PdfLoadCallback; 19 and 24 tell the data-URI
            // path from the extra path.
            request.errorListener = new PdfLoadCallback(19, this);
            request.password = this.password;
            request.spacing = 10;
            request.callbacks = this;
            request.load();
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Uri extraUri = extras.getParcelable("fileUri");
            if (extraUri != null) {
                this.uri = extraUri;
                this.filePath = this.documentHelper.getFileName(extraUri);
                PageRequest request2 = this.pdfView.fromUri(this.uri);
                request2.errorListener = new PdfLoadCallback(24, this);
                request2.password = this.password;
                request2.spacing = 10;
                request2.callbacks = this;
                request2.load();
                String uriString = this.uri.toString();
                // Stays false if the query throws, so an SQL failure skips the delete and still
                // inserts.
                boolean alreadyRecent = false;
                try {
                    recentDatabase.database = recentDatabase.helper.getReadableDatabase();
                    // Looks up rows whose file_uri equals the URI string. The cursor and database
                    // are closed on both branches before any delete or insert.
                    Cursor cursor = recentDatabase.database.rawQuery("SELECT * FROM 'recent' WHERE file_uri = ?", new String[]{uriString});
                    if (cursor.getCount() > 0) {
                        cursor.close();
                        recentDatabase.database.close();
                        alreadyRecent = true;
                    } else {
                        cursor.close();
                        recentDatabase.database.close();
                    }
                } catch (SQLException e) {
                    Log.e("DataAdapter", "getTestData >>" + e.toString());
                }
                // An existing entry is deleted before insertRecent so the same URI string is
                // written again rather than added next to the old row.
                if (alreadyRecent) {
                    recentDatabase.deleteRecent(this.uri.toString());
                }
                recentDatabase.insertRecent(this.uri.toString());
            }
        }
        // The four controls share PdfMenuListener and differ only by its index: 0 page label, 1
        // menu, 2 go-top, 3 back.
        pageN.setOnClickListener(new PdfMenuListener(this,0));
        ImgBtn.setOnClickListener(new PdfMenuListener(this,1));
        gotop.setOnClickListener(new PdfMenuListener(this,2));
        backbtn.setOnClickListener(new PdfMenuListener(this,3));
    }
    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Set here, after onCreate has worked out filePath; if no URI arrived it shows the empty
        // default.
        textView.setText(this.filePath);
    }
    @Override
    public final void onPageChanged(int page, int pageCount) {
        this.pageCount = pageCount;
        // The page index is zero-based, so the first page (0) shows as "1". pageCount is stored
        // for other code to read.
        pageN.setText(String.valueOf(page + 1));
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        PageRequest request;
        // Built from the URI path for the details and share actions; the other items ignore it.
        File file = new File(uri.getPath());
        int itemId = menuItem.getItemId();
        if (itemId == R.id.day_menu) {
            pdfView.setNightMode(false);
            // Pages are reloaded so the colour mode takes effect on what is already drawn.
            pdfView.loadPages();
            return true;
        }
        if (itemId == R.id.detail_menu) {
            documentHelper.showFileDetails(file);
            return true;
        }
        if (itemId == R.id.horiz_menu) {
            // Horizontal mode reloads the whole document from the same URI with swipe and
            // scrolling set horizontal and orientation changes allowed. Unlike the loads in
            // onCreate, no error listener is set.
            request = pdfView.fromUri(uri);
            request.password = password;
            request.swipeHorizontal = true;
            request.horizontallyScrolling = true;
            request.spacing = 10;
            request.allowChangingOrientations = true;
            request.callbacks = this;
            request.load();
            return true;
        }
        if (itemId == R.id.night_menu) {
            pdfView.setNightMode(true);
            pdfView.loadPages();
            return true;
        }
        if (itemId == R.id.share_menu) {
            documentHelper.shareFile(file);
            return true;
        }
        // The vertical counterpart reverses all three layout flags and keeps the spacing of 10.
        if (itemId == R.id.vert_menu) {
            request = pdfView.fromUri(uri);
            request.password = password;
            request.swipeHorizontal = false;
            request.horizontallyScrolling = false;
            request.spacing = 10;
            request.allowChangingOrientations = false;
            request.callbacks = this;
            request.load();
            return true;
        }
        // False leaves items not handled here to other handlers.
        return false;
    }
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setFlags replaces every flag on the received
        // intent, and the new URI is not loaded.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
