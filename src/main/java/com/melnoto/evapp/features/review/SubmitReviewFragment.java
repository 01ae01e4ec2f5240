package com.melnoto.evapp.features.review;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiResult;

import base.ui.BaseFragment;
import base.ui.BaseViewModel;
import base.ui.ViewModelFactory;

import app.bottomsheet.ErrorBottomSheet;
import app.bottomsheet.GeneralErrorSheet;

import androidx.core.os.BundleKt;
import kotlin.Pair;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.review.adapter.FeedbackOptionRecyclerAdapter;
import com.melnoto.evapp.features.review.entity.GetAllFeedbackResponseEntity;

import app.help.InjectionUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.stream.Collectors;

public final class SubmitReviewFragment extends BaseFragment {

    /**
     * Written by the members injector and read in onAttach to build the view model.
     */
    public ViewModelFactory mViewModelFactory;
    /**
     * Taken from the host activity's ViewModelProvider, so it is scoped to that activity rather
     * than to this fragment.
     */
    private FeedbackViewModel viewmodel;

    /**
     * Stays 0.0 when the argument is absent, empty or unparsable, and is sent as text, e.g. "4.0".
     */
    private float rating = 0.0f;
    private FeedbackOptionRecyclerAdapter adapter;

    /**
     * These default to empty strings, and readInputIntent overwrites only the keys that are
     * present.
     */
    private String bookingId = "";
    private String evseId = "";
    private String connectorId = "";
    private String locationId = "";

    private String profileId = "";
    private String profileType = "";

    @Override
    public void onAttach(Context context) {
        // Injection has to come first so getMViewModelFactory returns a factory for the provider
        // below.
        InjectionUtils.injectFragment(this);
        if (getActivity() != null) {
            viewmodel = new ViewModelProvider(getActivity(), getMViewModelFactory()).get(FeedbackViewModel.class);
        }
        super.onAttach(context);
    }

    @Override public BaseViewModel getViewModel() {
        return viewmodel;
    }

    public ViewModelFactory getMViewModelFactory() {
        return mViewModelFactory;
    }

    public FeedbackOptionRecyclerAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(FeedbackOptionRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    public String getProfileType() {
        return profileType;
    }

    public String getProfileId() {
        return profileId;
    }

    public void setProfileType(String profileType) {
        this.profileType = profileType;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public void setMViewModelFactory(ViewModelFactory mViewModelFactory) {
        this.mViewModelFactory = mViewModelFactory;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read before onViewCreated needs profileType and profileId, and the
        // observers use the fragment as lifecycle owner.
        readInputIntent();
        observeFeedbackOptionsResponse();
        observeApiErrorLiveData();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_submit_review, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Submit starts disabled because no option is checked yet.
        disableSubmitButton();
        getAllFeedbackOptions();
        observeTextChange();
        ((Button) getView().findViewById(R.id.txt_apply)).setOnClickListener(v -> submitReview());
    }

    private void disableSubmitButton() {
        ((Button) (getView() == null ? null : getView().findViewById(R.id.txt_apply))).setEnabled(false);
    }

    private void enableSubmitButton() {
        ((Button) (getView() == null ? null : getView().findViewById(R.id.txt_apply))).setEnabled(true);
    }

    private void getAllFeedbackOptions() {
        // The answer does not come back here; it arrives through getFeedbackOptionList and reaches
        // setFeedbackList.
        viewmodel.getAllFeedbackOptions(profileType, profileId);
    }

    // A comment counts as empty until it is longer than 20 characters.
    private boolean isDescriptionEmpty() {
        // String.valueOf turns a null text into "null", which is 4 characters and so counts as
        // empty; exactly 20 characters is still empty, while 21 is not.
        return String.valueOf(((TextInputEditText) (getView() == null ? null : getView().findViewById(R.id.additional_comment))).getText()).length() <= 20;
    }

    private void observeApiErrorLiveData() {
        viewmodel.getApiErrorSingleLiveEvent().observe(this, apiError -> {
            // The three listed codes show the server's errorMsg in an ErrorBottomSheet with an
            // empty title. Any other code shows fixed general strings in a GeneralErrorSheet that
            // is marked not cancellable.
            switch (apiError.errorType) {
                case "0001":
                case "401":
                case "1011": {
                    String errorMsg = apiError.errorMsg;
                    String btnText = getString(R.string.ok);
                    ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
                    Bundle arguments = new Bundle();
                    arguments.putString("TITLE_TEXT_STRING", "");
                    arguments.putString("DESC_TEXT_STRING", errorMsg);
                    arguments.putString("OK_BTN_TEXT_STRING", btnText);
                    arguments.putInt("TITLE_TEXT_COLOUR", R.color.black);
                    arguments.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                    errorBottomSheet.setArguments(arguments);
                    errorBottomSheet.listener = null;
                    errorBottomSheet.show(getChildFragmentManager(), null);
                    break;
                }
                default: {
                    String title = getString(R.string.general_error_title);
                    String message = getString(R.string.general_error_sub_title);
                    String okText = getString(R.string.ok_uppercase);
                    GeneralErrorSheet generalErrorSheet = new GeneralErrorSheet();
                    // The same bundle then receives the button text and the IS_CANCELLABLE flag.
                    Bundle arguments = BundleKt.bundleOf(new Pair<>("TITLE_TEXT_STRING", title), new Pair<>("DESC_TEXT_STRING", message));
                    arguments.putString("OK_BTN_TEXT_STRING", okText);
                    arguments.putBoolean("IS_CANCELLABLE", false);
                    generalErrorSheet.setArguments(arguments);
                    generalErrorSheet.listener = null;
                    generalErrorSheet.show(getChildFragmentManager(), null);
                }
            }
        });
    }

    private void observeFeedbackOptionsResponse() {
        // Each emitted list builds a new adapter, replacing the previous one and its checked
        // state.
        viewmodel.getFeedbackOptionList().observe(this, this::setFeedbackList);
    }

    private void readInputIntent() {
        // The rating is read as a string and parsed. For example, "4" becomes 4.0 and "abc" falls
        // back to 0.0. For the other keys, a key that is present but has no string value stores
        // null in place of the empty default.
        if (getArguments() != null) {
            boolean hasExtra = getArguments() != null && getArguments().containsKey("RATING_VALUE");
            if (hasExtra) {
                String intent = getArguments() == null ? null : getArguments().getString("RATING_VALUE");
                boolean isEmpty = intent == null || intent.length() == 0;
                if (!isEmpty) {
                    try {
                        rating = Float.parseFloat(intent);
                    } catch (Exception e) {
                        rating = 0.0f;
                    }
                }
            }
            boolean containsLocationId = getArguments() != null && getArguments().containsKey("LOCATION_ID");
            if (containsLocationId) {
                locationId = getArguments() == null ? null : getArguments().getString("LOCATION_ID");
            }

            boolean containsConnectorId = getArguments() != null && getArguments().containsKey("CONNECTOR_ID");
            if (containsConnectorId) {
                connectorId = getArguments() == null ? null : getArguments().getString("CONNECTOR_ID");
            }
            boolean containsEvseId = getArguments() != null && getArguments().containsKey("EVSE_ID");
            if (containsEvseId){
                evseId = getArguments() == null ? null : getArguments().getString("EVSE_ID");
            }
            boolean containsBookingId = getArguments() != null && getArguments().containsKey("BOOKING_ID");
            if (containsBookingId){
                bookingId = getArguments() == null ? null : getArguments().getString("BOOKING_ID");
            }
            boolean containsProfileType = getArguments() != null && getArguments().containsKey("PROFILE_TYPE");
            if (containsProfileType){
                profileType = getArguments() == null ? null : getArguments().getString("PROFILE_TYPE");
            }
            boolean containsProfileId = getArguments() != null && getArguments().containsKey("PROFILE_ID");
            if (containsProfileId){
                profileId = getArguments() == null ? null : getArguments().getString("PROFILE_ID");
            }
        }
    }

    private void setFeedbackList(ArrayList<GetAllFeedbackResponseEntity.FeedBack> list) {
        // The adapter's refresh callback reruns validateInputs, so checking or unchecking options
        // updates the button and comment field.
        adapter = new FeedbackOptionRecyclerAdapter(list, new FeedbackOptionRecyclerAdapter.listRefreshListener() {
            @Override
            public void onListRefresh() {
                validateInputs();
            }
        });
        ((RecyclerView) (getView() == null ? null : getView().findViewById(R.id.rv_feedback_options))).setAdapter(adapter);
        ((RecyclerView) (getView() == null ? null : getView().findViewById(R.id.rv_feedback_options))).setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /** The submit button (app.registration.ViewClickListener kind 4). */
    public static void onSubmitButtonClick(SubmitReviewFragment fragment, View view) {
        fragment.submitReview();
    }

    /**
     * With nothing checked and a comment of 20 characters or fewer, an empty list is sent.
     * Otherwise each checked option's question becomes a UTF-8 byte array, with an empty array for
     * a null option or question. The comment is appended if it qualifies. For example, two checked
     * options and a visible 25-character comment give three entries.
     */
    private void submitReview() {
        // A missing adapter or option list yields null, which the next line treats the same as an
        // empty selection.
        ArrayList<GetAllFeedbackResponseEntity.FeedBack> listOfSelectedOptions = adapter == null ? null : adapter.getListOfOptions() == null ? null : adapter.getListOfOptions().stream().filter(GetAllFeedbackResponseEntity.FeedBack::isChecked).collect(Collectors.toCollection(ArrayList::new));
        boolean isSelectedOptionsEmpty = listOfSelectedOptions == null || listOfSelectedOptions.isEmpty();
        if (isSelectedOptionsEmpty && isDescriptionEmpty()) {
            viewmodel.submitReview(new ArrayList<>(), String.valueOf(rating), locationId, evseId, bookingId, connectorId, profileType, profileId);
        } else {
            ArrayList<byte[]> selectedOptions = new ArrayList<>();
            if (listOfSelectedOptions != null) {
                for (GetAllFeedbackResponseEntity.FeedBack feedback : listOfSelectedOptions) {
                    selectedOptions.add((feedback == null ? "" : (feedback.getQuestion() == null ? "" : feedback.getQuestion())).getBytes(StandardCharsets.UTF_8));
                }
            }
            // The field is visible only while validateInputs last saw an "Others" option checked,
            // so text typed and then hidden is not sent.
            if (!isDescriptionEmpty() && ((TextInputLayout) (getView() == null ? null : getView().findViewById(R.id.et_additional_comment))).getVisibility() == View.VISIBLE) {
                // The comment, when it is shown and counts as non-empty, is always added last,
                // after the options.
                selectedOptions.add(String.valueOf(((TextInputEditText) (getView() == null ? null : getView().findViewById(R.id.additional_comment))).getText()).getBytes(StandardCharsets.UTF_8));
            }
            viewmodel.submitReview(selectedOptions, String.valueOf(rating), locationId, evseId, bookingId, connectorId, profileType, profileId);
        }
    }

    /**
     * Only afterTextChanged is used, so validation runs once per edit, after the text has changed.
     */
    public void observeTextChange() {
        ((TextInputEditText) (getView() == null ? null : getView().findViewById(R.id.additional_comment))).addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void afterTextChanged(Editable s) {
                validateInputs();
            }
        });
    }

    /**
     * There are three outcomes. If nothing is checked, submit is disabled and the comment field
     * hidden. If an "Others" option is checked, the field is shown and submit is enabled only when
     * the comment exceeds 20 characters. If other options are checked, the field is hidden and
     * submit is enabled.
     */
    private void validateInputs() {
        ArrayList<GetAllFeedbackResponseEntity.FeedBack> selectedItems = adapter == null ? null : adapter.getListOfOptions() == null ? null : adapter.getListOfOptions().stream().filter(GetAllFeedbackResponseEntity.FeedBack::isChecked).collect(Collectors.toCollection(ArrayList::new));
        boolean isAnyFeedbackSelected = selectedItems != null && !selectedItems.isEmpty();
        boolean isOthersOptionSelected = false;
        if (isAnyFeedbackSelected) {
            // The match is a case-sensitive substring test, so a question such as "Others
            // (specify)" matches, while "others" does not.
            isOthersOptionSelected = selectedItems != null && selectedItems.stream().anyMatch(feedback -> feedback.getQuestion() != null && feedback.getQuestion().contains("Others"));
        }
        if (isAnyFeedbackSelected && isOthersOptionSelected) {
            ((TextInputLayout) (getView() == null ? null : getView().findViewById(R.id.et_additional_comment))).setVisibility(View.VISIBLE);
            ((TextView) (getView() == null ? null : getView().findViewById(R.id.additional_comment_characters_left))).setVisibility(View.VISIBLE);
            if (isDescriptionEmpty()) {
                disableSubmitButton();
                return;
            }
        } else if (!isAnyFeedbackSelected) {
            disableSubmitButton();
            ((TextInputLayout) (getView() == null ? null : getView().findViewById(R.id.et_additional_comment))).setVisibility(View.GONE);
            ((TextView) (getView() == null ? null : getView().findViewById(R.id.additional_comment_characters_left))).setVisibility(View.GONE);
            return;
        } else {
            ((TextInputLayout) (getView() == null ? null : getView().findViewById(R.id.et_additional_comment))).setVisibility(View.GONE);
            ((TextView) (getView() == null ? null : getView().findViewById(R.id.additional_comment_characters_left))).setVisibility(View.GONE);
        }
        enableSubmitButton();
    }

}
