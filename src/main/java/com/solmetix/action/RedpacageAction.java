/*
 * Issues one SOAP call through the request, envelope, transport and result fields inherited from
 * BaseAction and returns the reply as parsed by Uitil.paseResult.
 */
package com.solmetix.action;

import android.content.Context;
import android.util.Log;

import com.solmetix.model.ResultObjectVO;
import com.solmetix.uitils.Uitil;

import java.io.IOException;

import org.ksoap2.SoapFault;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class RedpacageAction extends BaseAction{

	public RedpacageAction(Context context) {
		super(context);

	}
	/**
	 * Sends serviceName, methodName and parm. On a null reply or on a SOAP, XML or I/O error, it
	 * prints the error, nulls the shared fields and returns resultObjectVO as it stands.
	 */
	public ResultObjectVO redpacagelist(String serviceName,String methodName,String parm){
		request.addProperty("serviceName", serviceName);
		request.addProperty("methodName", methodName);
		request.addProperty("parm", parm);
		envelope.setOutputSoapObject(request);
		androidHttpTransport= new HttpTransportSE(URL);
		try {
			androidHttpTransport.call(SOAP_ACTION, envelope);
			result = envelope.getResponse();
			Log.e("LOG_TAG",result+"返回接口");
			if (result != null) {
				resultObjectVO =Uitil.paseResult(result.toString());

				return resultObjectVO;

			}
		} catch (SoapFault e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		gcObejct();
		return resultObjectVO;
	}


	// 释放资源
	private void gcObejct() {
		if (request != null) {
			request = null;

		}
		if (envelope != null) {
			envelope = null;

		}
		if (androidHttpTransport != null) {
			androidHttpTransport = null;
		}
		if (result != null) {
			result = null;
		}
	}
}
