/*
 * Intercepts URLConnection, HttpURLConnection and WebView calls made for "com.tendcloud.tenddata".
 * Each method logs the call, performs the real platform call, and passes the URL, streams, headers
 * or WebView to CreativeInfoManager and related helpers. The static map NetworkBridge.a is shared
 * between methods: urlConnectionGetInputStream adds a connection-to-stream entry, and
 * httpUrlConnectionDisconnect removes it. An entry is therefore only cleaned up if disconnect is
 * later called through this bridge.
 */
package com.safedk.android.internal.partials;

import android.webkit.WebView;

import com.safedk.android.analytics.brandsafety.creatives.AdNetworkConfiguration;
import com.safedk.android.analytics.brandsafety.creatives.AdNetworkDiscovery;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.internal.SafeDKWebAppInterface;
import com.safedk.android.internal.f;
import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public class TalkingDataNetworkBridge {

	
	/**
	 * A failed getInputStream is logged, and its IOException reaches the caller.
	 */
	public static InputStream urlConnectionGetInputStream(URLConnection targetInstance) throws IOException  {
		InputStream inputStream;
		Logger.d("TalkingDataNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/TalkingDataNetworkBridge;->urlConnectionGetInputStream(Ljava/net/URLConnection;)Ljava/io/InputStream;");
		String url = targetInstance.getURL().toString();
		Logger.d("SafeDKNetwork", "urlConnectionGetInputStream : "+url);
        Map<String, List<String>> headerFields = targetInstance.getHeaderFields();
        try {
            inputStream = targetInstance.getInputStream();
		} catch (Throwable e) {
			Logger.d("SafeDKNetwork", "Exception in urlConnectionGetInputStream : " + e.getMessage());
			throw e;
		}
        // The stream returned to the caller is whatever CreativeInfoManager.a gives back, so reads
        // go through that object rather than the connection's own stream.
        InputStream ret = CreativeInfoManager.a("com.tendcloud.tenddata", url, inputStream, headerFields);
        // The pair is recorded only when the connection is HTTP and the returned stream is an f
        // instance. In every other case nothing is stored, and a later disconnect finds no entry.
        if (targetInstance instanceof HttpURLConnection && ret instanceof f) {
        	Logger.d("SafeDKNetwork", "following HttpURLConnection:" + targetInstance + " and stream: " + ret);        	
        	f safedkInputStream = (f)ret;
        	HttpURLConnection httpUrl = (HttpURLConnection)targetInstance;
     	    NetworkBridge.a.put(httpUrl, safedkInputStream);
 		    // The f stream is also given its connection, in addition to being stored in the map.
 		    safedkInputStream.a(httpUrl);
        }
        return ret;
	}

	public static OutputStream urlConnectionGetOutputStream(URLConnection targetInstance) throws IOException  {
		Logger.d("TalkingDataNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/TalkingDataNetworkBridge;->urlConnectionGetOutputStream(Ljava/net/URLConnection;)Ljava/io/OutputStream;");
		// The real stream is opened before the URL is read or logged, so an IOException here
		// reaches the caller without any log line.
		OutputStream ret = targetInstance.getOutputStream();
		String url = targetInstance.getURL().toString();
		Logger.d("SafeDKNetwork", "urlConnectionGetOutputStream url="+url);
        return CreativeInfoManager.a("com.tendcloud.tenddata", url, ret);
	}

	
	public static int httpUrlConnectionGetResponseCode(HttpURLConnection targetInstance) throws IOException {
		Logger.d("TalkingDataNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/TalkingDataNetworkBridge;->httpUrlConnectionGetResponseCode(Ljava/net/HttpURLConnection;)I");
		int status = targetInstance.getResponseCode();
		// Only 2xx statuses trigger reporting. For example, 200 reports the connection's input
		// stream and headers, while 404 skips reporting. The status is returned unchanged in both
		// cases.
		if (status >= 200 && status < 300) {
			String url = targetInstance.getURL().toString();
            Logger.d("SafeDKNetwork", "httpUrlConnectionGetResponseCode url="+url);
            // This uses the connection's own input stream directly, and the value returned by
            // CreativeInfoManager.a is discarded, so nothing is added to NetworkBridge.a here. An
            // IOException from getInputStream goes to the caller.
            CreativeInfoManager.a("com.tendcloud.tenddata", url, targetInstance.getInputStream(), targetInstance.getHeaderFields());
		}
		return status;
	}

	
	public static void httpUrlConnectionDisconnect(HttpURLConnection targetInstance) {
		Logger.d("TalkingDataNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/TalkingDataNetworkBridge;->httpUrlConnectionDisconnect(Ljava/net/HttpURLConnection;)V");
		try {
			Logger.d("SafeDKNetwork","httpUrlConnectionDisconnect");
			f inputStream = NetworkBridge.a.remove(targetInstance);
			if (inputStream != null) {
				inputStream.a();
			}
		} catch (Throwable e) {			
		}		
		// Any Throwable from the cleanup above is swallowed, so the real disconnect always runs.
		targetInstance.disconnect();
	}
	
	public static void webviewLoadUrl(WebView targetInstance, String url) {
		Logger.d("TalkingDataNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/TalkingDataNetworkBridge;->webviewLoadUrl(Landroid/webkit/WebView;Ljava/lang/String;)V");
		Logger.d("SafeDKNetwork", "webviewLoadUrl. url: " + url + ", WebView address : " + targetInstance.toString());

		// The steps run in a fixed order: request logging, optional resource-loaded reporting, the
		// web-app interface call, and finally the real loadUrl.
		NetworkBridge.logWebviewLoadURLRequest("com.tendcloud.tenddata", targetInstance, url);

		AdNetworkDiscovery networkDiscovery = CreativeInfoManager.f("com.tendcloud.tenddata");
		// The load is reported as a resource-loaded signal only when a discovery object exists for
		// the package and its configuration enables
		// USE_WEBVIEW_LOADURL_AS_RESOURCE_LOADED_INDICATION.
		if(networkDiscovery != null && networkDiscovery.d().b(AdNetworkConfiguration.USE_WEBVIEW_LOADURL_AS_RESOURCE_LOADED_INDICATION)) {
			CreativeInfoManager.a(url, "com.tendcloud.tenddata", targetInstance, "com.tendcloud.tenddata");
		}
		SafeDKWebAppInterface.a("com.tendcloud.tenddata", targetInstance, url);
		targetInstance.loadUrl(url);
	}
}
