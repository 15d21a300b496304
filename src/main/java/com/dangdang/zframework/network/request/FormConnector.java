/*
 * Sends a form POST whose body a FormParamHelper writes from text params and byte-array files
 * gathered beforehand. execute reuses the inherited prepare, forces POST, applies the helper's
 * headers and connects before the helper writes both maps, and the nonce always goes on the URL.
 */
package com.dangdang.zframework.network.request;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;

import com.dangdang.zframework.utils.Nonces;
import com.dangdang.zframework.network.RequestConfig;

public class FormConnector extends HttpConnector {
	/**
	 * Insertion order is kept, so fields go out in the order added; re-adding a key replaces its
	 * value in its first position.
	 */
	private LinkedHashMap<String,String> params=new LinkedHashMap<String,String>();
	private LinkedHashMap<String,byte[]> files=new LinkedHashMap<String,byte[]>();
	private FormParamHelper helper=new FormParamHelper();
	public FormConnector(int timeout,RequestConfig options) {
		super(timeout,options);
	}
	
	public FormConnector(RequestConfig options) {
		super(options);
	}
	@Override
	protected HttpURLConnection openConnection2(int timeout) throws IOException {
		HttpURLConnection connection=super.openConnection2(timeout);
		connection.setDoOutput(true);
		connection.setRequestProperty("connection","Keep-Alive");
		return connection;
	}
	protected void appendNonce(){
		try {
			String nonce=Nonces.generate();
			if(!url.contains("?"))
				url+="?occupy=";
			url+=nonce;
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	@Override
	protected HashMap<String, String> getHeaders() {
		return helper.getHeaders();
	}
    public void addParam(String key,String value){
    	params.put(key, value);
    }
    public void addFile(String key,byte[] value){
    	// A null array is dropped here, so the writer never sees a null file.
    	if(value!=null)
    		files.put(key, value);
    }
    public HttpURLConnection execute() throws HttpHostConnectException, ConnectTimeoutException, Exception {
    	prepare();
    	connection.setRequestMethod("POST");	
    	applyHeaders();
		connection.connect();
		helper.write(connection, params, files);
		return connection;
	}
	
}
