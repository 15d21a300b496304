// Stand-in for the app's back-end server (not part of the app): runs it on its own.
package backend;

import java.io.File;

/** java backend.Main [port (8080)] [data dir (stubs/backend/data)]: serves until stopped. */
public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File data = new File(args.length > 1 ? args[1] : Backend.DEFAULT_DATA);
        Backend backend = Backend.start(port, data);
        System.out.println("backend: " + backend.url() + " (data " + data.getAbsolutePath() + ")");
    }
}
