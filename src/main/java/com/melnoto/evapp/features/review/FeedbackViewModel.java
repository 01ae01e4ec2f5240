/*
 * Holds the review screens' two backend flows. getAllFeedbackOptions and submitReview each show
 * the progress, build a request with the user id from SessionStore, and call the repository. Both
 * callbacks hide the progress first; on success they publish to feedbackOptionList or
 * feedbackSubmissionSuccess, and on failure they pass the result to the inherited handleErrors.
 * Because the repository's callbacks arrive on the main thread, setValue is used throughout.
 */
package com.melnoto.evapp.features.review;

import androidx.lifecycle.MutableLiveData;

import api.ApiCallback;
import api.ApiResult;

import app.prefs.SessionStore;

import base.ui.BaseViewModel;
import base.ui.SingleLiveEvent;

import com.melnoto.evapp.features.review.entity.GetAllFeedbackResponseEntity;
import com.melnoto.evapp.features.review.entity.GetFeedbackRequestEntity;
import com.melnoto.evapp.features.review.entity.SubmitFeedbackRequestEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The review screens' view model: loads the feedback options for a low rating and submits a
 * rating. Shared by ReviewActivity and its SubmitReviewFragment (activity scope).
 */
public final class FeedbackViewModel extends BaseViewModel {
    /**
     * Supplies the user id put into both requests.
     */
    public final SessionStore sharedPreferenceRepository;
    public final FeedbackRepository feedbackRepository;

    /**
     * Always holds an ArrayList, never null once loaded, because the adapter takes and toggles
     * this list.
     */
    private final MutableLiveData<ArrayList<GetAllFeedbackResponseEntity.FeedBack>> feedbackOptionList = new MutableLiveData<>();
    /**
     * A SingleLiveEvent, so a success already shown is not delivered again after a configuration
     * change.
     */
    private final SingleLiveEvent<Boolean> feedbackSubmissionSuccess = new SingleLiveEvent<>();

    public FeedbackViewModel(SessionStore sharedPreferenceRepository, FeedbackRepository feedbackRepository) {
        this.sharedPreferenceRepository = sharedPreferenceRepository;
        this.feedbackRepository = feedbackRepository;
    }

    /** The options offered for a low rating, each unchecked. */
    public MutableLiveData<ArrayList<GetAllFeedbackResponseEntity.FeedBack>> getFeedbackOptionList() {
        return feedbackOptionList;
    }

    /** true once the server has taken the rating. */
    public SingleLiveEvent<Boolean> getFeedbackSubmissionSuccess() {
        return feedbackSubmissionSuccess;
    }

    public void getAllFeedbackOptions(String profileType, String profileId) {
        // Hidden again in both callback branches, before anything is published.
        getProgressBarMutableLiveData().setValue(true);
        GetFeedbackRequestEntity request = new GetFeedbackRequestEntity(profileType, profileId, sharedPreferenceRepository.getUserId());
        feedbackRepository.getAllFeedback(request, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                getProgressBarMutableLiveData().setValue(false);
                // A reply without a list becomes an empty ArrayList, and any other list is copied
                // into a new ArrayList.
                List<GetAllFeedbackResponseEntity.FeedBack> options = ((GetAllFeedbackResponseEntity) data).getFeedBackList();
                feedbackOptionList.setValue(options == null ? new ArrayList<>() : new ArrayList<>(options));
            }

            @Override
            public void onError(ApiResult errors) {
                getProgressBarMutableLiveData().setValue(false);
                // Routes the failure to the network, API or unexpected error event.
                handleErrors(errors);
            }
        });
    }

    /**
     * Sends the rating ("4.0" style, sent as whole stars) with the chosen options and comment,
     * each as UTF-8 bytes, for the session the ids name.
     */
    public void submitReview(ArrayList<byte[]> comments, String rating, String locationId, String evseId,
                             String bookingId, String connectorId, String profileType, String profileId) {
        // Hidden again in both callback branches below.
        getProgressBarMutableLiveData().setValue(true);
        SubmitFeedbackRequestEntity request = new SubmitFeedbackRequestEntity();
        request.setComments(comments);
        // The cast truncates toward zero: "4.0" gives 4, and "3.7" gives 3.
        request.setRating((int) Float.parseFloat(rating));
        request.setLocationId(locationId);
        request.setEvseId(evseId);
        request.setBookingId(bookingId);
        request.setConnectorId(connectorId);
        request.setProfileType(profileType);
        request.setProfileid(profileId);
        // The user id comes from the session, not from the caller.
        request.setUserid(sharedPreferenceRepository.getUserId());
        feedbackRepository.submitFeedback(request, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                getProgressBarMutableLiveData().setValue(false);
                // Published only after the progress is hidden.
                feedbackSubmissionSuccess.setValue(true);
            }

            @Override
            public void onError(ApiResult errors) {
                getProgressBarMutableLiveData().setValue(false);
                handleErrors(errors);
            }
        });
    }
}
