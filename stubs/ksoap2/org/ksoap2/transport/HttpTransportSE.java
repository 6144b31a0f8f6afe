// Stands in for ksoap2's org.ksoap2.transport.HttpTransportSE: POSTs the envelope over HttpURLConnection and parses the reply.
package org.ksoap2.transport;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A non-2xx reply is parsed from the error stream with its XML errors ignored, and unless that
 * yields a SoapFault, an IOException naming the status is thrown; bodyIn is cleared before each
 * parse.
 */
public class HttpTransportSE {

	private final String url;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
		byte[] body = envelope.write().getBytes("UTF-8");
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			conn.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			int status = conn.getResponseCode();
			boolean ok = status / 100 == 2;
			InputStream in = ok ? conn.getInputStream() : conn.getErrorStream();
			envelope.bodyIn = null;
			if (in != null) {
				try {
					XmlPullParser parser = Xml.newPullParser();
					parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
					parser.setInput(in, null);
					envelope.parse(parser);
				} catch (XmlPullParserException e) {
					if (ok) {
						throw e;
					}
				} finally {
					in.close();
				}
			}
			if (!ok && !(envelope.bodyIn instanceof SoapFault)) {
				throw new IOException("HTTP " + status + " from " + url);
			}
		} finally {
			conn.disconnect();
		}
	}
}
