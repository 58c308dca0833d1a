package app.dialog;

import app.config.RequestClient;
import f.a.c.p;

/**
 * Stores the calling RequestClient; no other members are declared here.
 */
public class ErrorListener implements p.a {
    public final RequestClient owner;

    public ErrorListener(RequestClient caller) {
        owner = caller;
    }
}
