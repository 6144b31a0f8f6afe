/*
 * Every account call follows the same path. It appends serviceName, methodName and parm to the
 * request BaseAction prepared, posts it with SOAP_ACTION, and turns a non-null reply into a
 * ResultObjectVO through Uitil.paseResult. The request, envelope and transport are instance
 * fields. A successful call leaves them set; a null reply or a caught SoapFault,
 * XmlPullParserException or IOException clears them through gcObejct. Once cleared, the instance
 * has no request left to send, so each call needs a new AccountAction.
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

public class AccountAction extends BaseAction {

	public AccountAction(Context ctx) {
		super(ctx);
	}

	/**
	 * 修改密码
	 * @return
	 */
	public ResultObjectVO editPwd(String serviceName, String methodName, String parm) {
        // Returns the parsed reply. On a null reply or a caught error it returns the
        // resultObjectVO field, which is null unless this instance already parsed an earlier
        // reply.
        request.addProperty("serviceName", serviceName);
        request.addProperty("methodName", methodName);
        request.addProperty("parm", parm);
        envelope.setOutputSoapObject(request);
        androidHttpTransport = new HttpTransportSE(URL);
        try {
            // Blocking network call, so on Android it has to run off the main thread.
            androidHttpTransport.call(SOAP_ACTION, envelope);

            // The text of this response object is what paseResult receives.
            result = envelope.getResponse();
            Log.e("LOG_TAG", result + "返回接口");
            if (result != null) {
                // Returning here skips gcObejct, so on success the request keeps its properties
                // and the transport stays assigned.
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

    /**
     * 获取最新版本
     * @return
     */

    public  ResultObjectVO getVersionCode(String serviceName, String methodName, String parm){

        // Same path as editPwd. The arguments pass through unchanged, so the server operation that
        // runs depends only on serviceName and methodName.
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


    /**
     * 用户注册
     *
     */

    public ResultObjectVO Register(String serviceName, String methodName, String parm) {
        // Body identical to editPwd, including returning the resultObjectVO field on failure.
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

    /**
     * 用户登录
     *
     */

    public ResultObjectVO Login(String serviceName, String methodName, String parm) {
        // Body identical to editPwd; any credentials must already be encoded in parm by the
        // caller.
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

    /**
     * 获取验证码
     *
     *
     */

    public ResultObjectVO getTelCode(String serviceName, String methodName, String parm) {
        // Unlike the other methods here, the failure path returns null rather than the
        // resultObjectVO field.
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
        return null;
    }


	/**
	 * Clears only the per-call SOAP objects. resultObjectVO is kept, which is why the
	 * editPwd-style failure paths can still return an earlier result.
	 */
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
