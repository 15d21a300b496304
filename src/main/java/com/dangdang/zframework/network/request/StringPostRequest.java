/*
 * POST request that sends form fields and files through a FormConnector and decodes the response
 * bytes into a String with the request's charset.
 */
package com.dangdang.zframework.network.request;

import java.io.UnsupportedEncodingException;

import com.dangdang.zframework.log.Logger;
import com.dangdang.zframework.network.type.HttpMode;

public class StringPostRequest extends Request2 {
	@Override
	public Object parseResponse(byte[] response) {
		return decode(response);
	}
	public StringPostRequest(int timeout, ResponseListener<String> responseListener) {
		super(timeout, responseListener,String.class);
		// The request itself serves as the connector's RequestConfig, so its URL and
		// isTrustAllHost feed the connector's prepare and HTTPS setup.
		connector=new FormConnector(timeout,this);
	}
    public StringPostRequest(ResponseListener<String> responseListener) {
		super(responseListener,String.class);
		connector=new FormConnector(this);
	}
    /**
     * The cast below holds because both constructors install a FormConnector.
     */
    public void addParam(String key,String value){
    	((FormConnector)connector).addParam(key, value);
    }
    public void addFile(String key,byte[] value){
    	((FormConnector)connector).addFile(key, value);
    }
	public String decode(byte[] data) {
		String result="";
		try {
			// An unsupported charset is logged and the empty string is returned.
			result = new String(data,getCharset());
		} catch (UnsupportedEncodingException e) {
			Logger.d(e.toString());
		}
		return result;
	}
	@Override
	public HttpMode getHttpMode() {
		return HttpMode.POST;
	}
	@Override
	public boolean isTrustAllHost() {
		return false;
	}
}
