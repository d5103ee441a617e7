/*
 * Builds, in code, a white card for one entry that shows a picture, a five-star rating, a title,
 * address lines and phone, mail and web rows, then appends the card to this LinearLayout. The
 * caller assigns the public string fields and then calls one of two builders. SetLayoutHandler
 * puts the contact rows beneath the image-and-text row. SetLayoutHandlerLarge uses a bigger image
 * and moves the stars and contact rows into the text column. Both cards carry a thin green strip
 * on top inside a RelativeLayout whose children are placed by the hard-coded ids 1 and 2. The
 * picture is looked up in bundled assets first, then through Tools' image saver, and otherwise
 * handed to Tools for download.
 */
package com.eldelin.panonia2.dynamic_layouts;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldelin.panonia2.R;
import com.eldelin.panonia2.utils.Tools;

/**
 * The handler itself is the outer vertical LinearLayout, and each builder call adds one
 * RelativeLayout card as its child. The OnClickListener contract is met by an empty onClick.
 */
public class LayoutHandler extends LinearLayout implements
		android.view.View.OnClickListener {
		
	/**
	 * Size bucket of the current screen: the configuration's screenLayout masked down to one of
	 * Configuration's SCREENLAYOUT_SIZE_ values. It is computed once in the constructor and is not
	 * updated afterwards.
	 */
	public int screenSize;

	/**
	 * Context passed to the constructor, used to create every child view, apply text styles and
	 * convert dp to pixels.
	 */
	public Context contextMain;
	
	/**
	 * Strings describing one entry, assigned directly by the caller before a builder runs. The
	 * builders read naslov, adr1, adr2, tel, mail, web and slika_path. Of these, tel, mail, web,
	 * adr1, adr2 and slika_path are compared with equals, so each must be non-null; use "" to hide
	 * the matching row or picture.
	 */
	public String id;
	public String slika_path;
	public String opis;
	public String naslov;
	public String adr1;
	public String adr2;
	public String extras;
	public String tel;
	public String mail;
	public String geo_sirina;
	public String geo_duzina;
	public String web;
	
	/**
	 * Rating kept as text. It is parsed with Integer.parseInt only when it is non-null and
	 * non-empty, so a value such as "abc" makes the builder throw NumberFormatException.
	 */
	public String ocjena;
	
	/**
	 * Further image paths stored next to slika_path; the builders display only slika_path.
	 */
	public String slika_path1;
	public String slika_path2;
	public String slika_path3;

	/**
	 * Tools built on the context's AssetManager in the constructor. The image-loading branches
	 * create their own local Tools, which hides this field there.
	 */
	Tools tools;

	/**
	 * Stores the context, creates Tools and captures the screen size. No children are added, so
	 * the view stays empty until a builder is called.
	 */
	public LayoutHandler(Context context) {
		super(context);
		this.contextMain = context;
		tools = new Tools(context.getAssets());
		// screenLayout packs several flags together, and SCREENLAYOUT_SIZE_MASK keeps only the
		// size bits, so the result can be compared directly with constants such as
		// SCREENLAYOUT_SIZE_LARGE.
		screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
	}
	
	/**
	 * Compact card. master holds three children: linearTop, the green strip with id 2;
	 * linearImageContent with id 1, placed below the strip, holding the image-and-stars column
	 * beside the title and address column; and vertical_box_info, placed below id 1, holding the
	 * divider header and the three contact rows. Each call appends another card and removes
	 * nothing already added.
	 */
	public void SetLayoutHandler(){
		//glavni layout
		RelativeLayout master = new RelativeLayout(this.contextMain);
		LinearLayout.LayoutParams masterParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// A 5dp margin on every side insets the white card from the handler's edges.
		masterParams.setMargins(Tools.dpToPx(5, contextMain),
								Tools.dpToPx(5, contextMain),
								Tools.dpToPx(5, contextMain),
								Tools.dpToPx(5, contextMain));
		master.setBackgroundColor(Color.WHITE);
		master.setLayoutParams(masterParams);

		// Linear info json broj
		LinearLayout linearInfTel = new LinearLayout(this.contextMain);
		LinearLayout.LayoutParams linearInfTellParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		linearInfTellParams.setMargins(Tools.dpToPx(10, contextMain), 0, 0, 0);
		linearInfTel.setGravity(Gravity.CENTER_VERTICAL);
		linearInfTel.setLayoutParams(linearInfTellParams);
		linearInfTel.setOrientation(LinearLayout.HORIZONTAL);
		
		// Linear info json mail
		LinearLayout linearInfMail = new LinearLayout(contextMain);
		LinearLayout.LayoutParams linearInfMailParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		linearInfMailParams.setMargins(Tools.dpToPx(10, contextMain), 0, 0, 0);
		linearInfMail.setGravity(Gravity.CENTER_VERTICAL);
		linearInfMail.setLayoutParams(linearInfMailParams);
		linearInfMail.setOrientation(LinearLayout.HORIZONTAL);

		// Linear info json site
		LinearLayout linearInfSite = new LinearLayout(contextMain);
		LinearLayout.LayoutParams linearInfSiteParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		linearInfSiteParams.setMargins(Tools.dpToPx(10, contextMain), 0, 0, Tools.dpToPx(10, contextMain));
		linearInfSite.setGravity(Gravity.CENTER_VERTICAL);
		linearInfSite.setLayoutParams(linearInfSiteParams);
		linearInfSite.setOrientation(LinearLayout.HORIZONTAL);
		
		// Header row holding a grey divider followed by an arrow, pushed toward the right edge by
		// Gravity.RIGHT.
		LinearLayout linearHeader = new LinearLayout(contextMain);
		LinearLayout.LayoutParams linearHeaderLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		linearHeader.setGravity(Gravity.RIGHT);
		linearHeader.setLayoutParams(linearHeaderLayoutParams);
		linearHeader.setOrientation(LinearLayout.HORIZONTAL);

		
		ImageView horizontalDelimiter = new ImageView(contextMain);
		// The divider is a fixed 280dp by 1dp, so it does not stretch with the row; the large
		// layout gives it weight instead.
		LinearLayout.LayoutParams horizontalDelimiterParams = new LinearLayout.LayoutParams(
				Tools.dpToPx(280, contextMain), Tools.dpToPx(1, contextMain));
		horizontalDelimiterParams.setMargins(0, Tools.dpToPx(6, contextMain),
				0, Tools.dpToPx(5, contextMain));
		horizontalDelimiter.setBackgroundColor(Color.parseColor("#d3d3d3"));
		horizontalDelimiter.setLayoutParams(horizontalDelimiterParams);
		
		ImageView headerArrow = new ImageView(contextMain);
		
		LinearLayout.LayoutParams headerArrowParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		headerArrowParams.setMargins(0, 0, Tools.dpToPx(10, contextMain), 0);
		
		headerArrow.setLayoutParams(headerArrowParams);
		headerArrow.setImageResource(R.drawable.events_arrow_right);
		
		// Add order sets the left-to-right order: divider first, arrow second.
		linearHeader.addView(horizontalDelimiter);
		linearHeader.addView(headerArrow);

		// Text info broj
		if (!tel.equals("")) {
			// Reached only for a non-empty tel. A null tel throws NullPointerException at the
			// check, before anything has been attached to this handler.
			TextView textViewInfoTel = new TextView(contextMain);
			LinearLayout.LayoutParams textViewInfoTelParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			textViewInfoTelParams.setMargins(Tools.dpToPx(10, contextMain), 0, 0, 0);
			textViewInfoTel.setLayoutParams(textViewInfoTelParams);
			// This two-argument setTextAppearance applies the style's text attributes from the
			// given context; the same style is used for every info and address line.
			textViewInfoTel.setTextAppearance(contextMain, R.style.InformationTextStyle);
			textViewInfoTel.setText(tel);

			// Image mora biti sa linear layout
			ImageView imageInfoTel = new ImageView(contextMain);
			imageInfoTel.setLayoutParams(new LinearLayout.LayoutParams(
					Tools.dpToPx(15, contextMain), Tools.dpToPx(15, contextMain)));
			imageInfoTel.setImageResource(R.drawable.ico_phone);

			// dodali u linear layout
			linearInfTel.addView(imageInfoTel);
			linearInfTel.addView(textViewInfoTel);
		}
		

		// Text info mail
		if (!mail.equals("")) {
			// Built exactly like the phone row, but with the mail icon; reached only for a
			// non-empty mail.
			TextView textViewInfoMail = new TextView(contextMain);
			LinearLayout.LayoutParams textViewInfoMailParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			textViewInfoMailParams.setMargins(Tools.dpToPx(10, contextMain), 0, 0, 0);
			textViewInfoMail.setLayoutParams(textViewInfoMailParams);
			textViewInfoMail.setTextAppearance(contextMain, R.style.InformationTextStyle);
			textViewInfoMail.setText(mail);

			// Image mora biti sa linear layout
			ImageView imageInfoMail = new ImageView(contextMain);
			imageInfoMail.setLayoutParams(new LinearLayout.LayoutParams(
					Tools.dpToPx(15, contextMain), Tools.dpToPx(15, contextMain)));
			imageInfoMail.setImageResource(R.drawable.ico_mail);

			// dodali u linear layout
			linearInfMail.addView(imageInfoMail);
			linearInfMail.addView(textViewInfoMail);
		}

		// Tekst info site
		if (!web.equals("")) {
			// Reached only for a non-empty web. The text is shown as plain text here, and no click
			// handling is attached to it in this method.
			final TextView textViewInfoSite = new TextView(contextMain);
			LinearLayout.LayoutParams textViewInfoSiteParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			textViewInfoSiteParams.setMargins(Tools.dpToPx(10, contextMain), 0, 0, 0);
			textViewInfoSite.setLayoutParams(textViewInfoSiteParams);
			textViewInfoSite.setTextAppearance(contextMain, R.style.InformationTextStyle);
			textViewInfoSite.setText(web);

			// Image mora biti sa linear layout
			ImageView imageInfoSite = new ImageView(contextMain);
			imageInfoSite.setLayoutParams(new LinearLayout.LayoutParams(
					Tools.dpToPx(15, contextMain), Tools.dpToPx(15, contextMain)));
			imageInfoSite.setImageResource(R.drawable.ico_web);

			// dodali u linear layout
			
			linearInfSite.addView(imageInfoSite);
			linearInfSite.addView(textViewInfoSite);
			
		}
		
		// Vertical container whose child order sets the on-screen order: header, phone, mail,
		// site.
		LinearLayout vertical_box_info = new LinearLayout(contextMain);
		LinearLayout.LayoutParams vertical_box_info_params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		vertical_box_info.setLayoutParams(vertical_box_info_params);
		vertical_box_info.setOrientation(LinearLayout.VERTICAL);
		
		vertical_box_info.addView(linearHeader);
		vertical_box_info.addView(linearInfTel);
		vertical_box_info.addView(linearInfMail);
		vertical_box_info.addView(linearInfSite);
		
		// 5dp green strip across the top of the card. Its id 2 is the anchor for
		// linearImageContent's BELOW rule, so changing one means changing the other.
		LinearLayout linearTop = new LinearLayout(contextMain);
		linearTop.setLayoutParams( new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, 
				Tools.dpToPx(5, contextMain)));
		linearTop.setOrientation(LinearLayout.HORIZONTAL);
		linearTop.setBackgroundColor(Color.parseColor("#3d6e2d"));
		linearTop.setId(2);
		
		// linear box elements 
		LinearLayout linearBoxElements = new LinearLayout(contextMain);
		linearBoxElements.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		linearBoxElements.setOrientation(LinearLayout.VERTICAL);
			
				// The title is added even when naslov is empty. Its top margin of 10 is raw
				// pixels, not passed through dpToPx, so unlike the other margins it varies in
				// physical size with screen density.
				TextView textViewTitle = new TextView(contextMain);
				LinearLayout.LayoutParams textViewTitleParams = new  LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
				textViewTitleParams.setMargins(0, 10, 0, 0);
				textViewTitle.setLayoutParams(textViewTitleParams);
				textViewTitle.setTextAppearance(contextMain, R.style.InformationTitleTextStyle);
				textViewTitle.setText(naslov);
				
				linearBoxElements.addView(textViewTitle);
				
				// Each address line is shown only when non-empty, directly under the title, in the
				// order adr1 then adr2.
				if(!adr1.equals("")) {
					TextView textViewAddress = new TextView(contextMain);
					LinearLayout.LayoutParams textViewAddressParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
					textViewAddress.setLayoutParams(textViewAddressParams);
					textViewAddress.setTextAppearance(contextMain, R.style.InformationTextStyle);
					textViewAddress.setText(adr1);
					
					linearBoxElements.addView(textViewAddress);
				}
				
				if(!adr2.equals("")) {
					TextView textViewCity = new TextView(contextMain);
					LinearLayout.LayoutParams textViewCityParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
					textViewCity.setLayoutParams(textViewCityParams);
					textViewCity.setTextAppearance(contextMain, R.style.InformationTextStyle);
					textViewCity.setText(adr2);
					
					linearBoxElements.addView(textViewCity);
				}
		
		// Left column, centred horizontally: picture on top, star bar beneath.
		LinearLayout linearImage = new LinearLayout(contextMain);
		LinearLayout.LayoutParams linearImageParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		linearImage.setGravity(Gravity.CENTER_HORIZONTAL);
		linearImage.setLayoutParams(linearImageParams);
		linearImage.setOrientation(LinearLayout.VERTICAL);

		//Ako je prazno dodaj neki image
		if(!slika_path.equals("")){

			//load slike, pa zatim keširanje
			
			Tools tools = new Tools(contextMain.getAssets());
			// The value small = 5 is passed unchanged as the second argument to both
			// LoadBitmapFromAssets and imageSaver.loadImage; the large layout passes 3 instead.
			int small = 5;
			Bitmap icon;
			
			// Fixed 100dp square frame drawn with foto_bg and padded 13dp on each side, leaving
			// 100 - 2*13 = 74dp each way for the picture. The -5dp top margin lifts it 5dp toward
			// the green strip.
			LinearLayout image_frame_layout = new LinearLayout(contextMain);
			LinearLayout.LayoutParams image_frame_layout_params = new LinearLayout.LayoutParams(Tools.dpToPx(100, contextMain), Tools.dpToPx(100, contextMain));
			image_frame_layout.setPadding(Tools.dpToPx(13, contextMain), Tools.dpToPx(13, contextMain), Tools.dpToPx(13, contextMain), Tools.dpToPx(13, contextMain));
			image_frame_layout_params.setMargins(0,Tools.dpToPx(-5, contextMain) , 0, 0); 
			image_frame_layout.setLayoutParams(image_frame_layout_params );
			image_frame_layout.setOrientation(LinearLayout.HORIZONTAL);
			image_frame_layout.setGravity(Gravity.CENTER);
			image_frame_layout.setBackgroundResource(R.drawable.foto_bg);
			
			ImageView imagePicture = new ImageView(contextMain);
			LinearLayout.LayoutParams imagePictureParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT	
			);
			
			// CENTER_CROP with FILL_PARENT fills the 74dp square and crops whichever side of the
			// bitmap overflows.
			imagePicture.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imagePicture.setLayoutParams(imagePictureParams);
			
			// load slike
			
			icon = tools.LoadBitmapFromAssets("slike/" + slika_path, small);
			
			// Lookup order: an asset under slike/ is shown directly; otherwise the saved copy is
			// tried; only when that is also null does DownloadImage run, with imagePicture as its
			// target view.
			if (icon != null) {
				imagePicture.setImageBitmap(icon);
			} else {
				Bitmap myBitmap = tools.imageSaver.loadImage(slika_path, small);
				if (myBitmap == null) {
					// dohvati sliku
					tools.DownloadImage(slika_path, imagePicture);
				} else {
					imagePicture.setImageBitmap(myBitmap);
				}

			}
			image_frame_layout.addView(imagePicture);
			linearImage.addView(image_frame_layout);
			
		}else{
			
			// Placeholder branch for an empty slika_path. A bare 100dp ImageView shows the
			// no-image drawable as its background with no frame, and the same -5dp lift keeps the
			// star bar's position matching the framed branch.
			ImageView imagePicture = new ImageView(contextMain);
			LinearLayout.LayoutParams imagePictureParams = new LinearLayout.LayoutParams(
					Tools.dpToPx(100, contextMain),
					Tools.dpToPx(100, contextMain)	
			);
			imagePictureParams.setMargins(0,Tools.dpToPx(-5, contextMain) , 0, 0);
			
			imagePicture.setBackgroundResource(R.drawable.subcategory_noimage_big);
			imagePicture.setLayoutParams(imagePictureParams);
			
			linearImage.addView(imagePicture);
			
		}
		
		
		// This local Integer hides the String field, which is therefore read as this.ocjena. A
		// null or "" rating becomes 0, which leaves every star brown.
		Integer ocjena;
		
		
		
		if(this.ocjena != null && !this.ocjena.equals(""))
			ocjena = Integer.parseInt(this.ocjena);
		else{
			ocjena = 0;
		}

		// Star bar of 100dp by 20dp. The -13dp top margin pulls it up over the bottom of the
		// picture frame, and the 20dp bottom margin spaces it from the end of the column.
		LinearLayout linearLayoutStars = new LinearLayout(contextMain);
		LinearLayout.LayoutParams linearLayoutStarsParams = new LinearLayout.LayoutParams(
				Tools.dpToPx(100, contextMain),
				Tools.dpToPx(20, contextMain)
				);
		linearLayoutStarsParams.setMargins(0, Tools.dpToPx(-13, contextMain), 0, Tools.dpToPx(20, contextMain));
		linearLayoutStars.setGravity(Gravity.CENTER);
		linearLayoutStars.setLayoutParams(linearLayoutStarsParams);
		linearLayoutStars.setOrientation(LinearLayout.HORIZONTAL);
		linearLayoutStars.setBackgroundResource(R.drawable.subcategory_stars_bg_big);
		
		
		
		ImageView imageViewStar1 = new ImageView(contextMain);
		// One LayoutParams object is shared by all seven views in the bar: two blank helpers and
		// five stars. It is 12dp square with weight 1 and a 2dp bottom margin, so editing it
		// changes all seven. Worked example: 7 * 12 = 84dp fixed in a 100dp bar leaves 16dp, less
		// any padding from the background drawable, which equal weights split at about 2.3dp per
		// view.
		LinearLayout.LayoutParams getImageViewStar1Params = new LinearLayout.LayoutParams(
				Tools.dpToPx(12, contextMain),
				Tools.dpToPx(12, contextMain),
				1
				);
		getImageViewStar1Params.setMargins(0, 0, 0, Tools.dpToPx(2, contextMain));
		
		ImageView imageViewStartHelper = new ImageView(contextMain);
		imageViewStartHelper.setLayoutParams(getImageViewStar1Params);
		 
		ImageView imageViewStartHelper2 = new ImageView(contextMain);
		imageViewStartHelper2.setLayoutParams(getImageViewStar1Params);
		 
		imageViewStar1.setLayoutParams(getImageViewStar1Params);

		// Star n turns white when ocjena > n - 1. For a rating of "3", stars 1 to 3 are white and
		// stars 4 and 5 are brown; 0 or a negative value gives all brown, and any value above 5
		// still shows five white stars.
		if (ocjena > 0)
			imageViewStar1.setImageResource(R.drawable.subcategory_star_white_big);
		else
			imageViewStar1.setImageResource(R.drawable.subcategory_star_brawn);

		ImageView imageViewStar2 = new ImageView(contextMain);
		imageViewStar2.setLayoutParams(getImageViewStar1Params);

		if (ocjena > 1)
			imageViewStar2.setImageResource(R.drawable.subcategory_star_white_big);
		else
			imageViewStar2.setImageResource(R.drawable.subcategory_star_brawn);

		ImageView imageViewStar3 = new ImageView(contextMain);
		imageViewStar3.setLayoutParams(getImageViewStar1Params);
		
		
		if (ocjena > 2)
			imageViewStar3.setImageResource(R.drawable.subcategory_star_white_big);
		else
			imageViewStar3.setImageResource(R.drawable.subcategory_star_brawn);

		ImageView imageViewStar4 = new ImageView(contextMain);
		imageViewStar4.setLayoutParams(getImageViewStar1Params);

		
		if (ocjena > 3)
			imageViewStar4.setImageResource(R.drawable.subcategory_star_white_big);
		else
			imageViewStar4.setImageResource(R.drawable.subcategory_star_brawn);

		ImageView imageViewStar5 = new ImageView(contextMain);
		imageViewStar5.setLayoutParams(getImageViewStar1Params);

		if (ocjena > 4)
			imageViewStar5.setImageResource(R.drawable.subcategory_star_white_big);
		else
			imageViewStar5.setImageResource(R.drawable.subcategory_star_brawn);
		
		// The blank helpers go first and last, so the five stars sit between two empty slots of
		// equal weight.
		linearLayoutStars.addView(imageViewStartHelper);
		linearLayoutStars.addView(imageViewStar1);
		linearLayoutStars.addView(imageViewStar2);
		linearLayoutStars.addView(imageViewStar3);
		linearLayoutStars.addView(imageViewStar4);
		linearLayoutStars.addView(imageViewStar5);
		linearLayoutStars.addView(imageViewStartHelper2);
		

		linearImage.addView(linearLayoutStars);
		
		// Row with id 1, the anchor for vertical_box_info's BELOW rule. Its LinearLayout params
		// are replaced straight away by RelativeLayout params, because its parent is the
		// RelativeLayout master and only that type carries BELOW rules.
		LinearLayout linearImageContent = new LinearLayout(contextMain);
		linearImageContent.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		linearImageContent.setOrientation(LinearLayout.HORIZONTAL);
		linearImageContent.setId(1);
		RelativeLayout.LayoutParams RelativelinearImageContentParams = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		RelativelinearImageContentParams.addRule(RelativeLayout.BELOW, 2);
		linearImageContent.setLayoutParams(RelativelinearImageContentParams);
		
		// Image column on the left and text column on the right of this horizontal row.
		linearImageContent.addView(linearImage);
		linearImageContent.addView(linearBoxElements);
		
		RelativeLayout.LayoutParams RelativelinearBoxInfoParams = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The contact block goes below row id 1. RelativeLayout resolves BELOW by sibling id, so
		// ids 1 and 2 must stay distinct among master's children.
		RelativelinearBoxInfoParams.addRule(RelativeLayout.BELOW, 1);
		vertical_box_info.setLayoutParams(RelativelinearBoxInfoParams);
		
		// linearTop is added last yet has no rules, so it sits at the top-left. RelativeLayout
		// positions children by their rules rather than by add order; add order only decides which
		// child draws over another where they overlap.
		master.addView(linearImageContent);
		master.addView(vertical_box_info);
		master.addView(linearTop);
		
		
		// The handler fills its parent's width and wraps its height. Calling a builder again
		// stacks a further card vertically under the first.
		this.setLayoutParams(new LinearLayout.LayoutParams( 
                LinearLayout.LayoutParams.FILL_PARENT, 
                LinearLayout.LayoutParams.WRAP_CONTENT));
		this.setOrientation(LinearLayout.VERTICAL);
		
		this.addView(master);
	}

	/**
	 * Larger card with the same field preconditions as SetLayoutHandler. It uses a 150dp picture,
	 * and the contact block and star bar move into the text column under the address lines, so
	 * master holds only the strip and the image-and-text row. Each call appends another card.
	 */
	public void SetLayoutHandlerLarge() {
		
		// glavni layout
				RelativeLayout master = new RelativeLayout(contextMain);
				LinearLayout.LayoutParams masterParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				masterParams.setMargins(Tools.dpToPx(5, contextMain), Tools.dpToPx(5, contextMain)
						, Tools.dpToPx(5, contextMain), Tools.dpToPx(5, contextMain));
				master.setBackgroundColor(Color.WHITE);
				master.setLayoutParams(masterParams);

				// Linear info json broj
				LinearLayout linearInfTel = new LinearLayout(contextMain);
				// Contact rows get zero margins here, where the compact card uses a 10dp left
				// inset; the texts still keep their own 10dp left margin from the icons.
				LinearLayout.LayoutParams linearInfTellParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				linearInfTellParams.setMargins(0, 0
						, 0, 0);
				linearInfTel.setGravity(Gravity.CENTER_VERTICAL);
				linearInfTel.setLayoutParams(linearInfTellParams);
				linearInfTel.setOrientation(LinearLayout.HORIZONTAL);

				// Linear info json mail
				LinearLayout linearInfMail = new LinearLayout(contextMain);
				LinearLayout.LayoutParams linearInfMailParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				linearInfMailParams.setMargins(0, 0
						, 0, 0);
				linearInfMail.setGravity(Gravity.CENTER_VERTICAL);
				linearInfMail.setLayoutParams(linearInfMailParams);
				linearInfMail.setOrientation(LinearLayout.HORIZONTAL);

				// Linear info json site
				LinearLayout linearInfSite = new LinearLayout(contextMain);
				LinearLayout.LayoutParams linearInfSiteParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				linearInfSiteParams.setMargins(0, 0
						, 0, 0);
				linearInfSite.setGravity(Gravity.CENTER_VERTICAL);
				linearInfSite.setLayoutParams(linearInfSiteParams);
				linearInfSite.setOrientation(LinearLayout.HORIZONTAL);
				
				LinearLayout linearHeader = new LinearLayout(contextMain);
				LinearLayout.LayoutParams linearHeaderLayoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				linearHeader.setGravity(Gravity.RIGHT);
				linearHeader.setLayoutParams(linearHeaderLayoutParams);
				linearHeader.setOrientation(LinearLayout.HORIZONTAL);

				
				ImageView horizontalDelimiter = new ImageView(contextMain);
				// Width 0 with weight 1 makes the divider take all the row width left after the
				// arrow and its 10dp right margin, so it follows the width of the text column.
				LinearLayout.LayoutParams horizontalDelimiterParams = new LinearLayout.LayoutParams(
						0,  Tools.dpToPx(1, contextMain), 1.0f);
				horizontalDelimiterParams.setMargins(0, Tools.dpToPx(6, contextMain),
						0, Tools.dpToPx(5, contextMain));
				horizontalDelimiter.setBackgroundColor(Color.parseColor("#d3d3d3"));
				horizontalDelimiter.setLayoutParams(horizontalDelimiterParams);
				
				ImageView headerArrow = new ImageView(contextMain);
				
				LinearLayout.LayoutParams headerArrowParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				headerArrowParams.setMargins(0, 0, Tools.dpToPx(10, contextMain), 0);
				
				headerArrow.setLayoutParams(headerArrowParams);
				headerArrow.setImageResource(R.drawable.events_arrow_right);
				
				linearHeader.addView(horizontalDelimiter);
				linearHeader.addView(headerArrow);

				// Text info broj
				if (!tel.equals("")) {
					// As in the compact card, this is reached only for a non-empty tel, and a null
					// tel throws at the check.
					TextView textViewInfoTel = new TextView(contextMain);
					LinearLayout.LayoutParams textViewInfoTelParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					textViewInfoTelParams.setMargins(Tools.dpToPx(10, contextMain), 0, 0, 0);
					textViewInfoTel.setLayoutParams(textViewInfoTelParams);
					textViewInfoTel.setTextAppearance(contextMain, R.style.InformationTextStyle);
					textViewInfoTel.setText(tel);

					// Image mora biti sa linear layout
					ImageView imageInfoTel = new ImageView(contextMain);
					imageInfoTel.setLayoutParams(new LinearLayout.LayoutParams(
							Tools.dpToPx(15, contextMain), Tools.dpToPx(15, contextMain)));
					imageInfoTel.setImageResource(R.drawable.ico_phone);

					// dodali u linear layout
					linearInfTel.addView(imageInfoTel);
					linearInfTel.addView(textViewInfoTel);
				}
				

				// Text info mail
				if (!mail.equals("")) {
					// Mail row built the same way, reached only for a non-empty mail.
					TextView textViewInfoMail = new TextView(contextMain);
					LinearLayout.LayoutParams textViewInfoMailParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					textViewInfoMailParams.setMargins(Tools.dpToPx(10, contextMain), 0, 0, 0);
					textViewInfoMail.setLayoutParams(textViewInfoMailParams);
					textViewInfoMail.setTextAppearance(contextMain, R.style.InformationTextStyle);
					textViewInfoMail.setText(mail);

					// Image mora biti sa linear layout
					ImageView imageInfoMail = new ImageView(contextMain);
					imageInfoMail.setLayoutParams(new LinearLayout.LayoutParams(
							Tools.dpToPx(15, contextMain), Tools.dpToPx(15, contextMain)));
					imageInfoMail.setImageResource(R.drawable.ico_mail);

					// dodali u linear layout
					linearInfMail.addView(imageInfoMail);
					linearInfMail.addView(textViewInfoMail);
				}

				// Tekst info site
				if (!web.equals("")) {
					// Site row built the same way, reached only for a non-empty web.
					final TextView textViewInfoSite = new TextView(contextMain);
					LinearLayout.LayoutParams textViewInfoSiteParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					textViewInfoSiteParams.setMargins(Tools.dpToPx(10, contextMain), 0, 0, 0);
					textViewInfoSite.setLayoutParams(textViewInfoSiteParams);
					textViewInfoSite.setTextAppearance(contextMain, R.style.InformationTextStyle);
					textViewInfoSite.setText(web);

					// Image mora biti sa linear layout
					ImageView imageInfoSite = new ImageView(contextMain);
					imageInfoSite.setLayoutParams(new LinearLayout.LayoutParams(
							Tools.dpToPx(15, contextMain), Tools.dpToPx(15, contextMain)));
					imageInfoSite.setImageResource(R.drawable.ico_web);

					// dodali u linear layout
					
					linearInfSite.addView(imageInfoSite);
					linearInfSite.addView(textViewInfoSite);
					
				}
				
				// Built as in the compact card, but it keeps LinearLayout params because it is
				// nested inside linearBoxElements rather than placed in master.
				LinearLayout vertical_box_info = new LinearLayout(contextMain);
				LinearLayout.LayoutParams vertical_box_info_params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				vertical_box_info.setLayoutParams(vertical_box_info_params);
				vertical_box_info.setOrientation(LinearLayout.VERTICAL);
				
				vertical_box_info.addView(linearHeader);
				vertical_box_info.addView(linearInfTel);
				vertical_box_info.addView(linearInfMail);
				vertical_box_info.addView(linearInfSite);
				
				LinearLayout linearTop = new LinearLayout(contextMain);
				linearTop.setLayoutParams( new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, 
						Tools.dpToPx(5, contextMain)));
				linearTop.setOrientation(LinearLayout.HORIZONTAL);
				linearTop.setBackgroundColor(Color.parseColor("#3d6e2d"));
				// Id 2 again anchors linearImageContent's BELOW rule.
				linearTop.setId(2);
				
				// linear box elements 
				LinearLayout linearBoxElements = new LinearLayout(contextMain);
				linearBoxElements.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
				linearBoxElements.setOrientation(LinearLayout.VERTICAL);
					
						// The title gets the same raw 10-pixel top margin as in the compact card.
						TextView textViewTitle = new TextView(contextMain);
						LinearLayout.LayoutParams textViewTitleParams = new  LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
						textViewTitleParams.setMargins(0, 10, 0, 0);
						textViewTitle.setLayoutParams(textViewTitleParams);
						textViewTitle.setTextAppearance(contextMain, R.style.InformationTitleTextStyle);
						textViewTitle.setText(naslov);
						
						linearBoxElements.addView(textViewTitle);
						
						if(!adr1.equals("")) {
							TextView textViewAddress = new TextView(contextMain);
							LinearLayout.LayoutParams textViewAddressParams = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
							textViewAddress.setLayoutParams(textViewAddressParams);
							textViewAddress.setTextAppearance(contextMain, R.style.InformationTextStyle);
							textViewAddress.setText(adr1);
							
							linearBoxElements.addView(textViewAddress);
						}
						
						if(!adr2.equals("")) {
							TextView textViewCity = new TextView(contextMain);
							LinearLayout.LayoutParams textViewCityParams = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
							textViewCity.setLayoutParams(textViewCityParams);
							textViewCity.setTextAppearance(contextMain, R.style.InformationTextStyle);
							textViewCity.setText(adr2);
							
							linearBoxElements.addView(textViewCity);
						}
						
						// The contact block follows the title and address lines. The star bar is
						// appended later, so the column reads: title, addresses, contacts, stars.
						linearBoxElements.addView(vertical_box_info);
				
				LinearLayout linearImage = new LinearLayout(contextMain);
				LinearLayout.LayoutParams linearImageParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				linearImage.setGravity(Gravity.CENTER_HORIZONTAL);
				linearImage.setLayoutParams(linearImageParams);
				linearImage.setOrientation(LinearLayout.VERTICAL);

				//Ako je prazno dodaj neki image
				if(!slika_path.equals("")){

					//load slike, pa zatim keširanje
					
					Tools tools = new Tools(contextMain.getAssets());
					// The value medium = 3 is the second argument to both cache lookups here,
					// where the compact card passes 5.
					int medium = 3;
					Bitmap icon;
					
					// 150dp frame with 19dp padding on each side, leaving 150 - 2*19 = 112dp for
					// the picture, lifted by an -8dp top margin.
					LinearLayout image_frame_layout = new LinearLayout(contextMain);
					LinearLayout.LayoutParams image_frame_layout_params = new LinearLayout.LayoutParams(Tools.dpToPx(150, contextMain), Tools.dpToPx(150, contextMain));
					image_frame_layout.setPadding(Tools.dpToPx(19, contextMain), Tools.dpToPx(19, contextMain), Tools.dpToPx(19, contextMain), Tools.dpToPx(19, contextMain));
					image_frame_layout_params.setMargins(0,Tools.dpToPx(-8, contextMain) , 0, 0); 
					image_frame_layout.setLayoutParams(image_frame_layout_params );
					image_frame_layout.setOrientation(LinearLayout.HORIZONTAL);
					image_frame_layout.setGravity(Gravity.CENTER);
					image_frame_layout.setBackgroundResource(R.drawable.foto_bg);
					
					ImageView imagePicture = new ImageView(contextMain);
					LinearLayout.LayoutParams imagePictureParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							LinearLayout.LayoutParams.FILL_PARENT	
					);
					
					imagePicture.setScaleType(ImageView.ScaleType.CENTER_CROP);
					imagePicture.setLayoutParams(imagePictureParams);
					
					// load slike
					
					icon = tools.LoadBitmapFromAssets("slike/" + slika_path, medium);
					
					if (icon != null) {
						imagePicture.setImageBitmap(icon);
					} else {
						Bitmap myBitmap = tools.imageSaver.loadImage(slika_path, medium);
						if (myBitmap == null) {
							// dohvati sliku
							tools.DownloadImage(slika_path, imagePicture);
						} else {
							imagePicture.setImageBitmap(myBitmap);
						}

					}
					image_frame_layout.addView(imagePicture);
					linearImage.addView(image_frame_layout);
					
				}else{
					
					// Placeholder 150dp square with a -5dp lift, while the framed branch lifts by
					// -8dp, so the two branches sit 3dp apart vertically.
					ImageView imagePicture = new ImageView(contextMain);
					LinearLayout.LayoutParams imagePictureParams = new LinearLayout.LayoutParams(
							Tools.dpToPx(150, contextMain),
							Tools.dpToPx(150, contextMain)	
					);
					imagePictureParams.setMargins(0,Tools.dpToPx(-5, contextMain) , 0, 0);
					
					imagePicture.setBackgroundResource(R.drawable.subcategory_noimage_big);
					imagePicture.setLayoutParams(imagePictureParams);
					
					linearImage.addView(imagePicture);
					
				}
				
				// Same parse rule as the compact card: null or "" gives 0, and a non-numeric value
				// throws NumberFormatException.
				Integer ocjena;
				
				
				
				if(this.ocjena != null && !this.ocjena.equals(""))
					ocjena = Integer.parseInt(this.ocjena);
				else{
					ocjena = 0;
				}

				// Same 100dp by 20dp bar, but with positive 10dp margins above and below, since it
				// sits in the text column instead of overlapping the picture.
				LinearLayout linearLayoutStars = new LinearLayout(contextMain);
				LinearLayout.LayoutParams linearLayoutStarsParams = new LinearLayout.LayoutParams(
						Tools.dpToPx(100, contextMain),
						Tools.dpToPx(20, contextMain)
						);
				linearLayoutStarsParams.setMargins(0, Tools.dpToPx(10, contextMain), 0, Tools.dpToPx(10, contextMain));
				linearLayoutStars.setGravity(Gravity.CENTER);
				linearLayoutStars.setLayoutParams(linearLayoutStarsParams);
				linearLayoutStars.setOrientation(LinearLayout.HORIZONTAL);
				linearLayoutStars.setBackgroundResource(R.drawable.subcategory_stars_bg_big);
				
				
				
				ImageView imageViewStar1 = new ImageView(contextMain);
				// Again a single LayoutParams instance is shared by all seven views in the bar, so
				// any change to it applies to every star and helper.
				LinearLayout.LayoutParams getImageViewStar1Params = new LinearLayout.LayoutParams(
						Tools.dpToPx(12, contextMain),
						Tools.dpToPx(12, contextMain),
						1
						);
				getImageViewStar1Params.setMargins(0, 0, 0, Tools.dpToPx(2, contextMain));
				
				ImageView imageViewStartHelper = new ImageView(contextMain);
				imageViewStartHelper.setLayoutParams(getImageViewStar1Params);
				 
				ImageView imageViewStartHelper2 = new ImageView(contextMain);
				imageViewStartHelper2.setLayoutParams(getImageViewStar1Params);
				 
				imageViewStar1.setLayoutParams(getImageViewStar1Params);

				// Same threshold rule: star n is white when ocjena > n - 1, so a rating of "5" or
				// higher lights all five.
				if (ocjena > 0)
					imageViewStar1.setImageResource(R.drawable.subcategory_star_white_big);
				else
					imageViewStar1.setImageResource(R.drawable.subcategory_star_brawn);

				ImageView imageViewStar2 = new ImageView(contextMain);
				imageViewStar2.setLayoutParams(getImageViewStar1Params);

				if (ocjena > 1)
					imageViewStar2.setImageResource(R.drawable.subcategory_star_white_big);
				else
					imageViewStar2.setImageResource(R.drawable.subcategory_star_brawn);

				ImageView imageViewStar3 = new ImageView(contextMain);
				imageViewStar3.setLayoutParams(getImageViewStar1Params);
				
				
				if (ocjena > 2)
					imageViewStar3.setImageResource(R.drawable.subcategory_star_white_big);
				else
					imageViewStar3.setImageResource(R.drawable.subcategory_star_brawn);

				ImageView imageViewStar4 = new ImageView(contextMain);
				imageViewStar4.setLayoutParams(getImageViewStar1Params);

				
				if (ocjena > 3)
					imageViewStar4.setImageResource(R.drawable.subcategory_star_white_big);
				else
					imageViewStar4.setImageResource(R.drawable.subcategory_star_brawn);

				ImageView imageViewStar5 = new ImageView(contextMain);
				imageViewStar5.setLayoutParams(getImageViewStar1Params);

				if (ocjena > 4)
					imageViewStar5.setImageResource(R.drawable.subcategory_star_white_big);
				else
					imageViewStar5.setImageResource(R.drawable.subcategory_star_brawn);
				
				linearLayoutStars.addView(imageViewStartHelper);
				linearLayoutStars.addView(imageViewStar1);
				linearLayoutStars.addView(imageViewStar2);
				linearLayoutStars.addView(imageViewStar3);
				linearLayoutStars.addView(imageViewStar4);
				linearLayoutStars.addView(imageViewStar5);
				linearLayoutStars.addView(imageViewStartHelper2);
				

				
				
				LinearLayout linearImageContent = new LinearLayout(contextMain);
				// These LinearLayout params are overwritten by the RelativeLayout params a few
				// lines below; only the latter apply inside master.
				LinearLayout.LayoutParams LinearImageContentLayoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				linearImageContent.setLayoutParams(LinearImageContentLayoutParams);
				linearImageContent.setOrientation(LinearLayout.HORIZONTAL);
				linearImageContent.setId(1);
				RelativeLayout.LayoutParams RelativelinearImageContentParams = new RelativeLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				RelativelinearImageContentParams.addRule(RelativeLayout.BELOW, 2);
				linearImageContent.setLayoutParams(RelativelinearImageContentParams);
				
				linearImageContent.addView(linearImage);
				
				// The star bar is added to the text column, not the image column as in the compact
				// card, so linearImage holds only the picture.
				linearBoxElements.addView(linearLayoutStars);
				
				linearImageContent.addView(linearBoxElements);
				
				// Nothing here uses a BELOW rule on id 1, because the contact block is nested in
				// the row; only id 2 serves as an anchor.
				master.addView(linearImageContent);
				master.addView(linearTop);
				
				this.setLayoutParams(new LinearLayout.LayoutParams( 
		                LinearLayout.LayoutParams.FILL_PARENT, 
		                LinearLayout.LayoutParams.WRAP_CONTENT));
				this.setOrientation(LinearLayout.VERTICAL);
				
				this.addView(master);
	}

	/**
	 * The body is empty, so any click routed to this listener has no effect.
	 */
	@Override
	public void onClick(View view) {
	}

	
}
