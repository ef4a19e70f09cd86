package com.prilavan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.widget.ImageView;

/**
 * Draws experience progress toward the next level into a 200x20 bitmap, then scales it to the view
 * size.
 */
public class Progress extends ImageView {

	private Bitmap createBitmap = Bitmap.createBitmap(
			200,
			20,
			Bitmap.Config.ARGB_8888);
	private Canvas createCanvas = new Canvas(createBitmap);
	private Bitmap progressBitmap, 
		progressOnBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.progresson),
		progressOffBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.progressoff);
	private int progressWidth, progressHeight;

	// CONSTRUCTORS

	public Progress(Context context) {

		// This constructor leaves the size at zero, but renderProgress needs a real width and
		// height.
		super(context);

	}
	
	public Progress(Context context, int width, int height) {

		super(context);
		
		progressWidth = width;
		progressHeight = height;

	}
	
	// EXTERNAL FUNCTIONS
	
	public void renderProgress(int currLevel, int experience) {
		
		int progressPercent;
			
		Level level = new Level(getContext());
		
		// Levels 1 to 59 draw their share, since levelArray is read at currLevel - 1 and currLevel.
		// At 60 there is no next level and the bar is full.
		if (currLevel < Level.MAXIMUM_LEVEL) {
			// Fraction of the way from the current level to the next
			double dif = experience - level.levelArray[currLevel - 1];
			dif = dif / (level.levelArray[currLevel] - level.levelArray[currLevel - 1]);
			// Each percent is two pixels of the 200-wide bar. Halfway gives 50, which splits on
			// from off at x = 100.
			progressPercent = (int)(dif * 100);
			createCanvas.drawBitmap(progressOnBitmap,
					new Rect(0, 0, progressPercent * 2, 20),
					new Rect(0, 0, progressPercent * 2, 20), null);
			createCanvas.drawBitmap(progressOffBitmap,
					new Rect(progressPercent * 2, 0, 200, 20),
					new Rect(progressPercent * 2, 0, 200, 20), null);
		}
		else
			createCanvas.drawBitmap(progressOnBitmap, new Rect(0, 0, 200, 20), new Rect(0, 0, 200, 20), null);
		
		// Scale bitmap to device width
		progressBitmap = Bitmap.createScaledBitmap(
				createBitmap, progressWidth,
				progressHeight, true);
		
		invalidate();
		
	}

	// VIEW OVERRIDE

	@Override
	public void onDraw(Canvas canvas) {

		// progressBitmap is set only by renderProgress, so that method has to run before the first
		// draw.
		canvas.drawBitmap(progressBitmap,
				null,
				new Rect(0, 0, progressWidth, progressHeight), null);

	}

}
