/*
 * Draws an elevation profile: on every onDraw it re-reads the view size and the Gpx given to
 * setData, rounds the elevation range out to whole hundreds of metres and maps each sampled point
 * to pixels. The area under the curve is filled white, grey grid lines mark every 100 m with the
 * baseline in green, and the curve and height labels go on top. kWidth, leftTextMargin,
 * graphPadding and linesStepper are public because GraphHolderView uses them to turn touch X into
 * a coordinate index.
 */
package com.eldelin.panonia2.activities.elevation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.eldelin.panonia2.api.ApiSingleton;
import com.eldelin.panonia2.models.Gpx;

public class GraphView extends View {

	private Paint paint;
	private Path path;

	float kOffsetX,kOffsetY, kHeight, kStepY;
	public float kWidth;
	public float leftTextMargin;
    public float graphPadding;
    public float linesStepper;
	float devider, maxAltitude, minAltitude, realMaxAltitude, realMinAltitude;
	int skipCoordinatesInterval;
	int linesToDraw;
	Gpx data;
	String length;
	int totalCoordinates;

	public GraphView(Context context) {
		super(context);
	}

	public void setData(Gpx data){
		this.data = data;
	}

	public void setLength(String length){
		this.length = length;
	}

	public void initVariables(){
		kHeight = this.getHeight(); //ex. 461

		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// A fresh Path on each draw keeps points from earlier draws from piling up in the curve.
		path = new Path();


		kOffsetX = ApiSingleton.getInstance().dpToPx(10);
		kOffsetY = ApiSingleton.getInstance().dpToPx(37);
        graphPadding = ApiSingleton.getInstance().dpToPx(15);
        leftTextMargin = ApiSingleton.getInstance().dpToPx(24);
		kWidth = this.getWidth()-(2*graphPadding) - leftTextMargin;
	}



	private void initilizeProperties(){
		totalCoordinates = data.getTotalCoordinates();

		initVariables();

		minAltitude = 999999;
		maxAltitude = -999999;
		for(int i = 0; i < totalCoordinates; i++){
			float altitude = Float.valueOf(data.elevation.get(i));
			if(maxAltitude < altitude){
				maxAltitude = altitude;
			}
			if(minAltitude > altitude){
				minAltitude = altitude;
			}
		}

		// Integer division, so 601 points give 10: every tenth point plus the last is plotted.
		skipCoordinatesInterval = Math.round(totalCoordinates / 60);
		// fewer than 60 coordinates would give 0 and a division by zero when drawing
		if(skipCoordinatesInterval < 1){
			skipCoordinatesInterval = 1;
		}

		// krajnje linije
		int floor = Math.round(minAltitude);
		int ceil = Math.round(maxAltitude);
		realMaxAltitude = maxAltitude;
		realMinAltitude = minAltitude;		
		// Example: 237.4 to 512.8 m round to 237 and 513, then widen to 200 and 600; the loops
		// also reach negative hundreds, since Java's % keeps the sign.
		while(!(floor % 100 == 0)){
			floor = floor - 1;
		}
		while(!(ceil % 100 == 0)){
			ceil = ceil + 1;
		}

		minAltitude = floor;
		maxAltitude = ceil;   //ex 200

		// Metres per pixel: with kHeight 461 and kOffsetY 74 px, 400 m over 313 px gives about
		// 1.28.
		devider = (maxAltitude - minAltitude) / (kHeight - (2 * kOffsetY)); //ex. 8,55811139

		// One line per 100 m from minAltitude up to maxAltitude, both included, for example 200 to
		// 500 gives 4.
		linesToDraw = Math.round((maxAltitude - minAltitude) / 100) + 1; //ex. 15  - 100 metara je korak

		// With 5 lines over 313 px the lines sit 78.25 px apart, so the last one lands on kHeight
		// − kOffsetY, the baseline.
		kStepY = (kHeight - (2 * kOffsetY)) / (linesToDraw-1);  //ex. 28,384615385



		System.out.println("najmanja visina je " + realMinAltitude + " " + minAltitude);
		System.out.println("najveca visina je " + realMaxAltitude + " " + maxAltitude);
		System.out.println("Ukupno koordinata " + totalCoordinates);
		System.out.println("skipCoordinatesInterval " + skipCoordinatesInterval);
		System.out.println("Crta za nacrtati " + linesToDraw);
		System.out.println("kStepY " + kStepY);


	}

	@Override
	public void onDraw(Canvas canvas) {

		initilizeProperties();

		// Pixels per step between samples along X, for example 300 px over 601 points = 0.5, so the
		// last point lands at kWidth.
		linesStepper = kWidth / (totalCoordinates - 1); //ex. 0,4376



		paint.setStrokeWidth(6);
		// napravimo krivulju
		for(int i =0 ; i < totalCoordinates; i++){


			if(i % skipCoordinatesInterval == 0 || i == totalCoordinates-1){ //ex. 109

				float element = Float.valueOf(data.elevation.get(i));

				if(i == 0){
					// minAltitude sits on the baseline and the rounded maximum at kOffsetY; 400 m
					// in the example lands at 461 − 74 − 156.5 = 230.5.
					path.moveTo(i *linesStepper + graphPadding + leftTextMargin ,  kHeight - kOffsetY - ((element - minAltitude) / devider));
				}


				path.lineTo((i *linesStepper) +  graphPadding + leftTextMargin , kHeight - kOffsetY - ((element - minAltitude) / devider));
			}

		}

		// napravimo image
		Path path_end = new Path(path);
		// Closing down to the baseline at both ends turns the curve into the filled area, drawn
		// before the grid so the lines stay visible over it.
		path_end.lineTo(kWidth + graphPadding + leftTextMargin , kHeight-kOffsetY);
		path_end.lineTo(graphPadding + leftTextMargin, kHeight-kOffsetY);
		path_end.close();

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.parseColor("#FFFFFF"));
		canvas.drawPath(path_end, paint);

		paint.setColor(Color.parseColor("#dddddd"));
		paint.setStrokeWidth(4);
		paint.setStyle(Paint.Style.STROKE);

		//yOffset
		for(int i =0 ; i < linesToDraw; i++){
			if(i ==  linesToDraw -1){

				paint.setColor(Color.parseColor("#457635"));
			}
			canvas.drawLine(graphPadding, (i* kStepY) + kOffsetY, kWidth + graphPadding + leftTextMargin, (i*kStepY) + kOffsetY, paint);
		}

		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.parseColor("#457635"));
		// The curve is stroked last, with the width 4 set for the grid, so it covers the grid
		// lines.
		canvas.drawPath(path, paint);




		printHeightText(canvas, paint);

	}
	
	
	private void printHeightText(Canvas canvas, Paint paint){



        paint.setTextSize(ApiSingleton.getInstance().dpToPx(11));
		paint.setColor(Color.parseColor("#999999"));
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(1);

		
		for(int i = 0; i< linesToDraw; i++){
			// Label i reads maxAltitude − 100·i, matching grid line i, and sits 23 px above it.
			canvas.drawText(String.valueOf(Math.round(maxAltitude - (100 * i))), graphPadding, (i * kStepY) - 23 + kOffsetY , paint );
		}

	}


}
