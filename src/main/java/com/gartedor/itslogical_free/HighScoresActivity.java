/*
 * Keeps a table of the ten best times, each with a puzzle number and a player name, in static
 * arrays saved to a file in the app's files directory. When the screen opens it loads the file,
 * shows every row with a time above zero, and, if the time just finished in MainActivity beats a
 * stored time or fills an empty row, opens a dialog to ask for a name for that row.
 * ScoreSaveDialogListener gets the row index and the time. The table is written back to the file
 * when the activity stops. loadScores is static and reads the files directory through the
 * MainActivity set by setMainActivity, so that must be set before any load.
 */
package com.gartedor.itslogical_free;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class HighScoresActivity extends Activity {
	private static MainActivity mainActivity;
	/**
	 * Static, so the table lasts beyond one activity instance; index i of these three arrays is
	 * one row.
	 */
	static int [] puzzleNumbers = new int [10];
	public static long [] elapsedTimes = new long [10];
	static String [] playerNames = new String [10];
	private int entryCount;
	TextView [] nameViews = new TextView [10];
	TextView [] puzzleViews = new TextView [10];
	TextView [] timeViews = new TextView [10];
	
	/**
	 * Converts milliseconds into hh:mm:ss, padding each part to two digits. For example, 3725000
	 * gives 3725 s, so seconds = 5, minutes = 62 % 60 = 2 and hours = 1, which prints "01:02:05".
	 * An hour count of 10 or more is printed as it is, with no upper limit.
	 */
	String formatElapsed( long elapsed ) {
		long seconds = elapsed / 1000 % 60;
		long minutes = elapsed / 1000 / 60 % 60;
		long hours = elapsed / 1000 / 60 / 60;
		
		String secondsText = String.valueOf( seconds );
		
		if ( seconds == 0 ) {
			secondsText = "00";
		}
		
		if ( seconds < 10 && seconds > 0 ) {
			secondsText = "0" + secondsText;
		}
		
		String minutesText = String.valueOf( minutes );
		
		if ( minutes == 0 ) {
			minutesText = "00";
		}
		
		if ( minutes < 10 && minutes > 0 ) {
			minutesText = "0" + minutesText;
		}
		
		String hoursText = String.valueOf( hours );
		
		if ( hours == 0 ) {
			hoursText = "00";
		}
		
		if ( hours < 10 && hours > 0 ) {
			hoursText = "0" + hoursText;
		}
		
		return hoursText + ":" + minutesText + ":" + secondsText;
	}
	
	/**
	 * The file holds an int count, then ten records, each an int puzzle number, a long time and
	 * exactly 30 chars of name. Zero chars are padding and are skipped. Any read error is only
	 * logged and ends the loop, so earlier rows keep the values just read and later rows keep
	 * their old ones. A file that cannot be read leaves the arrays unchanged.
	 */
	public static void loadScores() {
		DataInputStream dis = null;
		
		try {
			File saveFile = new File( mainActivity.getFilesDir() + "itslogicalhighscores" );
			
			if ( saveFile.canRead() == false ) {
				return;
			}
			
			dis = new DataInputStream( new FileInputStream( saveFile ) );
			
			// stored entry count, not used when loading
			dis.readInt();

			for ( int i = 0; i < 10; i++ ) {
				puzzleNumbers[i] = dis.readInt();
				elapsedTimes[i] = dis.readLong();
				StringBuffer name = new StringBuffer();
				
				for ( int j = 0; j < 30; j++ ) {
					char c = dis.readChar();
					
					if ( c == 0 ) {
						continue;
					} else {
						name.append( c );
					}
				}
				playerNames[i] = name.toString();
			}
		} catch ( Exception e ) {
			Log.d( "itslogical", "HighScoresActivity::loadScores:1:" + e.toString() );
		} finally {
			if ( dis != null ) {
				try {
					dis.close();
				} catch (Exception e) {
					Log.d( "itslogical", "HighScoresActivity::loadScores:2:" + e.toString() );
				}
			}
		}
	}
	
	public static void setMainActivity( MainActivity instance ) {
		mainActivity = instance;
	}
	
	
	/**
	 * Writes the same layout that loadScores reads. A null name becomes 30 zero chars, and a
	 * shorter name is padded with zeros up to 30. The fixed record size holds only for names of at
	 * most 30 chars.
	 */
	final void saveScores() {
		DataOutputStream dos = null;
		
		try {
			File saveFile = new File( this.getFilesDir() + "itslogicalhighscores" );
			dos = new DataOutputStream( new FileOutputStream( saveFile ) );
			
			dos.writeInt( entryCount );

			for ( int i = 0; i < 10; i++ ) {
				dos.writeInt( puzzleNumbers[i] );
				dos.writeLong( elapsedTimes[i] );
				
				if ( playerNames[i] == null ) {
					for ( int j = 0; j < 30; j++ ) {
						dos.writeChar( 0 );
					}
				} else {
					char [] name = playerNames[i].toCharArray();
					
					for ( int j = 0; j < name.length; j++ ) {
						dos.writeChar( name[j] );
					}
					
					for ( int j = name.length; j < 30; j++ ) {
						dos.writeChar( 0 );
					}
				}
			}
		} catch ( Exception e ) {
			Log.d( "itslogical", "HighScoresActivity::saveScores:1:" + e.toString() );
		} finally {
			if ( dos != null ) {
				try {
					dos.close();
				} catch (Exception e) {
					Log.d( "itslogical", "HighScoresActivity::saveScores:2:" + e.toString() );
				}
			}
		}
	}


	/**
	 * A time of zero or less marks an empty row, and all three of its views are hidden.
	 */
	final void refreshViews() {
		for ( int i = 0; i < 10; i++ ) {
			if ( elapsedTimes[i] > 0 ) {
				nameViews[i].setVisibility( View.VISIBLE );
				
				String playerName = null;
				
				if ( playerNames[i] == null || playerNames[i].length() == 0 ) {
					playerName = "";
				} else {
					playerName = playerNames[i];
				}
				
				nameViews[i].setText( playerName );
				
				puzzleViews[i].setVisibility( View.VISIBLE );
				puzzleViews[i].setText( String.valueOf( puzzleNumbers[i] ) );
				
				timeViews[i].setVisibility( View.VISIBLE );
				timeViews[i].setText( formatElapsed( elapsedTimes[i] ) );
			} else {
				nameViews[i].setVisibility( View.INVISIBLE );
				puzzleViews[i].setVisibility( View.INVISIBLE );
				timeViews[i].setVisibility( View.INVISIBLE );
			}
		}
	}

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.high_scores );
        
        // Always 1 for this instance, and this is the count that saveScores writes.
        entryCount = 1;
        
		nameViews[0] = (TextView) findViewById( R.id.name1 );
		nameViews[1] = (TextView) findViewById( R.id.name2 );
		nameViews[2] = (TextView) findViewById( R.id.name3 );
		nameViews[3] = (TextView) findViewById( R.id.name4 );
		nameViews[4] = (TextView) findViewById( R.id.name5 );
		nameViews[5] = (TextView) findViewById( R.id.name6 );
		nameViews[6] = (TextView) findViewById( R.id.name7 );
		nameViews[7] = (TextView) findViewById( R.id.name8 );
		nameViews[8] = (TextView) findViewById( R.id.name9 );
		nameViews[9] = (TextView) findViewById( R.id.name10 );
		
		puzzleViews[0] = (TextView) findViewById( R.id.puzzleNumber1 );
		puzzleViews[1] = (TextView) findViewById( R.id.puzzleNumber2 );
		puzzleViews[2] = (TextView) findViewById( R.id.puzzleNumber3 );
		puzzleViews[3] = (TextView) findViewById( R.id.puzzleNumber4 );
		puzzleViews[4] = (TextView) findViewById( R.id.puzzleNumber5 );
		puzzleViews[5] = (TextView) findViewById( R.id.puzzleNumber6 );
		puzzleViews[6] = (TextView) findViewById( R.id.puzzleNumber7 );
		puzzleViews[7] = (TextView) findViewById( R.id.puzzleNumber8 );
		puzzleViews[8] = (TextView) findViewById( R.id.puzzleNumber9 );
		puzzleViews[9] = (TextView) findViewById( R.id.puzzleNumber10 );
		
		timeViews[0] = (TextView) findViewById( R.id.elapsedTime1 );
		timeViews[1] = (TextView) findViewById( R.id.elapsedTime2 );
		timeViews[2] = (TextView) findViewById( R.id.elapsedTime3 );
		timeViews[3] = (TextView) findViewById( R.id.elapsedTime4 );
		timeViews[4] = (TextView) findViewById( R.id.elapsedTime5 );
		timeViews[5] = (TextView) findViewById( R.id.elapsedTime6 );
		timeViews[6] = (TextView) findViewById( R.id.elapsedTime7 );
		timeViews[7] = (TextView) findViewById( R.id.elapsedTime8 );
		timeViews[8] = (TextView) findViewById( R.id.elapsedTime9 );
		timeViews[9] = (TextView) findViewById( R.id.elapsedTime10 );
		
		Button newGameButton = (Button) findViewById( R.id.new_game );
		newGameButton.setOnClickListener( new HighScoresCloseClick( this ) );
		
		Button clearScoresButton = (Button) findViewById( R.id.clear_scores );
		clearScoresButton.setOnClickListener( new HighScoresResetClick( this ) );
		
		// The file is loaded before the rows are shown and before the new time is compared, so
		// both use the saved table.
		loadScores();
		refreshViews();
		
		long currentElapsed = MainActivity.elapsedMillis;
		
		// The first row whose time is longer than the new one, or which is still empty, gets the
		// offer. A tie does not qualify, and only one dialog opens because the loop breaks.
		for ( int i = 0; i < 10; i++ ) {
			if ( currentElapsed < elapsedTimes[i] || elapsedTimes[i] == 0 ) {
				AlertDialog.Builder adb = new AlertDialog.Builder( this, android.R.style.Theme_Holo_Dialog );
				
				View dialogView = getLayoutInflater().inflate( R.layout.new_high_score, null );
				EditText input = (EditText) dialogView.findViewById( R.id.newHighScoreName );
				
				adb.setView( dialogView );
				adb.setPositiveButton( "OK", new ScoreSaveDialogListener( this, input, i, currentElapsed ) );
				
				adb.show();
				break;
			}
		}
    }
    
    @Override
    protected void onStop() {
    	super.onStop();
    	// Saving on every stop keeps the file in line with the static arrays after a dialog or a
    	// reset changes them.
    	saveScores();
    }

}
