/*
 * Starts MainActivity on three generated PDFs and prints, without assertions, what the Home screen
 * lists, what the viewer shows for the first row, and what the Recent screen lists. It sets up
 * storage directly instead of through Screens.storage, so background tasks are not forced inline,
 * and it polls the Home list until rows appear.
 */
package com.tormerio.pdfreader;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tormerio.pdreader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** The README's start command: MainActivity in Robolectric on three PDFs it makes, printing the screens. */
@RunWith(RobolectricTestRunner.class)
public class StartScreen {

    @Test
    public void start() throws Exception {
        ShadowEnvironment.addExternalDir("storage");
        File storage = Environment.getExternalStorageDirectory();
        String[] names = {"Report.pdf", "Manual.pdf", "Notes.pdf"};
        for (int i = 0; i < names.length; i++) {
            // Page counts are 1, 2 and 3, following the index.
            Screens.pdf(storage, names[i], i + 1, null);
        }
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Up to 100 tries, 50 ms apart, about five seconds in all: each try sleeps for background
        // work, runs main looper tasks and lays the list out so rows can appear.
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getChildCount() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
        }
        print("Home", activity, list);
        // Clicking the first row's title starts the viewer, and the intent it records is used to
        // build that viewer.
        list.getChildAt(0).findViewById(R.id.titleView).performClick();
        PdfViewer viewer = Robolectric.buildActivity(PdfViewer.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        System.out.println("== Viewer: " + viewer.textView.getText() + ", page " + viewer.pageN.getText()
                + " of " + viewer.pageCount);
        activity.findViewById(R.id.nav_recent).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView recent = activity.findViewById(R.id.recyclerView1);
        recent.measure(0, 0);
        // The Recent list is laid out before printing, since rows exist only after layout.
        recent.layout(0, 0, 1080, 1920);
        print("Recent", activity, recent);
    }

    private static void print(String screen, MainActivity activity, RecyclerView list) {
        // The count comes from the adapter, or 0 when none is set, while the lines below show only
        // laid-out rows.
        System.out.println("== " + screen + " screen: " + (list.getAdapter() == null ? 0 : list.getAdapter().getItemCount()) + " files");
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println("  " + Screens.text(row, R.id.tv_title) + " | " + Screens.text(row, R.id.tv_date)
                    + " | " + Screens.text(row, R.id.tv_size));
        }
    }
}
