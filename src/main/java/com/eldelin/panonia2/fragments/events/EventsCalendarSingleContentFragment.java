/*
 * Displays one event's date range, location, title, HTML body and first image. onCreateView binds
 * the views, and a host then calls setContent with the event, so setContent needs the view to
 * exist first. showLargeImage changes only how the picture is scaled.
 */
package com.eldelin.panonia2.fragments.events;

import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.eldelin.panonia2.R;
import com.eldelin.panonia2.custom_views.ExtScrollView;
import com.eldelin.panonia2.models.OneEvent;

public class EventsCalendarSingleContentFragment extends Fragment {

    @BindView(R.id.tvEventSingleDate) TextView tvEventSingleDate;
    @BindView(R.id.tvEventSingleLocation) TextView tvEventSingleLocation;
    @BindView(R.id.tvEventSingleName) TextView tvEventSingleName;
    @BindView(R.id.tvEventSingleContent) TextView tvEventSingleContent;
    @BindView(R.id.svEventSingle) ExtScrollView svEventSingle;
    @BindView(R.id.clEventsFragmentSingleContentParent) ConstraintLayout parent;
    @BindView(R.id.sdvEventSinglePicture) SimpleDraweeView sdvEventSinglePicture;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_events_calendar_single_content, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The date text joins start and end as given: starts "10:00" and ends "12:00" give "10:00 -
     * 12:00". Html.fromHtml turns the content's markup into styled text.
     */
    public void setContent(OneEvent event, boolean showLargeImage) {
        tvEventSingleDate.setText(event.getStarts() + " - " + event.getEnds());
        tvEventSingleLocation.setText(event.getEventLocation());
        tvEventSingleName.setText(event.getTitle());
        tvEventSingleContent.setText(Html.fromHtml(event.getContent()));

        // The picture is hidden when the event has no image list or its first entry is empty. Only
        // the first entry is ever shown.
        if (event.getImages() == null || event.getImages().get(0).equalsIgnoreCase("")) {
            sdvEventSinglePicture.setVisibility(View.GONE);
        } else {
            Uri uri = Uri.parse(event.getImages().get(0));
            // For the large display, the picture keeps its own size and is centred instead of
            // using the layout's scale type.
            if (showLargeImage) {
                sdvEventSinglePicture.getHierarchy()
                        .setActualImageScaleType(ScalingUtils.ScaleType.CENTER);
            }
            sdvEventSinglePicture.setImageURI(uri);
        }
    }
}
