/*
 * Builds one calendar row for an event entirely in code, and opens that event's detail screen when
 * clicked. A caller constructs the row with an OneEvent, may set color, then calls
 * SetLayoutKalendar. That method nests containers inside this view: a top strip with the date
 * range on the left and a location box on the right, and below it the event title. The location
 * box width comes from the screen width, which is read through the stored Activity. onClick hands
 * the event id to DogadajActivity as an Intent extra.
 */
package com.eldelin.panonia2.activities.event;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldelin.panonia2.R;
import com.eldelin.panonia2.models.OneEvent;
import com.eldelin.panonia2.utils.ScreenUtils;
import com.eldelin.panonia2.utils.Tools;

/**
 * The row itself is the outer vertical container, and its own background shows around the inner
 * panel as a thin frame.
 */
public class LayoutKalendar extends LinearLayout implements View.OnClickListener {
    public OneEvent event;
    /**
     * Selects the inner panel background in SetLayoutKalendar: 0 gives one shade and any other
     * value gives the second, so it must be set before that call.
     */
    public int color = 0;
    /**
     * Used both to create every child view and to start the detail activity in onClick.
     */
    public Context contextMain;
    /**
     * Read only for the screen measurements in SetLayoutKalendar.
     */
    private Activity activity;

    /**
     * Leaves activity null; the three-argument constructor supplies the Activity that
     * SetLayoutKalendar passes to ScreenUtils.
     */
    public LayoutKalendar(Context ctx, OneEvent et) {
        super(ctx);

        contextMain = ctx;
        event = et;
    }

    public LayoutKalendar(Context ctx, OneEvent et,Activity a) {
        super(ctx);

        contextMain = ctx;
        event = et;
        activity=a;
    }

    /**
     * Each call builds a fresh tree and appends it with addView, so calling it again adds a second
     * copy below the first rather than replacing the row.
     */
    public void SetLayoutKalendar() {
        LinearLayout lvertical = new LinearLayout(contextMain);
        LinearLayout.LayoutParams parvertical = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // The 1 dp side and bottom margins let the outer row's background show through as a thin
        // edge at the sides and bottom of the panel.
        parvertical.setMargins(Tools.dpToPx(1,contextMain), 0, Tools.dpToPx(1,contextMain), Tools.dpToPx(1, contextMain));

        if(color == 0)
            lvertical.setBackgroundColor(Color.parseColor("#F3F3F3"));
        else
            lvertical.setBackgroundColor(Color.parseColor("#EAECE5"));

        lvertical.setLayoutParams(parvertical);
        lvertical.setOrientation(LinearLayout.VERTICAL);

        LinearLayout TableInfo = new LinearLayout(contextMain);
        LinearLayout.LayoutParams parTableInfo = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        parTableInfo.setMargins(Tools.dpToPx(5,contextMain), 0, Tools.dpToPx(5,contextMain), 0);

        TableInfo.setLayoutParams(parTableInfo);
        TableInfo.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout linearh = new RelativeLayout(contextMain);
        RelativeLayout.LayoutParams parh = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        parh.setMargins(Tools.dpToPx(3,contextMain), Tools.dpToPx(3,contextMain), 0, 0);

        linearh.setLayoutParams(parh);

        RelativeLayout llocation = new RelativeLayout(contextMain);
        RelativeLayout.LayoutParams parllocation = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        parllocation.setMargins(Tools.dpToPx(5, contextMain), Tools.dpToPx(5, contextMain), 0, Tools.dpToPx(2, contextMain));
        parllocation.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        llocation.setLayoutParams(parllocation);

        RelativeLayout linearlmdatum = new RelativeLayout(contextMain);
        RelativeLayout.LayoutParams parlmdatum = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        parlmdatum.setMargins(Tools.dpToPx(12,contextMain), Tools.dpToPx(12,contextMain), Tools.dpToPx(3,contextMain), 0);
        parlmdatum.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        linearlmdatum.setLayoutParams(parlmdatum);

        LinearLayout llinformacije = new LinearLayout(contextMain);
        LinearLayout.LayoutParams parllinformacije = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        parllinformacije.setMargins(Tools.dpToPx(3,contextMain), 0, Tools.dpToPx(3,contextMain), Tools.dpToPx(3,contextMain));

        llinformacije.setLayoutParams(parllinformacije);
        llinformacije.setOrientation(LinearLayout.VERTICAL);

        LinearLayout infolocation = new LinearLayout(contextMain);
        LinearLayout.LayoutParams parinforlocation = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        parinforlocation.setMargins(0, Tools.dpToPx(3,contextMain), 0, Tools.dpToPx(1,contextMain));

        infolocation.setLayoutParams(parinforlocation);
        infolocation.setBackgroundResource(R.drawable.events_location_bg);
        infolocation.setOrientation(LinearLayout.VERTICAL);

        // Both timestamps are split on spaces, and only element 0 of each is ever displayed, so
        // any part after the first space is dropped.
        String datumod[] = (event.getStarts()).split(" ");
        String datumdo[] = (event.getEnds()).split(" ");

        TextView tvdat = new TextView(contextMain);
        LinearLayout.LayoutParams partxtdat = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        partxtdat.setMargins(Tools.dpToPx(5,contextMain), 0, 0, 0);
        tvdat.setTextAppearance(contextMain, R.style.KalendarDatumTextStyle);
        tvdat.setLayoutParams(partxtdat);
        tvdat.setTextColor(Color.parseColor("#8c8c8c"));

        // When start and end share that leading token, the date is shown once; when they differ,
        // the text becomes "start - end" built from the two tokens.
        if (datumod[0].equals(datumdo[0])) {
            tvdat.setText(datumod[0]);
        } else {
            tvdat.setText(datumod[0] + " - " + datumdo[0]);
        }

        TextView tvop = new TextView(contextMain);
        LinearLayout.LayoutParams partvop = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // The negative 3 dp top margin pulls the title up toward the date strip above it.
        partvop.setMargins(Tools.dpToPx(5,contextMain), Tools.dpToPx(-3,contextMain), 0, Tools.dpToPx(5,contextMain));
        tvop.setLayoutParams(partvop);

        tvop.setTextAppearance(contextMain, R.style.KalendarTextStyle);
        tvop.setText(event.getTitle());

        TextView tvlokacija = new TextView(contextMain);
        LinearLayout.LayoutParams partvlokacija = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // Only the left margin is converted from dp; the other three values are raw pixels.
        partvlokacija.setMargins(Tools.dpToPx(5, contextMain), 2, 2, 10);
        tvlokacija.setLayoutParams(partvlokacija);

        // The thresholds compare pixels. Widths up to 480 get a 125 dp location box. Above 480,
        // phones get 190 dp up to 768, 180 dp from 1440, and 220 dp in between; for example, 1080
        // gives 220 dp. Tablets wider than 480 keep the text view's default width.
        int screenWidth = ScreenUtils.getScreenWidth(activity);

        if(screenWidth > 480) {
            if (!ScreenUtils.isTablet(activity)) {
                if (screenWidth <= 768)
                    tvlokacija.setWidth(Tools.dpToPx(190, getContext()));
                else if (screenWidth >= 1440)
                    tvlokacija.setWidth(Tools.dpToPx(180, getContext()));
                else
                    tvlokacija.setWidth(Tools.dpToPx(220, getContext()));
            }
        } else {
            tvlokacija.setWidth(Tools.dpToPx(125,getContext()));
        }

        tvlokacija.setTextColor(Color.WHITE);
        tvlokacija.setText(event.getEventLocation());

        // Assembly runs innermost first: location text into its box, title into the info column,
        // and date into the left cell. Then both cells go into the top strip, and the strip and
        // title column go into the panel.
        infolocation.addView(tvlokacija);
        llinformacije.addView(tvop);
        linearlmdatum.addView(tvdat);
        llocation.addView(infolocation);
        TableInfo.addView(llinformacije);
        linearh.addView(linearlmdatum);
        linearh.addView(llocation);
        lvertical.addView(linearh);
        lvertical.addView(TableInfo);

        // The row fills its parent's width and wraps its content height.
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setBackgroundColor(Color.parseColor("#CCD2BE"));
        setOrientation(LinearLayout.VERTICAL);

        addView(lvertical);
    }

    @Override
    public void onClick(View v) {
        // The detail screen receives only the id under "eventId" and is started from contextMain.
        Intent intent = new Intent(contextMain, DogadajActivity.class);
        intent.putExtra("eventId", event.getEventId());

        contextMain.startActivity(intent);
    }
}
