/*
 * Robolectric tests of the Home screen, driven through MainActivity over a storage tree built by
 * the Screens helpers. Before each test, files() creates three PDFs, one of them in a subfolder,
 * plus one text file, and sets timestamps so the sort orders are known in advance. The tests cover
 * listing, the missing-permission case, refresh against the cache, search, sort, the row menu and
 * opening a row. Rows are read by file name, and dialogs, menus and toasts through Screens and
 * ShadowToast.
 */
package com.tormerio.pdfreader;

import static com.tormerio.pdfreader.Screens.click;
import static com.tormerio.pdfreader.Screens.dialog;
import static com.tormerio.pdfreader.Screens.menu;
import static com.tormerio.pdfreader.Screens.press;
import static com.tormerio.pdfreader.Screens.rows;
import static com.tormerio.pdfreader.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tormerio.pdreader.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** Jobs 2-5: the Home list, refresh, search, sort and the row actions. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * storage is the listed root, and report is the file the rename and open tests follow.
     */
    File storage;
    File report;

    @Before
    public void files() throws Exception {
        // Passing true lets the Home list load; the permission test calls it again with false and
        // sees no list.
        storage = Screens.storage(true);
        report = Screens.pdf(storage, "Report.pdf", 3, null);
        File nested = new File(storage, "Books");
        nested.mkdir();
        // alpha is at 1.0e12 ms, Report at 1.2e12 and Zeta at 1.5e12. Date ascending therefore
        // matches name ascending ignoring case, which is why orders[0] and orders[2] below are the
        // same.
        Screens.pdf(nested, "alpha.pdf", 1, null).setLastModified(1_000_000_000_000L);
        Screens.pdf(storage, "Zeta.pdf", 2, null).setLastModified(1_500_000_000_000L);
        report.setLastModified(1_200_000_000_000L);
        // A non-PDF file that must never appear, while the nested alpha.pdf shows the scan goes
        // into subfolders.
        new File(storage, "notes.txt").createNewFile();
    }

    private RecyclerView list(MainActivity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    @Test
    public void listsEveryPdfWithDateAndSize() {
        RecyclerView list = list(Screens.startMain());
        List<String> names = rows(list);
        // A null comparator sorts by natural order, which is case-sensitive: uppercase letters
        // come first, so "alpha.pdf" ends up last.
        names.sort(null);
        assertEquals(Arrays.asList("Report.pdf", "Zeta.pdf", "alpha.pdf"), names);
        View row = list.getChildAt(rows(list).indexOf("Report.pdf"));
        // Report's timestamp of 1_200_000_000_000 ms falls in 2008.
        assertTrue(text(row, R.id.tv_date).endsWith("2008"));
        assertTrue(text(row, R.id.tv_size).endsWith(" B"));
    }

    @Test
    public void withoutPermissionNothingIsListedAndAccessIsAsked() {
        // Calling storage(false) again after the @Before setup takes the permission away. Home
        // then sets no adapter, shows a toast, and starts the all-files-access settings screen for
        // a result.
        Screens.storage(false);
        MainActivity activity = Screens.startMain();
        assertNull(list(activity).getAdapter());
        assertEquals("Allow permission for storage access!", ShadowToast.getTextOfLatestToast());
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION",
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void pullRescansAndResumeReusesTheCache() throws Exception {
        org.robolectric.android.controller.ActivityController<MainActivity> controller =
                org.robolectric.Robolectric.buildActivity(MainActivity.class).setup();
        // Idling lets the first scan finish before New.pdf is created, so only the later scan can
        // see it.
        Screens.idle();
        Screens.pdf(storage, "New.pdf", 1, null);
        // Pause and resume reuse the cached list, so New.pdf does not show yet.
        controller.pause().resume();
        assertEquals(3, rows(list(controller.get())).size());
        SwipeRefreshLayout swipe = controller.get().findViewById(R.id.swipeRefreshLayout);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) org.robolectric.util.ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        Screens.idle();
        assertEquals(4, rows(list(controller.get())).size());
        // The rescan finds New.pdf and clears the refreshing indicator.
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void searchFiltersIgnoringCaseAndCloseRestores() {
        MainActivity activity = Screens.startMain();
        click(activity, R.id.button_search);
        EditText search = activity.findViewById(R.id.edit_search);
        assertEquals(View.VISIBLE, search.getVisibility());
        // "REP" keeps only Report.pdf whatever the case, and closing the search hides the field
        // and brings back all three rows.
        search.setText("REP");
        assertEquals(Arrays.asList("Report.pdf"), rows(list(activity)));
        click(activity, R.id.button_search_close);
        assertEquals(View.GONE, search.getVisibility());
        assertEquals(3, rows(list(activity)).size());
    }

    @Test
    public void eachSortOrderIsAppliedAndCheckedAgainOnReopen() {
        MainActivity activity = Screens.startMain();
        // buttons and orders line up by index. Sizes run alpha < Zeta < Report, which gives the
        // two size orders.
        int[] buttons = {R.id.name_a, R.id.name_d, R.id.date_a, R.id.date_d, R.id.size_a, R.id.size_d};
        String[][] orders = {
                {"alpha.pdf", "Report.pdf", "Zeta.pdf"}, {"Zeta.pdf", "Report.pdf", "alpha.pdf"},
                {"alpha.pdf", "Report.pdf", "Zeta.pdf"}, {"Zeta.pdf", "Report.pdf", "alpha.pdf"},
                {"alpha.pdf", "Zeta.pdf", "Report.pdf"}, {"Report.pdf", "Zeta.pdf", "alpha.pdf"}};
        for (int i = 0; i < buttons.length; i++) {
            click(activity, R.id.button_sort);
            Dialog sort = dialog();
            sort.findViewById(buttons[i]).performClick();
            press(sort, R.id.ok);
            assertEquals(Arrays.asList(orders[i]), rows(list(activity)));
            // Reopening the dialog has to show the radio button of the order just applied; OK then
            // closes it.
            click(activity, R.id.button_sort);
            assertTrue(((RadioButton) dialog().findViewById(buttons[i])).isChecked());
            press(dialog(), R.id.ok);
        }
    }

    /**
     * Opens the row menu of Report.pdf and picks the given item.
     */
    private void rowMenu(MainActivity activity, int item) {
        RecyclerView list = list(activity);
        click(list.getChildAt(rows(list).indexOf("Report.pdf")), R.id.btn_menu);
        menu(item);
    }

    @Test
    public void rowMenuRenamesDeletesShowsDetailsAndShares() {
        MainActivity activity = Screens.startMain();
        rowMenu(activity, R.id.rename_menu);
        Dialog rename = dialog();
        EditText name = rename.findViewById(R.id.renameText);
        // The rename field shows the name without its extension. An empty name is refused with a
        // toast and the dialog stays open.
        assertEquals("Report", name.getText().toString());
        name.setText("");
        press(rename, R.id.ok1);
        assertEquals("Filename cannot be empty.", ShadowToast.getTextOfLatestToast());
        assertTrue(rename.isShowing());
        long zeta = new File(storage, "Zeta.pdf").length();
        name.setText("Zeta");
        press(rename, R.id.ok1);
        // Renaming onto the existing Zeta.pdf is refused: both files are unchanged (Zeta's length
        // is compared) and Report.pdf stays listed.
        assertEquals("The file cannot be renamed.", ShadowToast.getTextOfLatestToast());
        assertTrue(report.exists());
        assertEquals(zeta, new File(storage, "Zeta.pdf").length());
        assertTrue(rows(list(activity)).contains("Report.pdf"));
        name.setText("Budget");
        press(rename, R.id.ok1);
        assertFalse(report.exists());
        File budget = new File(storage, "Budget.pdf");
        assertTrue(budget.exists());
        assertTrue(rows(list(activity)).contains("Budget.pdf"));
        // Tapping the renamed row opens the viewer with the Uri of Budget.pdf.
        click(list(activity).getChildAt(rows(list(activity)).indexOf("Budget.pdf")), R.id.titleView);
        assertEquals(Uri.fromFile(budget), shadowOf(activity).getNextStartedActivity().getParcelableExtra("fileUri"));

        // The list is read again because the rename changed its rows.
        RecyclerView list = list(activity);
        click(list.getChildAt(rows(list).indexOf("Zeta.pdf")), R.id.btn_menu);
        menu(R.id.detail_menu);
        assertTrue(text(dialog(), R.id.message).contains(new File(storage, "Zeta.pdf").getPath()));
        menu(R.id.share_menu);
        // Share starts an activity whose EXTRA_INTENT holds an ACTION_SEND intent with Zeta.pdf as
        // its stream.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("Zeta.pdf"));
        menu(R.id.delete_menu);
        Dialog delete = dialog();
        assertEquals("Do you want to delete the file?", text(delete, R.id.message));
        // Confirming with button1 deletes the file and drops its row.
        press(delete, R.id.button1);
        assertFalse(new File(storage, "Zeta.pdf").exists());
        assertFalse(rows(list(activity)).contains("Zeta.pdf"));
    }

    @Test
    public void tappingARowOpensItInTheViewer() {
        MainActivity activity = Screens.startMain();
        RecyclerView list = list(activity);
        // Tapping a row's title starts PdfViewer with the file's Uri in "fileUri".
        click(list.getChildAt(rows(list).indexOf("Report.pdf")), R.id.titleView);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfViewer.class.getName(), open.getComponent().getClassName());
        assertEquals(Uri.fromFile(report), open.getParcelableExtra("fileUri"));
    }
}
