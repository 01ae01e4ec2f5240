/*
 * Opens the details of one charging station. On create it builds the view model and binds
 * observers for location, images, error events, booking info and, while the coachmark is not yet
 * shown, the coachmark data. It then takes the location id from the intent and starts two
 * repository calls, one for station detail and one for images. All observers are bound before
 * either call starts, and each call gets a callback built around the view model. Clicks are acted
 * on only for the back button.
 */
package com.melnoto.evapp.features.stationdetail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import base.ui.BaseActivity;
import base.ui.BaseViewModel;
import base.ui.ViewModelFactory;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.stationdetail.model.StationDetailRequestEntity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import dispatch.DispatchObservers;

import app.help.FaqUtils;

import java.util.Objects;

import app.prefs.SessionStore;

import app.stationdetail.StationDetailObserver;
import app.stationdetail.StationDetailViewModel;
import app.stationdetail.StationImageCallback;
import app.stationdetail.StationOverviewObserver;

public final class ChargingStationDetailActivity extends BaseActivity implements View.OnClickListener, eb.a_2 {
    public static final int DEFAULT_INDEX = 0;
    public DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector;
    public SessionStore sharedPreferenceRepository;
    public StationDetailViewModel viewModel;
    public ViewModelFactory mViewModelFactory;
    /**
     * Stays empty when the intent has no LOCATION_ID extra, and that empty id is then sent in both
     * repository calls.
     */
    public String locationId = "";

    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before the factory field is read on the next lines.
        FaqUtils.injectActivity(this);
        ViewModelFactory mViewModelFactory = this.mViewModelFactory;
        // The view model is built before super.onCreate.
        this.viewModel = new ViewModelProvider(this, mViewModelFactory).get(StationDetailViewModel.class);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charging_station_detail);
        int i = R.id.backButton;
        ImageView backButton = (ImageView) findViewById(i);
        backButton.setOnClickListener(this);
        StationDetailViewModel stationDetailViewModel = this.viewModel;
        // Each StationDetailObserver gets this activity and its own integer, 0 to 5, one for each
        // stream it watches.
        stationDetailViewModel.locationLiveData.observe(this, new StationDetailObserver(this, 5));
        StationDetailViewModel viewModel2 = this.viewModel;
        // The image list uses a shared DispatchObservers constant instead of an observer built
        // with this activity.
        viewModel2.imageListLiveData.observe(this, DispatchObservers.IMAGE_LIST);
        StationDetailViewModel stationDetailViewModel2 = this.viewModel;
        stationDetailViewModel2.getUnexpectedErrorSingleLiveEvent().observe(this, new StationDetailObserver(this, 0));
        StationDetailViewModel stationDetailViewModel3 = this.viewModel;
        stationDetailViewModel3.getApiErrorSingleLiveEvent().observe(this, new StationDetailObserver(this, 3));
        StationDetailViewModel stationDetailViewModel4 = this.viewModel;
        stationDetailViewModel4.getNetworkErrorSingleLiveEvent().observe(this, new StationDetailObserver(this, 2));
        StationDetailViewModel stationDetailViewModel5 = this.viewModel;
        // The coachmark observer is only needed until the coachmark has been shown once.
        if (Objects.equals(stationDetailViewModel5.sharedPreferenceRepository.isOverviewNavCoachmarkShown(), Boolean.FALSE)) {
            // Comparing with Boolean.FALSE through Objects.equals means a null flag skips this
            // observer, just as true does.
            StationDetailViewModel stationDetailViewModel6 = this.viewModel;
            stationDetailViewModel6.intArrayLiveData.observe(this, new StationDetailObserver(this, 4));
        }
        StationDetailViewModel stationDetailViewModel7 = this.viewModel;
        stationDetailViewModel7.bookingInfoLiveData.observe(this, new StationDetailObserver(this, 1));
        StationDetailViewModel stationDetailViewModel8 = this.viewModel;
        stationDetailViewModel8.fetchRepeatSession();
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("LOCATION_ID")) {
            String stringExtra = getIntent().getStringExtra("LOCATION_ID");
            // Throws if the key is present but maps to null, so a bad extra fails here instead of
            // sending a null id.
            Objects.requireNonNull(stringExtra);
            this.locationId = stringExtra;
        }
        StationDetailViewModel stationDetailViewModel9 = this.viewModel;
        String locationId = this.locationId;
        SessionStore sessionStore = stationDetailViewModel9.sharedPreferenceRepository;
        // The detail request is made only when the view model's session store and its profile id
        // are non-null; otherwise no progress is posted and no detail call starts.
        if (sessionStore != null && sessionStore.getProfileId() != null) {
            String userId = stationDetailViewModel9.sharedPreferenceRepository.getUserId();
            // A null user id throws here even though the profile id passed the check.
            Objects.requireNonNull(userId);
            String profileId = stationDetailViewModel9.sharedPreferenceRepository.getProfileId();
            Objects.requireNonNull(profileId);
            StationDetailRequestEntity stationDetailRequestEntity = new StationDetailRequestEntity(userId, locationId, profileId, stationDetailViewModel9.sharedPreferenceRepository.getProfileType());
            // Progress is set to true before the call is handed to the repository.
            stationDetailViewModel9.getProgressBarMutableLiveData().postValue(Boolean.TRUE);
            stationDetailViewModel9.chargeStationRepository.getStationDetail(stationDetailViewModel9.isNotLoggedIn(), stationDetailRequestEntity, new StationOverviewObserver(stationDetailViewModel9));
        }
        // The image fetch has no profile check. It runs on every create with whatever user and
        // profile ids the activity's own session store returns.
        SessionStore sessionStore2 = this.sharedPreferenceRepository;
        String userId2 = sessionStore2.getUserId();
        StationDetailViewModel stationDetailViewModel10 = this.viewModel;
        String str = this.locationId;
        SessionStore sessionStore3 = this.sharedPreferenceRepository;
        String profileId2 = sessionStore3.getProfileId();
        stationDetailViewModel10.chargeStationRepository.getByIds(str, userId2, profileId2, new StationImageCallback(stationDetailViewModel10));
    }

    
    @Override
    public BaseViewModel getViewModel() {
        return this.viewModel;
    }

    
    @Override
    public void onClick(View v) {
        // A null view gives a null id, so nothing happens.
        Integer valueOf = v == null ? null : Integer.valueOf(v.getId());
        if (valueOf != null && valueOf.intValue() == R.id.backButton) {
            onBackPressed();
        }
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return this.fragmentDispatchingAndroidInjector;
    }

    @Override // BaseActivity
    public void _$_clearFindViewByIdCache() {
    }
}
