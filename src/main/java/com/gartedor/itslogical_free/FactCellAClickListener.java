/*
 * Forwards clicks on the clue's cell A image to the FactABC's reportHint.
 */
package com.gartedor.itslogical_free;

import android.view.View;

class FactCellAClickListener implements View.OnClickListener {
  final FactABC fact;

  FactCellAClickListener(FactABC fact) {
    this.fact = fact;
  }

  @Override
  public void onClick(View v) {
    fact.reportHint();
  }
}
