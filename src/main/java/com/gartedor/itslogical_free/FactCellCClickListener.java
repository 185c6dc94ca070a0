/*
 * Forwards clicks on the clue's cell C image to the FactABC's reportHint.
 */
package com.gartedor.itslogical_free;

import android.view.View;

class FactCellCClickListener implements View.OnClickListener {
  final FactABC fact;

  FactCellCClickListener(FactABC fact) {
    this.fact = fact;
  }

  @Override
  public void onClick(View v) {
    fact.reportHint();
  }
}
