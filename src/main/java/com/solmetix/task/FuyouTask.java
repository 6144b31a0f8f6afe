/*
 * Runs payment-channel requests in the background, and its two constructors fill two separate
 * groups of fields. The jump constructor stores the login, amount, notify URLs, merchant code,
 * transaction serial and signature for jumpToFuyou. The other constructor stores the service name,
 * method name and parameters for getMoney and recharge. doInBackground uses only the group that
 * matches the thread-tag id, so each id must be paired with its constructor. The result goes to
 * the Handler as with the other tasks.
 */
package com.solmetix.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.solmetix.R;
import com.solmetix.action.FuyouAction;
import com.solmetix.model.ResultObjectVO;

public class FuyouTask extends AsyncTask<Void, Integer, Object> {

	private Context mContext;
	private String serviceName;
	private String methodname;
	private int threadid;
	private Handler myHandler;
	private String pars, login_id, amt, page_notify_url, back_notify_url,
			mchnt_cd, mchnt_txn_ssn, signature;
	private FuyouAction action;
	private ResultObjectVO resultObjectVO;
	private Message msg;
	//跳到富友充值以前的初始化
	public FuyouTask(String login_id, String amt, String page_notify_url,
			String back_notify_url, String mchnt_cd, String mchnt_txn_ssn,
			String signature, int threadid, Handler ActivityHandler) {
		// With this constructor, serviceName, methodname and pars stay null.
		this.login_id = login_id;
		this.amt = amt;
		this.page_notify_url = page_notify_url;
		this.back_notify_url = back_notify_url;
		this.mchnt_cd = mchnt_cd;
		this.mchnt_txn_ssn = mchnt_txn_ssn;
		this.signature = signature;
		this.threadid = threadid;
		this.myHandler = ActivityHandler;
	}
	//正常情况的初始化
	public FuyouTask(String serviceName, String methodname, String pars,
			int threadid, Handler ActivityHandler) {
		// This constructor leaves the payment fields null, so the jump id must be used with the
		// other constructor.
		this.serviceName = serviceName;
		this.methodname = methodname;
		this.pars = pars;
		this.threadid = threadid;
		this.myHandler = ActivityHandler;
	}

	@Override
	protected Object doInBackground(Void... params) {
		action = new FuyouAction(mContext);
		msg = new Message();
		switch (threadid) {
		case R.id.threadtag_getMoney:
			resultObjectVO = action.getMoney(serviceName, methodname, pars);
			break;
		// Whatever jumpToFuyou returns is not kept, and resultObjectVO stays unset, so the handler
		// receives obj null from a fresh task.
		case R.id.threadtag_jumptofuyou:
			 action.jumpToFuyou(login_id, amt, page_notify_url,
					back_notify_url, mchnt_cd, mchnt_txn_ssn, signature);
			break;
		case R.id.threadtag_recharge:
			resultObjectVO = action.recharge(serviceName, methodname, pars);
			break;

		}
		return resultObjectVO;
	}

	@Override
	protected void onPostExecute(Object result) {
		msg.what = threadid;
		msg.obj = result;
		myHandler.sendMessage(msg);
		msg = null;
	}

}
