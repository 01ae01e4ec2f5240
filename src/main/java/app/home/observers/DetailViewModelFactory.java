/*
 * Builds StationViewModel instances through javax.inject Provider objects. The seven providers are
 * stored at construction. Each call to get() asks every provider for a value, passes six of them
 * to the StationViewModel constructor and then assigns the seventh, the UpgradeChecker, to the
 * view model's commonRepository field. The static provide method only forwards its arguments to
 * the constructor, so both ways of creating the factory behave the same.
 */
package app.home.observers;

import com.melnoto.evapp.features.review.FeedbackRepository;

import app.api3.StationRequestService;
import base.ui.BaseViewModel;
import booking.BookingApi;
import app.network.api.ApiService;
import app.prefs.SessionStore;
import app.station.StationRequestApi;
import upgrade.UpgradeChecker;

import javax.inject.Provider;

/**
 * Implements the raw Provider type, so get() returns Object and callers must cast the result.
 */
public final class DetailViewModelFactory implements Provider {

    public final Provider<ApiService> apiServiceProvider;
    public final Provider<StationRequestApi> stationRequestApiProvider;
    public final Provider<SessionStore> sessionStoreProvider;
    public final Provider<FeedbackRepository> feedbackRepositoryProvider;
    public final Provider<StationRequestService> stationRequestServiceProvider;
    public final Provider<BookingApi> bookingApiProvider;
    public final Provider<UpgradeChecker> upgradeCheckerProvider;

    /**
     * Parameter order matches provide(), which passes the same seven providers straight through in
     * this order.
     */
    public DetailViewModelFactory(
            Provider<ApiService> apiServiceProvider,
            Provider<StationRequestApi> stationRequestApiProvider,
            Provider<SessionStore> sessionStoreProvider,
            Provider<FeedbackRepository> feedbackRepositoryProvider,
            Provider<StationRequestService> stationRequestServiceProvider,
            Provider<BookingApi> bookingApiProvider,
            Provider<UpgradeChecker> upgradeCheckerProvider
    ) {
        this.apiServiceProvider = apiServiceProvider;
        this.stationRequestApiProvider = stationRequestApiProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.feedbackRepositoryProvider = feedbackRepositoryProvider;
        this.stationRequestServiceProvider = stationRequestServiceProvider;
        this.bookingApiProvider = bookingApiProvider;
        this.upgradeCheckerProvider = upgradeCheckerProvider;
    }

    /**
     * Produces a new view model on every call; nothing is cached, so two calls give two separate
     * objects.
     */
    @Override
    public Object get() {
        BaseViewModel vm = new StationViewModel(
                apiServiceProvider.get(),
                stationRequestApiProvider.get(),
                sessionStoreProvider.get(),
                feedbackRepositoryProvider.get(),
                stationRequestServiceProvider.get(),
                bookingApiProvider.get()
        );
        // commonRepository is not a constructor argument, so it is set right after construction;
        // the StationViewModel constructor runs before this assignment and cannot use this value.
        vm.commonRepository = upgradeCheckerProvider.get();
        return vm;
    }

    public static DetailViewModelFactory provide(
            Provider<ApiService> apiServiceProvider,
            Provider<StationRequestApi> stationRequestApiProvider,
            Provider<SessionStore> sessionStoreProvider,
            Provider<FeedbackRepository> feedbackRepositoryProvider,
            Provider<StationRequestService> stationRequestServiceProvider,
            Provider<BookingApi> bookingApiProvider,
            Provider<UpgradeChecker> upgradeCheckerProvider
    ) {
        return new DetailViewModelFactory(
                apiServiceProvider, stationRequestApiProvider, sessionStoreProvider, feedbackRepositoryProvider,
                stationRequestServiceProvider, bookingApiProvider, upgradeCheckerProvider
        );
    }
}
