/*
 * Shows the chosen image for one puzzle cell and records the player's selection as the visibility
 * of this view. When showCell runs, it picks a drawable from row and position, takes the group of
 * candidate images for that position, saves their marked and possible states, and then marks all
 * six and dims every one outside this column. It then hides the cell's six candidate images and
 * checks every answer view to see whether the puzzle is solved. restoreCells reverses the
 * selection using the states saved by the last showCell, so it must only run after showCell has
 * run at least once.
 */
package com.gartedor.itslogical_free;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AnswerImageView extends ImageView {
	int cell;
	int row;
	int column;
	int position;
	/**
	 * Group chosen in showCell from the position alone; restoreCells writes the saved states back
	 * into this same array, so it must still be the group from the matching showCell.
	 */
	PossibleImageView [] currentGroup;
	PossibleImageView [] positionGroup0;
	PossibleImageView [] positionGroup1;
	PossibleImageView [] positionGroup2;
	PossibleImageView [] positionGroup3;
	PossibleImageView [] positionGroup4;
	PossibleImageView [] positionGroup5;
	/**
	 * Correct position for this cell, compared with position when the solved check runs.
	 */
	int answerPosition;
	boolean active;
	/**
	 * The six candidate images shown in this cell's place whenever no answer is selected; set
	 * through setPossibleImagesInGroup before showCell or restoreCells runs.
	 */
	PossibleImageView [] possibleImages = null;
	/**
	 * Stays null until the first showCell, and restoreCells reads it without a check, so
	 * restoreCells needs an earlier showCell.
	 */
	boolean [] savedPossible = null;
	MainActivity mainActivity;
	boolean [] savedMarked = null;
	
	public AnswerImageView( Context context, AttributeSet attributeSet ) {
		super( context, attributeSet );
		setupListeners();
	}
	
	public AnswerImageView( Context context ) {
		super( context );
		setupListeners();
	}
	
	/**
	 * Both constructors end here, so every instance starts inactive and sends clicks and long
	 * clicks to its own listener objects.
	 */
	private void setupListeners() {
		active = false;
		setOnClickListener( new AnswerClickListener( this ) );
		setOnLongClickListener( new AnswerLongClickListener( this ) );
	}
	
	public void activate() {
		active = true;
	}
	
	public void showCell( int row, int column, int position ) {
		this.position = position;
		this.column = column;
		this.row = row;
		String tag = (String) getTag();
		// The tag holds 1000 plus the cell index; for example "1008" gives cell 8.
		cell = Integer.parseInt( tag ) - 1000;
		// The row only chooses the drawable; the group depends only on position, so position 2
		// selects positionGroup2 in any row. Row and position are expected to be 0 to 5; any other
		// value leaves currentGroup as it was.
		if ( row == 0 ) {
			if ( this.position == 0 ) {
				setImageResource( R.drawable.row_0_position_0 );
				currentGroup = positionGroup0;
			} else if ( this.position == 1 ) {
				setImageResource( R.drawable.row_0_position_1 );
				currentGroup = positionGroup1;
			} else if ( this.position == 2 ) {
				setImageResource( R.drawable.row_0_position_2 );
				currentGroup = positionGroup2;
			} else if ( this.position == 3 ) {
				setImageResource( R.drawable.row_0_position_3 );
				currentGroup = positionGroup3;
			} else if ( this.position == 4 ) {
				setImageResource( R.drawable.row_0_position_4 );
				currentGroup = positionGroup4;
			} else if ( this.position == 5 ) {
				setImageResource( R.drawable.row_0_position_5 );
				currentGroup = positionGroup5;
			}
		} else if ( row == 1 ) {
			if ( this.position == 0 ) {
				setImageResource( R.drawable.row_1_position_0 );
				currentGroup = positionGroup0;
			} else if ( this.position == 1 ) {
				setImageResource( R.drawable.row_1_position_1 );
				currentGroup = positionGroup1;
			} else if ( this.position == 2 ) {
				setImageResource( R.drawable.row_1_position_2 );
				currentGroup = positionGroup2;
			} else if ( this.position == 3 ) {
				setImageResource( R.drawable.row_1_position_3 );
				currentGroup = positionGroup3;
			} else if ( this.position == 4 ) {
				setImageResource( R.drawable.row_1_position_4 );
				currentGroup = positionGroup4;
			} else if ( this.position == 5 ) {
				setImageResource( R.drawable.row_1_position_5 );
				currentGroup = positionGroup5;
			}
		} else if ( row == 2 ) {
			if ( this.position == 0 ) {
				setImageResource( R.drawable.row_2_position_0 );
				currentGroup = positionGroup0;
			} else if ( this.position == 1 ) {
				setImageResource( R.drawable.row_2_position_1 );
				currentGroup = positionGroup1;
			} else if ( this.position == 2 ) {
				setImageResource( R.drawable.row_2_position_2 );
				currentGroup = positionGroup2;
			} else if ( this.position == 3 ) {
				setImageResource( R.drawable.row_2_position_3 );
				currentGroup = positionGroup3;
			} else if ( this.position == 4 ) {
				setImageResource( R.drawable.row_2_position_4 );
				currentGroup = positionGroup4;
			} else if ( this.position == 5 ) {
				setImageResource( R.drawable.row_2_position_5 );
				currentGroup = positionGroup5;
			}
		} else if ( row == 3 ) {
			if ( this.position == 0 ) {
				setImageResource( R.drawable.row_3_position_0 );
				currentGroup = positionGroup0;
			} else if ( this.position == 1 ) {
				setImageResource( R.drawable.row_3_position_1 );
				currentGroup = positionGroup1;
			} else if ( this.position == 2 ) {
				setImageResource( R.drawable.row_3_position_2 );
				currentGroup = positionGroup2;
			} else if ( this.position == 3 ) {
				setImageResource( R.drawable.row_3_position_3 );
				currentGroup = positionGroup3;
			} else if ( this.position == 4 ) {
				setImageResource( R.drawable.row_3_position_4 );
				currentGroup = positionGroup4;
			} else if ( this.position == 5 ) {
				setImageResource( R.drawable.row_3_position_5 );
				currentGroup = positionGroup5;
			}
		} else if ( row == 4 ) {
			if ( this.position == 0 ) {
				setImageResource( R.drawable.row_4_position_0 );
				currentGroup = positionGroup0;
			} else if ( this.position == 1 ) {
				setImageResource( R.drawable.row_4_position_1 );
				currentGroup = positionGroup1;
			} else if ( this.position == 2 ) {
				setImageResource( R.drawable.row_4_position_2 );
				currentGroup = positionGroup2;
			} else if ( this.position == 3 ) {
				setImageResource( R.drawable.row_4_position_3 );
				currentGroup = positionGroup3;
			} else if ( this.position == 4 ) {
				setImageResource( R.drawable.row_4_position_4 );
				currentGroup = positionGroup4;
			} else if ( this.position == 5 ) {
				setImageResource( R.drawable.row_4_position_5 );
				currentGroup = positionGroup5;
			}
		} else if ( row == 5 ) {
			if ( this.position == 0 ) {
				setImageResource( R.drawable.row_5_position_0 );
				currentGroup = positionGroup0;
			} else if ( this.position == 1 ) {
				setImageResource( R.drawable.row_5_position_1 );
				currentGroup = positionGroup1;
			} else if ( this.position == 2 ) {
				setImageResource( R.drawable.row_5_position_2 );
				currentGroup = positionGroup2;
			} else if ( this.position == 3 ) {
				setImageResource( R.drawable.row_5_position_3 );
				currentGroup = positionGroup3;
			} else if ( this.position == 4 ) {
				setImageResource( R.drawable.row_5_position_4 );
				currentGroup = positionGroup4;
			} else if ( this.position == 5 ) {
				setImageResource( R.drawable.row_5_position_5 );
				currentGroup = positionGroup5;
			}
		}
		
		// Allocated once and reused, so a later showCell overwrites the snapshot taken by an
		// earlier one.
		if ( savedPossible == null ) {
			savedPossible = new boolean [6];
		}
		
		if ( savedMarked == null ) {
			savedMarked = new boolean [6];
		}

		// The state of each image is saved before it is overwritten, so that restoreCells can undo
		// this selection. Element i of the group is treated as the image in column i, so only the
		// one in this column stays possible; column 3, for example, dims indices 0, 1, 2, 4 and 5.
		for ( int i = 0; i < 6; i++ ) {
			savedMarked[i] = currentGroup[i].isMarked(); 
			savedPossible[i] = currentGroup[i].getPossible();
			
			// mark every image in the group
			currentGroup[i].setMarked();
			
			// set the images possible/impossible state to indicate that this image can only occur in the current column
			if ( column != i ) {
				currentGroup[i].markImpossible();
			}
		}
		
		// The answer takes the place of this cell's six candidates on screen.
		setVisibility( VISIBLE );
		possibleImages[0].setVisibility( INVISIBLE );
		possibleImages[1].setVisibility( INVISIBLE );
		possibleImages[2].setVisibility( INVISIBLE );
		possibleImages[3].setVisibility( INVISIBLE );
		possibleImages[4].setVisibility( INVISIBLE );
		possibleImages[5].setVisibility( INVISIBLE );
		
		AnswerImageView[] answers = MainActivity.getAnswerImages();
		
		// The puzzle counts as solved only when every answer view is visible and shows its
		// answerPosition. The first answer that is hidden or wrong stops the scan.
		boolean solved = true;
		
		for ( int i = 0; i < answers.length; i++ ) {
			AnswerImageView iv = answers[i];
			
			if ( iv.getSelected() ) {
				if ( iv.getSelected() && iv.getPosition() != iv.answerPosition ) {
					solved = false;
					break;
				}
			} else {
				solved = false;
				break;
			}
		}
		
		if ( solved ) {
			// With no activity registered, a solved puzzle is detected but not reported.
			if ( mainActivity != null ) {
				mainActivity.onPuzzleSolved();
			}
		}
	}
	
	public void setPossibleImagesInGroup( PossibleImageView[] images ) {
		possibleImages = images;
	}
	
	public void setPositionGroups( PossibleImageView[] positionGroup0, PossibleImageView[] positionGroup1, PossibleImageView[] positionGroup2, PossibleImageView[] positionGroup3, PossibleImageView[] positionGroup4, PossibleImageView[] positionGroup5 ) {
		this.positionGroup0 = positionGroup0;
		this.positionGroup1 = positionGroup1;
		this.positionGroup2 = positionGroup2;
		this.positionGroup3 = positionGroup3;
		this.positionGroup4 = positionGroup4;
		this.positionGroup5 = positionGroup5;
	}

	public void deactivate() {
		active = false;
	}
	
	public void hide() {
		setVisibility( INVISIBLE );
	}

	/**
	 * Puts the saved marked and possible flags back on each image of the group, then hides the
	 * answer and shows the six candidates again, which makes getSelected false for this cell.
	 */
	public void restoreCells() {
		for ( int i = 0; i < 6; i++ ) {
			if ( savedMarked[i] ) {
				currentGroup[i].setMarked();
			} else {
				currentGroup[i].clearMarked();
			}
			
			if ( savedPossible[i] ) {
				currentGroup[i].markPossible();
			} else {
				currentGroup[i].markImpossible();
			}
		}
		
		setVisibility( INVISIBLE );
		possibleImages[0].setVisibility( VISIBLE );
		possibleImages[1].setVisibility( VISIBLE );
		possibleImages[2].setVisibility( VISIBLE );
		possibleImages[3].setVisibility( VISIBLE );
		possibleImages[4].setVisibility( VISIBLE );
		possibleImages[5].setVisibility( VISIBLE );
	}
	
	public int getCell() {
		return cell;
	}
	
	public int getColumn() {
		return column;
	}
	
	public int getPosition() {
		return position;
	}
	
	public int getRow() {
		return row;
	}
	
	/**
	 * Selection is stored as visibility: true after showCell and false after hide or restoreCells.
	 */
	public boolean getSelected() {
		return ( getVisibility() == VISIBLE );
	}
	
	public void setAnswerPosition( int answerPosition ) {
		this.answerPosition = answerPosition;
	}

	/**
	 * Colours come from HintController, so these views share one highlight colour and one base
	 * colour.
	 */
	public void setHint( boolean enabled ) {
		if ( enabled ) {
			setBackgroundColor( HintController.highlightColor );
		} else {
			setBackgroundColor( HintController.baseColor );
		}
		
	}
	
	public void setMainActivityInstance( MainActivity instance ) {
		mainActivity = instance;
	}
}
