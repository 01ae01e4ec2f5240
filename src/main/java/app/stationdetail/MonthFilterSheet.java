/*
 * Shows a bottom sheet of month strings and reports which one the user picks. The caller sets
 * months, selectedMonth and listener before the view is created. onViewCreated then hands a
 * MonthFilterAdapter an inner callback, which stores the pick, forwards it to listener and
 * dismisses the sheet. The close button is wired even when the list is empty or null.
 */
package app.stationdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melnoto.evapp.R;

import java.util.ArrayList;

import app.registration.ViewClickListener;

/*
 * Bottom sheet that lets the user pick a month from a list.
 */
public final class MonthFilterSheet extends BottomSheetDialogFragment {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Read only in onViewCreated. A null or empty list leaves the RecyclerView without an adapter.
     */
    public ArrayList<String> months;
    public String selectedMonth;
    public MonthFilterAdapter monthAdapter;
    /**
     * Optional. With no listener, a pick is still stored in selectedMonth and the sheet still
     * closes.
     */
    public MonthSelectListener listener;

    /** Callback invoked when the user selects a month from the sheet. */
    public interface MonthSelectListener {
        void onMonthSelected(String str);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.BottomSheetDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hour_usage_drop_down, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!(months == null || months.isEmpty())) {
            ArrayList<String> arrayList = months;
            String str = selectedMonth;
            // A null selection is passed on as an empty string, so the adapter always compares
            // against a non-null value. Unless the list holds an empty entry, no row then starts
            // checked.
            if (str == null) {
                str = "";
            }
            MonthSelectListener selectListener = new MonthSelectListener() {
                @Override
                public void onMonthSelected(String item) {
                    // The pick is stored before forwarding and dismissing, so selectedMonth holds
                    // the latest choice if the sheet is reused.
                    selectedMonth = item;
                    if (listener != null) {
                        MonthSelectListener monthSelectListener = listener;
                        monthSelectListener.onMonthSelected(item);
                    }
                    dismiss();
                }
            };
            // The adapter gets this inner callback rather than listener itself, so every pick also
            // updates this sheet's state and closes it.
            monthAdapter = new MonthFilterAdapter(arrayList, str, selectListener);
            ((RecyclerView) getView().findViewById(R.id.rv_24_hour_usage_drop_down)).setAdapter(monthAdapter);
            ((RecyclerView) getView().findViewById(R.id.rv_24_hour_usage_drop_down)).setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        ((ImageView) getView().findViewById(R.id.iv_close_button)).setOnClickListener(new ViewClickListener(this));
    }

}
