// Stand-in for the toolkit's HTTP request description: written from its callers in this project.
package com.dralanor.trikot.http;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

/**
 * What to request: the URL is baseUrl joined to path (which may hold a query), then parameters
 * (null values left out) as more query; headers and a text body go as they are. Kept as a Java
 * bean so that callers can use both property and setter syntax.
 */
public class RequestBuilder {
    private String baseUrl;
    private String path;
    private HttpMethod method = HttpMethod.GET;
    private Map<String, String> headers = Collections.emptyMap();
    private Map<String, ?> parameters = Collections.emptyMap();
    private String body;
    private Integer timeout;

    public String getBaseUrl() { return baseUrl; }
    public void setBaseUrl(String baseUrl) { this.baseUrl = baseUrl; }

    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }

    public HttpMethod getMethod() { return method; }
    public void setMethod(HttpMethod method) { this.method = method; }

    public Map<String, String> getHeaders() { return headers; }
    public void setHeaders(Map<String, String> headers) { this.headers = headers; }

    public Map<String, ?> getParameters() { return parameters; }
    public void setParameters(Map<String, ?> parameters) { this.parameters = parameters; }

    public String getBody() { return body; }
    public void setBody(String body) { this.body = body; }

    /** Seconds to wait for the response; null for the client's default. */
    public Integer getTimeout() { return timeout; }
    public void setTimeout(Integer timeout) { this.timeout = timeout; }

    public String buildUrl() {
        StringBuilder url = new StringBuilder(baseUrl == null ? "" : baseUrl);
        if (path != null && !path.isEmpty()) {
            boolean slashBefore = url.length() > 0 && url.charAt(url.length() - 1) == '/';
            boolean slashAfter = path.startsWith("/");
            if (slashBefore && slashAfter) url.setLength(url.length() - 1);
            else if (!slashBefore && !slashAfter && url.length() > 0) url.append('/');
            url.append(path);
        }
        if (parameters != null) {
            for (Map.Entry<String, ?> parameter : parameters.entrySet()) {
                if (parameter.getValue() == null) continue;
                url.append(url.indexOf("?") < 0 ? '?' : '&')
                    .append(URLEncoder.encode(parameter.getKey(), StandardCharsets.UTF_8))
                    .append('=')
                    .append(URLEncoder.encode(parameter.getValue().toString(), StandardCharsets.UTF_8));
            }
        }
        return url.toString();
    }
}
