/*
 * Draws a circular timer: a full cyan ring with a red arc over it that starts at the top and grows
 * clockwise. onDrawSelf adds 2 degrees per call and redraws, and onDrawSelfStart resets the arc to
 * zero, so 180 calls fill the ring.
 */
package com.selvavex.trap;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public class TimerView extends View
{
	private Paint paint = new Paint();
	
	private RectF rect;
	int timeRotation;
	private Paint p1;
	private int padding;
	
	/**
	 * The context must be an Activity, because it is cast for the dp conversion. Example: left 0,
	 * right 200 and a 5 dp padding of 10 px give a width of 180 and a square spanning 10 to 190
	 * horizontally.
	 */
	public TimerView(Context context , int left, int top, int right, int bottom)
	{
		super(context);

		padding = Constants.dpTopxConvert((Activity)context, 5);
		int width = right - left-2*padding;
		paint.setColor(Color.CYAN);
		rect = new RectF();
		rect.set((right-left-width)/2, (bottom-top-width)/2, (right-left-width)/2+width, (bottom-top-width)/2+width);
		
		paint.setStrokeWidth(Constants.dpTopxConvert((Activity)context, 10));
		paint.setAntiAlias(true);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStyle(Paint.Style.STROKE);
		
		p1 = new Paint();
		p1.setColor(Color.RED);
		p1.setStrokeWidth(Constants.dpTopxConvert((Activity)context, 10));
		p1.setAntiAlias(true);
		p1.setStyle(Paint.Style.STROKE);
		timeRotation = 0;
	}
	@Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
		// Full ring, then the elapsed arc drawn over it from the top
		canvas.drawArc (rect, -90, 360, false, paint);
		canvas.drawArc (rect, -90, timeRotation, false, p1);
    }

	public void onDrawSelf(){
		
		timeRotation = timeRotation+2; 
		invalidate();
	}
	public void onDrawSelfStart(){
		
		timeRotation = 0; 
		invalidate();
	}
	

}
