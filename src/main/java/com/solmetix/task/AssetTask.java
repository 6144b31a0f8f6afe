/*
 * Runs one asset-related request in the background and returns its result to the caller's Handler.
 * Such a request is asset info, pay or withdraw records, bought product lists, repayment plans,
 * base info, or news and report lists. The thread-tag id given to the constructor picks the
 * AssetAction method. onPostExecute sends that same id as msg.what, so one handler can tell apart
 * several requests that share a method. Ids with no case produce a message with obj null.
 */
package com.solmetix.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.solmetix.R;
import com.solmetix.action.AssetAction;
import com.solmetix.model.ResultObjectVO;

/**
 * Function:资产线程
 * 
 */
public class AssetTask extends AsyncTask<Void, Integer, Object> {

	private Context mContext;
	private String serviceName;
	private String methodname;
	private int threadid;
	private Handler myHandler;
	private String pars;
	private String userName,  userPwd;
	private AssetAction action;
	private ResultObjectVO resultObjectVO;
	private Message msg;

	public AssetTask(String serviceName, String methodname, String pars,
			int threadid, Handler ActivityHandler) {
		this.serviceName = serviceName;
		this.methodname = methodname;
		this.pars = pars;
		this.threadid = threadid;
		this.myHandler = ActivityHandler;
	}

	@Override
	protected Object doInBackground(Void... params) {
		action = new AssetAction(mContext);
		msg = new Message();
		switch (threadid) {
		case R.id.threadtag_assetinfo:
			resultObjectVO = action.getassetinfo(serviceName, methodname, pars);
			break;
		case R.id.threadtag_getPayOrWithdraw:
			resultObjectVO = action.getPayOrWithdraw(serviceName, methodname, pars);
			break;
		case R.id.threadtag_getbuyloanlist:
			resultObjectVO = action.getBuyLoanList(serviceName, methodname, pars);
			break;
		// Loan and rental repayment ids share one call, and the handler tells them apart only by
		// msg.what.
		case R.id.threadtag_getloanrepayment:
		case R.id.threadtag_getrentrepayment:
			resultObjectVO = action.getRepaymentPlanByUserAndProductID(serviceName, methodname, pars);
			break;
		// Three list ids, the rental one among them, all call getBuyTransferList with the service
		// and method names the caller passed in.
		case R.id.threadtag_getbuyrentlist:
		case R.id.threadtag_gettransferlist:
		case R.id.threadtag_getbuytransferlist:
			resultObjectVO = action.getBuyTransferList(serviceName, methodname, pars);
			break;
		case R.id.threadtag_getbaseinfo:
		case R.id.threadtag_setbaseinfo:
			resultObjectVO = action.operationbaseInfo(serviceName, methodname, pars);
			break;
		case R.id.threadtag_GetNewsOrReportDec:
		case R.id.threadtag_getNewsOrReportList:
			resultObjectVO = action.getNewsOrReportList(serviceName, methodname, pars);
			break;
		}
		return resultObjectVO;
	}

	@Override
	protected void onPostExecute(Object result) {
		// msg was created in doInBackground, which always finishes before this runs. Clearing it
		// after sending drops the task's reference to a Message that is now queued on the handler.
		msg.what = threadid;
		msg.obj = result;
		myHandler.sendMessage(msg);
		msg=null;
	}

}
