/*
 * Shows the saved game statistics on one screen with a column of five buttons and a scrolling text
 * panel. onCreate reads the game index from the launching Intent and loads a Statistics object,
 * which reads its values from shared preferences. It then builds the views in code and shows the
 * general page first. Each button click runs one create method. That method clears the three
 * TextViews and fills them again: labels go in descriptionText, and the values go in dataText and
 * data2Text, placed line for line. The Level class and the Win class are built fresh on each visit
 * to their pages, so their figures are read at the time of the click.
 */
package com.prilavan;

import android.app.Activity;
import android.content.Intent;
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
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.MessageFormat;
import java.text.NumberFormat;

public class StatisticsDisplay extends Activity implements OnClickListener {

	private Button statsGeneralButton;												// Create button for general statistics
	private Button statsWinButton;													// Button for player win statistics
	private Button statsDoubleButton;												// Button for the double up statistics
	private Button statsExperienceButton;											// Button for experience statistics
	private Button statsMoneyButton;												// Button for money statistics
	/**
	 * Loaded once in onCreate and never reloaded, so the pages show the values as they were when
	 * the activity opened.
	 */
	private Statistics displayStats;												// Object to hold loaded statistics in the display
	
	/**
	 * descriptionText holds the labels. dataText and data2Text hold the value columns. Every page
	 * must put the same "\n" breaks in the label and value columns, or the rows stop lining up.
	 */
	private TextView descriptionText;												// Text views that will store the text that is displayed
	private TextView dataText;
	private TextView data2Text;
	
	/**
	 * Row index into Statistics.winArray and Win.winData. It is 0 when the Intent carries no
	 * "gameType" extra.
	 */
	private int gameType;

	@Override																		// Controlled by the device and called when game is created
	public void onCreate(Bundle savedInstanceState) {								
		super.onCreate(savedInstanceState);
		
		Intent incomingIntent = getIntent();
		gameType = incomingIntent.getIntExtra("gameType", 0);
		
		displayStats = new Statistics(this);										// Load in the statistics
		// Must come before createGeneralStatistics, because the TextViews it fills are only
		// created here and would still be null otherwise.
		createStatisticsLayout();													// Method to create the layout
		createGeneralStatistics();
	}
	
    public void onDestroy() {
    	super.onDestroy();
    }

	/**
	 * Matches the clicked view by reference against each button field. Only one branch can match,
	 * so the separate ifs act like an else chain.
	 */
	public void onClick(View v) {
		
		if(v == statsGeneralButton) {												// Check if the general button was selected
			createGeneralStatistics();
		}
		
		if(v == statsWinButton) {													// Check if the win button was selected
			createGameStatistics();
		}
		
		if(v == statsDoubleButton) {												// Check if the double button was selected
			createDoubleStatistics();
		}
		
		if(v == statsExperienceButton) {											// Check if the experience button was selected
			createExperienceStatistics();
		}
		
		if(v == statsMoneyButton) {													// Check if the money button was selected
			createMoneyStatistics();
		}
	}
	
	private void createGeneralStatistics() {
		double winPercent = 0;
		String percentDisplay;
		
		// Clearing data2Text matters because the double up page may have left player values in it.
		descriptionText.setText("");
		dataText.setText("");
		data2Text.setText("");
		
		descriptionText.append("GAMES PLAYED: \n");									// Add stats to the display
		descriptionText.append("GAMES WON: \n");
		descriptionText.append("GAMES LOST: \n");
		// The double "\n" adds a blank spacer row. The matching value line below uses "\n\n" as
		// well, so the later rows stay aligned.
		descriptionText.append("WIN PERCENTAGE: \n\n");
		descriptionText.append("WINNING STREAK: \n");
		descriptionText.append("LONGEST WINNING STREAK: \n\n");
		descriptionText.append("LOSING STREAK: \n");
		descriptionText.append("LONGEST LOSING STREAK: ");
		
		// The pattern "#%" multiplies by 100 and shows a whole percent: 1 won of 4 played gives
		// 0.25, shown as "25%". When no games have been played, the literal "0.0%" is used
		// instead, because dividing by zero here would give NaN.
		if(displayStats.gamesPlayed != 0) {
			winPercent = (double) displayStats.gamesWon / displayStats.gamesPlayed;		// Calculate the player win percentage
			percentDisplay = MessageFormat.format("{0,number,#%}", winPercent);
		}
		else {																		// Too stop divide by zero
			percentDisplay = "0.0%";
		}
		
		dataText.append(Integer.toString(displayStats.gamesPlayed) + "\n");
		dataText.append(Integer.toString(displayStats.gamesWon) + "\n");
		// Losses are not stored. They are found as played minus won, so any game not counted as a
		// win counts as a loss.
		dataText.append(Integer.toString(displayStats.gamesPlayed - displayStats.gamesWon) + "\n");
		dataText.append(percentDisplay + "\n\n");
		dataText.append(Integer.toString(displayStats.winningStreak) + "\n");
		dataText.append(Integer.toString(displayStats.longestWinning) + "\n\n");		// Blank line
		dataText.append(Integer.toString(displayStats.losingStreak) + "\n");
		dataText.append(Integer.toString(displayStats.longestLosing));
	}
	
	private void createGameStatistics() {
		// Win is built fresh on each visit. Only its winString labels and the length of
		// winData[gameType] are used here. The counts themselves come from displayStats.
		Win gameDisplay = new Win(gameType);
		
		descriptionText.setText("");
		dataText.setText("");
		data2Text.setText("");
		
		// Runs over every index except the last one of winData[gameType]. Each row pairs
		// winString[x] with the stored count winArray[gameType][x].
		for(int x = 0; x < (gameDisplay.winData[gameType].length - 1); x++) {
			descriptionText.append(gameDisplay.winString[x] + ": ");					// Display the win category
			dataText.append(Integer.toString(displayStats.winArray[gameType][x]));		// Display the win amount
			
			// Adds a newline after every row but the final one, so neither column ends with an
			// empty trailing line.
			if(x < (gameDisplay.winData[gameType].length - 2)) {
				descriptionText.append("\n");
				dataText.append("\n");
			}
		}
	}
	
	private void createDoubleStatistics() {
		
		// The leading "\n" in the label column sits beside the DEALER and PLAYER headers, so the
		// first label lines up with the first value.
		descriptionText.setText("\n");
		dataText.setText("DEALER \n");
		data2Text.setText("PLAYER \n");
		descriptionText.append("TWOS: \n");											// Display the category names of the double up stats
		descriptionText.append("3 TO 6: \n");
		descriptionText.append("7 TO 9: \n");
		descriptionText.append("10 TO K: \n");
		descriptionText.append("ACES: \n");
		descriptionText.append("AVERAGE: \n\n");
		descriptionText.append("WINS: \n");
		descriptionText.append("LOSSES: \n");
		descriptionText.append("TIES: \n");
		descriptionText.append("WINNING STREAK: \n");
		descriptionText.append("LOSING STREAK: ");
		
		// Walks the indices from DOUBLE_TWO to DOUBLE_LOSESTREAK, 0 to 10, in the same order as
		// the labels above. DOUBLE_PLAYED (11) is left out. Row 0 of doubleUpArray fills the
		// dealer column and row 1 fills the player column.
		for(int x = 0; x <= Statistics.DOUBLE_LOSESTREAK; x++) {
			dataText.append(Integer.toString(displayStats.doubleUpArray[0][x]));		// Diplay the dealer double up stats
			data2Text.append(Integer.toString(displayStats.doubleUpArray[1][x]));		// Diplay the player double up stats
			
			// The extra break after the average row matches the "AVERAGE: \n\n" spacer in the
			// label column.
			if(x == Statistics.DOUBLE_AVERAGE) {
				dataText.append("\n");
				data2Text.append("\n");
			}
			
			if(x < Statistics.DOUBLE_LOSESTREAK) {
				dataText.append("\n");
				data2Text.append("\n");
			}
		}
	}
	
	private void createExperienceStatistics() {
		
		// Level is built from this context when the page opens, and its level and experience are
		// read once.
		Level statLevel = new Level(this);
		int statLevelInt = statLevel.getLevel();
		int statExpInt = statLevel.getExperience();
		
		descriptionText.setText("");
		dataText.setText("");
		data2Text.setText("");
		
		descriptionText.append("CURRENT LEVEL: \n");											// Display the experience category names
		descriptionText.append("TOTAL EXPERIENCE EARNED: \n\n");
		dataText.append(Integer.toString(statLevelInt) + "\n");
		dataText.append(Integer.toString(statExpInt) + "\n\n");

        // The level and total experience rows have already been written above, so on the maximum
        // level only the message line is added after them.
        if(statLevelInt < Level.MAXIMUM_LEVEL) {															// Check to see if max level has been reached
              
              // levelArray[statLevelInt-1] is the threshold the player has passed, and
              // levelArray[statLevelInt] is the next one. This relies on the level being at least
              // 1. Example: thresholds 100 and 250 with 160 experience give need 150,
              // since-last-level 60, and to-next 90.
              int needValue = statLevel.levelArray[statLevelInt] - 
            		  			statLevel.levelArray[statLevelInt-1];
              
              int levelValue = statExpInt - statLevel.levelArray[statLevelInt-1];  
              
              descriptionText.
              	append("EXPERIENCE FROM LEVEL " + Integer.toString(statLevelInt) + 
              				" TO " + Integer.toString(statLevelInt+1) + ": \n");
              descriptionText.append("EXPERIENCE SINCE LAST LEVEL: \n");					// Display more experience category names
              descriptionText.append("EXPERIENCE TO NEXT LEVEL: \n\n");
              descriptionText.append("PERECENT TO NEXT LEVEL: ");
              
              String percentDisplay;
              // Continuing the example, 60 / 150 = 0.4 shows as "40%". If two thresholds were
              // equal, needValue would be 0, and the guard shows "0.0%" instead of dividing by
              // zero.
              if(needValue != 0) {
            	  double levelPercent = (double) levelValue / needValue; 				// Calculate the percentage
                  percentDisplay = MessageFormat.format("{0,number,#%}", levelPercent);
              }
              else {
            	  percentDisplay = "0.0%";
              }
              
              dataText.append(Integer.toString(needValue) + "\n");
              dataText.append(Integer.toString(levelValue) + "\n");						// Display the needed experience values
              dataText.append(Integer.toString(needValue - levelValue) + "\n\n");
              dataText.append(percentDisplay);
        }
        else {																			// If max level is reached display that instead
        	
        	descriptionText.append("MAXIMUM LEVEL REACHED");
        }
	}
	
	private void createMoneyStatistics() {
		
		// Currency format for the device's default locale, so the symbol and separators follow the
		// device settings.
		NumberFormat moneyDisplay = NumberFormat.getCurrencyInstance();
		double moneyTotal;
		String percentDisplay;
		
		descriptionText.setText("");
		dataText.setText("");
		data2Text.setText("");
		
		descriptionText.append("MONEY BET: \n");										// Display the money category names
		descriptionText.append("MONEY WON: \n");
		descriptionText.append("TOTAL: \n\n");
		descriptionText.append("WIN PERCENT: ");
		
		// Money is stored as whole hundredths, so 1250 becomes 12.5 and is shown as twelve and a
		// half currency units.
		moneyTotal = (double) displayStats.moneyBet / 100;								// Divide the totals by 100 to fix cents
		dataText.append(moneyDisplay.format(moneyTotal) + "\n");
		moneyTotal = (double) displayStats.moneyWon / 100;
		dataText.append(moneyDisplay.format(moneyTotal) + "\n");
		// Net result, won minus bet. It is negative when the player has lost more than they have
		// won.
		moneyTotal = (double) (displayStats.moneyWon - displayStats.moneyBet) / 100;
		dataText.append(moneyDisplay.format(moneyTotal) + "\n\n");
		
		// This is a return ratio, not a share of games, so it can pass 100%: betting 2000 and
		// winning 2500 gives 1.25, shown as "125%".
		if(displayStats.moneyBet != 0) {
			double moneyPercent = (double) displayStats.moneyWon / displayStats.moneyBet;	// Calculate the player win percentage
			percentDisplay = MessageFormat.format("{0,number,#%}", moneyPercent);
		}
		else {																			// Too stop divide by zero
			percentDisplay = "0.0%";
		}
		dataText.append(percentDisplay);
	}
	
	private void createStatisticsLayout() {												// Method to create the statistics layout
		// Dimension is made from this activity. Its blockWidth, blockHeight and deviceWidth set
		// every size below, so the screen scales with the device.
		Dimension dim = new Dimension(this);
    	
    	BitmapDrawable tiledImage = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(),
    			R.drawable.felt));														// Background image
    	// Repeating on both axes tiles the felt bitmap across the whole root layout instead of
    	// stretching one copy.
    	tiledImage.setTileModeX(Shader.TileMode.REPEAT);
    	tiledImage.setTileModeY(Shader.TileMode.REPEAT);
    	
    	LinearLayout statisticsLinear = new LinearLayout(this);
        statisticsLinear.setBackground(tiledImage);
        statisticsLinear.setGravity(Gravity.CENTER);
        statisticsLinear.setOrientation(LinearLayout.VERTICAL);
        
        // This row has the default horizontal orientation, so the 10-block button column sits to
        // the left of the 30-block display area, filling its 40-block width.
        LinearLayout statisticsDisplayLinear = new LinearLayout(this);
        statisticsLinear.addView(statisticsDisplayLinear, dim.blockWidth*40, 
        								dim.blockHeight*36);
        statisticsDisplayLinear.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        
        LinearLayout buttonsLinear = new LinearLayout(this);
        statisticsDisplayLinear.addView(buttonsLinear, dim.blockWidth*10, 
        							LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonsLinear.setGravity(Gravity.CENTER);
        buttonsLinear.setOrientation(LinearLayout.VERTICAL);
        
        statsGeneralButton = new Button(this);
        buttonsLinear.addView(statsGeneralButton, dim.blockWidth*10, 
    			dim.blockHeight*5);
        statsGeneralButton.setBackgroundResource(R.drawable.main);
        statsGeneralButton.setGravity(Gravity.CENTER);
        statsGeneralButton.setTextColor(Color.WHITE);
        statsGeneralButton.setTypeface(Typeface.create("sans-serif-thin", 
        		Typeface.NORMAL));
        // Text size is given in raw pixels as a fraction of the device width, so labels keep the
        // same share of the screen on any density.
        statsGeneralButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
        		dim.deviceWidth/32);
        statsGeneralButton.setOnClickListener(this);
        statsGeneralButton.setText("GENERAL");
        
        statsWinButton = new Button(this);
        buttonsLinear.addView(statsWinButton, dim.blockWidth*10, 
    			dim.blockHeight*5);
        statsWinButton.setBackgroundResource(R.drawable.main);
        statsWinButton.setGravity(Gravity.CENTER);
        statsWinButton.setTextColor(Color.WHITE);
        statsWinButton.setTypeface(Typeface.create("sans-serif-thin", 
        		Typeface.NORMAL));
        statsWinButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
        		dim.deviceWidth/32);
        statsWinButton.setOnClickListener(this);
        statsWinButton.setText("WINS");
        
        statsDoubleButton = new Button(this);
        buttonsLinear.addView(statsDoubleButton, dim.blockWidth*10, 
    			dim.blockHeight*5);
        statsDoubleButton.setBackgroundResource(R.drawable.main);
        statsDoubleButton.setGravity(Gravity.CENTER);
        statsDoubleButton.setTextColor(Color.WHITE);
        statsDoubleButton.setTypeface(Typeface.create("sans-serif-thin", 
        		Typeface.NORMAL));
        statsDoubleButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
        		dim.deviceWidth/32);
        statsDoubleButton.setOnClickListener(this);
        statsDoubleButton.setText("DOUBLE UP");
        
        statsExperienceButton = new Button(this);
        buttonsLinear.addView(statsExperienceButton, dim.blockWidth*10, 
    			dim.blockHeight*5);
        statsExperienceButton.setBackgroundResource(R.drawable.main);
        statsExperienceButton.setGravity(Gravity.CENTER);
        statsExperienceButton.setTextColor(Color.WHITE);
        statsExperienceButton.setTypeface(Typeface.create("sans-serif-thin", 
        		Typeface.NORMAL));
        statsExperienceButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
        		dim.deviceWidth/32);
        statsExperienceButton.setOnClickListener(this);
        statsExperienceButton.setText("EXPERIENCE");
        
        statsMoneyButton = new Button(this);
        buttonsLinear.addView(statsMoneyButton, dim.blockWidth*10, 
    			dim.blockHeight*5);
        statsMoneyButton.setBackgroundResource(R.drawable.main);
        statsMoneyButton.setGravity(Gravity.CENTER);
        statsMoneyButton.setTextColor(Color.WHITE);
        statsMoneyButton.setTypeface(Typeface.create("sans-serif-thin", 
        		Typeface.NORMAL));
        statsMoneyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
        		dim.deviceWidth/32);
        statsMoneyButton.setOnClickListener(this);
        statsMoneyButton.setText("MONEY");
        
        LinearLayout displayLinear = new LinearLayout(this);
        statisticsDisplayLinear.addView(displayLinear, dim.blockWidth*30, 
				LinearLayout.LayoutParams.WRAP_CONTENT);
        displayLinear.setGravity(Gravity.CENTER);
        
        // The ScrollView lets long pages, such as a game with many win rows, scroll inside the
        // fixed 36-block-high area.
        ScrollView borderScroll = new ScrollView(this);
        displayLinear.addView(borderScroll);
        borderScroll.setBackgroundResource(R.drawable.stats);
        
        // This layout is horizontal, so the three TextViews sit side by side as columns.
        LinearLayout borderLinear = new LinearLayout(this);
        borderScroll.addView(borderLinear);
        borderLinear.setGravity(Gravity.CENTER);
        
        descriptionText = new TextView(this);
        borderLinear.addView(descriptionText);
        descriptionText.setGravity(Gravity.LEFT);
        descriptionText.setTextColor(Color.WHITE);
        descriptionText.setTypeface(Typeface.create("sans-serif-thin", 
        		Typeface.NORMAL));
        // All three text views share the same typeface, pixel size and padding setting, so each
        // line has the same height and rows line up across the columns.
        descriptionText.setIncludeFontPadding(false);
        descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
        		dim.deviceWidth/36);
        
        dataText = new TextView(this);
        borderLinear.addView(dataText);
        // Value columns align right so the numbers sit flush against the edge, while the labels
        // stay left aligned.
        dataText.setGravity(Gravity.RIGHT);
        dataText.setTextColor(Color.WHITE);
        dataText.setTypeface(Typeface.create("sans-serif-thin", 
        		Typeface.NORMAL));
        dataText.setIncludeFontPadding(false);
        dataText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
        		dim.deviceWidth/36);
        
        data2Text = new TextView(this);
        borderLinear.addView(data2Text);
        data2Text.setGravity(Gravity.RIGHT);
        data2Text.setTextColor(Color.WHITE);
        data2Text.setTypeface(Typeface.create("sans-serif-thin", 
        		Typeface.NORMAL));
        data2Text.setIncludeFontPadding(false);
        data2Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
        		dim.deviceWidth/36);
    	
    	setContentView(statisticsLinear);
    }
}
