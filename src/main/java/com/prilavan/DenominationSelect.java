/*
 * Lets the player choose one of the sixteen coin values in Denomination and returns that value's
 * index. onCreate reads the current index from the "denominationType" extra. It then lays out four
 * rows of four buttons, each labelled with its value formatted by integerToCents, with the current
 * choice in red. A click maps the pressed button back to its index, returns it under the same
 * extra name with RESULT_OK, and finishes.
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

public class DenominationSelect extends Activity implements View.OnClickListener
{
    /**
     * Sized from Denomination, so a button's index is the same as its value's position in
     * denominationData.
     */
    private Button[] denominationsSelectButton = new Button[Denomination.TOTAL_DENOMINATION];
    private int denominationType;

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate(savedInstanceState);
        // Defaults to 0 when no extra is given, which marks the first value as current.
        denominationType = getIntent().getIntExtra("denominationType", 0);
        createDenominationLayout();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onClick( View view )
    {
        // Matches by view identity; only the pressed button's index is returned.
        for (int index = 0; index < Denomination.TOTAL_DENOMINATION; index++)
        {
            if (view == denominationsSelectButton[index])
            {
                denominationType = index;
                Intent intent = new Intent();
                intent.putExtra("denominationType", denominationType);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    private void createDenominationLayout()
    {
        LinearLayout denominationsSelectLinear[] = new LinearLayout[4];
        Dimension dim = new Dimension(this);
        Denomination denomination = new Denomination();
        BitmapDrawable background = new BitmapDrawable(this.getResources(), BitmapFactory.decodeResource(this.getResources(), R.drawable.felt));
        background.setTileModeX(TileMode.REPEAT);
        background.setTileModeY(TileMode.REPEAT);
        LinearLayout denominationLinear = new LinearLayout(this);
        denominationLinear.setBackground(background);
        denominationLinear.setGravity(Gravity.CENTER);
        denominationLinear.setOrientation(LinearLayout.VERTICAL);
        // This inner vertical container holds the four rows, centred inside the felt-backed outer
        // layout.
        LinearLayout denominationsLinear = new LinearLayout(this);
        denominationLinear.addView(denominationsLinear);
        denominationsLinear.setGravity(Gravity.CENTER);
        denominationsLinear.setOrientation(LinearLayout.VERTICAL);
        for (int index = 0; index < 4; index++)
        {
            denominationsSelectLinear[index] = new LinearLayout(this);
            denominationsLinear.addView(denominationsSelectLinear[index]);
            denominationsSelectLinear[index].setGravity(Gravity.CENTER);
        }
        for (int index = 0; index < Denomination.TOTAL_DENOMINATION; index++)
        {
            denominationsSelectButton[index] = new Button(this);
            // index / 4 puts four buttons in each row; for example, index 9 lands in the third
            // row.
            denominationsSelectLinear[index / 4].addView(denominationsSelectButton[index],
            10 * dim.blockWidth, 10 * dim.blockHeight);
            denominationsSelectButton[index].setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
            denominationsSelectButton[index].setGravity(Gravity.CENTER);
            denominationsSelectButton[index].setBackgroundResource(R.drawable.money);
            // The label shows the formatted amount, but the result carries only the index, so the
            // amount is looked up in denominationData by position.
            denominationsSelectButton[index].setText(denomination.integerToCents(denomination.denominationData[index]));
            // The text size is one 24th of the screen width in pixels.
            denominationsSelectButton[index].setTextSize(TypedValue.COMPLEX_UNIT_PX, dim.deviceWidth / 24);
            denominationsSelectButton[index].setOnClickListener(this);
            // Only the current choice is drawn in red; an out-of-range index leaves every label
            // black.
            if (index == denominationType)
                denominationsSelectButton[index].setTextColor(Color.RED);
            else
                denominationsSelectButton[index].setTextColor(Color.BLACK);
        }
        setContentView(denominationLinear);
    }
}
