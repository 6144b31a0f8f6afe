// Stands in for android-pdfview's com.joanzapata.pdfview.PDFView: a plain view that reads a PDF, counts its pages and reports them; it renders nothing.
package com.joanzapata.pdfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.joanzapata.pdfview.listener.OnPageChangeListener;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {

	private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?!s)");

	public PDFView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Configurator fromFile(File file) {
		return new Configurator(file);
	}

	public class Configurator {

		private final File file;
		private int defaultPage;
		private OnPageChangeListener onPageChangeListener;

		private Configurator(File file) {
			this.file = file;
		}

		public Configurator defaultPage(int defaultPage) {
			this.defaultPage = defaultPage;
			return this;
		}

		public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
			this.onPageChangeListener = onPageChangeListener;
			return this;
		}

		/** Counts the page objects ("/Type /Page", not "/Pages") in the file's raw bytes. */
		public void load() throws IOException {
			RandomAccessFile in = new RandomAccessFile(file, "r");
			byte[] bytes = new byte[(int) in.length()];
			in.readFully(bytes);
			in.close();
			Matcher m = PAGE.matcher(new String(bytes, "ISO-8859-1"));
			int pageCount = 0;
			while (m.find()) {
				pageCount++;
			}
			if (onPageChangeListener != null) {
				onPageChangeListener.onPageChanged(defaultPage, pageCount);
			}
		}
	}
}
