package com.ralvotor.whitelabel.mvp.intro;

import android.os.Bundle;
import android.widget.TextView;

import com.ralvotor.whitelabel.R;
import com.ralvotor.whitelabel.commonActivites.BaseActivity;

/**
 * The launcher activity and the app's home: the screen that other screens go back to.
 */
public class IntroActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.app_name);
        setContentView(title);
    }
}
