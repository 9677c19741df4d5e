/**
 * Stand-in for Material's date picker year grid adapter, which the library keeps to itself; only what
 * FileItemClickListener calls.
 */
package com.google.android.material.datepicker;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;

import app.files.FileItemClickListener;
import app.recycler.AdapterBase;
import app.recycler.ViewHolderBase;

/** One row per year of the calendar's constraints; a click picks that year. */
public final class YearGridAdapter extends AdapterBase {
    public final MaterialCalendar materialCalendar;

    public YearGridAdapter(MaterialCalendar calendar) {
        materialCalendar = calendar;
    }

    private int startYear() {
        return materialCalendar.calendarConstraints.start.firstOfMonth.get(Calendar.YEAR);
    }

    @Override
    public ViewHolderBase onCreateViewHolder(RecyclerView recyclerView, int viewType) {
        return new ViewHolderBase(new TextView(recyclerView.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position) {
        int year = startYear() + position;
        ((TextView) holder.itemView).setText(String.valueOf(year));
        holder.itemView.setOnClickListener(new FileItemClickListener(this, year, 2));
    }

    @Override
    public int getItemCount() {
        return materialCalendar.calendarConstraints.end.firstOfMonth.get(Calendar.YEAR) - startYear() + 1;
    }
}
