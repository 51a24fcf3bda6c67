/*
 * Holds a handler list plus an event source and a logger that start as defaults. The constructor
 * fills every field before registering an AvailabilityCallback on the deferred value, so a
 * callback that runs at once already sees them.
 */
package imageload;

import java.util.ArrayList;

import defaults.DefaultHandler;
import deferred.DeferredValue;
import eventlog.EventLogger;
import eventsource.DefaultEventSource;
import eventsource.EventSource;
import lazy.LazyValue;

public final class Observer {
    public final ArrayList handlers;
    public volatile EventSource source;
    public volatile EventLogger logger;

    public Observer(DeferredValue deferredValue) {
        DefaultEventSource defaultSource = new DefaultEventSource();
        DefaultHandler defaultLogger = new DefaultHandler(15);
        this.source = defaultSource;
        this.handlers = new ArrayList<>();
        this.logger = defaultLogger;
        ((LazyValue) deferredValue).whenAvailable(new AvailabilityCallback(this));
    }
}
