/*
 * Shows a button for each game whose category mask includes the chosen category, and returns the
 * picked game's index. onCreate reads the "gameType" and "category" extras, then places matching
 * games two per row in five rows, with the current game in black text. A click on one of these
 * buttons returns its index under "gameType" with RESULT_OK and finishes. Category then passes
 * that result on to its own caller.
 */
package com.prilavan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader.TileMode;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class GameSelect extends Activity implements View.OnClickListener
{
    public final static int TOTAL_GAME_CATEGORY = 10;
    /**
     * Sized for every game, but the entries for games outside the category stay null.
     */
    private Button[] gamesSelectButton = new Button[Game.TOTAL_GAME];
    private int gameType;
    private int category;

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        gameType = intent.getIntExtra("gameType", 0);
        category = intent.getIntExtra("category", 0);
        createGameLayout();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onClick( View view )
    {
        // Null entries never equal the clicked view, so games without a button cannot match.
        for (int index = 0; index < Game.TOTAL_GAME; index++)
        {
            if (view == gamesSelectButton[index])
            {
                gameType = index;
                Intent intent = new Intent();
                intent.putExtra("gameType", gameType);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    private void createGameLayout()
    {
        LinearLayout gamesSelectLinear[] = new LinearLayout[5];
        Dimension dim = new Dimension(this);
        Win win = new Win();
        int gameCount = 0;
        BitmapDrawable background = new BitmapDrawable(this.getResources(), BitmapFactory.decodeResource(this.getResources(), R.drawable.felt));
        background.setTileModeX(TileMode.REPEAT);
        background.setTileModeY(TileMode.REPEAT);
        LinearLayout gamesLinear = new LinearLayout(this);
        gamesLinear.setBackground(background);
        gamesLinear.setGravity(Gravity.CENTER);
        gamesLinear.setOrientation(LinearLayout.VERTICAL);
        LinearLayout gameLinear = new LinearLayout(this);
        gamesLinear.addView(gameLinear);
        gameLinear.setOrientation(LinearLayout.VERTICAL);
        for (int index = 0; index < 5; index++)
        {
            gamesSelectLinear[index] = new LinearLayout(this);
            gameLinear.addView(gamesSelectLinear[index]);
            gamesSelectLinear[index].setGravity(Gravity.CENTER);
        }
        for (int index = 0; index < Game.TOTAL_GAME; index++)
        {
            // only games belonging to the chosen category get a button
            if ((win.getWild(index, 2) & (1 << category)) != 0)
            {
                gamesSelectButton[index] = new Button(this);
                // gameCount / 2 fills rows two at a time, so the five rows hold at most ten
                // matching games.
                gamesSelectLinear[gameCount / 2].addView(gamesSelectButton[index], 20 * dim.blockWidth, 6 * dim.blockHeight);
                // The text size is one 34th of the screen width in pixels.
                gamesSelectButton[index].setTextSize(TypedValue.COMPLEX_UNIT_PX, dim.deviceWidth / 34);
                gamesSelectButton[index].setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                gamesSelectButton[index].setGravity(Gravity.CENTER);
                gamesSelectButton[index].setBackgroundResource(R.drawable.blue);
                Game g = new Game();
                gamesSelectButton[index].setText(g.gameString[index]);
                gamesSelectButton[index].setOnClickListener(this);
                // The current game is shown in black and the others in white, which marks the
                // selection without disabling any button.
                if (index == gameType)
                    gamesSelectButton[index].setTextColor(Color.BLACK);
                else
                    gamesSelectButton[index].setTextColor(Color.WHITE);
                gameCount++;
            }
        }
        setContentView(gamesLinear);
    }
}
