package support.p13;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import standin.StandInBackend;

/** Base of the job tests that share one stand-in backend per test class: started on a free port, the app pointed at it. */
public abstract class WithStandInBackend {
    protected static StandInBackend server;

    @BeforeClass
    public static void startServer() {
        server = StandInBackend.start(0);
        System.setProperty("evapp.api.baseUrl", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("evapp.api.baseUrl");
    }
}
