package com.melnoto.evapp.features.registration.termsandconditions;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnoto.evapp.R;

import base.ui.BaseActivity;

/**
 * Shows the terms and conditions, or the privacy policy when the "TITLE" extra is PRIVACY_POLICY
 * (Login, Registration and Home open it with TERMS_AND_CONDITIONS or PRIVACY_POLICY).
 */
public final class TermsAndConditionsActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_conditions);
        boolean privacyPolicy = "PRIVACY_POLICY".equals(getIntent().getStringExtra("TITLE"));
        ((TextView) findViewById(R.id.tv_terms_title)).setText(privacyPolicy ? R.string.privacy_policy_title : R.string.terms_and_conditions_title);
        ((TextView) findViewById(R.id.tv_terms_text)).setText(privacyPolicy ? R.string.privacy_policy_text : R.string.terms_and_conditions_text);
        ((ImageView) findViewById(R.id.img_terms_back)).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        finish();
    }
}
