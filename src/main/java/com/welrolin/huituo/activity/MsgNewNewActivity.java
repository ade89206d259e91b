/*
 * Sends one typed text to every recipient given in the "phone" extra. initView splits that extra
 * into the numbers array once and wires the back and send buttons. Each tap on send reads that
 * array and checks three things in turn: a non-empty message, at least one recipient, and the
 * SEND_SMS permission. Only then does it hand each number to the default SmsManager and close the
 * screen.
 */
package com.welrolin.huituo.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.welrolin.huituo.R;
import com.welrolin.huituo.base.BaseNewActivity;

/**
 * Group SMS: sends the typed message to each number of the "phone" extra (";"-joined).
 */
public class MsgNewNewActivity extends BaseNewActivity {

    private String[] numbers;
    private EditText content;

    @Override
    protected int getLayout() {
        return R.layout.activity_msg;
    }

    @Override
    protected void initView() {
        String phone = getIntent().getStringExtra("phone");
        // The empty check comes before split because "".split(";") yields one empty element; null
        // or "" gives zero numbers, and "a;b" gives two.
        numbers = phone == null || phone.isEmpty() ? new String[0] : phone.split(";");
        ((TextView) findViewById(R.id.phones)).setText("收信人（" + numbers.length + "）：" + (phone == null ? "" : phone.replace(";", "，")));
        content = findViewById(R.id.content);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    @Override
    protected void initData() {
    }

    private void send() {
        // Trimmed first, so a message of only spaces is refused as empty.
        String message = content.getText().toString().trim();
        if (message.isEmpty()) {
            Toast.makeText(this, "请输入短信内容", Toast.LENGTH_SHORT).show();
            return;
        }
        if (numbers.length == 0) {
            Toast.makeText(this, "没有收信人", Toast.LENGTH_SHORT).show();
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
            // The method returns right after asking, so nothing is sent on this tap; sending needs
            // another tap on send.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.SEND_SMS}, 200);
            return;
        }
        SmsManager sms = SmsManager.getDefault();
        for (String number : numbers) {
            // A text of up to 70 characters goes out as one message; a longer one is cut into
            // parts by divideMessage and sent as one multipart message to the same number, e.g.
            // 150 characters become several parts.
            if (message.length() <= 70) {
                sms.sendTextMessage(number, null, message, null, null);
            } else {
                sms.sendMultipartTextMessage(number, null, sms.divideMessage(message), null, null);
            }
        }
        // The count shown is of recipients, not of message parts.
        Toast.makeText(this, "已发送" + numbers.length + "条短信", Toast.LENGTH_SHORT).show();
        finish();
    }
}
