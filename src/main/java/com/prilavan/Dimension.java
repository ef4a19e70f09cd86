/*
 * Splits the screen into a 40 by 40 grid from the display metrics, so the screens above can size
 * their views in whole blocks.
 */
package com.prilavan;

import android.content.Context;

public class Dimension
{
    private final int BLOCK_WIDTH = 40;
    private final int BLOCK_HEIGHT = 40;
    public int deviceWidth;
    public int deviceHeight;
    public int blockWidth;
    public int blockHeight;

    Dimension( Context context )
    {
        deviceWidth = context.getResources().getDisplayMetrics().widthPixels;
        deviceHeight = context.getResources().getDisplayMetrics().heightPixels;
        // Width truncates and height rounds: a 1070 by 1900 screen gives blockWidth 26 (from
        // 26.75) and blockHeight 48 (from 47.5).
        blockWidth = deviceWidth / BLOCK_WIDTH;
        blockHeight = Math.round(deviceHeight / (float) BLOCK_HEIGHT);
    }
}
