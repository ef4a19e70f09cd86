/*
 * Runs the video poker lobby: it loads saved settings, builds a felt-backed column of buttons and
 * opens the game screen at once with those settings. Toggle buttons flip a field in place. Picker
 * buttons start a selection screen under a request code, and onActivityResult copies the returned
 * extra into the field that code stands for. Every change ends in updateButtons, which rebuilds
 * all labels from the fields. The pay table choice is kept per game in paytableTypeArray, indexed
 * by gameType.
 */
package com.prilavan;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Lobby screen that holds every game setting. Settings are read from this activity's preferences
 * on create and written back in onPause. Each picker screen returns its choice through
 * onActivityResult.
 */
public class Lobby extends Activity implements View.OnClickListener {
	
	/**
	 * dealRate only ever holds 100 or 200 and layoutType 0 or 1, as onClick flips them. multiType
	 * 0 means one hand, and any other value n reads Multi.multiData[n - 1]. The other ints index
	 * Game, Denomination and the card back names in updateButtons.
	 */
	private int dealRate, cardbackType, gameType, denominationType, layoutType, multiType;
	private Button playButton, doubleupButton, dealButton, gameButton, denominationButton, paytableButton;
	private Button cardbackButton, multiButton, soundButton, layoutButton, statisticsButton;
	/**
	 * Only ever 0.0F or 1.0F, whether loaded by default or set in onClick, so the exact float
	 * comparisons elsewhere hold.
	 */
	private float soundVolume;
	private boolean doubleToggle;
	/**
	 * One pay table index per game, so switching games brings back that game's own earlier choice.
	 */
	private int[] paytableTypeArray = new int[Game.TOTAL_GAME];

	@Override
	
	public void onCreate(Bundle savedInstanceBundle) {
		
		super.onCreate(savedInstanceBundle);

		// Fields must be loaded before updateButtons and startLayout read them.
		loadGameData();
		
		// Must run before updateButtons, which sets text on the buttons this call creates.
		createLobbyLayout();

		updateButtons();

		// The game screen opens straight away, so the lobby is first seen when the player leaves
		// the game. Its result comes back under request code 6.
		startLayout();
		
	}

	@Override
	
	protected void onActivityResult(
			
		int requestCode,
		int resultCode,
		Intent data
	
	) {
				
		// A picker closed without a choice does not return RESULT_OK, so fields and labels stay as
		// they were.
		if(resultCode == RESULT_OK) {
									
			if(requestCode == 1)
									
				cardbackType = data.getIntExtra("cardbackType", 0);

			if(requestCode == 2)
										
				denominationType = data.getIntExtra("denominationType", 0);

			if(requestCode == 3)
										
				gameType = data.getIntExtra("gameType", 0);

			// Stored in the slot of the current gameType, so the pay table always belongs to the
			// game chosen under request 3.
			if(requestCode == 4)
										
				paytableTypeArray[gameType] = data.getIntExtra("paytableType", 0);

			// The game screen hands back the denomination chosen while playing
			if(requestCode == 6)
										
				denominationType = data.getIntExtra("denominationType", 0);

			if(requestCode == 7)
										
				multiType = data.getIntExtra("multiType", 0);

			// Labels are refreshed only when a value may have changed.
			updateButtons();
			
		}

		super.onActivityResult(requestCode, resultCode, data);
		
	}
	
	@Override
	
	public void onPause() {
		
		// Settings are saved whenever the lobby leaves the foreground, as when the game screen
		// opens, since the process may then be killed without onDestroy.
		saveGameData();

		super.onPause();
		
	}
	
	@Override
	
	public void onClick(View view) {

		Intent intent;
				
		// The ifs are independent, but a view matches at most one button, so one click changes at
		// most one setting.
		if(view == soundButton) {
			
			if(soundVolume == 1.0F)
				
				soundVolume = 0.0F;
			
			else
				
				soundVolume = 1.0F;
			
		}
		
		if(view == doubleupButton) {
			
			if(doubleToggle)
				
				doubleToggle = false;
			else
				
				doubleToggle = true;
			
		}
		
		if(view == dealButton) {
			
			// 100 shows as fast deal on and 200 as off. Each click swaps between the two.
			if(dealRate == 100)
				
				dealRate = 200;
			
			else
				
				dealRate = 100;
			
		}
	
		if(view == layoutButton) {
			
			if(layoutType == 1)
				
				layoutType = 0;
			
			else
				
				layoutType = 1;
			
		}
		
		// Reopens the game screen with the current settings, including any changes made since it
		// last closed.
		if(view == playButton)
				
			startLayout();
		
		if(view == gameButton) {
			
			intent = new Intent(this, Category.class);
				
			intent.putExtra("gameType", gameType);

			// Request codes pair with the branches in onActivityResult: 3 game, 2 denomination, 4
			// pay table, 1 card back, 7 hands.
			startActivityForResult(intent, 3);
		
		}
			
		if(view == denominationButton) {
			
			intent = new Intent(this, DenominationSelect.class);
				
			intent.putExtra("denominationType", denominationType);

			startActivityForResult(intent, 2);
		
		}
			
		if(view == paytableButton) {
			
			intent = new Intent(this, PaytableSelect.class);
				
			intent.putExtra("gameType", gameType);

			// Only the current game's pay table index is sent, and PaytableSelect's answer goes
			// back into the same slot.
			intent.putExtra("paytableType", paytableTypeArray[gameType]);

			startActivityForResult(intent, 4);
		
		}
		
		if(view == cardbackButton) {
			
			intent = new Intent(this, CardbackSelect.class);
				
			intent.putExtra("cardbackType", cardbackType);

			startActivityForResult(intent, 1);
		
		}
		
		if(view == multiButton) {
			
			intent = new Intent(this, MultiSelect.class);
				
			intent.putExtra("multiType", multiType);

			startActivityForResult(intent, 7);
		
		}

		if(view == statisticsButton) {
			
			intent = new Intent(this, StatisticsDisplay.class);
				
			intent.putExtra("gameType", gameType);

			// Started without a request code, so statistics never changes a setting.
			startActivity(intent);
		
		}
		
		// Toggles are shown here at once. Picker choices show later, when onActivityResult calls
		// updateButtons again.
		updateButtons();
		
	}

	private void loadGameData() {

		// Win is read only for each game's count of pay tables. With 9 tables, for example, the
		// default index is 7.
		Win pay = new Win();

		// getPreferences keeps a file for this activity alone, and MODE_PRIVATE keeps it to the app.
		SharedPreferences gamePrefs = getPreferences(MODE_PRIVATE);

		soundVolume = gamePrefs.getFloat("soundVolume", 1.0F);

		doubleToggle = gamePrefs.getBoolean("doubleToggle", true);
		
		layoutType = gamePrefs.getInt("layoutType", 0);

		// Denomination defaults to index 1, while every other index setting defaults to 0.
		denominationType = gamePrefs.getInt("denominationType", 1);

		cardbackType = gamePrefs.getInt("cardbackType", 0);
		
		multiType = gamePrefs.getInt("multiType", 0);

		gameType = gamePrefs.getInt("gameType", 0);

		dealRate = gamePrefs.getInt("dealRate", 100);

		// Each game defaults to its second-to-last pay table
		for(int i = 0; i < Game.TOTAL_GAME; i++)

			paytableTypeArray[i] = gamePrefs.getInt("paytableType" + Integer.toString(i), pay.payTableData[i].length - 2);
		
	}

	/**
	 * Key names must match loadGameData. commit() writes synchronously before onPause finishes.
	 */
	private void saveGameData() {

		SharedPreferences gamePrefs = getPreferences(MODE_PRIVATE);

		SharedPreferences.Editor gameEditor = gamePrefs.edit();

		gameEditor.putInt("dealRate", dealRate);

		gameEditor.putFloat("soundVolume", soundVolume);

		gameEditor.putBoolean("doubleToggle", doubleToggle);

		gameEditor.putInt("denominationType", denominationType);

		gameEditor.putInt("cardbackType", cardbackType);

		gameEditor.putInt("multiType", multiType);

		gameEditor.putInt("gameType", gameType);
		
		gameEditor.putInt("layoutType", layoutType);
	
		// Keys run "paytableType0", "paytableType1" and so on, the same names loadGameData builds.
		for(int i = 0; i < Game.TOTAL_GAME; i++)

			gameEditor.putInt("paytableType" + Integer.toString(i), paytableTypeArray[i]);
		
		gameEditor.commit();
		
	}

	private void startLayout() {
		
		// Every setting goes to the game screen as an extra under the same key name it has in
		// preferences.
		Intent intent = new Intent(this, Layout.class);
		
		intent.putExtra("dealRate", dealRate);
		
		intent.putExtra("soundVolume", soundVolume);
		
		intent.putExtra("doubleToggle", doubleToggle);

		intent.putExtra("gameType", gameType);

		intent.putExtra("layoutType", layoutType);

		intent.putExtra("paytableType", paytableTypeArray[gameType]);

		intent.putExtra("cardbackType", cardbackType);

		intent.putExtra("multiType", multiType);

		intent.putExtra("denominationType", denominationType);
		
		// When the game closes, onActivityResult takes only denominationType from its result under
		// code 6.
		startActivityForResult(intent, 6);
		
	}

	private void updateButtons() {

		// Indexed by cardbackType, so the order must match the values CardbackSelect returns.
		String[] cardbackString = {
			
			"WATERFALL",
			"SUNSET",
			"GAZEBO",
			"DOG",
			"MOUNTAIN",
			"FLOWER",
			"STORM",
			"OWL",
			"HORSE",
			"SKYLINE",
			"KITTEN",
			"EARTH",
			"BEACH",
			"CAR",
			"BUTTERFLY",
			"STONES",
			"FOOTBRIDGE",
			"FISH",
			"SAILBOAT",
			"LIGHTHOUSE",
			"FOOTBRIDGE"
			
		};

    	Denomination denom = new Denomination();

		Win win = new Win();

		gameButton.setText("GAME: " + new Game().gameString[gameType]);

		// denominationType indexes denominationData, and integerToCents formats that value for the
		// label.
		denominationButton.setText("DENOMINATION: " + denom.integerToCents(denom.denominationData[denominationType]));

		// The last entry of a pay table holds its return percentage
		paytableButton.setText("PAY TABLE: " + win.payTableData[gameType][paytableTypeArray[gameType]][win.payTableData[gameType][paytableTypeArray[gameType]].length- 1] + "%");

		cardbackButton.setText("CARD BACK: " + cardbackString[cardbackType]);

		// multiType 0 shows 1 hand. multiType 3 reads multiData[2], which is 10, so the label
		// shows "HANDS: 10".
		if(multiType == 0)
			multiButton.setText("HANDS: 1");
		else
			multiButton.setText("HANDS: " + new Multi().multiData[multiType - 1]);
		
		if(soundVolume == 1.0F)
			soundButton.setText("SOUND: ON");
		else
			soundButton.setText("SOUND: OFF");

		if(doubleToggle)
			doubleupButton.setText("DOUBLE UP: ON");
		else
			doubleupButton.setText("DOUBLE UP: OFF");

		if(dealRate == 100)
			dealButton.setText("FAST DEAL: ON");
		else
			dealButton.setText("FAST DEAL: OFF");

		// 1 shows CLASSIC and 0 shows MODERN.
		if(layoutType == 1)
			layoutButton.setText("LAYOUT: CLASSIC");
		else
			layoutButton.setText("LAYOUT: MODERN");
		
	}

	private void createLobbyLayout() {

		// Every size here is a count of Dimension blocks, so the layout scales with the screen.
		Dimension dim = new Dimension(this);

		LinearLayout lobbyLinear;

    	// The felt image repeats on both axes to fill the whole background, whatever the screen
    	// size.
    	BitmapDrawable feltTile = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.felt));

    	feltTile.setTileModeX(Shader.TileMode.REPEAT);

    	feltTile.setTileModeY(Shader.TileMode.REPEAT);

		lobbyLinear = new LinearLayout(this);

		lobbyLinear.setBackground(feltTile);

		lobbyLinear.setGravity(Gravity.CENTER);

		lobbyLinear.setOrientation(LinearLayout.VERTICAL);

		playButton = new Button(this);

		// 36 blocks wide is the full row width. The half-width and quarter-width rows below add up
		// to the same 36.
		lobbyLinear.addView(playButton, dim.blockWidth * 36, dim.blockHeight * 6);

		playButton.setBackgroundResource(R.drawable.blue);
		
		playButton.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));

		// Text size is given in pixels from the screen width. A 1080 pixel wide screen gets 54
		// pixel text here and 38 pixel text on the 28 divisor.
		playButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, dim.deviceWidth / 20);

		playButton.setGravity(Gravity.CENTER);

		playButton.setTextColor(Color.WHITE);
        
		playButton.setOnClickListener(this);

		playButton.setText("PLAY VIDEO POKER");

		TextView customizeText = new TextView(this);

		lobbyLinear.addView(customizeText);

		customizeText.setGravity(Gravity.CENTER);

		customizeText.setTextColor(Color.WHITE);
            
		customizeText.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));

		customizeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dim.deviceWidth / 28);

		customizeText.setText("CUSTOMIZE GAME");
        
		gameButton = new Button(this);

		lobbyLinear.addView(gameButton, dim.blockWidth * 36, dim.blockHeight * 5);

		gameButton.setBackgroundResource(R.drawable.main);
		
		gameButton.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));

		gameButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, dim.deviceWidth / 28);

		gameButton.setGravity(Gravity.CENTER);

		gameButton.setTextColor(Color.WHITE);
        
		gameButton.setOnClickListener(this);

		LinearLayout settingsTopLinear = new LinearLayout(this);

		lobbyLinear.addView(settingsTopLinear);

		settingsTopLinear.setGravity(Gravity.CENTER);
        
		denominationButton = new Button(this);

		// Two 18-block buttons share one 36-block row.
		settingsTopLinear.addView(denominationButton, dim.blockWidth * 18, dim.blockHeight * 5);

		denominationButton.setBackgroundResource(R.drawable.main);
		
		denominationButton.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));

		denominationButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, dim.deviceWidth / 28);

		denominationButton.setGravity(Gravity.CENTER);

		denominationButton.setTextColor(Color.WHITE);
        
		denominationButton.setOnClickListener(this);

		multiButton = new Button(this);

		settingsTopLinear.addView(multiButton, dim.blockWidth * 18, dim.blockHeight * 5);

		multiButton.setBackgroundResource(R.drawable.main);
		
		multiButton.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));

		multiButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, dim.deviceWidth / 28);

		multiButton.setGravity(Gravity.CENTER);

		multiButton.setTextColor(Color.WHITE);
        
		multiButton.setOnClickListener(this);

		LinearLayout settingsBottomLinear = new LinearLayout(this);

		lobbyLinear.addView(settingsBottomLinear);

		settingsBottomLinear.setGravity(Gravity.CENTER);

		paytableButton = new Button(this);

		settingsBottomLinear.addView(paytableButton, dim.blockWidth * 18, dim.blockHeight * 5);

		paytableButton.setBackgroundResource(R.drawable.main);
		
		paytableButton.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));

		paytableButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, dim.deviceWidth / 28);

		paytableButton.setGravity(Gravity.CENTER);

		paytableButton.setTextColor(Color.WHITE);
        
		paytableButton.setOnClickListener(this);

		cardbackButton = new Button(this);

		settingsBottomLinear.addView(cardbackButton, dim.blockWidth * 18, dim.blockHeight * 5);

		cardbackButton.setBackgroundResource(R.drawable.main);
		
		cardbackButton.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));

		cardbackButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, dim.deviceWidth / 28);

		cardbackButton.setGravity(Gravity.CENTER);

		cardbackButton.setTextColor(Color.WHITE);
        
		cardbackButton.setOnClickListener(this);

		TextView optionsText = new TextView(this);

		lobbyLinear.addView(optionsText);

		optionsText.setGravity(Gravity.CENTER);

		optionsText.setTextColor(Color.WHITE);
            
		optionsText.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));

		optionsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dim.deviceWidth / 28);

		optionsText.setText("OPTIONS");

		LinearLayout optionsLinear = new LinearLayout(this);

		lobbyLinear.addView(optionsLinear);

		optionsLinear.setGravity(Gravity.CENTER);

		layoutButton = new Button(this);

		// Four 9-block option buttons fill a 36-block row. Their text uses a divisor of 42, giving
		// 25 pixels on a 1080 pixel screen.
		optionsLinear.addView(layoutButton, dim.blockWidth * 9, dim.blockHeight * 5);

		layoutButton.setBackgroundResource(R.drawable.red);
		
		layoutButton.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));

		layoutButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, dim.deviceWidth / 42);

		layoutButton.setGravity(Gravity.CENTER);

		layoutButton.setTextColor(Color.WHITE);
        
		layoutButton.setOnClickListener(this);
		
		soundButton = new Button(this);

		optionsLinear.addView(soundButton, dim.blockWidth * 9, dim.blockHeight * 5);

		soundButton.setBackgroundResource(R.drawable.red);
		
		soundButton.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));

		soundButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, dim.deviceWidth / 42);

		soundButton.setGravity(Gravity.CENTER);

		soundButton.setTextColor(Color.WHITE);
        
		soundButton.setOnClickListener(this);

		doubleupButton = new Button(this);

		optionsLinear.addView(doubleupButton, dim.blockWidth * 9, dim.blockHeight * 5);

		doubleupButton.setBackgroundResource(R.drawable.red);
		
		doubleupButton.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));

		doubleupButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, dim.deviceWidth / 42);

		doubleupButton.setGravity(Gravity.CENTER);

		doubleupButton.setTextColor(Color.WHITE);
        
		doubleupButton.setOnClickListener(this);

		dealButton = new Button(this);

		optionsLinear.addView(dealButton, dim.blockWidth * 9, dim.blockHeight * 5);

		dealButton.setBackgroundResource(R.drawable.red);
		
		dealButton.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));

		dealButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, dim.deviceWidth / 42);

		dealButton.setGravity(Gravity.CENTER);

		dealButton.setTextColor(Color.WHITE);
        
		dealButton.setOnClickListener(this);
			
		statisticsButton = new Button(this);

		// The statistics button is narrower than the rows above, at 24 blocks.
		lobbyLinear.addView(statisticsButton, dim.blockWidth * 24, dim.blockHeight * 5);

		statisticsButton.setBackgroundResource(R.drawable.green);
		
		statisticsButton.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));

		statisticsButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, dim.deviceWidth / 28);

		statisticsButton.setGravity(Gravity.CENTER);

		statisticsButton.setTextColor(Color.WHITE);
        
		statisticsButton.setOnClickListener(this);

		statisticsButton.setText("STATISTICS");

		setContentView(lobbyLinear);
		
	}

}
