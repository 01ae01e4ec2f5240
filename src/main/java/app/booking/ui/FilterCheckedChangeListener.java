/*
 * Reacts to one of five date-range radio buttons in BookingFilterFragment, picked by
 * selectionIndex. When its button becomes checked, it passes a range code to selectFilter, bolds
 * the matching label, and posts the same code to the view model's pageCountLiveData. Unchecking
 * does nothing, so whichever button is newly checked drives the whole update.
 */
package app.booking.ui;

import android.graphics.Typeface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.melnoto.evapp.R;

public final class FilterCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
   public final int selectionIndex;
   public final BookingFilterFragment owner;

   public FilterCheckedChangeListener(BookingFilterFragment owner, int selectionIndex) {
      this.selectionIndex = selectionIndex;
      this.owner = owner;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      View view;
      switch(this.selectionIndex) {
      // Index-to-code mapping: 0 gives -1 (next seven days), 1 gives 0 (past seven days), 2 gives
      // 1 (past month), 3 gives 3, and anything else gives 6. The same code goes to selectFilter
      // and to the LiveData.
      case 0:
         if(isChecked) {
            this.owner.selectFilter(-1);
            view = this.owner.getView();
            ((TextView)(view == null ? null : view.findViewById(R.id.txt_next_seven_days))).setTypeface(Typeface.DEFAULT_BOLD);
            this.owner.viewModel.pageCountLiveData.setValue(-1);
         }
         break;
      case 1:
         if(isChecked) {
            this.owner.selectFilter(0);
            view = this.owner.getView();
            ((TextView)(view == null ? null : view.findViewById(R.id.txt_past_seven_days))).setTypeface(Typeface.DEFAULT_BOLD);
            this.owner.viewModel.pageCountLiveData.setValue(0);
         }
         break;
      case 2:
         if(isChecked) {
            this.owner.selectFilter(1);
            view = this.owner.getView();
            ((TextView)(view == null ? null : view.findViewById(R.id.txt_past_one_month))).setTypeface(Typeface.DEFAULT_BOLD);
            this.owner.viewModel.pageCountLiveData.setValue(1);
         }
         break;
      case 3:
         if(isChecked) {
            this.owner.selectFilter(3);
            view = this.owner.getView();
            ((TextView)(view == null ? null : view.findViewById(R.id.txt_past_3_month))).setTypeface(Typeface.DEFAULT_BOLD);
            this.owner.viewModel.pageCountLiveData.setValue(3);
         }
         break;
      // Any index above 3, not just 4, is treated as the six-month option.
      default:
         if(isChecked) {
            this.owner.selectFilter(6);
            view = this.owner.getView();
            ((TextView)(view == null ? null : view.findViewById(R.id.txt_past_6_months))).setTypeface(Typeface.DEFAULT_BOLD);
            this.owner.viewModel.pageCountLiveData.setValue(6);
         }
      }

   }
}
