/*
 * Lets the player choose how the next game is picked: the next puzzle, a random one, or a custom
 * number entered on four digit wheels. At creation the radio buttons are checked according to
 * MainActivity.selectorOption, and the wheels are set up and turned on only for the custom choice.
 * Each time the screen resumes, the wheels show the number one past MainActivity.puzzleNumber. The
 * listeners on the radio buttons and on the OK and Cancel buttons receive this activity.
 */
package com.gartedor.itslogical_free;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;

public class GameSelectorActivity extends Activity {
	int selection = 0;
	RadioButton nextRadio;
	RadioButton randomRadio;
	RadioButton customRadio;
	NumberPicker thousandsPicker;
	NumberPicker hundredsPicker;
	NumberPicker tensPicker;
	NumberPicker onesPicker;
	
	/**
	 * Scans the children of the picker and returns the first EditText found directly among them,
	 * or null when there is none.
	 */
	private EditText findEditText( ViewGroup v ) {
		int count = v.getChildCount();
		
		for ( int i = 0; i < count; i++ ) {
			View view = v.getChildAt( i );
			
			if ( view instanceof ViewGroup ) {
				findEditText( (ViewGroup) view );
			} else if ( view instanceof EditText ) {
				return (EditText) view;
			}
		}
		
		return null;
	}
	
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		
		setContentView( R.layout.game_selector );
		
		nextRadio = (RadioButton) findViewById( R.id.gameSelectionNext );
		nextRadio.setOnClickListener( new SelectorNextClick( this ) );

		randomRadio = (RadioButton) findViewById( R.id.gameSelectionRandom );
		randomRadio.setOnClickListener( new SelectorRandomClick( this ) );

		customRadio = (RadioButton) findViewById( R.id.gameSelectionCustom );
		customRadio.setOnClickListener( new SelectorCustomClick( this ) );
		
		// Option 0 is next, 1 is random and 2 is custom; any other value falls back to next.
		switch ( MainActivity.selectorOption ) {
		case 0:
			nextRadio.setChecked( true );
			break;
			
		case 1:
			randomRadio.setChecked( true );
			break;
			
		case 2:
			customRadio.setChecked( true );
			break;
			
		default:
			nextRadio.setChecked( true );
			break;
		}
		
		// Each wheel holds one decimal digit from 0 to 9 and wraps around. Its text field cannot
		// take focus, so the digit can only be changed by turning the wheel.
		thousandsPicker = (NumberPicker) findViewById( R.id.level_picker1000 );
		thousandsPicker.setMinValue( 0 );
		thousandsPicker.setMaxValue( 9 );
		thousandsPicker.setWrapSelectorWheel( true );
		EditText editText = findEditText( thousandsPicker );
		if ( editText != null ) {
			editText.setFocusable( false );
		}
		
		hundredsPicker = (NumberPicker) findViewById( R.id.level_picker100 );
		hundredsPicker.setMinValue( 0 );
		hundredsPicker.setMaxValue( 9 );
		hundredsPicker.setWrapSelectorWheel( true );
		editText = findEditText( hundredsPicker );
		if ( editText != null ) {
			editText.setFocusable( false );
		}
		
		tensPicker = (NumberPicker) findViewById( R.id.level_picker10 );
		tensPicker.setMinValue( 0 );
		tensPicker.setMaxValue( 9 );
		tensPicker.setWrapSelectorWheel( true );
		editText = findEditText( tensPicker );
		if ( editText != null ) {
			editText.setFocusable( false );
		}
		
		onesPicker = (NumberPicker) findViewById( R.id.level_picker1 );
		onesPicker.setMinValue( 0 );
		onesPicker.setMaxValue( 9 );
		onesPicker.setWrapSelectorWheel( true );
		editText = findEditText( onesPicker );
		if ( editText != null ) {
			editText.setFocusable( false );
		}
		
		// Runs after the radio buttons and the four pickers are assigned, because it reads
		// customRadio and sets all four pickers.
		updatePickerEnabled();
		
		Button cancelButton = (Button) findViewById( R.id.game_selector_cancel );
		cancelButton.setOnClickListener( new SelectorCancelClick( this ) );
		
		Button okButton = (Button) findViewById( R.id.game_selector_ok );
		okButton.setOnClickListener( new SelectorOkClick( this ) );
	}

	/**
	 * The digit wheels accept input only while the custom option is checked, so the radio
	 * listeners can call this to keep the two in step.
	 */
	final void updatePickerEnabled() {
		if ( customRadio.isChecked() ) {
			thousandsPicker.setEnabled( true );
			hundredsPicker.setEnabled( true );
			tensPicker.setEnabled( true );
			onesPicker.setEnabled( true );
		} else {
			thousandsPicker.setEnabled( false );
			hundredsPicker.setEnabled( false );
			tensPicker.setEnabled( false );
			onesPicker.setEnabled( false );
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		int puzzleNumber = MainActivity.puzzleNumber + 1;
		
		// Splits the number into decimal digits. For 1234, thousands is (1234 - 234) / 1000 = 1,
		// hundreds is (234 - 34) / 100 = 2, tens is (34 - 4) / 10 = 3 and ones is 4. The thousands
		// digit also takes everything above 999, so it stays within the wheel's 0 to 9 range only
		// for numbers below 10000.
		int thousands = ( puzzleNumber - ( puzzleNumber % 1000 ) ) / 1000;
		int hundreds = ( ( puzzleNumber % 1000 ) - ( puzzleNumber % 100 ) ) / 100;
		int tens = ( ( puzzleNumber % 100 ) - ( puzzleNumber % 10 ) ) / 10;
		int ones = puzzleNumber % 10;
		
		thousandsPicker.setValue( thousands );
		hundredsPicker.setValue( hundreds );
		tensPicker.setValue( tens );
		onesPicker.setValue( ones );
	}
	
}
