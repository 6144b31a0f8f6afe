// Stands in for android-pdfview's com.joanzapata.pdfview.listener.OnPageChangeListener: told the shown page and the page count.
package com.joanzapata.pdfview.listener;

public interface OnPageChangeListener {

	void onPageChanged(int page, int pageCount);
}
