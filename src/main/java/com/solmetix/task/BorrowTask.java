/*
 * Sends a borrow application in the background through BorrowAction and posts the result to the
 * caller's Handler. msg.what carries the thread-tag id, and msg.obj carries the returned result
 * object.
 */
package com.solmetix.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.solmetix.R;
import com.solmetix.action.BorrowAction;
import com.solmetix.model.ResultObjectVO;

public class BorrowTask extends AsyncTask<Void, Integer, Object> {

	private Context mContext;
	private String serviceName;
	private String methodName;
	private int threadid;
	private Handler myHandler;
	private String pars;
	private BorrowAction action;
	private ResultObjectVO resultObjectVO;
	private Message msg;

	public BorrowTask(String serviceName, String methodName, String pars,
			int threadid, Handler ActivityHandler) {
		this.serviceName = serviceName;
		this.methodName = methodName;
		this.pars = pars;
		this.threadid = threadid;
		this.myHandler = ActivityHandler;
	}

	@Override
	protected Object doInBackground(Void... params) {
		action = new BorrowAction(mContext);
		msg = new Message();
		// Only the borrow id is handled here. Any other id returns null, and the handler receives
		// a message with obj null.
		switch (threadid) {
		case R.id.threadtag_borrow:
			resultObjectVO = action.borrowApply(serviceName, methodName, pars);
			break;
		}
		return resultObjectVO;
	}

	@Override
	protected void onPostExecute(Object result) {
		// what echoes the id passed to the constructor, so the handler can route this reply among
		// others it receives.
		msg.what = threadid;
		msg.obj = result;
		myHandler.sendMessage(msg);
		msg=null;
	}

}
