/*
 * Sends recharge-related requests to remote endpoints in two ways. jumpToFuyou posts a URL-encoded
 * form of seven fields to a fixed HTTPS address with Apache HttpClient, logs the reply and returns
 * nothing. recharge and getMoney each put serviceName, methodName and parm on the SOAP request
 * inherited from BaseAction, call SOAP_ACTION at the inherited URL through ksoap2, and turn a
 * non-null reply into a ResultObjectVO with Uitil.paseResult. Those two share the inherited
 * request, envelope, transport and result fields, which gcObejct nulls on the paths that do not
 * return a parsed result.
 */
package com.solmetix.action;

import android.content.Context;
import android.util.Log;

import com.solmetix.model.ResultObjectVO;
import com.solmetix.uitils.Uitil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.ksoap2.SoapFault;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 富友
 * @ClassName: FuyouAction 
 */
public class FuyouAction extends BaseAction{
	
	/**
	 * Passes the context up to BaseAction, from which the SOAP fields used below are inherited.
	 */
	public FuyouAction(Context context) {
		super(context);
	}
	/**
	 * 向富友充值接口提交请求
	 * @Title: jumpToFuyou 
	 * @param login_id 登陆id
	 * @param amt 充值金额
	 * @param page_notify_url 充值结果通知地址
	 * @param back_notify_url 充值结果后台通知地址
	 * @param mchnt_cd 商户号
	 * @param mchnt_txn_ssn 流水号
	 * @param signature 签名
	 * @return void
	 */
	public void jumpToFuyou(String login_id,String amt,String page_notify_url,String back_notify_url,String mchnt_cd
			,String mchnt_txn_ssn,String signature){
		  final String LOG_TAG = "LOG_TAG"; // 日志标签
		  final String URL="https://jzh.fuiou.com/app/500002.action"; // 地址

		     // Each call gets a new client, and the finally block shuts its connection manager
		     // down, so no connection is reused between calls.
		     HttpClient httpClient = new DefaultHttpClient(); // 创建httpClient连接对象
		      HttpPost httpPost = new HttpPost(URL);   // 创建一个post 请求
		        try
		        {
		        	
		        	// Each form field is sent under the same name as its parameter; signature goes
		        	// out as given, since this method neither computes nor checks it.
		        	List<NameValuePair> params = new ArrayList<NameValuePair>();
		            params.add(new BasicNameValuePair("amt", amt));
		            params.add(new BasicNameValuePair("back_notify_url", back_notify_url));
		            params.add(new BasicNameValuePair("login_id", login_id));
		            params.add(new BasicNameValuePair("mchnt_cd", mchnt_cd));
		            params.add(new BasicNameValuePair("mchnt_txn_ssn", mchnt_txn_ssn));
		            params.add(new BasicNameValuePair("page_notify_url", page_notify_url));
		            params.add(new BasicNameValuePair("signature", signature));
			        // Form encoding percent-encodes names and values, so a notify URL containing
			        // ':' and '/' is sent with %3A and %2F.
			        HttpEntity httpEntity = new UrlEncodedFormEntity(params);
		            httpPost.setEntity(httpEntity);   // 将表单参数作为实体存放到post里。
		            // execute blocks the calling thread until the server answers or an exception
		            // is thrown, which jumps to the catch block.
		            HttpResponse httpResponse = httpClient.execute(httpPost);  // 得到响应消息
		          
		            // 判断是否得到响应消息
		            if (httpResponse.getEntity() != null)
		            {
		                HttpEntity reponseEntity = httpResponse.getEntity();
		                Log.e(LOG_TAG,"11111"); // 测试语句 看看是否执行到本条记录
		                // getContentLength is negative when the length is not known, as with a
		                // chunked reply.
		                Log.e("Log_TAG",reponseEntity.getContentLength()+"内容长度"); // 测试语句 看看内容长度
		                // EntityUtils.toString reads and consumes the body, so this log line is
		                // the only place the reply text ends up.
		                Log.e(LOG_TAG,"输出"+EntityUtils.toString(httpResponse.getEntity(),"UTF-8")); // 以UTF-8输出得到的内容
		            }
		            else
		            {
		                System.out.println("服务器无响应！");
		           
		            }
		        }
		        catch (Exception e)
		        {
		            // Every Exception is caught here, so a failure reaches the caller in no form
		            // other than this stack trace.
		            e.printStackTrace();
		          
		        }
		        finally
		        {
		            httpClient.getConnectionManager().shutdown(); // 断开连接
		        }
	
	}
	/**
	 * 调用webService接口（充值）
	 * @Title: recharge 
	 * @param serviceName 接口后缀
	 * @param methodName 方法名
	 * @param params 参数
	 * @return ResultObjectVO
	 */
	public ResultObjectVO recharge(String serviceName,String methodName,String params ){
    	
 		request.addProperty("serviceName", serviceName);
 		request.addProperty("methodName", methodName);
 		request.addProperty("parm", params);
 		envelope.setOutputSoapObject(request);
 		// Each call builds a new transport aimed at the inherited URL.
 		androidHttpTransport= new HttpTransportSE(URL);
 		try {
 			androidHttpTransport.call(SOAP_ACTION, envelope);
 			// A null response skips parsing and falls through to the cleanup below.
 			result = envelope.getResponse();
 			 Log.e("LOG_TAG",result+"返回接口");
 			 if (result != null) {
 				// The parsed value is stored in the inherited field and returned; this path
 				// returns before gcObejct, so request, envelope and result keep their values.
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
    	// Reached after a null response or one of the three caught exceptions; resultObjectVO is
    	// returned as it stands, and this call has not set it.
    	gcObejct();
    	return resultObjectVO;
 	}
	/**
	 * 调用webService接口（getMoney）
	 * @Title: getMoney 
	 * @param serviceName 接口后缀
	 * @param methodName 方法名
	 * @param params 参数
	 * @return ResultObjectVO
	 */
	public ResultObjectVO getMoney(String serviceName,String methodName,String params ){
    	
 		// Same sequence as recharge; only the serviceName and methodName the caller passes decide
 		// the operation.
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
			// Each field ends up null whether or not it was null before, so the checks do not
			// change the outcome.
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
