/*
 * Lists sixteen coin values in cents and formats a cent amount as text.
 */
package com.prilavan;

public class Denomination
{
    public final static int TOTAL_DENOMINATION = 16;
    public int denominationData[] =
    { 1, 5, 10, 25, 50, 100, 200, 500, 1000, 2500, 5000, 10000, 50000, 100000, 250000, 500000 };

    /**
     * Under 100 shows cents, so 25 gives 25¢; otherwise it shows whole dollars with the cents
     * dropped, so 250 gives $2.
     */
    public String integerToCents( int cash )
    {
        String string;
        if (cash < 100)
            string = Integer.toString(cash) + "\u00A2";
        else
            string = "$" + Integer.toString(cash / 100);
        return string;
    }
}
