/*
 * Models a clue that puts three answers in consecutive columns of a 6 by 6 grid, with B's answer
 * in the middle and A's and C's answers on either side in unknown order. The constructor fixes B
 * from the given cell and picks random rows for A and C on opposite sides of B. It retries until
 * no existing FactABC or FactNotABC covers the same cells, then runs findMove once. findMove
 * clears candidate bits the clue rules out, or, while a hint is active, only points HintController
 * at the cell it would change. applyMove uses the player's selected answer images to point at a
 * next step before falling back to findMove, and createView builds the clue panel, whose clicks
 * all go to reportHint.
 */
package com.gartedor.itslogical_free;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class FactABC extends Hint {

  /**
   * Cells are encoded as row * 6 + column. cellB is the given cell, and A and C lie one column
   * left and one column right of it, in either order. isDuplicate reads these fields on other
   * FactABC hints.
   */
  public int cellA, cellB, cellC;

  /**
   * Each cell keeps derived values. rowBase is row * 6, the index of column 0 of that row in
   * candidates. mask is one bit at the solution value, so (candidates[x] & mask) == mask tests
   * whether that value is still possible at x. Example: cell 15 gives row 2, rowBase 12 and column
   * 3, and an answer of 4 gives mask 0x10.
   */
  private int rowBaseA, columnA, maskA, answerA, rowA;
  private int rowBaseB, columnB, maskB, answerB, rowB;
  private int rowBaseC, columnC, maskC, answerC, rowC;

  /**
   * These are the answer-grid images of the three cells, found by tag cell + 1000. Only createView
   * assigns them, so applyMove needs a view to have been created first.
   */
  private AnswerImageView answerImageA, answerImageB, answerImageC;

  /**
   * These flags record whether each cell's answer has been placed; the hint is used up only when all
   * three are placed.
   */
  boolean selectedA = false;
  boolean selectedB = false;
  boolean selectedC = false;

  // Constructor

  public FactABC(PuzzleState state, int encodedCell) {
    super(state);

    // columnA and columnC stay within 0 to 5 only when B's column is 1 to 4, which is what
    // isMiddleColumn tests.
    cellB = encodedCell;
    answerB = state.solution[encodedCell];
    rowB = cellB / 6;
    rowBaseB = rowB * 6;
    columnB = cellB % 6;
    maskB = 0x0001 << answerB;

    // Redraws A and C until isDuplicate finds no matching clue. Rows are free, but the columns are
    // always the two neighbours of B. Example: columnB 2 with a coin of 0 gives columnA 1 and
    // columnC 3, and a coin of 1 gives columnA 3 and columnC 1.
    do {
      rowA = state.random.nextInt(6);
      columnA = state.random.nextInt(2) == 0 ? columnB - 1 : columnB + 1;
      rowBaseA = rowA * 6;
      cellA = rowBaseA + columnA;
      answerA = state.solution[cellA];
      maskA = 0x0001 << answerA;

      rowC = state.random.nextInt(6);
      // C takes the column on the far side of B: two to the right of A when A is left of B,
      // otherwise two to the left.
      columnC = columnA < columnB ? (columnA + 2) : (columnA - 2);
      rowBaseC = rowC * 6;
      cellC = rowBaseC + columnC;
      answerC = state.solution[cellC];
      maskC = 0x0001 << answerC;
    }
    while (isDuplicate());

    selectedA = false;
    selectedB = false;
    selectedC = false;

    // Passing null makes findMove use this.state, so the clue's deductions run against the puzzle
    // as soon as it is built.
    findMove(null);
  }

  /**
   * Tests whether a cell's column is 1 to 4, the only columns where B can have a neighbour column
   * on each side.
   */
  public static boolean isMiddleColumn(int encodedCell) {
    int column = encodedCell % 6;
    return column != 0 && column != 5;
  }

  /**
   * Reports true when any existing FactABC has the same B and the same A and C in either order. It
   * also reports true when any FactNotABC has the same A and C pair in either order. The scan does
   * not stop at the first match, so every hint is visited.
   */
  private boolean isDuplicate() {
    // Scan all hints for duplicates

    boolean isDup = false;

    int numHints = state.hints.size();
    for (int i = numHints - 1; i >= 0; i--) {
      Hint hint = (Hint) state.hints.get(i);
      if (hint instanceof FactABC) {
        if (cellA == ((FactABC) hint).cellA && cellB == ((FactABC) hint).cellB && cellC == ((FactABC) hint).cellC
                || cellA == ((FactABC) hint).cellC && cellB == ((FactABC) hint).cellB && cellC == ((FactABC) hint).cellA)
          isDup = true;
      } else if (hint instanceof FactNotABC) {
        if (cellA == ((FactNotABC) hint).cellA && cellC == ((FactNotABC) hint).cellC
                || cellA == ((FactNotABC) hint).cellC && cellC == ((FactNotABC) hint).cellA)
          isDup = true;
      }
    }

    return isDup;
  }

  /**
   * Inflates the clue panel, tags it with the given tag plus toString, and gives it the next id
   * from MainActivity.lastClueViewId. A tag of "Active" fills primaryView and panelView, and any
   * other tag fills secondaryView and altPanelView, so one clue can have two panels. The three
   * cell images, the fact view and the panel all send clicks to reportHint.
   */
  @Override
  public View createView(Context context, String tag) {
    View panelView = View.inflate(context, R.layout.fact_abc, null);
    panelView.setTag(tag + this.toString());
    panelView.setId(++MainActivity.lastClueViewId);

    View factView = panelView.findViewById(R.id.fact_abc);
    if (tag.equals("Active")) {
      this.primaryView = factView;
      primaryView.setBackgroundColor(HintController.baseColor);
      this.panelView = panelView;
    } else {
      this.secondaryView = factView;
      secondaryView.setBackgroundColor(HintController.baseColor);
      this.altPanelView = panelView;
    }

    ImageView imageA = (ImageView) panelView.findViewById(R.id.fact_abc_a);
    imageA.setImageResource(drawableForCell(cellA));
    ImageView imageB = (ImageView) panelView.findViewById(R.id.fact_abc_b);
    imageB.setImageResource(drawableForCell(cellB));
    ImageView imageC = (ImageView) panelView.findViewById(R.id.fact_abc_c);
    imageC.setImageResource(drawableForCell(cellC));

    panelView.setOnClickListener(new FactRootClickListener(this));
    factView.setOnClickListener(new FactCenterClickListener(this));

    imageA.setOnClickListener(new FactCellAClickListener(this));
    imageB.setOnClickListener(new FactCellBClickListener(this));
    imageC.setOnClickListener(new FactCellCClickListener(this));

    // Get answer view references

    answerImageA = (AnswerImageView) MainActivity.findImageByTag(cellA + 1000);
    answerImageB = (AnswerImageView) MainActivity.findImageByTag(cellB + 1000);
    answerImageC = (AnswerImageView) MainActivity.findImageByTag(cellC + 1000);

    return panelView;
  }

  /**
   * The clue counts as used up only once all three answers are placed, whether findMove marked
   * them or applyMove read them from the answer images.
   */
  @Override
  public boolean isUsedUp() {
    return selectedA && selectedB && selectedC;
  }

  /**
   * Applies the clue's eliminations to the candidate masks of the rows of A, B and C. With no
   * active hint it clears bits and repeats whole passes until a pass changes nothing, because one
   * removal can enable another. With an active hint it changes nothing, runs one pass, and hands
   * each cell it would change to HintController.setHintView with this as the rule. Returns true if
   * any elimination, placement or applyCandidates step was found.
   */
  @Override
  public boolean findMove(PuzzleState state) {
    // A null state means this clue's own state, which is how the constructor calls it.
    if (state == null) state = this.state;
    boolean moveFound = false;
    // The flag is read once, so the whole call stays in one mode.
    final boolean isActiveHint = HintController.isHintActive();

    boolean moveFoundInPass;
    do {
      moveFoundInPass = false;
      // B is the middle of three consecutive columns, so its answer can never be in column 0 or 5.
      if ((state.candidates[rowBaseB + 0] & maskB) == maskB) {
        if (!isActiveHint)
          state.candidates[rowBaseB + 0] &= (~maskB);
        else {
          HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, 0, answerB)));
          HintController.setHintRule(this);
        }
        moveFoundInPass = true;
      }
      if ((state.candidates[rowBaseB + 5] & maskB) == maskB) {
        if (!isActiveHint)
          state.candidates[rowBaseB + 5] &= (~maskB);
        else {
          HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, 5, answerB)));
          HintController.setHintRule(this);
        }
        moveFoundInPass = true;
      }
      // A or C in column 0 needs B in column 1, its only neighbour, so once B is ruled out of
      // column 1 both leave column 0. The next three blocks do the same for columns 1, 4 and 5.
      // For those columns the only neighbour B can use is 2, 3 and 4 respectively.
      if ((state.candidates[rowBaseB + 1] & maskB) != maskB) {
        if ((state.candidates[rowBaseA + 0] & maskA) == maskA) {
          if (!isActiveHint)
            state.candidates[rowBaseA + 0] &= (~maskA);
          else {
            HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowA, 0, answerA)));
            HintController.setHintRule(this);
          }
          moveFoundInPass = true;
        }
        if ((state.candidates[rowBaseC + 0] & maskC) == maskC) {
          if (!isActiveHint)
            state.candidates[rowBaseC + 0] &= (~maskC);
          else {
            HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowC, 0, answerC)));
            HintController.setHintRule(this);
          }
          moveFoundInPass = true;
        }
      }
      if ((state.candidates[rowBaseB + 2] & maskB) != maskB) {
        if ((state.candidates[rowBaseA + 1] & maskA) == maskA) {
          if (!isActiveHint)
            state.candidates[rowBaseA + 1] &= (~maskA);
          else {
            HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowA, 1, answerA)));
            HintController.setHintRule(this);
          }
          moveFoundInPass = true;
        }
        if ((state.candidates[rowBaseC + 1] & maskC) == maskC) {
          if (!isActiveHint)
            state.candidates[rowBaseC + 1] &= (~maskC);
          else {
            HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowC, 1, answerC)));
            HintController.setHintRule(this);
          }
          moveFoundInPass = true;
        }
      }
      if ((state.candidates[rowBaseB + 3] & maskB) != maskB) {
        if ((state.candidates[rowBaseA + 4] & maskA) == maskA) {
          if (!isActiveHint)
            state.candidates[rowBaseA + 4] &= (~maskA);
          else {
            HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowA, 4, answerA)));
            HintController.setHintRule(this);
          }
          moveFoundInPass = true;
        }
        if ((state.candidates[rowBaseC + 4] & maskC) == maskC) {
          if (!isActiveHint)
            state.candidates[rowBaseC + 4] &= (~maskC);
          else {
            HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowC, 4, answerC)));
            HintController.setHintRule(this);
          }
          moveFoundInPass = true;
        }
      }
      if ((state.candidates[rowBaseB + 4] & maskB) != maskB) {
        if ((state.candidates[rowBaseA + 5] & maskA) == maskA) {
          if (!isActiveHint)
            state.candidates[rowBaseA + 5] &= (~maskA);
          else {
            HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowA, 5, answerA)));
            HintController.setHintRule(this);
          }
          moveFoundInPass = true;
        }
        if ((state.candidates[rowBaseC + 5] & maskC) == maskC) {
          if (!isActiveHint)
            state.candidates[rowBaseC + 5] &= (~maskC);
          else {
            HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowC, 5, answerC)));
            HintController.setHintRule(this);
          }
          moveFoundInPass = true;
        }
      }

      // B in column k has A and C in columns k-1 and k+1. So a column that can hold neither A nor
      // C rules B out of its neighbouring columns within 1 to 4. Example: neither in column 0
      // removes B from column 1, and neither in column 2 (below) removes B from columns 1 and 3.
      if ((state.candidates[rowBaseA + 0] & maskA) != maskA && (state.candidates[rowBaseC + 0] & maskC) != maskC) {
        if ((state.candidates[rowBaseB + 1] & maskB) == maskB) {
          if (!isActiveHint)
            state.candidates[rowBaseB + 1] &= (~maskB);
          else {
            HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, 1, answerB)));
            HintController.setHintRule(this);
          }
          moveFoundInPass = true;
        }
      }
      if ((state.candidates[rowBaseA + 1] & maskA) != maskA && (state.candidates[rowBaseC + 1] & maskC) != maskC) {
        if ((state.candidates[rowBaseB + 2] & maskB) == maskB) {
          if (!isActiveHint)
            state.candidates[rowBaseB + 2] &= (~maskB);
          else {
            HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, 2, answerB)));
            HintController.setHintRule(this);
          }
          moveFoundInPass = true;
        }
      }
      if ((state.candidates[rowBaseA + 2] & maskA) != maskA && (state.candidates[rowBaseC + 2] & maskC) != maskC) {
        if ((state.candidates[rowBaseB + 1] & maskB) == maskB) {
          if (!isActiveHint)
            state.candidates[rowBaseB + 1] &= (~maskB);
          else {
            HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, 1, answerB)));
            HintController.setHintRule(this);
          }
          moveFoundInPass = true;
        }
        if ((state.candidates[rowBaseB + 3] & maskB) == maskB) {
          if (!isActiveHint)
            state.candidates[rowBaseB + 3] &= (~maskB);
          else {
            HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, 3, answerB)));
            HintController.setHintRule(this);
          }
          moveFoundInPass = true;
        }
      }
      // C in column 0 puts B in 1, and C in column 4 puts B in 3 (B cannot be in 5); either way A
      // must be in column 2. So ruling A out of column 2 clears C from columns 0 and 4. The next
      // block applies the same rule with A and C swapped.
      if ((state.candidates[rowBaseA + 2] & maskA) != maskA) {
        if ((state.candidates[rowBaseC + 0] & maskC) == maskC) {
          if (!isActiveHint)
            state.candidates[rowBaseC + 0] &= (~maskC);
          else {
            HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowC, 0, answerC)));
            HintController.setHintRule(this);
          }
          moveFoundInPass = true;
        }
        if ((state.candidates[rowBaseC + 4] & maskC) == maskC) {
          if (!isActiveHint)
            state.candidates[rowBaseC + 4] &= (~maskC);
          else {
            HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowC, 4, answerC)));
            HintController.setHintRule(this);
          }
          moveFoundInPass = true;
        }
      }
      if ((state.candidates[rowBaseC + 2] & maskC) != maskC) {
        if ((state.candidates[rowBaseA + 0] & maskA) == maskA) {
          if (!isActiveHint)
            state.candidates[rowBaseA + 0] &= (~maskA);
          else {
            HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowA, 0, answerA)));
            HintController.setHintRule(this);
          }
          moveFoundInPass = true;
        }
        if ((state.candidates[rowBaseA + 4] & maskA) == maskA) {
          if (!isActiveHint)
            state.candidates[rowBaseA + 4] &= (~maskA);
          else {
            HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowA, 4, answerA)));
            HintController.setHintRule(this);
          }
          moveFoundInPass = true;
        }
      }
      if ((state.candidates[rowBaseA + 3] & maskA) != maskA && (state.candidates[rowBaseC + 3] & maskC) != maskC) {
        if ((state.candidates[rowBaseB + 2] & maskB) == maskB) {
          if (!isActiveHint)
            state.candidates[rowBaseB + 2] &= (~maskB);
          else {
            HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, 2, answerB)));
            HintController.setHintRule(this);
          }
          moveFoundInPass = true;
        }
        if ((state.candidates[rowBaseB + 4] & maskB) == maskB) {
          if (!isActiveHint)
            state.candidates[rowBaseB + 4] &= (~maskB);
          else {
            HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, 4, answerB)));
            HintController.setHintRule(this);
          }
          moveFoundInPass = true;
        }
      }
      // C in column 1 or 5 forces B into 2 or 4, and so forces A into column 3. So A out of column
      // 3 clears C from columns 1 and 5, and the next block mirrors this for A.
      if ((state.candidates[rowBaseA + 3] & maskA) != maskA) {
        if ((state.candidates[rowBaseC + 1] & maskC) == maskC) {
          if (!isActiveHint)
            state.candidates[rowBaseC + 1] &= (~maskC);
          else {
            HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowC, 1, answerC)));
            HintController.setHintRule(this);
          }
          moveFoundInPass = true;
        }
        if ((state.candidates[rowBaseC + 5] & maskC) == maskC) {
          if (!isActiveHint)
            state.candidates[rowBaseC + 5] &= (~maskC);
          else {
            HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowC, 5, answerC)));
            HintController.setHintRule(this);
          }
          moveFoundInPass = true;
        }
      }
      if ((state.candidates[rowBaseC + 3] & maskC) != maskC) {
        if ((state.candidates[rowBaseA + 1] & maskA) == maskA) {
          if (!isActiveHint)
            state.candidates[rowBaseA + 1] &= (~maskA);
          else {
            HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowA, 1, answerA)));
            HintController.setHintRule(this);
          }
          moveFoundInPass = true;
        }
        if ((state.candidates[rowBaseA + 5] & maskA) == maskA) {
          if (!isActiveHint)
            state.candidates[rowBaseA + 5] &= (~maskA);
          else {
            HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowA, 5, answerA)));
            HintController.setHintRule(this);
          }
          moveFoundInPass = true;
        }
      }
      if ((state.candidates[rowBaseA + 4] & maskA) != maskA && (state.candidates[rowBaseC + 4] & maskC) != maskC) {
        if ((state.candidates[rowBaseB + 3] & maskB) == maskB) {
          if (!isActiveHint)
            state.candidates[rowBaseB + 3] &= (~maskB);
          else {
            HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, 3, answerB)));
            HintController.setHintRule(this);
          }
          moveFoundInPass = true;
        }
      }
      if ((state.candidates[rowBaseA + 5] & maskA) != maskA && (state.candidates[rowBaseC + 5] & maskC) != maskC) {
        if ((state.candidates[rowBaseB + 4] & maskB) == maskB) {
          if (!isActiveHint)
            state.candidates[rowBaseB + 4] &= (~maskB);
          else {
            HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, 4, answerB)));
            HintController.setHintRule(this);
          }
          moveFoundInPass = true;
        }
      }

      if (moveFoundInPass) moveFound = true;
    }
    while (moveFoundInPass && !isActiveHint);

    // (candidates | mask) == mask holds when the cell has no bit besides the answer left, so the
    // answer is taken as placed. It is then cleared from the other five columns of the row, and
    // the flag stops this step from repeating. Example: candidates 0x10 with mask 0x10 passes, but
    // 0x14 does not; a cell with no bits left also passes. While hinting, only the hint view is
    // set, and the flag stays false.
    if (!selectedA && (state.candidates[cellA] | maskA) == maskA) {
      if (!isActiveHint) {
        for (int i = 0; i < 6; i++)
          if (i != columnA)
            state.candidates[rowBaseA + i] &= ~maskA;
        selectedA = true;
      } else
        HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowA, columnA, answerA)));
      moveFound = true;
    }

    if (!selectedB && (state.candidates[cellB] | maskB) == maskB) {
      if (!isActiveHint) {
        for (int i = 0; i < 6; i++)
          if (i != columnB)
            state.candidates[rowBaseB + i] &= ~maskB;
        selectedB = true;
      } else
        HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, columnB, answerB)));
      moveFound = true;
    }

    if (!selectedC && (state.candidates[cellC] | maskC) == maskC) {
      if (!isActiveHint) {
        for (int i = 0; i < 6; i++)
          if (i != columnC)
            state.candidates[rowBaseC + i] &= ~maskC;
        selectedC = true;
      } else
        HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowC, columnC, answerC)));
      moveFound = true;
    }

    // The superclass step runs after this clue's own eliminations, and its result also counts as a
    // move.
    if (super.applyCandidates(state)) moveFound = true;

    return moveFound;
  }

  /**
   * First copies the three flags from the answer images. Then, for each placed answer with an
   * unplaced partner, it scans the partner's row by column. It points HintController at the first
   * column that is still open but cannot hold the partner, or at the column the partner is forced
   * into, and returns true at once. If nothing is found it falls back to findMove and returns its
   * result.
   */
  @Override
  public boolean applyMove(PuzzleState state) {
    // Based on selected cells, look for elimination moves or set hint view to answer

    boolean moveFound = false;

    selectedA = answerImageA.getSelected();
    selectedB = answerImageB.getSelected();
    selectedC = answerImageC.getSelected();

    if (answerImageA.getSelected()) {
      // With A placed, B must be in columnA-1 or columnA+1. At columnA-1, if B is gone the hint
      // points at columnA+1; if columnA+1 would pass 4, it points at columnA-1 itself. columnA+1
      // is mirrored with a floor of 1, and any other column still open for B is pointed at.
      // Example: columnA 4 with B open only in 3 and 5 reaches i=3, where i+2 = 5 > 4, so the hint
      // is B in column 3.
      if (!answerImageB.getSelected()) {
        for (int i = 0; i < 6; i++) {
          if (rowBaseA + i == cellA - 1) {
            if ((state.candidates[rowBaseB + i] & maskB) != maskB) {
              HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, i + 2, answerB)));
              HintController.setHintRule(this);
              return true;
            }
            if (rowBaseA + i + 2 > rowBaseA + 4) {
              HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, i, answerB)));
              HintController.setHintRule(this);
              return true;
            }
          } else if (rowBaseA + i == cellA + 1) {
            if ((state.candidates[rowBaseB + i] & maskB) != maskB) {
              HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, i - 2, answerB)));
              HintController.setHintRule(this);
              return true;
            }
            if (rowBaseA + i - 2 < rowBaseA + 1) {
              HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, i, answerB)));
              HintController.setHintRule(this);
              return true;
            }
          } else if ((state.candidates[rowBaseB + i] & maskB) == maskB) {
            HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, i, answerB)));
            HintController.setHintRule(this);
            return true;
          }
        }
      }
      // C lies two columns from A, at columnA-2 or columnA+2. If C is gone from one side, the hint
      // goes to the other side (i+4 or i-4). If that other side would leave columns 0 to 5, the
      // hint goes to the side itself. Any other column still open for C is pointed at.
      if (!answerImageC.getSelected()) {
        for (int i = 0; i < 6; i++) {
          if (rowBaseA + i == cellA - 2) {
            if ((state.candidates[rowBaseC + i] & maskC) != maskC) {
              HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowC, i + 4, answerC)));
              HintController.setHintRule(this);
              return true;
            }
            if (rowBaseA + i + 4 > rowBaseA + 5) {
              HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowC, i, answerC)));
              HintController.setHintRule(this);
              return true;
            }
          } else if (rowBaseA + i == cellA + 2) {
            if ((state.candidates[rowBaseC + i] & maskC) != maskC) {
              HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowC, i - 4, answerC)));
              HintController.setHintRule(this);
              return true;
            }
            if (rowBaseA + i - 4 < rowBaseA) {
              HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowC, i, answerC)));
              HintController.setHintRule(this);
              return true;
            }
          } else if ((state.candidates[rowBaseC + i] & maskC) == maskC) {
            HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowC, i, answerC)));
            HintController.setHintRule(this);
            return true;
          }
        }
      }
    }
    // With C placed, the same two scans run from C's side: B one column away and A two columns
    // away.
    if (answerImageC.getSelected()) {
      if (!answerImageB.getSelected()) {
        for (int i = 0; i < 6; i++) {
          if (rowBaseC + i == cellC - 1) {
            if ((state.candidates[rowBaseB + i] & maskB) != maskB) {
              HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, i + 2, answerB)));
              HintController.setHintRule(this);
              return true;
            }
            if (rowBaseC + i + 2 > rowBaseC + 4) {
              HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, i, answerB)));
              HintController.setHintRule(this);
              return true;
            }
          } else if (rowBaseC + i == cellC + 1) {
            if ((state.candidates[rowBaseB + i] & maskB) != maskB) {
              HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, i - 2, answerB)));
              HintController.setHintRule(this);
              return true;
            }
            if (rowBaseC + i - 2 < rowBaseC + 1) {
              HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, i, answerB)));
              HintController.setHintRule(this);
              return true;
            }
          } else if ((state.candidates[rowBaseB + i] & maskB) == maskB) {
            HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, i, answerB)));
            HintController.setHintRule(this);
            return true;
          }
        }
      }
      if (!answerImageA.getSelected()) {
        for (int i = 0; i < 6; i++) {
          if (rowBaseC + i == cellC - 2) {
            if ((state.candidates[rowBaseA + i] & maskA) != maskA) {
              HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowA, i + 4, answerA)));
              HintController.setHintRule(this);
              return true;
            }
            if (rowBaseC + i + 4 > rowBaseC + 5) {
              HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowA, i, answerA)));
              HintController.setHintRule(this);
              return true;
            }
          } else if (rowBaseC + i == cellC + 2) {
            if ((state.candidates[rowBaseA + i] & maskA) != maskA) {
              HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowA, i - 4, answerA)));
              HintController.setHintRule(this);
              return true;
            }
            if (rowBaseC + i - 4 < rowBaseC) {
              HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowA, i, answerA)));
              HintController.setHintRule(this);
              return true;
            }
          } else if ((state.candidates[rowBaseA + i] & maskA) == maskA) {
            HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowA, i, answerA)));
            HintController.setHintRule(this);
            return true;
          }
        }
      }
    }
    // With B placed, A and C each sit one column away, and B's column of 1 to 4 keeps both
    // neighbours on the grid. An emptied neighbour sends the hint to the other neighbour, and any
    // non-neighbour column still open for the partner is pointed at.
    if (answerImageB.getSelected()) {
      if (!answerImageA.getSelected()) {
        for (int i = 0; i < 6; i++) {
          if (rowBaseB + i == cellB - 1) {
            if ((state.candidates[rowBaseA + i] & maskA) != maskA) {
              HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowA, i + 2, answerA)));
              HintController.setHintRule(this);
              return true;
            }
          } else if (rowBaseB + i == cellB + 1) {
            if ((state.candidates[rowBaseA + i] & maskA) != maskA) {
              HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowA, i - 2, answerA)));
              HintController.setHintRule(this);
              return true;
            }
          } else if ((state.candidates[rowBaseA + i] & maskA) == maskA) {
            HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowA, i, answerA)));
            HintController.setHintRule(this);
            return true;
          }
        }
      }
      if (!answerImageC.getSelected()) {
        for (int i = 0; i < 6; i++) {
          if (rowBaseB + i == cellB - 1) {
            if ((state.candidates[rowBaseC + i] & maskC) != maskC) {
              HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowC, i + 2, answerC)));
              HintController.setHintRule(this);
              return true;
            }
          } else if (rowBaseB + i == cellB + 1) {
            if ((state.candidates[rowBaseC + i] & maskC) != maskC) {
              HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowC, i - 2, answerC)));
              HintController.setHintRule(this);
              return true;
            }
          } else if ((state.candidates[rowBaseC + i] & maskC) == maskC) {
            HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowC, i, answerC)));
            HintController.setHintRule(this);
            return true;
          }
        }
      }
    }

    // When no placed answer gives a step to point at, the ordinary eliminations decide the result.
    moveFound = findMove(state);
    return moveFound;
  }

  /**
   * Lists every cell, answer, row and column. createView appends this to the panel tag, so clues
   * with different cells get different tags.
   */
  @Override
  public String toString() {
    return "Fact_ABC: cellA=" + cellA + ":answerA=" + answerA + ":rowA=" + rowA + ":columnA=" + columnA
            + ":cellB=" + cellB + ":answerB=" + answerB + ":rowB=" + rowB + ":columnB=" + columnB
            + ":cellC=" + cellC + ":answerC=" + answerC + ":rowC=" + rowC + ":columnC=" + columnC;
  }
}
