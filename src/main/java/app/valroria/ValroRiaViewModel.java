/*
 * Holds the filter screen's state: the tariff fetcher and session store passed to the constructor,
 * SessionStore-backed events for tariff lists and API errors, vehicle lists, and a helper that
 * sorts amenities by title.
 */
package app.valroria;

import com.melnoto.evapp.features.chargingstationfilter.model.FilterAmenity;
import com.melnoto.evapp.features.chargingstationfilter.model.TariffDetails;
import com.melnoto.evapp.features.myvehicles.entity.VehicleEntity;

import api.ApiResult;
import app.prefs.SessionStore;
import app.tariff.TariffDetailsFetcher;
import base.ui.BaseViewModel;
import base.ui.SingleLiveEvent;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ValroRiaViewModel extends BaseViewModel {
    public TariffDetailsFetcher chargingStationFilterRepository;
    public SessionStore sharedPreferenceRepository;
    public List<VehicleEntity> vehicles;
    public SingleLiveEvent<ArrayList<TariffDetails>> tariffsLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<ApiResult.ApiError> filterStateLiveData = new SingleLiveEvent<>();
    /** The same two events and the vehicle list under the filter screen's names. */
    public final SingleLiveEvent<ArrayList<TariffDetails>> tariffDetails = tariffsLiveData;
    public final SingleLiveEvent<ApiResult.ApiError> filterState = filterStateLiveData;
    public List<VehicleEntity> vehicleList;

    /**
     * Both dependencies are null-checked before they are stored, so a missing one fails at
     * construction rather than on first use.
     */
    public ValroRiaViewModel(TariffDetailsFetcher chargingStationFilterRepository, SessionStore sharedPreferenceRepository) {
        Intrinsics.checkNotNullParameter(chargingStationFilterRepository, "chargingStationFilterRepository");
        Intrinsics.checkNotNullParameter(sharedPreferenceRepository, "sharedPreferenceRepository");
        this.chargingStationFilterRepository = chargingStationFilterRepository;
        this.sharedPreferenceRepository = sharedPreferenceRepository;
    }

    /**
     * Returns a new sorted ArrayList and leaves the input untouched; sortedWith is stable, so
     * equal titles keep their order. Example: titles Spa, Hotel and cafe come out as Hotel, Spa,
     * cafe, since uppercase letters sort before lowercase.
     */
    public final ArrayList<FilterAmenity> sortAmenities(ArrayList<FilterAmenity> amenityList) {
        Intrinsics.checkNotNullParameter(amenityList, "amenityList");
        List<FilterAmenity> sortedList = CollectionsKt.sortedWith(amenityList, new TitleComparator());
        return new ArrayList<>(sortedList);
    }
}
