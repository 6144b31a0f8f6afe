// Stands in for ksoap2's org.ksoap2.serialization.SoapObject: a named request element with its properties in order.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {

	private final String namespace;
	private final String name;
	private final List<String> names = new ArrayList<String>();
	private final List<Object> values = new ArrayList<Object>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public SoapObject addProperty(String name, Object value) {
		names.add(name);
		values.add(value);
		return this;
	}

	/** Writes <name xmlns="namespace"><property>value</property>...</name>; a null value is an empty element. */
	public void write(StringBuilder sb) {
		sb.append('<').append(name).append(" xmlns=\"").append(namespace).append("\">");
		for (int i = 0; i < names.size(); i++) {
			sb.append('<').append(names.get(i)).append('>');
			if (values.get(i) != null) {
				sb.append(values.get(i).toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
			}
			sb.append("</").append(names.get(i)).append('>');
		}
		sb.append("</").append(name).append('>');
	}
}
