package com.bravomex.widget;

/**
 * Implemented by entries that only need to supply a display title.
 */
public interface AnimEntryModel {
  /** Returns the title of this entry. */
  String getTitle();

}
