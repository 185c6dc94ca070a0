/*
 * Shows one candidate image in a cell of the puzzle grid. It reads its row, column and position
 * from the view's numeric tag and keeps a possible flag, shown as full or dim alpha, and a marked
 * flag. Its click listeners can flip the possible state or pass the image to the linked
 * AnswerImageView through selectInAnswer. The AnswerImageView saves, sets and restores the marked
 * and possible flags.
 */
package com.gartedor.itslogical_free;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PossibleImageView extends ImageView {
	private int tag;
	private int cell;
	private int row;
	private int column;
	private int position;
	private boolean possible;
	private static int opaqueAlpha = 255;
	private static int dimAlpha = 50;
	boolean marked;
	AnswerImageView answerImageView;
	
	public PossibleImageView( Context context, AttributeSet attributeSet ) {
		super( context, attributeSet );
		initFromTag();
	}
	
	public PossibleImageView( Context context ) {
		super( context );
		initFromTag();
	}

	/**
	 * The tag packs three 3-bit fields: bits 6 to 8 hold the row, bits 3 to 5 the column and bits
	 * 0 to 2 the position. For example, 83 (binary 1010011) gives row 1, column 2 and position 3,
	 * so cell = 1 * 6 + 2 = 8. Every image starts out possible.
	 */
	private void initFromTag() {
		String tagString = (String) getTag();
		tag = Integer.parseInt( tagString );
		row = ( tag & 448 ) >> 6;
		column = ( tag & 56 ) >> 3;
		position = tag & 7;
		cell = ( row * 6 ) + column;
		resetView();
		setOnClickListener( new PossibleClickListener( this ) );
		setOnLongClickListener( new PossibleLongClickListener( this ) );
	}
	
	/**
	 * setAnswerImage must have linked the answer view before this runs.
	 */
	final void selectInAnswer() {
		answerImageView.showCell( row, column, position );
	}
	
	final void togglePossible() {
		if ( possible ) {
			markImpossible();
		} else {
			markPossible();
		}
	}
	
	private void resetView() {
		markPossible();
	}
	
	/**
	 * Brings the image back unmarked and fully opaque.
	 */
	public void show() {
		setVisibility( VISIBLE );
		clearMarked();
		markPossible();
	}
	
	/**
	 * The alpha values range from 0 to 255: possible images are fully opaque, and impossible ones
	 * are drawn at 50.
	 */
	public void markPossible() {
		possible = true;
		setAlpha( opaqueAlpha );
	}
	
	public void markImpossible() {
		possible = false;
		setAlpha( dimAlpha );
	}
	
	public void setMarked() {
		marked = true;
	}
	
	public void clearMarked() {
		marked = false;
	}
	
	public boolean isMarked() {
		return marked;
	}

	public AnswerImageView getAnswerImageView() {
		return answerImageView;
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

	public boolean getPossible() {
		return possible;
	}

	public int getRow() {
		return row;
	}

	public void setAnswerImage( AnswerImageView answerImageView ) {
		this.answerImageView = answerImageView;
	}
	
	public void setHint( boolean enabled ) {
		if ( enabled ) {
			setBackgroundColor( HintController.highlightColor );
		} else {
			setBackgroundColor( HintController.baseColor );
		}
		
	}
}
