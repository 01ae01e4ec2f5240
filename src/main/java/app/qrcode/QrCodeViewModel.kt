package app.qrcode

import app.prefs.SessionStore
import base.ui.BaseViewModel

/**
 * View model of QrCodeActivity: the scan needs only the session, to find the active profile whose
 * user groups go to ChargerActivity with the scanned ids.
 */
class QrCodeViewModel(val sharedPreferenceRepository: SessionStore) : BaseViewModel()
