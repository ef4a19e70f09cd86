package com.prilavan;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Tables for multi-hand play and per-box sizes. Both are indexed by the lobby's multiType - 1, the
 * value Layout passes in: handGridData's grid holds the multiData - 1 hands beside the main one.
 */
public class Multi {
	
	public Bitmap[] multiBitmap = new Bitmap[54];
	public int[][] handGridData = {{1, 2}, {2, 2}, {3, 3}, {4, 4}, {4, 5}, {8, 4}, {8, 5}, {10, 5}, {12, 6}, {13, 7}, {15, 7}};
	public int[] multiData = {3, 5, 10, 15, 20, 30, 40, 50, 70, 90, 100};
	public int left, top, width, height, cardWidth, cols, rows, overlapWidth, borderWidth, borderHeight;

	/**
	 * Only reads the tables; no sizes or bitmaps are set.
	 */
	Multi() {}
	
	Multi(Context context, int multiType, Bitmap[] cardBitmap) {
		
		Dimension dim = new Dimension(context);
		
        // Each box gets an equal share of a 40 by 20 block area, e.g. 8 columns give 5 blocks per
        // box.
        borderWidth = dim.blockWidth * 40 / handGridData[multiType][0];
        
        borderHeight = dim.blockHeight * 20 / handGridData[multiType][1];
        
		width = borderWidth - (dim.deviceWidth / 200);
		
		height = borderHeight - (dim.deviceHeight / 150);
		
		cardWidth = width / 5;
		
		overlapWidth = width / 7;
		
		cols = handGridData[multiType][0];
		
		rows = handGridData[multiType][1];
        
		if(multiType == 0) {
			
			width = dim.blockWidth * 25;
			
			cardWidth = dim.blockWidth * 5;
			
		}
        
		// Small hand boxes draw pre-scaled card images
		if(width < dim.blockWidth * 8)
			
			createMultiCards(cardBitmap);
		
	}

	private void createMultiCards(Bitmap[] cardBitmap) {
		
		// cardBitmap must hold at least 54 images; each is scaled to three overlap widths across
		// and the full box height.
		for(int i = 0; i < 54; i++)

			multiBitmap[i] = Bitmap.createScaledBitmap(cardBitmap[i], overlapWidth * 3, height, true);
	
	}
	
}
