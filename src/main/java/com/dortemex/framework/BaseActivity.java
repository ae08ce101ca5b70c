/*
 * Base activity that passes every activity result to ActivityCallUtil.callback after the
 * framework's own handling, so each subclass gets that routing.
 */
package com.dortemex.framework;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.dortemex.framework.util.ActivityCallUtil;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        ActivityCallUtil.callback(requestCode, resultCode, data);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
