package app.prediction

import com.facebook.appevents.ml.ModelManager
import errors.ErrorGuard
import java.util.Locale
import ml.ModelRunner
import org.json.JSONObject
import sdk.SdkGlobals
import vip.VipManager

class PredictionTask(
    @JvmField val registry: ButtonRegistry,
    @JvmField val localContextInfo: JSONObject,
    @JvmField val event: String,
    @JvmField val task: String
) :Runnable {
    override fun run() {
        // The whole run is skipped once ErrorGuard has disabled this task.
        if(ErrorGuard.isDisabled(this))return
        try {
            val lang = VipManager
                .getAppName(SdkGlobals.getContext())
                .lowercase(Locale.getDefault())
            val localFeatures = ViewLogger.getFeatures(
                localContextInfo,
                lang
            )
            // A failure reading the screen name is reported against ButtonRegistry and turns into
            // a null pageInfo, so the prediction still runs.
            val pageInfo =  if(!ErrorGuard.isDisabled(ButtonRegistry::class.java)){
                try {
                    registry.screenName
                }catch (t:Throwable){
                    ErrorGuard.report(
                        ButtonRegistry::class.java,
                        t
                    )
                    null
                }
            } else null
            val currentPageScreenshot = ViewLogger.buildText(event,pageInfo,lang)
            // Without features there is nothing to predict, so the task stops here.
            if(localFeatures==null)return
            val inputs = arrayOf(
                localFeatures
            )
            val names = arrayOf(
                currentPageScreenshot
            )
            val predictedEvents = ModelRunner.predict(
                ModelManager.Task.MTML_APP_EVENT_PREDICTION,
                inputs,
                names
            )
            if(predictedEvents==null) return
            // One input row was passed in, so only the first result applies.
            val predictedEvent = predictedEvents[0]
            ModalDialog.save(task,predictedEvent)
            // "other" is still saved by ModalDialog.save, but it is not passed on to
            // savePrediction.
            if(predictedEvent!="other"){
                ViewLogger.savePrediction(predictedEvent,event,localFeatures)
            }
        }catch (e:Exception){}
        catch (t:Throwable){
            // Reached only for non-Exception throwables, because the catch above swallows every
            // Exception without reporting it.
            ErrorGuard.report(this,t)
        }
    }
}
