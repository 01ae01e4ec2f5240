/*
 * Routes clicks from several StationOverviewFragment views through one listener class, with the
 * type given to the constructor choosing the action. Type 0 opens a MonthFilterSheet of the
 * fragment's weekday names and hands the pick to DateSelectionListener. Type 1 toggles the
 * directions list and its plus/minus icon, and type 2 forwards to the expand icon's own click
 * handler. Types 3 and above dial the phone number shown on screen.
 */
package app.stationdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnoto.evapp.R;

import java.util.ArrayList;
import java.util.Objects;

public final class FragmentClickListener implements View.OnClickListener {
    public final int type;
    public final StationOverviewFragment fragment;

    public FragmentClickListener(StationOverviewFragment stationOverviewFragment, int i) {
        this.type = i;
        this.fragment = stationOverviewFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                StationOverviewFragment overviewFragment = this.fragment;
                ArrayList<String> weekdayNames = overviewFragment.weekdayNames;
                String selectedDay = overviewFragment.selectedDay;
                // A null selection becomes an empty string, so the sheet always receives a
                // non-null selected value.
                String selectedDate = selectedDay == null ? "" : selectedDay;
                DateSelectionListener dateSelectionListener = new DateSelectionListener(overviewFragment);
                MonthFilterSheet filterSheet = new MonthFilterSheet();
                filterSheet.months = weekdayNames;
                filterSheet.listener = dateSelectionListener;
                filterSheet.selectedMonth = selectedDate;
                FragmentManager fragmentManager = overviewFragment.getFragmentManager();
                // Throws NullPointerException if the fragment has no fragment manager, before any
                // sheet is created on screen.
                Objects.requireNonNull(fragmentManager);
                filterSheet.show(fragmentManager, "bottomsheet");
                return;
            }
            case 1: {
                Fragment fragment = this.fragment;
                View view2 = fragment.getView();
                ImageView expandIcon;
                int iconRes;
                // Visibility 0 is View.VISIBLE: a shown list is hidden and the icon switches to
                // the plus drawable.
                if (((RecyclerView) (view2 == null ? null : view2.findViewById(R.id.recycle_view_for_directions)))
                        .getVisibility() == 0) {
                    View view3 = fragment.getView();
                    ((RecyclerView) (view3 == null ? null : view3.findViewById(R.id.recycle_view_for_directions)))
                            .setVisibility(View.GONE);
                    View view4 = fragment.getView();
                    expandIcon = (ImageView) (view4 == null ? null : view4.findViewById(R.id.iv_expand_directions));
                    iconRes = R.drawable.ic_plus_dark;
                } else {
                    View view5 = fragment.getView();
                    // Only a list in View.GONE (8) is expanded; a list in View.INVISIBLE matches
                    // neither branch, and the click is ignored without touching the icon.
                    if (((RecyclerView) (view5 == null ? null : view5.findViewById(R.id.recycle_view_for_directions)))
                            .getVisibility() != 8) {
                        return;
                    }
                    View view6 = fragment.getView();
                    ((RecyclerView) (view6 == null ? null : view6.findViewById(R.id.recycle_view_for_directions)))
                            .setVisibility(View.VISIBLE);
                    View view7 = fragment.getView();
                    expandIcon = (ImageView) (view7 == null ? null : view7.findViewById(R.id.iv_expand_directions));
                    iconRes = R.drawable.ic_minus_dark;
                }
                expandIcon.setImageResource(iconRes);
                return;
            }
            case 2: {
                Fragment fragment2 = this.fragment;
                View view8 = fragment2.getView();
                ((ImageView) (view8 == null ? null : view8.findViewById(R.id.iv_expand_directions))).performClick();
                return;
            }
            case 3: {
                StationOverviewFragment fragment3 = this.fragment;
                View view9 = fragment3.getView();
                fragment3.dialNumber(((TextView) (view9 == null ? null : view9.findViewById(R.id.phone_number_text)))
                        .getText().toString());
                return;
            }
            // Any type other than 0 to 3 behaves exactly like type 3 and dials the text currently
            // shown in the phone number view.
            default: {
                StationOverviewFragment fragment4 = this.fragment;
                View view10 = fragment4.getView();
                fragment4.dialNumber(((TextView) (view10 == null ? null : view10.findViewById(R.id.phone_number_text)))
                        .getText().toString());
                return;
            }
        }
    }
}
