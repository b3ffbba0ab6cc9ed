/*
 * Turns a numeric code into a RequestInfo named by the code's decimal text, so create(404) has the
 * name "404".
 */
package factory;

import tracker.api.RequestInfo;

public class RequestInfoFactory {

    /**
     * The request info for a code: its name is the code, the rest is left unset.
     */
    public static RequestInfo create(int code) {
        return new RequestInfo.Builder().setName(String.valueOf(code)).build();
    }
}
