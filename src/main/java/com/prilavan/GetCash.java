/*
 * Runs a one-pick prize screen: 32 safes in an 8-by-4 grid each hide one value from a shuffled
 * cash table. The first safe tapped adds its value to the cash amount passed in through the
 * launching intent, and the new total is returned as the activity result. onCreate reads the
 * intent extras, loads the sounds, shuffles, builds the grid and starts a 50 ms handler loop.
 * onClick records the choice in selected, and the loop then opens the remaining safes one at a
 * time. The click handler and the loop share selected, revealIndex and revealTimer, and both run
 * on the main thread.
 */
package com.prilavan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.Random;

public class GetCash extends Activity implements View.OnClickListener 
{
    // Constants
    private static final int GRID_WIDTH = 8, GRID_HEIGHT = 4;

    // Members
    private int[] cashArray = {500, 500, 500, 500, 500, 500, 500, 500, 500, 500, 500, 500, 1000, 1000, 1000, 1000,
                          1000, 1000, 1000, 1000, 2000, 2000, 2000, 2000, 5000, 5000, 5000, 5000, 5000, 10000, 10000, 50000};
    /**
     * selected is the chosen safe index, or -1 before any choice; revealIndex is the next safe the
     * loop will open; revealTimer counts loop ticks left before the next opening. cashButton[i]
     * always shows cashArray[i].
     */
    private int selected, revealIndex, revealTimer, winSound, holdSound, cashAmount;
    private Button[] cashButton = new Button[32];
    private float soundVolume;
    private Handler cashHandler;
    private SoundPool prilavanSoundPool;
    private NumberFormat cashFormat = NumberFormat.getCurrencyInstance();
    
    // Timer
    private Runnable cashRunnable = new Runnable() 
    {
        @Override
        public void run() 
        {
            // Until a safe is picked each tick does nothing but repost itself.
            if (selected != -1) 
            {
                if (revealTimer == 0) 
                {
                    // Once every index has been passed the loop keeps ticking but opens nothing
                    // more.
                    if (revealIndex < 32) 
                    {
                        if (revealIndex != selected) 
                        {
                            // Cash values are displayed divided by 100
                            prilavanSoundPool.play(holdSound, soundVolume, soundVolume, 0, 0, 1.0f);
                            cashButton[revealIndex].setBackgroundResource(R.drawable.safeopen);
                            cashButton[revealIndex].setText(cashFormat.format(cashArray[revealIndex]/100));
                            revealIndex++;
                            // A timer of 1 makes the next tick only decrement, so the other safes
                            // open every second tick, about 100 ms apart.
                            revealTimer = 1;
                        } 
                        else 
                        {
                            // The chosen safe is already open, so it is skipped without a sound,
                            // and the next safe opens on the following tick.
                            revealIndex++;
                        }
                    }
                } 
                else 
                {
                    // After a pick this counts down from 25, giving about 1.25 s of pause before
                    // the first other safe opens.
                    revealTimer--;
                }
            }
            
            // The repost runs on every path, so the loop lives until onDestroy removes it.
            cashHandler.postDelayed(this, 50);
        }
    };
    
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        // Load saved values from main activity
        Intent getCashIntent = getIntent();
        // Missing extras read as 0, so a launch without soundVolume plays every sound at zero
        // volume.
        cashAmount = getCashIntent.getIntExtra("cashAmount", 0);
        soundVolume = getCashIntent.getFloatExtra("soundVolume", 0);

        // Assign handlers, sound pools, and sound effects
        prilavanSoundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        cashHandler = new Handler();        
        winSound = prilavanSoundPool.load(this, R.raw.win, 1);
        holdSound = prilavanSoundPool.load(this, R.raw.hold, 1);
        
        // Both onClick and the loop use -1 to mean no safe has been chosen yet.
        selected = -1;
                
        shuffleCash();
        // The buttons must exist before a click or the loop touches cashButton.
        createCashLayout();
                
        // Start main timer
        cashHandler.postDelayed(cashRunnable, 50);
    }

    @Override
    public void onDestroy() 
    {
        super.onDestroy();            
        // The runnable plays sounds from prilavanSoundPool, so it is removed here before the pool is
        // released.
        cashHandler.removeCallbacks(cashRunnable);
        prilavanSoundPool.release();
    }

    @Override
    public void onClick(View view) 
    {
        for (int i = 0; i < 32; i++) 
        {
            // Once selected is set this test fails for every button, so only the first tap counts.
            if (selected == -1) 
            {
                if (view == cashButton[i]) 
                {
                    selected = i;
                    prilavanSoundPool.play(winSound, soundVolume, soundVolume, 0, 0, 1.0f);
                    cashButton[i].setBackgroundResource(R.drawable.safeopen);                    
                    cashButton[i].setTextColor(Color.GREEN);
                    cashButton[i].setText(cashFormat.format(cashArray[i]/100));
                    // The full value is added, not the displayed one: a 50000 safe adds 50000 to
                    // cashAmount while its label shows the currency format of 500.
                    cashAmount += cashArray[i];
                    
                    // Return the updated cash amount to the calling activity
                    Intent getCashIntent = new Intent();
                    getCashIntent.putExtra("cashAmount", cashAmount);
                    // The result is set at the moment of the pick, so closing the screen any time
                    // after the tap returns the new total; without a tap nothing sets a result
                    // here.
                    setResult(Activity.RESULT_OK, getCashIntent);
                    
                    // This starts the pause before the loop begins opening the other safes.
                    revealTimer = 25;
                }
            }
        }
    }

    private void shuffleCash() 
    {
        Random shuffleRand = new Random();
        int rand1, rand2, temp;

        // Swap values of random elements 10,000 times 
        for (int i = 0; i < 10000; i++) 
        {
            // Both indices range from 0 to 31 and may be equal, in which case the swap leaves the
            // array unchanged.
            rand1 = shuffleRand.nextInt(32);
            rand2 = shuffleRand.nextInt(32);

            temp = cashArray[rand1];
            cashArray[rand1] = cashArray[rand2];
            cashArray[rand2] = temp;
        }
    }

    private void createCashLayout() 
    {
        int index;
        Dimension dim = new Dimension(this);
        
        // The felt image is tiled in both directions to fill the whole screen background.
        BitmapDrawable feltTile = new BitmapDrawable(getResources(),
                BitmapFactory.decodeResource(getResources(), R.drawable.felt));
        feltTile.setTileModeX(Shader.TileMode.REPEAT);
        feltTile.setTileModeY(Shader.TileMode.REPEAT);
        LinearLayout cashLinear = new LinearLayout(this);
        cashLinear.setBackground(feltTile);
        cashLinear.setOrientation(LinearLayout.VERTICAL);
        
        TextView cashDisplayText = new TextView(this);
        cashLinear.addView(cashDisplayText);
        cashDisplayText.setGravity(Gravity.CENTER);
        cashDisplayText.setTextColor(Color.WHITE);
        cashDisplayText.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
        cashDisplayText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dim.deviceWidth/32);
        cashDisplayText.setText("SELECT A SAFE TO REVEAL YOUR FUN MONEY PRIZE");

        GridLayout cashGrid = new GridLayout(this);
        cashLinear.addView(cashGrid);
        // With 8 columns the 32 buttons fill 4 rows, in the same order as cashArray.
        cashGrid.setColumnCount(GRID_WIDTH);
        cashGrid.setRowCount(GRID_HEIGHT);

        for (index = 0; index < 32; index++) 
        {
            cashButton[index] = new Button(this);
            // Each safe is sized dim.blockWidth*5 by dim.blockHeight*9 pixels.
            cashGrid.addView(cashButton[index], dim.blockWidth * 5, dim.blockHeight * 9);
            cashButton[index].setBackgroundResource(R.drawable.safe);
            cashButton[index].setTextColor(Color.GRAY);
            cashButton[index].setTextSize(TypedValue.COMPLEX_UNIT_PX, dim.deviceWidth / 50);
            cashButton[index].setTypeface(null, Typeface.BOLD);
            cashButton[index].setGravity(Gravity.CENTER);
            cashButton[index].setOnClickListener(this);
        }
        
        setContentView(cashLinear);
    }
}
