/*
 * Callbacks for a reservation entry: implementers receive the ReservationEntityForBulkEstimation
 * that was chosen, or the one removed.
 */
package app.charger.ui;

import com.melnoto.evapp.features.charger.entity.getconnectordetails.ReservationEntityForBulkEstimation;

/* -------------------------------------------
 * Action Listener for a reservation item.
 * -------------------------------------------
 */
public interface ReservationActionListener {

    void onReservationSelected(ReservationEntityForBulkEstimation reservationEntity);

    void onReservationRemoved(ReservationEntityForBulkEstimation reservationEntityForBulkEstimation);

}
