// Stand-in for the QR scanner screen of the app's zxing module (com.tongji.zxing): there is no camera to read the
// code, so the code is typed in and confirmed; it goes back as the "result" extra with RESULT_OK. Back cancels.
package com.tongji.zxing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends AppCompatActivity {

    private EditText mEtResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        mEtResult = new EditText(this);
        mEtResult.setHint("二维码内容");
        layout.addView(mEtResult);
        Button btnConfirm = new Button(this);
        btnConfirm.setText("确定");
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("result", mEtResult.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        layout.addView(btnConfirm);
        setContentView(layout);
    }
}
