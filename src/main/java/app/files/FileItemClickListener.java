/*
 * Turns a click on a file row or a year cell into its action. Case 0 shows the row's popup menu,
 * case 1 opens the row's file in PdfViewer, and the default case moves the date picker to a year.
 * Case 0 only records the choice on FileListAdapter; that adapter's onMenuItemClick carries out
 * the chosen menu item later.
 */
package app.files;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tormerio.pdfreader.PdfViewer;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.datepicker.Month;
import com.google.android.material.datepicker.YearGridAdapter;
import com.tormerio.pdreader.R;

import app.menu.MenuWindow;
import app.menu.PdfMenuHelper;
import app.widget.AnchoredMenu;
import app.recycler.AdapterBase;

import java.io.File;
import java.util.Calendar;

/**
 * One listener for three actions chosen by actionType. The adapter must be the type that action
 * casts to: FileListAdapter for 0 and 1, the date picker's YearGridAdapter otherwise.
 */
public final class FileItemClickListener implements View.OnClickListener {
    public final AdapterBase adapter;
    /**
     * This is the adapter position captured when the listener was built; the default case passes
     * it to Month.create as the year.
     */
    public final int position;
    public final int actionType;

    public FileItemClickListener(AdapterBase adapter, int position, int actionType) {
        this.actionType = actionType;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0:
                FileListAdapter fileListAdapter = (FileListAdapter) adapter;
                // The file and position are stored before the menu shows, because the adapter's
                // onMenuItemClick reads these fields rather than a position.
                fileListAdapter.selectedFile = new File(fileListAdapter.files.get(position).path);
                fileListAdapter.selectedPosition = position;
                AnchoredMenu popupMenu = new AnchoredMenu(fileListAdapter.activity, view);
                popupMenu.itemClickListener = fileListAdapter;
                popupMenu.inflate(R.menu.pdf_menu);
                PdfMenuHelper menuPopupHelper = new PdfMenuHelper(
                        fileListAdapter.activity, popupMenu.menu, view);
                // Icons are forced on the helper and, if it already exists, on its popup, so the
                // setting holds in both places.
                menuPopupHelper.forceShowIcon = true;
                MenuWindow menuPopup = menuPopupHelper.popup;
                if (menuPopup != null) {
                    menuPopup.setForceShowIcon(true);
                }
                menuPopupHelper.show();
                return;
            case 1:
                FileListAdapter fileListAdapter2 = (FileListAdapter) adapter;
                Uri uri = Uri.fromFile(new File(fileListAdapter2.files.get(position).path));
                Intent intent = new Intent(fileListAdapter2.activity, PdfViewer.class);
                // PdfViewer receives the file as a file URI under the fileUri extra.
                intent.putExtra("fileUri", uri);
                fileListAdapter2.activity.startActivity(intent);
                return;
            default:
                YearGridAdapter yearAdapter = (YearGridAdapter) adapter;
                // Takes the year from position and the month from the calendar's current month.
                // E.g. position 2019 with current month June, against a start of March 2020, falls
                // before the start and becomes March 2020 below.
                Month month = Month.create(position, yearAdapter.materialCalendar.current.month);
                MaterialCalendar calendarView = yearAdapter.materialCalendar;
                CalendarConstraints constraints = calendarView.calendarConstraints;
                Month startMonth = constraints.start;
                Calendar startCalendar = startMonth.firstOfMonth;
                Calendar monthCalendar = month.firstOfMonth;
                // Clamps the chosen month to the allowed range.
                if (monthCalendar.compareTo(startCalendar) < 0) {
                    month = startMonth;
                } else {
                    Month endMonth = constraints.end;
                    if (monthCalendar.compareTo(endMonth.firstOfMonth) > 0) {
                        month = endMonth;
                    }
                }
                calendarView.setCurrentMonth(month);
                calendarView.setSelector(1);
        }
    }
}
