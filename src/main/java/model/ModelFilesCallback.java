package model;

import com.facebook.appevents.internal.FileDownloadTask;
import com.facebook.appevents.ml.Model;
import com.facebook.appevents.ml.ModelManager;

import java.io.File;
import java.util.List;

import app.core.DocumentExportHelper;

/**
 * Runs once a model file has been downloaded: the model is built, and each task gets it after its
 * own rule file ("useCase_version_rule") has arrived. An unreadable model file leaves every task
 * as it was.
 */
public final class ModelFilesCallback implements FileDownloadTask.Callback {
    public final List<ModelManager.TaskHandler> tasks;

    public ModelFilesCallback(List tasks) {
        this.tasks = tasks;
    }

    @Override
    public void onComplete(File file) {
        final Model model = Model.Companion.build(file);
        if (model == null) {
            return;
        }
        for (final ModelManager.TaskHandler task : tasks) {
            String ruleName = task.getUseCase() + "_" + task.getVersionId() + "_rule";
            DocumentExportHelper.fetchToCacheFile(task.getRuleUri(), ruleName, ruleFile -> {
                // The follow-up the SDK attaches to a task is private to it and is not run here.
                task.setModel(model);
                task.setRuleFile(ruleFile);
            });
        }
    }
}
