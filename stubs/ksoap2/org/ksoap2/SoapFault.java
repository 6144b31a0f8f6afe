// Stands in for ksoap2's org.ksoap2.SoapFault: a soap:Fault in the reply.
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {

	public SoapFault(String message) {
		super(message);
	}
}
