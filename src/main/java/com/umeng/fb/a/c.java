/*
 * Keeps a URL plus optional text and JSON for its superclass; the one-argument constructor leaves
 * a and e null. a() returns the JSON, b() returns the URL given here, and c() returns the
 * inherited url field.
 */
package com.umeng.fb.a;

import com.umeng.common.net.s;

import org.json.JSONObject;

public class c extends s{
	public String f;
	public String a;
	public JSONObject e;

	public c(String url) {
		super(url);
		this.f = url;
	}
	
	public c(String text,JSONObject json,String url) {
		super(url);
		this.a = text;
		this.e = json;
		this.f = url;
	}


	@Override
	public JSONObject a() {
		return e;
	}

	@Override
	public String b() {
		return f;
	}

	@Override
	public String c() {
		return url;
	}
}
