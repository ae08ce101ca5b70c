package com.dortemex.usedcar.auction.core.h5;

import android.os.Bundle;

import com.dortemex.usedcar.auction.R;
import com.dortemex.usedcar.auction.core.AppBaseActivity;
import com.dortemex.usedcar.auction.databinding.ActivityH5Binding;

/**
 * Screen of one H5 page, opened with the page address in the extra "url". The page may switch the
 * system back button off (JS setCanBack).
 */
public class H5Activity extends AppBaseActivity {
    private H5Fragment fragment;
    /**
     * Volatile because JavaScript interface methods run on a WebView thread, while back presses
     * read the flag on the main thread.
     */
    private volatile boolean canBack = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityH5Binding binding = ActivityH5Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (savedInstanceState == null) {
            fragment = H5Fragment.newInstance(getIntent().getStringExtra("url"));
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commit();
        } else {
            // After recreation the manager has already restored the fragment, so adding a new one
            // would stack two pages.
            fragment = (H5Fragment) getSupportFragmentManager().findFragmentById(R.id.fl_container);
        }
    }

    public void setCanBack(boolean canBack) {
        this.canBack = canBack;
    }

    @Override
    public void onBackPressed() {
        // While the page has switched back off, the press is swallowed: there is no history step
        // and no finish.
        if (canBack) {
            fragment.onBackPressed();
        }
    }
}
