/*
 * Feeds a RecyclerView with category tiles built from one CategoriesData, reading the name and
 * picture arrays by adapter position. A tap on a tile's image writes that position into the shared
 * CategoriesData as its category ID. It then hands the object to the registered listener, which
 * reads the ID back to decide where to go.
 */
package com.eldelin.panonia2.activities.categories;

import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldelin.panonia2.R;
import com.eldelin.panonia2.models.CategoriesData;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.MyViewHolder> {

    interface OnCategoryClickListener {
        void onCategoryClicked(CategoriesData categoriesData);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvCategoryName)
        TextView tvCategoryName;

        @BindView(R.id.ivCategoryPicture)
        ImageView ivCategoryPicture;

        @BindView(R.id.clCategoryParent)
        ConstraintLayout clCategoryParent;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The same instance is passed to the listener on every tap, so its category ID reflects only
     * the most recent click.
     */
    private CategoriesData categoriesData;
    private boolean isTablet;
    private OnCategoryClickListener listener;

    public CategoriesAdapter(CategoriesData categoriesData, boolean isTablet) {
        this.categoriesData = categoriesData;
        this.isTablet = isTablet;
    }

    @Override
    public CategoriesAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shared_categories, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CategoriesAdapter.MyViewHolder holder, final int position) {
        // Tablet tiles get 20 raw pixels of padding on each side, not dp; phone tiles get none.
        if (isTablet) {
            holder.clCategoryParent.setPadding(20, 20, 20, 20);
        } else {
            holder.clCategoryParent.setPadding(0, 0, 0, 0);
        }
        if (categoriesData.getCategoryPictures() != null) {
            // Names and pictures are indexed by the same position, so both arrays need at least
            // getItemCount() entries; with no picture array, the fixed biciklizam drawable is
            // shown instead.
            holder.ivCategoryPicture.setImageDrawable(categoriesData.getCategoryPictures()[position]);
        } else {
            holder.ivCategoryPicture.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.biciklizam));
        }
        holder.tvCategoryName.setText(categoriesData.getCategoryNames()[position]);
        holder.ivCategoryPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are ignored. For example, tapping the third
                // tile sets category ID 2 and then notifies the listener.
                if (listener != null) {
                    categoriesData.setCategoryID(position);
                    listener.onCategoryClicked(categoriesData);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The item count follows the pictures array, not the names array.
        return categoriesData.getCategoryPictures().length;
    }

    void setOnCategoryClickListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }
}
