package com.calnetor.irrpro.server;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Server stand-in (not the app's code): one request the app sent, as the stand-in received it.
 * {@link #outside} marks a call that went to an address other than the stand-in and was refused;
 * its {@link #path} is then the address asked for (a URL, or host:port for a TLS tunnel).
 */
public final class RecordedRequest {

    public final String method;
    public final String path;
    /** The raw query string, or null when the request had none. */
    public final String query;
    /** Header names in lower case. */
    public final Map<String, List<String>> headers;
    public final byte[] body;
    public final boolean outside;

    RecordedRequest(String method, String path, String query, Map<String, List<String>> headers, byte[] body,
                    boolean outside) {
        this.method = method;
        this.path = path;
        this.query = query;
        this.headers = Collections.unmodifiableMap(headers);
        this.body = body;
        this.outside = outside;
    }

    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The first value of a header, or null. */
    public String header(String name) {
        List<String> values = headers.get(name.toLowerCase());
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** The decoded value of a query parameter, or null when the query does not hold it. */
    public String queryParameter(String name) {
        return StandInServer.parseQuery(query).get(name);
    }

    @Override
    public String toString() {
        return (outside ? "outside " : "") + method + " " + path + (query != null ? "?" + query : "")
                + (body.length > 0 ? " body " + bodyText() : "");
    }

    static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }
}
