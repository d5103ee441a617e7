/*
 * Binds a list of OneLocationRoute items to list rows, showing each item's first image and its
 * title. The constructor keeps the given list reference and gets a LayoutInflater from the
 * activity. getView inflates one of two row layouts chosen by isLarge, stores the image and title
 * views in a ViewHolder set as the row's tag, and reuses them when a recycled row comes back.
 */
package com.eldelin.panonia2.activities.recommendations;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldelin.panonia2.R;
import com.eldelin.panonia2.models.OneLocationRoute;

import java.util.ArrayList;

public class ListViewPreporukeAdapter extends BaseAdapter {

	public Activity context;
	public LayoutInflater inflater;
	public Boolean isLarge;
	ArrayList<OneLocationRoute> itemList;
	
	public ListViewPreporukeAdapter(Activity context,ArrayList<OneLocationRoute> itemList, Boolean isLarge) {
		super();
		this.context = context;
		this.itemList = itemList;
		this.isLarge = isLarge;
		 inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		
	}

	@Override
	public int getCount() {
		return itemList.size();
	}

	@Override
	public Object getItem(int position) {
		return itemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so rows can only be told apart by position, which is how
		// PreporukeActivity looks items up.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// The layout is chosen only when a new row is inflated; a recycled row keeps its
			// existing layout, so a later change to isLarge affects only newly inflated rows.
			if(isLarge){
				convertView = inflater.inflate(R.layout.preporuke_item_large, null);
			}else{
				convertView = inflater.inflate(R.layout.preporuke_item, null);
			}

			holder.imgSlikaP = (SimpleDraweeView) convertView.findViewById(R.id.ivSlikaP);
			holder.txtViewNaslovP = (TextView) convertView.findViewById(R.id.tvPreporukeNaslov);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		OneLocationRoute item = itemList.get(position);
		
		// Only the first image is shown. With null or empty images the image view is cleared, so a
		// recycled row keeps no earlier picture.
		if(item.getImages() != null && item.getImages().size() > 0)
			holder.imgSlikaP.setImageURI(item.getImages().get(0));
		else
			holder.imgSlikaP.setImageURI((String) null);
		holder.txtViewNaslovP.setText(item.getTitle());
		
		return convertView;
	}
	
	/**
	 * Keeps a row's image and title views so each later bind skips the findViewById lookups.
	 */
	public static class ViewHolder {
		SimpleDraweeView imgSlikaP;
		TextView txtViewNaslovP;
	}

}
