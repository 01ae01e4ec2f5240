/*
 * Handles clicks from the cancelled-bookings screen with one listener class whose kind field picks
 * the action. Kind 0 builds a policy bottom sheet from the fragment's start and end dates and
 * shows it as a child of that fragment. Every other kind puts the fragment's filter fragment over
 * the host activity's content area: it adds the filter the first time and only shows it once it is
 * already added. Both paths read the fragment's fields when the click happens, not when the
 * listener is built, so they always use the current dates and navigator.
 */
package app.booking.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

/** Shows the booking policy sheet (kind 0) or adds/shows the filter fragment (any other kind). */
public final class BookingActionClickListener2 implements View.OnClickListener {
  /**
   * Selects the branch in onClick: 0 for the policy sheet, any other value for the filter.
   */
  public final int kind;
  public final CancelledBookingsFragment fragment;

  public BookingActionClickListener2(CancelledBookingsFragment cancelledBookingsFragment, int i2) {
    this.kind = i2;
    this.fragment = cancelledBookingsFragment;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    switch (kind) {
      case 0:
        final CancelledBookingsFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Each list holds exactly one entry; a null date becomes an empty string, so the sheet
        // always receives a non-null item.
        final ArrayList arrayList = new ArrayList();
        String str = fragment.startDate;
        if (str == null) {
            str = "";
        }
        arrayList.add(str);
        final ArrayList arrayList2 = new ArrayList();
        String str2 = fragment.endDate;
        if (str2 == null) {
            str2 = "";
        }
        arrayList2.add(str2);
        final BookingPolicyBottomSheet bookingPolicyBottomSheet = new BookingPolicyBottomSheet();
        final Bundle bundle = new Bundle();
        bundle.putString("POLICY_TITLE", "Booking Policy");
        bundle.putString("POLICY_TITLE_BOTTOM", "Cancellation Policy");
        // The end-date list goes under BOOKING_POLICY_LIST and the start-date list under
        // CANCELLATION_POLICY_LIST. Arguments are set before show, as a fragment's arguments must
        // be in place before it is attached.
        bundle.putStringArrayList("BOOKING_POLICY_LIST", arrayList2);
        bundle.putStringArrayList("CANCELLATION_POLICY_LIST", arrayList);
        bookingPolicyBottomSheet.setArguments(bundle);
        // Going through the child manager ties the sheet to this fragment rather than to the
        // activity.
        bookingPolicyBottomSheet.show(fragment.getChildFragmentManager(), null);
        return;
      default:
        CancelledBookingsFragment fragment2 = this.fragment;
        Intrinsics.checkNotNullParameter(fragment2, "this$0");
        Fragment fragment3 = fragment2.navigator;
        // The filter counts as added only when navigator exists and is attached. A null navigator
        // also falls to the add branch, where the not-null check throws, so navigator must be set
        // before this kind is clicked.
        boolean isFilterAdded = true;
        if (fragment3 == null || !fragment3.isAdded()) {
            isFilterAdded = false;
        }
        FragmentActivity activity = fragment2.getActivity();
        FragmentManager supportFragmentManager;
        FragmentTransaction transaction;
        if (!isFilterAdded) {
            // Without an activity there is no manager, so the click is dropped and nothing is
            // committed.
            if (activity == null || (supportFragmentManager = activity.getSupportFragmentManager()) == null) {
                return;
            }
            transaction = supportFragmentManager.beginTransaction();
            BookingFilterFragment bookingFilterFragment = fragment2.navigator;
            Intrinsics.checkNotNull(bookingFilterFragment);
            // android.R.id.content is the activity's root content container, so the filter is laid
            // over the whole screen.
            transaction.add(android.R.id.content, bookingFilterFragment);
        } else if (activity == null || (supportFragmentManager = activity.getSupportFragmentManager()) == null) {
            return;
        } else {
            transaction = supportFragmentManager.beginTransaction();
            BookingFilterFragment bookingFilterFragment2 = fragment2.navigator;
            Intrinsics.checkNotNull(bookingFilterFragment2);
            // An already-added filter is only made visible again, because adding the same fragment
            // instance a second time would throw.
            transaction.show(bookingFilterFragment2);
        }
        // commit is asynchronous; the add or show takes effect when the manager runs its pending
        // transactions.
        transaction.commit();
        return;
    }
  }

}
