package app.stationdetail

import com.melnoto.evapp.features.stationdetail.model.Connector

/**
 * The charger chooser of the overview's usage chart: a CommonChooserBottomSheet whose rows are the
 * entries of StationDetailViewModel.getConnectorList (labelled by connectorName), so a picked
 * position indexes that list.
 */
class ConnectorChooserBottomSheet(
    items: ArrayList<HashMap<String, String>> = ArrayList(),
    title: String = ""
) : CommonChooserBottomSheet(items, title)

/** A charger's label in the chooser: "All chargers" as it is, otherwise charger, standard and connector code. */
val Connector.connectorName: String
    get() = if (standard == "All chargers") standard.orEmpty()
    else "${evseDisplayText.orEmpty()}: ${standard.orEmpty()} - ${connectorCode.orEmpty()}"
