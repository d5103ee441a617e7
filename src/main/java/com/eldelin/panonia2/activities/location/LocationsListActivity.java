/*
 * Displays the activity_locations_list layout and does nothing else: no extras are read, no data
 * is loaded and no listeners are set.
 */
package com.eldelin.panonia2.activities.location;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.eldelin.panonia2.R;

public class LocationsListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locations_list);
    }
}
