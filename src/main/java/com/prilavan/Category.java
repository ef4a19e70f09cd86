/*
 * Shows nine named category buttons in three rows and passes a game choice back to its own caller.
 * A click stores the category index and starts GameSelect for a result with request code 1,
 * passing the current "gameType" and that "category". When GameSelect returns RESULT_OK,
 * onActivityResult copies its "gameType" into a new result and finishes. The caller therefore
 * receives only the game index, not the category.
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

public class Category extends Activity implements View.OnClickListener
{
    /**
     * Must equal the number of entries in categoryString, because the button array and both loops
     * use it as their bound.
     */
    public final static int TOTAL_CATEGORY = 9;
    private String categoryString[] =
    { "REGULAR POKER", "JOKERS WILD", "DEUCES WILD", "BONUS", "DOUBLE", "DOUBLE BONUS", "TRIPLE", "SUPER", "ACES" };
    private Button[] categorySelectButton = new Button[TOTAL_CATEGORY];
    private int gameType;
    private int category;

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate(savedInstanceState);
        gameType = getIntent().getIntExtra("gameType", 0);
        createCategoryLayout();
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        if (resultCode == RESULT_OK)
        {
            // Request code 1 is the only one onClick issues, so this is the GameSelect reply; if
            // GameSelect is cancelled, this screen stays open.
            if (requestCode == 1)
            {
                // Falls back to 0 if the reply lacks the extra.
                gameType = data.getIntExtra("gameType", 0);
                Intent intent = new Intent();
                intent.putExtra("gameType", gameType);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick( View view )
    {
        for (int index = 0; index < TOTAL_CATEGORY; index++)
        {
            if (view == categorySelectButton[index])
            {
                category = index;
                Intent intent = new Intent(this,GameSelect.class );
                intent.putExtra("gameType", gameType);
                // GameSelect uses this index as a bit position to choose which games get buttons.
                intent.putExtra("category", category );
                startActivityForResult(intent, 1);
            }
        }
    }

    private void createCategoryLayout()
    {
        LinearLayout categorySelectLinear[] = new LinearLayout[3];
        Dimension dim = new Dimension(this);
        BitmapDrawable background = new BitmapDrawable(this.getResources(), BitmapFactory.decodeResource(this.getResources(), R.drawable.felt));
        background.setTileModeX(TileMode.REPEAT);
        background.setTileModeY(TileMode.REPEAT);
        LinearLayout categoryLinear = new LinearLayout(this);
        categoryLinear.setBackground(background);
        categoryLinear.setGravity(Gravity.CENTER);
        categoryLinear.setOrientation(LinearLayout.VERTICAL);
        for (int index = 0; index < 3; index++)
        {
            categorySelectLinear[index] = new LinearLayout(this);
            categoryLinear.addView(categorySelectLinear[index]);
            categorySelectLinear[index].setGravity(Gravity.CENTER);
        }
        for (int index = 0; index < TOTAL_CATEGORY; index++)
        {
            categorySelectButton[index] = new Button(this);
            // index / 3 puts three buttons in each row; for example, index 4 lands in the middle
            // row.
            categorySelectLinear[index / 3].addView(categorySelectButton[index], 13 * dim.blockWidth, 8 * dim.blockHeight);
            categorySelectButton[index].setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
            categorySelectButton[index].setGravity(Gravity.CENTER);
            categorySelectButton[index].setBackgroundResource(R.drawable.main);
            categorySelectButton[index].setText(categoryString[index]);
            // The text size is one 32nd of the screen width in pixels, so it scales with the
            // device; integer division drops any fraction.
            categorySelectButton[index].setTextSize(TypedValue.COMPLEX_UNIT_PX, dim.deviceWidth / 32);
            categorySelectButton[index].setTextColor(Color.WHITE);
            categorySelectButton[index].setOnClickListener(this);
        }
        setContentView(categoryLinear);
    }
}
