/*
 * Request whose response bytes become a String in the request's charset, marked as a GET that does
 * not trust all hosts.
 */
package com.dangdang.zframework.network.request;

import java.io.UnsupportedEncodingException;

import com.dangdang.zframework.log.Logger;
import com.dangdang.zframework.network.type.HttpMode;

public class StringGetRequest extends Request2 {
	@Override
	public Object parseResponse(byte[] response) {
		return decode(response);
	}
	public StringGetRequest(int timeout, ResponseListener<String> responseListener) {
		super(timeout, responseListener,String.class);
	}
    public StringGetRequest(ResponseListener<String> responseListener) {
		super(responseListener,String.class);
	}
	public String decode(byte[] data) {
		String result="";
		// An unsupported charset is logged and the empty string is returned.
		try {
			result = new String(data,getCharset());
		} catch (UnsupportedEncodingException e) {
			Logger.d(e.toString());
		}
		return result;
	}
	@Override
	public HttpMode getHttpMode() {
		// When this request serves as a connector's RequestConfig, HttpConnector.execute issues a
		// GET.
		return HttpMode.GET;
	}
	@Override
	public boolean isTrustAllHost() {
		return false;
	}
}
