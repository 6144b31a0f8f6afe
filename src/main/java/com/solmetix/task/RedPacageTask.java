/*
 * Runs red-packet requests in the background through RedpacageAction and posts the result to the
 * caller's Handler. These requests apply for a packet, list a user's packets or use one. All three
 * thread-tag ids call the same action method, so msg.what is the only way the handler can tell the
 * replies apart.
 */
package com.solmetix.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.solmetix.R;
import com.solmetix.action.RedpacageAction;
import com.solmetix.model.ResultObjectVO;

public class RedPacageTask extends AsyncTask<Void, Integer, Object> {

	private Context mContext;
	private String serviceName;
	private String methodname;
	private int threadid;
	private Handler myHandler;
	private String pars;
	private RedpacageAction action;
	private ResultObjectVO resultObjectVO;
	private Message msg;

	public RedPacageTask(String serviceName, String methodname, String pars,
			int threadid, Handler ActivityHandler) {
		this.serviceName = serviceName;
		this.methodname = methodname;
		this.pars = pars;
		this.threadid = threadid;
		this.myHandler = ActivityHandler;
	}

	@Override
	protected Object doInBackground(Void... params) {
		action = new RedpacageAction(mContext);
		msg = new Message();
		switch (threadid) {
		// Applying for, listing and using a red packet all go through redpacagelist. Other ids
		// leave obj null.
		case R.id.threadtag_getApplyRedPacket:
		case R.id.threadtag_getRedPacketListByUser:
		case R.id.threadtag_useRedPacket:
			resultObjectVO = action.redpacagelist(serviceName, methodname, pars);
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
