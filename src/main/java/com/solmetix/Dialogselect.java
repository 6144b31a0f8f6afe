/*
 * Callback contract handing the implementer a chosen position and its string.
 */
package com.solmetix;

public interface Dialogselect {
    public  void dialogselect(int position, String which);
}
