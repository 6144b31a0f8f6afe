/*
 * Runs one account request off the UI thread and returns the result to the calling screen through
 * its Handler. The request can be login, registration, phone code, password or account change, or
 * version lookup. The caller picks the operation with a thread-tag resource id. doInBackground
 * switches on that id to call the matching AccountAction method with the service name, method name
 * and parameter string. onPostExecute then posts a Message whose what is that id and whose obj is
 * the result. As an AsyncTask, each instance can run only once.
 */
package com.solmetix.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.solmetix.R;
import com.solmetix.action.AccountAction;
import com.solmetix.model.ResultObjectVO;

public class AcountTask extends AsyncTask<Void, Integer, Object> {

	private Context mContext;
	private String serviceName;
	private String methodname;
	private int threadid;
	private Handler myHandler;
	private String pars;
	private AccountAction action;
	private ResultObjectVO resultObjectVO;
	private Message msg;

	public AcountTask(String serviceName, String methodname, String pars,
			int threadid, Handler ActivityHandler) {
		this.serviceName = serviceName;
		this.methodname = methodname;
		this.pars = pars;
		this.threadid = threadid;
		this.myHandler = ActivityHandler;
	}

	@Override
	protected Object doInBackground(Void... params) {
		action = new AccountAction(mContext);
		msg = new Message();
		// An id with no case leaves resultObjectVO null, so the handler still gets a message, with
		// obj set to null.
		switch (threadid) {
		case R.id.threadtag_login:
			resultObjectVO = action.Login(serviceName, methodname, pars);
			break;
		case R.id.threadtag_register:
			resultObjectVO = action.Register(serviceName, methodname, pars);
			break;
		case R.id.threadtag_gettelcode:
			resultObjectVO = action.getTelCode(serviceName, methodname, pars);
			break;
		case R.id.threadtag_checkaccount:
		case R.id.threadtag_edtpwd:
		case R.id.threadtag_changepwd:
			resultObjectVO = action.editPwd(serviceName, methodname, pars);
			break;
		case  R.id.threadtag_getversioncode:
			resultObjectVO = action.getVersionCode(serviceName, methodname, pars);
			break;
		}
		return resultObjectVO;
	}

	@Override
	protected void onPostExecute(Object result) {
		msg.what = threadid;
		msg.obj = result;
		// The handler must not be null, or this call fails on the UI thread after the request has
		// finished.
		myHandler.sendMessage(msg);
		msg=null;
	}

}
