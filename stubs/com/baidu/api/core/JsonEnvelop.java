// Stands in for the DR API core library's JSON envelope {"header": H, "body": B}.
// Holds only the members this project calls.
package com.baidu.api.core;

/**
 * JSON envelope of a DR API request or response.
 *
 * @param <H> header type (AuthHeader on requests, ResHeader on responses)
 * @param <B> body type
 */
public class JsonEnvelop<H, B> {

    private H header;
    private B body;

    public H getHeader() {
        return header;
    }

    public void setHeader(H header) {
        this.header = header;
    }

    public B getBody() {
        return body;
    }

    public void setBody(B body) {
        this.body = body;
    }
}
