/*
 * Counts the games played at each denomination index, return index and win index, and stores those
 * counts in the private "exper" preferences. The counts become a weighted experience total, and
 * that total becomes a level through a precomputed threshold table. The constructor builds the
 * thresholds and loads the counts. updateExperience and checkNewLevel change the counts only in
 * memory, so saveExperience must be called to keep them. getLevel recomputes experience from the
 * counts on each call.
 */
package com.prilavan;

import android.content.Context;
import android.content.SharedPreferences;

public class Level 
{
    public static final int MAXIMUM_LEVEL = 60;
    /**
     * levelArray[n] holds the experience threshold n; levelArray[0] is 0.
     */
    public int[] levelArray = new int[MAXIMUM_LEVEL+1];
    private int[] denominationPlayedArray = new int[Denomination.TOTAL_DENOMINATION];
    /**
     * The sizes 7 and 15 must match the loops in load, save and getExperience and the weight
     * tables there.
     */
    private int[] returnPlayedArray = new int[7];
    private int[] winPlayedArray = new int[15];
    
    Level(Context context)
    {
        createLevelUpArray();
        loadExperience(context);
    }
    
    public void loadExperience(Context context)
    {        
        int index;
        SharedPreferences gamePrefs = context.getSharedPreferences("exper", Context.MODE_PRIVATE);

        for (index = 0; index < Denomination.TOTAL_DENOMINATION; index++)
        {
            // Keys are the prefix plus the index, e.g. denominationPlayed3; a missing key reads as
            // 0.
            denominationPlayedArray[index] = (gamePrefs.getInt("denominationPlayed"+Integer.toString(index),0));
        }
        
        for (index = 0; index < 7; index++)
        {
            returnPlayedArray[index] = (gamePrefs.getInt("returnPlayed"+Integer.toString(index), 0));
        }

        for (index = 0; index < 15; index++)
        {
            winPlayedArray[index] = (gamePrefs.getInt("winPlayed"+Integer.toString(index), 0));
        }
    }
    
    public void saveExperience(Context context)
    {
        int index;
        SharedPreferences gamePrefs = context.getSharedPreferences("exper", Context.MODE_PRIVATE);
        SharedPreferences.Editor gameEditor = gamePrefs.edit();

        for (index = 0; index < Denomination.TOTAL_DENOMINATION; index++)
        {
            gameEditor.putInt("denominationPlayed"+Integer.toString(index), denominationPlayedArray[index]);
        }

        for (index = 0; index < 7; index++)
        {
            gameEditor.putInt("returnPlayed"+Integer.toString(index), returnPlayedArray[index]);
        }

        for (index = 0; index < 15; index++)
        {
            gameEditor.putInt("winPlayed"+Integer.toString(index), winPlayedArray[index]);
        }

        // commit writes all the editor's puts synchronously before returning.
        gameEditor.commit();
    }
    
    public int getExperience()
    {
        int index;
        // Each count is multiplied by its weight: one game at denomination index 2, return index 0
        // and win index 14 gives 3 + 7 + 100 = 110 experience.
        final int[] denominationExperienceData = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};
        final int[] returnExperienceData = {7, 6, 5, 4, 3, 2, 1};
        final int[] winExperienceData = {3, 5, 8, 11, 15, 19, 24, 29, 35, 41, 49, 56, 64, 72, 100};
        int experience = 0;
        
        for (index = 0; index < Denomination.TOTAL_DENOMINATION; index++)
        {
            experience += denominationPlayedArray[index]*denominationExperienceData[index];
        }
        
        for (index = 0; index < 7; index++)
        {
            experience += returnPlayedArray[index]*returnExperienceData[index];
        }
        
        for (index = 0; index < 15; index++)
        {
            experience += winPlayedArray[index]*winExperienceData[index];
        }
        
        return experience;
    }

    public int getLevel()
    {
        int experience = getExperience();
        int level = 0;
        
        // This counts the thresholds met among levelArray[0] to levelArray[59]. Since
        // levelArray[0] is 0, any non-negative experience gives at least 1, and the result never
        // exceeds 60. For example, 900 meets 0, 400 and 810 but not 1231, so the level is 3.
        for (int index = 0; index < MAXIMUM_LEVEL; index++)
        {
            if (experience >= levelArray[index])
            {
                level += 1;
            }
        }
        
        return level;
    }
    
    public boolean checkNewLevel(int game, int denom, int pay, int win)
    {        
        boolean newLevel = false; // Assume no level up
        int oldLevel = getLevel(); // Record old level before updating experience
        // The counts change only in memory here; nothing is saved.
        updateExperience(game, denom, pay, win);
        int updatedLevel = getLevel(); // Record new level after updating experience
        
        if (oldLevel != updatedLevel)
        {
            newLevel = true;
        }
        
        return newLevel;
    }
    
    public void updateExperience(int game, int denom, int pay, int win)
    {    
        // A win of -1 means no win index is recorded for this game.
        if (win != -1)
        {
            winPlayedArray[win] += 1;
        }

        denominationPlayedArray[denom] += 1;
        // getReturn must give 94 to 100 so the index falls in 0 to 6, and denom must be below
        // Denomination.TOTAL_DENOMINATION.
        returnPlayedArray[(new Win().getReturn(game, pay)) - 94] += 1;
    }

    // Experience thresholds per level: the increment starts at 400, the increment's
    // growth starts at 10, and that growth itself grows by 1, 2, 3, ...
    private void createLevelUpArray()
    {
        int increment = 400;
        int count = 10;
        int countStep = 1;
        int experience = 0;
        
        // Traced from the start, the thresholds are 0, 400, 810 and 1231, with increments 400,
        // 410, 421 and 434.
        for (int index = 0; index <= MAXIMUM_LEVEL; index++)
        {
            // The loop fills all 61 entries, one more than getLevel compares against.
            levelArray[index] = experience; // Set experience needed for level up
            experience += increment;        // Increment experience
            increment += count;             // Increment next increment
            count += countStep;             // Increment next count
            countStep += 1;                 // Increment next count step
        }
    }
}
