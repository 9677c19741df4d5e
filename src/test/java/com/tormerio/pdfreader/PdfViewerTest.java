/*
 * Opens PdfViewer under Robolectric on PDFs made by Screens.pdf and checks what it shows, what it
 * stores as recent, its password dialog, its popup menu and its go-to-page dialog. The PDF view
 * here is the stub that counts pages with PDFBox and draws nothing, so the tests read page counts
 * and the current page from its fields. Each test builds a fresh viewer through open(), which
 * idles the main looper so that posted loading work has run.
 */
package com.tormerio.pdfreader;

import static com.tormerio.pdfreader.Screens.click;
import static com.tormerio.pdfreader.Screens.dialog;
import static com.tormerio.pdfreader.Screens.menu;
import static com.tormerio.pdfreader.Screens.press;
import static com.tormerio.pdfreader.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.WindowManager;
import android.widget.EditText;

import com.tormerio.pdreader.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Jobs 7-9: opening, the password dialog, the viewer menu and going to a page. */
@RunWith(RobolectricTestRunner.class)
public class PdfViewerTest {
    /**
     * Fresh external storage from Screens.storage, which also runs background tasks inline and
     * clears state kept by earlier tests.
     */
    File storage;
    Uri book;

    @Before
    public void files() throws Exception {
        storage = Screens.storage(true);
        // Three blank pages and no password.
        book = Uri.fromFile(Screens.pdf(storage, "Book.pdf", 3, null));
    }

    private PdfViewer open(Intent intent) {
        // setup() takes the activity through create, start, resume and visible; idle() then runs
        // what those steps posted.
        PdfViewer viewer = Robolectric.buildActivity(PdfViewer.class, intent).setup().get();
        Screens.idle();
        return viewer;
    }

    @Test
    public void fileUriExtraShowsNameAndPageAndGoesToRecent() {
        // The fileUri extra is the in-app way of opening a file, used by the picker and the lists.
        PdfViewer viewer = open(new Intent().putExtra("fileUri", book));
        assertEquals("Book.pdf", viewer.textView.getText().toString());
        assertEquals("1", viewer.pageN.getText().toString());
        assertEquals(3, viewer.pageCount);
        // The viewer must keep the screen on while a document is shown.
        assertTrue((viewer.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(1, Screens.recent(viewer).size());
    }

    @Test
    public void viewIntentFromAnotherAppShowsButIsNotRecent() {
        // The shown name comes from the uri's file name, not from EXTRA_TITLE, which here is Book
        // without the extension.
        PdfViewer viewer = open(new Intent(Intent.ACTION_VIEW).setDataAndType(book, "application/pdf")
                .putExtra(Intent.EXTRA_TITLE, "Book"));
        assertEquals("Book.pdf", viewer.textView.getText().toString());
        assertEquals(3, viewer.pageCount);
        // Opening through ACTION_VIEW leaves the recent table empty.
        assertEquals(0, Screens.recent(viewer).size());
        click(viewer, R.id.pdf_menu);
        menu(R.id.detail_menu);
        assertTrue(text(dialog(), R.id.message).contains("Book.pdf"));
    }

    @Test
    public void protectedPdfAsksUntilThePasswordIsRightAndCancelCloses() throws Exception {
        // Screens.pdf makes pw the user password, which the viewer must ask for.
        Uri locked = Uri.fromFile(Screens.pdf(storage, "Locked.pdf", 2, "pw"));
        PdfViewer viewer = open(new Intent().putExtra("fileUri", locked));
        // No pages are counted until the password is accepted.
        assertEquals(0, viewer.pageCount);
        Dialog ask = dialog();
        ((EditText) ask.findViewById(R.id.password1)).setText("x");
        press(ask, R.id.open1);
        // A wrong password closes the dialog, and a new dialog asks again.
        assertFalse(ask.isShowing());
        Dialog again = dialog();
        assertNotSame(ask, again);
        ((EditText) again.findViewById(R.id.password1)).setText("pw");
        press(again, R.id.open1);
        // The right password shows no further dialog: the latest is still the second one.
        assertSame(again, dialog());
        assertEquals(2, viewer.pageCount);

        viewer = open(new Intent().putExtra("fileUri", locked));
        // Cancel on the password dialog finishes the viewer.
        press(dialog(), R.id.cancel1);
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void menuSwitchesNightModeAndDirectionAndShowsDetails() {
        PdfViewer viewer = open(new Intent().putExtra("fileUri", book));
        click(viewer, R.id.pdf_menu);
        menu(R.id.night_menu);
        // The menu items set the stub view's nightMode and swipeHorizontal fields, which the test
        // reads directly.
        assertTrue(viewer.pdfView.nightMode);
        menu(R.id.day_menu);
        assertFalse(viewer.pdfView.nightMode);
        menu(R.id.horiz_menu);
        assertTrue(viewer.pdfView.swipeHorizontal);
        menu(R.id.vert_menu);
        assertFalse(viewer.pdfView.swipeHorizontal);
        menu(R.id.detail_menu);
        assertTrue(text(dialog(), R.id.message).contains("Book.pdf"));
        menu(R.id.share_menu);
        // Share starts a chooser, which carries the share intent itself in EXTRA_INTENT.
        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", share.getType());
    }

    @Test
    public void goToPageAcceptsOnlyPagesOfTheDocument() {
        PdfViewer viewer = open(new Intent().putExtra("fileUri", book));
        // A page past the last, zero, empty input and non-numeric input are each rejected with the
        // same toast; each try opens the dialog afresh.
        for (String wrong : new String[]{"4", "0", "", "abc"}) {
            click(viewer, R.id.gotop);
            ((EditText) dialog().findViewById(R.id.pageN)).setText(wrong);
            press(dialog(), R.id.ok3);
            assertEquals("Invalid Page Number.", ShadowToast.getTextOfLatestToast());
        }
        click(viewer, R.id.gotop);
        // The dialog shows the allowed range, here 1 to 3 for three pages.
        assertEquals("( 1 - 3 )", text(dialog(), R.id.pnumber));
        ((EditText) dialog().findViewById(R.id.pageN)).setText("3");
        press(dialog(), R.id.ok3);
        assertEquals("3", viewer.pageN.getText().toString());
        // The label is one-based and the view page zero-based: entering 3 shows 3 and moves the
        // view to page 2.
        assertEquals(2, viewer.pdfView.currentPage);
        // The back button finishes the viewer.
        click(viewer, R.id.back);
        assertTrue(viewer.isFinishing());
    }
}
