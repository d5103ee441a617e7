package com.eldelin.panonia2.activities.splash;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.eldelin.panonia2.R;
import com.eldelin.panonia2.activities.home.PocetnaActivity;
import com.eldelin.panonia2.api.ApiSingleton;
import com.eldelin.panonia2.utils.RealmUtilsSingleton;
import com.eldelin.panonia2.utils.ScreenUtils;
import com.eldelin.panonia2.utils.SharedPrefUtilsSingleton;

/**
 * When app loads the splash screen is shown. In the mean time data is loaded.
 * <p>
 * If there is no internet connection, data will be loaded from the assets.
 * If there is internet connection, app will check if there is a newer version of data
 * on the server, and if there is, app will load it.
 * <p>
 * Class extends on AppCompatActivity and implements SplashContract.View interface.
 */
public class SplashScreen extends AppCompatActivity implements SplashContract.View {
    private SplashPresenter presenter;

    /**
     * Fullscreen View and Display loader.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Tablets are locked to landscape and other devices to portrait.
        if (ScreenUtils.isTablet(this))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_splash_screen);
        presenter = new SplashPresenter(this, ApiSingleton.getInstance(getApplicationContext()), RealmUtilsSingleton.getInstance(getApplicationContext()), SharedPrefUtilsSingleton.getInstance(this));

        ProgressBar pb = (ProgressBar) findViewById(R.id.progressBar);
        // Tints the spinner opaque white. SRC_IN keeps the drawable's shape and replaces its
        // colour.
        pb.getIndeterminateDrawable().setColorFilter(0xFFFFFFFF, android.graphics.PorterDuff.Mode.SRC_IN);

        // Called last, so the view and presenter are fully set up before any callback reaches
        // them.
        presenter.loadData();
    }

    /**
     * Method that stops all possible data calls to the server from presenter when the activity
     * is stopped.
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Pending calls are cancelled whenever the screen stops, including after showData has
        // finished it.
        presenter.unsubscribe();
    }

    /**
     * Method that is called by presenter if data was not available.
     */
    @Override
    public void showError(String message) {
    }

    /**
     * Method that notifies view to start Home activity and show the data.
     */
    @Override
    public void showData() {
        // finish removes the splash from the back stack, so pressing Back on the home screen does
        // not return here.
        startActivity(new Intent(getBaseContext(), PocetnaActivity.class));
        finish();
    }
}
