// Stands in for ksoap2's org.ksoap2.SoapEnvelope: writes the SOAP 1.1 request and reads the reply's body.
package org.ksoap2;

import java.io.IOException;

import org.ksoap2.serialization.SoapObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SoapEnvelope {

	public static final int VER11 = 110;
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	/** The request object, and the reply: the result text or a SoapFault. */
	public Object bodyOut;
	public Object bodyIn;

	public SoapEnvelope(int version) {
	}

	public String write() {
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<soap:Envelope xmlns:soap=\"" + ENV + "\"><soap:Body>");
		((SoapObject) bodyOut).write(sb);
		return sb.append("</soap:Body></soap:Envelope>").toString();
	}

	/** Reads Envelope/Body/xxxResponse/xxxResult, or Envelope/Body/Fault. */
	public void parse(XmlPullParser p) throws IOException, XmlPullParserException {
		p.nextTag();
		p.require(XmlPullParser.START_TAG, ENV, "Envelope");
		p.nextTag();
		p.require(XmlPullParser.START_TAG, ENV, "Body");
		p.nextTag();
		if (ENV.equals(p.getNamespace()) && "Fault".equals(p.getName())) {
			String code = null, msg = null;
			while (p.nextTag() == XmlPullParser.START_TAG) {
				String name = p.getName(), text = p.nextText();
				if (name.equals("faultcode")) {
					code = text;
				} else if (name.equals("faultstring")) {
					msg = text;
				}
			}
			bodyIn = new SoapFault(code + ": " + msg);
		} else {
			bodyIn = p.nextTag() == XmlPullParser.START_TAG ? p.nextText() : null;
		}
	}
}
