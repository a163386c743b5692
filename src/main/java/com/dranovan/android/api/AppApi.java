package com.dranovan.android.api;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.stream.JsonReader;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

/**
 * The interface to the app api.
 */
public class AppApi {
    public static final String TAG = "AppApi";
    protected static final String API_URL = "https://api3.newsportal.example";

    public static class Response {
        public enum CODE {
            OK, USE_CACHE, ERROR
        }

        public CODE code;
        public String data;

        public Response(CODE code) {
            this.code = code;
            this.data = null;
        }

        public Response(CODE code, String data) {
            this.code = code;
            this.data = data;
        }
    }

    /**
     * Make a http get call to the given url and use the response to generate the specified type.
     *
     * @param url the url to request
     * @return the populated class on success
     * @throws IOException on any error not meant to be handled by the user
     */
    protected static <T> T streamToGson(String url, Gson gson,
                                        Class<T> deserializedClass) throws IOException {
        URL urlObj = new URL(url);
        HttpURLConnection urlConnection = (HttpURLConnection) urlObj.openConnection();
        // Sends only the language code, e.g. "en", without region.
        urlConnection.setRequestProperty("Accept-Language", Locale.getDefault().getLanguage());

        T retVal;
        try {
            // open connection and read data
            urlConnection.connect();
            InputStream is = urlConnection.getInputStream();
            // Not used for reading; the JSON reader consumes the whole stream.
            int len = is.available();

            JsonReader jsonReader = new JsonReader(new InputStreamReader(is, "UTF-8"));
            retVal = gson.fromJson(jsonReader, deserializedClass);
            jsonReader.close();
        } catch (IOException e) {
            Log.e(TAG, "app api exception: " + e);
            urlConnection.disconnect();
            throw e;
        } catch (JsonParseException e) {
            Log.e(TAG, "app api exception: " + e);
            urlConnection.disconnect();
            throw new IOException("app api error response: " + e);
        }

        // getInputStream already throws for status 400 and above, so this check catches other
        // non-200 codes such as 204, after the body was parsed.
        if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            Log.e(TAG, "app api non-200 response: " + urlConnection.getResponseCode());
            urlConnection.disconnect();
            throw new IOException("app api error response: " + urlConnection.getResponseCode());
        }

        urlConnection.disconnect();

        return retVal;
    }

    /**
     * Make a raw http get call to the given url.
     *
     * @param url the url to request
     * @return an OK response with the body on success, a USE_CACHE response on a non-200 status
     * @throws MalformedURLException invalid url
     * @throws IOException           any generic stream exception
     */
    protected static Response call(Context context, String url, boolean allowCacheUsageIfNoConnection)
            throws MalformedURLException, IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] data = new byte[8192];
        URL urlObj = new URL(url);
        HttpURLConnection urlConnection = (HttpURLConnection) urlObj.openConnection();
        // When false, the HTTP cache is bypassed for this request.
        urlConnection.setUseCaches(allowCacheUsageIfNoConnection);
        urlConnection.setRequestProperty("Accept-Language", Locale.getDefault().getLanguage());

        byte[] bytes;
        String respStr;

        try {
            // open connection and read data
            urlConnection.connect();
            InputStream is = new BufferedInputStream(urlConnection.getInputStream());
            int len = is.available();

            int nRead;
            // Reads the whole body into memory in 8 KiB chunks until end of stream.
            while ((nRead = is.read(data)) != -1) {
                buffer.write(data, 0, nRead);
            }

            bytes = buffer.toByteArray();
            is.close();
        } catch (IOException e) {
            Log.e(TAG, "app api exception: " + e);
            urlConnection.disconnect();
            throw e;
        }

        if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            Log.e(TAG, "app api non-200 response: " + urlConnection.getResponseCode());
            urlConnection.disconnect();
            // The body read above is discarded.
            return new Response(Response.CODE.USE_CACHE);
        }

        urlConnection.disconnect();
        // Decoded only after a 200, always as UTF-8 regardless of the response charset.
        respStr = new String(bytes, "UTF-8");

        return new Response(Response.CODE.OK, respStr);
    }
}
