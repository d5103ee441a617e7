/*
 * Presents the twelve months as tappable labels and reports the chosen month's displayed name to
 * an EventsCalendarMonthsListener. On view creation it highlights the current month in black,
 * matching by name. Each month's click handler turns its own label black and calls
 * handleMonthSelection, which turns every other label white and passes the clicked label's text to
 * the listener. The listener is held in a single field set by setEventsCalendarMonthsListener, and
 * it is called only on clicks, never for the initial highlight.
 */
package com.eldelin.panonia2.fragments.events;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldelin.panonia2.R;
import com.eldelin.panonia2.models.listeners.EventsCalendarMonthsListener;
import com.eldelin.panonia2.utils.CalendarUtils;
import com.eldelin.panonia2.utils.StringUtils;

public class EventsCalendarMonthsFragment extends Fragment {

    @BindView(R.id.tvMonthsJanuary) TextView tvMonthsJanuary;
    @BindView(R.id.tvMonthsFebruary) TextView tvMonthsFebruary;
    @BindView(R.id.tvMonthsMarch) TextView tvMonthsMarch;
    @BindView(R.id.tvMonthsApril) TextView tvMonthsApril;
    @BindView(R.id.tvMonthsMay) TextView tvMonthsMay;
    @BindView(R.id.tvMonthsJune) TextView tvMonthsJune;
    @BindView(R.id.tvMonthsJuly) TextView tvMonthsJuly;
    @BindView(R.id.tvMonthsAugust) TextView tvMonthsAugust;
    @BindView(R.id.tvMonthsSeptember) TextView tvMonthsSeptember;
    @BindView(R.id.tvMonthsOctober) TextView tvMonthsOctober;
    @BindView(R.id.tvMonthsNovember) TextView tvMonthsNovember;
    @BindView(R.id.tvMonthsDecember) TextView tvMonthsDecember;

    /**
     * Receives onMonthChanged on clicks. It must be set before the first tap, because
     * handleMonthSelection calls it without a null check.
     */
    private EventsCalendarMonthsListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_events_calendar_months, container, false);
        ButterKnife.bind(this, view);

        //On start select the current month
        String[] months = getResources().getStringArray(R.array.Months_array);
        // The current month number is turned into a name through the Months_array resource so it
        // can be compared with the labels' text. The initial highlight appears only if that name
        // equals a label's text, ignoring case.
        int currentMonth = CalendarUtils.getCurrentMonthNumber();
        String monthName = StringUtils.getMonthName(currentMonth, months);
        // Passes null as the selection because the default branch reads only monthName; v is the
        // freshly inflated view and supplies the context for colors.
        handleMonthSelection(null, true, monthName, view);

        return view;
    }

    @OnClick(R.id.tvMonthsJanuary)
    void onJanuaryClicked(View v) {
        // The tapped label must be colored here, before handleMonthSelection, because that method
        // skips the selected label when painting the rest white. This is the only place it turns
        // black, and every other month handler follows the same two steps.
        tvMonthsJanuary.setTextColor(ContextCompat.getColor(v.getContext(), android.R.color.black));
        handleMonthSelection(tvMonthsJanuary,false, null, v);
    }

    @OnClick(R.id.tvMonthsFebruary)
    void onFebruaryClicked(View v) {
        tvMonthsFebruary.setTextColor(ContextCompat.getColor(v.getContext(), android.R.color.black));
        handleMonthSelection(tvMonthsFebruary,false, null, v);
    }

    @OnClick(R.id.tvMonthsMarch)
    void onMarchClicked(View v) {
        tvMonthsMarch.setTextColor(ContextCompat.getColor(v.getContext(), android.R.color.black));
        handleMonthSelection(tvMonthsMarch,false, null, v);
    }

    @OnClick(R.id.tvMonthsApril)
    void onAprilClicked(View v) {
        tvMonthsApril.setTextColor(ContextCompat.getColor(v.getContext(), android.R.color.black));
        handleMonthSelection(tvMonthsApril,false, null, v);
    }

    @OnClick(R.id.tvMonthsMay)
    void onMayClicked(View v) {
        tvMonthsMay.setTextColor(ContextCompat.getColor(v.getContext(), android.R.color.black));
        handleMonthSelection(tvMonthsMay,false, null, v);
    }

    @OnClick(R.id.tvMonthsJune)
    void onJuneClicked(View v) {
        tvMonthsJune.setTextColor(ContextCompat.getColor(v.getContext(), android.R.color.black));
        handleMonthSelection(tvMonthsJune,false, null, v);
    }

    @OnClick(R.id.tvMonthsJuly)
    void onJulyClicked(View v) {
        tvMonthsJuly.setTextColor(ContextCompat.getColor(v.getContext(), android.R.color.black));
        handleMonthSelection(tvMonthsJuly,false, null, v);
    }

    @OnClick(R.id.tvMonthsAugust)
    void onAugustClicked(View v) {
        tvMonthsAugust.setTextColor(ContextCompat.getColor(v.getContext(), android.R.color.black));
        handleMonthSelection(tvMonthsAugust,false, null, v);
    }

    @OnClick(R.id.tvMonthsSeptember)
    void onSeptemberClicked(View v) {
        tvMonthsSeptember.setTextColor(ContextCompat.getColor(v.getContext(), android.R.color.black));
        handleMonthSelection(tvMonthsSeptember,false, null, v);
    }

    @OnClick(R.id.tvMonthsOctober)
    void onOctoberClicked(View v) {
        tvMonthsOctober.setTextColor(ContextCompat.getColor(v.getContext(), android.R.color.black));
        handleMonthSelection(tvMonthsOctober,false, null, v);
    }

    @OnClick(R.id.tvMonthsNovember)
    void onNovemberClicked(View v) {
        tvMonthsNovember.setTextColor(ContextCompat.getColor(v.getContext(), android.R.color.black));
        handleMonthSelection(tvMonthsNovember,false, null, v);
    }

    @OnClick(R.id.tvMonthsDecember)
    void onDecemberClicked(View v) {
        tvMonthsDecember.setTextColor(ContextCompat.getColor(v.getContext(), android.R.color.black));
        handleMonthSelection(tvMonthsDecember,false, null, v);
    }

    /**
     * Replaces any earlier listener, since only one listener receives month changes.
     */
    public void setEventsCalendarMonthsListener(EventsCalendarMonthsListener listener) {
        this.listener = listener;
    }

    /**
     *
     * @param selected Selected month
     * @param defaultSelect If the fragment was just started and the current month should be highlighted
     * @param monthName Month name used to reselect default and current month
     */
    void handleMonthSelection(TextView selected, boolean defaultSelect, String monthName, View v) {
        // Listed January to December, so the loop visits each label exactly once; the loop itself
        // does not depend on that order.
        TextView[] months = {tvMonthsJanuary, tvMonthsFebruary, tvMonthsMarch, tvMonthsApril,
                tvMonthsMay, tvMonthsJune, tvMonthsJuly, tvMonthsAugust, tvMonthsSeptember,
                tvMonthsOctober, tvMonthsNovember, tvMonthsDecember};

        for (TextView t : months) {
            // Initial highlight: only a label whose text equals monthName (ignoring case) turns
            // black. All other labels keep their current color and the listener is not called. If
            // no label matches, nothing changes.
            if (defaultSelect) {//current month
                if (monthName.equalsIgnoreCase(t.getText().toString())) {
                    t.setTextColor(ContextCompat.getColor(v.getContext(), android.R.color.black));
                }
            } else {
                // Click path: labels are compared by reference, so only the clicked label is
                // skipped when painting white. Its text goes to the listener once per click; for
                // example, tapping March sends March's displayed name.
                if (t != selected) {
                    t.setTextColor(ContextCompat.getColor(v.getContext(), android.R.color.white));
                } else {
                    listener.onMonthChanged(t.getText().toString());
                }
            }
        }
    }
}
