/*
 * Forwards clicks on the clue's cell B image to the FactABC's reportHint.
 */
package com.gartedor.itslogical_free;

import android.view.View;

class FactCellBClickListener implements View.OnClickListener {
  final FactABC fact;

  FactCellBClickListener(FactABC fact) {
    this.fact = fact;
  }

  @Override
  public void onClick(View v) {
    fact.reportHint();
  }
}
