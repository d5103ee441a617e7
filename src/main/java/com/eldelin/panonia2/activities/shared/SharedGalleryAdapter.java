/*
 * Shows a list of picture links in a RecyclerView, one picture view per link, and reports taps to
 * an optional listener. Each row is inflated from the gallery item layout and bound through the
 * view holder. On bind it gets the parsed URI of its link, plus a click handler that forwards that
 * same link string.
 */
package com.eldelin.panonia2.activities.shared;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldelin.panonia2.R;

import java.util.List;

public class SharedGalleryAdapter extends RecyclerView.Adapter<SharedGalleryAdapter.NewsGalleryViewHolder> {

    private List<String> listPictures;
    private OnGalleryPictureClickListener listener;

    public SharedGalleryAdapter(List<String> listPictures) {
        this.listPictures = listPictures;
    }

    @Override
    public NewsGalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_news_gallery, parent, false);
        return new NewsGalleryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NewsGalleryViewHolder holder, int position) {

        // Final so the click handler below can capture this position's link; the handler passes
        // the original string, not the parsed URI.
        final String pictureLink = listPictures.get(position);
        Uri uri = Uri.parse(pictureLink);
        holder.sdvNewsDescriptionGalleryPicture.setImageURI(uri);
        holder.sdvNewsDescriptionGalleryPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so a listener set after binding still
                // gets taps, and with none set taps are ignored.
                if (listener != null) {
                    listener.onPictureClicked(pictureLink);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return listPictures.size();
    }

    class NewsGalleryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sdvNewsDescriptionGalleryPicture)
        SimpleDraweeView sdvNewsDescriptionGalleryPicture;

        public NewsGalleryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnGalleryPictureClickListener(OnGalleryPictureClickListener onGalleryPictureClickListener) {
        listener = onGalleryPictureClickListener;
    }

    interface OnGalleryPictureClickListener {
        void onPictureClicked(String pictureUrl);
    }
}
