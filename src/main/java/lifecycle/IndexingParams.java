package lifecycle;

/** The activity and time a session-end task was scheduled for. */
public final class IndexingParams {
    public final long startTime;
    public final String activityName;

    public IndexingParams(long startTime, String activityName) {
        this.startTime = startTime;
        this.activityName = activityName;
    }
}
