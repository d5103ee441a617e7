/*
 * Shows one row per item of a mixed list that holds either news or services, decided once by the
 * isScreenNews constructor flag rather than per item. Row backgrounds alternate by position. News
 * rows show the date and hide the arrow, while service rows hide the date and show the arrow. The
 * title comes from the matching utility with a fallback text, and taps go to the listener set
 * through setOnSharedListClickListener.
 */
package com.eldelin.panonia2.activities.shared;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldelin.panonia2.R;
import com.eldelin.panonia2.models.retrofit_models.NewsData;
import com.eldelin.panonia2.models.retrofit_models.shared_list_data.ServicesData;
import com.eldelin.panonia2.utils.NewsUtils;
import com.eldelin.panonia2.utils.ServicesUtils;

import java.util.List;

public class SharedListAdapter extends RecyclerView.Adapter<SharedListAdapter.ViewHolderSharedList> {

    private List<Object> listData;
    private boolean isScreenNews;
    /**
     * Fallback text passed to NewsUtils or ServicesUtils along with each item when building its
     * title.
     */
    private String noTitle;

    private OnSharedListClickListener listener;

    public SharedListAdapter(List<Object> listData, boolean isScreenNews, String noTitle) {
        this.listData = listData;
        this.isScreenNews = isScreenNews;
        this.noTitle = noTitle;
    }

    @Override
    public ViewHolderSharedList onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_shared_list, parent, false);
        return new ViewHolderSharedList(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderSharedList holder, int position) {

        // Odd positions (1, 3, ...) get the first color and even positions (0, 2, ...) the second,
        // striping the rows.
        if (position % 2 == 1) {
            holder.itemView.setBackgroundColor(Color.parseColor("#f2f2f2"));
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#e9ebe6"));
        }

        if (isScreenNews) {
            // The cast assumes every item is NewsData whenever isScreenNews is true; any other
            // item type here throws ClassCastException.
            final NewsData singleNews = (NewsData) listData.get(position);

            // Visibility is set in both branches on every bind because holders are recycled, and a
            // row must not keep the state of its previous item.
            holder.tvSharedListDate.setVisibility(View.VISIBLE);
            holder.tvSharedListDate.setText(singleNews.getDate());
            holder.ivSharedListArrow.setVisibility(View.GONE);

            holder.tvSharedListTitle.setText(NewsUtils.getTitle(singleNews, noTitle));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // listener is read at tap time, so it must be set before the first tap;
                    // SharedListActivity sets it right after installing the adapter.
                    listener.onNewsClicked(singleNews);
                }
            });
        } else {
            final ServicesData singleService = (ServicesData) listData.get(position);

            holder.tvSharedListDate.setVisibility(View.GONE);
            // Only service rows get 20 pixels of padding on every side; news rows keep the
            // layout's own padding.
            holder.itemView.setPadding(20, 20, 20, 20);
            holder.ivSharedListArrow.setVisibility(View.VISIBLE);

            holder.tvSharedListTitle.setText(ServicesUtils.getTitle(singleService, noTitle));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onServicesClicked(singleService);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    class ViewHolderSharedList extends RecyclerView.ViewHolder {
        @BindView(R.id.ivSharedListArrow)
        ImageView ivSharedListArrow;
        @BindView(R.id.tvSharedListDate)
        TextView tvSharedListDate;
        @BindView(R.id.tvSharedListTitle)
        TextView tvSharedListTitle;

        public ViewHolderSharedList(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public void setOnSharedListClickListener(OnSharedListClickListener l) {
        listener = l;
    }


    interface OnSharedListClickListener {
        void onNewsClicked(NewsData data);

        void onServicesClicked(ServicesData data);
    }


}
