/*
 * Card is an ImageView that draws one scaled bitmap and keeps hold, face and animation flags that
 * other code reads and sets. The full constructor starts the card on the image at index 53 of the
 * supplied array and attaches listeners to both loaded animations. The end of the shrink animation
 * turns the card face up, and the end of the grow animation clears animate. renderCard must then
 * be called with the same array to swap in the picture that matches faceUp.
 */
package com.prilavan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class Card extends ImageView
{
    private Bitmap cardBitmap;
    private int cardWidth;
    private int cardHeight;
    /**
     * Field initializers run after the ImageView super constructor returns, so getContext()
     * already gives the context passed in.
     */
    public Animation growAnimation = AnimationUtils.
    loadAnimation(getContext(), R.anim.cardin);
    public Animation shrinkAnimation = AnimationUtils.
    loadAnimation(getContext(), R.anim.cardout);

    public boolean isHeld = false;
    public boolean faceUp = false;
    public boolean isAnimating = false;
    public boolean animate = false;
    public int cardValue;

    public Card( Context context )
    {
        super(context);
    }

    public Card( Context context, int animationRate, int blockWidth, int blockHeight, Bitmap[] bitmap )
    {
        super(context);
        cardWidth = blockWidth;
        cardHeight = blockHeight;
        // Both animations share one duration, so a shrink followed by a grow takes twice
        // animationRate.
        shrinkAnimation.setDuration(animationRate);
        growAnimation.setDuration(animationRate);
        cardBitmap = Bitmap.createScaledBitmap(bitmap[53], cardWidth, cardHeight, true);
        setupListener();
    }

    /**
     * Flips isHeld, so two calls restore the first state.
     */
    public void holdCard()
    {
        if (!isHeld)
            isHeld = true;
        else
            isHeld = false;
    }

    private void setupListener()
    {
        shrinkAnimation.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart( Animation animation )
            {
                isAnimating = true;
            }

            @Override
            public void onAnimationRepeat( Animation animation )
            {
            }

            @Override
            public void onAnimationEnd( Animation animation )
            {
                isAnimating = false;
                // faceUp only becomes true here; nothing in this class sets it back to false.
                faceUp = true;
            }
        } );
        growAnimation.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart( Animation animation )
            {
                isAnimating = true;
            }

            @Override
            public void onAnimationRepeat( Animation animation )
            {
            }

            @Override
            public void onAnimationEnd( Animation animation )
            {
                // animate stays set through the shrink phase and is cleared only at the end of the
                // grow phase.
                animate = false;
                isAnimating = false;
            }
        } );
    }

    public void renderCard( Bitmap[] bitmap )
    {
        // The face-up image comes straight from index cardValue, and the face-down image always
        // comes from index 53, so the array needs at least 54 entries.
        if (faceUp)
            cardBitmap = Bitmap.createScaledBitmap(bitmap[cardValue], cardWidth, cardHeight, true);
        else
            cardBitmap = Bitmap.createScaledBitmap(bitmap[53], cardWidth, cardHeight, true);
        // invalidate schedules onDraw, which paints the newly scaled bitmap.
        invalidate();
    }

    @Override
    public void onDraw( Canvas cardCanvas )
    {
        // Stretches the whole bitmap into a cardWidth by cardHeight rectangle at the view's
        // origin.
        cardCanvas.drawBitmap(cardBitmap, null, new Rect(0, 0, cardWidth, cardHeight), null);
    }
}
