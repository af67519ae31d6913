package app.image;

import com.eltalin.xys.notify.NetworkConfig;
import com.google.gson.Gson;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * The form fields of one server request and the server script they go to. The stored token goes
 * with every request as the "token" field; the address is built from the server address setting
 * in NetworkConfig when getUrl is called.
 */
public class ApiRequest {

    /**
     * The server's scripts; the "action" field picks the operation inside one. The code names no
     * paths for them, so each is named after its constant.
     */
    public enum Urls {
        catUrl("/interface/cat.php"),
        cvUrl("/interface/cv.php"),
        bbsUrl("/interface/bbs.php"),
        userUrl("/interface/user.php");

        private final String path;

        Urls(String path) {
            this.path = path;
        }
    }

    private final Urls url;
    private final Map<String, String> params = new HashMap<>();

    /**
     * The token is put first, so a later put("token", ...) replaces it; a null token leaves the
     * field out.
     */
    public ApiRequest(Urls url) {
        this.url = url;
        put("token", NetworkConfig.getInstance().getToken());
    }

    /**
     * Sets one field. Arrays and collections are sent as JSON arrays, other values as their string
     * form; a null value is left out.
     */
    public ApiRequest put(String key, Object value) {
        if (value != null) {
            // isArray also covers primitive arrays: new int[]{1, 2} is sent as "[1,2]", while the
            // number 2 is sent as "2".
            if (value.getClass().isArray() || value instanceof Collection)
                params.put(key, new Gson().toJson(value));
            else
                params.put(key, String.valueOf(value));
        }
        return this;
    }

    /**
     * Read when called, so a changed server address applies to requests already built.
     */
    public String getUrl() {
        return NetworkConfig.getInstance().getServerUrl() + url.path;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
