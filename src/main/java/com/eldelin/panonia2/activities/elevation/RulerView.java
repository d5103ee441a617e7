/*
 * Thin vertical marker that GraphHolderView moves along the graph; its visible line comes from the
 * black background and 2 dp width the holder sets, since the rectangle drawn here has no area.
 */
package com.eldelin.panonia2.activities.elevation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class RulerView extends View{

    Paint paint = new Paint();

    public RulerView(Context context) {
        super(context);
    }


    @Override
    public void onDraw(Canvas canvas) {

        paint.setColor(Color.BLACK);


        canvas.drawRect(0,0,0,0, paint);
    }
}
