package utils;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Resources on the class path: the icons by key and the compiled reports.
 */
public class ResourceSet {

    /** Icon key to /resources/images/key.png. */
    public static final Map<String, URL> IMAGE = new HashMap<>();

    static {
        for (String key : new String[]{"add", "update", "duplicate", "revaluo", "baja", "transfer", "delete", "aceptar", "cancelar",
            "salir", "search", "report", "entidad"}) {
            IMAGE.put(key, ResourceSet.class.getResource("/resources/images/" + key + ".png"));
        }
    }

    public static InputStream openStream(String path) {
        return ResourceSet.class.getResourceAsStream(path);
    }
}
