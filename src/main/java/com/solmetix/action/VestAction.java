/*
 * Wraps five SOAP operations behind one shared call sequence. Each method puts serviceName,
 * methodName and parm on the request inherited from BaseAction, sends it with ksoap2 to the
 * inherited URL under SOAP_ACTION, and parses a non-null reply with Uitil.paseResult. A null
 * reply, or a caught SoapFault, XmlPullParserException or IOException, prints the trace, runs
 * gcObejct and returns the inherited resultObjectVO unchanged. All five methods write the same
 * inherited fields, so calls on one instance must not overlap.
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

/**
 * 新手标
 * @ClassName: VestAction 
 */
public class VestAction extends BaseAction{

	public VestAction(Context context) {
		super(context);

	}
	/**
	 * 买新手标
	 * @Title: buyVest 
	 * @param serviceName 接口后缀
	 * @param methodName 方法名
	 * @param params 参数
	 * @return ResultObjectVO
	 */
	public ResultObjectVO buyVest(String serviceName,String methodName,String params ){

		// The caller's serviceName and methodName choose the operation; this class adds no
		// properties of its own.
		request.addProperty("serviceName", serviceName);
		request.addProperty("methodName", methodName);
		request.addProperty("parm", params);
		envelope.setOutputSoapObject(request);
		// The target URL is logged before the call; buyVest, getLoanDetail and getvestlist do
		// this, while loadHomepage and transfer do not.
		Log.e("LOG_TAG",URL);
		androidHttpTransport= new HttpTransportSE(URL);
		try {
			// call blocks until the reply has been read into the envelope or an exception is
			// thrown.
			androidHttpTransport.call(SOAP_ACTION, envelope);
			result = envelope.getResponse();
			Log.e("LOG_TAG",result+"返回接口");
			if (result != null) {
				// The parsed value is kept in the inherited field and returned, and this path
				// skips gcObejct.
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
		// After a null reply or a caught exception, the shared SOAP fields are cleared and
		// resultObjectVO is returned still holding whatever was stored before this call.
		gcObejct();
		return resultObjectVO;
	}

	/**
	 * 获取新手标详情
	 * @Title: getLoanDetail 
	 * @param serviceName 接口后缀
	 * @param methodName 方法名
	 * @param params 参数
	 * @return ResultObjectVO
	 */
	public ResultObjectVO getLoanDetail(String serviceName,String methodName,String params ){

		// Follows the same sequence as buyVest, URL log included.
		request.addProperty("serviceName", serviceName);
		request.addProperty("methodName", methodName);
		request.addProperty("parm", params);
		envelope.setOutputSoapObject(request);
		Log.e("LOG_TAG",URL);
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
	/**
	 * 获取新手标列表
	 * @Title: getvestlist 
	 * @param serviceName 接口后缀
	 * @param methodName 方法名
	 * @param params 参数
	 * @return ResultObjectVO
	 */
	public ResultObjectVO getvestlist(String serviceName,String methodName,String params ){

		// Same sequence as buyVest; any filtering has to travel inside params, because only the
		// three properties are sent.
		request.addProperty("serviceName", serviceName);
		request.addProperty("methodName", methodName);
		request.addProperty("parm", params);
		envelope.setOutputSoapObject(request);
		Log.e("LOG_TAG",URL);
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
	/**
	 * 获取首页数据
	 * @Title: loadHomepage 
	 * @param serviceName 接口后缀
	 * @param methodName 方法名
	 * @param params 参数
	 * @return ResultObjectVO
	 */
	public ResultObjectVO loadHomepage(String serviceName,String methodName,String params ){

		// Same sequence, without the URL log.
		request.addProperty("serviceName", serviceName);
		request.addProperty("methodName", methodName);
		request.addProperty("parm", params);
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
	/**
	 * 投资
	 * @Title: transfer 
	 * @param serviceName 接口后缀
	 * @param methodName 方法名
	 * @param params 参数
	 * @return ResultObjectVO
	 */
	public ResultObjectVO transfer(String serviceName,String methodName,String params ){

		// Same sequence as loadHomepage; the reply is parsed the same way whatever the operation.
		request.addProperty("serviceName", serviceName);
		request.addProperty("methodName", methodName);
		request.addProperty("parm", params);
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
		// Nulls the four shared SOAP fields but leaves resultObjectVO alone, which is the value
		// the fallthrough return hands back.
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
