/*
 * Declares two asynchronous usage queries, each taking a request object and reporting its outcome
 * through an ApiCallback rather than a return value.
 */
package app.usage2;

import api.ApiCallback;

import com.melnoto.evapp.features.usage.entity.GetAllProfileUsageRequest;
import com.melnoto.evapp.features.usage.entity.ProfileBaseUsageRequest;

public interface ProfileUsageApi {

    void getAllProfileUsage(GetAllProfileUsageRequest request, ApiCallback apiCallback);

    void getProfileBaseUsage(ProfileBaseUsageRequest request, ApiCallback apiCallback);
}
