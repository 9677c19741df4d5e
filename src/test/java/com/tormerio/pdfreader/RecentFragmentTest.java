/*
 * Checks the Recent screen against the recent table: the order of rows, the rename, remove and
 * delete items of a row's menu, and the clear-all dialog. Before each test, viewers are opened in
 * turn on First.pdf, Second.pdf and First.pdf again, which fills the table. Only then is the main
 * activity started and switched to Recent. The test reads rows after a forced layout and reads the
 * table through Screens.recent.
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
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.tormerio.pdreader.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** Job 6 and the confirmation dialogs: the Recent list, its row menu and the clear dialog. */
@RunWith(RobolectricTestRunner.class)
public class RecentFragmentTest {
    File storage;
    File first;
    File second;
    MainActivity activity;

    @Before
    public void openTwoFilesThenTheFirstAgain() throws Exception {
        storage = Screens.storage(true);
        first = Screens.pdf(storage, "First.pdf", 1, null);
        second = Screens.pdf(storage, "Second.pdf", 1, null);
        // Reopening First.pdf checks that a file opened twice is kept once and counts as the
        // newest.
        for (File file : new File[]{first, second, first}) {
            Intent open = new Intent().putExtra("fileUri", Uri.fromFile(file));
            // Each viewer is only set up, never finished; setting it up is what records the file.
            Robolectric.buildActivity(PdfViewer.class, open).setup();
        }
        activity = Screens.startMain();
        click(activity, R.id.nav_recent);
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.recyclerView1);
    }

    private List<String> stored() {
        return Screens.recent(activity);
    }

    private void rowMenu(String name, int item) {
        // Finds the row by its shown name among the laid-out children, clicks its menu button and
        // picks an item from the popup that opens. The name must be shown, or indexOf gives -1.
        click(list().getChildAt(rows(list()).indexOf(name)), R.id.btn_menu);
        menu(item);
    }

    @Test
    public void showsOpenedFilesNewestFirstWithoutDuplicates() {
        // The screen shows newest first, while the table, read without ORDER BY, returns Second
        // before First, the opposite order.
        assertEquals(Arrays.asList("First.pdf", "Second.pdf"), rows(list()));
        assertEquals(Arrays.asList("Second.pdf", "First.pdf"), stored());
    }

    @Test
    public void renameFollowsTheStoredUriAndRemoveOrDeleteDropTheRow() {
        rowMenu("First.pdf", R.id.rename_menu);
        Dialog rename = dialog();
        ((EditText) rename.findViewById(R.id.renameText)).setText("Second");
        press(rename, R.id.ok1);
        assertTrue(first.exists());
        assertEquals(Arrays.asList("First.pdf", "Second.pdf"), rows(list()));
        assertEquals(Arrays.asList("Second.pdf", "First.pdf"), stored());
        ((EditText) rename.findViewById(R.id.renameText)).setText("Renamed");
        press(rename, R.id.ok1);
        // The file on disk, the row and the stored uri all take the new name, and the row keeps
        // its place.
        assertTrue(new File(storage, "Renamed.pdf").exists());
        assertEquals(Arrays.asList("Renamed.pdf", "Second.pdf"), rows(list()));
        assertEquals(Arrays.asList("Second.pdf", "Renamed.pdf"), stored());

        rowMenu("Second.pdf", R.id.remove_menu);
        press(dialog(), R.id.button1);
        // Remove drops only the table entry and keeps the file on disk.
        assertTrue(second.exists());
        assertEquals(Arrays.asList("Renamed.pdf"), stored());

        rowMenu("Renamed.pdf", R.id.delete_menu);
        // Delete asks first, then removes both the file and the entry.
        assertEquals("Do you want to delete the file?", text(dialog(), R.id.message));
        press(dialog(), R.id.button1);
        assertFalse(new File(storage, "Renamed.pdf").exists());
        assertTrue(rows(list()).isEmpty());
        assertTrue(stored().isEmpty());
    }

    @Test
    public void clearDialogEmptiesListAndTableOnlyOnYes() {
        click(activity, R.id.button_delete_recent);
        Dialog clear = dialog();
        assertEquals("Clear Recent List", text(clear, R.id.alertTitle));
        assertEquals("Do you want to remove all the files from recent?", text(clear, R.id.message));
        assertEquals("No", text(clear, R.id.button2));
        // No closes the dialog and keeps both rows.
        press(clear, R.id.button2);
        assertFalse(clear.isShowing());
        assertEquals(2, rows(list()).size());

        click(activity, R.id.button_delete_recent);
        assertEquals("Yes", text(dialog(), R.id.button1));
        press(dialog(), R.id.button1);
        // Yes closes the dialog and empties both the list and the table.
        assertFalse(dialog().isShowing());
        assertTrue(rows(list()).isEmpty());
        assertTrue(stored().isEmpty());
        // Even after dismissal, the dialog's controller still rejects -4 as a button code.
        assertThrows(IllegalArgumentException.class, () -> dialog().controller.setButton(-4, "Maybe", null));
    }
}
