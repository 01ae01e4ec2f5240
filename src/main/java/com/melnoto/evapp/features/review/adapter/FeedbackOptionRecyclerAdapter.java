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
 * The feedback options of SubmitReviewFragment, one check box each. Checking or unchecking an
 * option stores it on the option (isChecked) and tells the listener, which re-validates the form.
 */
public final class FeedbackOptionRecyclerAdapter extends RecyclerView.Adapter<FeedbackOptionRecyclerAdapter.OptionViewHolder> {

    public interface listRefreshListener {
        void onListRefresh();
    }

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
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_option, parent, false);
        return new OptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        GetAllFeedbackResponseEntity.FeedBack option = listOfOptions.get(position);
        holder.option.setOnCheckedChangeListener(null);
        holder.option.setText(option.getQuestion());
        holder.option.setChecked(option.isChecked());
        holder.option.setOnCheckedChangeListener((button, isChecked) -> {
            option.setChecked(isChecked);
            listener.onListRefresh();
        });
    }

    @Override
    public int getItemCount() {
        return listOfOptions == null ? 0 : listOfOptions.size();
    }

    public static final class OptionViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox option;

        public OptionViewHolder(View itemView) {
            super(itemView);
            option = itemView.findViewById(R.id.cb_feedback_option);
        }
    }
}
