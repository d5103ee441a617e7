/*
 * Shows a flat list of RoutesItem entries in a RecyclerView, mixing section header rows with route
 * rows. getItemViewType reports each item's type, onCreateViewHolder inflates the matching layout
 * for it, and onBindViewHolder fills only the views belonging to that kind of row. addData
 * replaces the whole list and redraws it. A click on a route row is passed to the listener given
 * to setOnRouteClickListener.
 */
package com.eldelin.panonia2.activities.route;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldelin.panonia2.R;
import com.eldelin.panonia2.models.OneRoute;

import java.util.ArrayList;

public class RoutesAdapter extends RecyclerView.Adapter<RoutesAdapter.ViewHolderRoutes> {

    /**
     * Must be set before any route row is clicked, because the click handler calls it without a
     * null check.
     */
    private OnRouteClickListener listener;
    /**
     * addData copies the given items into this list, so later changes to the caller's list are not
     * shown until addData is called again.
     */
    private ArrayList<RoutesItem> routesItems = new ArrayList<>();


    @Override
    public ViewHolderRoutes onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view;
        // viewType comes from getItemViewType, and any value other than TYPE_HEADER gets the child
        // layout.
        if (viewType == RoutesItem.TYPE_HEADER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_routes_header, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_routes_child, parent, false);
        }
        // Both layouts use the same holder class, and views missing from the inflated layout stay
        // null in it.
        return new ViewHolderRoutes(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderRoutes holder, int position) {
        // Uses the same test as getItemViewType, so each position is bound the way its layout was
        // inflated.
        if (isHeaderType(position)) {
            bindHeaderItems(holder, position);
        } else {
            bindChildItems(holder, position);
        }
    }

    private void bindHeaderItems(ViewHolderRoutes holder, int position) {
        String headerTitle = routesItems.get(position).getHeaderTitle();
        holder.tvRoutesHeader.setText(headerTitle);
    }

    private void bindChildItems(ViewHolderRoutes holder, int position) {
        // A child item's getOneRoute yields LocationsAndRoutesData, whose own getOneRoute gives
        // the route. A header returns null here, so this method must only run for child positions,
        // which onBindViewHolder ensures.
        final OneRoute oneRoute = routesItems.get(position).getOneRoute().getOneRoute();
        holder.tvRoutesName.setText(oneRoute.getTitle());
        holder.tvRoutesLengthValue.setText(oneRoute.getLength());
        holder.tvRoutesStartValue.setText(oneRoute.getStart());
        holder.tvRoutesDurationValue.setText(oneRoute.getDuration());
        holder.tvRoutesDifficultyValue.setText(oneRoute.getDifficulty());

        // Only the first image is shown. With a null or empty image list, the row's picture is
        // cleared, so a recycled row does not keep the previous route's image.
        if (oneRoute.getImages() != null && !oneRoute.getImages().isEmpty()) {
            Uri uri = Uri.parse(oneRoute.getImages().get(0));
            holder.sdvRoutesPicture.setImageURI(uri);
        } else {
            holder.sdvRoutesPicture.setImageURI((Uri) null);
        }

        // The listener is set again on every bind because holders are recycled. The captured
        // oneRoute belongs to the current position, so a reused row reports its new route.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onRouteClicked(oneRoute);
            }
        });
    }

    @Override
    public int getItemCount() {
        return routesItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (routesItems.get(position).getItemType() == RoutesItem.TYPE_HEADER)
            return RoutesItem.TYPE_HEADER;
        else
            return RoutesItem.TYPE_CHILD;
    }

    public boolean isHeaderType(int position) {
        return routesItems.get(position).getItemType() == RoutesItem.TYPE_HEADER;
    }

    /**
     * Replaces the current items rather than adding to them, then redraws every row. An empty list
     * leaves no rows.
     */
    public void addData(ArrayList<RoutesItem> addRoutesItems) {
        routesItems.clear();
        routesItems.addAll(addRoutesItems);
        notifyDataSetChanged();
    }

    public void setOnRouteClickListener(OnRouteClickListener listener) {
        this.listener = listener;
    }

    public interface OnRouteClickListener {
        void onRouteClicked(OneRoute oneRoute);
    }

    class ViewHolderRoutes extends RecyclerView.ViewHolder {

        @BindView(R.id.tvRoutesHeader)
        @Nullable
        TextView tvRoutesHeader;

        @BindView(R.id.sdvRoutesPicture)
        @Nullable
        SimpleDraweeView sdvRoutesPicture;

        @BindView(R.id.tvRoutesName)
        @Nullable
        TextView tvRoutesName;

        @BindView(R.id.tvRoutesLengthValue)
        @Nullable
        TextView tvRoutesLengthValue;

        @BindView(R.id.tvRoutesStartValue)
        @Nullable
        TextView tvRoutesStartValue;

        @BindView(R.id.tvRoutesDurationValue)
        @Nullable
        TextView tvRoutesDurationValue;

        @BindView(R.id.tvRoutesDifficultyValue)
        @Nullable
        TextView tvRoutesDifficultyValue;


        public ViewHolderRoutes(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
