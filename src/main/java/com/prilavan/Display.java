/*
 * Turns game values into text, visibility and colours on views that the caller passes in, and
 * keeps no state between calls. Each call that needs them creates its own Win, Game or
 * Denomination object to look up labels and payouts. Cash and paid amounts are divided by the
 * denomination so they show as credits, while displayCash divides by 100 to show a currency
 * amount.
 */
package com.prilavan;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.NumberFormat;

public class Display
{
    public void displayWin( int game, int win, TextView textWin )
    {
        Win w;
        w = new Win(game);
        // -1 means no win and hides the label; any other value indexes winString.
        if (win == -1)
            textWin.setVisibility(View.INVISIBLE);
        else
        {
            textWin.setVisibility(View.VISIBLE);
            textWin.setText(w.winString[win]);
        }
    }

    /**
     * Counts hits per win index across hands and shows one row per distinct win, in index order.
     * For example, hands winning 2, 2 and 5 give two rows, the first reading "2 X pay = total".
     * win indices must be below 15. Only the first 8 distinct wins fit the rows and are listed;
     * the rest are left out of the list, and the caller still pays every hand.
     */
    public void displayMultiWin( int game, int hand, int bet, int category, int[] win, TextView[] textWin, LinearLayout[] linearWin, int[] color )
    {
        Win w;
        w = new Win(game, category);
        int[] winArray = new int[15];
        int totalWin = 0;
        for (int index = 0; index < 8; index++)
            linearWin[index].setVisibility(View.INVISIBLE);
        for (int index = 0; index < hand; index++)
            if (win[index] != -1)
                winArray[win[index]]++;
        for (int index = 0; index < 15 && totalWin < 8; index++)
        {
            if (winArray[index] != 0)
            {
                // For example, two hands winning index 2 at a payout of 5 read "2 X 5 = 10" under
                // that win's name.
                textWin[totalWin].setText(w.winString[index] + "\n" + Integer.toString(winArray[index])
                + " X " + Integer.toString(w.getWinCreditAmount(bet, index)) + " = "
                + Integer.toString(winArray[index] * w.getWinCreditAmount(bet, index)));
                linearWin[totalWin].setVisibility(View.VISIBLE);
                int winType = w.getWinType(game, index);
                // Win types are 1-based here, so type 1 uses color[0].
                linearWin[totalWin].setBackgroundColor(color[winType - 1]);
                totalWin++;
            }
        }
    }

    public void displayGame( int game, TextView textGame )
    {
        Game g = new Game();
        textGame.setText(g.gameString[game]);
    }

    public void displayBet( int credit, int hand, TextView textCredit )
    {
        textCredit.setText("BET " + Integer.toString(credit));
        // For example, a bet of 5 with 3 hands reads "BET 5 TOTAL 15"; a single hand shows no
        // total.
        if (hand > 1)
            textCredit.append(" TOTAL " + Integer.toString(credit * hand));
    }

    public void displayPaid( int paid, int denomination, Outline textPaid )
    {
        // A paid amount of zero hides the win label instead of showing "WIN 0".
        if (paid == 0) textPaid.setVisibility(View.INVISIBLE);
        else
        {
            textPaid.setVisibility(View.VISIBLE);
            // Integer division drops any remainder; for example, paid 125 with denomination 25
            // shows "WIN 5".
            textPaid.renderOutline("WIN " + Integer.toString(paid / denomination));
        }
    }

    public void displayCredit( int cash, int denomination, Outline textCredit )
    {
        // Uses the same integer division as the win label, so a cash amount of 110 at denomination
        // 25 shows 4 credits.
        textCredit.renderOutline("CREDITS " + Integer.toString(cash / denomination));
    }

    public void displayDenomination( int denominationData, Button textDenomination )
    {
        Denomination denom=new Denomination();
        textDenomination.setText(denom.integerToCents(denominationData));
    }

    public void displayLevel( int playerLevel, int cumulative, TextView textLevel, Progress progressLevel )
    {
        textLevel.setText("LEVEL " + Integer.toString(playerLevel));
        progressLevel.renderProgress(playerLevel, cumulative);
    }

    public void updateButtons( int buttonType, Button[] buttonTitle )
    {
        // Rows are chosen by buttonType, which must be 0 to 7, and columns match the three
        // buttons; an empty string hides that button.
        String[][] mainButtonString =
        {
        { "BET ONE", "BET MAX", "DEAL" },
        { "", "", "" },
        { "", "", "DRAW" },
        { "", "", "" },
        { "", "", "" },
        { "", "", "" },
        { "YES", "", "NO" },
        { "", "", "" }
        };
        for (int index = 0; index <= 2; index++)
        {
            if (mainButtonString[buttonType][index].isEmpty())
                buttonTitle[index].setVisibility(View.INVISIBLE);
            else
            {
                buttonTitle[index].setText(mainButtonString[buttonType][index]);
                buttonTitle[index].setVisibility(View.VISIBLE);
            }
        }
    }

    public void displayCash( double cash, TextView textCash )
    {
        NumberFormat dollar = NumberFormat.getCurrencyInstance();
        // Formats in the device's default locale currency; for example, 12345 cents shows as
        // $123.45 in a US locale.
        textCash.setText(dollar.format(cash / 100.));
    }

    public void displayInstruct( int bet, int totalWin, int gameMode, TextView textInstruct )
    {
        // gameMode indexes this array, so it must be 0 to 7, and most modes clear the text.
        String[] instructString =
        { "BET ONE TO FIVE COINS AND PRESS DEAL", "", "", "", "", "YOU HAVE WON!", "", "SELECT A CARD" };
        textInstruct.setText(instructString[gameMode]);
        // Mode 6 replaces the fixed text; for example, bet 5 with totalWin 4 reads "DOUBLE WIN
        // FROM 20 TO 40 CREDITS?".
        if (gameMode == 6)
            textInstruct.setText("DOUBLE WIN FROM " + Integer.toString(bet * totalWin)
            + " TO " + Integer.toString(bet * totalWin * 2) + " CREDITS?");
    }

    public void displayHold( Card[] holdCard, Outline[] holdOutline )
    {
        // Expects exactly five cards and five outlines, and each outline mirrors its card's isHeld
        // flag.
        for (int index = 0; index < 5; index++)
        {
            if (holdCard[index].isHeld)
                holdOutline[index].setVisibility(View.VISIBLE);
            else
                holdOutline[index].setVisibility(View.INVISIBLE);
        }
    }
}
