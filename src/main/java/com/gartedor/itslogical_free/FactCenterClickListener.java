/*
 * Forwards clicks on the clue's central fact view to the FactABC's reportHint.
 */
package com.gartedor.itslogical_free;

import android.view.View;

class FactCenterClickListener implements View.OnClickListener {
  final FactABC fact;

  FactCenterClickListener(FactABC fact) {
    this.fact = fact;
  }

  @Override
  public void onClick(View v) {
    fact.reportHint();
  }
}
