package com.melnoto.evapp.features.review;

import api.ApiCallback;

import com.melnoto.evapp.features.review.entity.GetFeedbackRequestEntity;
import com.melnoto.evapp.features.review.entity.SubmitFeedbackRequestEntity;

/**
 * The review screen's backend calls. Each reports its outcome only through the given callback:
 * onSuccess with the whole reply when its first status code is "0000", onError otherwise.
 */
public interface FeedbackRepository {
    /** The feedback options offered for a low rating (GetAllFeedbackResponseEntity). */
    void getAllFeedback(GetFeedbackRequestEntity request, ApiCallback callback);

    /** Sends a rating with the chosen options and comment (ResponseEntity). */
    void submitFeedback(SubmitFeedbackRequestEntity request, ApiCallback callback);

    /** Whether the user's last session still waits for a rating (CheckRatingResponseEntity). */
    void checkRating(RatingCheckRequestEntity request, ApiCallback callback);
}
