/*
 * Lets the player pick how many hands to play and returns that choice to the lobby. Button i
 * stands for one hand when i is 0, and for multiData[i - 1] hands otherwise, matching Lobby's
 * multiType convention. The incoming choice is shown in red. A tap puts the button's index into a
 * RESULT_OK intent and closes the screen.
 */
package com.prilavan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class MultiSelect extends Activity implements View.OnClickListener {
	
	private int multiType;
	/**
	 * handGridData has 11 rows, so this holds 12 buttons: the single hand plus one for each
	 * multiData entry.
	 */
	private Button[] multiSelectButton = new Button[new Multi().handGridData.length + 1];

	@Override
	
	public void onCreate(Bundle savedInstanceBundle) {
		
		super.onCreate(savedInstanceBundle);
		
		// With no extra, the single-hand button is marked.
		multiType = getIntent().getIntExtra("multiType", 0);
		
		createMultiLayout();

	}

	@Override
	
	public void onDestroy() {

		super.onDestroy();

	}
	
	@Override
	
	public void onClick(View view) {

		// The loop runs to the length itself, so the last of the 12 buttons is also checked.
		for(int i = 0; i <= new Multi().handGridData.length; i++)
			
			if(view == multiSelectButton[i]) {

				// The button's index is the multiType value itself, with no conversion.
				multiType = i;
				
				Intent multiIntent = new Intent();
					
				multiIntent.putExtra("multiType", multiType);

				setResult(RESULT_OK, multiIntent);

				finish();
			
			}
		
	}
	
	private void createMultiLayout() {
		
		// Each button's height in blocks
		int buttonHeight = 12, numbOfButtons, numbOfLinears;
	
		// One button per hand count plus the single-hand option, four per row
		numbOfButtons = new Multi().handGridData.length + 1;
		
		// 12 buttons make 3 rows. Each row gets a container only for whole groups of four, so the
		// button count must stay a multiple of four.
		numbOfLinears = numbOfButtons / 4;

		Dimension dim = new Dimension(this);
		
		LinearLayout multiLinear, selectMultLinear;
		LinearLayout[] multiSelectLinear = new LinearLayout[numbOfLinears];
		
    	BitmapDrawable feltTile = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.felt));

    	feltTile.setTileModeX(Shader.TileMode.REPEAT);

    	feltTile.setTileModeY(Shader.TileMode.REPEAT);

		multiLinear = new LinearLayout(this);

		multiLinear.setBackground(feltTile);

		multiLinear.setGravity(Gravity.CENTER);

		multiLinear.setOrientation(LinearLayout.VERTICAL);

		selectMultLinear = new LinearLayout(this);
			
		multiLinear.addView(selectMultLinear);
		
		selectMultLinear.setGravity(Gravity.CENTER);

		selectMultLinear.setOrientation(LinearLayout.VERTICAL);
		
		for(int i = 0; i < numbOfLinears; i++) {

			multiSelectLinear[i] = new LinearLayout(this);
			
				selectMultLinear.addView(multiSelectLinear[i]);

			multiSelectLinear[i].setGravity(Gravity.CENTER);

		}
		
		for(int i = 0; i < numbOfButtons; i++) {

			multiSelectButton[i] = new Button(this);
			
			// Button i goes into row i / 4. Button 5, for example, lands in row 1.
			multiSelectLinear[i / 4].addView(multiSelectButton[i], dim.blockWidth * 10, dim.blockHeight * buttonHeight);

			multiSelectButton[i].setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));

			multiSelectButton[i].setGravity(Gravity.CENTER);
			
			multiSelectButton[i].setBackgroundResource(R.drawable.hand);

			if(i == 0)
				
				multiSelectButton[i].setText(Integer.toString(1));
			
			else 
				
				multiSelectButton[i].setText(Integer.toString(new Multi().multiData[i - 1]));

			multiSelectButton[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, dim.deviceWidth / 20);

			multiSelectButton[i].setOnClickListener(this);

			// Red marks the current choice, and every other button is black.
			if(i == multiType)

				multiSelectButton[i].setTextColor(Color.RED);

			else

				multiSelectButton[i].setTextColor(Color.BLACK);
			
		}
		
		setContentView(multiLinear);
		
	}
	
}
