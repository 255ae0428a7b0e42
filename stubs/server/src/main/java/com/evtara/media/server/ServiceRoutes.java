/*
 * Part of the replacement server: plain stand-ins for the ad-identity services (the SmartId public
 * address, carrier lookup and id; the Tapad id sync), enough for the app's calls to complete.
 */
package com.evtara.media.server;

import com.google.gson.JsonObject;
import com.evtara.media.server.NewsServer.Request;
import com.evtara.media.server.NewsServer.Response;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

final class ServiceRoutes {
    private ServiceRoutes() {
    }

    static void register(NewsServer server) {
        Data data = server.data;
        server.route("GET", "/smartid/ip", request -> Response.text(200, "127.0.0.1\n"));
        server.route("GET", "/sip/api/keyauth/carrierIdFinderUrl", request -> {
            Response refused = smartIdKeys(request);
            if (refused != null) {
                return refused;
            }
            JsonObject result = new JsonObject();
            result.addProperty("redirectUrl", data.baseUrl + "/sip/api/keyauth/smartId?publisher_id="
                    + request.param("publisher_id") + "&public_ip=" + request.param("public_ip"));
            return Response.json(result);
        });
        server.route("GET", "/sip/api/keyauth/smartId", request -> {
            Response refused = smartIdKeys(request);
            if (refused != null) {
                return refused;
            }
            String seed = request.param("publisher_id") + "|" + request.param("public_ip");
            JsonObject result = new JsonObject();
            result.addProperty("showConsentPopup", !"true".equals(request.param("opt_in")));
            result.addProperty("smart_id", UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString());
            return Response.json(result);
        });
        // the Tapad id sync takes the hashed id and answers with nothing
        server.route("*", "/tapad/.*", request -> Response.text(200, ""));
    }

    /** SmartId calls carry the API key and secret; without them the service answers 401 with its error body. */
    private static Response smartIdKeys(Request request) {
        if (request.headers.containsKey("x-api-key") && request.headers.containsKey("x-api-secret")) {
            return null;
        }
        JsonObject error = new JsonObject();
        error.addProperty("errorCode", "401");
        error.addProperty("errorMessage", "missing API key or secret");
        Response json = Response.json(error);
        return new Response(401, json.contentType, json.body);
    }
}
