// Stand-in for the app's back-end server (not part of the app): one API path's work.
package backend;

/**
 * Answers one path. The returned object becomes {@code retobj} of the envelope (null gives {}),
 * a {@link Raw} is sent as it is; an {@link ApiError} gives its errcode.
 */
public interface Handler {
    Object handle(Req q) throws Exception;
}
