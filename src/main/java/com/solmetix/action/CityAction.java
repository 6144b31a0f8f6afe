/*
 * Fetches city data over SOAP like the other actions but parses the reply itself instead of
 * calling Uitil.paseResult. It copies code and msg out of the JSON and keeps the whole JSON text
 * as data. Failure handling and clearing through gcObejct match the other actions.
 */
package com.solmetix.action;

import android.content.Context;
import android.util.Log;

import com.solmetix.model.ResultObjectVO;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapFault;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 查询城市
 */
public class CityAction extends BaseAction {

	public CityAction(Context ctx){
		super(ctx);
	}
	public ResultObjectVO getCitys(String serviceName, String methodName, String parm){
		request.addProperty("serviceName", serviceName);
		request.addProperty("methodName", methodName);
		request.addProperty("parm", parm);
		envelope.setOutputSoapObject(request);
		androidHttpTransport = new HttpTransportSE(URL);
		try {
			androidHttpTransport.call(SOAP_ACTION, envelope);

			result = envelope.getResponse();
			Log.e("LOG_TAG", result + "返回接口");
			if (result != null) {
				resultObjectVO = new ResultObjectVO();
				// Example: the reply {"code":"0","msg":"ok","list":[]} gives code "0", msg "ok"
				// and data holding the whole object serialized again. If the text is not JSON or
				// lacks code or msg, the JSONException is swallowed and the partly filled
				// ResultObjectVO is still returned.
				try {
					JSONObject jsonObject = new JSONObject(result.toString());
					resultObjectVO.setCode(jsonObject.getString("code"));
					resultObjectVO.setMsg(jsonObject.getString("msg"));
					resultObjectVO.setData(jsonObject.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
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
