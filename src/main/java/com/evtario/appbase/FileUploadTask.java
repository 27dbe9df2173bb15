/*
 * Uploads one file in the background and reports the outcome on the UI thread. doInBackground
 * passes the first file to sendDataFile, which posts it as a multipart request and keeps the
 * trimmed response body only for a 200 reply. Failures are stored in mException. onPostExecute
 * checks that field and the returned text, parses a saved file name, calls the listener, and then
 * calls onSuccess or onError. Each sendDataFile call builds and shuts down its own HTTP client.
 */
package com.evtario.appbase;

import android.os.AsyncTask;

import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Des:上传文件异步类
 */
public class FileUploadTask extends AsyncTask<File, Void, String> {
    private static final String TAG = FileUploadTask.class.getSimpleName();
    /**
     * Timeouts in milliseconds: 20 seconds to connect, and 120 seconds of socket inactivity while
     * waiting for data.
     */
    private static final int SET_CONNECTION_TIMEOUT = 20000;
    private static final int SET_SOCKET_TIMEOUT = 120000;

    private final UploadResult listener;
    /**
     * Set on the background thread and read in onPostExecute and onError; a non-null value sends
     * onPostExecute down the error path even when text was returned.
     */
    private Exception mException;

    public FileUploadTask(UploadResult onJsonResponse) {
        this.listener = onJsonResponse;
    }

    @Override
    protected String doInBackground(File... params) {
        String result = null;
        try {
            // Only the first file is used; with no arguments the index error is caught below like
            // any other failure.
            result = sendDataFile(params[0]);
        } catch (Exception e) {
            if (!isCancelled()) {
                mException = e;
            }
        }
        return result;
    }

    // 发送文件
    protected String sendDataFile(File file) {
        // Stays empty when there is no listener, the status is not 200, or an exception occurs.
        // Being non-null, it still reaches parseSavedFileName unless mException is set.
        String result = "";
        if (!file.exists()) {
            // A missing file returns this message rather than null and leaves mException unset, so
            // onPostExecute hands the message to parseSavedFileName.
            return "Error while upload file";
        }
        // get upload file's url
        String hostUri = SystemFunction.getUploadFileUrl();
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, SET_CONNECTION_TIMEOUT);
        HttpConnectionParams.setSoTimeout(params, SET_SOCKET_TIMEOUT);
        HttpClient client = new DefaultHttpClient(params);

        HttpPost post = new HttpPost(hostUri);
        post.addHeader("Connection", "close");
        try {
            Logger.d(TAG, "upload url:" + hostUri);

            MultipartEntity entity = new MultipartEntity();
            FileBody fb = new FileBody(file);
            entity.addPart("fileField", fb);
            Logger.d(TAG, "FileUpload: file size " + file.length());
            post.setEntity(entity);
            // Retries up to 3 times, even for requests already sent; the cast holds because client
            // is the DefaultHttpClient built above.
            DefaultHttpRequestRetryHandler retryHandler = new DefaultHttpRequestRetryHandler(3, true);
            ((AbstractHttpClient) client).setHttpRequestRetryHandler(retryHandler);
            // start to upload
            HttpResponse response = client.execute(post);
            int resultCode = response.getStatusLine().getStatusCode();
            Logger.d(TAG, "FileUpload result code:" + resultCode + " line:" + response.getStatusLine());
            // The body is read only when a listener was given; without one the result stays empty
            // whatever the status.
            if (listener != null) {
                HttpEntity responseEntity = response.getEntity();
                InputStream is = responseEntity.getContent();
                // get the content from http response
                String responseJson = inputStreamToString(is);
                // The body is null only when the content stream is null; mapping that to 204 keeps
                // the 200 branch from calling trim on null.
                if (responseJson == null) {
                    resultCode = 204;
                }
                // HTTP_OK:200
                if (HttpStatus.SC_OK == resultCode) {
                    result = responseJson.trim();
                }
            }
        } catch (Exception e) {
            mException = e;
            Logger.e(TAG, "file upload exception:" + e.getMessage());
        } finally {
            // Runs on success and failure alike, releasing the connection owned by this call's
            // client.
            client.getConnectionManager().shutdown();
        }
        return result;
    }

    /**
     * Converts the contents of an InputStream to a String.
     */
    protected static String inputStreamToString(InputStream is) throws IOException {
        // Returns null for a null stream; otherwise decodes UTF-8 in chunks of up to 1024 chars
        // and closes the stream in finally, even when reading throws.
        String result = null;
        if (is != null) {
            try {
                Writer writer = new StringWriter();
                char[] buffer = new char[1024];
                Reader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                int n;
                while ((n = reader.read(buffer)) != -1) {
                    writer.write(buffer, 0, n);
                }
                result = writer.toString();
            } finally {
                if (is != null) {
                    is.close();
                }
            }
        } else {
            if (is != null) {
                is.close();
            }
        }
        return result;
    }

    @Override
    protected void onPostExecute(final String result) {
        // save file url
        if (result != null && mException == null) {
            // A null file name counts as failure: the listener gets null and onError runs.
            String fileName = EvtarioHttpRequestUtil.parseSavedFileName(result);
            if (fileName == null) {
                if (listener != null) {
                    listener.onUploadResult(null);
                }
                onError();
            } else {
                if (listener != null) {
                    listener.onUploadResult(fileName);
                }
                onSuccess(result);
            }
        } else {
            if (listener != null) {
                listener.onUploadResult(null);
            }
            onError();
        }
    }

    /**
     * mException is null here when the request finished but no file name could be parsed from its
     * text.
     */
    protected void onError() {
        if (mException == null) {
            Logger.w(TAG, "Error sending data.");
        } else {
            Logger.w(TAG, "Error sending data." + mException.getMessage());
        }
    }

    // Override to handle success response
    protected void onSuccess(String result) {
        // Receives the full response text, not the parsed file name.
        Logger.v(TAG, result);
    }

    /**
     * get task exception
     */
    protected Exception getException() {
        return mException;
    }

    /**
     * Called once from onPostExecute on the UI thread, with the parsed file name or with null on
     * any failure.
     */
    public interface UploadResult {
        void onUploadResult(String resultFileName);
    }
}
