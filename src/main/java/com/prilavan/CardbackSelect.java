/*
 * Lets the player pick one of 21 card back images and returns the chosen index to the caller.
 * onCreate decodes every back, a front frame and a checkmark, and reads the current choice from
 * the "cardbackType" extra. It then builds three rows of seven buttons, each painted with the
 * front frame, its own back and, for the current choice only, a checkmark. A click finds the
 * pressed button's index, puts it in the result Intent under the same key, and finishes.
 */
package com.prilavan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Shader.TileMode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;

public class CardbackSelect extends Activity implements View.OnClickListener
{
    /**
     * Sets both array sizes and the loop bounds; at seven buttons per row, 21 exactly fills the
     * three rows built in createBacksLayout.
     */
    private final static int TOTAL_CARDBACK = 21;
    private int cardbackType;
    private Bitmap frontBitmap;
    private Bitmap checkmarkBitmap;
    private Bitmap[] backBitmap = new Bitmap[TOTAL_CARDBACK];
    private Button[] backsSelectButton = new Button[TOTAL_CARDBACK];

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate(savedInstanceState);
        for (int index = 0; index < TOTAL_CARDBACK; index++)
        {
            // card back drawables have consecutive resource ids
            backBitmap[index] = BitmapFactory.decodeResource(this.getResources(), R.drawable.cardback01 + index);
        }
        frontBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.cardfront);
        checkmarkBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.checkmark);
        // Defaults to 0 when the caller passed no extra, so the first back then shows checked.
        cardbackType = getIntent().getIntExtra("cardbackType", 0);
        createBacksLayout();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onClick( View view )
    {
        // Matches by view identity; every button is a distinct object, so at most one index
        // matches a click.
        for (int index = 0; index < TOTAL_CARDBACK; index++)
        {
            if (view == backsSelectButton[index])
            {
                cardbackType = index;
                Intent intent = new Intent();
                intent.putExtra("cardbackType", cardbackType);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    private void renderCardback( int cardback, boolean checked )
    {
        // Draws into a fixed 256 by 288 bitmap; the button stretches the drawable to its own size,
        // so these pixel rectangles only set proportions.
        Bitmap backsSelectBitmap = Bitmap.createBitmap(256, 288, Bitmap.Config.ARGB_8888);
        Canvas backsSelectCanvas = new Canvas(backsSelectBitmap);
        Drawable backsSelectDrawable = new BitmapDrawable(this.getResources(), backsSelectBitmap);
        backsSelectCanvas.drawBitmap(frontBitmap, null, new Rect(0, 0, 256, 288), null);
        // Insets the back by 13 px on the left and right and 5 px on the top and bottom, so the
        // front image shows as a border.
        backsSelectCanvas.drawBitmap(backBitmap[cardback], null, new Rect(13, 5, 243, 283), null);
        if (checked)
            backsSelectCanvas.drawBitmap(checkmarkBitmap, null, new Rect(10, 10, 110, 110), null);
        backsSelectButton[cardback].setBackground(backsSelectDrawable);
    }

    private void createBacksLayout()
    {
        LinearLayout backsSelectLinear[] = new LinearLayout[3];
        Dimension dim = new Dimension(this);
        BitmapDrawable background = new BitmapDrawable(this.getResources(), BitmapFactory.decodeResource(this.getResources(), R.drawable.felt));
        background.setTileModeX(TileMode.REPEAT);
        background.setTileModeY(TileMode.REPEAT);
        LinearLayout backsLinear = new LinearLayout(this);
        backsLinear.setBackground(background);
        backsLinear.setGravity(Gravity.CENTER);
        backsLinear.setOrientation(LinearLayout.VERTICAL);
        for (int index = 0; index < 3; index++)
        {
            backsSelectLinear[index] = new LinearLayout(this);
            // Each row is 11 blocks tall, one block more than the 10-block buttons inside it.
            backsLinear.addView(backsSelectLinear[index], LayoutParams.WRAP_CONTENT, 11 * dim.blockHeight);
            backsSelectLinear[index].setGravity(Gravity.CENTER);
        }
        for (int index = 0; index < TOTAL_CARDBACK; index++)
        {
            backsSelectButton[index] = new Button(this);
            // index / 7 puts buttons 0 to 6 in the first row, 7 to 13 in the second and 14 to 20
            // in the third; for example, index 15 goes to the third row.
            backsSelectLinear[index / 7].addView(backsSelectButton[index], 5 * dim.blockWidth, 10 * dim.blockHeight);
            backsSelectButton[index].setGravity(Gravity.CENTER);
            backsSelectButton[index].setOnClickListener(this);
            // Only the index equal to cardbackType gets the checkmark; a value outside 0 to 20
            // leaves every button unchecked.
            if (index == cardbackType)
                renderCardback(index, true);
            else
                renderCardback(index, false);
        }
        setContentView(backsLinear);
    }
}
