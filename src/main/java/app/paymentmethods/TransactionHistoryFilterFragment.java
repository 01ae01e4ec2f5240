/*
 * Fragment for picking a transaction history period. onViewCreated wires each row to a
 * TransactionFilterClickListener that checks its radio button, and four of the buttons to a
 * FilterCheckedListener that keeps one choice selected and stores its months in selectedPeriod.
 * Apply posts selectedPeriod to the shared PaymentHistoryViewModel's pageNumberLiveData and then
 * closes the screen through the close button; Clear resets the selection to -1 and posts that.
 * onAttach must run first, since it injects the factory and fetches the view model.
 */
package app.paymentmethods;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import base.ui.ViewModelFactory;
import com.melnoto.evapp.R;
import app.help.InjectionUtils;
import kotlin.jvm.internal.Intrinsics;

public final class TransactionHistoryFilterFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onAttach from the activity's ViewModelStore; onClick checks it for null before
     * posting.
     */
    public PaymentHistoryViewModel viewModel;
    /**
     * Expected to be filled by InjectionUtils.injectFragment in onAttach, before the
     * ViewModelProvider is built there.
     */
    public ViewModelFactory viewModelFactory;
    /**
     * Months covered by the chosen filter: 1, 3, 6 or 12 as set by FilterCheckedListener, or -1
     * when nothing is chosen. Example: checking the six-month button sets 6, and Apply then posts
     * 6.
     */
    public int selectedPeriod = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_transaction_history_filter, container, false);
    }

    public void onViewCreated(View v, Bundle savedInstanceState)
    {
        super.onViewCreated(v, savedInstanceState);

        ((TextView) getView().findViewById(R.id.txt_apply)).setOnClickListener(this);
        ((TextView) getView().findViewById(R.id.txt_clear)).setOnClickListener(this);
        // Rows forward taps to their radio button with types 1 to 4; the one-month container uses
        // 5, which TransactionFilterClickListener handles in its default, one-month case.
        getView().findViewById(R.id.last_three_month_row).setOnClickListener(new TransactionFilterClickListener(this, 1));
        getView().findViewById(R.id.last_six_month_row).setOnClickListener(new TransactionFilterClickListener(this, 2));
        getView().findViewById(R.id.last_one_year_row).setOnClickListener(new TransactionFilterClickListener(this, 3));
        getView().findViewById(R.id.all_transaction_row).setOnClickListener(new TransactionFilterClickListener(this, 4));
        getView().findViewById(R.id.last_one_month_container).setOnClickListener(new TransactionFilterClickListener(this, 5));
        ((RadioButton) getView().findViewById(R.id.rb_last_one_month)).setOnCheckedChangeListener(new FilterCheckedListener(this, 0));
        ((RadioButton) getView().findViewById(R.id.rb_last_three_month)).setOnCheckedChangeListener(new FilterCheckedListener(this, 1));
        ((RadioButton) getView().findViewById(R.id.rb_last_six_month)).setOnCheckedChangeListener(new FilterCheckedListener(this, 2));
        ((RadioButton) getView().findViewById(R.id.rb_last_one_year)).setOnCheckedChangeListener(new FilterCheckedListener(this, 3));
        ((ImageView) getView().findViewById(R.id.btn_close)).setOnClickListener(new TransactionFilterClickListener(this, 0));
    }

    /**
     * Unchecks every period button whose id differs from currentId and resets its label to the
     * normal typeface, leaving the button with currentId as it is. -1 is View.NO_ID, which none of
     * these buttons has, so Clear's call with -1 resets all five.
     */
    public final void clearOtherSelections(int currentId)
    {
        // Unchecking fires that button's FilterCheckedListener with isChecked false, which it
        // ignores, so selectedPeriod is not touched here.
        if(((RadioButton) getView().findViewById(R.id.rb_last_one_month)).getId() != currentId) {
            ((RadioButton) getView().findViewById(R.id.rb_last_one_month)).setChecked(false);
            ((TextView) getView().findViewById(R.id.txt_last_one_month)).setTypeface(Typeface.DEFAULT);
        }
        if(((RadioButton) getView().findViewById(R.id.rb_last_three_month)).getId() != currentId) {
            ((RadioButton) getView().findViewById(R.id.rb_last_three_month)).setChecked(false);
            ((TextView) getView().findViewById(R.id.txt_last_three_month)).setTypeface(Typeface.DEFAULT);
        }
        if(((RadioButton) getView().findViewById(R.id.rb_last_six_month)).getId() != currentId) {
            ((RadioButton) getView().findViewById(R.id.rb_last_six_month)).setChecked(false);
            ((TextView) getView().findViewById(R.id.txt_last_six_month)).setTypeface(Typeface.DEFAULT);
        }
        if(((RadioButton) getView().findViewById(R.id.rb_last_one_year)).getId() != currentId) {
            ((RadioButton) getView().findViewById(R.id.rb_last_one_year)).setChecked(false);
            ((TextView) getView().findViewById(R.id.txt_last_one_year)).setTypeface(Typeface.DEFAULT);
        }
        // rb_all_transaction is in this sweep too, so choosing any other period clears it.
        if(((RadioButton) getView().findViewById(R.id.rb_all_transaction)).getId() != currentId) {
            ((RadioButton) getView().findViewById(R.id.rb_all_transaction)).setChecked(false);
            ((TextView) getView().findViewById(R.id.txt_all_transaction)).setTypeface(Typeface.DEFAULT);
        }
    }

    @Override
    public void onClick(View v) {
        // Only Apply and Clear use this fragment as their listener; a null view gives a null id
        // and nothing happens.
        Integer id = v == null ? null : v.getId();
        // Apply posts the chosen period, which may still be -1, then simulates a tap on the close
        // button so TransactionFilterClickListener type 0 calls onBackPressed.
        if (id != null && id.intValue() == R.id.txt_apply){
            PaymentHistoryViewModel currentViewModel = this.viewModel;
            MutableLiveData<Integer> pageNumberLiveData = currentViewModel == null ? null : currentViewModel.pageNumberLiveData;
            if (pageNumberLiveData != null)
                pageNumberLiveData.postValue(selectedPeriod);

            ((ImageView) getView().findViewById(R.id.btn_close)).performClick();
        }
        else if (id != null && id.intValue() == R.id.txt_clear)
        {
            // State is reset before clearOtherSelections(-1) unchecks all buttons; their listeners
            // ignore unchecking, so selectedPeriod stays -1.
            selectedPeriod = -1;
            clearOtherSelections(-1);

            PaymentHistoryViewModel currentViewModel = this.viewModel;
            MutableLiveData<Integer> pageNumberLiveData = currentViewModel == null ? null : currentViewModel.pageNumberLiveData;
            // Unlike Apply, Clear posts -1 but leaves the screen open.
            if (pageNumberLiveData != null)
                pageNumberLiveData.postValue(selectedPeriod);
        }
        else if ((id != null && id.intValue() == R.id.last_one_month_container) ||
                (id != null && id.intValue() == R.id.last_one_year_row) ||
                (id != null && id.intValue() == R.id.last_six_month_row))
        {
            // Filter rows are handled by their own listeners
        }
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Injection must come before the factory check below, since it is what fills
        // viewModelFactory.
        InjectionUtils.injectFragment(this);
        // checkNotNull throws if the fragment has no activity at this point.
        ViewModelStoreOwner activity = getActivity();
        Intrinsics.checkNotNull(activity);
        ViewModelProvider.Factory viewModelFactory = this.viewModelFactory;
        if(viewModelFactory == null)
        {
            // If injection left the factory null, attaching fails. throw null raises a
            // NullPointerException if throwUninitializedPropertyAccessException returns.
            Intrinsics.throwUninitializedPropertyAccessException("mViewModelFactory");
            throw null;
        }
        else
        {
            // The activity's store holds the model, so the activity and this fragment share one
            // instance.
            this.viewModel = new ViewModelProvider(activity, viewModelFactory).get(PaymentHistoryViewModel.class);
            // super.onAttach is reached only on this path, after the view model has been set.
            super.onAttach(context);
        }
    }
}
