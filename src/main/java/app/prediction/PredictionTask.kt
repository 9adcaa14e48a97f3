/*
 * Runs one suggested-event prediction. It builds dense features from the JSON context and the
 * lowercased app name, and a text feature from the event text and the registry's screen name. It
 * then asks ModelManager's app-event model for a label, stores that label in the prediction
 * history under task, and logs it as an app event unless it is "other". Throwables that are not
 * Exceptions are reported to CrashShieldHandler against this task.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.prediction

import com.facebook.appevents.ml.ModelManager
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import java.util.Locale
import com.facebook.appevents.suggestedevents.FeatureExtractor
import org.json.JSONObject
import com.facebook.FacebookSdk
import com.facebook.internal.Utility

class PredictionTask(
    @JvmField val registry: ButtonRegistry,
    @JvmField val localContextInfo: JSONObject,
    @JvmField val event: String,
    @JvmField val task: String
) :Runnable {
    override fun run() {
        // The whole run is skipped once CrashShieldHandler has disabled this task.
        if(CrashShieldHandler.isObjectCrashing(this))return
        try {
            val lang = Utility
                .getAppName(FacebookSdk.getApplicationContext())
                .lowercase(Locale.getDefault())
            val localFeatures = FeatureExtractor.getDenseFeatures(
                localContextInfo,
                lang
            )
            // If ButtonRegistry is marked as crashing, or reading screenName throws, the page name
            // becomes an empty string. A throw here is reported against the ButtonRegistry class,
            // not this task.
            val pageInfo =  if(!CrashShieldHandler.isObjectCrashing(ButtonRegistry::class.java)){
                try {
                    registry.screenName
                }catch (t:Throwable){
                    CrashShieldHandler.handleThrowable(t, ButtonRegistry::class.java)
                    null
                }
            } else null
            val currentPageScreenshot = FeatureExtractor.getTextFeature(event, pageInfo ?: "", lang)
            // The text feature is computed before this check, but nothing is predicted or logged
            // without dense features.
            if(localFeatures==null)return
            val inputs = arrayOf(
                localFeatures
            )
            val names = arrayOf(
                currentPageScreenshot
            )
            val predictedEvents = ModelManager.predict(
                ModelManager.Task.MTML_APP_EVENT_PREDICTION,
                inputs,
                names
            )
            if(predictedEvents==null) return
            // Only the first entry of the returned array is used.
            val predictedEvent = predictedEvents[0]
            com.facebook.appevents.suggestedevents.PredictionHistoryManager.addPrediction(task, predictedEvent)
            // "other" is still saved in the history, but it is not logged.
            if(predictedEvent!="other"){
                com.facebook.appevents.InternalAppEventsLogger(FacebookSdk.getApplicationContext()).logEventFromSE(predictedEvent, event)
            }
        }catch (e:Exception){}
        catch (t:Throwable){
            CrashShieldHandler.handleThrowable(t, this)
        }
    }
}
