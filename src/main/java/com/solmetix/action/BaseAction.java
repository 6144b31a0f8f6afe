/*
 * Holds the shared SOAP 1.1 state for the action classes. The constructor builds one request
 * preloaded with version and otherInfo. Subclasses add their own properties, send the request to
 * URL and parse the reply into resultObjectVO.
 */
package com.solmetix.action;

import android.content.Context;

import com.solmetix.model.ResultObjectVO;
import com.solmetix.uitils.Constant;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class BaseAction {

	protected SoapObject request;
	protected Object result;
	protected ResultObjectVO resultObjectVO;

	protected String SOAP_ACTION = "http://tempuri.org/RequstService_New";
	/**
	 * Read from the service.url system property, falling back to the given default.
	 */
	protected String URL = System.getProperty("service.url", "https://api.service.example/PublishService.asmx");

	protected SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
			SoapEnvelope.VER11);;
	protected HttpTransportSE androidHttpTransport;

	public BaseAction(Context ctx) {
		// Makes ksoap2 encode the envelope the way .NET ASMX services expect.
		envelope.dotNet = true;
		request = new SoapObject("http://tempuri.org/", "RequstService_New");
		request.addProperty("version",Constant.Version);
		request.addProperty("otherInfo",Constant.OtherInfo);
	}

}
