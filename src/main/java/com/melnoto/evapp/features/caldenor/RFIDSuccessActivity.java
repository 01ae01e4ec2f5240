/*
 * Shows the outcome of an RFID card change and picks its description from the launching intent's
 * extras. RFID_STATUS chooses between the enabled, activated and deactivated texts. For an
 * assigned card, PROFILE_TYPE, RFID_WALLET_ID and ORG_NAME refine the activated text. An intent
 * with no extras at all gets the temporarily-disabled text instead, and the OK button's click goes
 * to ViewClickListener.
 */
package com.melnoto.evapp.features.caldenor;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melnoto.evapp.R;

import app.registration.ViewClickListener;

import base.ui.BaseActivity;

public final class RFIDSuccessActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rfidsuccess);

        // Any extra, even an unrelated one, enters this branch; if RFID_STATUS is then missing,
        // the code falls through to the deactivated text.
        if (getIntent().getExtras() != null) {
            // getStringExtra can still return null when the extra holds null or a non-String
            // value, so the check below turns both cases into an empty string and later equals and
            // length calls never meet null.
            String profileType = getIntent().hasExtra("PROFILE_TYPE")
                    ? getIntent().getStringExtra("PROFILE_TYPE")
                    : "";
            if (profileType == null) {
                profileType = "";
            }
            String walletId = getIntent().hasExtra("RFID_WALLET_ID")
                    ? getIntent().getStringExtra("RFID_WALLET_ID")
                    : "";
            if (walletId == null) {
                walletId = "";
            }

            String activatedStatus = getIntent().getStringExtra("RFID_STATUS");
            // ACTIVATED wins over every profile and wallet check; contentEquals is case-sensitive,
            // so a lowercase "activated" ends up with the deactivated text.
            if (activatedStatus != null && activatedStatus.contentEquals("ACTIVATED")) {
                ((TextView) findViewById(R.id.txt_description))
                        .setText(getString(R.string.your_rfid_is_successfully_enabled_message));
            } else {
                String assignedStatus = getIntent().getStringExtra("RFID_STATUS");
                if (assignedStatus != null && assignedStatus.contentEquals("ASSIGNED")) {
                    // For ASSIGNED, a profile type other than PUBLIC, CORPORATE or FLEET sets no
                    // text, leaving whatever the layout defines.
                    if (profileType.equals("PUBLIC")) {
                        // An empty wallet id also leaves the layout's text. Of the non-empty ids,
                        // two are matched exactly and get their own texts, the second reusing the
                        // corporate format with the id as its argument. Any other id gets the
                        // generic activated text.
                        if (walletId.length() != 0) {
                            if (walletId.equals("TATAEZWALLET")) {
                                ((TextView) findViewById(R.id.txt_description))
                                        .setText(getString(R.string.rfid_activation_success_public));
                            } else if (walletId.equals("Paytm")) {
                                ((TextView) findViewById(R.id.txt_description))
                                        .setText(getString(R.string.rfid_activation_success_corp, "Paytm"));
                            } else {
                                ((TextView) findViewById(R.id.txt_description))
                                        .setText(getString(R.string.your_rfid_is_successfully_activated_message));
                            }
                        }
                    } else if (profileType.equals("CORPORATE") || profileType.equals("FLEET")) {
                        // Corporate and fleet profiles show the organisation in the corporate
                        // text, e.g. ORG_NAME "X" formats rfid_activation_success_corp with "X";
                        // an absent or empty name falls back to the generic activated text.
                        String orgName = getIntent().hasExtra("ORG_NAME")
                                ? getIntent().getStringExtra("ORG_NAME")
                                : "";
                        if (orgName == null) {
                            orgName = "";
                        }
                        if (orgName.length() != 0) {
                            ((TextView) findViewById(R.id.txt_description))
                                    .setText(getString(R.string.rfid_activation_success_corp, orgName));
                        } else {
                            ((TextView) findViewById(R.id.txt_description))
                                    .setText(getString(R.string.your_rfid_is_successfully_activated_message));
                        }
                    }
                } else {
                    ((TextView) findViewById(R.id.txt_description))
                            .setText(getString(R.string.your_rfid_is_successfully_deactivated_message));
                }
            }

        } else {
            ((TextView) findViewById(R.id.txt_description))
                    .setText(getString(R.string.your_rfid_disabled_temporarily));
        }


        // OK answers the result code 121 and closes the screen.
        ((Button) findViewById(R.id.ok_btn)).setOnClickListener(new ViewClickListener(this));
    }
}
