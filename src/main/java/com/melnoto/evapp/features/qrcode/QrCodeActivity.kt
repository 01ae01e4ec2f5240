/*
 * Scans a QR code with the camera and opens ChargerActivity with the charger and connector ids
 * read from it. onResume registers this activity as the scanner's result handler and starts the
 * camera, or first asks for camera permission; onRequestPermissionsResult then starts the camera
 * or closes the screen. handleResult parses the scanned text, adds the active profile's user group
 * ids from ProfileHolder, starts ChargerActivity and finishes this screen. onPause stops the
 * camera again.
 */
package com.melnoto.evapp.features.qrcode

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.help.FaqUtils
import app.model.ProfileHolder
import app.qrcode.QrCodeViewModel
import base.ui.BaseActivity
import base.ui.BaseViewModel
import base.ui.ViewModelFactory
import com.google.zxing.Result
import com.melnoto.evapp.R
import com.melnoto.evapp.features.charger.ChargerActivity
import me.dm7.barcodescanner.zxing.ZXingScannerView
import logging.Logger
import javax.inject.Inject

class QrCodeActivity : BaseActivity(), ZXingScannerView.ResultHandler {
    companion object {
        private const val NO_FLAGS = 0
    }

    /**
     * Must already be set when onCreate reads it, or the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mViewModelFactory: ViewModelFactory
    lateinit var mQrCodeViewModel: QrCodeViewModel
    /**
     * onRequestPermissionsResult matches this code to pick out the camera request.
     */
    private val CAMERA_PERMISSION_REQUEST_CODE = 123

    override fun handleResult(result: Result?) {
        Logger.log(result?.text)
        val bundle = Bundle()

        // The QR payload is a comma separated list of "key=value" pairs
        val connectorId = result.toString().split(",")
            .firstOrNull { it.startsWith("Connectorid", ignoreCase = true) }
            ?.substringAfter("=")
            .orEmpty()

        bundle.putString("CONNECTOR_ID", connectorId)

        // Each pair is matched by its prefix, ignoring case, and the text after its first '=' is
        // kept. For example, 'Chargerid=CH1,Connectorid=2' gives chargerId 'CH1' and connectorId
        // '2'. A missing pair gives an empty string.
        val chargerId = result.toString().split(",")
            .firstOrNull { it.startsWith("Chargerid", ignoreCase = true) }
            ?.substringAfter("=")
            .orEmpty()

        bundle.putString("CHARGER_ID", chargerId)

        bundle.putBoolean("IS_FROM_SCAN_QR_CODE", true)

        val activeprofileId: String = this.mQrCodeViewModel.sharedPreferenceRepository.getProfileId()
        val defaultUserGroup = ProfileHolder.profiles?.find { it.profileId == activeprofileId }

        // A null profile list, no profile with the active id, or a null or empty id list all yield
        // an empty list.
        bundle.putStringArrayList(
            "USER_GROUP",
            if (defaultUserGroup?.userGroupIdList.isNullOrEmpty())
                arrayListOf()
            else
                defaultUserGroup?.userGroupIdList
        )

        // Because this screen is finished, going back from ChargerActivity does not return to the
        // scanner.
        val intent = Intent(this, ChargerActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
        finish()

        // Continue scanning after handling a result, only while this screen is not closing
        if (!isFinishing) {
            findViewById<ZXingScannerView>(R.id.qrscanner).resumeCameraPreview(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        FaqUtils.injectActivity(this)
        mQrCodeViewModel = ViewModelProvider(this, mViewModelFactory).get(QrCodeViewModel::class.java)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qr_code)
        setupListeners()
    }

    private fun setupListeners() {
        var isTorchOn = false
        // isTorchOn lives in this closure and starts off. Each tap flips it and sets the flash to
        // match.
        findViewById<ImageView>(R.id.flash_light).setOnClickListener {
            isTorchOn = !isTorchOn
            findViewById<ZXingScannerView>(R.id.qrscanner).flash = isTorchOn
        }
        findViewById<ImageView>(R.id.close_qr_screen).setOnClickListener { finish() }
    }

    override fun onResume() {
        super.onResume()
        // This is set again on every resume so that scan results keep arriving here.
        findViewById<ZXingScannerView>(R.id.qrscanner).setResultHandler(this)
        val permissionState =
            ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        if (permissionState != PackageManager.PERMISSION_GRANTED) {
            // If access is granted, the camera starts later in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CAMERA),
                CAMERA_PERMISSION_REQUEST_CODE
            )
        } else if (permissionState == PackageManager.PERMISSION_GRANTED) {
            findViewById<ZXingScannerView>(R.id.qrscanner).startCamera()
        }
    }

    override fun getViewModel(): BaseViewModel {
        return mQrCodeViewModel
    }

    override fun onPause() {
        super.onPause()
        // The camera is stopped only when permission is held, which matches the cases where it was
        // started.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            findViewById<ZXingScannerView>(R.id.qrscanner).stopCamera()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            CAMERA_PERMISSION_REQUEST_CODE -> {
                // An empty grantResults counts as a denial and closes the screen.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    findViewById<ZXingScannerView>(R.id.qrscanner).startCamera()
                } else {
                    finish()
                }
                return
            }
        }
    }
}
