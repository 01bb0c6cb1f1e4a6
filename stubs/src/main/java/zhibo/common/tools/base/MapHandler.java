// Stand-in for the outside zhibo.common.tools library, which no registry serves: only what this project calls.
package zhibo.common.tools.base;

import java.util.Map;
import java.util.TreeMap;

public final class MapHandler {

    /**
     * The text that is signed: entries sorted by key, key=value joined with &, without excludeKey.
     */
    public static String map2String(Map<String, String> map, String excludeKey) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(map).entrySet()) {
            if (entry.getKey().equals(excludeKey)) {
                continue;
            }
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return text.toString();
    }
}
