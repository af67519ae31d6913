/*
 * Sends the caller's field map with the HTTP method given to the constructor. It turns the reply
 * into an instance of cls on Volley's worker thread, and deliverResponse then passes the parsed
 * object to the listener.
 */
package app.image;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * POSTs the fields form-encoded and parses the JSON reply with Gson into the class given; a reply
 * that does not parse goes to the error listener.
 */
public class ObjectRequest<T> extends Request<T> {

    private final Map<String, String> params;
    private final Class<T> cls;
    private final Response.Listener<T> listener;

    public ObjectRequest(int method, Map<String, String> params, String url, Class<T> cls,
                         Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.params = params;
        this.cls = cls;
        this.listener = listener;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley encodes this map into the body only for methods that carry one, such as POST and
        // PUT.
        return params;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            // Parsing happens here rather than in the listener, so bad JSON becomes a ParseError
            // for the error listener instead of reaching the success listener.
            return Response.success(new Gson().fromJson(json, cls), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }
}
