/*
 * Lets Volley's StringRequest send a field map built by the caller as its form body, while the
 * sending, the listener calls and the string reply all stay with StringRequest.
 */
package app.image;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * Sends the fields form-encoded and hands the reply over as a string.
 */
public class ApiStringRequest extends StringRequest {

    private final Map<String, String> params;

    public ApiStringRequest(Map<String, String> params, int method, String url,
                            Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.params = params;
    }

    /**
     * Volley reads this when it encodes a POST or PUT body. The map is kept by reference, so
     * entries added to it before the request goes out are sent too.
     */
    @Override
    protected Map<String, String> getParams() {
        return params;
    }
}
