/*
 * Feeds a ListView with rows built from a list of LocationsAndRoutesData entries, each of which is
 * read as either a route or a location. The constructor keeps the caller's list and gets an
 * inflater. getCount, getItem and getItemId read that list by position, and getView builds each
 * row. getView picks one of four layouts from whether the entry has a route and from the isLarge
 * flag, and looks up the row's views into a ViewHolderRoute. It then fills either the route views
 * (image, stars, length, start, difficulty, duration, title) or the location views (image, stars,
 * title, two address lines, and phone, mail and web rows that are hidden when empty).
 */
package com.eldelin.panonia2.activities.subcategory;

import android.app.Activity;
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
import com.eldelin.panonia2.models.OneRoute;
import com.eldelin.panonia2.utils.CustomFontsLoader;
import com.eldelin.panonia2.utils.ImageUtils;

import java.util.ArrayList;

public class ListViewPotkategorijaBicAdapter extends BaseAdapter {

  /**
   * Held by reference, not copied, so changes the caller makes to this list show up in getCount
   * and getView once the ListView is told the data changed.
   */
  private ArrayList<LocationsAndRoutesData> itemList;
  /**
   * Used as the Context for the inflater service and for every CustomFontsLoader typeface lookup
   * in getView.
   */
  public Activity                           context;
  /**
   * Set once in the constructor; every getView call inflates its row through it, so it must be
   * non-null before the first row is asked for.
   */
  private LayoutInflater                    inflater                = null;
  /**
   * Chooses the large layout variants in getView. It is unboxed there, so passing null to the
   * constructor throws on the first row.
   */
  private Boolean                           isLarge                 = false;

  public ListViewPotkategorijaBicAdapter(Activity thisContext, ArrayList<LocationsAndRoutesData> itemList,
                                         Boolean isLarge) {
    super();
    this.context = thisContext;
    this.itemList = itemList;
    this.isLarge = isLarge;
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  /**
   * Plain holder for one row's view references. getView creates a new one on each call and fills
   * every field, whichever of the four layouts it inflated.
   */
  public static class ViewHolderRoute {
    TextView         txtViewNaslovBic;
    TextView         txtViewNaslov;
    SimpleDraweeView imgSlikaBic;
    SimpleDraweeView imgSlika;
    ImageView        imgStar1;
    ImageView        imgStar2;
    ImageView        imgStar3;
    ImageView        imgStar4;
    ImageView        imgStar5;
    TextView         txtViewAdr1;
    TextView         txtViewAdr2;
    LinearLayout     linPhone;
    LinearLayout     linMail;
    LinearLayout     linWeb;
    TextView         txtViewPhone;
    TextView         txtViewMail;
    TextView         txtViewWeb;
    TextView         txtViewDuljina;
    TextView         txtViewDuljinaValue;
    TextView         txtViewStart;
    TextView         txtViewStartValue;
    TextView         txtViewTrajanje;
    TextView         txtViewTrajanjeValue;
    TextView         txtViewTezina;
    TextView         txtViewTezinaValue;
  }

  @Override
  public int getCount() {
    // An empty list gives zero rows, so getView is never asked for any position.
    return itemList.size();
  }

  @Override
  public Object getItem(int item) {
    // Returns the LocationsAndRoutesData entry itself, so callers cast it back to that type.
    return itemList.get(item);
  }

  @Override
  public long getItemId(int id) {
    // The route id is used when the entry has a route; otherwise the location id is read, which
    // needs the entry to carry a location. Both kinds of id are returned as one long, so a route
    // and a location with the same number get the same item id.
    if (itemList.get(id).getOneRoute() != null) {
      return itemList.get(id).getOneRoute().getRouteId();
    }
    return itemList.get(id).getOneLocation().getLocationId();
  }

  @Override
  public View getView(int index, View view, ViewGroup parent) {
    View vi = view;
    ViewHolderRoute holder;
    // Read only by the route branch and stays null for locations.
    Integer rate = null;
    OneRoute oneRoute = itemList.get(index).getOneRoute();

    // The row is built fresh on each call, so each branch below sets every view it uses and sets
    // hidden ones to GONE explicitly.
    holder = new ViewHolderRoute();
    // There are four layouts: route or location, each in a normal and a large variant chosen by
    // isLarge. Inflating with a null root returns the layout's own root view unattached, and the
    // ListView adds what getView returns.
    if (oneRoute != null) {
      if (isLarge) {
        vi = inflater.inflate(R.layout.potkategorija_bic_item_large, null);
      } else {
        vi = inflater.inflate(R.layout.potkategorija_bic_item, null);
      }
    }
    else {
      if (isLarge) {
        vi = inflater.inflate(R.layout.potkategorija_item_large, null);
      } else {
        vi = inflater.inflate(R.layout.potkategorija_item, null);
      }
    }
    // Every id is looked up whatever layout was inflated. findViewById returns null for an id the
    // layout lacks, so each branch below may only touch views that its own layouts contain.
    holder.imgSlikaBic = (SimpleDraweeView) vi.findViewById(R.id.ivSlikaBic);
    holder.imgSlika = (SimpleDraweeView) vi.findViewById(R.id.ivSlika);
    holder.imgStar1 = (ImageView) vi.findViewById(R.id.ivStar1);
    holder.imgStar2 = (ImageView) vi.findViewById(R.id.ivStar2);
    holder.imgStar3 = (ImageView) vi.findViewById(R.id.ivStar3);
    holder.imgStar4 = (ImageView) vi.findViewById(R.id.ivStar4);
    holder.imgStar5 = (ImageView) vi.findViewById(R.id.ivStar5);
    holder.txtViewAdr1 = (TextView) vi.findViewById(R.id.tvAdr1);
    holder.txtViewAdr2 = (TextView) vi.findViewById(R.id.tvAdr2);
    holder.txtViewPhone = (TextView) vi.findViewById(R.id.tvTel);
    holder.txtViewMail = (TextView) vi.findViewById(R.id.tvMail);
    holder.txtViewWeb = (TextView) vi.findViewById(R.id.tvWeb);
    holder.linPhone = (LinearLayout) vi.findViewById(R.id.linearPhone);
    holder.linMail = (LinearLayout) vi.findViewById(R.id.linearMail);
    holder.linWeb = (LinearLayout) vi.findViewById(R.id.linearWeb);
    holder.txtViewNaslovBic = (TextView) vi.findViewById(R.id.tvNaslovBic);
    holder.txtViewNaslov = (TextView) vi.findViewById(R.id.tvNaslov);
    holder.txtViewDuljina = (TextView) vi.findViewById(R.id.textViewBicItemDuljina);
    holder.txtViewDuljinaValue = (TextView) vi.findViewById(R.id.textViewBicItemDuljinaValue);
    holder.txtViewStart = (TextView) vi.findViewById(R.id.textViewBicStart);
    holder.txtViewStartValue = (TextView) vi.findViewById(R.id.textViewBicStartValue);
    holder.txtViewTrajanje = (TextView) vi.findViewById(R.id.textViewBicTrajanje);
    holder.txtViewTrajanjeValue = (TextView) vi.findViewById(R.id.textViewBicTrajanjeValue);
    holder.txtViewTezina = (TextView) vi.findViewById(R.id.textViewBicTezina);
    holder.txtViewTezinaValue = (TextView) vi.findViewById(R.id.textViewBicTezinaValue);
    // Route branch: the four labels get the bold Helvetica typeface and their values the regular
    // one, each fetched from CustomFontsLoader with the Activity as context.
    if (oneRoute != null) {
      holder.txtViewDuljina.setTypeface(CustomFontsLoader.getTypeface(context, CustomFontsLoader.HELVETICA_BOLD));
      holder.txtViewDuljinaValue.setTypeface(CustomFontsLoader.getTypeface(context, CustomFontsLoader.HELVETICA_REGULAR));
      holder.txtViewStart.setTypeface(CustomFontsLoader.getTypeface(context, CustomFontsLoader.HELVETICA_BOLD));
      holder.txtViewStartValue.setTypeface(CustomFontsLoader.getTypeface(context, CustomFontsLoader.HELVETICA_REGULAR));
      holder.txtViewTrajanje.setTypeface(CustomFontsLoader.getTypeface(context, CustomFontsLoader.HELVETICA_BOLD));
      holder.txtViewTrajanjeValue.setTypeface(CustomFontsLoader.getTypeface(context, CustomFontsLoader.HELVETICA_REGULAR));
      holder.txtViewTezina.setTypeface(CustomFontsLoader.getTypeface(context, CustomFontsLoader.HELVETICA_BOLD));
      holder.txtViewTezinaValue.setTypeface(CustomFontsLoader.getTypeface(context, CustomFontsLoader.HELVETICA_REGULAR));
      // Only the first image of a non-empty list is shown. A null or empty list sets the image
      // view to GONE, so it takes no space in the row.
      if (oneRoute.getImages() != null && oneRoute.getImages().size() > 0) {
        holder.imgSlikaBic.setVisibility(View.VISIBLE);
        ImageUtils.setImage(ImageUtils.getImageURL(oneRoute.getImages().get(0)), holder.imgSlikaBic, 200);
      }
      else {
        holder.imgSlikaBic.setVisibility(View.GONE);
      }
      rate = oneRoute.getRate();
      // Stars fill from star5 downward. Rate 4 makes star5 brown, and rate 1 makes star5 through
      // star2 brown. Rate 5 shows no brown star, while 0 (no rating) or 6 or more shows all five.
      // The comparison unboxes rate, so a null rate throws.
      if (rate == 5) {
        holder.imgStar5.setImageResource(R.drawable.subcategory_star_white_big);
        holder.imgStar4.setImageResource(R.drawable.subcategory_star_white_big);
        holder.imgStar3.setImageResource(R.drawable.subcategory_star_white_big);
        holder.imgStar2.setImageResource(R.drawable.subcategory_star_white_big);
        holder.imgStar1.setImageResource(R.drawable.subcategory_star_white_big);
      } else {
        if (rate == 4) {
          holder.imgStar5.setImageResource(R.drawable.subcategory_star_brawn);
          holder.imgStar4.setImageResource(R.drawable.subcategory_star_white_big);
          holder.imgStar3.setImageResource(R.drawable.subcategory_star_white_big);
          holder.imgStar2.setImageResource(R.drawable.subcategory_star_white_big);
          holder.imgStar1.setImageResource(R.drawable.subcategory_star_white_big);
        } else if (rate == 3) {
          holder.imgStar5.setImageResource(R.drawable.subcategory_star_brawn);
          holder.imgStar4.setImageResource(R.drawable.subcategory_star_brawn);
          holder.imgStar3.setImageResource(R.drawable.subcategory_star_white_big);
          holder.imgStar2.setImageResource(R.drawable.subcategory_star_white_big);
          holder.imgStar1.setImageResource(R.drawable.subcategory_star_white_big);
        } else if (rate == 2) {
          holder.imgStar5.setImageResource(R.drawable.subcategory_star_brawn);
          holder.imgStar4.setImageResource(R.drawable.subcategory_star_brawn);
          holder.imgStar3.setImageResource(R.drawable.subcategory_star_brawn);
          holder.imgStar2.setImageResource(R.drawable.subcategory_star_white_big);
          holder.imgStar1.setImageResource(R.drawable.subcategory_star_white_big);
        } else if (rate == 1) {
          holder.imgStar5.setImageResource(R.drawable.subcategory_star_brawn);
          holder.imgStar4.setImageResource(R.drawable.subcategory_star_brawn);
          holder.imgStar3.setImageResource(R.drawable.subcategory_star_brawn);
          holder.imgStar2.setImageResource(R.drawable.subcategory_star_brawn);
          holder.imgStar1.setImageResource(R.drawable.subcategory_star_white_big);
        } else {
          holder.imgStar5.setImageResource(R.drawable.subcategory_star_brawn);
          holder.imgStar4.setImageResource(R.drawable.subcategory_star_brawn);
          holder.imgStar3.setImageResource(R.drawable.subcategory_star_brawn);
          holder.imgStar2.setImageResource(R.drawable.subcategory_star_brawn);
          holder.imgStar1.setImageResource(R.drawable.subcategory_star_brawn);
        }
      }
      // These five texts are set only for routes. The title goes to tvNaslovBic here, while the
      // location branch writes its title to tvNaslov.
      holder.txtViewDuljinaValue.setText(oneRoute.getLength());
      holder.txtViewStartValue.setText(oneRoute.getStart());
      holder.txtViewTezinaValue.setText(oneRoute.getDifficulty());
      holder.txtViewTrajanjeValue.setText(oneRoute.getDuration());
      holder.txtViewNaslovBic.setText(oneRoute.getTitle());
    }
    else {
      // Location branch: an entry without a route is taken to have a location, and every line
      // below dereferences it.
      OneLocation oneLocation = itemList.get(index).getOneLocation();
      // Visibility is decided by whether the images list is non-empty, but the URL comes from
      // getImage(), a separate getter, not from the first list element as in the route branch.
      if (oneLocation.getImages() != null && oneLocation.getImages().size() > 0) {
        holder.imgSlika.setVisibility(View.VISIBLE);
        ImageUtils.setImage(ImageUtils.getImageURL(oneLocation.getImage()), holder.imgSlika, 200);
      }
      else {
        holder.imgSlika.setVisibility(View.GONE);
      }
      // Math.round rounds half up before the same star mapping. For example, 2.5 becomes 3 and
      // shows two brown stars (star5, star4), while 0.4 becomes 0 and shows five.
      float flRate = Math.round(oneLocation.getRate());
      // After rounding, flRate holds a whole number, so these == checks against 5 down to 1 are
      // exact. Any other value, including a negative one, falls to the all-brown case.
      if (flRate == 5) {
        holder.imgStar5.setImageResource(R.drawable.subcategory_star_white_big);
        holder.imgStar4.setImageResource(R.drawable.subcategory_star_white_big);
        holder.imgStar3.setImageResource(R.drawable.subcategory_star_white_big);
        holder.imgStar2.setImageResource(R.drawable.subcategory_star_white_big);
        holder.imgStar1.setImageResource(R.drawable.subcategory_star_white_big);
      } else {
        if (flRate == 4) {
          holder.imgStar5.setImageResource(R.drawable.subcategory_star_brawn);
          holder.imgStar4.setImageResource(R.drawable.subcategory_star_white_big);
          holder.imgStar3.setImageResource(R.drawable.subcategory_star_white_big);
          holder.imgStar2.setImageResource(R.drawable.subcategory_star_white_big);
          holder.imgStar1.setImageResource(R.drawable.subcategory_star_white_big);
        } else if (flRate == 3) {
          holder.imgStar5.setImageResource(R.drawable.subcategory_star_brawn);
          holder.imgStar4.setImageResource(R.drawable.subcategory_star_brawn);
          holder.imgStar3.setImageResource(R.drawable.subcategory_star_white_big);
          holder.imgStar2.setImageResource(R.drawable.subcategory_star_white_big);
          holder.imgStar1.setImageResource(R.drawable.subcategory_star_white_big);
        } else if (flRate == 2) {
          holder.imgStar5.setImageResource(R.drawable.subcategory_star_brawn);
          holder.imgStar4.setImageResource(R.drawable.subcategory_star_brawn);
          holder.imgStar3.setImageResource(R.drawable.subcategory_star_brawn);
          holder.imgStar2.setImageResource(R.drawable.subcategory_star_white_big);
          holder.imgStar1.setImageResource(R.drawable.subcategory_star_white_big);
        } else if (flRate == 1) {
          holder.imgStar5.setImageResource(R.drawable.subcategory_star_brawn);
          holder.imgStar4.setImageResource(R.drawable.subcategory_star_brawn);
          holder.imgStar3.setImageResource(R.drawable.subcategory_star_brawn);
          holder.imgStar2.setImageResource(R.drawable.subcategory_star_brawn);
          holder.imgStar1.setImageResource(R.drawable.subcategory_star_white_big);
        } else {
          holder.imgStar5.setImageResource(R.drawable.subcategory_star_brawn);
          holder.imgStar4.setImageResource(R.drawable.subcategory_star_brawn);
          holder.imgStar3.setImageResource(R.drawable.subcategory_star_brawn);
          holder.imgStar2.setImageResource(R.drawable.subcategory_star_brawn);
          holder.imgStar1.setImageResource(R.drawable.subcategory_star_brawn);
        }
      }
      // The title and both address lines are always set without any emptiness check, unlike the
      // contact rows below.
      holder.txtViewNaslov.setText(oneLocation.getTitle());
      holder.txtViewAdr1.setText(oneLocation.getAddr());
      holder.txtViewAdr2.setText(oneLocation.getAddr2());
      // Each contact row (phone, mail, web) shows only for a non-empty string and is set to GONE
      // otherwise; for example, an empty tel removes the whole phone row, icon included. equals is
      // called on the getter's result, so a null value throws instead of hiding the row.
      if (!oneLocation.getTel().equals("")) {
        holder.linPhone.setVisibility(View.VISIBLE);
        holder.txtViewPhone.setText(oneLocation.getTel());
      }
      else {
        holder.linPhone.setVisibility(View.GONE);
      }
      // Same rule as the phone row: a non-empty mail shows linMail with the text, and an empty one
      // hides it.
      if (!oneLocation.getMail().equals("")) {
        holder.linMail.setVisibility(View.VISIBLE);
        holder.txtViewMail.setText(oneLocation.getMail());
      }
      else {
        holder.linMail.setVisibility(View.GONE);
      }
      // Same rule again for the web row, using linWeb and tvWeb.
      if (!oneLocation.getWeb().equals("")) {
        holder.linWeb.setVisibility(View.VISIBLE);
        holder.txtViewWeb.setText(oneLocation.getWeb());
      }
      else {
        holder.linWeb.setVisibility(View.GONE);
      }

    }
    // Returns the newly inflated row. The holder is not stored on the view, so the next call
    // builds its own.
    return vi;

  }

}
