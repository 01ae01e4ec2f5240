/*
 * Pages through a list of dates with one BookingCalendarFragment per date. Each tab is titled with
 * its date as a two-digit day, short month name and four-digit year in the default locale.
 */
package app.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.booking.ui.BookingCalendarFragment;
import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class DatePagerAdapter extends FragmentStatePagerAdapter {
    public final ArrayList<Date> dates;

    public DatePagerAdapter(FragmentManager fm, ArrayList<Date> dateList) {
        // Behaviour flag 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the page on screen
        // reaches the resumed state.
        super(fm, 1);
        this.dates = dateList;
    }

    @Override public CharSequence getPageTitle(int position) {
        Date date = dates.get(position);
        String tittle = new SimpleDateFormat("dd MMM yyyy").format(date);
        return tittle;
    }

    @Override public int getItemPosition(Object object) {
        Intrinsics.checkNotNullParameter(object, "object");
        // Reporting every fragment as gone makes notifyDataSetChanged rebuild all pages, so a
        // changed dates list leaves no stale pages.
        return POSITION_NONE;
    }

    @Override public int getCount() {
        return dates.size();
    }

    /**
     * One slot page per date. The page reads its day from the "date" argument and looks its slot
     * groups up under that same Date.
     */
    @Override public Fragment getItem(int position) {
        BookingCalendarFragment fragment = new BookingCalendarFragment();
        Bundle args = new Bundle();
        args.putSerializable("date", dates.get(position));
        fragment.setArguments(args);
        return fragment;
    }
}
