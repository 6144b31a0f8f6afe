package com.solmetix.view;

/**
 * An indicator bound to a ViewFlow that also receives its view-switch callbacks.
 */
public interface FlowIndicator extends ViewFlow.ViewSwitchListener {


    /**
     * @param viewFlow the viewFlow to set
     */
    void setViewFlow(ViewFlow viewFlow);

    /**
     * Called when the view flow scrolls.
     */
    void onScrolled(int h, int v, int oldh, int oldv);
}
