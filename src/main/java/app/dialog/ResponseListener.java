package app.dialog;

import app.config.RequestClient;
import f.a.c.p;

/**
 * Stores the owning RequestClient; no other members are declared here.
 */
public class ResponseListener implements p.b<String> {
    public final RequestClient owner;

    public ResponseListener(RequestClient client) {
        this.owner = client;
    }
}
