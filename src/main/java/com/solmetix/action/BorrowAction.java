/*
 * Sends one borrowing request over SOAP. borrowApply adds serviceName, methodName and parm to the
 * request from BaseAction, posts it to URL and parses a non-null reply with Uitil.paseResult. A
 * null reply or a caught SoapFault, XmlPullParserException or IOException clears the request
 * objects in gcObejct. It then returns the resultObjectVO field, which is null on a fresh
 * instance. Once cleared, the instance cannot send again.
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
 * 申请借款
 */
public class BorrowAction extends BaseAction {

	public BorrowAction(Context ctx) {
		super(ctx);
	}

	public ResultObjectVO borrowApply(String serviceName, String methodName, String parm) {
        request.addProperty("serviceName", serviceName);
        request.addProperty("methodName", methodName);
        request.addProperty("parm", parm);
        envelope.setOutputSoapObject(request);
        androidHttpTransport = new HttpTransportSE(URL);
        try {
            // Blocks until the server answers or the transport fails, so it must not run on the
            // main thread.
            androidHttpTransport.call(SOAP_ACTION, envelope);

            result = envelope.getResponse();
            Log.e("LOG_TAG", result + "返回接口");
            if (result != null) {
                resultObjectVO = Uitil.paseResult(result.toString());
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
