/*
 * Runs one video-poker machine screen. It reads its settings from the launching intent and saved
 * preferences, then builds one of three view trees: modern, classic or multi-hand. Play moves
 * through a stage field: bet, dealing, draw and drawing, and then multi-hand scoring, an animated
 * credit payout or a double-up round. Button and card clicks go through onClick into
 * stage-specific handlers, while a Handler runnable ticks every ANIMATION_RATE milliseconds to
 * advance card flips, credit counting, multi-hand scoring and the blinking prompt. Cash, the deck
 * arrays, the Card views' hold flags and the per-hand results are shared fields these handlers
 * read and write in turn; cash, bet, statistics and experience are saved when the activity is
 * destroyed.
 */
package com.prilavan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.Random;

/**
 * Implements View.OnClickListener so every button, card view and the level text register this
 * activity as their single click handler, which then dispatches by view identity and current
 * stage.
 */
public class Layout extends Activity implements View.OnClickListener
{
	/**
	 * Card value used for a wild card; values 0 to 51 are the ordinary cards, and card values
	 * index the bitmap arrays directly, so 52 also selects the joker image in renderMulti.
	 */
	public static final int JOKER 				= 52;
	/**
	 * Marker stored in handArray for an extra-hand slot still to be dealt; because renderMulti
	 * indexes bitmaps by card value, it also selects the card-back image when that hand is drawn.
	 */
	public static final int BACK 				= 53;
	/**
	 * Delay in milliseconds between animation ticks; blinkTimer, handTimer and winTimer all count
	 * in these ticks, so 100 blink ticks are roughly one second.
	 */
	public static final int ANIMATION_RATE 		= 10;

	/**
	 * Level-up cash bonus is CASH_PER_LEVEL + level × CASH_INCREASE_PER_LEVEL; reaching level 3
	 * adds 500 + 300 = 800, which the level-up dialog shows as 8.00 because it divides by 100.
	 */
	private static final int CASH_PER_LEVEL 		= 500;
	private static final int CASH_INCREASE_PER_LEVEL= 100;
	
	/**
	 * Values held in stage; handleButton1-3, onClick and animateCards branch on them, and after
	 * onCreate only changeStage assigns a new one.
	 */
	public static final int STAGE_BET 			= 0;
	public static final int STAGE_DEALING 		= 1;
	public static final int STAGE_DRAW 		= 2;
	public static final int STAGE_DRAWING 		= 3;
	public static final int STAGE_MULTI 		= 4;
	public static final int STAGE_WIN 			= 5;
	public static final int STAGE_DOUBLE_ASK	= 6;
	public static final int STAGE_DOUBLE_PICK 	= 7;
	
	/**
	 * Layout kinds read from the layoutType extra; any non-zero multiType overrides the choice
	 * with LAYOUT_MULTI.
	 */
	public static final int LAYOUT_MODERN = 0;
	public static final int LAYOUT_CLASSIC = 1;
	public static final int LAYOUT_MULTI = 2;
	
	private int				dealRate;
	private int				gameType;
	private int				paytableType;
	private int				layoutType;
	private int				cardbackType;
	private int				denominationType;
	/**
	 * Animation clock: each run advances the four tick-driven animations once and then reposts
	 * itself, so it keeps running from onCreate until onDestroy removes it.
	 */
	private Runnable		layoutRunnable	= new Runnable()
	{
		@Override
		public void run()
		{
            // Animate all parts
            animateCards(5);
            // These run on every tick whatever the stage; animateWin only pays while creditsWon is
            // above zero and animateMulti only scores while handTotal is above zero.
            animateWin();
            animateMulti();
            animateBlink();

			// Loop runnable to keep animation
			prilavanHandler.postDelayed(this, ANIMATION_RATE);
		}
	};
	
	/**
	 * Room for 52 cards plus up to five joker slots; createDeck fills all 57, but only the first
	 * deckSize entries are shuffled, and dealing reads from the start.
	 */
	private int[]			mainDeckArray	= new int[57];
	/**
	 * Receives 20 distinct random card values per extra hand from createMultiDeck; dealMulti
	 * consumes it from index 0 for each hand.
	 */
	private int[]			multiDeckArray	= new int[57];
	/**
	 * Row 0 mirrors the five main cards and rows 1 to handAmount - 1 hold the extra hands; BACK
	 * marks a slot still to be dealt.
	 */
	private int[][]			handArray		= new int[100][5];

	private Dimension		layoutDim;
	private Display			layoutDisplay; 
	private Win				layoutWin;
	private Statistics		layoutStats;
	private Level			layoutLevel;
	private RenderCard		layoutRender;
	private Multi			layoutMulti;
	
	private Button			lobbyButton;
	private TextView 		winText;
	private Progress		progressView;
	private Button 			getCashButton;
	private TextView 		levelText;
	private Button	 		prizeButton;
	private TextView 		gameText;
	private TextView		cashText;
	private TextView 		betText;
	private Button 			payTableButton;
	private Button			denominationButton;
	
	private Button[] 		gameButton		= new Button[3];
	private Card[] 			gameCard		= new Card[5];

	private Outline			blinkOutline;
	private Outline			paidOutline;
	private Outline			creditOutline;
	private Outline[] 		holdOutline		= new Outline[5];
	
	/**
	 * One image view per extra hand: multiView[n - 1] shows hand n, since hand 0 is the row of
	 * Card views.
	 */
	private ImageView[] 	multiView		= new ImageView[100];
	/**
	 * Eight pay-row labels, placed four on each side of the main cards in the multi layout, handed
	 * to displayMultiWin with payLinear.
	 */
	private TextView[] 		multiWinText	= new TextView[8];
	private LinearLayout[] 	payLinear		= new LinearLayout[8];
	/**
	 * Per-hand paytable result, -1 meaning no win; renderMulti draws a colored band for any other
	 * value and animateMulti pays it.
	 */
	private int[] 			multiWinArray	= new int[100];
	
	private Handler 		prilavanHandler;
	
	/**
	 * Band colors for renderMulti, chosen as colorArray[winType - 1], so win types 1 to 9 map onto
	 * the nine entries; the array is also passed to displayMultiWin.
	 */
	private int[] 			colorArray		= {0xFF00A0FF, 0xFF32CD32, 0xFFF0D000, 0xFFFF8C00, 0xFFF00000, 0xFFF000A0, 0xFFC070FF, 0xFF6060FF, 0xFFA0A0A0};
	
	private SoundPool		prilavanSoundPool;
	private float			soundVolume;
	private int				multiType;
	/**
	 * Sound IDs returned by SoundPool.load; they are only meaningful when passed back to
	 * prilavanSoundPool, as playSound and winGame do.
	 */
	private int				flipMedia;
	private int				quickMedia;
	private int				winMedia;
	private int				holdMedia;
	private int				goodMedia;
	private int				buttonMedia;
	
	/**
	 * Next unread position in mainDeckArray; dealCards and doubleUp reset it to 0 after shuffling,
	 * it is 5 after the deal and at most 10 after the draw.
	 */
	private int				deckIndex;
	
	/**
	 * When false, a single-hand win is paid straight away by winGame instead of moving to
	 * STAGE_DOUBLE_ASK.
	 */
	private boolean			doubleToggle;
	
	/**
	 * Balance in the same units as the level rewards, which the level dialog divides by 100 to
	 * format as currency; bets, payouts, rewards and returned results all change it, and
	 * updateMoney refreshes its displays.
	 */
	private int				cashAmount;
	private int				betAmount;
	private int				denominationAmount;
	private int				stage;
	/**
	 * Hands played per deal: 1 in modern and classic, multiData[multiType - 1] in multi; it
	 * multiplies every bet check and deduction.
	 */
	private int				handAmount;
	/**
	 * Double-up factor, reset to 1 by setupDeal and doubled on each won pick; winGame multiplies
	 * the paytable credits by it.
	 */
	private int				winMultiplier;

	/**
	 * Paytable index of the current hand, or -1 for no win; setupDeal sets -1 and checkHand
	 * recomputes it after each flip sequence.
	 */
	private int				win;
	/**
	 * Payout state: cashPaid totals cash paid this round, creditsWon counts credits still to pay,
	 * winGap is ticks per credit and winTimer counts toward it; handTimer and handTotal pace
	 * multi-hand scoring and blinkTimer paces the prompt.
	 */
	private int				cashPaid;
	private int				handTimer;
	private int				handTotal;
	private int				creditsWon;
	private int				winGap;
	private int				winTimer;
	private int				blinkTimer;
	
	/**
	 * Stream ID from the looping play call in winGame, kept so animateWin can end the loop after
	 * the last credit.
	 */
	private int 			loopSound;
	
	/**
	 * Order matters: settings and the RenderCard bitmaps must exist before a layout builds its
	 * Card views, and the layout must exist before the display updates and the animation clock
	 * start, because those touch its views.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Get data passed with the intent
        Intent layoutIntent	= getIntent();
        // Defaults apply when the launching intent lacks an extra, e.g. a deal rate of 100, volume
        // 1 and double up on.
        dealRate			= layoutIntent.getIntExtra("dealRate", 100);
        soundVolume			= layoutIntent.getFloatExtra("soundVolume", 1);
        doubleToggle		= layoutIntent.getBooleanExtra("doubleToggle", true);
        gameType			= layoutIntent.getIntExtra("gameType", 0);

        // Sub type of game configuration
        layoutType			= layoutIntent.getIntExtra("layoutType", 0);
        paytableType		= layoutIntent.getIntExtra("paytableType", 0);
        cardbackType		= layoutIntent.getIntExtra("cardbackType", 0);
        denominationType	= layoutIntent.getIntExtra("denominationType", 0);
		multiType			= layoutIntent.getIntExtra("multiType", 0);

		// Get actual cash amount and bet size
		SharedPreferences	layoutPref	= getPreferences(Activity.MODE_PRIVATE);
		// getPreferences keeps these private to this activity; a first run starts with 2000 cash
		// and a bet of 5.
		cashAmount			= layoutPref.getInt("cashAmount", 2000);
		betAmount			= layoutPref.getInt("betAmount", 5);

		// Always start on bet stage
		stage				= STAGE_BET;
		
		// Calculate denomination
		Denomination layoutDenom	= new Denomination();
		// The cash value of one credit; every bet check, deduction and payout is scaled by it.
		denominationAmount			= layoutDenom.denominationData[denominationType];
		
		// Any multi hand type forces the multi layout
		if (multiType != 0) layoutType = LAYOUT_MULTI;
		
		// Get system dimension reference
		layoutDim		= new Dimension(this);
		
		// Get system display reference
		layoutDisplay	= new Display();
		
		// Get game win paytable
		layoutWin		= new Win(gameType, paytableType);

		// Get statistic records
		layoutStats		= new Statistics(this);

		// Get experience level of this user
		layoutLevel		= new Level(this);
		
		// Render card bitmap according to width
		layoutRender	= new RenderCard(this);
		
		// Get handler for animation
		prilavanHandler	= new Handler();

		// Load sound data
		loadSound();
		
		// Create cards in memory, but not draw yet
		layoutRender.createCards(layoutWin.getWild(gameType, 0), cardbackType);
		
		// Create appropriate layout for speed or beauty
		if (layoutType == LAYOUT_CLASSIC)
		{
			// Single-hand layouts; displayInstruct gets 0 credits because no hand has been dealt
			// yet.
			handAmount = 1;
			createClassicLayout();
			layoutDisplay.displayInstruct(0, winMultiplier, stage, instructText);			
		}
		
		// Create appropriate layout for speed or beauty
		if (layoutType == LAYOUT_MODERN)
		{
			handAmount = 1;
			createModernLayout();
			layoutDisplay.displayInstruct(0, winMultiplier, stage, instructText);			
		}
		
		if (layoutType == LAYOUT_MULTI)
		{
			// multiType is 1-based in the intent, so multiType - 1 indexes Multi's tables, both
			// here and in createMultiHandLayout.
			layoutMulti = new Multi(this, multiType - 1, layoutRender.cardBitmap);
			handAmount = layoutMulti.multiData[multiType - 1];
			// Extra hands start at -1 so renderMulti draws no win band before the first deal.
			for (int nHand = 1; nHand < handAmount; nHand++)
			{
				multiWinArray[nHand] = -1;
			}
			createMultiLayout();
			// Gives each extra hand an image before play, built from the five cards' current hold
			// flags.
			holdMulti();
			updateMulti();
		}
        
  		// Update all displays
  		updateMoney();
        layoutDisplay.displayGame(gameType, gameText);
        layoutDisplay.displayBet(betAmount, handAmount, betText);
        layoutDisplay.displayDenomination(denominationAmount, denominationButton);
        layoutDisplay.displayLevel(layoutLevel.getLevel(), layoutLevel.getExperience(), levelText, progressView);
        layoutDisplay.updateButtons(stage, gameButton);
        layoutDisplay.displayPaid(cashPaid, denominationAmount, paidOutline);
        
		// Start clock to animate
		prilavanHandler.postDelayed(layoutRunnable, ANIMATION_RATE);
    }

	/**
	 * Stops the clock before releasing the SoundPool so no later tick plays on it, then writes
	 * cash and bet with a synchronous commit before statistics and experience are saved.
	 */
	@Override
	public void onDestroy()
	{
		// Remove handler
		prilavanHandler.removeCallbacks(layoutRunnable);
		
		// Stop sound
		prilavanSoundPool.release();
		
		// Save cash money, bet amount, settings
		SharedPreferences layoutPref	= getPreferences(Activity.MODE_PRIVATE);
		SharedPreferences.Editor layoutEditor= layoutPref.edit();

		layoutEditor.putInt("cashAmount", cashAmount);
		layoutEditor.putInt("betAmount", betAmount);
		layoutEditor.commit();
		
		layoutStats.saveStatistics(this);
		layoutLevel.saveExperience(this);
		
		// Finish destruction
		super.onDestroy();
	}
	
	/**
	 * Deprecated SoundPool constructor: up to 10 simultaneous streams on the music stream; each
	 * load returns an ID at once that playSound later uses.
	 */
	@SuppressWarnings("deprecation")
	private void loadSound()
	{
		// Create and load sound
		prilavanSoundPool 	= new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		goodMedia			= prilavanSoundPool.load(this, R.raw.good, 1);
		holdMedia			= prilavanSoundPool.load(this, R.raw.hold, 1);
		winMedia			= prilavanSoundPool.load(this, R.raw.win, 1);
		flipMedia			= prilavanSoundPool.load(this, R.raw.flip, 1);
		quickMedia			= prilavanSoundPool.load(this, R.raw.quick, 1);
		buttonMedia			= prilavanSoundPool.load(this, R.raw.button, 1);
	}
	
	/**
	 * Plays once at soundVolume on both channels, priority 0, no loop, normal rate.
	 */
	private void playSound(int sound)
	{
		// Play given sound once
		prilavanSoundPool.play(sound, soundVolume, soundVolume, 0, 0, 1);
	}
	
    /**
     * Request 1 is the GetCash screen and request 2 the Prize screen; both return a balance that
     * replaces cashAmount outright, and a result lacking the extra sets it to 0. Any result other
     * than RESULT_OK leaves cash unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	if (resultCode == Activity.RESULT_OK)
    	{
    		if (requestCode == 1)
    		{
    			cashAmount = data.getIntExtra("cashAmount", 0);
    			updateMoney();
    		}

    		if (requestCode == 2)
    		{
    			cashAmount = data.getIntExtra("cashAmount", 0);
    			updateMoney();
    		}
    	}
    	
		super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed()
    {
    	// Outside STAGE_BET the bet has already been deducted by setupDeal, so back only shows the
    	// warning instead of leaving.
    	if (stage == STAGE_BET) super.onBackPressed();
    	else warnFinished();
    }
  
  	/**
  	 * The control checks are separate ifs, so a click is tested against each control and only the
  	 * matching one acts. Stage gates keep credit purchases, prizes, the level dialog and
  	 * denomination changes to the betting stage, and the closing switch handles hold toggles
  	 * during DRAW and card picks during DOUBLE_PICK, where card 0 is the house card, so only cards
  	 * 1 to 4 can be picked.
  	 */
  	@Override
	public void onClick(View view)
	{
  		// Handle lobby click
  		if (view == lobbyButton)
  		{
  	   		if (stage == STAGE_BET) finish();
  	   		else warnFinished();
  		}
  		
  		// Handle purchase credits if appropriate
  		if (view == getCashButton && stage == STAGE_BET && cashAmount < 1000)
  		{
  	  		// Only offered below 1000 cash, the same threshold at which updateMoney shows GET CASH
  	  		// on this button.
  	  		Intent cashIntent		= new Intent(this, GetCash.class);
  	  		cashIntent.putExtra("cashAmount", cashAmount);
  	  		cashIntent.putExtra("soundVolume", soundVolume);
  	  		startActivityForResult(cashIntent, 1);
  		}
  		
  		// Handle prizes
  		if (view == prizeButton && stage == STAGE_BET)
  		{
  	   		// The Prize screen gets the balance and may return a changed one through
  	   		// onActivityResult with request 2.
  	   		Intent prizeIntent		= new Intent(this, Prize.class);
  	   		prizeIntent.putExtra("cashAmount", cashAmount);
  	   		prizeIntent.putExtra("soundVolume", soundVolume);
  	   		startActivityForResult(prizeIntent, 2);
  		}
  		
  		// Handle payout click
  		if (view == payTableButton)
  		{
  			createPaytableDialog();
 		}
  		
  		// Handle level click
  		if (view == levelText && stage == STAGE_BET) createLevelUpDialog();
  		
  		// Handle denomination click
  		if (view == denominationButton && stage == STAGE_BET)
  		{
  			changeDenomination();
  		}
  		
  		// Handle first button for change bet and double up
  		if (view == gameButton[0]) handleButton1();

  		// Handle second button for max bet deal
  		if (view == gameButton[1]) handleButton2();
  		
  		// Handle third button for deal, draw and collect win
  		if (view == gameButton[2]) handleButton3();
  		
    	// Stage is read after the button handlers may have changed it, but none of those views is
    	// a card, so the card branches below cannot fire on the same click.
    	switch (stage)
    	{
    		case STAGE_DRAW:
    		{
    			for (int nPos = 0; nPos < 5; nPos++)
    			{
    				if (view == gameCard[nPos])
    				{
    					// Mark card as hold or not hold
    					playSound(holdMedia);
    					// Changes this card's hold state; the hold labels and, in multi, every
    					// extra hand's preview are rebuilt from the new flags.
    					gameCard[nPos].holdCard();
    					
    					// Show prompt
    			        layoutDisplay.displayHold(gameCard, holdOutline);

    					// Prepare multi draw
    			        if (layoutType == LAYOUT_MULTI)
    			        {
    						holdMulti();
    						updateMulti();
    			        }
    				}
    			}
    		}
    		break;
    		
    		// Select card to double
    		case STAGE_DOUBLE_PICK:
    		{		
    			// Check for all player cards
    			for (int nCard = 1; nCard < 5; nCard++)
    			{
    				// Only if giving card pressed
    				if (view == gameCard[nCard]) pickCard(nCard);
    			}
    		}
    		break;
    	}
    }

  	/**
  	 * First button: cycles the bet while betting and starts a double-up round when one is offered;
  	 * other stages ignore it.
  	 */
  	private void handleButton1()
  	{
		switch (stage)
		{
			// Change bet amount
			case STAGE_BET:
			{
				changeBet();
			}
			break;

			// Start double up
			case STAGE_DOUBLE_ASK:
			{
				doubleUp();
			}
			break;
		}
  	}
  	
  	/**
  	 * Max-bet deal: forces a bet of 5 and deals; if cash is short, dealCards warns and the bet
  	 * stays at 5.
  	 */
  	private void handleButton2()
  	{
		switch (stage)
		{
			// First only give deal option
			case STAGE_BET:
			{
				// Automatically play 5 credits
				betAmount = 5;
				layoutDisplay.displayBet(betAmount, handAmount, betText);

				// Deal the cards
				dealCards();
			}
			break;
		}
  	}
  	
  	/**
  	 * Third button: deals while betting, draws after holding, and collects through winGame when
  	 * double up is offered.
  	 */
  	private void handleButton3()
  	{
		switch (stage)
		{
			// First only give deal option
			case STAGE_BET:
			{
				dealCards();
			}
			break;
			
			case STAGE_DRAW:
			{
				drawCards();
			}
			break;

			case STAGE_DOUBLE_ASK:
			{
				winGame();
			}
			break;
		}
  	}
  	
	/**
	 * Steps to the next Denomination entry, wrapping to 0 after the last, refreshes the credit
	 * display for the new unit and sets an activity result so the launching screen receives the
	 * new denominationType when this one finishes.
	 */
	private void changeDenomination()
	{
	   	playSound(holdMedia);
			
		// Increase denom by one
		denominationType++;
		if (denominationType >= Denomination.TOTAL_DENOMINATION) denominationType = 0;
	
		// Recalculate denomination
		Denomination layoutDenom	= new Denomination();
		denominationAmount			= layoutDenom.denominationData[denominationType];

		// Update button with new denomination
		layoutDisplay.displayDenomination(denominationAmount, denominationButton);		
		layoutDisplay.displayCredit(cashAmount, denominationAmount, creditOutline);
		
		// Pass denomination back as result
		Intent layoutIntent	= new Intent();
		layoutIntent.putExtra("denominationType", denominationType);
		setResult(Activity.RESULT_OK, layoutIntent);
	}
  
	/**
	 * Only the displayed bet changes here; cash is charged later in setupDeal as
	 * denominationAmount × betAmount × handAmount.
	 */
	private void changeBet()
	{
		playSound(holdMedia);
		
		// Increase bet size from 1-5
		betAmount++; if(betAmount > 5) betAmount = 1;

		// Update button with new bet amount
		layoutDisplay.displayBet(betAmount, handAmount, betText);
	}
	
    /**
     * Starts a round only if the balance covers the whole stake; e.g. denomination 25, bet 5 and
     * 10 hands need 1250. setupDeal charges before the shuffle, the five cards are marked to
     * animate face down, and STAGE_DEALING lets animateCards flip them and then call checkHand.
     */
    private void dealCards()
    {
    	// First check if bet make sense
    	playSound(buttonMedia);
    	if (cashAmount >= denominationAmount * betAmount * handAmount)
    	{
			// Set up for another cycle right now
			setupDeal();
			
	        // Continue with game creating deck and shuffling cards
	        createDeck();
	       	// The deal starts at the top of the fresh deck; drawCards continues from position 5,
	       	// where this loop leaves deckIndex.
	       	deckIndex = 0;
	       	
	        // Deal first five cards and animate
	        for (int nPos = 0; nPos < 5; nPos++)
	        {
	        	gameCard[nPos].cardValue = mainDeckArray[deckIndex];
	        	deckIndex++;
	        	// faceUp false with animate true makes animateCards shrink the card first and play
	        	// the quick sound.
	        	gameCard[nPos].faceUp	= false;
	        	gameCard[nPos].animate	= true;
	        	gameCard[nPos].renderCard(layoutRender.cardBitmap);
	        }

	        // Check if multi are already set
	        if (layoutType == LAYOUT_MULTI)
	        {
				holdMulti();
				updateMulti();
	        }
	        
	    	// Change stage of game
	        changeStage(STAGE_DEALING);
    	}
    	else
    	{
    		warnCash();
    	}
    }
    
    /**
     * Replaces every card not held with the next deck card and clears the hold flag on kept ones
     * so the next round starts unheld; e.g. holding cards 0 and 3 uses deck positions 5, 6 and 7
     * for cards 1, 2 and 4.
     */
    private void drawCards()
    {
        // Now we deal again with held cards
    	playSound(buttonMedia);
        for (int nCard = 0; nCard < 5; nCard++)
        {
        	// Check if hold
        	if (!gameCard[nCard].isHeld)
        	{
        		gameCard[nCard].cardValue = mainDeckArray[deckIndex];
        		deckIndex++;
        		gameCard[nCard].faceUp	= false;
        		gameCard[nCard].animate	= true;
        	}
        	else
        	{
        		gameCard[nCard].isHeld = false;
        	}
        	
        	// Render bitmap again
        	gameCard[nCard].renderCard(layoutRender.cardBitmap);
        }
        
        // Reset hold prompt
        layoutDisplay.displayHold(gameCard, holdOutline);
        
    	// Change stage of game
    	changeStage(STAGE_DRAWING);
    }
    
    /**
     * Copies the main hand's held cards into the same slots of every extra hand and marks the
     * other slots BACK, so all extra hands share the held cards and wait for dealMulti; row 0 is
     * left for dealMulti to fill.
     */
    private void holdMulti()
    {
		for (int nHand = 1; nHand < handAmount; nHand++)
		{
			for (int nCard = 0; nCard < 5; nCard++)
			{
				if (gameCard[nCard].isHeld)
				{
					handArray[nHand][nCard] = gameCard[nCard].cardValue;
				}
				else
				{
					handArray[nHand][nCard] = BACK;
				}
			}
		}
    }
    
    /**
     * Completes each extra hand separately: row 0 takes the five final main cards, and each hand
     * from 1 gets its own 20-card random pool from createMultiDeck, filling BACK slots in order.
     * Extra hands never draw from mainDeckArray, so a card may repeat across hands but not inside
     * one hand.
     */
    private void dealMulti()
    {
    	// Copy handArray[0] from main deck
		for (int nCard = 0; nCard < 5; nCard++)
		{
			handArray[0][nCard] = gameCard[nCard].cardValue;
		}

		// Deal card to any empty hand
		for (int nHand = 1; nHand < handAmount; nHand++)
		{
			// Create random deck for this hand
			createMultiDeck();
			// Local index into multiDeckArray, separate from the deckIndex field used by the main
			// deck.
			int deckIndex = 0;
			
			// Deal any empty card
			for (int nCard = 0; nCard < 5; nCard++)
			{
				if (handArray[nHand][nCard] == BACK)
				{
					// Make sure new card is unique in hand and Multi array
					for (int nTemp = 0; nTemp < 5; nTemp++)
					{
						// On a match the pool index advances and nTemp = -1 restarts the scan at 0
						// after the loop increment; e.g. a hand holding 9 and 5 with pool 9, 5, 30
						// skips 9, then 5, and takes 30.
						if (handArray[nHand][nTemp] == multiDeckArray[deckIndex])
						{
							deckIndex++;
							// Restart the check from the first card
							nTemp = -1;
						}
					}

					// Deal new card
					handArray[nHand][nCard] = multiDeckArray[deckIndex];
					deckIndex++;
				}
			}
		}
    }
    
    /**
     * Values 0-51 go in order, slots 52-56 become JOKER, and 10000 random swaps mix only the first
     * deckSize entries. If getWild returns 0 the jokers stay outside the mixed range and dealing,
     * which reads at most ten cards, never reaches them; if it returns 2, two jokers join a
     * 54-card shuffle.
     */
    private void createDeck()
    {
    	// How many cards we have
    	int deckSize = 52 + layoutWin.getWild(gameType, 1);
    	
    	// Fill 52 cards in order
    	for (int nCard = 0; nCard < 52; nCard++) mainDeckArray[nCard] = nCard;

    	// Fill wild cards if any
    	for (int nWild = 52; nWild < 57; nWild++) mainDeckArray[nWild] = JOKER;

    	// Then shuffle deck 10000 times
    	shuffleDeck(deckSize, 10000, mainDeckArray);
    }
    
    /**
     * Chooses 20 distinct positions in 0..deckSize-1 by retrying random draws until an unused one
     * comes up, with poolArray marking taken positions. Positions above 52 are then rewritten to
     * JOKER, so with deckSize 54 both 52 and 53 become JOKER; dealMulti's duplicate check then
     * never adds a joker to a hand that already holds one.
     */
    private void createMultiDeck()
    {
    	Random rand	= new Random();
    	
    	// How many cards we have
    	int deckSize = 52 + layoutWin.getWild(gameType, 1);
    	int[] poolArray = new int[deckSize];
    	
    	// Extract all potential cards for this Multi hand
		for (int nCard = 0; nCard < 20; nCard++)
		{
			int nPos = rand.nextInt(deckSize);
			
			// Get an empty card slot
			while (poolArray[nPos] != 0)
			{
				nPos= rand.nextInt(deckSize);
			}
				
			// Found unused card
			poolArray[nPos] = 1;
			multiDeckArray[nCard] = nPos;
		}

		// Force jokers to 52
		for (int nCard = 0; nCard < 20; nCard++)
		{
			if (multiDeckArray[nCard] > 52) multiDeckArray[nCard] = JOKER;
		}
    }
    
    /**
     * Swaps two randomly chosen positions shuffle times; the two positions may coincide, making
     * that swap a no-op, and entries at size or beyond never move.
     */
    private void shuffleDeck(int size, int shuffle, int[] deck)
    {
		Random rand		= new Random();
		
    	for (int nMix = 0; nMix < shuffle; nMix++)
    	{
    		int element1	= rand.nextInt(size);
    		int element2	= rand.nextInt(size);
    		
			int temp	= deck[element1];
			deck[element1]	= deck[element2];
			deck[element2]	= temp;
    	}
    }
    
    /**
     * Resets per-round state before the deal: the win line cleared with -1, multi results reset
     * for every hand including hand 0, the whole stake deducted and added to moneyBet, cashPaid
     * zeroed and the double multiplier set back to 1.
     */
    private void setupDeal()
    {
		// Reset win paid
		win = -1;
		layoutDisplay.displayWin(gameType, win, winText);
		
		// Reset mult win amount for this cycle
		if (layoutType == LAYOUT_MULTI)
		{
			for (int nHand = 0; nHand < handAmount; nHand++)
			{
				multiWinArray[nHand] = -1;
			}
			
			layoutDisplay.displayMultiWin(gameType, handAmount, betAmount, paytableType, multiWinArray, multiWinText, payLinear, colorArray);
		}
		
		// Deduce bet amount
		cashAmount -= denominationAmount * betAmount * handAmount;
		updateMoney();

		// Reset money won on this game
		cashPaid = 0;
		layoutDisplay.displayPaid(cashPaid, denominationAmount, paidOutline);
		
		// Reset double multiplier
		winMultiplier = 1;
		
		// Increase statistics money bet
		layoutStats.moneyBet += denominationAmount * betAmount * handAmount;
    }
    
    /**
     * Called by animateCards once every flip has finished. After the deal a winning hand gets its
     * cards auto-held, and the stage moves to DRAW in either case; after the draw, multi layouts
     * go on to score the extra hands, while a single hand goes to the double-up offer, a direct
     * payout, or back to betting when nothing won.
     */
    private void checkHand()
    {
		// Check hand after all animation
		win	= layoutWin.getCardWin(gameType, gameCard);
		layoutDisplay.displayWin(gameType,  win, winText);
		
		// Handle stage for dealing or drawing
		switch(stage)
		{
			case STAGE_DEALING:
			{
				if(win != -1)
				{
					// PLay good sound
					playSound(goodMedia);
					
					// Auto highlight good cards cards
					layoutWin.autoHold(5, win, gameType, gameCard);
					
					// Display hold outline
					layoutDisplay.displayHold(gameCard, holdOutline);
					
					// Prepare multi draw
			        if (layoutType == LAYOUT_MULTI)
			        {
						holdMulti();
						updateMulti();
			        }
				}
				
				// Change stage of game
				changeStage(STAGE_DRAW);					
			}
			break;
			
			case STAGE_DRAWING:
			{
				// Check if prize win
				if (layoutType == LAYOUT_MULTI)
				{
					// List all other hand with their new card to win
					winMulti();
				}
				else
				{
					if (win != -1)
					{
						// If double up option is on give option, otherwise win game
						if(doubleToggle)
						{
							// Play winning sound
							playSound(goodMedia);
							changeStage(STAGE_DOUBLE_ASK);
						}
						else
						{
							winGame();
						}
					}
					else
					{
						completeGame();
					}
				}
			}
			break;
		}
    }
    
    /**
     * Setting handTotal to handAmount starts animateMulti, which scores one hand every five ticks
     * beginning with hand 0.
     */
    private void winMulti()
    {
		// List all other hand with their new card to win
		dealMulti();
		handTimer	= 0;
		handTotal	= handAmount;
		changeStage(STAGE_MULTI);
    }
    
    /**
     * Pays single-hand wins by animation: creditsWon is the paytable credits times winMultiplier,
     * and winGap counts how many winData thresholds the amount is below. E.g. 50 credits is below
     * 3999, 400, 200, 150, 125, 100, 80 and 60, giving 8 ticks per credit, while 500 credits gives
     * 1 tick, so big wins count up faster. The good sound loops until animateWin ends it.
     */
    private void winGame()
    {
		// Calculate animation gap according to prize win
		int winData[] = {3999, 400, 200, 150, 125, 100, 80, 60, 40, 1};

		// Loop good sound while paying
		loopSound= prilavanSoundPool.play(goodMedia, soundVolume, soundVolume, 0, -1, 1);

		// Get amount won and prepare for animation
		creditsWon= layoutWin.getWinCreditAmount(betAmount, win) * winMultiplier;

		winTimer= 0;
		winGap	= 0;
		for(int nGap = 0; nGap < 10; nGap++)
		{
			if(creditsWon < winData[nGap]) winGap++;
		}
		
		// Change stage of game
		changeStage(STAGE_WIN);
    }
    
    /**
     * Ends a round, including a lost double up: records statistics, adds experience while below
     * the maximum level, grants the reward when checkNewLevel reports a new level, and returns to
     * betting.
     */
    private void completeGame()
    {
    	// Update statistics
    	layoutStats.updateStats(win, gameType);
  
        // Update experience
		if (layoutLevel.getLevel() < Level.MAXIMUM_LEVEL)
		{
			boolean levelUp = layoutLevel.checkNewLevel(gameType, denominationType, paytableType, win);
			layoutDisplay.displayLevel(layoutLevel.getLevel(), layoutLevel.getExperience(), levelText, progressView);
			
			// Give proper rewards
			if(levelUp) levelUp(layoutLevel.getLevel());
		}
		
		// Change stage of game
		changeStage(STAGE_BET);
    }

    /**
     * The reward is added and experience saved at once, not only in onDestroy; at level 5 this
     * adds 500 + 500 = 1000.
     */
    private void levelUp(int  nLevel)
    {
    	// Add cash bonus to cash amount
    	cashAmount += CASH_PER_LEVEL + (nLevel * CASH_INCREASE_PER_LEVEL);
    	updateMoney();
    	
    	// Play a win sound and show reward
    	playSound(winMedia);
    	
    	// Display level up message
    	createLevelUpDialog();
    	
    	// Save progress in preferences
    	layoutLevel.saveExperience(this);
    }
    
    /**
     * Deals a freshly shuffled deck into the five card views for a higher-card contest: card 0 is
     * the house card shown face up, and cards 1-4 stay face down for the pick in
     * STAGE_DOUBLE_PICK. The cards are rendered directly, with no animate flag, so animateCards
     * plays no part.
     */
    private void doubleUp()
    {
    	// First play hold sound
    	playSound(holdMedia);
    	
    	// Continue with game creating deck and shuffling cards
        createDeck();
        deckIndex = 0;

        // Deal card to house
        gameCard[0].cardValue = mainDeckArray[deckIndex];
        deckIndex++;
        gameCard[0].isHeld	= false;
        gameCard[0].faceUp	= true;
        gameCard[0].renderCard(layoutRender.cardBitmap);
        
    	// Play flipping sound
    	playSound(flipMedia);
    	
        // Deals other cards without flipping
        for (int i = 1; i < 5; i++)
        {
        	gameCard[i].cardValue = mainDeckArray[deckIndex];
        	deckIndex++;
        	gameCard[i].isHeld	= false;
        	gameCard[i].faceUp	= false;
        	gameCard[i].renderCard(layoutRender.cardBitmap);
        }
        
    	// Change stage of game
        changeStage(STAGE_DOUBLE_PICK);
    }
    
    /**
     * Ranks come from shifting the card value right by 2, four values per rank, with rank 0 raised
     * to 13 so the ace outranks every other rank; e.g. value 49 is rank 12 and value 2 becomes 13,
     * so 2 beats 49. A joker (52) also gives 13. A higher pick doubles winMultiplier, a tie keeps
     * it and both return to DOUBLE_ASK; a lower pick ends the round through completeGame with no
     * payout.
     */
    private void pickCard(int you)
    {
    	// Get card rank
		int him		= gameCard[0].cardValue >> 2;
		int yours	= gameCard[you].cardValue >> 2;
		
		// Make ace high value
		if(him == 0) him = 13;
		if(yours == 0) yours = 13;
		
		// Show your card
		gameCard[you].faceUp = true;
		gameCard[you].renderCard(layoutRender.cardBitmap);
		
		// Update statistics
		layoutStats.updateDoubleStats(him, yours);
		
        // Check your card vs hous card
	    if (him > yours)
	    {
			// Double lose, game complete
			completeGame();

			// Play flip sound
			playSound(flipMedia);
	    }
	    else
	    {
	    	if (him < yours)
	    	{
	    		winMultiplier *= 2;
	    		
	    		// Play winning sound
	    		playSound(winMedia);
	    	}
	    	else
	    	{
	    		playSound(holdMedia);
	    	}
	    	
	    	// Change back to doubling
			changeStage(STAGE_DOUBLE_ASK);    		
	    }
    }
    
    /**
     * The only place that changes stage after start-up; it refreshes the game buttons and, outside
     * multi layouts, which create no instruction text view, the instruction line with the current
     * win's credits and the multiplier.
     */
    private void changeStage(int nextStage)
    {
    	stage = nextStage;

		// Reset buttons and message
		layoutDisplay.updateButtons(stage, gameButton);
		
	    // Dont show instruction on Multi
		if (layoutType != LAYOUT_MULTI)
		{
			layoutDisplay.displayInstruct(layoutWin.getWinCreditAmount(betAmount, win), winMultiplier, stage, instructText);   
		}
    }
    
    /**
     * Refreshes both balance displays and the get-cash button: below 1000 it reads GET CASH,
     * matching onClick's purchase threshold; at 1000 or more the modern layout hides it while
     * classic and multi keep it visible with blank text.
     */
    private void updateMoney()
    {
    	// Display new cash information
    	layoutDisplay.displayCredit(cashAmount, denominationAmount, creditOutline);
        layoutDisplay.displayCash(cashAmount, cashText);

        // Show prize purchase credits
    	if(cashAmount >= 1000)
    	{
			if(layoutType == LAYOUT_MODERN) {
				getCashButton.setText("");
				getCashButton.setVisibility(View.INVISIBLE);
			}
			
			if(layoutType == LAYOUT_CLASSIC) {
				getCashButton.setText("");
				getCashButton.setVisibility(View.VISIBLE);
			}

			if(layoutType == LAYOUT_MULTI) {
				getCashButton.setText("");
				getCashButton.setVisibility(View.VISIBLE);
			}
    	}
    	else
    	{
    		getCashButton.setText("GET CASH");
    		getCashButton.setVisibility(View.VISIBLE);
    	}
    }

    /**
     * Draws one extra hand into a new ARGB bitmap sized by Multi and sets it on the hand's image
     * view. Cells under 8 blocks wide overlap the cards: the first four give their left
     * overlapWidth slice and the fifth is drawn whole across three slices, so the hand ends at
     * overlapWidth × 7; wider cells draw full cards side by side, cardWidth each. A won hand gets
     * a colored band.
     */
    private void renderMulti(int nHand, ImageView view, int[] hand)
    {
    	// Local dimension
    	Dimension localDim		= new Dimension(this);

    	// Create bitmap canvas to render multi hand
		Bitmap renderBitmap	= Bitmap.createBitmap(layoutMulti.width, layoutMulti.height, Bitmap.Config.ARGB_8888);
		Canvas renderCanvas	= new Canvas(renderBitmap);

		// Create paint to color background
		Paint renderPaint	= new Paint();
		renderPaint.setStyle(Paint.Style.FILL);
		
		// Render cards in bitmap
		for (int nCard = 0; nCard < 5; nCard++)
		{
			// Overlap cards when the hand view is narrow
			if (layoutMulti.width < localDim.blockWidth * 8)
			{
				// Proper width of card
				int overlap = layoutMulti.overlapWidth;
				
				// Draw first 4 cards
				if(nCard < 4)
				{
					// The narrow case draws from layoutMulti.multiBitmap, the wide case from
					// layoutRender.cardBitmap, both indexed by card value.
					renderCanvas.drawBitmap(layoutMulti.multiBitmap[hand[nCard]],
					new Rect(0, 0, overlap, layoutMulti.height),
					new Rect(overlap * nCard, 0, overlap * nCard + overlap, layoutMulti.height), null);
				}
				else
				{
					renderCanvas.drawBitmap(layoutMulti.multiBitmap[hand[nCard]],
					null,
					new Rect(overlap * nCard, 0, overlap * nCard + overlap * 3, layoutMulti.height), null);
				}
			}
			else
			{
				// Draw normal bitmap
				renderCanvas.drawBitmap(layoutRender.cardBitmap[hand[nCard]],
						null,
						new Rect(layoutMulti.cardWidth * nCard, 0, layoutMulti.cardWidth * nCard + layoutMulti.cardWidth, layoutMulti.height), null);
			}
		}
		
		// Check for winning hand on each hand
		if (multiWinArray[nHand] != -1)
		{
			int winType = layoutWin.getWinType(gameType, multiWinArray[nHand]);

			// Draw rectangle at lower third
			int top		= layoutMulti.height / 5 * 3;
			int bottom	= layoutMulti.height / 5 * 4;
			// getWinType's result selects the color, type 1 mapping to the first entry.
			renderPaint.setColor(colorArray[winType - 1]);
			int right	;

			if (layoutMulti.width < localDim.blockWidth * 8)
			{
				// The band spans the drawn cards: seven overlap slices in the narrow case, five
				// card widths otherwise.
				right = layoutMulti.overlapWidth * 7;
			}
			else
			{
				right = layoutMulti.cardWidth * 5;
			}

			renderCanvas.drawRect(new Rect(0, top, right, bottom), renderPaint);
		}

		// Copy result to image control on main form
		view.setImageBitmap(renderBitmap);
    }
    
    /**
     * Redraws every extra hand; hand n goes into multiView[n - 1], and hand 0 is skipped because
     * the Card views show it.
     */
    private void updateMulti()
    {	
		for (int nHand = 1; nHand < handAmount; nHand++)
		{
			renderMulti(nHand, multiView[nHand - 1], handArray[nHand]);
		}
    }

    /**
     * Runs on every tick but acts only every fifth tick while handTotal is above zero. Each step
     * scores hand handAmount - handTotal, so 10 hands go in order 0, 1, ..., 9. It stores the
     * result, redraws that hand (not hand 0), refreshes the pay rows and pays a win at once;
     * scoring the last hand calls completeGame.
     */
    private void animateMulti()
    {
		handTimer++;
		if(handTimer >= 5)
		{
			handTimer = 0;
			if(handTotal > 0)
			{
				// Check next hand
				int nHand	= handAmount - handTotal;
				
				handTotal--;
				
				// Get win for this hand
		    	multiWinArray[nHand] = layoutWin.getWin(gameType, handArray[nHand]);
		    	
		    	// Draw the card for other hand
	    		if (nHand > 0) renderMulti(nHand, multiView[nHand - 1], handArray[nHand]);

				// Update pay table for all hand
				layoutDisplay.displayMultiWin(gameType, handAmount, betAmount, paytableType, multiWinArray, multiWinText, payLinear, colorArray);
				
				if(multiWinArray[nHand] != -1)
				{
	   		    	playSound(goodMedia);

	   		    	// Increase cash by amount won
	   		    	int moneyWin= layoutWin.getWinCreditAmount(betAmount, multiWinArray[nHand]) * denominationAmount;
    				cashPaid += moneyWin;
    				cashAmount += moneyWin;

    		    	// Increase statistics money won
    		    	layoutStats.moneyWon += moneyWin;

    		    	// Show paid amount on each animation
	   		        layoutDisplay.displayPaid(cashPaid, denominationAmount, paidOutline);
    				updateMoney();
				}
				
				// Check if we are done with the paying
				if(handTotal == 0)
				{ 
					completeGame();
				}
			}
		}
    }
    
    /**
     * Pays one credit, worth denominationAmount, every winGap ticks while creditsWon is positive,
     * updating the paid line, the balance and moneyWon each time; after the last credit it ends
     * the sound loop and completes the game. A 50-credit win with gap 8 takes about 400 ticks.
     */
    private void animateWin()
    {
		winTimer++;
		if(winTimer >= winGap)
		{
			winTimer = 0;
			if(creditsWon > 0)
			{
	   		    // Decrease credit paid and increase cash amount
   		    	creditsWon--;

    		    // Increase cash by one denomination
    		    cashPaid += denominationAmount;
		    	cashAmount += denominationAmount;

		    	// Increase statistics money won
		    	layoutStats.moneyWon += denominationAmount;

		    	// Update on screen
		    	layoutDisplay.displayPaid(cashPaid, denominationAmount, paidOutline);
		    	updateMoney();

		    	// Done paying credits
		    	if(creditsWon == 0)
		    	{
		    		// Stop looping sound
					prilavanSoundPool.setLoop(loopSound, 0);

		    		// Check next new stage
		    		completeGame();
		    	}
			}
		}
    }
    
    /**
     * Every 100 ticks it flips the prompt's visibility while betting, a blink of about one second;
     * in any other stage the prompt is hidden at the next 100-tick boundary.
     */
    private void animateBlink()
    {
    	blinkTimer ++;
    	if (blinkTimer >= 100)
    	{
    		blinkTimer = 0;
    		
    		if (stage == STAGE_BET)
    		{
    			if (blinkOutline.getVisibility() == View.INVISIBLE)
    			{
    				blinkOutline.setVisibility(View.VISIBLE);
    			}
    			else
    			{
    				blinkOutline.setVisibility(View.INVISIBLE);
    			}
    		}
    		else
    		{
    			blinkOutline.setVisibility(View.INVISIBLE);
    		}
    	}
    }
    
    /**
     * Flips the first nCard cards one at a time during DEALING and DRAWING. While any card is
     * animating it waits; otherwise it starts the lowest card whose animate flag is set, shrinking
     * a face-down card or rendering and growing a face-up one. Only when no card is animating and
     * none has animate set does it call checkHand. This method never clears animate or sets
     * faceUp, so those changes must come from the Card views for the sequence to advance.
     */
    private void animateCards(int nCard)
    {
        if(stage == STAGE_DEALING || stage == STAGE_DRAWING)
        {
        	int nEnd = -1;
        	
        	// Check for card animation
    		for(int nAnimate = 0; nAnimate < nCard; nAnimate++)
    		{
    			// Mark animation not complete yet
    			if(gameCard[nAnimate].isAnimating) nEnd= nAnimate;
    		}
    		
    		// No animating card, start again
    		if(nEnd == -1)
    		{
    			for(int nAnimate = 0; nAnimate < nCard; nAnimate++)
    			{
    				// Case to start animation
    				if(gameCard[nAnimate].animate)
    				{
    	        		// Face down card shrinks first
    	        		if(!gameCard[nAnimate].faceUp)
    	        		{
    	        			// Play Shrinking sound
    	        			playSound(quickMedia);
    	        			
			                // Shrink card to make as flipping back
			                gameCard[nAnimate].startAnimation(gameCard[nAnimate].shrinkAnimation);
    	        		}
    	        		else
    	        		{
    	        			// Render real card
			                gameCard[nAnimate].renderCard(layoutRender.cardBitmap);
    	                	
			                // Grow card to flip face up
			                gameCard[nAnimate].startAnimation(gameCard[nAnimate].growAnimation);
    	        		}
    	        		
			        	// Mark one animation started
    	        		nEnd = nAnimate;
			        	// Only one card starts per tick, so the flips run in index order.
			        	break;
    				}
    			}
    		}
    		
    		// All cards animation complete
    		if(nEnd == -1)
    		{
    			checkHand();
    		}
        }
    }
	
    /**
     * Shown by dealCards when the balance is below the round's stake; nothing else changes, so the
     * player can lower the bet or denomination and deal again.
     */
    private void warnCash()
    {
        AlertDialog.Builder dialog= new AlertDialog.Builder(this);
        dialog.setTitle("Not enough cash");
        dialog.setMessage("Reduce bet or machine denomination");
        dialog.setNegativeButton("Ok", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
                dialog.dismiss();
            }
            });
        dialog.create().show();
	}
	
    /**
     * Shown instead of leaving when lobby or back is pressed outside STAGE_BET.
     */
    private void warnFinished()
    {
		AlertDialog.Builder dialog	= new AlertDialog.Builder(this);
		dialog.setTitle("Game not finished");
		dialog.setMessage("You just placed a bet! You should finish this game.");
		dialog.setNegativeButton("Oh yes! Thank you.", new DialogInterface.OnClickListener()
		{
		    public void onClick(DialogInterface dialog, int id)
		    {
		        dialog.dismiss();
		    }
		});
		dialog.create().show();
	}

	/**
	 * Builds a fresh paytable inside an untitled dialog whose window background is transparent, so
	 * only the table's own drawables show.
	 */
	private void createPaytableDialog()
	{
		LinearLayout paytableLinear	= new LinearLayout(this);
		Dialog payoutDialog	= new Dialog(this);
		
		createPaytable(paytableLinear);
	
		// Display paytable dialog
		payoutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		payoutDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		payoutDialog.setContentView(paytableLinear);
		payoutDialog.show();
	}
	
	/**
	 * Fills the given layout with a left column of hand names and five credit columns, one per bet
	 * level 1-5, highlighting the column for the current bet. Rows run from index length - 1 down
	 * to 0, where length is one less than the game's winData row count. Text shrinks as rows are
	 * added: deviceWidth / (42 + (length - 9) × 4), a divisor of 42 for 9 rows and 50 for 11.
	 */
	private void createPaytable(LinearLayout paytableLinear)
	{
	   	// Get all textview
	   	TextView[]	paytableText	= new TextView[5];
	
	    // Last column is the widest
	    int[] betWidth	= {4, 4, 4, 4, 5};
		
		// Build paytable for display
		int length	= layoutWin.winData[gameType].length - 1;
		// Topmost printed index; each row subtracts nPos from it, so the highest index is printed
		// first.
		int start	= length - 1;

		// Constructing paytable on Linear view
		paytableLinear.setBackgroundResource(R.drawable.outerpay);
		
		// Add left column of description
		TextView paytableDisplayText	= new TextView(this);
		paytableLinear.addView(paytableDisplayText);
		paytableDisplayText.setBackgroundResource(R.drawable.pay);
		paytableDisplayText.setTextSize(TypedValue.COMPLEX_UNIT_PX,  layoutDim.deviceWidth / (42 + (length - 9) * 4));
		paytableDisplayText.setGravity(Gravity.LEFT);
		paytableDisplayText.setIncludeFontPadding(false);
		paytableDisplayText.setLineSpacing(0, 0.7f);
		paytableDisplayText.setTextColor(Color.YELLOW);
		paytableDisplayText.setTextScaleX(1.25f);
		paytableDisplayText.setTypeface(null,  Typeface.BOLD);
		paytableDisplayText.setText("");
		
		// 5 column of betting prize
		for(int nPos = 0; nPos < 5; nPos++)
		{
			paytableText[nPos]	= new TextView(this);
			// Column widths in blocks come from betWidth, the last column being one block wider.
			paytableLinear.addView(paytableText[nPos], layoutDim.blockWidth * betWidth[nPos], LayoutParams.WRAP_CONTENT);
			paytableText[nPos].setBackgroundResource(R.drawable.pay);
			paytableText[nPos].setTextSize(TypedValue.COMPLEX_UNIT_PX,  layoutDim.deviceWidth / (42 + (length - 9) * 4));
			paytableText[nPos].setGravity(Gravity.RIGHT);
			paytableText[nPos].setIncludeFontPadding(false);
			paytableText[nPos].setLineSpacing(0, 0.7f);
			paytableText[nPos].setTextColor(Color.YELLOW);
			paytableText[nPos].setTextScaleX(1.25f);
			paytableText[nPos].setTypeface(null,  Typeface.BOLD);
			paytableText[nPos].setText("");
			
			// Highlight current bet on paytable 
			if(nPos == betAmount - 1) paytableText[nPos].setBackgroundResource(R.drawable.payselected);
		}
		
		for(int nPos = 0; nPos < length; nPos++)
		{
			// Cell on left column
			paytableDisplayText.append(layoutWin.winString[start - nPos]);
			// Newlines only go between rows, so there is no trailing empty line; every column gets
			// the same line count and the rows stay aligned.
			if(nPos < length - 1) paytableDisplayText.append("\n");
			
			// Cell on bet column
			for(int nLevel = 0; nLevel < 5; nLevel++)
			{
				// getWinCreditAmount(bet, index) gives the credits for that bet level and paytable
				// index, the same call winGame and changeStage use.
				paytableText[nLevel].append(Integer.toString(layoutWin.getWinCreditAmount(nLevel + 1, start - nPos)));
				if(nPos < length - 1) paytableText[nLevel].append("\n");
			}
		}
	}

	/**
	 * Shows the current level with its cash reward and the prizes unlocked at it (from level 2
	 * upward), and below the maximum level a preview of the next level's reward. Cash is formatted
	 * as local currency after dividing by 100, so level 2 shows 700 as 7.00. Only the first 20
	 * entries of prizesLevelData are scanned for matching levels.
	 */
	private void createLevelUpDialog()
	{
		int level		= layoutLevel.getLevel();
		Prize levelPrize = new Prize();
    	NumberFormat levelFormat = NumberFormat.getCurrencyInstance();
		LinearLayout levelUpLinear	= new LinearLayout(this);
		levelUpLinear.setBackgroundResource(R.drawable.stats);
		levelUpLinear.setOrientation(LinearLayout.VERTICAL);
		
		// Display level up message for game class
		Dialog levelUpDialog	= new Dialog(this);
		levelUpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		levelUpDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		levelUpDialog.setContentView(levelUpLinear);
		
		TextView levelUpText	= new TextView(this);
		levelUpLinear.addView(levelUpText, layoutDim.blockWidth * 30, ViewGroup.LayoutParams.WRAP_CONTENT);
		levelUpText.setGravity(Gravity.LEFT);
		levelUpText.setTextColor(Color.WHITE);
		levelUpText.setTypeface(null,  Typeface.BOLD);
		levelUpText.setIncludeFontPadding(false);
		levelUpText.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutDim.deviceWidth / 36);
		levelUpText.setText("YOU HAVE REACHED LEVEL " + Integer.toString(level) + "!\n");
		
		// Transient view to show reward for level up
		if(level > 1)
		{
			levelUpText.append("\nREWARDS FOR THIS LEVEL:\n");
			// Same formula as levelUp, held as a double so dividing by 100 keeps the fractional
			// part.
			double realCash = CASH_PER_LEVEL + level * CASH_INCREASE_PER_LEVEL;
			levelUpText.append("CASH REWARD: " + levelFormat.format(realCash / 100 ) + "\n");
			for (int nPrize = 0; nPrize < 20; nPrize++)
			{
				if(levelPrize.prizesLevelData[nPrize] == level)
				{
					levelUpText.append(levelPrize.prizeString[nPrize] + " PRIZE UNLOCKED\n");
				}
			}
		}
		
		// View to show in advance prizes for next level
		if(level < Level.MAXIMUM_LEVEL)
		{
			TextView nextUpText	= new TextView(this);
			levelUpLinear.addView(nextUpText, layoutDim.blockWidth * 30, ViewGroup.LayoutParams.WRAP_CONTENT);
			nextUpText.setGravity(Gravity.LEFT);
			nextUpText.setTextColor(Color.GRAY);
			nextUpText.setTypeface(null,  Typeface.BOLD);
			nextUpText.setIncludeFontPadding(false);
			nextUpText.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutDim.deviceWidth / 48);
			nextUpText.append("\nREWARDS FOR NEXT LEVEL:\n");
			double realCash = CASH_PER_LEVEL + (level + 1) * CASH_INCREASE_PER_LEVEL;
			nextUpText.append("CASH REWARD: " + levelFormat.format(realCash / 100) + "\n");
			for (int nPrize = 0; nPrize < 20; nPrize++)
			{
				if(levelPrize.prizesLevelData[nPrize] == level + 1)
				{
					nextUpText.append(levelPrize.prizeString[nPrize] + " PRIZE UNLOCKS");
				}
			}
		}
		
		// Show level up dialog
		levelUpDialog.show();
	}
	
	/**
	 * Instruction line written by displayInstruct; only the modern and classic layouts create it,
	 * and onCreate and changeStage skip it for multi.
	 */
	private TextView instructText;

	/**
	 * Builds the modern screen as one column 40 blocks wide: a top bar with lobby, cash, get cash,
	 * level with progress, prizes and game name; a display area whose frame stacks the cards under
	 * the HELD labels and blink prompt; a status row with win, bet and credits; and a bottom bar
	 * with paytable, three game buttons and denomination. Sizes come from Dimension blocks, text
	 * sizes from fractions of deviceWidth.
	 */
	private void createModernLayout()
	{
		LinearLayout modernLinear	= new LinearLayout(this);
		modernLinear.setOrientation(LinearLayout.VERTICAL);
		modernLinear.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		
		// Constructing top linear view
		{
			LinearLayout topLinear	= new LinearLayout(this);
			modernLinear.addView(topLinear, layoutDim.blockWidth * 40, layoutDim.blockHeight * 10);
			topLinear.setBackgroundResource(R.drawable.control);
			topLinear.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
			topLinear.setOrientation(LinearLayout.VERTICAL);
			
			// Add all buttons
			LinearLayout topButtonLinear	= new LinearLayout(this);
			topLinear.addView(topButtonLinear, layoutDim.blockWidth * 40, layoutDim.blockHeight * 6);
			topButtonLinear.setGravity(Gravity.CENTER);
	
			// Button for Lobby
			{
				lobbyButton	= new Button(this);
				topButtonLinear.addView(lobbyButton, layoutDim.blockWidth * 6, layoutDim.blockHeight * 6);
				lobbyButton.setBackgroundResource(R.drawable.main);
				lobbyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutDim.deviceWidth / 32);
				lobbyButton.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
				lobbyButton.setGravity(Gravity.CENTER);
				lobbyButton.setTextColor(Color.WHITE);
				lobbyButton.setText("LOBBY");
				lobbyButton.setOnClickListener(this);
			}
	
			// Button for Cash
			{
				cashText	= new TextView(this);
				topButtonLinear.addView(cashText, layoutDim.blockWidth * 10, layoutDim.blockHeight * 6);
				cashText.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
				cashText.setTextSize(TypedValue.COMPLEX_UNIT_PX,  layoutDim.deviceWidth / 30);
				cashText.setGravity(Gravity.CENTER);
				cashText.setTextColor(Color.DKGRAY);
				cashText.setBackgroundResource(R.drawable.lcd);
	
				// Button to get more cash
				getCashButton	= new Button(this);
				topButtonLinear.addView(getCashButton, layoutDim.blockWidth * 8, layoutDim.blockHeight * 6);
				getCashButton.setBackgroundResource(R.drawable.main);
				getCashButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutDim.deviceWidth / 30);
				getCashButton.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
				getCashButton.setGravity(Gravity.CENTER);
				getCashButton.setTextColor(Color.WHITE);
				getCashButton.setText("GET CASH");
				getCashButton.setOnClickListener(this);
			}
			
			// Button for Level
			{
				LinearLayout levelLinear	= new LinearLayout(this);
				topButtonLinear.addView(levelLinear, layoutDim.blockWidth * 8, layoutDim.blockHeight * 6);
				levelLinear.setGravity(Gravity.CENTER);
				levelLinear.setOrientation(LinearLayout.VERTICAL);
				levelLinear.setBackgroundResource(R.drawable.lcd);
	
				levelText	= new TextView(this);
				levelLinear.addView(levelText, layoutDim.blockWidth * 8, layoutDim.blockHeight * 2);
				levelText.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
				levelText.setTextSize(TypedValue.COMPLEX_UNIT_PX,  layoutDim.deviceWidth / 40);
				levelText.setGravity(Gravity.CENTER);
				levelText.setTextColor(Color.DKGRAY);
				levelText.setOnClickListener(this);
	
				progressView = new Progress(this, layoutDim.blockWidth * 6, layoutDim.blockHeight * 1);
				levelLinear.addView(progressView, layoutDim.blockWidth * 6, layoutDim.blockHeight * 1);
			}
	
			// Button for prizes
			{
				prizeButton	= new Button(this);
				topButtonLinear.addView(prizeButton, layoutDim.blockWidth * 8, layoutDim.blockHeight * 6);
				prizeButton.setBackgroundResource(R.drawable.main);
				prizeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutDim.deviceWidth / 30);
				prizeButton.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
				prizeButton.setGravity(Gravity.CENTER);
				prizeButton.setTextColor(Color.WHITE);
				prizeButton.setText("PRIZES");
				prizeButton.setOnClickListener(this);
			}
	
			// Show name of current game
			LinearLayout gameDisplayLinear	= new LinearLayout(this);
			topLinear.addView(gameDisplayLinear, layoutDim.blockWidth * 40, layoutDim.blockHeight * 4);
			gameDisplayLinear.setGravity(Gravity.CENTER);
			gameText				= new TextView(this);
			gameDisplayLinear.addView(gameText, layoutDim.blockWidth * 40, layoutDim.blockHeight * 4);
			gameText.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
			gameText.setTextSize(TypedValue.COMPLEX_UNIT_PX,  layoutDim.deviceWidth / 24);
			gameText.setGravity(Gravity.CENTER);
			gameText.setTextColor(Color.BLACK);
		}
		
		// Constructing display linear view
		{
			LinearLayout displayLinear	= new LinearLayout(this);
			modernLinear.addView(displayLinear);
			displayLinear.setBackgroundResource(R.drawable.display);
			displayLinear.setOrientation(LinearLayout.VERTICAL);
			displayLinear.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		
			// LCD win text view
			winText	= new TextView(this);
			displayLinear.addView(winText, layoutDim.blockWidth * 40, layoutDim.blockHeight * 2);
			winText.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutDim.deviceWidth / 34);
			winText.setGravity(Gravity.CENTER);
			winText.setIncludeFontPadding(false);
			winText.setTypeface(null,  Typeface.BOLD);
			winText.setTextColor(Color.YELLOW);
		
			// LCD instruction view
			instructText	= new TextView(this);
			displayLinear.addView(instructText, layoutDim.blockWidth * 40, layoutDim.blockHeight * 2);
			instructText.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutDim.deviceWidth / 34);
			instructText.setGravity(Gravity.CENTER);
			instructText.setIncludeFontPadding(false);
			instructText.setTypeface(null,  Typeface.BOLD);
			instructText.setTextColor(Color.WHITE);
			
			// Framelayout to overlap hold and card
			FrameLayout cardFrame		= new FrameLayout(this);
			// A FrameLayout stacks its children, so the overlay added after the card row draws on
			// top of the cards.
			displayLinear.addView(cardFrame, layoutDim.blockWidth * 40, layoutDim.blockHeight * 17);
		
			// Card container
			{
				LinearLayout cardLinear		= new LinearLayout(this);
				cardFrame.addView(cardLinear, layoutDim.blockWidth * 40, layoutDim.blockHeight * 17);
				cardLinear.setGravity(Gravity.CENTER);
	
				// Add all five cards
				for (int nPos = 0; nPos < 5; nPos++)
				{
					// Each card is 8 blocks wide, so five fill the 40-block row exactly.
					gameCard[nPos]		= new Card(this, dealRate, layoutDim.blockWidth * 8, layoutDim.blockHeight * 17, layoutRender.cardBitmap);
					cardLinear.addView(gameCard[nPos], layoutDim.blockWidth * 8, layoutDim.blockHeight * 17);
					gameCard[nPos].setOnClickListener(this);
				}
			}
			
			// Separate card container from hold container
			LinearLayout overlayLinear	= new LinearLayout(this);
			cardFrame.addView(overlayLinear, layoutDim.blockWidth * 40, layoutDim.blockHeight * 17);
			overlayLinear.setOrientation(LinearLayout.VERTICAL);
	
			// Prompt for hold cards
			LinearLayout holdLinear		= new LinearLayout(this);
			// HELD labels sit at the bottom of the overlay's first 10 blocks, over the cards, and
			// start invisible until displayHold shows them.
			overlayLinear.addView(holdLinear, layoutDim.blockWidth * 40, layoutDim.blockHeight * 10);
			holdLinear.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		
			// Put all text for hold cards
			for (int nPos = 0; nPos < 5; nPos++)
			{
				// Each label is 8 blocks wide like its card, so label n lines up over card n.
				holdOutline[nPos] = new Outline(this, "HELD", 40, Color.WHITE, Color.BLACK, layoutDim.blockWidth * 8, Gravity.CENTER);
				holdLinear.addView(holdOutline[nPos], layoutDim.blockWidth * 8, layoutDim.blockHeight * 3);
				holdOutline[nPos].setVisibility(View.INVISIBLE);
			}

			// Blink message
			LinearLayout blinkLinear		= new LinearLayout(this);
			overlayLinear.addView(blinkLinear, layoutDim.blockWidth * 40, layoutDim.blockHeight * 4);
			blinkLinear.setGravity(Gravity.CENTER);

			// animateBlink toggles this prompt's visibility during betting.
			blinkOutline = new Outline(this, "PLAY 5 CREDITS", 35, Color.WHITE, Color.BLACK, layoutDim.blockWidth * 40, Gravity.CENTER);
			blinkLinear.addView(blinkOutline, layoutDim.blockWidth * 40, layoutDim.blockHeight * 3);

			// LCD show status bar
			{
				LinearLayout infoLinear= new LinearLayout(this);
				displayLinear.addView(infoLinear);
				infoLinear.setGravity(Gravity.CENTER);
			
				// Money paid on current game
				paidOutline = new Outline(this, "WIN", 25, Color.WHITE, Color.BLACK, layoutDim.blockWidth * 12, Gravity.LEFT);
				infoLinear.addView(paidOutline, layoutDim.blockWidth * 12, layoutDim.blockHeight * 2);
				
				// LCD money bet
				betText	= new TextView(this);
				infoLinear.addView(betText, layoutDim.blockWidth * 11, layoutDim.blockHeight * 2);
				betText.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutDim.deviceWidth / 34);
				betText.setTypeface(null,  Typeface.BOLD);
				betText.setGravity(Gravity.CENTER);
				betText.setIncludeFontPadding(false);
				betText.setTextColor(Color.WHITE);
			
				// LCD cash balance
				creditOutline = new Outline(this, "CREDITS", 25, Color.WHITE, Color.BLACK, layoutDim.blockWidth * 12, Gravity.RIGHT);
				infoLinear.addView(creditOutline, layoutDim.blockWidth * 12, layoutDim.blockHeight * 2);
			}
		}
		
		// Constructing bottom linear view
		{
			// Add all buttons
			LinearLayout bottomButtonLinear	= new LinearLayout(this);
			modernLinear.addView(bottomButtonLinear, layoutDim.blockWidth * 40, layoutDim.blockHeight * 6);
			bottomButtonLinear.setBackgroundResource(R.drawable.control);
			bottomButtonLinear.setGravity(Gravity.CENTER);
	
			// Show paytable button
			payTableButton	= new Button(this);
			bottomButtonLinear.addView(payTableButton, layoutDim.blockWidth * 9, layoutDim.blockHeight * 5);
			payTableButton.setBackgroundResource(R.drawable.main);
			payTableButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutDim.deviceWidth / 32);
			payTableButton.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
			payTableButton.setGravity(Gravity.CENTER);
			payTableButton.setTextColor(Color.WHITE);
			payTableButton.setText("PAYTABLE");
			payTableButton.setOnClickListener(this);
	
			// Show three game button or only left button
			LinearLayout playButtonLinear	= new LinearLayout(this);
			bottomButtonLinear.addView(playButtonLinear, layoutDim.blockWidth * 25, layoutDim.blockHeight * 6);
			playButtonLinear.setGravity(Gravity.CENTER);
		
			// Create game button
			for(int nPos = 0; nPos <= 2; nPos++)
			{
				gameButton[nPos]				= new Button(this);
				playButtonLinear.addView(gameButton[nPos], layoutDim.blockWidth * 7, layoutDim.blockHeight * 5);
				gameButton[nPos].setBackgroundResource(R.drawable.machine);
				gameButton[nPos].setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutDim.deviceWidth / 32);
				gameButton[nPos].setTypeface(null,  Typeface.BOLD);
				gameButton[nPos].setGravity(Gravity.CENTER);
				gameButton[nPos].setTextColor(Color.BLACK);
				gameButton[nPos].setShadowLayer(2,  3,  3,  Color.GRAY);
				gameButton[nPos].setOnClickListener(this);
			}
			
			// Show credit and denomination changer
			denominationButton	= new Button(this);
			bottomButtonLinear.addView(denominationButton, layoutDim.blockWidth * 6, layoutDim.blockHeight * 5);
			denominationButton.setBackgroundResource(R.drawable.main);
			denominationButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutDim.deviceWidth / 32);
			denominationButton.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
			denominationButton.setGravity(Gravity.CENTER);
			denominationButton.setTextColor(Color.WHITE);
			denominationButton.setOnClickListener(this);
		}
		
		// Done creating layout
		setContentView(modernLinear);
	}
	
	/**
	 * Classic screen on a blue background: a permanent paytable at the top, the win line, a
	 * 35-block frame where the HELD labels share space with the instruction text, the cards with a
	 * GAME OVER blink overlay, the status row, a single bottom button row, and a small line with
	 * game, cash and level.
	 */
	private void createClassicLayout()
	{
		LinearLayout classicLinear		= new LinearLayout(this);
		classicLinear.setOrientation(LinearLayout.VERTICAL);
     	classicLinear.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
     	classicLinear.setBackgroundColor(Color.BLUE);
		
		// Constructing paytable view
		{
			LinearLayout payLinear = new LinearLayout(this);
			classicLinear.addView(payLinear, layoutDim.blockWidth * 40, layoutDim.blockHeight * 14);
			payLinear.setGravity(Gravity.CENTER);
		
			LinearLayout paytableLinear = new LinearLayout(this);
			payLinear.addView(paytableLinear, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// The same builder the paytable dialog uses, so this table highlights the bet current
			// when the layout is built; nothing here rebuilds it when the bet changes.
			createPaytable(paytableLinear);
		}
		
		// LCD win text view
		{
			winText	= new TextView(this);
			classicLinear.addView(winText, layoutDim.blockWidth * 40, layoutDim.blockHeight * 2);
			winText.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutDim.deviceWidth / 34);
			winText.setGravity(Gravity.CENTER);
			winText.setIncludeFontPadding(false);
			winText.setTypeface(null,  Typeface.BOLD);
			winText.setTextColor(Color.YELLOW);
		}
		
		// Display header
		{
			// Framelayout to overlap hold and card
			FrameLayout holdFrame		= new FrameLayout(this);
			classicLinear.addView(holdFrame, layoutDim.blockWidth * 35, layoutDim.blockHeight * 2);
	
			// Prompt for hold cards container
			LinearLayout holdLinear		= new LinearLayout(this);
			holdFrame.addView(holdLinear, layoutDim.blockWidth * 35, layoutDim.blockHeight * 2);
		
			// Put all text for hold cards
			for (int nPos = 0; nPos < 5; nPos++)
			{
				holdOutline[nPos] = new Outline(this, "HELD", 25, Color.YELLOW, Color.RED, layoutDim.blockWidth * 7, Gravity.CENTER);
				holdLinear.addView(holdOutline[nPos], layoutDim.blockWidth * 7, layoutDim.blockHeight * 2);
				holdOutline[nPos].setVisibility(View.INVISIBLE);
			}
			
			instructText	= new TextView(this);
			// instructText is added after the label row in the same frame, so it draws over the
			// HELD labels.
			holdFrame.addView(instructText, layoutDim.blockWidth * 35, layoutDim.blockHeight * 2);
			instructText.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutDim.deviceWidth / 34);
			instructText.setGravity(Gravity.CENTER);
			instructText.setIncludeFontPadding(false);
			instructText.setTypeface(null,  Typeface.BOLD);
			instructText.setTextColor(Color.WHITE);
		}
		
		// Framelayout to overlap hold and card
		FrameLayout	cardFrame	= new FrameLayout(this);
		classicLinear.addView(cardFrame, layoutDim.blockWidth * 35, layoutDim.blockHeight * 14);
	
			// Add all cards
		{
			LinearLayout cardLinear	= new LinearLayout(this);
			cardFrame.addView(cardLinear, layoutDim.blockWidth * 35, layoutDim.blockHeight * 14);
			cardLinear.setGravity(Gravity.CENTER);
	
			// Add all five cards
			for (int nPos = 0; nPos < 5; nPos++)
			{
				// Seven-block cards: five fill the 35-block frame.
				gameCard[nPos]		= new Card(this, dealRate, layoutDim.blockWidth * 7, layoutDim.blockHeight * 14, layoutRender.cardBitmap);
				cardLinear.addView(gameCard[nPos], layoutDim.blockWidth * 7, layoutDim.blockHeight * 14);
				gameCard[nPos].setOnClickListener(this);
			}
		}
		
		{
			// Blink message
			LinearLayout blinkLinear		= new LinearLayout(this);
			cardFrame.addView(blinkLinear, layoutDim.blockWidth * 35, layoutDim.blockHeight * 11);
			blinkLinear.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

			blinkOutline = new Outline(this, "GAME OVER", 35, Color.YELLOW, Color.RED, layoutDim.blockWidth * 35, Gravity.CENTER);
			blinkLinear.addView(blinkOutline, layoutDim.blockWidth * 35, layoutDim.blockHeight * 3);
		}
		
		// LCD show status bar
		{
			LinearLayout infoLinear= new LinearLayout(this);
			classicLinear.addView(infoLinear);
			infoLinear.setGravity(Gravity.CENTER);
		
			// Money paid on current game
			paidOutline = new Outline(this, "WIN", 25, Color.YELLOW, Color.RED, layoutDim.blockWidth * 12, Gravity.LEFT);
			infoLinear.addView(paidOutline, layoutDim.blockWidth * 12, layoutDim.blockHeight * 2);
			
			// LCD money bet
			betText	= new TextView(this);
			infoLinear.addView(betText, layoutDim.blockWidth * 11, layoutDim.blockHeight * 2);
			betText.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutDim.deviceWidth / 34);
			betText.setTypeface(null,  Typeface.BOLD);
			betText.setGravity(Gravity.CENTER);
			betText.setIncludeFontPadding(false);
			betText.setTextColor(Color.WHITE);
		
			// LCD cash balance
			creditOutline = new Outline(this, "CREDITS", 25, Color.YELLOW, Color.RED, layoutDim.blockWidth * 12, Gravity.RIGHT);
			infoLinear.addView(creditOutline, layoutDim.blockWidth * 12, layoutDim.blockHeight * 2);
		}
		
		// Constructing bottom linear view
		{
			LinearLayout bottomButtonLinear	= new LinearLayout(this);
			classicLinear.addView(bottomButtonLinear, layoutDim.blockWidth * 40, layoutDim.blockHeight * 4);
	     	bottomButtonLinear.setGravity(Gravity.CENTER);
			
			lobbyButton	= new Button(this);
			bottomButtonLinear.addView(lobbyButton, layoutDim.blockWidth * 6, layoutDim.blockHeight * 4);
			lobbyButton.setBackgroundResource(R.drawable.classic);
			lobbyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutDim.deviceWidth / 40);
			lobbyButton.setTypeface(null,  Typeface.BOLD);
			lobbyButton.setGravity(Gravity.CENTER);
			lobbyButton.setTextColor(Color.BLACK);
			lobbyButton.setText("LOBBY");
			lobbyButton.setOnClickListener(this);
			
			// Button to get more cash
			getCashButton	= new Button(this);
			bottomButtonLinear.addView(getCashButton, layoutDim.blockWidth * 6, layoutDim.blockHeight * 4);
			getCashButton.setBackgroundResource(R.drawable.classic);
			getCashButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutDim.deviceWidth / 40);
			getCashButton.setTypeface(null,  Typeface.BOLD);
			getCashButton.setGravity(Gravity.CENTER);
			getCashButton.setTextColor(Color.BLACK);
			getCashButton.setText("GET CASH");
			getCashButton.setOnClickListener(this);
		
			// Button for prizes
			prizeButton	= new Button(this);
			bottomButtonLinear.addView(prizeButton, layoutDim.blockWidth * 6, layoutDim.blockHeight * 4);
			prizeButton.setBackgroundResource(R.drawable.classic);
			prizeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutDim.deviceWidth / 40);
			prizeButton.setTypeface(null,  Typeface.BOLD);
			prizeButton.setGravity(Gravity.CENTER);
			prizeButton.setTextColor(Color.BLACK);
			prizeButton.setText("PRIZES");
			prizeButton.setOnClickListener(this);
			
			// Show credit and denomination changer
			denominationButton	= new Button(this);
			bottomButtonLinear.addView(denominationButton, layoutDim.blockWidth * 4, layoutDim.blockHeight * 4);
			denominationButton.setBackgroundResource(R.drawable.denom);
			denominationButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutDim.deviceWidth / 32);
		    denominationButton.setIncludeFontPadding(false);
		    denominationButton.setPadding(-5,  -5,  -5,  -5);
			denominationButton.setTypeface(null,  Typeface.BOLD);
			denominationButton.setGravity(Gravity.CENTER);
			denominationButton.setTextColor(Color.RED);
			denominationButton.setOnClickListener(this);
			
			// Button for Hold Bet, Play, DoAll cards
			for(int nPos = 0; nPos <= 2; nPos++)
			{
				gameButton[nPos]				= new Button(this);
				bottomButtonLinear.addView(gameButton[nPos], layoutDim.blockWidth * 6, layoutDim.blockHeight * 4);
				gameButton[nPos].setBackgroundResource(R.drawable.classic);
				gameButton[nPos].setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutDim.deviceWidth / 40);
				gameButton[nPos].setTypeface(null,  Typeface.BOLD);
				gameButton[nPos].setGravity(Gravity.CENTER);
				gameButton[nPos].setTextColor(Color.BLACK);
				gameButton[nPos].setOnClickListener(this);
			}
		}
		
		// LCD show current status
		{
			LinearLayout bottomLinear	= new LinearLayout(this);
			classicLinear.addView(bottomLinear, layoutDim.blockWidth * 40, layoutDim.blockHeight * 1);
	     	bottomLinear.setGravity(Gravity.CENTER);
	
			gameText				= new TextView(this);
			bottomLinear.addView(gameText, layoutDim.blockWidth * 11, layoutDim.blockHeight * 1);
			gameText.setTypeface(null,  Typeface.BOLD);
			gameText.setTextSize(TypedValue.COMPLEX_UNIT_PX,  layoutDim.deviceWidth / 80);
			gameText.setGravity(Gravity.CENTER);
			gameText.setTextColor(Color.WHITE);
			
			cashText				= new TextView(this);
			bottomLinear.addView(cashText, layoutDim.blockWidth * 14, layoutDim.blockHeight * 1);
			cashText.setTypeface(null,  Typeface.BOLD);
			cashText.setTextSize(TypedValue.COMPLEX_UNIT_PX,  layoutDim.deviceWidth / 80);
			cashText.setGravity(Gravity.CENTER);
			cashText.setTextColor(Color.WHITE);
	
			levelText				= new TextView(this);
			bottomLinear.addView(levelText, layoutDim.blockWidth * 5, layoutDim.blockHeight * 1);
			levelText.setTypeface(null,  Typeface.BOLD);
			levelText.setTextSize(TypedValue.COMPLEX_UNIT_PX,  layoutDim.deviceWidth / 80);
			levelText.setGravity(Gravity.CENTER);
			levelText.setTextColor(Color.WHITE);
			levelText.setOnClickListener(this);
			
			progressView = new Progress(this, layoutDim.blockWidth * 6, layoutDim.blockHeight * 1);
			bottomLinear.addView(progressView, layoutDim.blockWidth * 6, layoutDim.blockHeight * 1);
		}
		
		// Done creating layout
		setContentView(classicLinear);
	}
	
	/**
	 * Lays out the extra-hand image views in rows × cols cells, filling row by row and stopping
	 * once multiData[multiType - 1] - 1 views exist; later cells are not created. E.g. 5 hands in
	 * 2 rows of 3 give 4 views: three in the first row and one, centered, in the second.
	 */
	private void createMultiHandLayout(LinearLayout handLinear)
	{
		int			nHand;
		

		LinearLayout	handRowLinear[] = new LinearLayout[layoutMulti.rows];
		LinearLayout	handColumnLinear[][]= new LinearLayout[20][20];
		
		// Constructing different multi hand
		nHand		= 0;
		for(int nRow = 0; nRow < layoutMulti.rows; nRow++)
		{
			handRowLinear[nRow] = new LinearLayout(this);
			handLinear.addView(handRowLinear[nRow], layoutDim.blockWidth * 40, layoutMulti.borderHeight);
			handRowLinear[nRow].setGravity(Gravity.CENTER);

			// Prepare row for hands
			for(int nColumn = 0; nColumn < layoutMulti.cols; nColumn++)
			{
				// Add multi hand to row
				if(nHand < layoutMulti.multiData[multiType - 1] - 1)
				{
					handColumnLinear[nRow][nColumn] = new LinearLayout(this);
					handRowLinear[nRow].addView(handColumnLinear[nRow][nColumn], layoutMulti.borderWidth, layoutMulti.borderHeight);
					handColumnLinear[nRow][nColumn].setGravity(Gravity.CENTER);

					// multiView index follows creation order, so view n shows hand n + 1 as
					// updateMulti and animateMulti expect.
					multiView[nHand]= new ImageView(this);
					handColumnLinear[nRow][nColumn].addView(multiView[nHand], layoutMulti.width, layoutMulti.height);
					nHand++;
				}
			}
		}
	}
	
	/**
	 * Multi-hand screen: the grid of extra hands on top; then a row with four pay labels on the
	 * left, the win line and the five live cards with HELD labels and blink prompt in the middle,
	 * and four pay labels on the right; below come the status row, a bottom button row that
	 * includes the paytable, and the game, cash and level line. It creates no instruction text
	 * view.
	 */
	private void createMultiLayout()
	{
		LinearLayout multiLinear	= new LinearLayout(this);
		multiLinear.setOrientation(LinearLayout.VERTICAL);
     	multiLinear.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
     	multiLinear.setBackgroundColor(Color.BLUE);
		
		// Create multi view inside main view, but all cards are IMAGEVIEW not simples CARDS
		{
			LinearLayout handLinear = new LinearLayout(this);
			multiLinear.addView(handLinear, layoutDim.blockWidth * 40, layoutDim.blockHeight * 20);
			handLinear.setGravity(Gravity.CENTER);
			handLinear.setOrientation(LinearLayout.VERTICAL);
		
			// Create all Multi hand views
			createMultiHandLayout(handLinear);
		}
		
		{
			LinearLayout centralLinear = new LinearLayout(this);
			multiLinear.addView(centralLinear);
			centralLinear.setGravity(Gravity.CENTER);
		
			LinearLayout leftPayLinear = new LinearLayout(this);
			centralLinear.addView(leftPayLinear);
			leftPayLinear.setOrientation(LinearLayout.VERTICAL);
		
			// Create 8 pay text view
			for(int nPos = 0; nPos < 8; nPos++)
			{
				payLinear[nPos]	= new LinearLayout(this);
				payLinear[nPos].setGravity(Gravity.CENTER);
			
				multiWinText[nPos] = new TextView(this);
				// Each label is deviceWidth / 100 pixels narrower and shorter than its 7 × 3 block
				// cell.
				payLinear[nPos].addView(multiWinText[nPos], layoutDim.blockWidth * 7 - layoutDim.deviceWidth / 100, layoutDim.blockHeight * 3 - layoutDim.deviceWidth / 100);
				multiWinText[nPos].setBackgroundColor(Color.BLACK);
				multiWinText[nPos].setTypeface(null,  Typeface.BOLD);
				multiWinText[nPos].setTextColor(Color.WHITE);
				multiWinText[nPos].setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutDim.deviceWidth / 60);
				multiWinText[nPos].setLineSpacing(0, 0.8f);
				multiWinText[nPos].setTextScaleX(0.8f);
				// Pay rows start hidden; only displayMultiWin, called from setupDeal and
				// animateMulti, is handed them afterwards.
				payLinear[nPos].setVisibility(View.INVISIBLE);
			}
			
			// Rows 0-3 go in the left column and 4-7 in the right column, around the card area.
			for(int nPos = 0; nPos < 4; nPos++)
			{
				leftPayLinear.addView(payLinear[nPos], layoutDim.blockWidth * 7, layoutDim.blockHeight * 3);
			}
			
			{
				LinearLayout middleLinear = new LinearLayout(this);
				centralLinear.addView(middleLinear);
				middleLinear.setOrientation(LinearLayout.VERTICAL);
			
				winText	= new TextView(this);
				middleLinear.addView(winText, layoutDim.blockWidth * 25, layoutDim.blockHeight * 2);
				winText.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutDim.deviceWidth / 34);
				winText.setGravity(Gravity.CENTER);
				winText.setIncludeFontPadding(false);
				winText.setTypeface(null,  Typeface.BOLD);
				winText.setTextColor(Color.YELLOW);
			
				{
					// Framelayout to overlap hold and card
					FrameLayout cardFrame = new FrameLayout(this);
					middleLinear.addView(cardFrame, layoutDim.blockWidth * 25, layoutDim.blockHeight * 10);

					// Add all cards
					{
						LinearLayout cardLinear	= new LinearLayout(this);
						cardFrame.addView(cardLinear, layoutDim.blockWidth * 25, layoutDim.blockHeight * 10);
						cardLinear.setGravity(Gravity.CENTER);

						// Add all five cards
						for (int nPos = 0; nPos < 5; nPos++)
						{
							// Five 5-block cards fill the 25-block middle column.
							gameCard[nPos]		= new Card(this, dealRate, layoutDim.blockWidth * 5, layoutDim.blockHeight * 10, layoutRender.cardBitmap);
							cardLinear.addView(gameCard[nPos], layoutDim.blockWidth * 5, layoutDim.blockHeight * 10);
							gameCard[nPos].setOnClickListener(this);
						}
					}

					{
						// Separate card container from hold container
						LinearLayout overlayLinear	= new LinearLayout(this);
						cardFrame.addView(overlayLinear, layoutDim.blockWidth * 25, layoutDim.blockHeight * 10);
						overlayLinear.setOrientation(LinearLayout.VERTICAL);

						// Prompt for hold cards
						LinearLayout holdLinear = new LinearLayout(this);
						overlayLinear.addView(holdLinear, layoutDim.blockWidth * 25, layoutDim.blockHeight * 6);
						holdLinear.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

						// Put all text for hold cards
						for (int nPos = 0; nPos < 5; nPos++)
						{
							holdOutline[nPos] = new Outline(this, "HELD", 25, Color.YELLOW, Color.RED, layoutDim.blockWidth * 5, Gravity.CENTER);
							holdLinear.addView(holdOutline[nPos], layoutDim.blockWidth * 5, layoutDim.blockHeight * 2);
							holdOutline[nPos].setVisibility(View.INVISIBLE);
						}

						// Blink message
						LinearLayout blinkLinear		= new LinearLayout(this);
						overlayLinear.addView(blinkLinear, layoutDim.blockWidth * 25, layoutDim.blockHeight * 3);
						blinkLinear.setGravity(Gravity.CENTER);

						blinkOutline = new Outline(this, "GAME OVER", 30, Color.YELLOW, Color.RED, layoutDim.blockWidth * 25, Gravity.CENTER);
						blinkLinear.addView(blinkOutline, layoutDim.blockWidth * 25, layoutDim.blockHeight * 3);
					}
				}
			}
			
			LinearLayout rightPayLinear = new LinearLayout(this);
			centralLinear.addView(rightPayLinear);
			rightPayLinear.setOrientation(LinearLayout.VERTICAL);
		
			for(int nPos = 4; nPos < 8; nPos++)
			{
				rightPayLinear.addView(payLinear[nPos], layoutDim.blockWidth * 7, layoutDim.blockHeight * 3);
			}
		}
		
		// LCD show status bar
		{
			LinearLayout infoLinear= new LinearLayout(this);
			multiLinear.addView(infoLinear);
			infoLinear.setGravity(Gravity.CENTER);
		
			// Money paid on current game
			paidOutline = new Outline(this, "WIN", 25, Color.YELLOW, Color.RED, layoutDim.blockWidth * 12, Gravity.LEFT);
			infoLinear.addView(paidOutline, layoutDim.blockWidth * 12, layoutDim.blockHeight * 2);
			
			// LCD money bet
			betText	= new TextView(this);
			infoLinear.addView(betText, layoutDim.blockWidth * 14, layoutDim.blockHeight * 2);
			betText.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutDim.deviceWidth / 34);
			betText.setTypeface(null,  Typeface.BOLD);
			betText.setGravity(Gravity.CENTER);
			betText.setIncludeFontPadding(false);
			betText.setTextColor(Color.WHITE);
		
			// LCD cash balance
			creditOutline = new Outline(this, "CREDITS", 25, Color.YELLOW, Color.RED, layoutDim.blockWidth * 12, Gravity.RIGHT);
			infoLinear.addView(creditOutline, layoutDim.blockWidth * 12, layoutDim.blockHeight * 2);
		}
		
		// Constructing bottom linear view
		{
			LinearLayout bottomButtonLinear	= new LinearLayout(this);
			multiLinear.addView(bottomButtonLinear, layoutDim.blockWidth * 40, layoutDim.blockHeight * 4);
	     	bottomButtonLinear.setGravity(Gravity.CENTER);
			
			lobbyButton	= new Button(this);
			bottomButtonLinear.addView(lobbyButton, layoutDim.blockWidth * 4, layoutDim.blockHeight * 4);
			lobbyButton.setBackgroundResource(R.drawable.classic);
			lobbyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutDim.deviceWidth / 48);
			lobbyButton.setTypeface(null,  Typeface.BOLD);
			lobbyButton.setGravity(Gravity.CENTER);
			lobbyButton.setTextColor(Color.BLACK);
			lobbyButton.setText("LOBBY");
			lobbyButton.setOnClickListener(this);
			
			// Button to get more cash
			getCashButton	= new Button(this);
			bottomButtonLinear.addView(getCashButton, layoutDim.blockWidth * 5, layoutDim.blockHeight * 4);
			getCashButton.setBackgroundResource(R.drawable.classic);
			getCashButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutDim.deviceWidth / 48);
			getCashButton.setTypeface(null,  Typeface.BOLD);
			getCashButton.setGravity(Gravity.CENTER);
			getCashButton.setTextColor(Color.BLACK);
			getCashButton.setText("GET CASH");
			getCashButton.setOnClickListener(this);
		
	    	// Show paytable button
	    	payTableButton	= new Button(this);
	    	bottomButtonLinear.addView(payTableButton, layoutDim.blockWidth * 5, layoutDim.blockHeight * 4);
	    	payTableButton.setBackgroundResource(R.drawable.classic);
	    	payTableButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutDim.deviceWidth / 48);
	    	payTableButton.setTypeface(null,  Typeface.BOLD);
	    	payTableButton.setGravity(Gravity.CENTER);
	    	payTableButton.setTextColor(Color.BLACK);
	    	payTableButton.setText("PAYTABLE");
	    	payTableButton.setOnClickListener(this);
			
			// Button for prizes
			prizeButton	= new Button(this);
			bottomButtonLinear.addView(prizeButton, layoutDim.blockWidth * 4, layoutDim.blockHeight * 4);
			prizeButton.setBackgroundResource(R.drawable.classic);
			prizeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutDim.deviceWidth / 48);
			prizeButton.setTypeface(null,  Typeface.BOLD);
			prizeButton.setGravity(Gravity.CENTER);
			prizeButton.setTextColor(Color.BLACK);
			prizeButton.setText("PRIZES");
			prizeButton.setOnClickListener(this);
			
			// Show credit and denomination changer
			denominationButton	= new Button(this);
			bottomButtonLinear.addView(denominationButton, layoutDim.blockWidth * 4, layoutDim.blockHeight * 4);
			denominationButton.setBackgroundResource(R.drawable.denom);
			denominationButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutDim.deviceWidth / 32);
		    denominationButton.setIncludeFontPadding(false);
		    denominationButton.setPadding(-5,  -5,  -5,  -5);
			denominationButton.setTypeface(null,  Typeface.BOLD);
			denominationButton.setGravity(Gravity.CENTER);
			denominationButton.setTextColor(Color.RED);
			denominationButton.setOnClickListener(this);
			
			// Button for Hold Bet, Play, DoAll cards
			for(int nPos = 0; nPos <= 2; nPos++)
			{
				gameButton[nPos]			= new Button(this);
				bottomButtonLinear.addView(gameButton[nPos], layoutDim.blockWidth * 6, layoutDim.blockHeight * 4);
				gameButton[nPos].setBackgroundResource(R.drawable.classic);
				gameButton[nPos].setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutDim.deviceWidth / 40);
				gameButton[nPos].setTypeface(null,  Typeface.BOLD);
				gameButton[nPos].setGravity(Gravity.CENTER);
				gameButton[nPos].setTextColor(Color.BLACK);
				gameButton[nPos].setOnClickListener(this);
			}
		}
		
		// LCD show current status
		{
			LinearLayout bottomLinear	= new LinearLayout(this);
			multiLinear.addView(bottomLinear, layoutDim.blockWidth * 40, layoutDim.blockHeight * 1);
	     	bottomLinear.setGravity(Gravity.CENTER);
	
			gameText	= new TextView(this);
			bottomLinear.addView(gameText, layoutDim.blockWidth * 11, layoutDim.blockHeight * 1);
			gameText.setTypeface(null,  Typeface.BOLD);
			gameText.setTextSize(TypedValue.COMPLEX_UNIT_PX,  layoutDim.deviceWidth / 80);
			gameText.setGravity(Gravity.CENTER);
			gameText.setTextColor(Color.WHITE);

			cashText	= new TextView(this);
			bottomLinear.addView(cashText, layoutDim.blockWidth * 14, layoutDim.blockHeight * 1);
			cashText.setTypeface(null,  Typeface.BOLD);
			cashText.setTextSize(TypedValue.COMPLEX_UNIT_PX,  layoutDim.deviceWidth / 80);
			cashText.setGravity(Gravity.CENTER);
			cashText.setTextColor(Color.WHITE);
	
			levelText	= new TextView(this);
			bottomLinear.addView(levelText, layoutDim.blockWidth * 5, layoutDim.blockHeight * 1);
			levelText.setTypeface(null,  Typeface.BOLD);
			levelText.setTextSize(TypedValue.COMPLEX_UNIT_PX,  layoutDim.deviceWidth / 80);
			levelText.setGravity(Gravity.CENTER);
			levelText.setTextColor(Color.WHITE);
			levelText.setOnClickListener(this);
			
			progressView = new Progress(this, layoutDim.blockWidth * 6, layoutDim.blockHeight * 1);
			bottomLinear.addView(progressView, layoutDim.blockWidth * 6, layoutDim.blockHeight * 1);
		}
		
		// Done creating layout
		setContentView(multiLinear);
	}
}
