package com.melnoto.evapp.features.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.melnoto.evapp.features.charger.ChargerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.model.ProfileHolder;
import support.p13.StandInSession;
import support.p13.WithStandInBackend;

/**
 * The QR screen as the home screen opens it. Under Robolectric no camera frames come, so the scanner's result
 * handler (handleResult, what ZXingScannerView calls with a decoded code) is fed the code's text.
 */
@RunWith(RobolectricTestRunner.class)
public class QrCodeJobTest extends WithStandInBackend {
    @Before
    public void logIn() {
        // As login and the home screen store a session: user, token, then the active profile.
        StandInSession.signIn(server);
    }

    @Test
    public void aScannedChargerCodeOpensTheChargerScreenWithItsIdsAndCloses() {
        QrCodeActivity scanner = openScanner();

        scanner.handleResult(new Result("Chargerid=EVSE1001A,Connectorid=2", null, null, BarcodeFormat.QR_CODE));

        Intent charger = shadowOf(scanner).getNextStartedActivity();
        assertEquals(ChargerActivity.class.getName(), charger.getComponent().getClassName());
        assertEquals("EVSE1001A", charger.getStringExtra("CHARGER_ID"));
        assertEquals("2", charger.getStringExtra("CONNECTOR_ID"));
        assertTrue(charger.getBooleanExtra("IS_FROM_SCAN_QR_CODE", false));
        assertEquals(new ArrayList<String>(), charger.getStringArrayListExtra("USER_GROUP"));
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void aCodeWithoutChargerAndConnectorIdsGoesOnWithEmptyIds() {
        QrCodeActivity scanner = openScanner();

        scanner.handleResult(new Result("https://example.com/not-a-charger", null, null, BarcodeFormat.QR_CODE));

        // The code reads no ids from it and hands empty ones on; the charger screen's lookup then fails.
        Intent charger = shadowOf(scanner).getNextStartedActivity();
        assertNotNull(charger);
        assertEquals("", charger.getStringExtra("CHARGER_ID"));
        assertEquals("", charger.getStringExtra("CONNECTOR_ID"));
        assertTrue(scanner.isFinishing());
    }

    private static QrCodeActivity openScanner() {
        // The profile list is a process-wide cache: drop what an earlier test's home screen left in it.
        ProfileHolder.profiles = null;
        QrCodeActivity activity = Robolectric.buildActivity(QrCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QrCodeActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
