/*
 * Runs the main puzzle screen. It wires 36 answer cells and their 216 possible images into static
 * arrays, builds a puzzle from a number, lays its clues out in an active panel and a hidden
 * archive panel, and keeps a running clock. On every onStart the views are wired again, a saved
 * game is read back from a private file, and resetGame rebuilds the puzzle and hides the clues
 * that were archived. onStop writes the same file again. Most state lives in static fields so
 * listeners, hint code and other screens can reach it through the getters, and every dialog calls
 * stopTimer before it appears.
 */
package com.gartedor.itslogical_free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Main game screen: a 6 x 6 grid of answer cells, each with six possible
 * images, and the active and archived clue panels.
 */
public class MainActivity extends Activity {

    /**
     * Public and static, so any class in the app can read or change them; both start as black.
     */
    public static int activeTabColor = Color.BLACK;
    public static int inactiveTabColor = Color.BLACK;

    /**
     * Rebuilds both clue panels from puzzleState.hints in three passes, each walking the list from
     * the last hint to the first: three-slot clues first, then pair clues, then single-cell facts,
     * which get no panel view at all. Each panel clue is created twice, once with the "Active"
     * prefix and shown, once with the "Archive" prefix and hidden, so that toggleClue can swap the
     * two. The pass order keeps all three-slot clues ahead of the pair section in the row layout.
     * This method does not reset the row-layout statics itself, so resetGame must reset them
     * before calling it.
     */
    private void populateClues() {
        // Both layouts are emptied first, so calling this again replaces the clue views instead of
        // stacking a second copy under the old ones.
        activeCluesLayout.removeAllViews();
        archiveCluesLayout.removeAllViews();

        // The three loops below reuse this counter and each sets it back to the last index before
        // walking down to 0.
        int hintIndex = 0;

        // Clues that take three slots in a row.
        for (hintIndex = puzzleState.hints.size() - 1; hintIndex >= 0; --hintIndex) {
            // puzzleState.hints is a raw list, so each element is cast to Hint; an element of any
            // other type would throw ClassCastException here.
            Hint h = (Hint) puzzleState.hints.get(hintIndex);
            // Six clue classes count as three-slot clues, each costing 3 width units in the row
            // layout. A hint of any other class is skipped by this pass and picked up, if at all,
            // by one of the two passes below.
            if (h instanceof NotNextToFact || h instanceof FactNotABC || h instanceof ALeftOfBFact || h instanceof ANextToBFact || h instanceof FactABC || h instanceof NotLeftOfFact) {
                Context cx = getBaseContext();
                // The Active copy goes in with first set to true, which makes it visible; the
                // Archive copy goes in hidden. The two panels keep separate row state, and their
                // rows break at the same places only because the same clues reach both in the same
                // order.
                addActiveClueView(h.createView(cx, "Active"), h, true);
                addArchiveClueView(h.createView(cx, "Archive"), h, false);
            }
        }


        // Pair clues, one slot each.
        for (hintIndex = puzzleState.hints.size() - 1; hintIndex >= 0; --hintIndex) {
            Hint h = (Hint) puzzleState.hints.get(hintIndex);
            // Pair clues cost 1 width unit each. The first one to arrive opens a new row below the
            // last three-slot clue, as handled in addActiveClueView and addArchiveClueView.
            if (h instanceof PairFact || h instanceof FactNotAB) {
                Context cx;
                cx = getBaseContext();
                addActiveClueView(h.createView(cx, "Active"), h, true);
                addArchiveClueView(h.createView(cx, "Archive"), h, false);
            }
        }

        // Single cell facts are shown in the grid itself.
        for (hintIndex = puzzleState.hints.size() - 1; hintIndex >= 0; --hintIndex) {
            Hint h = (Hint) puzzleState.hints.get(hintIndex);
            // Single-cell facts are bound to the grid view and refreshed instead of being listed,
            // so this method adds nothing for them to either clue layout.
            if (h instanceof SingleCellFact) {
                ((SingleCellFact) h).bindView(gridView);
                ((SingleCellFact) h).refresh();
            }
        }
    }

    /**
     * Shows the first entry of HighScoresActivity.elapsedTimes in the format produced by
     * formatElapsed, but only when it is above zero; zero or a negative value hides both the value
     * and its label. INVISIBLE, not GONE, keeps their space in the layout, so nothing around them
     * moves.
     */
    private void updateHighScoreView() {
        if (HighScoresActivity.elapsedTimes[0] > 0) {
            highScoreView.setVisibility(View.VISIBLE);
            highScoreLabelView.setVisibility(View.VISIBLE);
            highScoreView.setText(formatElapsed(HighScoresActivity.elapsedTimes[0]));
        } else {
            // High score not yet recorded.
            highScoreView.setVisibility(View.INVISIBLE);
            highScoreLabelView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Looks up every view of the screen and links the grid: each of the 36 answer cells gets its
     * six possible images, each possible image gets its answer cell, and every cell of a band of
     * six gets that band's six position groups. The answer with id imageXY lands at
     * answerImages[6*Y+X], and its images imageXY_k land at possibleImages[6*(6*Y+X)+k]; for
     * example, image23 is slot 20 and its images are 120 to 125. This runs on every onStart,
     * before loadState, which indexes straight into these arrays.
     */
    private void initViews() {
        puzzleNumberView = (TextView) findViewById(R.id.puzzle_number);
        elapsedTimeView = (TextView) findViewById(R.id.elapsed_time);
        highScoreView = (TextView) findViewById(R.id.high_score);
        highScoreLabelView = (TextView) findViewById(R.id.high_score_label);

        // Update high score.
        HighScoresActivity.loadScores();
        // Scores are loaded on the line above, so elapsedTimes holds the stored values before this
        // first read.
        updateHighScoreView();

        // Create possible images and reference them from answers.
        // Create Answers, which store references to their possible images.

        gridView = findViewById(R.id.grid);
        AnswerImageView answer;
        // answers holds the six cells of the band being wired. Each band overwrites all six slots
        // before its setPositionGroups calls, so those calls always reach the band just built.
        AnswerImageView[] answers = new AnswerImageView[6];
        // 216 is 36 cells times 6 images. Slot 6*cell+k is the k-th image of that answer cell,
        // which loadState relies on when it indexes i * 6 + position.
        possibleImages = new PossibleImageView[216];
        // 36 answer cells indexed 6 * band + column within the band, which loadState reads back as
        // row i / 6 and column i % 6.
        answerImages = new AnswerImageView[36];

        HintController.applyHint(false);

        hintButton = (Button) findViewById(R.id.button_hint);
        hintButton.setOnClickListener(new HintClickListener(this));

        pauseButton = (Button) findViewById(R.id.button_pause);

        // Both click listeners receive this activity; the pause listener receives it as both of
        // its arguments.
        pauseButton.setOnClickListener(new PauseClickListener(this, this));

        // Position groups shared by the six answers of a row.
        PossibleImageView[] g00 = new PossibleImageView[6];
        // g0k collects image k of each of the band's six cells in column order, so g02[3] is image
        // 2 of the band's fourth cell. All six cells of a band later receive the same six arrays.
        PossibleImageView[] g01 = new PossibleImageView[6];
        PossibleImageView[] g02 = new PossibleImageView[6];
        PossibleImageView[] g03 = new PossibleImageView[6];
        PossibleImageView[] g04 = new PossibleImageView[6];
        PossibleImageView[] g05 = new PossibleImageView[6];
        {
            // Band 0, column 0 takes answerImages[0] and possibleImages 0 to 5. Each possible
            // image is stored in three places: gc (its own cell's group), g0k (position k across
            // the band) and the flat possibleImages array.
            answer = (AnswerImageView) findViewById(R.id.image00);
            answerImages[0] = answer;
            answers[0] = answer;
            PossibleImageView p;
            // gc is declared inside the block, so each cell gets its own six-element array for
            // setPossibleImagesInGroup.
            PossibleImageView[] gc = new PossibleImageView[6];
            p = (PossibleImageView) findViewById(R.id.image00_0);
            gc[0] = p;
            g00[0] = p;
            possibleImages[0] = p;
            p = (PossibleImageView) findViewById(R.id.image00_1);
            gc[1] = p;
            g01[0] = p;
            possibleImages[1] = p;
            p = (PossibleImageView) findViewById(R.id.image00_2);
            gc[2] = p;
            g02[0] = p;
            possibleImages[2] = p;
            p = (PossibleImageView) findViewById(R.id.image00_3);
            gc[3] = p;
            g03[0] = p;
            possibleImages[3] = p;
            p = (PossibleImageView) findViewById(R.id.image00_4);
            gc[4] = p;
            g04[0] = p;
            possibleImages[4] = p;
            p = (PossibleImageView) findViewById(R.id.image00_5);
            gc[5] = p;
            g05[0] = p;
            possibleImages[5] = p;

            // The link is made in both directions: the cell learns its six images, then each image
            // learns its cell, so either side can find the other later.
            answers[0].setPossibleImagesInGroup(gc);
            gc[0].setAnswerImage(answers[0]);
            gc[1].setAnswerImage(answers[0]);
            gc[2].setAnswerImage(answers[0]);
            gc[3].setAnswerImage(answers[0]);
            gc[4].setAnswerImage(answers[0]);
            gc[5].setAnswerImage(answers[0]);
        }
        {
            // Column 1 of band 0 follows the same pattern: answerImages[1] and possibleImages 6 to
            // 11, and slot 1 of every g0k array.
            answer = (AnswerImageView) findViewById(R.id.image10);
            answerImages[1] = answer;
            answers[1] = answer;
            PossibleImageView p;
            PossibleImageView[] gc = new PossibleImageView[6];
            p = (PossibleImageView) findViewById(R.id.image10_0);
            gc[0] = p;
            g00[1] = p;
            possibleImages[6] = p;
            p = (PossibleImageView) findViewById(R.id.image10_1);
            gc[1] = p;
            g01[1] = p;
            possibleImages[7] = p;
            p = (PossibleImageView) findViewById(R.id.image10_2);
            gc[2] = p;
            g02[1] = p;
            possibleImages[8] = p;
            p = (PossibleImageView) findViewById(R.id.image10_3);
            gc[3] = p;
            g03[1] = p;
            possibleImages[9] = p;
            p = (PossibleImageView) findViewById(R.id.image10_4);
            gc[4] = p;
            g04[1] = p;
            possibleImages[10] = p;
            p = (PossibleImageView) findViewById(R.id.image10_5);
            gc[5] = p;
            g05[1] = p;
            possibleImages[11] = p;

            answers[1].setPossibleImagesInGroup(gc);
            gc[0].setAnswerImage(answers[1]);
            gc[1].setAnswerImage(answers[1]);
            gc[2].setAnswerImage(answers[1]);
            gc[3].setAnswerImage(answers[1]);
            gc[4].setAnswerImage(answers[1]);
            gc[5].setAnswerImage(answers[1]);
        }
        {
            answer = (AnswerImageView) findViewById(R.id.image20);
            answerImages[2] = answer;
            answers[2] = answer;
            PossibleImageView p;
            PossibleImageView[] gc = new PossibleImageView[6];
            p = (PossibleImageView) findViewById(R.id.image20_0);
            gc[0] = p;
            g00[2] = p;
            possibleImages[12] = p;
            p = (PossibleImageView) findViewById(R.id.image20_1);
            gc[1] = p;
            g01[2] = p;
            possibleImages[13] = p;
            p = (PossibleImageView) findViewById(R.id.image20_2);
            gc[2] = p;
            g02[2] = p;
            possibleImages[14] = p;
            p = (PossibleImageView) findViewById(R.id.image20_3);
            gc[3] = p;
            g03[2] = p;
            possibleImages[15] = p;
            p = (PossibleImageView) findViewById(R.id.image20_4);
            gc[4] = p;
            g04[2] = p;
            possibleImages[16] = p;
            p = (PossibleImageView) findViewById(R.id.image20_5);
            gc[5] = p;
            g05[2] = p;
            possibleImages[17] = p;

            answers[2].setPossibleImagesInGroup(gc);
            gc[0].setAnswerImage(answers[2]);
            gc[1].setAnswerImage(answers[2]);
            gc[2].setAnswerImage(answers[2]);
            gc[3].setAnswerImage(answers[2]);
            gc[4].setAnswerImage(answers[2]);
            gc[5].setAnswerImage(answers[2]);
        }
        {
            answer = (AnswerImageView) findViewById(R.id.image30);
            answerImages[3] = answer;
            answers[3] = answer;
            PossibleImageView p;
            PossibleImageView[] gc = new PossibleImageView[6];
            p = (PossibleImageView) findViewById(R.id.image30_0);
            gc[0] = p;
            g00[3] = p;
            possibleImages[18] = p;
            p = (PossibleImageView) findViewById(R.id.image30_1);
            gc[1] = p;
            g01[3] = p;
            possibleImages[19] = p;
            p = (PossibleImageView) findViewById(R.id.image30_2);
            gc[2] = p;
            g02[3] = p;
            possibleImages[20] = p;
            p = (PossibleImageView) findViewById(R.id.image30_3);
            gc[3] = p;
            g03[3] = p;
            possibleImages[21] = p;
            p = (PossibleImageView) findViewById(R.id.image30_4);
            gc[4] = p;
            g04[3] = p;
            possibleImages[22] = p;
            p = (PossibleImageView) findViewById(R.id.image30_5);
            gc[5] = p;
            g05[3] = p;
            possibleImages[23] = p;

            answers[3].setPossibleImagesInGroup(gc);
            gc[0].setAnswerImage(answers[3]);
            gc[1].setAnswerImage(answers[3]);
            gc[2].setAnswerImage(answers[3]);
            gc[3].setAnswerImage(answers[3]);
            gc[4].setAnswerImage(answers[3]);
            gc[5].setAnswerImage(answers[3]);
        }
        {
            answer = (AnswerImageView) findViewById(R.id.image40);
            answerImages[4] = answer;
            answers[4] = answer;
            PossibleImageView p;
            PossibleImageView[] gc = new PossibleImageView[6];
            p = (PossibleImageView) findViewById(R.id.image40_0);
            gc[0] = p;
            g00[4] = p;
            possibleImages[24] = p;
            p = (PossibleImageView) findViewById(R.id.image40_1);
            gc[1] = p;
            g01[4] = p;
            possibleImages[25] = p;
            p = (PossibleImageView) findViewById(R.id.image40_2);
            gc[2] = p;
            g02[4] = p;
            possibleImages[26] = p;
            p = (PossibleImageView) findViewById(R.id.image40_3);
            gc[3] = p;
            g03[4] = p;
            possibleImages[27] = p;
            p = (PossibleImageView) findViewById(R.id.image40_4);
            gc[4] = p;
            g04[4] = p;
            possibleImages[28] = p;
            p = (PossibleImageView) findViewById(R.id.image40_5);
            gc[5] = p;
            g05[4] = p;
            possibleImages[29] = p;

            answers[4].setPossibleImagesInGroup(gc);
            gc[0].setAnswerImage(answers[4]);
            gc[1].setAnswerImage(answers[4]);
            gc[2].setAnswerImage(answers[4]);
            gc[3].setAnswerImage(answers[4]);
            gc[4].setAnswerImage(answers[4]);
            gc[5].setAnswerImage(answers[4]);
        }
        {
            answer = (AnswerImageView) findViewById(R.id.image50);
            answerImages[5] = answer;
            answers[5] = answer;
            PossibleImageView p;
            PossibleImageView[] gc = new PossibleImageView[6];
            p = (PossibleImageView) findViewById(R.id.image50_0);
            gc[0] = p;
            g00[5] = p;
            possibleImages[30] = p;
            p = (PossibleImageView) findViewById(R.id.image50_1);
            gc[1] = p;
            g01[5] = p;
            possibleImages[31] = p;
            p = (PossibleImageView) findViewById(R.id.image50_2);
            gc[2] = p;
            g02[5] = p;
            possibleImages[32] = p;
            p = (PossibleImageView) findViewById(R.id.image50_3);
            gc[3] = p;
            g03[5] = p;
            possibleImages[33] = p;
            p = (PossibleImageView) findViewById(R.id.image50_4);
            gc[4] = p;
            g04[5] = p;
            possibleImages[34] = p;
            p = (PossibleImageView) findViewById(R.id.image50_5);
            gc[5] = p;
            g05[5] = p;
            possibleImages[35] = p;

            answers[5].setPossibleImagesInGroup(gc);
            gc[0].setAnswerImage(answers[5]);
            gc[1].setAnswerImage(answers[5]);
            gc[2].setAnswerImage(answers[5]);
            gc[3].setAnswerImage(answers[5]);
            gc[4].setAnswerImage(answers[5]);
            gc[5].setAnswerImage(answers[5]);
        }

        // The groups are handed out only after all six cells of the band exist, because g00 to g05
        // are still being filled until the last block. Every cell of the band gets the same six
        // array objects.
        answers[0].setPositionGroups(g00, g01, g02, g03, g04, g05);
        answers[1].setPositionGroups(g00, g01, g02, g03, g04, g05);
        answers[2].setPositionGroups(g00, g01, g02, g03, g04, g05);
        answers[3].setPositionGroups(g00, g01, g02, g03, g04, g05);
        answers[4].setPositionGroups(g00, g01, g02, g03, g04, g05);
        answers[5].setPositionGroups(g00, g01, g02, g03, g04, g05);

        // Band 1 starts here with new group arrays. The answers slots 0 to 5 are overwritten with
        // this band's cells, which take answerImages 6 to 11 and possibleImages 36 to 71.
        g00 = new PossibleImageView[6];
        g01 = new PossibleImageView[6];
        g02 = new PossibleImageView[6];
        g03 = new PossibleImageView[6];
        g04 = new PossibleImageView[6];
        g05 = new PossibleImageView[6];
        {
            answer = (AnswerImageView) findViewById(R.id.image01);
            answerImages[6] = answer;
            answers[0] = answer;
            PossibleImageView p;
            PossibleImageView[] gc = new PossibleImageView[6];
            p = (PossibleImageView) findViewById(R.id.image01_0);
            gc[0] = p;
            g00[0] = p;
            possibleImages[36] = p;
            p = (PossibleImageView) findViewById(R.id.image01_1);
            gc[1] = p;
            g01[0] = p;
            possibleImages[37] = p;
            p = (PossibleImageView) findViewById(R.id.image01_2);
            gc[2] = p;
            g02[0] = p;
            possibleImages[38] = p;
            p = (PossibleImageView) findViewById(R.id.image01_3);
            gc[3] = p;
            g03[0] = p;
            possibleImages[39] = p;
            p = (PossibleImageView) findViewById(R.id.image01_4);
            gc[4] = p;
            g04[0] = p;
            possibleImages[40] = p;
            p = (PossibleImageView) findViewById(R.id.image01_5);
            gc[5] = p;
            g05[0] = p;
            possibleImages[41] = p;

            answers[0].setPossibleImagesInGroup(gc);
            gc[0].setAnswerImage(answers[0]);
            gc[1].setAnswerImage(answers[0]);
            gc[2].setAnswerImage(answers[0]);
            gc[3].setAnswerImage(answers[0]);
            gc[4].setAnswerImage(answers[0]);
            gc[5].setAnswerImage(answers[0]);
        }
        {
            answer = (AnswerImageView) findViewById(R.id.image11);
            answerImages[7] = answer;
            answers[1] = answer;
            PossibleImageView p;
            PossibleImageView[] gc = new PossibleImageView[6];
            p = (PossibleImageView) findViewById(R.id.image11_0);
            gc[0] = p;
            g00[1] = p;
            possibleImages[42] = p;
            p = (PossibleImageView) findViewById(R.id.image11_1);
            gc[1] = p;
            g01[1] = p;
            possibleImages[43] = p;
            p = (PossibleImageView) findViewById(R.id.image11_2);
            gc[2] = p;
            g02[1] = p;
            possibleImages[44] = p;
            p = (PossibleImageView) findViewById(R.id.image11_3);
            gc[3] = p;
            g03[1] = p;
            possibleImages[45] = p;
            p = (PossibleImageView) findViewById(R.id.image11_4);
            gc[4] = p;
            g04[1] = p;
            possibleImages[46] = p;
            p = (PossibleImageView) findViewById(R.id.image11_5);
            gc[5] = p;
            g05[1] = p;
            possibleImages[47] = p;

            answers[1].setPossibleImagesInGroup(gc);
            gc[0].setAnswerImage(answers[1]);
            gc[1].setAnswerImage(answers[1]);
            gc[2].setAnswerImage(answers[1]);
            gc[3].setAnswerImage(answers[1]);
            gc[4].setAnswerImage(answers[1]);
            gc[5].setAnswerImage(answers[1]);
        }
        {
            answer = (AnswerImageView) findViewById(R.id.image21);
            answerImages[8] = answer;
            answers[2] = answer;
            PossibleImageView p;
            PossibleImageView[] gc = new PossibleImageView[6];
            p = (PossibleImageView) findViewById(R.id.image21_0);
            gc[0] = p;
            g00[2] = p;
            possibleImages[48] = p;
            p = (PossibleImageView) findViewById(R.id.image21_1);
            gc[1] = p;
            g01[2] = p;
            possibleImages[49] = p;
            p = (PossibleImageView) findViewById(R.id.image21_2);
            gc[2] = p;
            g02[2] = p;
            possibleImages[50] = p;
            p = (PossibleImageView) findViewById(R.id.image21_3);
            gc[3] = p;
            g03[2] = p;
            possibleImages[51] = p;
            p = (PossibleImageView) findViewById(R.id.image21_4);
            gc[4] = p;
            g04[2] = p;
            possibleImages[52] = p;
            p = (PossibleImageView) findViewById(R.id.image21_5);
            gc[5] = p;
            g05[2] = p;
            possibleImages[53] = p;

            answers[2].setPossibleImagesInGroup(gc);
            gc[0].setAnswerImage(answers[2]);
            gc[1].setAnswerImage(answers[2]);
            gc[2].setAnswerImage(answers[2]);
            gc[3].setAnswerImage(answers[2]);
            gc[4].setAnswerImage(answers[2]);
            gc[5].setAnswerImage(answers[2]);
        }
        {
            answer = (AnswerImageView) findViewById(R.id.image31);
            answerImages[9] = answer;
            answers[3] = answer;
            PossibleImageView p;
            PossibleImageView[] gc = new PossibleImageView[6];
            p = (PossibleImageView) findViewById(R.id.image31_0);
            gc[0] = p;
            g00[3] = p;
            possibleImages[54] = p;
            p = (PossibleImageView) findViewById(R.id.image31_1);
            gc[1] = p;
            g01[3] = p;
            possibleImages[55] = p;
            p = (PossibleImageView) findViewById(R.id.image31_2);
            gc[2] = p;
            g02[3] = p;
            possibleImages[56] = p;
            p = (PossibleImageView) findViewById(R.id.image31_3);
            gc[3] = p;
            g03[3] = p;
            possibleImages[57] = p;
            p = (PossibleImageView) findViewById(R.id.image31_4);
            gc[4] = p;
            g04[3] = p;
            possibleImages[58] = p;
            p = (PossibleImageView) findViewById(R.id.image31_5);
            gc[5] = p;
            g05[3] = p;
            possibleImages[59] = p;

            answers[3].setPossibleImagesInGroup(gc);
            gc[0].setAnswerImage(answers[3]);
            gc[1].setAnswerImage(answers[3]);
            gc[2].setAnswerImage(answers[3]);
            gc[3].setAnswerImage(answers[3]);
            gc[4].setAnswerImage(answers[3]);
            gc[5].setAnswerImage(answers[3]);
        }
        {
            answer = (AnswerImageView) findViewById(R.id.image41);
            answerImages[10] = answer;
            answers[4] = answer;
            PossibleImageView p;
            PossibleImageView[] gc = new PossibleImageView[6];
            p = (PossibleImageView) findViewById(R.id.image41_0);
            gc[0] = p;
            g00[4] = p;
            possibleImages[60] = p;
            p = (PossibleImageView) findViewById(R.id.image41_1);
            gc[1] = p;
            g01[4] = p;
            possibleImages[61] = p;
            p = (PossibleImageView) findViewById(R.id.image41_2);
            gc[2] = p;
            g02[4] = p;
            possibleImages[62] = p;
            p = (PossibleImageView) findViewById(R.id.image41_3);
            gc[3] = p;
            g03[4] = p;
            possibleImages[63] = p;
            p = (PossibleImageView) findViewById(R.id.image41_4);
            gc[4] = p;
            g04[4] = p;
            possibleImages[64] = p;
            p = (PossibleImageView) findViewById(R.id.image41_5);
            gc[5] = p;
            g05[4] = p;
            possibleImages[65] = p;

            answers[4].setPossibleImagesInGroup(gc);
            gc[0].setAnswerImage(answers[4]);
            gc[1].setAnswerImage(answers[4]);
            gc[2].setAnswerImage(answers[4]);
            gc[3].setAnswerImage(answers[4]);
            gc[4].setAnswerImage(answers[4]);
            gc[5].setAnswerImage(answers[4]);
        }
        {
            answer = (AnswerImageView) findViewById(R.id.image51);
            answerImages[11] = answer;
            answers[5] = answer;
            PossibleImageView p;
            PossibleImageView[] gc = new PossibleImageView[6];
            p = (PossibleImageView) findViewById(R.id.image51_0);
            gc[0] = p;
            g00[5] = p;
            possibleImages[66] = p;
            p = (PossibleImageView) findViewById(R.id.image51_1);
            gc[1] = p;
            g01[5] = p;
            possibleImages[67] = p;
            p = (PossibleImageView) findViewById(R.id.image51_2);
            gc[2] = p;
            g02[5] = p;
            possibleImages[68] = p;
            p = (PossibleImageView) findViewById(R.id.image51_3);
            gc[3] = p;
            g03[5] = p;
            possibleImages[69] = p;
            p = (PossibleImageView) findViewById(R.id.image51_4);
            gc[4] = p;
            g04[5] = p;
            possibleImages[70] = p;
            p = (PossibleImageView) findViewById(R.id.image51_5);
            gc[5] = p;
            g05[5] = p;
            possibleImages[71] = p;

            answers[5].setPossibleImagesInGroup(gc);
            gc[0].setAnswerImage(answers[5]);
            gc[1].setAnswerImage(answers[5]);
            gc[2].setAnswerImage(answers[5]);
            gc[3].setAnswerImage(answers[5]);
            gc[4].setAnswerImage(answers[5]);
            gc[5].setAnswerImage(answers[5]);
        }

        answers[0].setPositionGroups(g00, g01, g02, g03, g04, g05);
        answers[1].setPositionGroups(g00, g01, g02, g03, g04, g05);
        answers[2].setPositionGroups(g00, g01, g02, g03, g04, g05);
        answers[3].setPositionGroups(g00, g01, g02, g03, g04, g05);
        answers[4].setPositionGroups(g00, g01, g02, g03, g04, g05);
        answers[5].setPositionGroups(g00, g01, g02, g03, g04, g05);

        // Band 2 gets new group arrays; its cells take answerImages 12 to 17 and possibleImages 72
        // to 107.
        g00 = new PossibleImageView[6];
        g01 = new PossibleImageView[6];
        g02 = new PossibleImageView[6];
        g03 = new PossibleImageView[6];
        g04 = new PossibleImageView[6];
        g05 = new PossibleImageView[6];
        {
            answer = (AnswerImageView) findViewById(R.id.image02);
            answerImages[12] = answer;
            answers[0] = answer;
            PossibleImageView p;
            PossibleImageView[] gc = new PossibleImageView[6];
            p = (PossibleImageView) findViewById(R.id.image02_0);
            gc[0] = p;
            g00[0] = p;
            possibleImages[72] = p;
            p = (PossibleImageView) findViewById(R.id.image02_1);
            gc[1] = p;
            g01[0] = p;
            possibleImages[73] = p;
            p = (PossibleImageView) findViewById(R.id.image02_2);
            gc[2] = p;
            g02[0] = p;
            possibleImages[74] = p;
            p = (PossibleImageView) findViewById(R.id.image02_3);
            gc[3] = p;
            g03[0] = p;
            possibleImages[75] = p;
            p = (PossibleImageView) findViewById(R.id.image02_4);
            gc[4] = p;
            g04[0] = p;
            possibleImages[76] = p;
            p = (PossibleImageView) findViewById(R.id.image02_5);
            gc[5] = p;
            g05[0] = p;
            possibleImages[77] = p;

            answers[0].setPossibleImagesInGroup(gc);
            gc[0].setAnswerImage(answers[0]);
            gc[1].setAnswerImage(answers[0]);
            gc[2].setAnswerImage(answers[0]);
            gc[3].setAnswerImage(answers[0]);
            gc[4].setAnswerImage(answers[0]);
            gc[5].setAnswerImage(answers[0]);
        }
        {
            answer = (AnswerImageView) findViewById(R.id.image12);
            answerImages[13] = answer;
            answers[1] = answer;
            PossibleImageView p;
            PossibleImageView[] gc = new PossibleImageView[6];
            p = (PossibleImageView) findViewById(R.id.image12_0);
            gc[0] = p;
            g00[1] = p;
            possibleImages[78] = p;
            p = (PossibleImageView) findViewById(R.id.image12_1);
            gc[1] = p;
            g01[1] = p;
            possibleImages[79] = p;
            p = (PossibleImageView) findViewById(R.id.image12_2);
            gc[2] = p;
            g02[1] = p;
            possibleImages[80] = p;
            p = (PossibleImageView) findViewById(R.id.image12_3);
            gc[3] = p;
            g03[1] = p;
            possibleImages[81] = p;
            p = (PossibleImageView) findViewById(R.id.image12_4);
            gc[4] = p;
            g04[1] = p;
            possibleImages[82] = p;
            p = (PossibleImageView) findViewById(R.id.image12_5);
            gc[5] = p;
            g05[1] = p;
            possibleImages[83] = p;

            answers[1].setPossibleImagesInGroup(gc);
            gc[0].setAnswerImage(answers[1]);
            gc[1].setAnswerImage(answers[1]);
            gc[2].setAnswerImage(answers[1]);
            gc[3].setAnswerImage(answers[1]);
            gc[4].setAnswerImage(answers[1]);
            gc[5].setAnswerImage(answers[1]);
        }
        {
            answer = (AnswerImageView) findViewById(R.id.image22);
            answerImages[14] = answer;
            answers[2] = answer;
            PossibleImageView p;
            PossibleImageView[] gc = new PossibleImageView[6];
            p = (PossibleImageView) findViewById(R.id.image22_0);
            gc[0] = p;
            g00[2] = p;
            possibleImages[84] = p;
            p = (PossibleImageView) findViewById(R.id.image22_1);
            gc[1] = p;
            g01[2] = p;
            possibleImages[85] = p;
            p = (PossibleImageView) findViewById(R.id.image22_2);
            gc[2] = p;
            g02[2] = p;
            possibleImages[86] = p;
            p = (PossibleImageView) findViewById(R.id.image22_3);
            gc[3] = p;
            g03[2] = p;
            possibleImages[87] = p;
            p = (PossibleImageView) findViewById(R.id.image22_4);
            gc[4] = p;
            g04[2] = p;
            possibleImages[88] = p;
            p = (PossibleImageView) findViewById(R.id.image22_5);
            gc[5] = p;
            g05[2] = p;
            possibleImages[89] = p;

            answers[2].setPossibleImagesInGroup(gc);
            gc[0].setAnswerImage(answers[2]);
            gc[1].setAnswerImage(answers[2]);
            gc[2].setAnswerImage(answers[2]);
            gc[3].setAnswerImage(answers[2]);
            gc[4].setAnswerImage(answers[2]);
            gc[5].setAnswerImage(answers[2]);
        }
        {
            answer = (AnswerImageView) findViewById(R.id.image32);
            answerImages[15] = answer;
            answers[3] = answer;
            PossibleImageView p;
            PossibleImageView[] gc = new PossibleImageView[6];
            p = (PossibleImageView) findViewById(R.id.image32_0);
            gc[0] = p;
            g00[3] = p;
            possibleImages[90] = p;
            p = (PossibleImageView) findViewById(R.id.image32_1);
            gc[1] = p;
            g01[3] = p;
            possibleImages[91] = p;
            p = (PossibleImageView) findViewById(R.id.image32_2);
            gc[2] = p;
            g02[3] = p;
            possibleImages[92] = p;
            p = (PossibleImageView) findViewById(R.id.image32_3);
            gc[3] = p;
            g03[3] = p;
            possibleImages[93] = p;
            p = (PossibleImageView) findViewById(R.id.image32_4);
            gc[4] = p;
            g04[3] = p;
            possibleImages[94] = p;
            p = (PossibleImageView) findViewById(R.id.image32_5);
            gc[5] = p;
            g05[3] = p;
            possibleImages[95] = p;

            answers[3].setPossibleImagesInGroup(gc);
            gc[0].setAnswerImage(answers[3]);
            gc[1].setAnswerImage(answers[3]);
            gc[2].setAnswerImage(answers[3]);
            gc[3].setAnswerImage(answers[3]);
            gc[4].setAnswerImage(answers[3]);
            gc[5].setAnswerImage(answers[3]);
        }
        {
            answer = (AnswerImageView) findViewById(R.id.image42);
            answerImages[16] = answer;
            answers[4] = answer;
            PossibleImageView p;
            PossibleImageView[] gc = new PossibleImageView[6];
            p = (PossibleImageView) findViewById(R.id.image42_0);
            gc[0] = p;
            g00[4] = p;
            possibleImages[96] = p;
            p = (PossibleImageView) findViewById(R.id.image42_1);
            gc[1] = p;
            g01[4] = p;
            possibleImages[97] = p;
            p = (PossibleImageView) findViewById(R.id.image42_2);
            gc[2] = p;
            g02[4] = p;
            possibleImages[98] = p;
            p = (PossibleImageView) findViewById(R.id.image42_3);
            gc[3] = p;
            g03[4] = p;
            possibleImages[99] = p;
            p = (PossibleImageView) findViewById(R.id.image42_4);
            gc[4] = p;
            g04[4] = p;
            possibleImages[100] = p;
            p = (PossibleImageView) findViewById(R.id.image42_5);
            gc[5] = p;
            g05[4] = p;
            possibleImages[101] = p;

            answers[4].setPossibleImagesInGroup(gc);
            gc[0].setAnswerImage(answers[4]);
            gc[1].setAnswerImage(answers[4]);
            gc[2].setAnswerImage(answers[4]);
            gc[3].setAnswerImage(answers[4]);
            gc[4].setAnswerImage(answers[4]);
            gc[5].setAnswerImage(answers[4]);
        }
        {
            answer = (AnswerImageView) findViewById(R.id.image52);
            answerImages[17] = answer;
            answers[5] = answer;
            PossibleImageView p;
            PossibleImageView[] gc = new PossibleImageView[6];
            p = (PossibleImageView) findViewById(R.id.image52_0);
            gc[0] = p;
            g00[5] = p;
            possibleImages[102] = p;
            p = (PossibleImageView) findViewById(R.id.image52_1);
            gc[1] = p;
            g01[5] = p;
            possibleImages[103] = p;
            p = (PossibleImageView) findViewById(R.id.image52_2);
            gc[2] = p;
            g02[5] = p;
            possibleImages[104] = p;
            p = (PossibleImageView) findViewById(R.id.image52_3);
            gc[3] = p;
            g03[5] = p;
            possibleImages[105] = p;
            p = (PossibleImageView) findViewById(R.id.image52_4);
            gc[4] = p;
            g04[5] = p;
            possibleImages[106] = p;
            p = (PossibleImageView) findViewById(R.id.image52_5);
            gc[5] = p;
            g05[5] = p;
            possibleImages[107] = p;

            answers[5].setPossibleImagesInGroup(gc);
            gc[0].setAnswerImage(answers[5]);
            gc[1].setAnswerImage(answers[5]);
            gc[2].setAnswerImage(answers[5]);
            gc[3].setAnswerImage(answers[5]);
            gc[4].setAnswerImage(answers[5]);
            gc[5].setAnswerImage(answers[5]);
        }

        answers[0].setPositionGroups(g00, g01, g02, g03, g04, g05);
        answers[1].setPositionGroups(g00, g01, g02, g03, g04, g05);
        answers[2].setPositionGroups(g00, g01, g02, g03, g04, g05);
        answers[3].setPositionGroups(g00, g01, g02, g03, g04, g05);
        answers[4].setPositionGroups(g00, g01, g02, g03, g04, g05);
        answers[5].setPositionGroups(g00, g01, g02, g03, g04, g05);

        // Band 3 gets new group arrays; its cells take answerImages 18 to 23 and possibleImages
        // 108 to 143.
        g00 = new PossibleImageView[6];
        g01 = new PossibleImageView[6];
        g02 = new PossibleImageView[6];
        g03 = new PossibleImageView[6];
        g04 = new PossibleImageView[6];
        g05 = new PossibleImageView[6];
        {
            answer = (AnswerImageView) findViewById(R.id.image03);
            answerImages[18] = answer;
            answers[0] = answer;
            PossibleImageView p;
            PossibleImageView[] gc = new PossibleImageView[6];
            p = (PossibleImageView) findViewById(R.id.image03_0);
            gc[0] = p;
            g00[0] = p;
            possibleImages[108] = p;
            p = (PossibleImageView) findViewById(R.id.image03_1);
            gc[1] = p;
            g01[0] = p;
            possibleImages[109] = p;
            p = (PossibleImageView) findViewById(R.id.image03_2);
            gc[2] = p;
            g02[0] = p;
            possibleImages[110] = p;
            p = (PossibleImageView) findViewById(R.id.image03_3);
            gc[3] = p;
            g03[0] = p;
            possibleImages[111] = p;
            p = (PossibleImageView) findViewById(R.id.image03_4);
            gc[4] = p;
            g04[0] = p;
            possibleImages[112] = p;
            p = (PossibleImageView) findViewById(R.id.image03_5);
            gc[5] = p;
            g05[0] = p;
            possibleImages[113] = p;

            answers[0].setPossibleImagesInGroup(gc);
            gc[0].setAnswerImage(answers[0]);
            gc[1].setAnswerImage(answers[0]);
            gc[2].setAnswerImage(answers[0]);
            gc[3].setAnswerImage(answers[0]);
            gc[4].setAnswerImage(answers[0]);
            gc[5].setAnswerImage(answers[0]);
        }
        {
            answer = (AnswerImageView) findViewById(R.id.image13);
            answerImages[19] = answer;
            answers[1] = answer;
            PossibleImageView p;
            PossibleImageView[] gc = new PossibleImageView[6];
            p = (PossibleImageView) findViewById(R.id.image13_0);
            gc[0] = p;
            g00[1] = p;
            possibleImages[114] = p;
            p = (PossibleImageView) findViewById(R.id.image13_1);
            gc[1] = p;
            g01[1] = p;
            possibleImages[115] = p;
            p = (PossibleImageView) findViewById(R.id.image13_2);
            gc[2] = p;
            g02[1] = p;
            possibleImages[116] = p;
            p = (PossibleImageView) findViewById(R.id.image13_3);
            gc[3] = p;
            g03[1] = p;
            possibleImages[117] = p;
            p = (PossibleImageView) findViewById(R.id.image13_4);
            gc[4] = p;
            g04[1] = p;
            possibleImages[118] = p;
            p = (PossibleImageView) findViewById(R.id.image13_5);
            gc[5] = p;
            g05[1] = p;
            possibleImages[119] = p;

            answers[1].setPossibleImagesInGroup(gc);
            gc[0].setAnswerImage(answers[1]);
            gc[1].setAnswerImage(answers[1]);
            gc[2].setAnswerImage(answers[1]);
            gc[3].setAnswerImage(answers[1]);
            gc[4].setAnswerImage(answers[1]);
            gc[5].setAnswerImage(answers[1]);
        }
        {
            answer = (AnswerImageView) findViewById(R.id.image23);
            answerImages[20] = answer;
            answers[2] = answer;
            PossibleImageView p;
            PossibleImageView[] gc = new PossibleImageView[6];
            p = (PossibleImageView) findViewById(R.id.image23_0);
            gc[0] = p;
            g00[2] = p;
            possibleImages[120] = p;
            p = (PossibleImageView) findViewById(R.id.image23_1);
            gc[1] = p;
            g01[2] = p;
            possibleImages[121] = p;
            p = (PossibleImageView) findViewById(R.id.image23_2);
            gc[2] = p;
            g02[2] = p;
            possibleImages[122] = p;
            p = (PossibleImageView) findViewById(R.id.image23_3);
            gc[3] = p;
            g03[2] = p;
            possibleImages[123] = p;
            p = (PossibleImageView) findViewById(R.id.image23_4);
            gc[4] = p;
            g04[2] = p;
            possibleImages[124] = p;
            p = (PossibleImageView) findViewById(R.id.image23_5);
            gc[5] = p;
            g05[2] = p;
            possibleImages[125] = p;

            answers[2].setPossibleImagesInGroup(gc);
            gc[0].setAnswerImage(answers[2]);
            gc[1].setAnswerImage(answers[2]);
            gc[2].setAnswerImage(answers[2]);
            gc[3].setAnswerImage(answers[2]);
            gc[4].setAnswerImage(answers[2]);
            gc[5].setAnswerImage(answers[2]);
        }
        {
            answer = (AnswerImageView) findViewById(R.id.image33);
            answerImages[21] = answer;
            answers[3] = answer;
            PossibleImageView p;
            PossibleImageView[] gc = new PossibleImageView[6];
            p = (PossibleImageView) findViewById(R.id.image33_0);
            gc[0] = p;
            g00[3] = p;
            possibleImages[126] = p;
            p = (PossibleImageView) findViewById(R.id.image33_1);
            gc[1] = p;
            g01[3] = p;
            possibleImages[127] = p;
            p = (PossibleImageView) findViewById(R.id.image33_2);
            gc[2] = p;
            g02[3] = p;
            possibleImages[128] = p;
            p = (PossibleImageView) findViewById(R.id.image33_3);
            gc[3] = p;
            g03[3] = p;
            possibleImages[129] = p;
            p = (PossibleImageView) findViewById(R.id.image33_4);
            gc[4] = p;
            g04[3] = p;
            possibleImages[130] = p;
            p = (PossibleImageView) findViewById(R.id.image33_5);
            gc[5] = p;
            g05[3] = p;
            possibleImages[131] = p;

            answers[3].setPossibleImagesInGroup(gc);
            gc[0].setAnswerImage(answers[3]);
            gc[1].setAnswerImage(answers[3]);
            gc[2].setAnswerImage(answers[3]);
            gc[3].setAnswerImage(answers[3]);
            gc[4].setAnswerImage(answers[3]);
            gc[5].setAnswerImage(answers[3]);
        }
        {
            // Cell image43 is column 4 of band 3, so it sits at 6*3+4 = 22 in answerImages, and
            // its first possible image sits at 6*22 = 132.
            answer = (AnswerImageView) findViewById(R.id.image43);
            answerImages[22] = answer;

            answers[4] = answer;
            PossibleImageView p;
            PossibleImageView[] gc = new PossibleImageView[6];
            p = (PossibleImageView) findViewById(R.id.image43_0);
            gc[0] = p;
            g00[4] = p;
            possibleImages[132] = p;
            p = (PossibleImageView) findViewById(R.id.image43_1);
            gc[1] = p;
            g01[4] = p;
            possibleImages[133] = p;
            p = (PossibleImageView) findViewById(R.id.image43_2);
            gc[2] = p;
            g02[4] = p;
            possibleImages[134] = p;
            p = (PossibleImageView) findViewById(R.id.image43_3);
            gc[3] = p;
            g03[4] = p;
            possibleImages[135] = p;
            p = (PossibleImageView) findViewById(R.id.image43_4);
            gc[4] = p;
            g04[4] = p;
            possibleImages[136] = p;
            p = (PossibleImageView) findViewById(R.id.image43_5);
            gc[5] = p;
            g05[4] = p;
            possibleImages[137] = p;

            answers[4].setPossibleImagesInGroup(gc);
            gc[0].setAnswerImage(answers[4]);
            gc[1].setAnswerImage(answers[4]);
            gc[2].setAnswerImage(answers[4]);
            gc[3].setAnswerImage(answers[4]);
            gc[4].setAnswerImage(answers[4]);
            gc[5].setAnswerImage(answers[4]);
        }
        {
            answer = (AnswerImageView) findViewById(R.id.image53);
            answerImages[23] = answer;

            answers[5] = answer;
            PossibleImageView p;
            PossibleImageView[] gc = new PossibleImageView[6];
            p = (PossibleImageView) findViewById(R.id.image53_0);
            gc[0] = p;
            g00[5] = p;
            possibleImages[138] = p;
            p = (PossibleImageView) findViewById(R.id.image53_1);
            gc[1] = p;
            g01[5] = p;
            possibleImages[139] = p;
            p = (PossibleImageView) findViewById(R.id.image53_2);
            gc[2] = p;
            g02[5] = p;
            possibleImages[140] = p;
            p = (PossibleImageView) findViewById(R.id.image53_3);
            gc[3] = p;
            g03[5] = p;
            possibleImages[141] = p;
            p = (PossibleImageView) findViewById(R.id.image53_4);
            gc[4] = p;
            g04[5] = p;
            possibleImages[142] = p;
            p = (PossibleImageView) findViewById(R.id.image53_5);
            gc[5] = p;
            g05[5] = p;
            possibleImages[143] = p;

            answers[5].setPossibleImagesInGroup(gc);
            gc[0].setAnswerImage(answers[5]);
            gc[1].setAnswerImage(answers[5]);
            gc[2].setAnswerImage(answers[5]);
            gc[3].setAnswerImage(answers[5]);
            gc[4].setAnswerImage(answers[5]);
            gc[5].setAnswerImage(answers[5]);
        }

        answers[0].setPositionGroups(g00, g01, g02, g03, g04, g05);
        answers[1].setPositionGroups(g00, g01, g02, g03, g04, g05);
        answers[2].setPositionGroups(g00, g01, g02, g03, g04, g05);
        answers[3].setPositionGroups(g00, g01, g02, g03, g04, g05);
        answers[4].setPositionGroups(g00, g01, g02, g03, g04, g05);
        answers[5].setPositionGroups(g00, g01, g02, g03, g04, g05);

        // Band 4 gets new group arrays; its cells take answerImages 24 to 29 and possibleImages
        // 144 to 179.
        g00 = new PossibleImageView[6];
        g01 = new PossibleImageView[6];
        g02 = new PossibleImageView[6];
        g03 = new PossibleImageView[6];
        g04 = new PossibleImageView[6];
        g05 = new PossibleImageView[6];
        {
            answer = (AnswerImageView) findViewById(R.id.image04);
            answerImages[24] = answer;
            answers[0] = answer;
            PossibleImageView p;
            PossibleImageView[] gc = new PossibleImageView[6];
            p = (PossibleImageView) findViewById(R.id.image04_0);
            gc[0] = p;
            g00[0] = p;
            possibleImages[144] = p;
            p = (PossibleImageView) findViewById(R.id.image04_1);
            gc[1] = p;
            g01[0] = p;
            possibleImages[145] = p;
            p = (PossibleImageView) findViewById(R.id.image04_2);
            gc[2] = p;
            g02[0] = p;
            possibleImages[146] = p;
            p = (PossibleImageView) findViewById(R.id.image04_3);
            gc[3] = p;
            g03[0] = p;
            possibleImages[147] = p;
            p = (PossibleImageView) findViewById(R.id.image04_4);
            gc[4] = p;
            g04[0] = p;
            possibleImages[148] = p;
            p = (PossibleImageView) findViewById(R.id.image04_5);
            gc[5] = p;
            g05[0] = p;
            possibleImages[149] = p;

            answers[0].setPossibleImagesInGroup(gc);
            gc[0].setAnswerImage(answers[0]);
            gc[1].setAnswerImage(answers[0]);
            gc[2].setAnswerImage(answers[0]);
            gc[3].setAnswerImage(answers[0]);
            gc[4].setAnswerImage(answers[0]);
            gc[5].setAnswerImage(answers[0]);
        }
        {
            answer = (AnswerImageView) findViewById(R.id.image14);
            answerImages[25] = answer;
            answers[1] = answer;
            PossibleImageView p;
            PossibleImageView[] gc = new PossibleImageView[6];
            p = (PossibleImageView) findViewById(R.id.image14_0);
            gc[0] = p;
            g00[1] = p;
            possibleImages[150] = p;
            p = (PossibleImageView) findViewById(R.id.image14_1);
            gc[1] = p;
            g01[1] = p;
            possibleImages[151] = p;
            p = (PossibleImageView) findViewById(R.id.image14_2);
            gc[2] = p;
            g02[1] = p;
            possibleImages[152] = p;
            p = (PossibleImageView) findViewById(R.id.image14_3);
            gc[3] = p;
            g03[1] = p;
            possibleImages[153] = p;
            p = (PossibleImageView) findViewById(R.id.image14_4);
            gc[4] = p;
            g04[1] = p;
            possibleImages[154] = p;
            p = (PossibleImageView) findViewById(R.id.image14_5);
            gc[5] = p;
            g05[1] = p;
            possibleImages[155] = p;

            answers[1].setPossibleImagesInGroup(gc);
            gc[0].setAnswerImage(answers[1]);
            gc[1].setAnswerImage(answers[1]);
            gc[2].setAnswerImage(answers[1]);
            gc[3].setAnswerImage(answers[1]);
            gc[4].setAnswerImage(answers[1]);
            gc[5].setAnswerImage(answers[1]);
        }
        {
            answer = (AnswerImageView) findViewById(R.id.image24);
            answerImages[26] = answer;
            answers[2] = answer;
            PossibleImageView p;
            PossibleImageView[] gc = new PossibleImageView[6];
            p = (PossibleImageView) findViewById(R.id.image24_0);
            gc[0] = p;
            g00[2] = p;
            possibleImages[156] = p;
            p = (PossibleImageView) findViewById(R.id.image24_1);
            gc[1] = p;
            g01[2] = p;
            possibleImages[157] = p;
            p = (PossibleImageView) findViewById(R.id.image24_2);
            gc[2] = p;
            g02[2] = p;
            possibleImages[158] = p;
            p = (PossibleImageView) findViewById(R.id.image24_3);
            gc[3] = p;
            g03[2] = p;
            possibleImages[159] = p;
            p = (PossibleImageView) findViewById(R.id.image24_4);
            gc[4] = p;
            g04[2] = p;
            possibleImages[160] = p;
            p = (PossibleImageView) findViewById(R.id.image24_5);
            gc[5] = p;
            g05[2] = p;
            possibleImages[161] = p;

            answers[2].setPossibleImagesInGroup(gc);
            gc[0].setAnswerImage(answers[2]);
            gc[1].setAnswerImage(answers[2]);
            gc[2].setAnswerImage(answers[2]);
            gc[3].setAnswerImage(answers[2]);
            gc[4].setAnswerImage(answers[2]);
            gc[5].setAnswerImage(answers[2]);
        }
        {
            answer = (AnswerImageView) findViewById(R.id.image34);
            answerImages[27] = answer;
            answers[3] = answer;
            PossibleImageView p;
            PossibleImageView[] gc = new PossibleImageView[6];
            p = (PossibleImageView) findViewById(R.id.image34_0);
            gc[0] = p;
            g00[3] = p;
            possibleImages[162] = p;
            p = (PossibleImageView) findViewById(R.id.image34_1);
            gc[1] = p;
            g01[3] = p;
            possibleImages[163] = p;
            p = (PossibleImageView) findViewById(R.id.image34_2);
            gc[2] = p;
            g02[3] = p;
            possibleImages[164] = p;
            p = (PossibleImageView) findViewById(R.id.image34_3);
            gc[3] = p;
            g03[3] = p;
            possibleImages[165] = p;
            p = (PossibleImageView) findViewById(R.id.image34_4);
            gc[4] = p;
            g04[3] = p;
            possibleImages[166] = p;
            p = (PossibleImageView) findViewById(R.id.image34_5);
            gc[5] = p;
            g05[3] = p;
            possibleImages[167] = p;

            answers[3].setPossibleImagesInGroup(gc);
            gc[0].setAnswerImage(answers[3]);
            gc[1].setAnswerImage(answers[3]);
            gc[2].setAnswerImage(answers[3]);
            gc[3].setAnswerImage(answers[3]);
            gc[4].setAnswerImage(answers[3]);
            gc[5].setAnswerImage(answers[3]);
        }
        {
            answer = (AnswerImageView) findViewById(R.id.image44);
            answerImages[28] = answer;
            answers[4] = answer;
            PossibleImageView p;
            PossibleImageView[] gc = new PossibleImageView[6];
            p = (PossibleImageView) findViewById(R.id.image44_0);
            gc[0] = p;
            g00[4] = p;
            possibleImages[168] = p;
            p = (PossibleImageView) findViewById(R.id.image44_1);
            gc[1] = p;
            g01[4] = p;
            possibleImages[169] = p;
            p = (PossibleImageView) findViewById(R.id.image44_2);
            gc[2] = p;
            g02[4] = p;
            possibleImages[170] = p;
            p = (PossibleImageView) findViewById(R.id.image44_3);
            gc[3] = p;
            g03[4] = p;
            possibleImages[171] = p;
            p = (PossibleImageView) findViewById(R.id.image44_4);
            gc[4] = p;
            g04[4] = p;
            possibleImages[172] = p;
            p = (PossibleImageView) findViewById(R.id.image44_5);
            gc[5] = p;
            g05[4] = p;
            possibleImages[173] = p;

            answers[4].setPossibleImagesInGroup(gc);
            gc[0].setAnswerImage(answers[4]);
            gc[1].setAnswerImage(answers[4]);
            gc[2].setAnswerImage(answers[4]);
            gc[3].setAnswerImage(answers[4]);
            gc[4].setAnswerImage(answers[4]);
            gc[5].setAnswerImage(answers[4]);
        }
        {
            answer = (AnswerImageView) findViewById(R.id.image54);
            answerImages[29] = answer;
            answers[5] = answer;
            PossibleImageView p;
            PossibleImageView[] gc = new PossibleImageView[6];
            p = (PossibleImageView) findViewById(R.id.image54_0);
            gc[0] = p;
            g00[5] = p;
            possibleImages[174] = p;
            p = (PossibleImageView) findViewById(R.id.image54_1);
            gc[1] = p;
            g01[5] = p;
            possibleImages[175] = p;
            p = (PossibleImageView) findViewById(R.id.image54_2);
            gc[2] = p;
            g02[5] = p;
            possibleImages[176] = p;
            p = (PossibleImageView) findViewById(R.id.image54_3);
            gc[3] = p;
            g03[5] = p;
            possibleImages[177] = p;
            p = (PossibleImageView) findViewById(R.id.image54_4);
            gc[4] = p;
            g04[5] = p;
            possibleImages[178] = p;
            p = (PossibleImageView) findViewById(R.id.image54_5);
            gc[5] = p;
            g05[5] = p;
            possibleImages[179] = p;

            answers[5].setPossibleImagesInGroup(gc);
            gc[0].setAnswerImage(answers[5]);
            gc[1].setAnswerImage(answers[5]);
            gc[2].setAnswerImage(answers[5]);
            gc[3].setAnswerImage(answers[5]);
            gc[4].setAnswerImage(answers[5]);
            gc[5].setAnswerImage(answers[5]);
        }

        answers[0].setPositionGroups(g00, g01, g02, g03, g04, g05);
        answers[1].setPositionGroups(g00, g01, g02, g03, g04, g05);
        answers[2].setPositionGroups(g00, g01, g02, g03, g04, g05);
        answers[3].setPositionGroups(g00, g01, g02, g03, g04, g05);
        answers[4].setPositionGroups(g00, g01, g02, g03, g04, g05);
        answers[5].setPositionGroups(g00, g01, g02, g03, g04, g05);

        // Band 5 is the last band; its cells take answerImages 30 to 35 and possibleImages 180 to
        // 215.
        g00 = new PossibleImageView[6];
        g01 = new PossibleImageView[6];
        g02 = new PossibleImageView[6];
        g03 = new PossibleImageView[6];
        g04 = new PossibleImageView[6];
        g05 = new PossibleImageView[6];
        {
            answer = (AnswerImageView) findViewById(R.id.image05);
            answerImages[30] = answer;
            answers[0] = answer;
            PossibleImageView p;
            PossibleImageView[] gc = new PossibleImageView[6];
            p = (PossibleImageView) findViewById(R.id.image05_0);
            gc[0] = p;
            g00[0] = p;
            possibleImages[180] = p;
            p = (PossibleImageView) findViewById(R.id.image05_1);
            gc[1] = p;
            g01[0] = p;
            possibleImages[181] = p;
            p = (PossibleImageView) findViewById(R.id.image05_2);
            gc[2] = p;
            g02[0] = p;
            possibleImages[182] = p;
            p = (PossibleImageView) findViewById(R.id.image05_3);
            gc[3] = p;
            g03[0] = p;
            possibleImages[183] = p;
            p = (PossibleImageView) findViewById(R.id.image05_4);
            gc[4] = p;
            g04[0] = p;
            possibleImages[184] = p;
            p = (PossibleImageView) findViewById(R.id.image05_5);
            gc[5] = p;
            g05[0] = p;
            possibleImages[185] = p;

            answers[0].setPossibleImagesInGroup(gc);
            gc[0].setAnswerImage(answers[0]);
            gc[1].setAnswerImage(answers[0]);
            gc[2].setAnswerImage(answers[0]);
            gc[3].setAnswerImage(answers[0]);
            gc[4].setAnswerImage(answers[0]);
            gc[5].setAnswerImage(answers[0]);
        }
        {
            answer = (AnswerImageView) findViewById(R.id.image15);
            answerImages[31] = answer;
            answers[1] = answer;
            PossibleImageView p;
            PossibleImageView[] gc = new PossibleImageView[6];
            p = (PossibleImageView) findViewById(R.id.image15_0);
            gc[0] = p;
            g00[1] = p;
            possibleImages[186] = p;
            p = (PossibleImageView) findViewById(R.id.image15_1);
            gc[1] = p;
            g01[1] = p;
            possibleImages[187] = p;
            p = (PossibleImageView) findViewById(R.id.image15_2);
            gc[2] = p;
            g02[1] = p;
            possibleImages[188] = p;
            p = (PossibleImageView) findViewById(R.id.image15_3);
            gc[3] = p;
            g03[1] = p;
            possibleImages[189] = p;
            p = (PossibleImageView) findViewById(R.id.image15_4);
            gc[4] = p;
            g04[1] = p;
            possibleImages[190] = p;
            p = (PossibleImageView) findViewById(R.id.image15_5);
            gc[5] = p;
            g05[1] = p;
            possibleImages[191] = p;

            answers[1].setPossibleImagesInGroup(gc);
            gc[0].setAnswerImage(answers[1]);
            gc[1].setAnswerImage(answers[1]);
            gc[2].setAnswerImage(answers[1]);
            gc[3].setAnswerImage(answers[1]);
            gc[4].setAnswerImage(answers[1]);
            gc[5].setAnswerImage(answers[1]);
        }
        {
            answer = (AnswerImageView) findViewById(R.id.image25);
            answerImages[32] = answer;
            answers[2] = answer;
            PossibleImageView p;
            PossibleImageView[] gc = new PossibleImageView[6];
            p = (PossibleImageView) findViewById(R.id.image25_0);
            gc[0] = p;
            g00[2] = p;
            possibleImages[192] = p;
            p = (PossibleImageView) findViewById(R.id.image25_1);
            gc[1] = p;
            g01[2] = p;
            possibleImages[193] = p;
            p = (PossibleImageView) findViewById(R.id.image25_2);
            gc[2] = p;
            g02[2] = p;
            possibleImages[194] = p;
            p = (PossibleImageView) findViewById(R.id.image25_3);
            gc[3] = p;
            g03[2] = p;
            possibleImages[195] = p;
            p = (PossibleImageView) findViewById(R.id.image25_4);
            gc[4] = p;
            g04[2] = p;
            possibleImages[196] = p;
            p = (PossibleImageView) findViewById(R.id.image25_5);
            gc[5] = p;
            g05[2] = p;
            possibleImages[197] = p;

            answers[2].setPossibleImagesInGroup(gc);
            gc[0].setAnswerImage(answers[2]);
            gc[1].setAnswerImage(answers[2]);
            gc[2].setAnswerImage(answers[2]);
            gc[3].setAnswerImage(answers[2]);
            gc[4].setAnswerImage(answers[2]);
            gc[5].setAnswerImage(answers[2]);
        }
        {
            answer = (AnswerImageView) findViewById(R.id.image35);
            answerImages[33] = answer;
            answers[3] = answer;
            PossibleImageView p;
            PossibleImageView[] gc = new PossibleImageView[6];
            p = (PossibleImageView) findViewById(R.id.image35_0);
            gc[0] = p;
            g00[3] = p;
            possibleImages[198] = p;
            p = (PossibleImageView) findViewById(R.id.image35_1);
            gc[1] = p;
            g01[3] = p;
            possibleImages[199] = p;
            p = (PossibleImageView) findViewById(R.id.image35_2);
            gc[2] = p;
            g02[3] = p;
            possibleImages[200] = p;
            p = (PossibleImageView) findViewById(R.id.image35_3);
            gc[3] = p;
            g03[3] = p;
            possibleImages[201] = p;
            p = (PossibleImageView) findViewById(R.id.image35_4);
            gc[4] = p;
            g04[3] = p;
            possibleImages[202] = p;
            p = (PossibleImageView) findViewById(R.id.image35_5);
            gc[5] = p;
            g05[3] = p;
            possibleImages[203] = p;

            answers[3].setPossibleImagesInGroup(gc);
            gc[0].setAnswerImage(answers[3]);
            gc[1].setAnswerImage(answers[3]);
            gc[2].setAnswerImage(answers[3]);
            gc[3].setAnswerImage(answers[3]);
            gc[4].setAnswerImage(answers[3]);
            gc[5].setAnswerImage(answers[3]);
        }
        {
            answer = (AnswerImageView) findViewById(R.id.image45);
            answerImages[34] = answer;
            answers[4] = answer;
            PossibleImageView p;
            PossibleImageView[] gc = new PossibleImageView[6];
            p = (PossibleImageView) findViewById(R.id.image45_0);
            gc[0] = p;
            g00[4] = p;
            possibleImages[204] = p;
            p = (PossibleImageView) findViewById(R.id.image45_1);
            gc[1] = p;
            g01[4] = p;
            possibleImages[205] = p;
            p = (PossibleImageView) findViewById(R.id.image45_2);
            gc[2] = p;
            g02[4] = p;
            possibleImages[206] = p;
            p = (PossibleImageView) findViewById(R.id.image45_3);
            gc[3] = p;
            g03[4] = p;
            possibleImages[207] = p;
            p = (PossibleImageView) findViewById(R.id.image45_4);
            gc[4] = p;
            g04[4] = p;
            possibleImages[208] = p;
            p = (PossibleImageView) findViewById(R.id.image45_5);
            gc[5] = p;
            g05[4] = p;
            possibleImages[209] = p;

            answers[4].setPossibleImagesInGroup(gc);
            gc[0].setAnswerImage(answers[4]);
            gc[1].setAnswerImage(answers[4]);
            gc[2].setAnswerImage(answers[4]);
            gc[3].setAnswerImage(answers[4]);
            gc[4].setAnswerImage(answers[4]);
            gc[5].setAnswerImage(answers[4]);
        }
        {
            // image55 is the last cell: 6*5+5 = 35, with possible images 210 to 215, which fills
            // both arrays exactly with no slot left null.
            answer = (AnswerImageView) findViewById(R.id.image55);
            answerImages[35] = answer;

            answers[5] = answer;
            PossibleImageView p;
            PossibleImageView[] gc = new PossibleImageView[6];
            p = (PossibleImageView) findViewById(R.id.image55_0);
            gc[0] = p;
            g00[5] = p;
            possibleImages[210] = p;
            p = (PossibleImageView) findViewById(R.id.image55_1);
            gc[1] = p;
            g01[5] = p;
            possibleImages[211] = p;
            p = (PossibleImageView) findViewById(R.id.image55_2);
            gc[2] = p;
            g02[5] = p;
            possibleImages[212] = p;
            p = (PossibleImageView) findViewById(R.id.image55_3);
            gc[3] = p;
            g03[5] = p;
            possibleImages[213] = p;
            p = (PossibleImageView) findViewById(R.id.image55_4);
            gc[4] = p;
            g04[5] = p;
            possibleImages[214] = p;
            p = (PossibleImageView) findViewById(R.id.image55_5);
            gc[5] = p;
            g05[5] = p;
            possibleImages[215] = p;

            answers[5].setPossibleImagesInGroup(gc);
            gc[0].setAnswerImage(answers[5]);
            gc[1].setAnswerImage(answers[5]);
            gc[2].setAnswerImage(answers[5]);
            gc[3].setAnswerImage(answers[5]);
            gc[4].setAnswerImage(answers[5]);
            gc[5].setAnswerImage(answers[5]);
        }

        answers[0].setPositionGroups(g00, g01, g02, g03, g04, g05);
        answers[1].setPositionGroups(g00, g01, g02, g03, g04, g05);
        answers[2].setPositionGroups(g00, g01, g02, g03, g04, g05);
        answers[3].setPositionGroups(g00, g01, g02, g03, g04, g05);
        answers[4].setPositionGroups(g00, g01, g02, g03, g04, g05);
        answers[5].setPositionGroups(g00, g01, g02, g03, g04, g05);
        // Every cell gets a reference back to this activity. The loop assumes all 36 slots are
        // filled, which the blocks above do.
        for (int j = 0; j < answerImages.length; ++j) {
            answerImages[j].setMainActivityInstance(this);
        }
        // Each clue tab is drawn by a pair of buttons, one for its selected look and one for its
        // unselected look, and only one of each pair is visible at a time.
        activeCluesLayout = (RelativeLayout) findViewById(R.id.active_clues);
        archiveCluesLayout = (RelativeLayout) findViewById(R.id.archive_clues);
        cluesActiveButton = (Button) findViewById(R.id.button_clues_active);
        cluesInactiveButton = (Button) findViewById(R.id.button_clues_inactive);
        archiveActiveButton = (Button) findViewById(R.id.button_clue_archive_active);
        archiveInactiveButton = (Button) findViewById(R.id.button_clue_archive_inactive);
        activeScrollView = (ScrollView) findViewById(R.id.active_scrollview);
        archiveScrollView = (ScrollView) findViewById(R.id.archive_scrollview);
        // The screen starts on the active-clues tab: that tab shows its selected button, the
        // archive tab shows its unselected button, and only the active scroll view is visible.
        cluesActiveButton.setVisibility(View.VISIBLE);
        cluesInactiveButton.setVisibility(View.INVISIBLE);
        archiveActiveButton.setVisibility(View.INVISIBLE);
        archiveInactiveButton.setVisibility(View.VISIBLE);
        activeScrollView.setVisibility(View.VISIBLE);
        archiveScrollView.setVisibility(View.INVISIBLE);

        // Each of the four tab buttons gets its own listener, and each listener holds this
        // activity.
        cluesActiveButton.setOnClickListener(new CluesActiveButtonListener(this));
        cluesInactiveButton.setOnClickListener(new CluesInactiveButtonListener(this));
        archiveActiveButton.setOnClickListener(new ArchiveActiveButtonListener(this));
        archiveInactiveButton.setOnClickListener(new ArchiveInactiveButtonListener(this));
    }

    /**
     * Switches to the active-clues tab, but only when the active layout is INVISIBLE; when it is
     * VISIBLE or GONE nothing changes. It sets the same button and scroll-view state as initViews,
     * and it also sets the visibility of both layouts themselves.
     */
    final void showActiveTab() {
        if (activeCluesLayout.getVisibility() == View.INVISIBLE) {
            cluesActiveButton.setVisibility(View.VISIBLE);
            cluesInactiveButton.setVisibility(View.INVISIBLE);
            archiveActiveButton.setVisibility(View.INVISIBLE);
            archiveInactiveButton.setVisibility(View.VISIBLE);
            activeCluesLayout.setVisibility(View.VISIBLE);
            archiveCluesLayout.setVisibility(View.INVISIBLE);
            activeScrollView.setVisibility(View.VISIBLE);
            archiveScrollView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Writes the game to one file in this order: difficulty, puzzle number, elapsed time (long),
     * selector option, 36 possible-image masks, 36 answers, the clue child count, one int per clue
     * child, then -1. loadState reads the same fields in the same order, so any change here must
     * be mirrored there.
     */
    final void saveState() {
        // Declared outside the try so the finally block can close it. It stays null if the file
        // cannot be opened, and the close is then skipped.
        DataOutputStream dataOutput = null;
        try {
            // loadState builds its path from the same expression, so the two must change together.
            File f = new File(this.getFilesDir() + "itslogicalstate");
            dataOutput = new DataOutputStream(new FileOutputStream(f));
            // These four header fields are read back by loadState in the same order and with the
            // same types; the third is a long, the others are ints.
            dataOutput.writeInt(difficulty);
            dataOutput.writeInt(puzzleNumber);
            dataOutput.writeLong(elapsedMillis);
            dataOutput.writeInt(selectorOption);
            // For each cell store the combined group of possibles as an int.
            int[] cellPossibles = new int[36];
            // Each possible image still marked possible sets bit getPosition() in the mask of its
            // cell. For example, a cell whose images 0 and 2 remain gets 1 + 4 = 5, a cell with
            // all six left gets 63, and a cell with none left writes 0.
            for (int i = 0; i < possibleImages.length; i++) {
                PossibleImageView p = possibleImages[i];
                if (p.getPossible()) {
                    int mask = 1 << p.getPosition();
                    cellPossibles[p.getCell()] = cellPossibles[p.getCell()] | mask;
                }
            }
            // The 36 masks are written in cell order, and loadState maps them back as
            // possibleImages[cell * 6 + position].
            for (int i = 0; i < cellPossibles.length; i++) {
                dataOutput.writeInt(cellPossibles[i]);
            }
            for (int i = 0; i < answerImages.length; i++) {
                AnswerImageView a = answerImages[i];
                // A chosen answer is stored as its position plus one, so that zero can mean no
                // answer: position 0 is written as 1 and position 5 as 6.
                int answer = a.getSelected() ? a.getPosition() + 1 : 0;
                dataOutput.writeInt(answer);
            }
            // Record the archived hint ids
            dataOutput.writeInt(activeCluesLayout.getChildCount());
            // One int per child of the active layout, in child order: the view id of a hidden
            // (archived) clue, or 0 for a clue still shown. The count is written first so
            // loadState knows how many ints to read.
            for (int i = 0; i < activeCluesLayout.getChildCount(); i++) {
                View v = activeCluesLayout.getChildAt(i);
                // Only INVISIBLE counts as archived; a child that is VISIBLE or GONE writes 0.
                if (v.getVisibility() == View.INVISIBLE) {
                    // Record the view id
                    dataOutput.writeInt(v.getId());
                } else {
                    // Record zero
                    dataOutput.writeInt(0);
                }
            }
            // A closing -1 ends the file; loadState stops after the counted ids and never reads
            // it.
            dataOutput.writeInt(-1);
        } catch (Exception x) {
            // Any failure is only logged, so the file can be left partly written; loadState then
            // ends in its catch and restarts the puzzle.
            Log.d("itslogical", "MainActivity::saveState:1:" + x.toString());
        } finally {
            if (dataOutput != null) {
                try {
                    // Closing flushes the data stream and releases the file; a failure here is
                    // logged as well.
                    dataOutput.close();
                } catch (Exception x) {
                    Log.d("itslogical", "MainActivity::saveState:2:" + x.toString());
                }
            }
        }
    }

    /**
     * Reads the file written by saveState back into the wired views and into static state. A
     * missing or unreadable file marks a first run through showTutorial and changes nothing else.
     * A file that fails partway restarts the current puzzle number from scratch. It must run after
     * initViews, because it writes straight into possibleImages and answerImages, and before
     * resetGame, which uses stateRestored and restoredArchivedIds.
     */
    private void loadState() {
        DataInputStream dataInput = null;
        try {
            File f = new File(this.getFilesDir() + "itslogicalstate");
            // canRead is false when the file does not exist, which is the first-run case.
            if (!f.canRead()) {
                showTutorial = true;
                return;
            } else {
                // A readable file means the game has been played before, so the tutorial stays off
                // unless the read below fails.
                showTutorial = false;
            }
            dataInput = new DataInputStream(new FileInputStream(f));
            // The header is read in the order saveState wrote it. The elapsedMillis restored here
            // is the value startTimer resumes from in onResume.
            difficulty = dataInput.readInt();
            puzzleNumber = dataInput.readInt();
            elapsedMillis = dataInput.readLong();
            selectorOption = dataInput.readInt();
            // Restore the possible images of each cell.
            for (int i = 0; i < 36; i++) {
                int possibleMask = dataInput.readInt();
                // Expands one mask into six flags. With mask 5, positions 0 and 2 are marked
                // possible and positions 1, 3, 4 and 5 impossible. Every image is set one way or
                // the other, so nothing from before the load remains.
                for (int position = 0; position < 6; position++) {
                    int possible = 1 << position;
                    if ((possible & possibleMask) != 0) {
                        possibleImages[i * 6 + position].markPossible();
                    } else {
                        possibleImages[i * 6 + position].markImpossible();
                    }
                }
            }
            for (int i = 0; i < answerImages.length; i++) {
                int answerIndex = dataInput.readInt();
                AnswerImageView a = answerImages[i];
                // Zero means no answer. A stored 4 shows position 3 at row i / 6 and column i % 6;
                // for example, cell 20 is row 3, column 2.
                if (answerIndex > 0) {
                    int row = i / 6;
                    int column = i % 6;
                    a.showCell(row, column, answerIndex - 1);
                }
            }
            // Read the archive hint ids
            int archive_count = dataInput.readInt();
            // The array length comes from the file. Entries of 0 mark clues that were still
            // active, and resetGame skips them.
            restoredArchivedIds = new int[archive_count];
            for (int i = 0; i < restoredArchivedIds.length; i++) {
                int id = dataInput.readInt();
                restoredArchivedIds[i] = id;
            }
            // Set only after every field has been read, so resetGame reapplies archived ids only
            // after a complete read.
            stateRestored = true;
        } catch (Exception x) {
            // restartPuzzle runs resetGame once and then saves, which replaces the unreadable file
            // with a fresh game of the current puzzle number. onStart then runs resetGame a second
            // time.
            restartPuzzle();
            // A file that can't be read counts as a first run; onStart's resetGame shows the tutorial.
            showTutorial = true;
        } finally {
            if (dataInput != null) {
                try {
                    dataInput.close();
                } catch (Exception x) {
                    // A failure while closing also restarts the puzzle, even when every field was
                    // read before the close.
                    restartPuzzle();
                }
            }
        }
    }

    // Apply the puzzle answers to reflect the results.
    private void applyAnswers() {
        // For each of the 36 cells, resets the answer view with deactivate, then passes every set
        // bit of puzzleState.candidates[i] to setAnswerPosition, lowest bit first. For example,
        // candidates 8 (bit 3) gives one call with 3. A cell whose candidates are 0 is only
        // deactivated.
        for (int i = 0; i < 36; ++i) {
            // The view for this cell.
            AnswerImageView v = answerImages[i];
            v.deactivate();

            for (int j = 0; j < 6; ++j) {
                if ((puzzleState.candidates[i] & (1 << j)) != 0) {
                    v.setAnswerPosition(j);
                }
            }
        }
    }

    // Find the grid image view whose tag is the given number.
    public static ImageView findImageByTag(int cellId) {
        // Searches the whole grid for a view whose tag equals the decimal text of cellId; for
        // example, 17 matches the tag "17". It needs gridView, which is set in initViews.
        View g = gridView;
        // findViewWithTag compares tags with equals, so the tag must be this String and not an
        // Integer. The call returns null when nothing matches, and a match that is not an
        // ImageView throws ClassCastException on the cast below.
        View i = g.findViewWithTag(String.valueOf(cellId));
        ImageView r = (ImageView) i;
        return r;
    }

    /**
     * Turns milliseconds into hh:mm:ss with each part padded to at least two digits; hours are not
     * wrapped, so 100 hours print as 100. For example, 3723000 ms is 3723 s, which gives seconds
     * 3723 % 60 = 3, minutes 62 % 60 = 2 and hours 1, so 01:02:03. The parts and texts are kept in
     * instance fields, not locals.
     */
    String formatElapsed(long millis) {
        secondsPart = millis / 1000;
        minutesPart = millis / 1000 / 60;
        hoursPart = millis / 1000 / 60 / 60;
        secondsPart = secondsPart % 60;
        secondsText = String.valueOf(secondsPart);
        // Zero and 1 to 9 are handled separately: zero becomes 00, 1 to 9 get a leading 0, and 10
        // or more are left as they are. Minutes and hours below follow the same rule.
        if (secondsPart == 0) {
            secondsText = "00";
        }
        if ((secondsPart < 10) && (secondsPart > 0)) {
            secondsText = "0" + secondsText;
        }
        // Minutes are wrapped at 60 only after the full minute count has been taken from millis,
        // so 62 minutes shows as 02.
        minutesPart = minutesPart % 60;
        minutesText = String.valueOf(minutesPart);
        if (minutesPart == 0) {
            minutesText = "00";
        }
        if ((minutesPart < 10) && (minutesPart > 0)) {
            minutesText = "0" + minutesText;
        }
        // Hours are never reduced, so the hours part grows past two digits instead of rolling
        // over.
        hoursText = String.valueOf(hoursPart);
        if (hoursPart == 0) {
            hoursText = "00";
        }
        if ((hoursPart < 10) && (hoursPart > 0)) {
            hoursText = "0" + hoursText;
        }
        return hoursText + ":" + minutesText + ":" + secondsText;
    }

    /**
     * Row-layout state for the active panel: the width units used in the current row, the id of
     * the view that row sits below, the id of the row's last view, and whether the pair section
     * has yet to start. resetGame resets all four before populateClues.
     */
    private static int activeRowWidth = 0;
    private static int activeRowAnchor = -1;
    private static int activeLastId = -1;
    private static boolean activeNewSection = true;
    /**
     * The same four values for the archive panel. Its anchor and last id start at 0, both here and
     * in resetGame, while the active panel's start at -1.
     */
    private static int archiveRowWidth = 0;
    private static int archiveRowAnchor = 0;
    private static int archiveLastId = 0;
    private static boolean archiveNewSection = true;
    /**
     * Set to 12 in resetGame, so one row holds four three-slot clues or twelve pair clues.
     */
    private static int rowWidthLimit;

    /**
     * Places one clue view in the active panel as a flow of rows. Each view goes RIGHT_OF the
     * previous view in its row and BELOW the row anchor. A view that would push the row past
     * rowWidthLimit starts a new row under the last view placed. Pair clues cost 1 unit and other
     * clues cost 3. With the limit at 12, the fifth three-slot clue finds 12 + 3 > 12 and starts
     * row two below the fourth. first decides the view's visibility.
     */
    private static void addActiveClueView(View clueView, Hint h, boolean first) {
        if (first) {
            clueView.setVisibility(View.VISIBLE);
        } else {
            clueView.setVisibility(View.INVISIBLE);
        }

        if ((h instanceof PairFact) || (h instanceof FactNotAB)) {
            // Reset row width before placing this item,
            // so that the otherwise qualifying items
            // do not expand from this position if
            // sufficient width. This separates the
            // 'pair' items from the other clues.
            if (activeNewSection) {
                // Only the first pair clue runs this. It opens a new row below the last three-slot
                // clue, whatever width that row had used, so pairs never share a row with
                // three-slot clues.
                activeRowAnchor = activeLastId;
                activeLastId = -1;
                activeRowWidth = 0;
                activeNewSection = false;
            }
            // A pair fits while the used width plus 1 stays within the limit; at a limit of 12,
            // the thirteenth pair of a row wraps.
            if ((activeRowWidth + 1) > rowWidthLimit) {
                // Start a new row below the last item of the previous row.
                activeRowAnchor = activeLastId;
                activeLastId = -1;
                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.BELOW, activeRowAnchor);
                params.addRule(RelativeLayout.RIGHT_OF, activeLastId);
                activeCluesLayout.addView(clueView, params);
                // The new view's id becomes the RIGHT_OF anchor for the next clue, and, once the
                // row fills, the BELOW anchor of the row after it.
                activeLastId = clueView.getId();
                activeRowWidth = 1;
            } else {
                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.BELOW, activeRowAnchor);
                params.addRule(RelativeLayout.RIGHT_OF, activeLastId);
                activeCluesLayout.addView(clueView, params);
                activeLastId = clueView.getId();
                // Just adding this one item. Increase the
                // current width
                ++activeRowWidth;
            }
        } else {
            // A three-slot clue wraps when the used width plus 3 would exceed the limit: 9 + 3 =
            // 12 still fits, but 12 + 3 does not.
            if ((activeRowWidth + 3) > rowWidthLimit) {
                // Start a new row below the last item of the previous row.
                activeRowAnchor = activeLastId;
                activeLastId = -1;
                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.BELOW, activeRowAnchor);
                params.addRule(RelativeLayout.RIGHT_OF, activeLastId);
                activeCluesLayout.addView(clueView, params);
                activeLastId = clueView.getId();
                // The new row already holds this clue, so its width restarts at 3, not 0.
                activeRowWidth = 3;
            } else {
                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.BELOW, activeRowAnchor);
                params.addRule(RelativeLayout.RIGHT_OF, activeLastId);
                activeCluesLayout.addView(clueView, params);
                activeLastId = clueView.getId();
                // Just adding this one item. Increase the
                // current width
                activeRowWidth += 3;
            }
        }
    }

    /**
     * Does the same placement as addActiveClueView, but for the archive panel and with its own row
     * state. populateClues calls both methods for the same clues in the same order, so the two
     * panels break their rows at the same places.
     */
    private static void addArchiveClueView(View clueView, Hint h, boolean first) {
        if (first) {
            clueView.setVisibility(View.VISIBLE);
        } else {
            clueView.setVisibility(View.INVISIBLE);
        }

        if ((h instanceof PairFact) || (h instanceof FactNotAB)) {
            // Reset row width before placing this item,
            // so that the otherwise qualifying items
            // do not expand from this position if
            // sufficient width. This separates the
            // 'pair' items from the other clues.
            if (archiveNewSection) {
                // Opening the pair section resets only the archive state and leaves the active
                // panel's rows as they are.
                archiveRowAnchor = archiveLastId;
                archiveLastId = -1;
                archiveRowWidth = 0;
                archiveNewSection = false;
            }
            if ((archiveRowWidth + 1) > rowWidthLimit) {
                // Start a new row below the last item of the previous row.
                archiveRowAnchor = archiveLastId;
                archiveLastId = -1;
                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.BELOW, archiveRowAnchor);
                params.addRule(RelativeLayout.RIGHT_OF, archiveLastId);
                archiveCluesLayout.addView(clueView, params);
                // As in the active panel, the last placed id anchors both the next view in the row
                // and the next row.
                archiveLastId = clueView.getId();
                archiveRowWidth = 1;
            } else {
                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.BELOW, archiveRowAnchor);
                params.addRule(RelativeLayout.RIGHT_OF, archiveLastId);
                archiveCluesLayout.addView(clueView, params);
                archiveLastId = clueView.getId();
                // Just adding this one item. Increase the
                // current width
                ++archiveRowWidth;
            }
        } else {
            // The same 3-unit test as the active panel; with a limit of 12, four three-slot clues
            // fit on one archive row.
            if ((archiveRowWidth + 3) > rowWidthLimit) {
                // Start a new row below the last item of the previous row.
                archiveRowAnchor = archiveLastId;
                archiveLastId = -1;
                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.BELOW, archiveRowAnchor);
                params.addRule(RelativeLayout.RIGHT_OF, archiveLastId);
                archiveCluesLayout.addView(clueView, params);
                archiveLastId = clueView.getId();
                archiveRowWidth = 3;
            } else {
                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.BELOW, archiveRowAnchor);
                params.addRule(RelativeLayout.RIGHT_OF, archiveLastId);
                archiveCluesLayout.addView(clueView, params);
                archiveLastId = clueView.getId();
                // Just adding this one item. Increase the
                // current width
                archiveRowWidth += 3;
            }
        }
    }

    // Find the clue view identified by its hint, and select the alternative sides.
    public static void toggleClue(Hint h) {
        // Moves a clue between the two panels by swapping the visibility of its Active and Archive
        // copies, each found by its prefix plus h.toString(). Both views must exist, because
        // findViewWithTag returns null when nothing matches and the check below would then throw;
        // hints laid out by populateClues meet this. saveState later records the hidden Active
        // copies as archived.
        View aView = activeCluesLayout.findViewWithTag("Active" + h.toString());
        View iView = archiveCluesLayout.findViewWithTag("Archive" + h.toString());
        // A visible Active copy means the clue is not archived yet; any other visibility counts as
        // archived, and the clue is brought back.
        if (aView.getVisibility() == View.VISIBLE) {
            aView.setVisibility(View.INVISIBLE);
            iView.setVisibility(View.VISIBLE);
        } else {
            aView.setVisibility(View.VISIBLE);
            iView.setVisibility(View.INVISIBLE);
        }
        // HintController.applyHint(false) runs after every toggle, once the visibilities have been
        // swapped.
        HintController.applyHint(false);
    }

    /**
     * Replaces puzzleState with a puzzle generated for number and shows the number. It does not
     * touch the grid or the clue panels; resetGame follows it with applyAnswers and populateClues.
     */
    private void startNewPuzzle(int number) {
        // SingleCellFact.count is static, so it is zeroed here or it would carry over from the
        // previous puzzle into generate.
        SingleCellFact.count = 0;
        // A new PuzzleState is made on each call, so a reference taken from getPuzzleState before
        // this call still points to the old puzzle.
        puzzleState = new PuzzleState();
        puzzleState.generate(number);

        // String.valueOf is needed because setText with a plain int is taken as a string resource
        // id.
        puzzleNumberView.setText(String.valueOf(number));
    }

    /**
     * Returns the current puzzle, which is null until startNewPuzzle has run once.
     */
    public static PuzzleState getPuzzleState() {
        return puzzleState;
    }

    /**
     * Returns the array itself, not a copy. initViews allocates a new array on each onStart, so a
     * reference kept from before then still points to the previous array.
     */
    public static PossibleImageView[] getPossibleImages() {
        return possibleImages;
    }

    public static AnswerImageView[] getAnswerImages() {
        return answerImages;
    }

    /**
     * The raw list of hints; populateClues casts each element to Hint.
     */
    public static ArrayList getClues() {
        return puzzleState.hints;
    }

    /**
     * The current puzzle number, kept in a static field. resetGame turns 0 into 1, and
     * onPuzzleSolved wraps numbers past 9999 back to 1.
     */
    public static int puzzleNumber;
    /**
     * Saved to and read from the file, but resetGame sets it to 1 every time it runs.
     */
    private static int difficulty;
    static RelativeLayout activeCluesLayout;
    static RelativeLayout archiveCluesLayout;
    /**
     * initViews and showActiveTab leave exactly one button of each tab pair visible.
     */
    public static Button cluesActiveButton;
    public static Button cluesInactiveButton;
    public static Button archiveActiveButton;
    public static Button archiveInactiveButton;
    static ScrollView activeScrollView;
    static ScrollView archiveScrollView;
    static PossibleImageView[] possibleImages;
    private static Button hintButton;
    private static Button pauseButton;
    private static TextView puzzleNumberView;
    private static TextView highScoreView;
    private static TextView highScoreLabelView;
    static TextView elapsedTimeView;
    /**
     * Reallocated and rewired by every initViews, together with possibleImages.
     */
    static AnswerImageView[] answerImages;
    static PuzzleState puzzleState;
    /**
     * Static so that findImageByTag, itself static, can search it; set in initViews.
     */
    static View gridView;
    /**
     * Saved with the game and restored by loadState.
     */
    public static int selectorOption;
    /**
     * Public; resetGame sets it back to 1 before populateClues rebuilds the clue views.
     */
    public static int lastClueViewId;
    /**
     * The wall-clock time at which play would have started had the clock never paused: startTimer
     * sets it to now minus elapsedMillis.
     */
    public static long startTimeMillis;
    /**
     * Accumulated play time, zeroed by resetTimer, restored by loadState and written by saveState.
     */
    public static long elapsedMillis;
    /**
     * Holds the puzzle number from the moment openGameSelector ran.
     */
    private static int selectorGameNumber;
    /**
     * Created along with the activity on the thread that constructs it, so ticks posted to it run
     * on that thread; only timerTask is posted to it here.
     */
    Handler timerHandler = new Handler();
    /**
     * Scratch values for formatElapsed. Because they are fields, two calls to formatElapsed must
     * not run at the same time.
     */
    private String hoursText;
    private long hoursPart;
    private String minutesText;
    private long minutesPart;
    private String secondsText;
    private long secondsPart;
    /**
     * Both ad objects are created in onCreate; since they are static, each new activity instance
     * replaces them.
     */
    public static AdManager adManager;
    public static BannerAd adBannerManager;
    /**
     * True only after loadState has read every field. restartPuzzle clears it, so archived ids are
     * not reapplied to a fresh puzzle.
     */
    private boolean stateRestored;
    /**
     * One entry per active clue view at save time: the view id if the clue was archived, otherwise
     * 0.
     */
    private int[] restoredArchivedIds;
    /**
     * Set by loadState when no save file is readable or the read fails; resetGame shows the
     * tutorial once and then clears the flag.
     */
    private boolean showTutorial;

    /**
     * Rebuilds the whole game for the current puzzleNumber. It resets the layout statics,
     * generates the puzzle, applies answers, lays out both clue panels and shows the active tab,
     * then hides the clues that loadState reported as archived. It is called from onStart after
     * loadState and from restartPuzzle. It does not change elapsedMillis or the possible and
     * answer images.
     */
    private void resetGame() {
        // Whatever loadState read into difficulty is replaced here by 1.
        difficulty = 1;
        lastClueViewId = 1;

        // The row-layout state must be reset before populateClues, which only appends to it;
        // otherwise the new panels would continue from anchors that belong to views populateClues
        // has just removed.
        archiveRowWidth = 0;
        archiveRowAnchor = 0;
        archiveLastId = 0;
        archiveNewSection = true;

        // 12 units per row: four three-slot clues or twelve pairs.
        rowWidthLimit = 12;
        activeRowWidth = 0;
        activeRowAnchor = -1;
        activeLastId = -1;
        activeNewSection = true;
        // A puzzle number of 0, the static default before any save is read, is treated as puzzle
        // 1.
        if (MainActivity.puzzleNumber == 0) {
            MainActivity.puzzleNumber = 1;
        }
        // startNewPuzzle comes first because applyAnswers and populateClues both read the new
        // puzzleState.
        startNewPuzzle(MainActivity.puzzleNumber);
        applyAnswers();
        populateClues();
        // showActiveTab changes something only if the active layout was hidden, for example when
        // the archive tab was left open.
        showActiveTab();
        // Runs only after a full load. Each non-zero saved id is looked up among the newly built
        // active views, so it finds the right clue only if rebuilding gives each clue the same id
        // it had when the game was saved. The Active prefix is cut from the found view's tag, and
        // the rest gets the Archive prefix to reach its twin.
        if (stateRestored && (restoredArchivedIds != null)) {
            for (int i = 0; i < restoredArchivedIds.length; i++) {
                if (restoredArchivedIds[i] != 0) {
                    // findViewById searches only the active layout, so every saved id must belong
                    // to an active clue view; an id with no match leaves v null.
                    View v = activeCluesLayout.findViewById(restoredArchivedIds[i]);
                    // Hide the active view and show its archive counterpart.
                    String nonActiveViewTag = ((String) v.getTag()).substring("Active".length());
                    v.setVisibility(View.INVISIBLE);
                    archiveCluesLayout.findViewWithTag("Archive" + nonActiveViewTag).setVisibility(View.VISIBLE);
                }
            }
        }
        // Only the onStart path can reach this with the flag set. The dialog's stopTimer then runs
        // before onResume, which starts the clock again.
        if (showTutorial) showTutorialDialog();
        // Shown once: a new game chosen before the next onStart must not bring it back.
        showTutorial = false;
    }

    /**
     * Shows every possible image, hides every answer, and zeroes the elapsed time. It then rebuilds
     * the game and saves right away, so the file on disk matches the fresh puzzle.
     */
    private void restartPuzzle() {
        // Every possible image is shown and every answer hidden before the rebuild, so no mark
        // survives from the puzzle being replaced.
        for (int i = 0; i < possibleImages.length; i++) {
            possibleImages[i].show();
        }
        for (int i = 0; i < answerImages.length; i++) {
            answerImages[i].hide();
        }
        // Only elapsedMillis is zeroed here; startTimeMillis changes at the next startTimer call.
        resetTimer();
        // Cleared so that resetGame does not reapply archived ids read for the previous game.
        this.stateRestored = false;
        resetGame();
        // Saving right away overwrites the old file, so the replaced game or a broken file does
        // not come back on the next onStart.
        saveState();
    }

    /**
     * Stops the clock, keeps the current puzzle number in selectorGameNumber and opens
     * GameSelectorActivity with request code 1. onActivityResult restarts the puzzle only on
     * RESULT_OK, and onResume starts the clock again when the screen returns.
     */
    private void openGameSelector() {
        stopTimer();
        MainActivity.selectorGameNumber = MainActivity.puzzleNumber;
        startActivityForResult(new Intent(this, GameSelectorActivity.class), 1);
    }

    /**
     * Stops the clock and shows a confirm dialog. setCancelable(false) means back or an outside
     * tap cannot dismiss it, so it closes only through its two buttons, whose listeners receive
     * this activity.
     */
    private void showResetConfirm() {
        AlertDialog.Builder builder;
        AlertDialog alertDialog;
        stopTimer();
        builder = new AlertDialog.Builder(this, android.R.style.Theme_Holo_Dialog);
        LayoutInflater layoutInflater = getLayoutInflater();
        builder.setTitle(R.string.confirm_game_reset_title);
        builder.setIcon(R.mipmap.ic_launcher)
                .setView(layoutInflater.inflate(R.layout.game_reset_confirm, null))
                .setCancelable(false)
                .setPositiveButton(R.string.confirm_game_reset_ok, new NewGameListener(this))
                .setNegativeButton(R.string.confirm_game_reset_cancel, new RestartCancelListener(this));
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Follows the same pattern with a single button: the clock stops, and the tutorial stays up
     * until its OK button is pressed.
     */
    private void showTutorialDialog() {
        AlertDialog.Builder builder;
        AlertDialog alertDialog;
        stopTimer();
        builder = new AlertDialog.Builder(this, android.R.style.Theme_Holo_Dialog);
        LayoutInflater layoutInflater = getLayoutInflater();
        builder.setTitle(R.string.tutorial_title);
        builder.setIcon(R.mipmap.ic_launcher)
                .setView(layoutInflater.inflate(R.layout.tutorial, null))
                .setCancelable(false)
                .setPositiveButton(R.string.tutorial_ok, new TutorialOkListener(this));
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Stops the clock and shows the about dialog, which only its one button can close.
     */
    private void showAboutDialog() {
        AlertDialog.Builder builder;
        AlertDialog alertDialog;
        stopTimer();
        builder = new AlertDialog.Builder(this, android.R.style.Theme_Holo_Dialog);
        LayoutInflater layoutInflater = getLayoutInflater();
        builder.setTitle(R.string.about_title);
        builder.setIcon(R.mipmap.ic_launcher)
                .setView(layoutInflater.inflate(R.layout.about_dialog, null))
                .setCancelable(false)
                .setPositiveButton(R.string.about_ok, new DismissAndContinueListener(this));
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Resumes the clock from elapsedMillis. Setting startTimeMillis to now minus elapsed makes now
     * minus startTimeMillis equal the time already played; with 90000 ms stored, the start lands
     * 90 s in the past. Any pending tick is removed before the new one is posted, so repeated
     * calls leave one tick queued, and a delay of 0 runs it on the next pass of the handler's
     * loop.
     */
    public void startTimer() {
        startTimeMillis = System.currentTimeMillis() - elapsedMillis;
        timerHandler.removeCallbacks(timerTask);
        timerHandler.postDelayed(timerTask, 0);
    }

    public void stopTimer() {
        // Removes the queued tick. elapsedMillis keeps whatever was last stored, and that is what
        // startTimer resumes from.
        timerHandler.removeCallbacks(timerTask);
    }

    public void resetTimer() {
        // Zeroes only the stored time, so the next startTimer counts from zero.
        MainActivity.elapsedMillis = 0;
    }

    // Set while onStart restores the game; a puzzle solved meanwhile moves on without the dialog.
    private boolean restoringState;

    /**
     * While onStart is restoring, a solved puzzle moves straight to the next number and restarts
     * without a dialog. Otherwise the clock stops and a modal dialog appears, whose only button
     * hands this activity to OpenHighScoresListener.
     */
    public void onPuzzleSolved() {
        if (restoringState) {
            MainActivity.puzzleNumber++;
            // 9999 is the highest number used; 9999 + 1 goes back to 1.
            if (MainActivity.puzzleNumber > 9999) {
                MainActivity.puzzleNumber = 1;
            }
            // restartPuzzle also saves, so the new number is on disk before onStart finishes.
            restartPuzzle();
            return;
        }
        stopTimer();
        AlertDialog.Builder builder;
        AlertDialog alertDialog;
        builder = new AlertDialog.Builder(this, android.R.style.Theme_Holo_Dialog);
        LayoutInflater layoutInflater = getLayoutInflater();
        builder.setTitle(R.string.game_solved_title);
        builder.setIcon(R.mipmap.ic_launcher)
                .setView(layoutInflater.inflate(R.layout.puzzle_solved, null))
                .setCancelable(false)
                .setPositiveButton(R.string.game_solved_ok, new OpenHighScoresListener(this, this));
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Each of these three methods forwards one lifecycle step to the static banner created in
     * onCreate; onResume, onPause and onDestroy all run after onCreate.
     */
    public void resumeAds() {
        MainActivity.adBannerManager.resume();
    }

    public void pauseAds() {
        MainActivity.adBannerManager.pause();
    }

    public void destroyAds() {
        MainActivity.adBannerManager.destroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the game selector. Only RESULT_OK restarts, and the restart builds
        // whatever puzzleNumber holds at that moment; a cancel leaves the game as it was.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                HintController.applyHint(false);
                restartPuzzle();
            }
        } else if (requestCode == 2) {
            // Any result for request code 2 refreshes the high score display and then opens the
            // game selector.
            updateHighScoreView();
            openGameSelector();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets up what is needed once per activity: the hint controller's context, the screen
        // orientation, the high-score link and the ad objects. Views are not looked up here;
        // initViews does that in onStart.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        HintController.context = this;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float dpHeight = metrics.heightPixels / metrics.density;
        // Width in dp is pixels divided by density: 1080 px at density 3.0 gives 360 dp, which
        // selects portrait. Landscape needs 1200 dp or more, measured in whatever orientation the
        // screen has when this runs.
        float dpWidth = metrics.widthPixels / metrics.density;
        // Portrait unless the screen is at least 1200dp wide.
        if (dpWidth < 1200) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // Gives HighScoresActivity a reference to this instance; each onCreate replaces it.
        HighScoresActivity.setMainActivity(this);
        MainActivity.adManager = new AdManager(this);
        MainActivity.adBannerManager = new BannerAd(this, R.id.ad_banner);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu whose items onOptionsItemSelected handles; returning true lets the
        // menu be shown.
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyAds();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items return true; any other item goes to the default handler and returns its
        // result.
        int id = item.getItemId();
        if (id == R.id.menuNewGame) {
            openGameSelector();
        } else if (id == R.id.menuRestartGame) {
            showResetConfirm();
        } else if (id == R.id.menuHelp) {
            showTutorialDialog();
        } else if (id == R.id.menuAbout) {
            showAboutDialog();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    protected void onPause() {
        // Pauses the banner and stops the clock; the save file is written in onStop, not here.
        super.onPause();
        pauseAds();
        stopTimer();
    }

    @Override
    protected void onResume() {
        // Starts the clock from elapsedMillis every time the screen comes back, including on
        // return from the game selector.
        super.onResume();
        resumeAds();
        startTimer();
    }

    @Override
    protected void onStart() {
        // The order matters: initViews allocates and wires the arrays that loadState fills, and
        // resetGame uses what loadState set. restoringState stays true across all three calls, so
        // onPuzzleSolved takes its silent path.
        super.onStart();
        this.restoringState = true;
        this.initViews();
        this.loadState();
        this.resetGame();
        this.restoringState = false;
    }

    @Override
    protected void onStop() {
        // Stops the clock and saves every time the screen is hidden, so the next onStart reloads
        // this state.
        super.onStop();
        stopTimer();
        saveState();
    }

    // Updates the elapsed time display while the timer runs.
    private final Runnable timerTask = new TimerTick(this);

}
