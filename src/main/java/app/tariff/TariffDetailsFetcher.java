/*
 * Contract for requesting tariff details for a discount request, with the outcome delivered to an
 * ApiCallback.
 */
package app.tariff;

import api.ApiCallback;

import com.melnoto.evapp.features.chargingstationfilter.model.GetDiscountEntity;

public interface TariffDetailsFetcher {
    void fetchTariffDetails(GetDiscountEntity request, ApiCallback callback);
}
