package com.prilavan;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the play statistics kept in the "stats" SharedPreferences file. The money fields are in
 * cents, since the display divides them by 100.
 */
public class Statistics {

	/**
	 * Column indexes into each row of doubleUpArray. DOUBLE_TWO through DOUBLE_ACE must stay
	 * contiguous because the average loop walks that range. TOTAL_DOUBLE is the row width.
	 */
	public static final int DOUBLE_TWO = 0;  										// We use static ints to control the various double up stats
	public static final int DOUBLE_LOW = 1;
	public static final int DOUBLE_MEDIUM = 2;
	public static final int DOUBLE_HIGH = 3;
	public static final int DOUBLE_ACE = 4;
	public static final int DOUBLE_AVERAGE = 5;
	public static final int DOUBLE_WIN = 6;
	public static final int DOUBLE_LOSS = 7;
	public static final int DOUBLE_TIE = 8;
	public static final int DOUBLE_WINSTREAK = 9;
	public static final int DOUBLE_LOSESTREAK = 10;
	public static final int DOUBLE_PLAYED = 11;
	public static final int TOTAL_DOUBLE = 12;
	
	public int gamesPlayed;										// Create int variables to store various stats
	public int gamesWon;
	public int moneyWon;
	public int moneyBet;
	public int winningStreak;
	public int losingStreak;
	public int longestWinning;
	public int longestLosing;
	/**
	 * Indexed as [game][win category] and persisted as 540 separate keys.
	 */
	public int winArray[][] = new int [Game.TOTAL_GAME][15];						// Create 2D array to match up with the win array from win object
	/**
	 * Row 0 is shown under DEALER and row 1 under PLAYER.
	 */
	public int doubleUpArray[][] = new int[2][TOTAL_DOUBLE];									// Create 2D array for double triggers and results (dealer and player)
	
	/**
	 * The fields reflect storage as of construction; writes made through another instance are not
	 * seen until loadStatistics runs again.
	 */
	Statistics(Context context) {														// Controls the loading of stats when the object is called
		loadStatistics(context);
	}
	

	/**
	 * Missing keys default to 0, so a first run starts with all stats at zero.
	 */
	public void loadStatistics(Context context) {										// Loads existing stats from storage
		SharedPreferences statisticsPrefs = context.getSharedPreferences("stats", Context.MODE_PRIVATE);	// Create shared preference object that holds all of stat information
		
		gamesPlayed = statisticsPrefs.getInt("gamesPlayed", 0);					// Begin loading the statistics from the shared preferences
		gamesWon = statisticsPrefs.getInt("gamesWon", 0);
		moneyBet = statisticsPrefs.getInt("moneyBet", 0);
		moneyWon = statisticsPrefs.getInt("moneyWon", 0);
		winningStreak = statisticsPrefs.getInt("winningStreak", 0);
		losingStreak = statisticsPrefs.getInt("losingStreak", 0);
		
		longestWinning = statisticsPrefs.getInt("longestWinning", 0);
		longestLosing = statisticsPrefs.getInt("longestLosing", 0);
				
		// Keys are flattened row by row: cell [i][j] uses i*15+j, so [2][3] is "winByGame33".
		// saveStatistics must walk the same order or values land in the wrong cells.
		int x = 0;																// Value used to create tags for the win array
		
		for(int i = 0; i < Game.TOTAL_GAME; i++) {									// Create a nested for loop for the array
			for(int j = 0; j < 15; j++) {
				winArray[i][j] = statisticsPrefs.getInt("winByGame" + Integer.toString(x), 0);	// Load stats with matching tags
				x++;
			}
		}
		
		// Same flattening with a row width of 12, so [1][0] is "doubleUp12".
		x = 0;																	// Value used to create tags for the double up array
		
		for(int i = 0; i < 2; i++) {											// Create a nested for loop for the array
			for(int j = 0; j < DOUBLE_PLAYED+1; j++) {
				doubleUpArray[i][j] = statisticsPrefs.getInt("doubleUp" + Integer.toString(x), 0);
				x++;
			}
		}
	}
	
	/**
	 * Writes every field under the keys loadStatistics reads. commit() writes synchronously before
	 * returning.
	 */
	public void saveStatistics(Context context) {										// Controls the saving of stats to storage
		SharedPreferences statisticsPrefs = context.getSharedPreferences("stats", Context.MODE_PRIVATE);	// Create shared preference object that holds all of stat information
		SharedPreferences.Editor statisticsEditor = statisticsPrefs.edit();							// Create shared preference editor object
		
		statisticsEditor.putInt("gamesPlayed", gamesPlayed);						// Add game stats to shared preferences
		statisticsEditor.putInt("gamesWon", gamesWon);
		statisticsEditor.putInt("moneyBet", moneyBet);
		statisticsEditor.putInt("moneyWon", moneyWon);
		statisticsEditor.putInt("winningStreak", winningStreak);
		statisticsEditor.putInt("losingStreak", losingStreak);
		statisticsEditor.putInt("longestWinning", longestWinning);
		statisticsEditor.putInt("longestLosing", longestLosing);
		
		int x = 0;																	// Value used to create tags for the shared preferences
		
		for(int i = 0; i < Game.TOTAL_GAME; i++) {										// Create a nested for loop for the array
			for(int j = 0; j < 15; j++) {
				statisticsEditor.putInt("winByGame" + Integer.toString(x), winArray[i][j]);
				x++;
			}
		}
		
		x = 0;																		// Value used to create tags for the shared preferences
		
		for(int i = 0; i < 2; i++) {												// Create a nested for loop for the array
			for(int j = 0; j < DOUBLE_PLAYED+1; j++) {
				statisticsEditor.putInt("doubleUp" + Integer.toString(x), doubleUpArray[i][j]);
				x++;
			}
		}
		
		statisticsEditor.commit();
	}
	
	/**
	 * him and you must be 1 to 13. values[0] is left at 0, which is DOUBLE_TWO, so 1 is a two and
	 * 13 an ace. Anything outside that range throws ArrayIndexOutOfBoundsException.
	 */
	public void updateDoubleStats(int him, int you) {					// Update the double up statistics with the dealer and player cards
		
		int values[] = new int[TOTAL_DOUBLE+1];
		
		values[1] = DOUBLE_LOW;
		values[2] = DOUBLE_LOW;
		values[3] = DOUBLE_LOW;
		values[4] = DOUBLE_LOW;
		values[5] = DOUBLE_MEDIUM;
		values[6] = DOUBLE_MEDIUM;
		values[7] = DOUBLE_MEDIUM;
		values[8] = DOUBLE_HIGH;
		values[9] = DOUBLE_HIGH;
		values[10] = DOUBLE_HIGH;
		values[11] = DOUBLE_HIGH;
		values[12] = DOUBLE_ACE;
		
		int dealerSum = 0;
		int playerSum = 0;
		// Midpoint rank of each category: 3 to 6 gives 4.5, 10 to K (10 to 13) gives 11.5, and an
		// ace counts as 14.
		float total[] = new float[DOUBLE_ACE + 1];
		
		total[DOUBLE_TWO] = 2; 
		total[DOUBLE_LOW] = 4.5f;
		total[DOUBLE_MEDIUM] = 8;
		total[DOUBLE_HIGH] = 11.5f;
		total[DOUBLE_ACE] = 14;
		
		// Must run before the averages, so PLAYED is at least 1 and the division below is never by
		// zero.
		doubleUpArray[0][DOUBLE_PLAYED]++;														// Increment the number of double ups seen
		doubleUpArray[1][DOUBLE_PLAYED]++;	
		
		doubleUpArray[0][values[him-1]]++;													// Increment the dealer and player card categories 
		doubleUpArray[1][values[you-1]]++;	
		
		// A tie is counted only here. Neither branch below runs, so both streaks carry on
		// unchanged.
		if(him == you) {																	// Increment if ties
			doubleUpArray[0][DOUBLE_TIE]++;
			doubleUpArray[1][DOUBLE_TIE]++;
		}
		
		if(him > you) {																	// Increment wins and losses
			doubleUpArray[0][DOUBLE_WIN]++;
			doubleUpArray[1][DOUBLE_LOSS]++;
			doubleUpArray[0][DOUBLE_WINSTREAK]++;
			doubleUpArray[1][DOUBLE_WINSTREAK] = 0;
			doubleUpArray[0][DOUBLE_LOSESTREAK] = 0;
			doubleUpArray[1][DOUBLE_LOSESTREAK]++;
		}
		
		if(him < you) {																	// Increment wins and losses
			doubleUpArray[0][DOUBLE_LOSS]++;
			doubleUpArray[1][DOUBLE_WIN]++;
			doubleUpArray[0][DOUBLE_WINSTREAK] = 0;
			doubleUpArray[1][DOUBLE_WINSTREAK]++;
			doubleUpArray[0][DOUBLE_LOSESTREAK]++;
			doubleUpArray[1][DOUBLE_LOSESTREAK] = 0;
		}
		
		// The float products are truncated into the int sums by the compound assignment.
		for(int i = DOUBLE_TWO; i <= DOUBLE_ACE; i++) {											// Total up the value of all the card ranges
			dealerSum += doubleUpArray[0][i] * total[i];
			playerSum += doubleUpArray[1][i] * total[i];
		}
		
		// Integer division: one two and one ace over 2 plays gives (2+14)/2 = 8.
		doubleUpArray[0][DOUBLE_AVERAGE] = dealerSum / doubleUpArray[0][DOUBLE_PLAYED];				// Calculate the averages
		doubleUpArray[1][DOUBLE_AVERAGE] = playerSum / doubleUpArray[1][DOUBLE_PLAYED];	
	}
	
	/**
	 * win == -1 marks a loss; otherwise win is the column in winArray[game], so game must be 0 to
	 * 35 and win 0 to 14. Money totals are not changed here.
	 */
	public void updateStats(int win, int game) {								// Update the statistics after a game
		
		gamesPlayed++;															// Increment the number of games played
		
		if(win != -1) {															// Increment game winning streak
			gamesWon++;
			winArray[game][win]++;
			winningStreak++;
			losingStreak = 0;													// Reset losing streak
			
			// Using >= keeps the longest streak equal to the current one while they match.
			if(winningStreak >= longestWinning) {								// Check to replace longest winning streak
				longestWinning = winningStreak;
			}
		}
		else {																	// Increment game losing streak
			losingStreak++;
			winningStreak = 0;													// Reset winning streak
			
			if(losingStreak >= longestLosing) {									// Check to replace longest losing streak
				longestLosing = losingStreak;
			}
		}
		
	}
}
