/*
 * Adapts a list of LocationsAndRoutesData to ListView rows, each row showing its OneLocation's
 * image, title, two address lines, a five-star rating and optional phone, mail and web lines.
 * getView inflates a row only when no recycled view is passed, and keeps the looked-up child views
 * in a ViewHolder stored as the row's tag. Every visible property is set again on each call,
 * because a recycled row still shows its previous item.
 */
package com.eldelin.panonia2.activities.subcategory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldelin.panonia2.R;
import com.eldelin.panonia2.models.LocationsAndRoutesData;
import com.eldelin.panonia2.models.OneLocation;

import java.util.ArrayList;

public class ListViewPotkategorijaAdapter extends BaseAdapter {
    private Context activity;
    private ArrayList<LocationsAndRoutesData> itemList;
    private LayoutInflater inflater;
    /**
     * Chooses the large or normal row layout; it is unboxed in getView, so it must not be null,
     * and because it is fixed for the adapter, a recycled row always has the layout this adapter
     * inflates.
     */
    private Boolean isLarge;

    /**
     * The inflater is fetched once from the given context and reused for every new row; the list
     * is kept as passed, and getCount and getView read it on each call.
     */
    public ListViewPotkategorijaAdapter(Context activity, ArrayList<LocationsAndRoutesData> itemList, Boolean isLarge) {
        this.activity = activity;
        this.itemList = itemList;
        this.isLarge = isLarge;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Caches each row's child views so findViewById runs only when a row is first inflated, not on
     * every scroll.
     */
    public static class ViewHolder {
        SimpleDraweeView imgSlika;
        TextView txtViewNaslov;
        TextView txtViewAdr1;
        TextView txtViewAdr2;
        TextView txtViewPhone;
        TextView txtViewWeb;
        TextView txtViewMail;
        LinearLayout linPhone;
        LinearLayout linMail;
        LinearLayout linWeb;
        ImageView imgStar1;
        ImageView imgStar2;
        ImageView imgStar3;
        ImageView imgStar4;
        ImageView imgStar5;
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int i) {
        return itemList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is the location id, so every item must have a non-null OneLocation.
        return itemList.get(i).getOneLocation().getLocationId();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        View rowView = convertView;
        if (rowView == null) {
            holder = new ViewHolder();
            if (isLarge) {
                // Inflating with a null parent means the layout_ attributes of the row's root
                // element are not applied by the list.
                rowView = inflater.inflate(R.layout.potkategorija_item_large, null);
            } else {
                rowView = inflater.inflate(R.layout.potkategorija_item, null);
            }

            holder.imgSlika = (SimpleDraweeView) rowView.findViewById(R.id.ivSlika);
            holder.imgStar1 = (ImageView) rowView.findViewById(R.id.ivStar1);
            holder.imgStar2 = (ImageView) rowView.findViewById(R.id.ivStar2);
            holder.imgStar3 = (ImageView) rowView.findViewById(R.id.ivStar3);
            holder.imgStar4 = (ImageView) rowView.findViewById(R.id.ivStar4);
            holder.imgStar5 = (ImageView) rowView.findViewById(R.id.ivStar5);
            holder.txtViewNaslov = (TextView) rowView.findViewById(R.id.tvNaslov);
            holder.txtViewAdr1 = (TextView) rowView.findViewById(R.id.tvAdr1);
            holder.txtViewAdr2 = (TextView) rowView.findViewById(R.id.tvAdr2);
            holder.txtViewPhone = (TextView) rowView.findViewById(R.id.tvTel);
            holder.txtViewMail = (TextView) rowView.findViewById(R.id.tvMail);
            holder.txtViewWeb = (TextView) rowView.findViewById(R.id.tvWeb);
            holder.linPhone = (LinearLayout) rowView.findViewById(R.id.linearPhone);
            holder.linMail = (LinearLayout) rowView.findViewById(R.id.linearMail);
            holder.linWeb = (LinearLayout) rowView.findViewById(R.id.linearWeb);

            // The tag carries the holder so the reuse branch can get the cached views back without
            // searching again.
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        OneLocation currentItem = itemList.get(i).getOneLocation();

        //if we have image link
        if (currentItem.getImages() != null && currentItem.getImages().size() > 0) {
            // Visibility is set in both branches because a recycled row may have been hidden for
            // an earlier item without images.
            holder.imgSlika.setVisibility(View.VISIBLE);
            holder.imgSlika.setImageURI(currentItem.getImage());
        } else {
            holder.imgSlika.setVisibility(View.GONE);
        }

        // Math.round turns the rate into a whole number before the comparisons, e.g. 3.5 becomes 4
        // and 4.4 becomes 4, so a fractional rate picks the nearest whole-star case; filled white
        // stars count up from imgStar1 and the rest are brown.
        float rating = Math.round(currentItem.getRate());
        //a rating of five shows all white (filled) stars
        if (rating == 5) {
            holder.imgStar5.setImageResource(R.drawable.subcategory_star_white_big);
            holder.imgStar4.setImageResource(R.drawable.subcategory_star_white_big);
            holder.imgStar3.setImageResource(R.drawable.subcategory_star_white_big);
            holder.imgStar2.setImageResource(R.drawable.subcategory_star_white_big);
            holder.imgStar1.setImageResource(R.drawable.subcategory_star_white_big);
        } else {
            // E.g. a rate of 4.2 rounds to 4, giving stars 1 to 4 white and star 5 brown; each
            // branch sets all five stars so no icon is left from a recycled row.
            if (rating == 4.0f) {
                holder.imgStar5.setImageResource(R.drawable.subcategory_star_brawn);
                holder.imgStar4.setImageResource(R.drawable.subcategory_star_white_big);
                holder.imgStar3.setImageResource(R.drawable.subcategory_star_white_big);
                holder.imgStar2.setImageResource(R.drawable.subcategory_star_white_big);
                holder.imgStar1.setImageResource(R.drawable.subcategory_star_white_big);
            } else if (rating == 3.0f) {
                holder.imgStar5.setImageResource(R.drawable.subcategory_star_brawn);
                holder.imgStar4.setImageResource(R.drawable.subcategory_star_brawn);
                holder.imgStar3.setImageResource(R.drawable.subcategory_star_white_big);
                holder.imgStar2.setImageResource(R.drawable.subcategory_star_white_big);
                holder.imgStar1.setImageResource(R.drawable.subcategory_star_white_big);
            } else if (rating == 2.0f) {
                holder.imgStar5.setImageResource(R.drawable.subcategory_star_brawn);
                holder.imgStar4.setImageResource(R.drawable.subcategory_star_brawn);
                holder.imgStar3.setImageResource(R.drawable.subcategory_star_brawn);
                holder.imgStar2.setImageResource(R.drawable.subcategory_star_white_big);
                holder.imgStar1.setImageResource(R.drawable.subcategory_star_white_big);
            } else if (rating == 1.0f) {
                holder.imgStar5.setImageResource(R.drawable.subcategory_star_brawn);
                holder.imgStar4.setImageResource(R.drawable.subcategory_star_brawn);
                holder.imgStar3.setImageResource(R.drawable.subcategory_star_brawn);
                holder.imgStar2.setImageResource(R.drawable.subcategory_star_brawn);
                holder.imgStar1.setImageResource(R.drawable.subcategory_star_white_big);
            } else {
                // Reached for a rounded rating of 0 (no rating) or above 5, which colour all five
                // stars brown (empty).
                holder.imgStar5.setImageResource(R.drawable.subcategory_star_brawn);
                holder.imgStar4.setImageResource(R.drawable.subcategory_star_brawn);
                holder.imgStar3.setImageResource(R.drawable.subcategory_star_brawn);
                holder.imgStar2.setImageResource(R.drawable.subcategory_star_brawn);
                holder.imgStar1.setImageResource(R.drawable.subcategory_star_brawn);
            }
        }

        // Title and both address lines are always set, even when empty, so old text from a
        // recycled row is replaced.
        holder.txtViewNaslov.setText(currentItem.getTitle());
        holder.txtViewAdr1.setText(currentItem.getAddr());
        holder.txtViewAdr2.setText(currentItem.getAddr2());

        // An empty phone hides the whole phone line; equals is called on the value, so getTel must
        // not return null.
        if (!currentItem.getTel().equals("")) {
            holder.linPhone.setVisibility(View.VISIBLE);
            holder.txtViewPhone.setText(currentItem.getTel());
        } else {
            holder.linPhone.setVisibility(View.GONE);
        }

        // Same rule as the phone line: an empty mail hides its line, and a null value would throw
        // here.
        if (!currentItem.getMail().equals("")) {
            holder.linMail.setVisibility(View.VISIBLE);
            holder.txtViewMail.setText(currentItem.getMail());
        } else {
            holder.linMail.setVisibility(View.GONE);
        }

        // Same rule for the web address: an empty value hides the line, and getWeb must not return
        // null.
        if (!currentItem.getWeb().equals("")) {
            holder.linWeb.setVisibility(View.VISIBLE);
            holder.txtViewWeb.setText(currentItem.getWeb());
        } else {
            holder.linWeb.setVisibility(View.GONE);
        }
        // The returned row is either the recycled convertView or the newly inflated one, now
        // filled for position i.
        return rowView;
    }
}
