/*
 * Forwards clicks anywhere on the clue panel to the FactABC's reportHint.
 */
package com.gartedor.itslogical_free;

import android.view.View;

class FactRootClickListener implements View.OnClickListener {
  final FactABC fact;

  FactRootClickListener(FactABC fact) {
    this.fact = fact;
  }

  @Override
  public void onClick(View v) {
    fact.reportHint();
  }
}
