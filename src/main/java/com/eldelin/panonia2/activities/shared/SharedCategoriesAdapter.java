/*
 * Shows a RecyclerView list with three kinds of rows, chosen per item in onBindViewHolder: a
 * multimedia type row (the item has a name), an offer, or a single multimedia entry. addData
 * replaces the whole list and redraws it. Each bind sets the row's title, picture and click
 * handler, and a click is forwarded to the registered listener according to the row's kind. The
 * row views come from list_item_shared_categories through the view holder's bindings.
 */
package com.eldelin.panonia2.activities.shared;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldelin.panonia2.R;
import com.eldelin.panonia2.models.retrofit_models.Multimedia;
import com.eldelin.panonia2.models.retrofit_models.Offer;
import com.eldelin.panonia2.utils.ImageUtils;
import com.eldelin.panonia2.utils.MultimediaUtils;
import com.eldelin.panonia2.utils.OffersUtils;
import com.eldelin.panonia2.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SharedCategoriesAdapter extends RecyclerView.Adapter<SharedCategoriesAdapter.SharedCategoriesViewHolder> {

    /**
     * Items currently shown. They are owned by the adapter and refilled by addData, which copies
     * the caller's elements into this list rather than keeping the caller's list.
     */
    private List<SharedCategoriesItem> listItems = new ArrayList<>();
    /**
     * Placeholders of the type rows, in the order brochure, map, video.
     */
    private Drawable[] multimediaPictures;
    private SharedCategoriesAdapter.OnSharedCategoriesClickListener listener;
    /**
     * Fallback title passed to the title helpers when an offer or multimedia entry has none.
     */
    private String noTitle;

    public SharedCategoriesAdapter(Drawable[] multimediaPictures,
                                   String noTitle) {
        this.multimediaPictures = multimediaPictures;
        this.noTitle = noTitle;
    }

    @Override
    public SharedCategoriesAdapter.SharedCategoriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_shared_categories, parent, false);
        return new SharedCategoriesAdapter.SharedCategoriesViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(final SharedCategoriesAdapter.SharedCategoriesViewHolder holder, final int position) {

        final SharedCategoriesItem singleItem = listItems.get(position);

        //set multimedia title and image
        if (singleItem.getName() != null) {
            final String title = StringUtils.capitalizeFirstLetter(listItems.get(position).getName());
            holder.tvSharedCategoriesName.setText(title);
            // The item's type picks the placeholder: brochure gives index 0, map 1 and video 2,
            // matching the order of multimediaPictures. For example, an item of type "karta" gets
            // multimediaPictures[1].
            holder.sdvSharedCategoriesPicture.getHierarchy().setPlaceholderImage(multimediaPictures[Arrays.asList(SharedCategoriesPresenter.MULTIMEDIA_TYPE_BROCHURE, SharedCategoriesPresenter.MULTIMEDIA_TYPE_MAP, SharedCategoriesPresenter.MULTIMEDIA_TYPE_VIDEO).indexOf(singleItem.getType())]);

            // The click handler is set on every bind because holders are reused for other
            // positions, and a handler from an earlier bind would report the old item.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onMultimediaClicked(singleItem);
                    }
                }
            });
        }
        //check if offers are in the list
        else if (singleItem.getOffer() != null) {
            //set data to view
            final Offer offer = listItems.get(position).getOffer();

            holder.tvSharedCategoriesName.setText(OffersUtils.getTitle(offer, noTitle));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onOfferClicked(offer);
                    }
                }
            });

            // Loads the offer's featured image into the picture view; 100 is passed to ImageUtils
            // unchanged.
            ImageUtils.setImage(offer.getFeaturedImage(), holder.sdvSharedCategoriesPicture, 100);
        } else {
            holder.tvSharedCategoriesName.setText(MultimediaUtils.getTitle(singleItem.getMultimedia(), noTitle));
            String content = MultimediaUtils.getContent(singleItem.getMultimedia());

            //videos will be shown with play icon
            if (content.contains("youtube.com") || content.contains("vimeo.com")) {
                holder.ivSharedCategoriesPlayButton.setVisibility(View.VISIBLE);
            } else {
                holder.ivSharedCategoriesPlayButton.setVisibility(View.INVISIBLE);
            }

            holder.tvSharedCategoriesName.setText(MultimediaUtils.getTitle(singleItem.getMultimedia(), noTitle));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onSubCategoryClicked(singleItem.getMultimedia());
                }
            });

            //set data to view
            ImageUtils.setImage(singleItem.getMultimedia().getFeaturedImage(), holder.sdvSharedCategoriesPicture, 100);
        }
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    /**
     * Replaces rather than appends: the previous items are dropped, then the whole list is
     * redrawn, so an empty list clears the screen.
     */
    public void addData(List<SharedCategoriesItem> list) {
        listItems.clear();
        listItems.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnSharedCategoriesClickListener(SharedCategoriesAdapter.OnSharedCategoriesClickListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the picture, title and play icon of one row. The constructor binds them, so they are
     * ready before the first onBindViewHolder.
     */
    class SharedCategoriesViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sdvSharedCategoriesPicture)
        SimpleDraweeView sdvSharedCategoriesPicture;
        @BindView(R.id.tvSharedCategoriesName)
        TextView tvSharedCategoriesName;
        @BindView(R.id.ivSharedCategoriesPlayButton)
        ImageView ivSharedCategoriesPlayButton;


        public SharedCategoriesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks for the three row kinds: a type row, an offer row and a single multimedia row.
     */
    interface OnSharedCategoriesClickListener {
        void onMultimediaClicked(SharedCategoriesItem type);

        void onOfferClicked(Offer offer);

        void onSubCategoryClicked(Multimedia item);
    }
}
