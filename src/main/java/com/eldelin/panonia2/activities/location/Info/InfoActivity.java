/*
 * Builds a browsable list of info entries from ApiSingleton. onCreate picks either the children of
 * the entry named by the subtype extra or, with no subtype, the root entries, and setInfos turns
 * each entry into a LayoutInfo row with alternating backgrounds. Tapping a row drills down: an
 * entry with children opens another InfoActivity using that entry's id as the subtype, and a leaf
 * opens InfoDescActivity. The toolbar title view arrives through setActionBarTitle and is reused
 * for the bike-information title. Orientation is locked to landscape on tablets and portrait
 * elsewhere.
 */
package com.eldelin.panonia2.activities.location.Info;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.eldelin.panonia2.R;
import com.eldelin.panonia2.api.ApiSingleton;
import com.eldelin.panonia2.base.BaseActivity;
import com.eldelin.panonia2.dynamic_layouts.LayoutInfo;
import com.eldelin.panonia2.models.OneInfo;
import com.eldelin.panonia2.utils.ScreenUtils;

import java.util.ArrayList;

public class InfoActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout mainL;
    private ArrayList<OneInfo> infoList;
    private String subtype;
    private TextView tvToolbarTitle;
    /**
     * Parity flag for row shading: 0 means the next row is shaded and 1 means it is white. It is
     * toggled for each row and kept between calls, so rows alternate across the whole list.
     */
    private int color=0;
    /**
     * Extra holding the subtype as a String. onClick fills it with a parent entry's id, so the
     * same screen then lists that entry's children.
     */
    public static final String KEY_SUBCATEGORY_TYPE = "subtype";
    /**
     * InfoDescActivity reads this key as an int extra, and it matches the literal "infoId" used
     * there.
     */
    private static final String KEY_INFO_ID = "infoId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(ScreenUtils.isTablet(this)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_info);
        mainL = (LinearLayout)findViewById(R.id.linearLayoutInfo);
        Bundle res = getIntent().getExtras();
        if(res!=null){
            subtype = res.getString(InfoActivity.KEY_SUBCATEGORY_TYPE);
            // The title is only replaced for this exact subtype string. This relies on
            // tvToolbarTitle having been set through setActionBarTitle before this point.
            if ("1080".equalsIgnoreCase(subtype)) {
                tvToolbarTitle.setText(getString(R.string.ciklo_categories_information));
            }
            // Any non-null "screen" extra relaunches this screen with subtype "1080" and closes
            // the current one. finish() does not return from onCreate, so the code below still
            // loads and draws the list for this instance before it goes away.
            if(res.getString("screen")!=null){
                Intent intent = new Intent(getBaseContext(), InfoActivity.class);
                intent.putExtra(KEY_SUBCATEGORY_TYPE, String.valueOf(1080));
                startActivity(intent);
                finish();
            }
        }

        // An empty subtype is treated the same as a missing one and falls back to the root list.
        if(subtype!=null && !subtype.equalsIgnoreCase("")){
            infoList = ApiSingleton.getInstance().getInfoListBySubtype(subtype);
        }else{
            infoList = ApiSingleton.getInstance().getInfoListRoots();
        }
        setInfos();
    }

    @Override
    public void setActionBarTitle(TextView tvToolbarTitle) {
        this.tvToolbarTitle = tvToolbarTitle;
        this.tvToolbarTitle.setText(getBaseContext().getResources().getString(R.string.info));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.info, menu);
        return true;
    }

    private void setInfos(){

        for(OneInfo info : infoList){
            // Entries titled "Bike" in any letter case are shown under the localized
            // bike-information title instead. The change is made on the OneInfo object itself.
            if(info.getTitle().equalsIgnoreCase("Bike")){
                info.setTitle(getString(R.string.ciklo_categories_information));
            }
            LayoutInfo lay = new LayoutInfo(getBaseContext(),info);
            // Example with three entries: the first gets #CCD2BE and sets color to 1, the second
            // gets white and resets it to 0, and the third is shaded again. lay.color receives the
            // value after the toggle, so shaded rows carry 1 and white rows 0.
            if(color==0){
                lay.setBackgroundColor(Color.parseColor("#CCD2BE"));
                color=1;
                lay.color=color;
                lay.SetLayoutInfo();
            }else{
                lay.setBackgroundColor(Color.parseColor("#FFFFFF"));
                color=0;
                lay.color=color;
                lay.SetLayoutInfo();
            }
            mainL.addView(lay);
            lay.setOnClickListener(this);


        }
    }

    @Override
    public void onClick(View view) {
        // Only the LayoutInfo rows created in setInfos register this listener, so the cast holds.
        LayoutInfo lay = (LayoutInfo)view;
        // A parent entry opens a nested InfoActivity listing its children. A leaf opens its detail
        // page, passing the id as an int.
        if(lay.info.getHasChilds()){
            Intent intent = new Intent(getBaseContext(), InfoActivity.class);
            intent.putExtra(KEY_SUBCATEGORY_TYPE, String.valueOf(lay.info.getInfoId()));
            startActivity(intent);
        }else {
            Intent intent = new Intent(getBaseContext(), InfoDescActivity.class);
            intent.putExtra(KEY_INFO_ID, lay.info.getInfoId());
            startActivity(intent);
        }
    }

    @Override
    public void onStart(){
        super.onStart();
        // Analytics tracking is paired: it starts here and stops in onStop.
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop(){
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }
}
