/*
 * Builds one list row for a single info item, with a title on the left and an arrow image on the
 * right, inside a tinted inner strip. The constructor only stores the context and the item.
 * Nothing is built until SetLayoutInfo runs. That method reads the color field, so color must be
 * set before calling it. It nests the strip's two weighted columns inside this outer vertical
 * layout.
 */
package com.eldelin.panonia2.dynamic_layouts;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldelin.panonia2.R;
import com.eldelin.panonia2.models.OneInfo;
import com.eldelin.panonia2.utils.Tools;

public class LayoutInfo extends LinearLayout {
    public Context contextMain;
    public OneInfo info;
    /**
     * Selects the inner strip's shade: 0 gives #F3F3F3, any other value gives #EAECE5.
     */
    public int color = 0;

    public LayoutInfo(Context context, OneInfo info) {
        super(context);
        this.contextMain = context;
        this.info = info;
    }

    public void SetLayoutInfo(){

        //Linear inner layout
        LinearLayout linearLayout = new LinearLayout(contextMain);
        LinearLayout.LayoutParams layoutParamsInnerLine = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // These raw 1-pixel margins leave a thin edge where this view's #CCD2BE background shows
        // around the strip, like a border.
        layoutParamsInnerLine.setMargins(1,1,1,1);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        if(color == 0){ linearLayout.setBackgroundColor(Color.parseColor("#F3F3F3"));} else {linearLayout.setBackgroundColor(Color.parseColor("#EAECE5"));}
        linearLayout.setLayoutParams(layoutParamsInnerLine);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        //Linear left layout
        LinearLayout linearLayoutInfo = new LinearLayout(contextMain);
        // Width 0 with weight 0.9 lets the two columns split the strip's remaining width 9 to 1,
        // e.g. about 270 and 30 pixels of 300 left after margins.
        LinearLayout.LayoutParams layoutParamsInfo = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 0.9f);
        layoutParamsInfo.setMargins(Tools.dpToPx(5, contextMain),Tools.dpToPx(5, contextMain),Tools.dpToPx(5, contextMain),Tools.dpToPx(5, contextMain));
        linearLayoutInfo.setLayoutParams(layoutParamsInfo);
        linearLayoutInfo.setOrientation(LinearLayout.VERTICAL);

        //Linear right layout
        LinearLayout linearLayoutImg = new LinearLayout(contextMain);
        LinearLayout.LayoutParams layoutParamsImg = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 0.1f);
        layoutParamsImg.setMargins(Tools.dpToPx(5, contextMain),Tools.dpToPx(5, contextMain),Tools.dpToPx(5, contextMain),Tools.dpToPx(5, contextMain));
        // Pushes the arrow to the right edge of its narrow column.
        linearLayoutImg.setGravity(Gravity.RIGHT);
        linearLayoutImg.setLayoutParams(layoutParamsImg);
        linearLayoutImg.setOrientation(LinearLayout.VERTICAL);

        //Text view for label
        TextView tvHeadline = new TextView(contextMain);
        LinearLayout.LayoutParams layoutParamsHL = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParamsHL.setMargins(Tools.dpToPx(8, contextMain),Tools.dpToPx(8, contextMain),0,Tools.dpToPx(8, contextMain));
        tvHeadline.setLayoutParams(layoutParamsHL);
        tvHeadline.setTextAppearance(contextMain, R.style.KalendarTextStyle);
        // The title is read from the stored item when the row is built, so later changes to info
        // are not shown.
        tvHeadline.setText(info.getTitle());


        //Set labeled image view
        ImageView imgBtn = new ImageView(contextMain);
        LinearLayout.LayoutParams layoutParamsImgBtn = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The right margin keeps the arrow 5 dp off the strip's edge.
        layoutParamsImgBtn.setMargins(0,0, Tools.dpToPx(5, contextMain),0 );
        imgBtn.setLayoutParams(layoutParamsImgBtn);
        imgBtn.setImageResource(R.drawable.events_arrow_right);

        //Add views to layout
        linearLayoutInfo.addView(tvHeadline);
        linearLayoutImg.addView(imgBtn);
        linearLayout.addView(linearLayoutInfo);
        linearLayout.addView(linearLayoutImg);

        // The outer view fills the parent's width and takes the strip's height. Calling
        // SetLayoutInfo again adds a second strip below the first.
        this.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.setBackgroundColor(Color.parseColor("#CCD2BE"));
        this.setOrientation(VERTICAL);
        this.addView(linearLayout);
    }

}
