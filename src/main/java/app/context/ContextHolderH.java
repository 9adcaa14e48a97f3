/*
 * Abstract type that adds nothing to Analytics beyond its own name.
 */
package app.context;

import app.tracking.codeless.Analytics;

public abstract class ContextHolderH extends Analytics {
}
