/*
 * Feeds a RecyclerView with event rows. Each row shows one event's date range, location and title,
 * striped in two alternating shades. Taps on a row are reported to an optional listener. Data
 * arrives through addEvents, which replaces the whole list and refreshes every row.
 */
package com.eldelin.panonia2.fragments.adapters;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldelin.panonia2.R;
import com.eldelin.panonia2.models.OneEvent;

import java.util.ArrayList;

public class EventsCalendarListEventsAdapter extends RecyclerView.Adapter<EventsCalendarListEventsAdapter.MyViewHolder>{

    private OnEventClickListener listener;
    private ArrayList<OneEvent> listEvents = new ArrayList<>();

    class MyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tvEventDate)
        TextView tvEventDate;

        @BindView(R.id.tvEventName)
        TextView tvEventName;

        @BindView(R.id.tvEventLocation)
        TextView tvEventLocation;

        public MyViewHolder(View view) {
            super(view);
            // Fills the three annotated fields from the inflated row view.
            ButterKnife.bind(this, view);

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_item_events_calendar, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Odd positions get #F3F3F3 and even ones get #EAECE5, so position 0 is #EAECE5 and
        // position 1 is #F3F3F3.
        if(position % 2 == 1){
            holder.itemView.setBackgroundColor(Color.parseColor("#FFF3F3F3"));
        }else {
            holder.itemView.setBackgroundColor(Color.parseColor("#FFEAECE5"));
        }

        final OneEvent event = listEvents.get(position);
        holder.tvEventDate.setText(event.getStarts() + " - " + event.getEnds());
        holder.tvEventLocation.setText(event.getEventLocation());
        holder.tvEventName.setText(event.getTitle());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still receives
                // taps. With none set, taps do nothing.
                if(listener != null){
                    listener.onEventClicked(event);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listEvents.size();
    }


    public void setOnEventClickListener(OnEventClickListener listener){
        this.listener = listener;
    }

    public void addEvents(ArrayList<OneEvent> listEvents){
        // Clearing before copying leaves the adapter holding only the new events. Later changes to
        // the caller's list do not reach it.
        this.listEvents.clear();
        this.listEvents.addAll(listEvents);
        notifyDataSetChanged();
    }


    public interface OnEventClickListener{
        void onEventClicked(OneEvent event);
    }
}
