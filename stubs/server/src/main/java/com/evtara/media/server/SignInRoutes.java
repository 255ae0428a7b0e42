/*
 * Part of the replacement server: a plain stand-in for the user-management (sign-in) service under
 * /um/api/: TV-provider list and the providers' sign-in pages, web sign-in, e-mail sign-in with
 * tokens, account creation, e-mail verification, password recovery. Accounts live in memory, starting from data/accounts.json. Billing answers
 * unpaid: no store plans, no subscriptions, purchases are refused.
 */
package com.evtara.media.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.evtara.media.server.NewsServer.Request;
import com.evtara.media.server.NewsServer.Response;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class SignInRoutes {
    private static final String API = "/um/api/";
    private static final long TOKEN_SECONDS = 3600;
    /** Signs the access tokens: a key made at each start. */
    private static final byte[] SECRET = UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);

    /** Accounts by e-mail: id, password, verification status and the last code sent. */
    private final Map<String, JsonObject> accounts = new ConcurrentHashMap<>();
    /** Single-use sign-in tokens (from the provider and web sign-in pages) to the e-mail they sign in. */
    private final Map<String, String> magicLinks = new ConcurrentHashMap<>();
    /** Refresh tokens to the e-mail they were issued for. */
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    private final Data data;

    private SignInRoutes(Data data) {
        this.data = data;
        for (var account : JsonParser.parseString(new String(Data.bytes("accounts.json"), StandardCharsets.UTF_8)).getAsJsonArray()) {
            JsonObject object = account.getAsJsonObject().deepCopy();
            accounts.put(object.get("email").getAsString(), object);
        }
    }

    static void register(NewsServer server) {
        SignInRoutes routes = new SignInRoutes(server.data);
        server.route("GET", API + "bdu/v2\\.2/provider-list", request -> routes.providers());
        // a provider's sign-in page, whose button signs in with that provider's account: the token
        // comes back as the magic_link cookie on the success page
        server.route("GET", "/um/bdu/([a-z-]+)", request -> page(request.group(1).equals("success") ? "Signed in" : "Sign in",
                request.group(1).equals("success") ? "" : "<a href=\"/um/bdu/" + request.group(1) + "/signin\">Sign in with your TV provider</a>"));
        server.route("GET", "/um/bdu/([a-z-]+)/signin", request -> Response.redirect(routes.data.baseUrl + "/um/bdu/success")
                .header("Set-Cookie", "magic_link=" + routes.magicLink(routes.providerAccount(request.group(1))) + "; Path=/"));
        // web sign-in: the success URL carries the token as authn
        server.route("GET", "/um/web/login", request -> page("Sign in", "<a href=\"/um/web/signin\">Sign in as "
                + routes.accounts.keySet().iterator().next() + "</a>"));
        server.route("GET", "/um/web/signin", request -> Response.redirect(routes.data.baseUrl + "/um/web/success?authn="
                + routes.magicLink(routes.accounts.keySet().iterator().next())));
        server.route("GET", "/um/web/success", request -> page("Signed in", ""));
        server.route("HEAD", API + "account/v1\\.1/email-exists", request ->
                routes.accounts.containsKey(String.valueOf(request.param("email"))) ? Response.text(200, "") : null);
        server.route("POST", API + "account/v1\\.1/send-recovery-password-email", request ->
                routes.accounts.containsKey(String.valueOf(request.param("email"))) ? Response.text(200, "") : null);
        server.route("POST", API + "account/v1\\.3/register", routes::register);
        server.route("POST", API + "login/v2\\.1", routes::login);
        // a password change needs the current password; it settles an account that waited to be consolidated
        server.route("PATCH", API + "account/v1\\.1/change-password", request -> routes.withAccount(request, account -> {
            JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
            if (!account.get("password").getAsString().equals(body.get("oldPassword").getAsString())) {
                return error(400, "invalid_password");
            }
            account.addProperty("password", body.get("newPassword").getAsString());
            account.addProperty("accountStatus", "ACTIVE");
            return Response.text(200, "");
        }));
        server.route("*", API + "account/v1\\.1", request -> routes.withAccount(request, account -> Response.text(200, "")));
        server.route("POST", API + "account/v1\\.1/email-verification/create", request -> routes.withAccount(request, account -> {
            // the app's code has five digits; each e-mail's n-th code is the same from run to run (a person
            // reads it from the console and types it)
            int sent = account.has("sent") ? account.get("sent").getAsInt() + 1 : 1;
            String code = String.format("%05d", Math.floorMod((account.get("email").getAsString() + "#" + sent).hashCode(), 100_000));
            account.addProperty("sent", sent);
            account.addProperty("code", code);
            account.addProperty("status", "EMAIL_SENT");
            System.out.println("verification code for " + account.get("email").getAsString() + ": " + code);
            return Response.text(200, "");
        }));
        server.route("GET", API + "account/v1\\.1/email-verification/status", request -> routes.withAccount(request,
                account -> Response.json(account.get("status"))));
        server.route("POST", API + "account/v1\\.1/email-verification/confirm/code", request -> routes.withAccount(request, account -> {
            JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
            if (!account.has("code") || !body.toString().contains("\"" + account.get("code").getAsString() + "\"")) {
                return error(400, "invalid_code");
            }
            account.addProperty("status", "VERIFIED");
            return Response.text(200, "");
        }));
        server.route("GET", API + "subscription/v2\\.1", request -> routes.withAccount(request, account -> Response.json(new JsonArray())));
        server.route("GET", API + "catalog/v2\\.1/storeplans", request -> Response.json(new JsonArray()));
        server.route("POST", API + "(google|apple)-billing/.*", request -> error(402, "payment_required"));
    }

    private Response providers() {
        JsonArray providers = new JsonArray();
        for (String[] provider : new String[][] {{"valley-cable", "Valley Cable"}, {"northstar-tv", "Northstar TV"}}) {
            JsonObject entry = new JsonObject();
            entry.addProperty("id", provider[0]);
            entry.addProperty("displayName", provider[1]);
            entry.addProperty("logo", data.imageUrl("img-author"));
            entry.addProperty("url", data.baseUrl + "/um/bdu/" + provider[0]);
            providers.add(entry);
        }
        JsonObject result = new JsonObject();
        result.addProperty("successUrl", data.baseUrl + "/um/bdu/success");
        result.addProperty("failUrl", data.baseUrl + "/um/bdu/fail");
        result.add("providers", providers);
        return Response.json(result);
    }

    private String magicLink(String email) {
        String token = UUID.randomUUID().toString();
        magicLinks.put(token, email);
        return token;
    }

    /** The account a TV provider signs in with, made on first use. */
    private String providerAccount(String provider) {
        String email = provider + "@tv.example.invalid";
        accounts.computeIfAbsent(email, key -> {
            JsonObject account = new JsonObject();
            account.addProperty("id", UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8)).toString());
            account.addProperty("email", key);
            account.addProperty("password", UUID.randomUUID().toString());
            account.addProperty("status", "VERIFIED");
            account.addProperty("provider", provider);
            return account;
        });
        return email;
    }

    private static Response page(String title, String body) {
        return Response.bytes("text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private Response register(Request request) {
        JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
        String email = body.get("email").getAsString();
        if (accounts.containsKey(email)) {
            return error(409, "account_exists");
        }
        JsonObject account = new JsonObject();
        account.addProperty("id", UUID.nameUUIDFromBytes(email.getBytes(StandardCharsets.UTF_8)).toString());
        account.addProperty("email", email);
        account.addProperty("password", body.get("password").getAsString());
        account.addProperty("status", "UNVERIFIED");
        accounts.put(email, account);
        JsonObject result = new JsonObject();
        result.addProperty("id", account.get("id").getAsString());
        result.addProperty("email", email);
        result.addProperty("bdu", false);
        result.addProperty("emailVerificationStatus", "UNVERIFIED");
        return Response.json(result);
    }

    /** The token endpoint: a password or a refresh token gives a new access token. */
    private Response login(Request request) {
        String email;
        switch (String.valueOf(request.param("grant_type"))) {
            case "password" -> {
                JsonObject account = accounts.get(String.valueOf(request.param("username")));
                if (account == null || !account.get("password").getAsString().equals(request.param("password"))) {
                    return error(400, "invalid_grant");
                }
                email = account.get("email").getAsString();
            }
            case "magic_link_token" -> {
                email = magicLinks.remove(String.valueOf(request.param("magic_link_token")));
                if (email == null) {
                    return error(400, "invalid_grant");
                }
            }
            case "refresh_token" -> {
                email = refreshTokens.get(String.valueOf(request.param("refresh_token")));
                if (email == null) {
                    return error(400, "invalid_grant");
                }
            }
            default -> {
                return error(400, "unsupported_grant_type");
            }
        }
        JsonObject account = accounts.get(email);
        String refreshToken = UUID.randomUUID().toString();
        refreshTokens.put(refreshToken, email);
        JsonObject result = new JsonObject();
        result.addProperty("access_token", accessToken(account));
        result.addProperty("refresh_token", refreshToken);
        result.addProperty("creation_date", System.currentTimeMillis());
        result.addProperty("expires_in", TOKEN_SECONDS);
        result.addProperty("account_id", account.get("id").getAsString());
        return Response.json(result);
    }

    /** A JWT (base64 parts, as the app's parser decodes them) whose payload the app reads as its AccessToken. */
    private String accessToken(JsonObject account) {
        JsonObject payload = new JsonObject();
        JsonObject status = new JsonObject();
        status.addProperty("status", account.has("accountStatus") ? account.get("accountStatus").getAsString() : "ACTIVE");
        payload.add("account", status);
        JsonArray authorities = new JsonArray();
        authorities.add("ROLE_USER");
        payload.add("authorities", authorities);
        JsonArray scope = new JsonArray();
        scope.add("default");
        payload.add("scope", scope);
        payload.addProperty("account_id", account.get("id").getAsString());
        payload.addProperty("localization", "en");
        payload.addProperty("user_name", account.get("email").getAsString());
        if (account.has("provider")) {
            payload.addProperty("bdu_provider", account.get("provider").getAsString());
        }
        payload.addProperty("exp", System.currentTimeMillis() / 1000 + TOKEN_SECONDS);
        Base64.Encoder encoder = Base64.getEncoder();
        String signed = encoder.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + encoder.encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8));
        return signed + "." + sign(signed);
    }

    /** Runs the handler for the account whose access token the request carries, or answers 401. */
    private Response withAccount(Request request, Function<JsonObject, Response> handler) {
        String authorization = request.headers.getOrDefault("authorization", "");
        String token = authorization.replaceFirst("(?i)^bearer ", "");
        String[] parts = token.split("\\.");
        if (parts.length < 2) {
            return error(401, "unauthorized");
        }
        try {
            if (parts.length != 3 || !sign(parts[0] + "." + parts[1]).equals(parts[2])) {
                return error(401, "unauthorized");
            }
            JsonObject payload = JsonParser.parseString(new String(Base64.getDecoder().decode(parts[1]), StandardCharsets.UTF_8))
                    .getAsJsonObject();
            JsonObject account = accounts.get(payload.get("user_name").getAsString());
            return account == null ? error(401, "unauthorized") : handler.apply(account);
        } catch (RuntimeException e) {
            return error(401, "unauthorized");
        }
    }

    private static String sign(String headerAndPayload) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRET, "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(headerAndPayload.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Response error(int status, String code) {
        JsonObject error = new JsonObject();
        error.addProperty("error", code);
        Response json = Response.json(error);
        return new Response(status, json.contentType, json.body);
    }
}
