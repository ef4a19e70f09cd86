package com.prilavan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.NumberFormat;

/**
 * Shows twenty prizes in rows of five. Each unlocks at a level, costs cash in cents and can be
 * claimed once. Claims are kept in this activity's preferences, and the remaining cash is returned
 * as "cashAmount".
 */
public class Prize extends Activity implements OnClickListener {

	private static final int TOTAL_PRIZE = 20;
	
	private int cashAmount;								// Cash passed in by the caller
	private boolean[] prizeBoughtArray = new boolean[TOTAL_PRIZE];
	
	/**
	 * Costs are in cents, matching cashAmount: 200 shows as $2.00 once divided by 100.
	 */
	private int[] prizeCostData = {
			200, 500, 1000, 2500, 							// $2 $5 $10 $25
			7500, 10000, 16000, 27500,						// $75 $100 $160 $275
			35000, 50000, 70000, 90000,						// $350 $500 $700 $900
			140000, 250000, 380000, 1050000,				// $1,400 $2,500 $3,800 $10,500
			2400000, 4400000, 7500000, 9900000				// $24K $44K $75K $99K
	};
	
	private SoundPool prilavanSoundPool;
	private int winSound;
	private float soundVolume;
	
	private Button[] prizesSelectButton = new Button[TOTAL_PRIZE];
	/**
	 * Index i of this array, prizeCostData, prizeString and drawable prize01 + i all describe the
	 * same prize.
	 */
	public int[] prizesLevelData = { 
			1, 3, 6, 9, 12,									// Cheap items
			15, 18, 21, 24, 27,
			30, 33, 36, 39,
			42, 45, 48, 51, 54, 57							// Expensive items
	};
	public String[] prizeString = {
			"COFFEE MUG", "SWEATSHIRT", "DESK LAMP", "SUNGLASSES", "BBQ GRILL",
			"SMARTPHONE", "WATCH", "CAMERA", "CONSOLE", "TABLET",
			"LAPTOP", "GUITAR", "TELEVISION", "BICYCLE",
			"HOT TUB", "MOTORCYCLE", "CAR", "BOAT", "AIRPLANE", "CONDO"
	};
	
	private TextView cashDisplayText;
	
    // ANDROID OVERRIDE FUNCTIONS
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
    	
		super.onCreate(savedInstanceState);
		
        Intent prizeIntent = getIntent();

		cashAmount = prizeIntent.getIntExtra("cashAmount", 0);
		// Rebuilt after claims, as on a rotation: keep their balance and hand it back again.
		if (savedInstanceState != null && savedInstanceState.getInt("cashAmount") != cashAmount) {
			cashAmount = savedInstanceState.getInt("cashAmount");
			setResult(Activity.RESULT_OK, new Intent().putExtra("cashAmount", cashAmount));
		}
		soundVolume = prizeIntent.getFloatExtra("soundVolume", 0);
		
        SharedPreferences gamePrefs = getPreferences(Context.MODE_PRIVATE);
	    
	    // A missing key reads as not claimed.
	    for (int i = 0; i < TOTAL_PRIZE; i++) 
	    	prizeBoughtArray[i] = gamePrefs.getBoolean("prizeBought" + Integer.toString(i), false);
		
		// Load sound pool and sounds
		prilavanSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		winSound = prilavanSoundPool.load(Prize.this, R.raw.win, 1);
		
		createPrizeLayout();

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);
		outState.putInt("cashAmount", cashAmount);

	}

	@Override
	public void onDestroy() {

		// Each claim is also written as it is made; this writes every claimed flag again.
		prilavanSoundPool.release();

		SharedPreferences gamePrefs = getPreferences(Context.MODE_PRIVATE);
	    SharedPreferences.Editor gameEditor = gamePrefs.edit();
		
	    for (int i = 0; i < TOTAL_PRIZE; i++) 
	    	gameEditor.putBoolean("prizeBought" + Integer.toString(i), prizeBoughtArray[i]);
		
	    // commit writes synchronously, before the activity goes away.
	    gameEditor.commit();
	    
		super.onDestroy();
		
	}
	
	// BUTTON CALLBACK FUNCTION
	
	@Override
	public void onClick(View v){ 
		
		for (int i = 0; i < TOTAL_PRIZE; i++) {								// Check each button
			if (v == prizesSelectButton[i]) {							
				buyPrize(i);
				}
			}
	}
	
	// INTERNAL FUNCTIONS
	
	private void buyPrize(final int prize) {

		AlertDialog.Builder builder;
		AlertDialog alert;
		
		
		// Get user level
		Level level = new Level(Prize.this);

		// Check level to see if prize is open
		if (level.getLevel() >= prizesLevelData[prize]) {
			if (prizeBoughtArray[prize] == false) {
				
				// Check cash and if broke, send alert box to stop them from buying item
				if (cashAmount < prizeCostData[prize]) {
					builder = new AlertDialog.Builder(this);
					builder.setTitle(prizeString[prize]);
					builder.setMessage("You do not have enough fun money to claim this prize.");
					builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog,	int which) {

							dialog.dismiss(); // Close dialog and continue...

						}

					});
					alert = builder.create(); // Default dialog window
					alert.show();
				}
				else {
		
					// Send dialog box to ask if user wants to buy prize
					builder = new AlertDialog.Builder(this);
					builder.setTitle(prizeString[prize]);
					builder.setMessage("Do you wish to claim this prize?");
					builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
	
						public void onClick(DialogInterface dialog,	int which) {
							
							dialog.dismiss(); // Close dialog and continue...
							
							// A second dialog left open may no longer claim or afford this prize
							if (prizeBoughtArray[prize] || cashAmount < prizeCostData[prize]) return;
							
							// Play sound
							prilavanSoundPool.play(winSound, soundVolume, soundVolume, 0, 0, 1.0f);
	
							// Buy prize
							prizeBoughtArray[prize] = true;
							getPreferences(Context.MODE_PRIVATE).edit().putBoolean("prizeBought" + Integer.toString(prize), true).commit();
							// The result is reset on every claim, so the caller receives the
							// balance after the last one.
							cashAmount -= prizeCostData[prize];			// Subtract cost from cash in bank
							
							Intent cashIntent = new Intent();
							cashIntent.putExtra("cashAmount", cashAmount);
							setResult(Activity.RESULT_OK, cashIntent);
	
							prizesSelectButton[prize].setText(prizeString[prize] + "\n" + "CLAIMED!");
							// This relies on prize01 to prize20 having consecutive ids, so prize
							// 19 maps to prize20.
							prizesSelectButton[prize].setBackgroundResource(R.drawable.prize01 + prize);
							updatePrize();					
	
						}
	
					});
					builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
	
						public void onClick(DialogInterface dialog,	int which) {
	
							dialog.dismiss(); // Close dialog and continue...
	
						}
	
					});
					alert = builder.create(); // Default dialog window
					alert.show();
				}
			}
		}
		
	}

	private void updatePrize() {
		
		// Display amount of cash
		NumberFormat nf = NumberFormat.getCurrencyInstance();
		// Dividing by 100.0 keeps the cents. For example, 1050000 formats as $10,500.00 in a US
		// locale.
		cashDisplayText.setText("SCROLL DOWN FOR MORE PRIZES\nYOU HAVE " + nf.format(cashAmount / 100.0) + " TO SPEND");
		
	}
	
	private void createPrizeLayout() {
		
		// Create UI elements
		int i;
		LinearLayout[] prizesSelectLinear = new LinearLayout[TOTAL_PRIZE / 5];			   

		// Get device dimensions
		Dimension dim = new Dimension(Prize.this);

		// Get formatted money
		NumberFormat nf = NumberFormat.getCurrencyInstance();
		// Lock images reflect the level when the layout is built. buyPrize rechecks the level on
		// every click.
		int level = new Level(Prize.this).getLevel();
		
		// Load felt texture
		Bitmap feltBitmap;
		BitmapDrawable feltTile;
		feltBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.felt);
		feltTile = new BitmapDrawable(getResources(), feltBitmap);
		feltTile.setTileModeX(Shader.TileMode.REPEAT);
		feltTile.setTileModeY(Shader.TileMode.REPEAT);
		
		// Set up window
		LinearLayout prizeLinear = new LinearLayout(this);
		prizeLinear.setBackground(feltTile);
		prizeLinear.setGravity(Gravity.CENTER);
		prizeLinear.setOrientation(LinearLayout.VERTICAL);

		// Set up help display
		cashDisplayText = new TextView(this);
		prizeLinear.addView(cashDisplayText);
		cashDisplayText.setGravity(Gravity.CENTER);
		cashDisplayText.setTextColor(Color.WHITE);
		cashDisplayText.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
		cashDisplayText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dim.deviceWidth / 32);

		// cashDisplayText must exist before this call, because updatePrize writes to it.
		updatePrize();

		ScrollView prizeScroll = new ScrollView(this);
		prizeLinear.addView(prizeScroll);
		
		LinearLayout prizeSelectLinear = new LinearLayout(this);
		prizeScroll.addView(prizeSelectLinear);
		prizeSelectLinear.setOrientation(LinearLayout.VERTICAL);
		for (i = 0; i < TOTAL_PRIZE / 5; i++) {
			prizesSelectLinear[i] = new LinearLayout(this);
			prizeSelectLinear.addView(prizesSelectLinear[i]);
			prizesSelectLinear[i].setGravity(Gravity.CENTER);
		}
		
		for (i = 0; i < TOTAL_PRIZE; i++) {
			prizesSelectButton[i] = new Button(this);
			// Five buttons 8 blocks wide fill a 40-block row.
			prizesSelectLinear[i / 5].addView(prizesSelectButton[i], dim.blockWidth * 8, dim.blockHeight * 16);
			prizesSelectButton[i].setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
			prizesSelectButton[i].setTextColor(Color.BLACK);
			prizesSelectButton[i].setOnClickListener(this);
			// Locked prizes show the required level on the lock image. They still receive clicks,
			// which buyPrize ignores.
			if (level < prizesLevelData[i]) {
				prizesSelectButton[i].setGravity(Gravity.CENTER);
				prizesSelectButton[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, dim.deviceWidth / 20);
				prizesSelectButton[i].setBackgroundResource(R.drawable.lock);
				prizesSelectButton[i].setText(Integer.toString(prizesLevelData[i]));
			}
			else {
				prizesSelectButton[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, dim.deviceWidth / 44);
				prizesSelectButton[i].setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
				if (!prizeBoughtArray[i]) {			// If not bought,
					prizesSelectButton[i].setText(prizeString[i] + "\n" + nf.format(prizeCostData[i] / 100.0));
					prizesSelectButton[i].setBackgroundResource(R.drawable.prize);				
				}
				else {									// IF bought
					prizesSelectButton[i].setText(prizeString[i] + "\n" + "CLAIMED!");
					prizesSelectButton[i].setBackgroundResource(R.drawable.prize01 + i);
				}
			}
		}
		
		// Set window
		setContentView(prizeLinear);
		
	}
	
}
