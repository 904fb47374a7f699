package ir.dorrora.servicewebsocket;

import org.junit.rules.ExternalResource;

import host.TerminalHost;

/** Starts the app as the terminal does, and stops its WebSocket server after the test. */
public class Started extends ExternalResource {
    public MainActivity main;

    public MainActivity start() {
        main = TerminalHost.start();
        return main;
    }

    @Override
    protected void after() {
        try {
            if (main != null && main.server != null) main.server.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
