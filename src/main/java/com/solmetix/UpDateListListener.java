/*
 * Single-method callback interface; updateListListener() takes no arguments and returns nothing.
 */
package com.solmetix;

public interface UpDateListListener {

    public void updateListListener();
}
