/*
 * Seven asset-related calls share one request pattern. Each sends the version and otherInfo
 * properties from BaseAction plus serviceName, methodName and parm, posted with SOAP_ACTION to
 * URL. A non-null reply is parsed by Uitil.paseResult and returned at once. A null reply or a
 * caught SoapFault, XmlPullParserException or IOException runs gcObejct and returns null. gcObejct
 * nulls the request and envelope, and success leaves its three properties on the request, so each
 * instance serves exactly one call.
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

public class AssetAction extends BaseAction {

    public AssetAction(Context ctx) {
        super(ctx);
    }

    /**
     * 公告、新闻、周报、月报
     */

    public  ResultObjectVO getNewsOrReportList(String serviceName, String methodName, String parm){
        // Also logs methodName so the log shows which operation the reply belongs to. Every
        // failure returns null, never a stale resultObjectVO.
        request.addProperty("serviceName", serviceName);
        request.addProperty("methodName", methodName);
        request.addProperty("parm", parm);
        envelope.setOutputSoapObject(request);
        androidHttpTransport = new HttpTransportSE(URL);
        try {
            // Blocking network call; on Android it must run off the main thread.
            androidHttpTransport.call(SOAP_ACTION, envelope);

            result = envelope.getResponse();
            Log.e("LOG_TAG", methodName);
            // The full reply is logged at error level on every call, including successful ones.
            Log.e("LOG_TAG", result + "返回接口");
            if (result != null) {
                // Any unchecked exception thrown by paseResult is not among the caught types and
                // reaches the caller.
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
     *
     基本信息业务操作
     */
    public  ResultObjectVO operationbaseInfo(String serviceName, String methodName, String parm){
        // Same path as getNewsOrReportList, including the methodName log line. The server picks
        // the operation from serviceName and methodName, not from which of these methods is
        // called.
        request.addProperty("serviceName", serviceName);
        request.addProperty("methodName", methodName);
        request.addProperty("parm", parm);
        envelope.setOutputSoapObject(request);
        androidHttpTransport = new HttpTransportSE(URL);
        try {
            androidHttpTransport.call(SOAP_ACTION, envelope);

            result = envelope.getResponse();
            Log.e("LOG_TAG", methodName);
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
     *
     充值或提现
     */
    public  ResultObjectVO getPayOrWithdraw(String serviceName, String methodName, String parm){
        // Same path without the methodName log. parm is sent as one opaque string, so the caller
        // builds any structure it carries.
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
     *
     个人的贷款的还款计划
     */
    public  ResultObjectVO getRepaymentPlanByUserAndProductID(String serviceName, String methodName, String parm){
        // No user or product id is read here; any such values must already be encoded in parm.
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
     *
     购买的转让列表
     */
    public  ResultObjectVO getBuyTransferList(String serviceName, String methodName, String parm){
        // Same request shape as getPayOrWithdraw; a list reply still comes back as one
        // ResultObjectVO built by paseResult.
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
     *
     购买的借款列表
     */
    public  ResultObjectVO getBuyLoanList(String serviceName, String methodName, String parm){
        // Same as getBuyTransferList apart from the operation the caller names.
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
     *资产信息
     */
    public  ResultObjectVO getassetinfo(String serviceName, String methodName, String parm){
        // Same path; a null reply is handled like a transport error and yields null.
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
     * Nulls the four per-call fields and leaves resultObjectVO alone. After this,
     * request.addProperty in any method of this instance would throw NullPointerException.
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
