/*
 * Dagger Android injector builder for ChargingStationDetailActivity; it adds no members beyond the
 * inherited builder.
 */
package app.di;

import com.melnoto.evapp.features.stationdetail.ChargingStationDetailActivity;

import dagger.android.AndroidInjector;

public abstract class ChargingStationDetailSubcomponentBuilder extends AndroidInjector.Builder<ChargingStationDetailActivity> {

}
