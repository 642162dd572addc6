/*
 * Shows the user agreement layout, with no network call or stored state involved. Its only
 * behaviour is the back button finishing the activity.
 */
package com.soltario.cardpass.cardpass.activity;

import android.os.Bundle;
import android.view.View;

import com.soltario.cardpass.cardpass.R;

/**
 * 用户协议
 */
public class UserAgreementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        findViewById(R.id.agreement_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
