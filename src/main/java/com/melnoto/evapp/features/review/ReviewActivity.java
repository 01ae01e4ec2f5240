/*
 * Shows a star-rating screen whose submit button is enabled only while the rating is above zero.
 * Pressing it opens a SubmitReviewFragment with the collected ids for ratings of three or less,
 * and sends the review straight through FeedbackViewModel for higher ratings. onCreate needs its
 * dependency fields assigned beforehand, creates the view model, wires the rating listener, reads
 * ids from the launching intent, and subscribes to the view model's success and error events. A
 * successful submission moves on to ReviewSuccessActivity with the rating, and each error event
 * shows a bottom sheet whose button closes the activity.
 */
package com.melnoto.evapp.features.review;

import api.ApiResult;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import androidx.core.os.BundleKt;
import kotlin.Pair;
import app.help.FaqUtils;
import app.bottomsheet.ErrorBottomSheet;
import app.bottomsheet.GeneralErrorSheet;
import app.prefs.SessionStore;

import base.ui.BaseActivity;
import base.ui.BaseViewModel;
import base.ui.ViewModelFactory;

import com.melnoto.evapp.R;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import di.FragmentInjectorHolder;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dependencies arrive in the public fields that ReviewActivity_MembersInjector writes. The getters
 * throw an uninitialized-property exception while a field is still null, so early access fails at
 * once instead of returning null.
 */
public final class ReviewActivity extends BaseActivity implements FragmentInjectorHolder {

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    /**
     * All six id strings start empty, so any extra that is absent from the intent is passed on as
     * "" rather than null.
     */
    public ReviewActivity() {
        String empty = "";
        this.bookingId = empty;
        this.evseId = empty;
        this.connectorId = empty;
        this.locationId = empty;
        this.profileId = empty;
        this.profileType = empty;
    }

    public ViewModelFactory mViewModelFactory;
    public DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector;
    public SessionStore sharedPreferenceRepository;
    private String locationId;
    private String connectorId;
    private String evseId;
    private String bookingId;
    private String profileId;
    private String profileType;
    private FeedbackViewModel feedbackViewModel;

    public final SessionStore getSharedPreferenceRepository() {
        SessionStore repository = this.sharedPreferenceRepository;
        if (repository != null) {
            return repository;
        }
        // This call always throws; the following throw null is unreachable and only satisfies
        // Java's rule that the method must return or throw.
        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferenceRepository");
        throw null;
    }

    public final void setSharedPreferenceRepository(SessionStore sharedPreferenceRepository) {
        // Rejects null, so a setter can't put the field back into its uninitialized state.
        Intrinsics.checkNotNullParameter(sharedPreferenceRepository, "<set-?>");
        this.sharedPreferenceRepository = sharedPreferenceRepository;
    }

    public final DispatchingAndroidInjector<Fragment> getFragmentDispatchingAndroidInjector() {
        DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector = this.fragmentDispatchingAndroidInjector;
        if (dispatchingAndroidInjector != null) {
            return dispatchingAndroidInjector;
        }
        Intrinsics.throwUninitializedPropertyAccessException("fragmentDispatchingAndroidInjector");
        throw null;
    }

    public final void setFragmentDispatchingAndroidInjector(DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
        Intrinsics.checkNotNullParameter(dispatchingAndroidInjector, "<set-?>");
        this.fragmentDispatchingAndroidInjector = dispatchingAndroidInjector;
    }

    public final ViewModelFactory getMViewModelFactory() {
        ViewModelFactory viewModelFactory = this.mViewModelFactory;
        if (viewModelFactory != null) {
            return viewModelFactory;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mViewModelFactory");
        throw null;
    }

    public final void setMViewModelFactory(ViewModelFactory viewModelFactory) {
        Intrinsics.checkNotNullParameter(viewModelFactory, "<set-?>");
        this.mViewModelFactory = viewModelFactory;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run before getMViewModelFactory, which throws while mViewModelFactory is null. The
        // view model is assigned before super.onCreate, so getViewModel already has a value for
        // any call made during super.onCreate.
        FaqUtils.injectActivity(this);
        // ViewModelProvider scopes the view model to this activity, so a recreated activity gets
        // the same instance back.
        FeedbackViewModel viewModel = new ViewModelProvider(this, getMViewModelFactory()).get(FeedbackViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this, \u2026ackViewModel::class.java)");
        this.feedbackViewModel = viewModel;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review);
        // The button starts disabled; only the rating listener enables it, once the rating goes
        // above zero.
        disableSubmit();
        setRatingsListener();
        readInputIntent();
        observeSubmissionSuccess();
        attachObserverNetworkLiveData();
        attachObserverUnexpectedErrorLiveData();
        attachObserverApiErrorLiveData();
        ((Button) findViewById(R.id.txt_apply)).setOnClickListener(view -> onApplyClicked(this, view));
    }

    private final void attachObserverApiErrorLiveData() {
        BaseViewModel baseViewModel = this.feedbackViewModel;
        if (baseViewModel != null) {
            baseViewModel.getApiErrorSingleLiveEvent().observe(this, error -> showApiError(this, error));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("feedbackViewModel");
            throw null;
        }
    }

    /**
     * Both branches build the same kind of ErrorBottomSheet and differ only in the description.
     * errorType "1099" gets the fixed rate_config_missing text, and any other error shows the
     * server's errorMsg. In either case the sheet's button finishes the activity, taking the user
     * off the review screen.
     */
    private static final void showApiError(ReviewActivity reviewActivity, ApiResult.ApiError error) {
        Intrinsics.checkNotNullParameter(reviewActivity, "this$0");
        if (Intrinsics.areEqual(error.errorType, "1099")) {
            String title = reviewActivity.getString(R.string.error_title);
            String message = reviewActivity.getString(R.string.rate_config_missing);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.rate_config_missing)");
            String buttonText = reviewActivity.getString(R.string.ok);
            Intrinsics.checkNotNullExpressionValue(buttonText, "getString(R.string.ok)");
            ErrorBottomSheet.ErrorListener listener = new ErrorBottomSheet.ErrorListener() {
                @Override
                public void onClick() {
                    reviewActivity.finish();
                }
            };
            Intrinsics.checkNotNullParameter(message, "errorMsg");
            Intrinsics.checkNotNullParameter(buttonText, "btnText");
            ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
            // The sheet's contents travel in its arguments bundle under string keys; the colours
            // are passed as resource ids, not as resolved colour values.
            Bundle arguments = BundleKt.bundleOf(new Pair<>("TITLE_TEXT_STRING", title), new Pair<>("DESC_TEXT_STRING", message));
            arguments.putString("OK_BTN_TEXT_STRING", buttonText);
            arguments.putInt("TITLE_TEXT_COLOUR", R.color.black);
            arguments.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
            errorBottomSheet.setArguments(arguments);
            errorBottomSheet.listener = listener;
            errorBottomSheet.show(reviewActivity.getSupportFragmentManager(), null);
            return;
        }
        String title = reviewActivity.getString(R.string.error_title);
        String message = error.errorMsg;
        String buttonText = reviewActivity.getString(R.string.ok);
        Intrinsics.checkNotNullExpressionValue(buttonText, "getString(R.string.ok)");
        ErrorBottomSheet.ErrorListener listener = new ErrorBottomSheet.ErrorListener() {
            @Override
            public void onClick() {
                reviewActivity.finish();
            }
        };
        // errorMsg comes from the API result; if it is null, this check throws instead of showing
        // a sheet with an empty message.
        Intrinsics.checkNotNullParameter(message, "errorMsg");
        Intrinsics.checkNotNullParameter(buttonText, "btnText");
        ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
        Bundle arguments = BundleKt.bundleOf(new Pair<>("TITLE_TEXT_STRING", title), new Pair<>("DESC_TEXT_STRING", message));
        arguments.putString("OK_BTN_TEXT_STRING", buttonText);
        arguments.putInt("TITLE_TEXT_COLOUR", R.color.black);
        arguments.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
        errorBottomSheet.setArguments(arguments);
        errorBottomSheet.listener = listener;
        errorBottomSheet.show(reviewActivity.getSupportFragmentManager(), null);
    }

    private final void attachObserverNetworkLiveData() {
        BaseViewModel baseViewModel = this.feedbackViewModel;
        if (baseViewModel != null) {
            baseViewModel.getNetworkErrorSingleLiveEvent().observe(this, value -> showNetworkError(this, value));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("feedbackViewModel");
            throw null;
        }
    }

    /**
     * The Boolean value is ignored: any emission, true or false, shows a fixed "No Connection!"
     * sheet with hardcoded English text. Its Retry button runs the same kind of listener as the
     * other sheets, which finishes the activity.
     */
    private static final void showNetworkError(ReviewActivity reviewActivity, Boolean value) {
        Intrinsics.checkNotNullParameter(reviewActivity, "this$0");
        ErrorBottomSheet.ErrorListener listener = new ErrorBottomSheet.ErrorListener() {
            @Override
            public void onClick() {
                reviewActivity.finish();
            }
        };
        ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
        Bundle arguments = BundleKt.bundleOf(new Pair<>("TITLE_TEXT_STRING", "No Connection!"), new Pair<>("DESC_TEXT_STRING", "Please check your internet connection and try again"));
        arguments.putString("OK_BTN_TEXT_STRING", "Retry");
        arguments.putInt("TITLE_TEXT_COLOUR", R.color.bottom_sheet_error_title_text_color);
        arguments.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
        errorBottomSheet.setArguments(arguments);
        errorBottomSheet.listener = listener;
        errorBottomSheet.show(reviewActivity.getSupportFragmentManager(), null);
    }

    private final void attachObserverUnexpectedErrorLiveData() {
        BaseViewModel baseViewModel = this.feedbackViewModel;
        if (baseViewModel != null) {
            baseViewModel.getUnexpectedErrorSingleLiveEvent().observe(this, value -> showUnexpectedError(this, value));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("feedbackViewModel");
            throw null;
        }
    }

    /**
     * This also ignores value and shows a GeneralErrorSheet whose arguments set IS_CANCELLABLE to
     * false; its OK button finishes the activity.
     */
    private static final void showUnexpectedError(ReviewActivity reviewActivity, Boolean value) {
        Intrinsics.checkNotNullParameter(reviewActivity, "this$0");
        String title = reviewActivity.getString(R.string.general_error_title);
        String message = reviewActivity.getString(R.string.general_error_sub_title);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.general_error_sub_title)");
        String buttonText = reviewActivity.getString(R.string.ok_uppercase);
        Intrinsics.checkNotNullExpressionValue(buttonText, "getString(R.string.ok_uppercase)");
        GeneralErrorSheet.GeneralErrorListener listener = new GeneralErrorSheet.GeneralErrorListener() {
            @Override
            public void onClick() {
                reviewActivity.finish();
            }
        };
        Intrinsics.checkNotNullParameter(message, "errorMsg");
        Intrinsics.checkNotNullParameter(buttonText, "btnText");
        GeneralErrorSheet generalErrorSheet = new GeneralErrorSheet();
        Bundle arguments = BundleKt.bundleOf(new Pair<>("TITLE_TEXT_STRING", title), new Pair<>("DESC_TEXT_STRING", message));
        arguments.putString("OK_BTN_TEXT_STRING", buttonText);
        arguments.putBoolean("IS_CANCELLABLE", false);
        generalErrorSheet.setArguments(arguments);
        generalErrorSheet.listener = listener;
        generalErrorSheet.show(reviewActivity.getSupportFragmentManager(), null);
    }

    private final void observeSubmissionSuccess() {
        FeedbackViewModel viewModel = this.feedbackViewModel;
        if (viewModel != null) {
            viewModel.getFeedbackSubmissionSuccess().observe(this, success -> handleSubmissionSuccess(this, success));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("feedbackViewModel");
            throw null;
        }
    }

    /**
     * Only a true emission moves on; false is ignored and the user stays on this screen. A null
     * value fails the not-null check with an exception.
     */
    private static final void handleSubmissionSuccess(ReviewActivity reviewActivity, Boolean success) {
        Intrinsics.checkNotNullParameter(reviewActivity, "this$0");
        Intrinsics.checkNotNullExpressionValue(success, "it");
        if (success.booleanValue()) {
            reviewActivity.goToNextPage();
        }
    }

    /**
     * The rating is read from the bar at this moment and sent as a float extra. finish then
     * removes this screen, so the review form does not sit behind the success page.
     */
    private final void goToNextPage() {
        Intent intent = new Intent(this, ReviewSuccessActivity.class);
        intent.putExtra("RATING_VALUE", ((AppCompatRatingBar) findViewById(R.id.ratingsbar)).getRating());
        startActivity(intent);
        finish();
    }

    /**
     * Repeats the enabled-button rule: with a rating of zero the click does nothing.
     */
    public static final void onApplyClicked(ReviewActivity reviewActivity, View view) {
        Intrinsics.checkNotNullParameter(reviewActivity, "this$0");
        if (((AppCompatRatingBar) reviewActivity.findViewById(R.id.ratingsbar)).getRating() > ((float) 0)) {
            reviewActivity.gotoFeedbackOptions();
        }
    }

    /**
     * Each extra is copied only when its key is present, so absent keys keep the constructor's
     * empty string. When the intent has no extras bundle nothing is read, including the
     * stored-profile fallbacks below.
     */
    private final void readInputIntent() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().hasExtra("LOCATION_ID")) {
                this.locationId = getIntent().getStringExtra("LOCATION_ID");
            }
            if (getIntent().hasExtra("CONNECTOR_ID")) {
                this.connectorId = getIntent().getStringExtra("CONNECTOR_ID");
            }
            if (getIntent().hasExtra("EVSE_ID")) {
                this.evseId = getIntent().getStringExtra("EVSE_ID");
            }
            if (getIntent().hasExtra("BOOKING_ID")) {
                this.bookingId = getIntent().getStringExtra("BOOKING_ID");
            }
            // Intent extras take precedence; stored profile values are the fallback
            if (getIntent().hasExtra("PROFILE_TYPE")) {
                this.profileType = getIntent().getStringExtra("PROFILE_TYPE");
            } else {
                // A null stored value becomes "", which keeps profileType non-null for the bundle
                // and the submit call.
                String storedProfileType = getSharedPreferenceRepository().getProfileType();
                this.profileType = storedProfileType != null ? storedProfileType : "";
            }
            if (getIntent().hasExtra("PROFILE_ID")) {
                this.profileId = getIntent().getStringExtra("PROFILE_ID");
            } else {
                String storedProfileId = getSharedPreferenceRepository().getProfileId();
                this.profileId = storedProfileId != null ? storedProfileId : "";
            }
        }
    }

    /**
     * Enables submit for any rating above zero and disables it at zero, whether the change came
     * from the user or from code, since fromUser is ignored.
     */
    private final void setRatingsListener() {
        ((AppCompatRatingBar) findViewById(R.id.ratingsbar)).setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (rating > ((float) 0)) {
                    ReviewActivity.this.enableSubmit();
                } else {
                    ReviewActivity.this.disableSubmit();
                }
            }
        });
    }

    /**
     * Ratings up to and including 3 open SubmitReviewFragment, while a rating above 3, such as
     * 4.5, is submitted at once without options. Example: a rating of 3.0 goes to the fragment
     * with RATING_VALUE "3.0", because String.valueOf on a float keeps the decimal. Unlike
     * goToNextPage, which sends a float, this passes the rating as a string.
     */
    private final void gotoFeedbackOptions() {
        if (((AppCompatRatingBar) findViewById(R.id.ratingsbar)).getRating() <= ((float) 3)) {
            Bundle bundle = new Bundle();
            bundle.putString("RATING_VALUE", String.valueOf(((AppCompatRatingBar) findViewById(R.id.ratingsbar)).getRating()));
            bundle.putString("LOCATION_ID", this.locationId);
            bundle.putString("CONNECTOR_ID", this.connectorId);
            bundle.putString("EVSE_ID", this.evseId);
            bundle.putString("BOOKING_ID", this.bookingId);
            bundle.putString("PROFILE_ID", this.profileId);
            bundle.putString("PROFILE_TYPE", this.profileType);
            changeFragment(SubmitReviewFragment.class, bundle);
            ((TextView) findViewById(R.id.rate_experience_title)).setText("Help us to improve");
            return;
        }
        submitReview();
    }

    /**
     * Direct path for ratings above 3: it sends an empty option list and the rating as a string
     * such as "4.0". The result comes back later through the success and error events observed in
     * onCreate. The argument order is location, evse, booking, connector, profile type, profile
     * id, which differs from the bundle's order, so it must be kept aligned with submitReview's
     * parameters.
     */
    private final void submitReview() {
        FeedbackViewModel viewModel = this.feedbackViewModel;
        if (viewModel != null) {
            viewModel.submitReview(new ArrayList<>(), String.valueOf(((AppCompatRatingBar) findViewById(R.id.ratingsbar)).getRating()), this.locationId, this.evseId, this.bookingId, this.connectorId, this.profileType, this.profileId);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("feedbackViewModel");
            throw null;
        }
    }

    /**
     * Returns the instance assigned in onCreate and throws if called before that assignment.
     */
    @Override
    public BaseViewModel getViewModel() {
        FeedbackViewModel viewModel = this.feedbackViewModel;
        if (viewModel != null) {
            return viewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("feedbackViewModel");
        throw null;
    }

    /**
     * Back presses are consumed without calling super, so pressing back does not close this
     * screen.
     */
    @Override
    public void onBackPressed() {
    }

    public final void enableSubmit() {
        ((Button) findViewById(R.id.txt_apply)).setEnabled(true);
    }

    public final void disableSubmit() {
        ((Button) findViewById(R.id.txt_apply)).setEnabled(false);
    }

    /**
     * Returns the injector assigned by ReviewActivity_MembersInjector, and throws if it was never
     * set.
     */
    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return getFragmentDispatchingAndroidInjector();
    }

    /**
     * Public accessors let outside code read or replace the profile values; unlike the dependency
     * setters, these setters accept null.
     */
    public final String getProfileType() {
        return this.profileType;
    }

    public final void setProfileType(String profileType) {
        this.profileType = profileType;
    }

    public final String getProfileId() {
        return this.profileId;
    }

    public final void setProfileId(String profileId) {
        this.profileId = profileId;
    }
}
