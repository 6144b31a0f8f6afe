/*
 * Single-method callback interface whose cancle() takes no arguments and returns nothing.
 */
package com.solmetix;

public interface MyCancleListener {

    public void cancle();

}
