package backend;

import org.junit.rules.ExternalResource;

/**
 * Shared test setup: {@code @Rule public final BackendRule backend = new BackendRule();} starts the
 * backend stand-in, points api.base.url at it and empties its state before each test. Use it as a
 * {@code @Rule} (not a ClassRule) so it runs inside Robolectric's sandbox with the app's classes.
 */
public class BackendRule extends ExternalResource {
    @Override
    protected void before() throws Throwable {
        System.setProperty("api.base.url", Backend.start());
        Backend.reset();
    }
}
