/*
 * Builds a multipart/form-data POST body by hand and passes the reply text to the listener.
 * getBodyContentType and getBody share one boundary, fixed when the object is made, so the header
 * and the body agree. getBody writes every text field, then the file part, then the closing
 * delimiter. parseNetworkResponse decodes the reply with the charset from the response headers,
 * and deliverResponse passes it on.
 */
package app.image;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/**
 * POSTs the fields and one file, the file under formKey, as multipart/form-data and hands the
 * reply over as a string.
 */
public class FileUploadRequest extends Request<String> {

    /**
     * Set once per request from the clock in milliseconds. The Content-Type header and every part
     * delimiter in the body all read this same value.
     */
    private final String boundary = "----xys" + System.currentTimeMillis();
    private final Response.Listener<String> listener;
    private final String formKey;
    private final File file;
    private final Map<String, String> params;

    public FileUploadRequest(String url, Response.ErrorListener errorListener, Response.Listener<String> listener,
                             String formKey, File file, Map<String, String> params) {
        super(Method.POST, url, errorListener);
        this.listener = listener;
        this.formKey = formKey;
        this.file = file;
        this.params = params;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // Each field becomes one part named by its key, and the parts come out in the map's
            // iteration order.
            for (Map.Entry<String, String> field : params.entrySet()) {
                write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field.getKey()
                        + "\"\r\n\r\n" + field.getValue() + "\r\n");
            }
            write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + formKey
                    + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
            // The whole file is read into memory at once, and a missing or unreadable file throws
            // here.
            out.write(Files.readAllBytes(file.toPath()));
            // The last delimiter ends with two extra dashes, which closes the multipart body.
            write(out, "\r\n--" + boundary + "--\r\n");
        } catch (IOException e) {
            // Volley hands this to the error listener.
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        // Part headers and values go out as UTF-8 bytes, so non-ASCII field names, values and file
        // names are sent in that encoding.
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // Uses the charset named in the Content-Type header, or UTF-8 if none is given.
            String reply = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            return Response.success(reply, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }
}
