/* Stand-in for datatransport's job service (Google's datatransport (transport-runtime, Firebase's event upload) is not served and nothing is sent from here): a job it runs ends at once. */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class JobInfoSchedulerService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }

    /** Called when the upload the job started has ended. */
    public void finishJob(JobParameters params) {
        jobFinished(params, false);
    }
}
