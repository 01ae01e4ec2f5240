/*
 * Binds the feedback options from FeedbackViewModel, one check box row each. The option objects
 * keep the checked state, so a recycled row is rebound from isChecked and never from its old view.
 * A tap toggles the option's isChecked, updates the check box in place, and calls
 * listRefreshListener, so the host can recheck the form against the same list it reads through
 * getListOfOptions.
 */
package com.melnoto.evapp.features.review.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.review.entity.GetAllFeedbackResponseEntity;

import java.util.ArrayList;

/**
 * The feedback options of SubmitReviewFragment, one check box each. A tap on a row checks or
 * unchecks its option (stored on the option as isChecked) and tells the listener, which
 * re-validates the form.
 */
public final class FeedbackOptionRecyclerAdapter extends RecyclerView.Adapter<FeedbackOptionRecyclerAdapter.FeedbackViewHolder> {

    /**
     * The host's hook, called after every toggle.
     */
    public interface listRefreshListener {
        void onListRefresh();
    }

    /**
     * The caller's list, kept by reference, so toggles are visible to whoever holds it.
     */
    private final ArrayList<GetAllFeedbackResponseEntity.FeedBack> listOfOptions;
    private final listRefreshListener listener;

    public FeedbackOptionRecyclerAdapter(ArrayList<GetAllFeedbackResponseEntity.FeedBack> listOfOptions, listRefreshListener listener) {
        this.listOfOptions = listOfOptions;
        this.listener = listener;
    }

    public ArrayList<GetAllFeedbackResponseEntity.FeedBack> getListOfOptions() {
        return listOfOptions;
    }

    @Override
    public FeedbackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_option, parent, false);
        return new FeedbackViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FeedbackViewHolder holder, int position) {
        // position is valid here, because RecyclerView binds only positions below getItemCount.
        GetAllFeedbackResponseEntity.FeedBack option = listOfOptions.get(position);
        holder.option.setText(option.getQuestion());
        // Set from the model on every bind, so a reused row never shows another option's state.
        holder.option.setChecked(option.isChecked());
        // The holder is captured rather than position, so the click reads the row's position when
        // it happens.
        holder.itemView.setOnClickListener(view -> onItemClick(this, holder, view));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return listOfOptions == null ? 0 : listOfOptions.size();
    }

    /** A tap on a row (also app.charger.ui.ClickHandler kind 13): toggles its option. */
    public static void onItemClick(FeedbackOptionRecyclerAdapter adapter, FeedbackViewHolder holder, View view) {
        // Read at click time; NO_POSITION means the row is being removed or updated, and the tap
        // is ignored.
        int position = holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        GetAllFeedbackResponseEntity.FeedBack option = adapter.listOfOptions.get(position);
        // The model is flipped first and the check box then copies it, so both agree without
        // notifyItemChanged.
        option.setChecked(!option.isChecked());
        holder.option.setChecked(option.isChecked());
        // Called after the toggle, so the listener sees the new state.
        adapter.listener.onListRefresh();
    }

    public static final class FeedbackViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox option;

        public FeedbackViewHolder(View itemView) {
            super(itemView);
            // The row's check box, looked up once when the holder is created.
            option = itemView.findViewById(R.id.cb_feedback_option);
        }
    }
}
