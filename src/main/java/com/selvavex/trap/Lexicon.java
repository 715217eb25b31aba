/*
 * Draws one thick, anti-aliased segment with round ends between two points. Callers pass both end
 * points to onDrawSelf, which stores them and calls invalidate. The next onDraw paints a filled
 * circle at each end plus the line, and appends the current end point to Xsequence and Ysequence,
 * so those lists grow by one entry per draw pass.
 */
package com.selvavex.trap;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.EmbossMaskFilter;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

public class Lexicon extends View {

	int x2=0;
	int y2=0;

	int x1=0;
	int y1=0;

	private Paint paint = null, paint2;

	ArrayList<Integer> Xsequence;
	ArrayList<Integer> Ysequence;
	private int width;


	public Lexicon(Context context, int color, int width) {
		super(context);
		this.width = width;
		Xsequence = new ArrayList<Integer>();
		Ysequence = new ArrayList<Integer>();
		Log.e("lexicon...","******88");
		paint = new Paint();
		paint.setColor(color);
		paint.setAlpha(255);
		paint.setStyle(Paint.Style.FILL);
		// Stroke is width plus a fifth, using integer division: width 10 gives 12, width 7 gives
		// 8. onDraw uses half of this as the end-circle radius, so width 10 gives radius 6 and the
		// circles match the line thickness.
		paint.setStrokeWidth(width+width/5);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		paint2 = new Paint();
		paint2.setColor(color);
		paint2.setAlpha(90);
		paint2.setMaskFilter(new EmbossMaskFilter(new float[]{1, 1, 1}, 0.4f, 6, width/4));
		paint2.setStyle(Paint.Style.FILL);
		paint2.setStrokeWidth(width);
		paint2.setFlags(Paint.ANTI_ALIAS_FLAG);
	}


	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Xsequence.add(x2);
		Ysequence.add(y2);
		canvas.drawCircle(x1, y1, (width+width/5)/2, paint);
		canvas.drawCircle(x2, y2, (width+width/5)/2, paint);
		canvas.drawLine(x1, y1, x2, y2, paint);
	}
	
	public void onDrawSelf(int x1,int y1,int x2,int y2){
		this.x1=x1;
		this.y1=y1;
		this.x2=x2;
		this.y2=y2;
		invalidate();
	}
}
