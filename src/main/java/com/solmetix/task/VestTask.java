/*
 * Runs investment-product requests in the background through VestAction and returns the result to
 * the caller's Handler. These requests load the home page, list, view or buy loan, rental and
 * transfer products, and publish a transfer. The thread-tag id picks one of five action methods.
 * The loan, rental and transfer variants share a method, and the caller's service and method names
 * tell them apart. msg.what carries the id back, so the handler can match each reply to its
 * request.
 */
package com.solmetix.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.solmetix.R;
import com.solmetix.action.VestAction;
import com.solmetix.model.ResultObjectVO;

public class VestTask extends AsyncTask<Void, Integer, Object> {

	private Context mContext;
	private String serviceName;
	private String methodName;
	private int threadid;
	private Handler myHandler;
	private String pars;
	private VestAction action;
	private ResultObjectVO resultObjectVO;
	private Message msg;

	public VestTask(String serviceName, String methodName, String pars,
			int threadid, Handler ActivityHandler) {
		this.serviceName = serviceName;
		this.methodName = methodName;
		this.pars = pars;
		this.threadid = threadid;
		this.myHandler = ActivityHandler;
	}

	@Override
	protected Object doInBackground(Void... params) {
		action = new VestAction(mContext);
		msg = new Message();
		switch (threadid) {
		case R.id.threadtag_homepage:
			resultObjectVO = action.loadHomepage(serviceName, methodName, pars);
			break;
		// All three product kinds share getvestlist, and the same grouping holds for the detail
		// and buy cases below.
		case R.id.threadtag_loanlist:
		case R.id.threadtag_rentlist:
		case R.id.threadtag_transferlist:
			resultObjectVO = action.getvestlist(serviceName, methodName, pars);
			break;
		case R.id.threadtag_loandetail:
		case R.id.threadtag_rentdetail:
		case R.id.threadtag_transferdetail:
			resultObjectVO = action.getLoanDetail(serviceName, methodName, pars);
			break;
		case R.id.threadtag_buyloan:
		case R.id.threadtag_buyrent:
		case R.id.threadtag_buytransfer:
			resultObjectVO = action.buyVest(serviceName, methodName, pars);
			break;
		// Publishing a user's own transfer is the one write with its own action method.
		case R.id.threadtag_publishTransferByUser:
			resultObjectVO = action.transfer(serviceName, methodName, pars);
			break;
		}
		// Any id not listed returns null, and the handler still gets a message with obj null.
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
