package com.eldelin.panonia2.base;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.eldelin.panonia2.R;

/**
 * Base of the screens with an action bar. The bar shows a custom title view, which is handed to
 * setActionBarTitle inside super.onCreate, so subclasses load what the title needs before that.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(R.layout.action_bar_title);
        setActionBarTitle((TextView) actionBar.getCustomView().findViewById(R.id.textViewActionBarTitle));
    }

    /**
     * Sets the screen's title on the action bar's title view.
     */
    public abstract void setActionBarTitle(TextView title);
}
