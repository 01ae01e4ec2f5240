/*
 * Handles clicks in BookingFilterFragment's filter panel, chosen by selectionIndex. Index 0
 * reports completion through the fragment's listener. Indices 1 to 4, and any higher value, check
 * one of the five range radio buttons. Checking a button fires whatever OnCheckedChangeListener is
 * attached to it, which is where the range itself gets applied.
 */
package app.booking.ui;

import android.view.View;
import android.widget.RadioButton;

import com.melnoto.evapp.R;

public final class FilterChipClickListener implements View.OnClickListener {
   public final int selectionIndex;
   public final BookingFilterFragment owner;

   public FilterChipClickListener(BookingFilterFragment owner, int selectionIndex) {
      this.selectionIndex = selectionIndex;
      this.owner = owner;
   }

   @Override
   public final void onClick(View clickedView) {
      View view;
      switch(this.selectionIndex) {
      // Numbering here is shifted by one from FilterCheckedChangeListener: chip 1 checks the
      // next-seven-days button, which that listener handles as its index 0.
      case 0:
         this.owner.listener.onFilterSelected();
         break;
      case 1:
         view = this.owner.getView();
         ((RadioButton)(view != null ? view.findViewById(R.id.rb_next_seven_days) : null)).setChecked(true);
         break;
      case 2:
         view = this.owner.getView();
         ((RadioButton)(view != null ? view.findViewById(R.id.rb_past_7_days) : null)).setChecked(true);
         break;
      case 3:
         view = this.owner.getView();
         ((RadioButton)(view != null ? view.findViewById(R.id.rb_past_one_month) : null)).setChecked(true);
         break;
      case 4:
         view = this.owner.getView();
         ((RadioButton)(view != null ? view.findViewById(R.id.rb_past_three_month) : null)).setChecked(true);
         break;
      // Any index above 4 falls through to the six-month button.
      default:
         view = this.owner.getView();
         ((RadioButton)(view != null ? view.findViewById(R.id.rb_past_6_months) : null)).setChecked(true);
      }

   }
}
