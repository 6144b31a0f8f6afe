/*
 * Fetches the city list in the background through CityAction and posts the result to the caller's
 * Handler, tagged with the thread-tag id as msg.what. Only one id is recognised.
 */
package com.solmetix.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.solmetix.R;
import com.solmetix.action.CityAction;
import com.solmetix.model.ResultObjectVO;

/**
 * Function: 获取城市id
 * 
 */
public class CityTask extends AsyncTask<Void, Integer, Object> {

	private Context mContext;
	private String serviceName;
	private String methodname;
	private int threadid;
	private Handler myHandler;
	private String pars;
	private CityAction action;
	private ResultObjectVO resultObjectVO;
	private Message msg;

	public CityTask(String serviceName, String methodname, String pars,
			int threadid, Handler ActivityHandler) {
		this.serviceName = serviceName;
		this.methodname = methodname;
		this.pars = pars;
		this.threadid = threadid;
		this.myHandler = ActivityHandler;
	}

	@Override
	protected Object doInBackground(Void... params) {
		action = new CityAction(mContext);
		msg = new Message();
		// Any id other than the city one skips the call, and the handler receives obj null.
		switch (threadid) {
		case R.id.threadtag_getcitys:
			resultObjectVO = action.getCitys(serviceName, methodname, pars);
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
