/*
 * Lets the player pick one of up to twelve pay tables for a game and hands the pick back to the
 * calling activity. onCreate reads the game type and the current pay table from the launching
 * Intent. createPaytableLayout then builds a grid with one button per table in win.payTableData
 * for that game, showing the current one in black text. Tapping a button returns its index as the
 * "paytableType" extra with RESULT_OK and closes the activity.
 */
package com.prilavan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PaytableSelect extends Activity implements OnClickListener {

	private Win win;
	
    private static final int TOTAL_PAYTABLE = 12;
	
    private int gameType;									// Type of game
    private int paytableType;								// Index of the selected pay table
    
	private Button[] paytableSelectButton = new Button[TOTAL_PAYTABLE];
	
	// ANDROID OVERRIDE FUNCTIONS
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
    	
		super.onCreate(savedInstanceState);
		
		win = new Win();
		
        Intent paytableIntent = getIntent();
        gameType = paytableIntent.getIntExtra("gameType", 0);
        // With no extra, the default is the second-to-last table for this game, so a game with 7
        // tables starts at index 5. gameType must already be a valid index into win.payTableData.
        paytableType = paytableIntent.getIntExtra("paytableType", win.payTableData[gameType].length - 2);
        
		createPaytableLayout();
    	
    }
	
	@Override
	public void onDestroy() {
		
		super.onDestroy();
	
	}
	
	// BUTTON CALLBACK
	
	@Override
	public void onClick(View v){
		
		int i;
		
		// Slots past the game's table count stay null, so comparing v against them never matches.
		// The loop keeps running after finish(), but each slot holds a distinct button, so at most
		// one matches.
		for (i = 0; i < TOTAL_PAYTABLE; i++) {								// Check each pay table button
			if (v == paytableSelectButton[i]) {							
				paytableType = i;
				Intent intentData = new Intent();
				intentData.putExtra("paytableType", paytableType);			// Return the selected pay table
				setResult(Activity.RESULT_OK, intentData);
				finish();													// Close this activity
			}
		}
		
	}
	
	// INTERNAL METHODS
	
	private void createPaytableLayout() {
		
		// Indexed by 100 minus a table's return percent, so it covers returns from 100 down to 94.
		// For example, 99 gives index 1 (LOW) and 95 gives index 5 (HIGH). Any other return throws
		// ArrayIndexOutOfBoundsException.
		String[] experienceString = {
				"LOW", "LOW",
				"MED", "MED", "MED",
				"HIGH", "HIGH"
		};
		
		// Create UI elements
		int i;
		// Four rows of three buttons each; button i goes into row i / 3, so the game must have at
		// most twelve tables.
		LinearLayout[] paytableSelectLinear = new LinearLayout[TOTAL_PAYTABLE / 3];				
		
		// Get device dimensions
		Dimension dim = new Dimension(PaytableSelect.this);
		
		// Load felt texture
		Bitmap feltBitmap;
		BitmapDrawable feltTile;
		feltBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.felt);
		feltTile = new BitmapDrawable(getResources(), feltBitmap);
		// Repeating the tile in both directions covers the whole background with the felt texture
		// instead of stretching one copy.
		feltTile.setTileModeX(Shader.TileMode.REPEAT);
		feltTile.setTileModeY(Shader.TileMode.REPEAT);
		
		// Set up window
		LinearLayout paytableLinear = new LinearLayout(this);
		paytableLinear.setBackground(feltTile);
		paytableLinear.setGravity(Gravity.CENTER);
		paytableLinear.setOrientation(LinearLayout.VERTICAL);
		
		// Set up help display
		TextView cashDisplayText = new TextView(this);
		paytableLinear.addView(cashDisplayText);
		cashDisplayText.setGravity(Gravity.CENTER);
		cashDisplayText.setTextColor(Color.WHITE);
		cashDisplayText.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
		cashDisplayText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dim.deviceWidth / 32);
		cashDisplayText.setText("LOWER RETURNING PAY TABLES OFFER MORE EXPERIENCE");
		
		LinearLayout paySelectLinear = new LinearLayout(this);
		// Sizes are in Dimension blocks: 40 wide by 34 high, which holds four rows of 8 blocks
		// each.
		paytableLinear.addView(paySelectLinear, dim.blockWidth * 40, dim.blockHeight * 34);
		paySelectLinear.setGravity(Gravity.CENTER);
		paySelectLinear.setOrientation(LinearLayout.VERTICAL);
		for (i = 0; i < TOTAL_PAYTABLE / 3; i++) {
			paytableSelectLinear[i] = new LinearLayout(this);
			paySelectLinear.addView(paytableSelectLinear[i], dim.blockWidth * 40, dim.blockHeight * 8);
			paytableSelectLinear[i].setGravity(Gravity.CENTER);
		}
		
		for (i = 0; i < win.payTableData[gameType].length; i++) {
			// The last entry of each table is read as its best return percent, which both labels
			// the button and picks its experience word.
			int returnPercent = win.payTableData[gameType][i][win.payTableData[gameType][i].length - 1];
			paytableSelectButton[i] = new Button(PaytableSelect.this);
			// Each button is 13 blocks wide, so three fit in a 40-block row; for i = 7 the button
			// lands in row 2 as that row's second entry.
			paytableSelectLinear[i / 3].addView(paytableSelectButton[i], dim.blockWidth * 13, dim.blockHeight * 8);
			paytableSelectButton[i].setBackgroundResource(R.drawable.blue);
			paytableSelectButton[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, dim.deviceWidth / 34);
			paytableSelectButton[i].setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
			paytableSelectButton[i].setGravity(Gravity.CENTER);
			paytableSelectButton[i].setOnClickListener(this);
			paytableSelectButton[i].setText("BEST RETURN: " + Integer.toString(returnPercent) + "%\nEXPERIENCE: " + experienceString[100 - returnPercent]);
			// If the incoming paytableType is past the game's last table, no button gets black
			// text.
			if (i == paytableType)						// Highlight from data
				paytableSelectButton[i].setTextColor(Color.BLACK);		
			else
				paytableSelectButton[i].setTextColor(Color.WHITE);	
		}
		
		// Set window
		setContentView(paytableLinear);
		
	}
	
	
    
}
