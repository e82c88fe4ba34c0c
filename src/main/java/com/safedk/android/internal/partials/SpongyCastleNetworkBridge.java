/*
 * Passes URLConnection responses made for the org.spongycastle library to CreativeInfoManager.a,
 * tagged with that library name, together with the URL and header fields.
 * urlConnectionGetInputStream gives the caller whatever stream that call returns, and for HTTP
 * connections it may record the connection and stream in NetworkBridge.a.
 * httpUrlConnectionGetResponseCode passes the body along only for success codes.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.internal.f;
import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public class SpongyCastleNetworkBridge {

	public static InputStream urlConnectionGetInputStream(URLConnection targetInstance) throws IOException {
		Logger.d("SpongyCastleNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/SpongyCastleNetworkBridge;->urlConnectionGetInputStream(Ljava/net/URLConnection;)Ljava/io/InputStream;");
		String urlStr = targetInstance.getURL().toString();
		Logger.d("SafeDKNetwork", "urlConnectionGetInputStream : " + urlStr);
		// The header fields are read before the stream is opened, and both go to the capture call.
		Map<String, List<String>> headerFields = targetInstance.getHeaderFields();
		
		// Get the real inputstream for the creative capture
		InputStream is = null;
		
		// A failure to open the stream is logged and rethrown to the caller; the capture call only
		// sees a stream that opened.
		try {
			is = targetInstance.getInputStream();
		
		} catch (Throwable e) {
			Logger.d("SafeDKNetwork", "Exception in urlConnectionGetInputStream : " + e.getMessage());
			throw e;
		}

		// Try to capture creative

		is = CreativeInfoManager.a("org.spongycastle", urlStr, is, headerFields);

		// The caller reads from the stream that CreativeInfoManager.a returned, not the raw one.
		// The pair is registered only when the connection is HTTP and that stream is of type f.
		if (targetInstance instanceof HttpURLConnection && is instanceof f) {
			Logger.d("SafeDKNetwork", "following HttpURLConnection:" + targetInstance + " and stream: " + is);
			f tis = (f) is;
			HttpURLConnection htc = (HttpURLConnection) targetInstance;
			NetworkBridge.a.put(htc, tis);
			tis.a(htc);
		}
		
		return is;
	}
	public static int httpUrlConnectionGetResponseCode(HttpURLConnection targetInstance) throws IOException {
		Logger.d("SpongyCastleNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/SpongyCastleNetworkBridge;->httpUrlConnectionGetResponseCode(Ljava/net/HttpURLConnection;)I");
		int responseCode = targetInstance.getResponseCode();
		// Only codes 200 to 299 reach the capture. For example, 204 does, but 304 and 404 do not.
		if (responseCode >= 200 && responseCode < 300){
			String urlStr = targetInstance.getURL().toString();
			Logger.d("SafeDKNetwork", "httpUrlConnectionGetResponseCode url=" + urlStr);
			// The stream returned here is discarded, and the response code is returned unchanged
			// in every case.
			CreativeInfoManager.a("org.spongycastle", urlStr, targetInstance.getInputStream(), targetInstance.getHeaderFields());
		}
		return responseCode;
	}

}
