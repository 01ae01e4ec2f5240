/*
 * Supplies a two-page ViewPager for one of two screens, chosen by tabType. Type 0 gives the
 * booking tabs (MyBookingFragment and CancelledBookingsFragment), and any other value gives the
 * station detail tabs (overview and connector list). getPageTitle and getItem both switch on the
 * same tabType and position, so each title stays paired with its fragment. The stored context is
 * used only to resolve title strings.
 */
package app.booking.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.stationdetail.ConnectorListFragment;
import app.stationdetail.StationOverviewFragment;
import com.melnoto.evapp.R;

public final class BookingTabPagerAdapter extends FragmentPagerAdapter {
   public final int tabType;

   public Context context;

   public BookingTabPagerAdapter(FragmentManager fragmentManager, Context context, int tabType) {
      // Behavior flag 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT: only the visible page's fragment
      // reaches the resumed state, and the off-screen page stops at started.
      super(fragmentManager, 1);
      this.tabType = tabType;
      this.setContext(context);
   }

   @Override
   public int getCount() {
      // Two pages for both tab types. Position 1 is the second page, and every other position maps
      // to the first page in both getItem and getPageTitle.
      return 2;
   }

   /**
    * Both branches return the same stored field, so the result does not depend on tabType.
    */
   public final Context getContextOrThrow() {
      switch(this.tabType) {
      case 0:
         return this.context;
      default:
         return this.context;
      }
   }

   @Override
   public CharSequence getPageTitle(int position) {
      Context pageContext;
      int titleRes;
      switch(this.tabType) {
      case 0:
         if(position == 1) {
            pageContext = this.getContextOrThrow();
            titleRes = R.string.mybooking_tab2;
         } else {
            pageContext = this.getContextOrThrow();
            titleRes = R.string.mybooking_tab1;
         }
         break;
      default:
         if(position == 1) {
            pageContext = this.getContextOrThrow();
            titleRes = R.string.station_detail_connector_tab;
         } else {
            pageContext = this.getContextOrThrow();
            titleRes = R.string.station_detail_overview_tab;
         }
      }

      // Example: tabType 0 with position 1 resolves R.string.mybooking_tab2, while tabType 5 with
      // position 0 resolves R.string.station_detail_overview_tab.
      return pageContext.getString(titleRes);
   }

   public final void setContext(Context context) {
      switch(this.tabType) {
      case 0:
         this.context = context;
         break;
      default:
         this.context = context;
      }

   }

   @Override
   public Fragment getItem(int position) {
      switch(this.tabType) {
      case 0:
         // Position 0 is MyBookingFragment and 1 is CancelledBookingsFragment. Any other position
         // falls back to MyBookingFragment, though getCount keeps it to 0–1.
         return position != 0 ? position != 1 ? new MyBookingFragment(position) : new CancelledBookingsFragment(position) : new MyBookingFragment(position);
      default:
         return position == 1 ? new ConnectorListFragment() : new StationOverviewFragment();
      }
   }
}
