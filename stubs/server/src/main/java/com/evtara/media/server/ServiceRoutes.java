/*
 * Part of the replacement server: plain stand-ins for the ad-identity services (the SmartId public
 * address, carrier lookup and id; the opt-in library's subscriber id and decision state, kept in
 * memory by subscriber; the Tapad id sync), enough for the apps' calls to complete.
 */
package com.evtara.media.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.evtara.media.server.NewsServer.Request;
import com.evtara.media.server.NewsServer.Response;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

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
        server.route("GET", "/sip/api/userSubscriberId", request -> {
            Response refused = smartIdKeys(request);
            if (refused != null) {
                return refused;
            }
            String seed = String.valueOf(request.param("application_id"));
            JsonObject result = new JsonObject();
            result.addProperty("mdn", "555" + String.format("%07d", Math.floorMod(seed.hashCode(), 10_000_000)));
            result.addProperty("subId2", UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString());
            return Response.json(result);
        });
        Map<String, String> decisions = new ConcurrentHashMap<>();
        server.route("GET", "/optin/decision", request -> {
            String subscriber = request.param("mdn") != null ? request.param("mdn") : String.valueOf(request.param("subId2"));
            JsonObject result = new JsonObject();
            result.addProperty("decisionState", decisions.getOrDefault(subscriber, "UNDECIDED"));
            return Response.json(result);
        });
        server.route("POST", "/optin/decision", request -> {
            JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
            String subscriber = body.has("mdn") ? body.get("mdn").getAsString() : Data.string(body, "subId2", "null");
            decisions.put(subscriber, body.get("decisionState").getAsString());
            // printed, as a person who runs the start sees that the decision reached the server
            System.out.println("opt-in decision for " + subscriber + ": " + decisions.get(subscriber));
            return Response.text(200, "");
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
