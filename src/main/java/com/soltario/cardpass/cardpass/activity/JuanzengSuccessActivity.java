/*
 * Confirmation screen after a campus-card donation. It thanks the user by the head text of the
 * JuanZengModel passed under "info", and its back button just finishes it.
 */
package com.soltario.cardpass.cardpass.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.soltario.cardpass.cardpass.R;
import com.soltario.cardpass.cardpass.showmodel.JuanZengModel;

/**
 * 校园卡捐赠成功
 */
public class JuanzengSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_juanzeng_success);
        // Callers must put a JuanZengModel under "info", because the title is built from it
        // straight away.
        JuanZengModel juanZengModel = (JuanZengModel) getIntent().getSerializableExtra("info");
        ((TextView) findViewById(R.id.juanzeng_success_title)).setText("感谢您对「" + juanZengModel.getHead() + "」的捐赠!");
        findViewById(R.id.juanzeng_success_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
