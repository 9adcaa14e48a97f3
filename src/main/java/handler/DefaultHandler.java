package handler;

/** The permission helper's default request interceptor; it leaves a request's flags as they are. */
public final class DefaultHandler {
}
