/*
 * Performs a bank-card request in the background and posts the outcome to the caller's Handler.
 * The request can be reading, binding or updating a card. All three thread-tag ids go through one
 * CardAction call. The id only labels the reply as msg.what.
 */
package com.solmetix.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.solmetix.R;
import com.solmetix.action.CardAction;
import com.solmetix.model.ResultObjectVO;

public class CardTask extends AsyncTask<Void, Integer, Object> {

	private Context mContext;
	private String serviceName;
	private String methodname;
	private int threadid;
	private Handler myHandler;
	private String pars;
	private CardAction action;
	private ResultObjectVO resultObjectVO;
	private Message msg;

	public CardTask(String serviceName, String methodname, String pars,
			int threadid, Handler ActivityHandler) {
		this.serviceName = serviceName;
		this.methodname = methodname;
		this.pars = pars;
		this.threadid = threadid;
		this.myHandler = ActivityHandler;
	}

	@Override
	protected Object doInBackground(Void... params) {
		action = new CardAction(mContext);
		msg = new Message();
		// The three card ids share operationCard, and the caller's service and method names decide
		// which server operation runs.
		switch (threadid) {
		case R.id.threadtag_getcardinfo:
		case R.id.threadtag_bindcard:
		case R.id.threadtag_setcardinfo:
			resultObjectVO = action.operationCard(serviceName, methodname, pars);
			break;
		}
		return resultObjectVO;
	}

	@Override
	protected void onPostExecute(Object result) {
		msg.what = threadid;
		msg.obj = result;
		myHandler.sendMessage(msg);
		msg=null;
	}

}
