/*
 * Names common HTTP status codes as int constants and classifies a code with two static checks.
 * isSuccessful tests a range, so it accepts 2xx codes that have no constant here. isRedirect tests
 * an explicit list, so it accepts only the five redirect codes named below.
 */
package com.calteria.app;

/**
 * 描述: http状态码
 */
public class HttpStatus {

    /** `200` OK. */
    public static final int OK = 200;

    /** `201` Created. */
    public static final int CREATED = 201;

    /** `202` Accepted. */
    public static final int ACCEPTED = 202;

    /** `204` No Content. */
    public static final int NO_CONTENT = 204;

    /** `300` Multiple Choices. */
    public static final int MULTIPLE_CHOICES = 300;

    /** `301` Moved Permanently. */
    public static final int MOVED_PERMANENTLY = 301;

    /** `302` Found. */
    public static final int FOUND = 302;

    /** `303` See Other. */
    public static final int SEE_OTHER = 303;

    /** `304` Not Modified. */
    public static final int NOT_MODIFIED = 304;

    /** `307` Temporary Redirect. */
    public static final int TEMPORARY_REDIRECT = 307;

    /** `308` Permanent Redirect. */
    public static final int PERMANENT_REDIRECT = 308;

    /** `400` Bad Request. */
    public static final int BAD_REQUEST = 400;

    /** `401` Unauthorized. */
    public static final int UNAUTHORIZED = 401;

    /** `403` Forbidden. */
    public static final int FORBIDDEN = 403;

    /** `404` Not Found. */
    public static final int NOT_FOUND = 404;

    /** `405` Method Not Allowed. */
    public static final int METHOD_NOT_ALLOWED = 405;

    /** `409` Conflict. */
    public static final int CONFLICT = 409;

    /** `412` Precondition failed. */
    public static final int PRECONDITION_FAILED = 412;

    /** `422` Unprocessable Entity. */
    public static final int UNPROCESSABLE_ENTITY = 422;

    /** `500` Internal Server Error. */
    public static final int INTERNAL_SERVER_ERROR = 500;

    /** `502` Bad Gateway. */
    public static final int BAD_GATEWAY = 502;

    /** `503` Service Unavailable. */
    public static final int SERVICE_UNAVAILABLE = 503;

    public static boolean isSuccessful(int httpStatus) {
        // The range is 200 to 299 inclusive. For example, 204 and an unnamed 206 give true, while
        // 199 and 300 give false.
        return httpStatus >= HttpStatus.OK && httpStatus < HttpStatus.MULTIPLE_CHOICES;
    }

    public static boolean isRedirect(int httpStatus) {
        // Only these five codes match, so 300 and 304 are not redirects even though they are 3xx.
        switch (httpStatus) {
            case HttpStatus.MOVED_PERMANENTLY:
            case HttpStatus.FOUND:
            case HttpStatus.SEE_OTHER:
            case HttpStatus.TEMPORARY_REDIRECT:
            case HttpStatus.PERMANENT_REDIRECT:
                return true;
        }
        return false;
    }


}
