package app.stationdetail

/** Keys of a chooser row (CommonChooserBottomSheet / ConnectorChooserBottomSheet). */
object Constants {
    /** The text the row shows, handed back on a pick. */
    const val selValue = "selValue"

    /** "true" for the row shown as selected. */
    const val isSelected = "isSelected"
}
