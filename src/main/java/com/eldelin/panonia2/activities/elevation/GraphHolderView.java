/*
 * Stacks a GraphView and a thin RulerView in one layout and turns horizontal drags into ruler
 * moves and point lookups. createGraphView must run first: it adds both children and installs the
 * touch listener. The listener clamps the finger's X to the plotted span, moves the ruler there
 * and maps X to a coordinate index reported through the registered OnGraphViewEvents.
 */
package com.eldelin.panonia2.activities.elevation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.eldelin.panonia2.api.ApiSingleton;
import com.eldelin.panonia2.events.OnGraphViewEvents;
import com.eldelin.panonia2.models.Gpx;

public class GraphHolderView extends RelativeLayout {

	private GraphView gv;
	private RulerView rv;
	private Gpx gpxData;
	private OnGraphViewEvents listener;

	public GraphHolderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public GraphHolderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GraphHolderView(Context context) {
		super(context);
	}

	public void createGraphView(Context ctx, Gpx _gpxData){
		gpxData = _gpxData;

		gv = new GraphView(ctx);

		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
												LayoutParams.MATCH_PARENT);
		gv.setLayoutParams(params);
		gv.setData(gpxData);

		addView(gv);
		

		// line vertical		
		rv = new RulerView(ctx);

		// Two dp wide and full height; the black background set next is what makes the ruler
		// visible.
		LayoutParams params2 = new LayoutParams(
                ApiSingleton.getInstance().dpToPx(2),
				LayoutParams.MATCH_PARENT);
		rv.setLayoutParams(params2);
		rv.setBackgroundColor(Color.BLACK);
		
		addView(rv);

		
		// add touch
		setUpTouchListener();
		
		
		

	}
	
	public void setOnGraphRulerChange(OnGraphViewEvents _listener){
		listener = _listener;
	}
	
	private void setUpTouchListener(){
		this.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Only drags move the ruler; returning true for every event keeps the move events
				// coming after the initial press.
				if (event.getAction() == MotionEvent.ACTION_MOVE ){

					float x= event.getRawX();

					// Clamp example with density 2 and a 1080 px wide graph: kWidth = 1080 − 60 −
					// 48 = 972, so the span runs from 30 + 48 = 78 to 972 + 48 + 30 = 1050.
					if(x < (0 + gv.graphPadding + gv.leftTextMargin)){
						x = 0 + gv.graphPadding + gv.leftTextMargin ;
					}else if (x > gv.kWidth + gv.leftTextMargin + gv.graphPadding){
						x = gv.kWidth + gv.leftTextMargin +gv.graphPadding ;
					}
					
					
					rv.setX(x);
					sendAltitudeBasedOnXPosition(x);
				}
				return true;
			}
		});	
	}
	
	private void sendAltitudeBasedOnXPosition(float x){
		// linesStepper is set in GraphView.onDraw, so the graph must be drawn first. At the right
		// end the offset is kWidth, and kWidth / linesStepper = totalCoordinates - 1, the last index.
		int index = Math.round((x - (gv.graphPadding + gv.leftTextMargin)) / gv.linesStepper);
		if(index < 0){
			index = 0;
		}

		if(listener != null){
			listener.onRulerChange(Float.valueOf(gpxData.elevation.get(index)), Double.valueOf(gpxData.latitude.get(index)), Double.valueOf(gpxData.longitude.get(index)));
		}
	}

}
