// Stand-in for the app's back-end server (not part of the app): a failed call.
package backend;

/** Ends a call with the envelope {errcode, errmsg, retobj}; errcode 3 = token invalid. */
public class ApiError extends Exception {
    public final int errcode;
    public final Object retobj;

    public ApiError(int errcode, String errmsg) {
        this(errcode, errmsg, null);
    }

    public ApiError(int errcode, String errmsg, Object retobj) {
        super(errmsg);
        this.errcode = errcode;
        this.retobj = retobj;
    }
}
