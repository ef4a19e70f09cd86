/*
 * Builds a 54-entry array of 256 by 288 card images by drawing slices of shared sprite sheets onto
 * blank bitmaps. createCards must run before cardBitmap is read: it fills 0 to 51 with the
 * standard cards, 52 with the joker and 53 with the chosen back. Each card number holds its rank
 * in the upper bits and its suit in the low two bits. A rank equal to wild gets wild overlays in
 * place of its small suit.
 */
package com.prilavan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.widget.ImageView;

public class RenderCard extends ImageView {

	/**
	 * Callers read the finished images by card number; entries stay null until createCards runs.
	 */
	public Bitmap[] cardBitmap = new Bitmap[54];

	private Bitmap frontBitmap = BitmapFactory.decodeResource(getResources(),
			R.drawable.cardfront), suitBitmap = BitmapFactory.decodeResource(
			getResources(), R.drawable.suits), rankBitmap = BitmapFactory
			.decodeResource(getResources(), R.drawable.ranks), specialBitmap = BitmapFactory
			.decodeResource(getResources(), R.drawable.special), jokerBitmap = BitmapFactory
			.decodeResource(getResources(), R.drawable.joker), wildBitmap = BitmapFactory
			.decodeResource(getResources(), R.drawable.wild), leftWildBitmap = BitmapFactory
			.decodeResource(getResources(), R.drawable.leftwild);

	// CONSTRUCTOR

	public RenderCard(Context context) {
		super(context);
	}

	// EXTERNAL METHODS

	public void createCards(int wild, int back) {

		// Create main card array and images
		
		int[] faceArray = { 0, -1, -1, -1, -1,	// Ranks 0 - 4
				-1, -1, -1, -1, -1,				// Ranks 5 - 9
				1, 2, 3, -1 					// Ranks 10 - 13
		};

		Bitmap backBitmap;
        // The back is chosen by adding back to the cardback01 resource ID.
        backBitmap = BitmapFactory.decodeResource(getResources(),
        			R.drawable.cardback01 + back);

		int cardNum;
		int cardRank, cardFace, cardSuit, cardColor;
		
		for (cardNum = 0; cardNum < 52; cardNum++) {
			// For example, card 45 has rank 45 >> 2 = 11, suit 45 & 3 = 1 and color 1 >> 1 = 0;
			// suits 2 and 3 give color 1.
			cardRank = cardNum >> 2;			// 0 - 12
			cardSuit = cardNum & 3;				// 0 - 3
			cardColor = cardSuit >> 1;			// 0 - 1
			// faceArray is -1 for plain ranks and gives a column of the special sheet for ranks 0,
			// 10, 11 and 12.
			cardFace = faceArray[cardRank];			
			cardBitmap[cardNum] = Bitmap.createBitmap(256, 
					288, Config.ARGB_8888);
			Canvas createCanvas = new Canvas(cardBitmap[cardNum]);
			// Background
			createCanvas.drawBitmap(frontBitmap, null,
					new Rect(0, 0, 256, 288), null);
			// Large suit
			createCanvas.drawBitmap(suitBitmap,
					new Rect(cardSuit * 96, 0, cardSuit * 96 + 96, 110),
					new Rect(80, 150, 176, 260), null);
			// Small rank
			createCanvas.drawBitmap(rankBitmap, new Rect(cardRank * 64, cardColor
					* 64, cardRank * 64 + 64, cardColor * 64 + 64), new Rect(15,
					15, 79, 79), null);
			// Small suit
			if (cardRank != wild)
				createCanvas.drawBitmap(suitBitmap,
					new Rect(cardSuit * 96, 0, cardSuit * 96 + 96, 110),
					new Rect(15, 90, 79, 154), null);
			// The face art goes at the top right. A rank that is both a face and wild has the wild
			// art drawn over it afterwards, in the same rectangle.
			if (cardFace != -1)	// Check for special card
				createCanvas.drawBitmap(specialBitmap, 
						new Rect(cardFace * 105, 0, cardFace * 105 + 105, 130),
						new Rect(115, 15, 220, 145), null);
			if (cardRank == wild) {		// Check for wild cards
				createCanvas.drawBitmap(wildBitmap, 
						new Rect(cardColor * 105, 0, cardColor * 105 + 105, 130),
						new Rect(115, 15, 220, 145), null);	
				// This takes the place of the small suit, which was skipped above for the wild
				// rank, with a taller strip picked by color.
				createCanvas.drawBitmap(leftWildBitmap, 	// Left rank
						new Rect(cardColor * 64, 0, cardColor * 64 + 64, 150), 
						new Rect(15, 90, 79, 240), null);
			}
		}

		cardBitmap[53] = Bitmap.createBitmap(256, 288, Config.ARGB_8888); // Card back
		Canvas createCanvas = new Canvas(cardBitmap[53]);
		createCanvas.drawBitmap(frontBitmap, null,	// Background
				new Rect(0, 0, 256, 288), null);
		// The inset of 13 px at the sides and 5 px at top and bottom leaves the front's border
		// visible around the back art.
		createCanvas.drawBitmap(backBitmap, null,	// Foreground
				new Rect(13, 5, 243, 283), null);

		cardBitmap[52] = Bitmap.createBitmap(256, 288, Config.ARGB_8888); // Joker
		createCanvas = new Canvas(cardBitmap[52]);
		createCanvas.drawBitmap(frontBitmap, null,	// Background
				new Rect(0, 0, 256, 288), null);
		createCanvas.drawBitmap(jokerBitmap, null, new Rect(13, 5, 243, 283),
				null);	// Foreground

	}

}
