/*
 * Wraps one HttpURLConnection for a request described by a RequestConfig. prepare copies mode, URL
 * and body from the config, adds a nonce, and opens a connection only when none is held or the
 * HTTP type changed; execute then sets the method, applies headers, connects and, for POST, writes
 * the body. Subclasses hook in through openConnection2, getHeaders and appendNonce, and disconnect
 * drops the connection so the next prepare opens a fresh one.
 */
package com.dangdang.zframework.network.request;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;

import com.dangdang.zframework.log.Logger;
import com.dangdang.zframework.utils.Nonces;
import com.dangdang.zframework.network.RequestConfig;
import com.dangdang.zframework.network.type.DataType;
import com.dangdang.zframework.network.type.HttpMode;
import com.dangdang.zframework.network.type.HttpType;

public class HttpConnector {
	protected HttpURLConnection connection;
	/**
	 * In milliseconds, used for both read and connect timeouts unless the two-argument constructor
	 * sets another value.
	 */
	private final int defaultTimeout=15000;
	/**
	 * Re-read from the config on every prepare and then changed by appendNonce and the HTTPS
	 * rewrite, so each call starts from the configured URL.
	 */
	protected String url;
	protected String postBody;
	private HttpType httpType=HttpType.HTTP;
	private HttpMode httpMode=HttpMode.POST;
	private int timeout=defaultTimeout;
	private boolean cancelled=false;
	private final String httpPrefix="http://";
	private final String httpsPrefix="https://";
	private RequestConfig options;

	public HttpConnector(int timeout,RequestConfig options) {
		this.options=options;
		this.timeout=timeout;
	}
	public HttpConnector(RequestConfig options){
		this.options=options;
	}
	protected void prepare() throws IOException{
		httpMode=options.getHttpMode();
		url=options.getUrl();
		postBody=options.getPost();
		appendNonce();
		// A held connection is reused unless the HTTP type differs, because HTTPS needs the
		// connection opened through openHttps.
		if(connection==null||httpType!=options.getHttpType()){
			httpType=options.getHttpType();
			connection=openConnection2(timeout);
		}
	}
	
    protected HttpURLConnection openConnection2(int timeout) throws IOException{
		switch (httpType) {
		case HTTP:
			return openHttp(timeout);
		case HTTPS:
			url=url.replace(httpPrefix, httpsPrefix);
			return openHttps(timeout);
		default:
			break;
		}
    	return null;
    }
	private HttpURLConnection openHttp( int timeout) throws IOException{
		HttpURLConnection connection=null;
		URL theURL= new URL(url);
		connection=(HttpURLConnection)theURL.openConnection();
		connection.setReadTimeout(timeout);
		connection.setConnectTimeout(timeout);
		connection.setUseCaches(false);
		connection.setDoInput(true);
		return connection;
	}
    

	public void setTimeout(int timeout){
		this.timeout=timeout;
		try {
			// The new value also applies to an already opened connection; any exception from it is
			// only logged.
			if(connection!=null){
				connection.setReadTimeout(timeout);
				connection.setConnectTimeout(timeout);
			}
		} catch (Exception e) {
			Logger.d(e.toString());
		}
	}
    public HttpURLConnection execute() throws HttpHostConnectException, ConnectTimeoutException, Exception {
    	prepare();
    	switch (httpMode) {
		case GET:
			connection.setRequestMethod("GET");				
			break;	
		case POST:
			connection.setRequestMethod("POST");	
			connection.setDoOutput(true);
			// Set before applyHeaders, so a Content-Type returned by a subclass's getHeaders
			// replaces this one.
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			break;	
		default:
			break;
		}
    	applyHeaders();
		connection.connect();
		if(httpMode==HttpMode.POST){
			// PrintWriter uses the platform default charset; closing it closes the request stream,
			// leaving the caller to read the response.
			PrintWriter out = new PrintWriter(connection.getOutputStream());
			out.write(postBody);
			out.flush();
			out.close();
		}
		return connection;
	}
    protected void applyHeaders(){
		HashMap<String,String> headers=getHeaders();
	    if(headers!=null){
		    for (Map.Entry<String, String> entry : headers.entrySet()) {
		    	String headerName=entry.getKey();
		    	String headerValue=entry.getValue();
		    	connection.setRequestProperty(headerName,headerValue);}
	    }
	    
	}
    protected HashMap<String,String> getHeaders(){
    	return null;
    }
	/**
	 * Only sets the flag, leaving the connection open, unlike tryCancel.
	 */
	public void cancel() {
		cancelled=true;
	}
	public boolean isCancelled(){
		return cancelled;
	}
	public void disconnect() {
		try {
			if(connection!=null)
				connection.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
		connection=null;
	}
	/**
	 * Returns true only on the first cancellation; later calls, or a call after cancel, do nothing
	 * and return false.
	 */
	public boolean tryCancel(){
		if(!cancelled){
			disconnect();
			cancelled=true;
			return true;
		}
		return false;
	}
	
	private HttpsURLConnection openHttps( int timeout) {
		try {
			// The cast relies on the URL having been rewritten to https by openConnection2; any
			// failure is rethrown as IllegalStateException.
			HttpsURLConnection connection = (HttpsURLConnection) openHttp(timeout);
			if(options.isTrustAllHost())
				trustAllHosts(connection);
			return connection;
		} catch (Exception e) {
			e.printStackTrace();
			throw new IllegalStateException("Unable to open HTTPS connection", e);
		}
	}
	// Makes this connection alone accept every certificate and host name.
	private void trustAllHosts(HttpsURLConnection connection) {
		TrustManager[] trustAllCerts = new TrustManager[] { new X509TrustManager() {
			public java.security.cert.X509Certificate[] getAcceptedIssuers() {
				return new java.security.cert.X509Certificate[] {};
			}
			public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
			}

			public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
			}
		} };
		// Each step catches its own exception, so a failed socket factory setup still lets the
		// host name verifier be set.
		try {
			SSLContext sc = SSLContext.getInstance("TLS");
			sc.init(null, trustAllCerts, new SecureRandom());
			connection.setSSLSocketFactory(sc.getSocketFactory());
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			connection.setHostnameVerifier(new HostnameVerifier() {
				public boolean verify(String arg0, SSLSession arg1) {
					return true;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	protected void appendNonce(){
		try {
			// Only TEXT requests get a nonce: GET puts it on the URL, POST on the end of the body,
			// with a null body first turned into an empty string.
			if(options.getDataType()==DataType.TEXT){
				String nonce=Nonces.generate();
				if(httpMode==HttpMode.GET){
					// Ensure a query string exists before the nonce is appended.
					if(!url.contains("?"))
						url+="?occupy=";
					url+=nonce;
				}else if(httpMode==HttpMode.POST){
					if(postBody==null)
						postBody="";
					postBody+=nonce;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
}
