/*
 * Draws one line of bold text with a coloured outline into a bitmap and places it at the left,
 * right or centre of a fixed width. renderOutline paints a blue background, then the stroke, then
 * the fill on top. It also works out the target rectangle and asks for a redraw. onDraw copies
 * that bitmap into the rectangle.
 */
package com.prilavan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.ImageView;

public class Outline extends ImageView {
	
	private Rect outlineRect = new Rect();
	private String outlineString;
	private Bitmap outlineBitmap;
	private Dimension dim;
	/**
	 * outlineSize feeds both the text size and the stroke width. outlineWidth is the width the
	 * text is aligned within.
	 */
	private int fontColor, strokeColor, outlineJustify, outlineSize, outlineWidth;
	
	public Outline(Context context) {

		super(context);

	}
	
	/**
	 * Only this constructor sets the text, colours and Dimension that renderOutline reads.
	 */
	public Outline(Context context, String text, int strokeWidth, int strokesColor, 
		int fontsColor, int viewWidth, int align) {

		super(context);

		outlineString = text;
		outlineSize = strokeWidth;
		strokeColor = strokesColor;
		fontColor = fontsColor;
		outlineWidth = viewWidth;
		outlineJustify = align;
		dim = new Dimension(context);
		renderOutline(outlineString);

	}
	
    public void renderOutline(String outline) {	

    	Rect bounds = new Rect();
		
		outlineString = outline;
		
		Paint backPaint = new Paint();

		backPaint.setColor(Color.BLUE);

		backPaint.setStyle(Paint.Style.FILL);

		Paint strokePaint = new Paint();

		strokePaint.setColor(strokeColor);

		// Text size grows as strokeWidth rises toward 60. With a 1080 pixel screen and strokeWidth
		// 6, it is 1080 / 54 = 20 pixels.
		strokePaint.setTextSize(dim.deviceWidth / (60 - outlineSize));

		strokePaint.setTypeface(Typeface.DEFAULT_BOLD);

		strokePaint.setStyle(Paint.Style.STROKE);

		strokePaint.setAntiAlias(true);

		// Integer division, so strokeWidth 14 gives a stroke 2 pixels wide.
		strokePaint.setStrokeWidth(outlineSize / 7);

		Paint textPaint = new Paint();

		textPaint.setColor(fontColor);

		textPaint.setTextSize(dim.deviceWidth / (60 - outlineSize));

		textPaint.setTypeface(Typeface.DEFAULT_BOLD);

		textPaint.setAntiAlias(true);
		
		textPaint.getTextBounds(outlineString, 0, outlineString.length(), bounds);

		// Text is drawn with a 5 pixel margin on every side
		outlineBitmap = Bitmap.createBitmap(bounds.width() + 10, bounds.height() + 10, Bitmap.Config.ARGB_8888);

		Canvas outlineCanvas = new Canvas(outlineBitmap);  

		outlineCanvas.drawPaint(backPaint);

		// bounds.top is negative above the baseline, so drawing at -top + 5 puts the top of the
		// glyphs 5 pixels down.
		outlineCanvas.drawText(outlineString, -bounds.left + 5, -bounds.top + 5, strokePaint);

		// The fill is drawn over the stroke, so only the part of the stroke outside the letters
		// shows.
		outlineCanvas.drawText(outlineString, -bounds.left + 5, -bounds.top + 5, textPaint);

		if(outlineJustify == Gravity.LEFT) {
			
			outlineRect.left = 0;

			outlineRect.right = bounds.width() + 10;
			
		}
		
		if(outlineJustify == Gravity.RIGHT) {

			outlineRect.left = outlineWidth - (bounds.width() + 10);

			outlineRect.right = outlineWidth;
			
		}
		
		if(outlineJustify == Gravity.CENTER) {

			// With outlineWidth 300 and a 110 pixel bitmap, the rectangle runs from 95 to 205.
			// RIGHT would give 190 to 300.
			outlineRect.left = (outlineWidth - (bounds.width() + 10)) / 2;
			
			outlineRect.right = bounds.width() + 10 + ((outlineWidth - (bounds.width() + 10)) / 2);
			
		}

		// Top stays at the Rect default of 0. The rectangle matches the bitmap's size, so onDraw
		// copies it without scaling.
		outlineRect.bottom = bounds.height() + 10;
		
		invalidate();
		
	}
    
	@Override
	public void onDraw(Canvas canvas) {

		canvas.drawBitmap(outlineBitmap, null, outlineRect, null);

	}
	
}
