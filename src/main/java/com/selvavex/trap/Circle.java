/*
 * View that fills one circle at a point set through onDrawSelf, with a radius three pixels larger
 * than the given width.
 */
package com.selvavex.trap;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;

class Circle extends View {

	 
	/**
	 * -1 means no point yet. onDraw draws only when both coordinates are positive, so a point at 0
	 * on either axis is never drawn.
	 */
	int x2=-1;   
	int y2=-1;
	private Paint paint = null;
	private int width;
	public Circle(Context context,int color,int width) {
		super(context);
		this.width=width;
		Log.e("circle...", "******88"+ this);  
		paint = new Paint();
		paint.setColor(color);
		paint.setAlpha(255);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(width); 
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG); 
	}
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if((x2 > 0) && (y2 > 0)){
        canvas.drawCircle(x2, y2,width+3, paint);
        }

    }

	/**
	 * Stores the new centre, and invalidate() schedules onDraw to repaint with it.
	 */
	public void onDrawSelf(int x2, int y2) {
		this.x2 =x2;
		this.y2=y2;
		invalidate();
	}
}
