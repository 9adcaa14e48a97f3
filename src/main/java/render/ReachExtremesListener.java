package render;

/**
 * Listener that PhotoEnhanceView can be given for when an adjustment reaches its minimum or
 * maximum.
 */
public interface ReachExtremesListener {
}
