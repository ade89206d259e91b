package stubs.backend;

import java.util.Map;

/** One endpoint of the backend stand-in: form parameters in, the reply object (sent as JSON) out. */
public interface Route {
    Object handle(Map<String, String> params);
}
