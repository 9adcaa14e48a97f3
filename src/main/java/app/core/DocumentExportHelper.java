/*
 * Collects unrelated static helpers: parsing Facebook Graph batch responses, reading model specs
 * and caching their asset files, 256-bit modular arithmetic on eight 32-bit limbs, building or
 * stamping PDFs with iText, and starting Android share or view intents. parseBatchResponses reads
 * the raw reply and hands each entry to parseSingleResponse, which may also clear or replace the
 * current access token. replaceCachedFiles takes a model spec, prunes cached files of its use case
 * and then lets fetchToCacheFile download or reuse the asset. mulFieldElements and the square
 * helpers reduce through reduceWideProduct, then reduceWithCarry, then incrementLimbs. The PDF
 * exports return a SaveResult, and the longer share jobs are handed to
 * ThreadPoolUtil.executeSingle.
 */
package app.core;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.util.SizeF;

import androidx.core.content.FileProvider;

import com.renrafen.selvator.bean.CropImageInfo;
import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.bean.WatermarkInfo;
import com.renrafen.selvator.ui.restore.CloudTask;
import com.android.billingclient.api.i0_2;
import com.facebook.AccessToken;
import com.facebook.AccessTokenManager;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.GraphResponse;
import com.facebook.appevents.internal.FileDownloadTask;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.appevents.ml.Utils;
import com.facebook.internal.Logger;
import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.LoggingBehavior;
import com.facebook.share.internal.d_2;
import com.itextpdf.text.Document;
import com.itextpdf.text.ExceptionConverter;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;
import com.itextpdf.text.pdf.PdfWriter;

import app.convert.callbacks.ConvertTaskRunnable;
import app.coroutines.DeviceUtils;
import app.scan.callback.ProgressListener;
import app.scan.callback.SaveResult;
import app.AppContextHolder;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import model.ModelFilesCallback;
import pdf.print.PrintConstants;
import pdf.print.SignatureDrawer;
import pdf.print.WatermarkPdfPageEvent;
import scan.editor.ScannerHelper;
import com.facebook.internal.Utility;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Holds only static members and is abstract, so callers use it through the class and never create
 * an instance.
 */
public abstract class DocumentExportHelper {
    /**
     * Eight 32-bit limbs, least significant first, the same order as z[0] upward in the arithmetic
     * below; reduceWithCarry compares its result against this with Nat256.gte to decide on one
     * more fold.
     */
    public static final int[] pMinusLimbs = new int[] { -1, -1, -1, 0, 0, 0, 1, -1 };
    public static final int[] twoPLimbs = new int[] { 1, 0, 0, -2, -1, -1, -2, 1, -2, 1, -2, 1, 1, -2, 2, -2 };
    public static final kotlinx.coroutines.internal.Symbol NO_VALUE =
            new kotlinx.coroutines.internal.Symbol("NO_VALUE");

    //解析 modelspec返回的 bean
    public static ModelManager.TaskHandler parseModelSpec(JSONObject map) {
        // Returns null when map is null or when any required key (use_case, asset_uri, version_id,
        // thresholds) is missing or of the wrong type, because those getters throw and the outer
        // catch drops the whole spec; rules_uri alone is optional and defaults to null.
        ModelManager.TaskHandler modelSpec = null;
        if (map != null) {
            try {
                String useCase = map.getString("use_case");
                String assetUri = map.getString("asset_uri");
                String rulesUri = map.optString("rules_uri", null);
                int version = map.getInt("version_id");
                ModelManager manager = ModelManager.INSTANCE;
                JSONArray thresholdsJSONArray = map.getJSONArray("thresholds");
                // Parse the thresholds, guarded against crashes in ModelManager
                float[] thresholdsArray;
                // Only the thresholds become null, not the whole spec, when CrashShieldHandler.isObjectCrashing
                // holds or parsing throws. A non-numeric entry such as ["0.5","x"] throws
                // NumberFormatException. The inner JSONException catch does not stop it, so the
                // whole array is dropped.
                if (!CrashShieldHandler.isObjectCrashing(ModelManager.class)) {
                    try {
                        if (!CrashShieldHandler.isObjectCrashing(manager) && thresholdsJSONArray != null) {
                            try {
                                // Each string entry is parsed in place, so ["0.25","0.5"] becomes
                                // {0.25f, 0.5f}; an entry whose getString throws JSONException is
                                // skipped and leaves 0f at its index.
                                thresholdsArray = new float[thresholdsJSONArray.length()];
                                int length = thresholdsJSONArray.length();
                                for (int i = 0; i < length; i++) {
                                    try {
                                        String threshold = thresholdsJSONArray.getString(i);
                                        thresholdsArray[i] = Float.parseFloat(threshold);
                                    } catch (JSONException ignored) {
                                    }
                                }
                            } catch (Throwable e) {
                                CrashShieldHandler.handleThrowable(e, manager);
                                thresholdsArray = null;
                            }
                        } else {
                            thresholdsArray = null;
                        }
                    } catch (Throwable e) {
                        CrashShieldHandler.handleThrowable(e, ModelManager.class);
                        thresholdsArray = null;
                    }
                } else {
                    thresholdsArray = null;
                }
                // The spec is built even when thresholdsArray is null, so users of the spec must
                // cope with missing thresholds.
                modelSpec = new ModelManager.TaskHandler(useCase, assetUri, rulesUri, version, thresholdsArray);
            } catch (Exception ignored) {
            }
        }

        return modelSpec;
    }

    /**
     * Builds one GraphResponse per request, in request order, each with its own
     * FacebookRequestError made from the same connection and error; an empty list gives an empty
     * result. The list is presized to the number of requests.
     */
    public static ArrayList<GraphResponse> toErrorResponses(
            List<GraphRequest> requests,
            HttpURLConnection connection,
            FacebookException error) {
        // Need to create a separate response for each request
        ArrayList<GraphResponse> responses = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(requests, 10));
        for (GraphRequest request : requests) {
            responses.add(new GraphResponse(request, connection, new FacebookRequestError(connection, error)));
        }
        return responses;
    }

    /**
     * Turns one batch entry, an object with "code" and "body", into a GraphResponse. The error is
     * taken from the nested body.error first, then from the flat error_* fields, then from a
     * status outside FacebookRequestError's success range. Any entry that is not an object and not
     * JSONObject.NULL throws FacebookException.
     */
    public static GraphResponse parseSingleResponse(
            GraphRequest request,
            HttpURLConnection connection,
            Object object,
            Object originalObject) throws JSONException {

        // Only a JSONObject entry is parsed here; JSONObject.NULL skips to the bodyless response
        // at the end, and any other type reaches the FacebookException.
        JSONObject jsonObject = object instanceof JSONObject ? (JSONObject) object : null;
        if (jsonObject != null) {
            FacebookRequestError error = null;
            try {
                // An entry without "code" skips every error check and is read as a success body
                // below.
                if (jsonObject.has("code")) {
                    int responseCode = jsonObject.getInt("code");
                    // Read here only to see whether the body is an object carrying error fields;
                    // the success path reads it again.
                    Object body = Utility.getStringPropertyAsJSON(jsonObject, "body", "FACEBOOK_NON_JSON_RESULT");

                    if (body != null && body instanceof JSONObject) {
                        JSONObject jsonBody = (JSONObject) body;
                        boolean isError = false;
                        String type = null;
                        String message = null;
                        int code = -1;
                        int subcode = -1;
                        String errorUserTitle = null;
                        String errorUserMessage = null;
                        boolean isTransient = false;

                        if (jsonBody.has("error")) {
                            JSONObject jsonError = (JSONObject) Utility.getStringPropertyAsJSON((JSONObject) body, "error", null);
                            type = jsonError != null ? jsonError.optString("type", null) : null;
                            message = jsonError != null ? jsonError.optString("message", null) : null;
                            code = jsonError != null ? jsonError.optInt("code", -1) : -1;
                            subcode = jsonError != null ? jsonError.optInt("error_subcode", -1) : -1;
                            errorUserMessage = jsonError != null ? jsonError.optString("error_user_msg", null) : null;
                            errorUserTitle = jsonError != null ? jsonError.optString("error_user_title", null) : null;
                            isTransient = jsonError != null ? jsonError.optBoolean("is_transient", false) : false;
                            isError = true;
                        } else if (jsonBody.has("error_code") || jsonBody.has("error_msg") || jsonBody.has("error_reason")) {
                            type = ((JSONObject) body).optString("error_reason", null);
                            message = ((JSONObject) body).optString("error_msg", null);
                            code = ((JSONObject) body).optInt("error_code", -1);
                            subcode = ((JSONObject) body).optInt("error_subcode", -1);
                            isError = true;
                        }

                        if (isError) {
                            // The SDK builds the same error from the entry.
                            error = FacebookRequestError.Companion.checkResponseAndCreateError(jsonObject, originalObject, connection);

                        }
                    }

                    if (error == null) {
                        // Reached when the body had no error fields or was not an object, so a
                        // bare HTTP status can still mark the entry as an error.
                        FacebookRequestError.Range range = FacebookRequestError.Companion.getHTTP_RANGE_SUCCESS$facebook_core_release();
                        // A status code outside the success range is an error
                        if (!range.contains(responseCode)) {
                            if (jsonObject.has("body")) {
                                JSONObject bodyObject = (JSONObject) Utility.getStringPropertyAsJSON(jsonObject, "body", "FACEBOOK_NON_JSON_RESULT");
                            }
                            error = FacebookRequestError.Companion.checkResponseAndCreateError(jsonObject, originalObject, connection);
                        }
                    }

                }
            } catch (JSONException ex) {
                // swallow
            }

            // A JSONException above is swallowed and leaves error null, so, for example, a
            // non-numeric "code" makes the entry fall through to the success path.
            if (error != null) {
                Log.e("g3.e0", error.toString());

                // An invalid token of the current session clears it, or refreshes its dates for subcode 493
                if (error.getErrorCode() == 190) {
                    AccessToken requestToken = request.getAccessToken();
                    boolean isCurrentToken = requestToken != null
                            && requestToken.equals(AccessToken.getCurrentAccessToken());
                    // Only the current token is touched; an error for a request made with any
                    // other token changes no state.
                    if (isCurrentToken) {
                        AccessTokenManager tokenManager = AccessTokenManager.Companion.getInstance();
                        if (error.getSubErrorCode() != 493) {
                            // Any subcode other than 493 clears the current token.
                            tokenManager.setCurrentAccessToken(null);
                        } else {
                            AccessToken currentToken = AccessToken.getCurrentAccessToken();
                            // The 493 path acts only while the current time is not after
                            // currentToken's expiry. It copies the old token's fields into a new
                            // AccessToken that has two fresh Date values.
                            if (currentToken != null && !new Date().after(currentToken.getExpires())) {
                                AccessToken oldToken = tokenManager.getCurrentAccessToken();
                                if (oldToken != null) {
                                    AccessToken refreshedToken = new AccessToken(oldToken.getToken(), oldToken.getApplicationId(), oldToken.getUserId(),
                                            oldToken.getPermissions(), oldToken.getDeclinedPermissions(), oldToken.getExpiredPermissions(), oldToken.getSource(), new Date(), new Date(),
                                            oldToken.getDataAccessExpirationTime());
                                    tokenManager.setCurrentAccessToken(refreshedToken);
                                }
                            }
                        }
                    }
                }

                // Error responses carry no body.
                return new GraphResponse(request, connection, error);
            }

            // A JSONObject or JSONArray body becomes the response payload with its string form as
            // the raw text; any other body value ends in a response with no JSON.
            Object body = Utility.getStringPropertyAsJSON(jsonObject, "body", "FACEBOOK_NON_JSON_RESULT");
            if (body instanceof JSONObject) {
                return new GraphResponse(request, connection, body.toString(), (JSONObject) body);
            } else if (body instanceof JSONArray) {
                return new GraphResponse(request, connection, body.toString(), (JSONArray) body);
            }
            // Turns a non-JSON body into the JSONObject.NULL case so the check below returns a
            // response instead of throwing.
            object = JSONObject.NULL;
        }

        if (object == JSONObject.NULL) {
            return new GraphResponse(request, connection, object.toString(), (JSONObject) null);
        } else {
            throw new FacebookException("Got unexpected object type in response, class: " + object.getClass().getSimpleName());
        }
    }

    /**
     * Reads the whole stream into memory, parses its first JSON value and pairs the i-th array
     * entry with the i-th request through parseSingleResponse. A top-level value that is not an
     * array of exactly requests.size() entries throws FacebookException, e.g. three requests
     * answered with a two-element array.
     */
    public static ArrayList parseBatchResponses(InputStream stream, HttpURLConnection connection, GraphRequestBatch requests) throws IOException, JSONException {
        String responseString = Utility.readStreamToString(stream);
        Logger.log(
                    LoggingBehavior.INCLUDE_RAW_RESPONSES,
                    "Response",
                    "Response (raw)\n  Size: %d\n  Response:\n%s\n",
                    responseString.length(),
                    responseString);

        Object originalObject = new JSONTokener(responseString).nextValue();

        int numRequests = requests.size();

        ArrayList responses = new ArrayList<>(numRequests);
        Object resultObject;
        // A single request is wrapped into a batch of one
        if (numRequests == 1) {
            GraphRequest request = requests.get(0);
            try {
                // Wraps the raw reply as [{"body": parsed value, "code": HTTP status}], the shape
                // a batch entry has, so a single request goes through the same per-entry parser.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("body", originalObject);
                jsonObject.put("code", connection.getResponseCode());
                JSONArray jsonArray = new JSONArray();
                resultObject = jsonArray;
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                responses.add(new GraphResponse(request, connection, new FacebookRequestError(connection, e)));
                // After recording an error response for the request, falls back to the unwrapped
                // value.
                resultObject = originalObject;
            } catch (IOException e) {
                responses.add(new GraphResponse(request, connection, new FacebookRequestError(connection, e)));
                resultObject = originalObject;
            }
        } else {
            resultObject = originalObject;
        }

        if (resultObject instanceof JSONArray) {
            JSONArray jsonArray = (JSONArray) resultObject;
            // The count must match exactly, because entries are matched to requests by position
            // only.
            if (jsonArray.length() == numRequests) {
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    GraphRequest request = requests.get(i);
                    // A failure on one entry becomes an error response for that request alone, so
                    // the remaining entries are still parsed.
                    try {
                        Object obj = jsonArray.get(i);
                        responses.add(parseSingleResponse(request, connection, obj, originalObject));
                    } catch (JSONException e) {
                        responses.add(new GraphResponse(request, connection, new FacebookRequestError(connection, e)));
                    } catch (FacebookException e) {
                        responses.add(new GraphResponse(request, connection, new FacebookRequestError(connection, e)));
                    }
                }
                Logger.log(
                            LoggingBehavior.REQUESTS,
                            "Response",
                            "Response\n  Id: %s\n  Size: %d\n  Responses:\n%s\n",
                            requests.getId(),
                            responseString.length(),
                            responses);

                return responses;
            }
        }
        throw new FacebookException("Unexpected number of results");
    }

    //获取下载引擎文件
    public static void fetchToCacheFile(String url, String fileName, FileDownloadTask.Callback callback) {
        // The target is fileName inside Utils.getMlDir(). A download starts only when url is
        // non-null and the file is absent; otherwise callback.onComplete gets the file at once,
        // which may not exist when url is null.
        File file = new File(Utils.getMlDir(), fileName);

        if (url != null && !file.exists()) {
            new FileDownloadTask(url, file, callback).execute(new String[0]);
        } else {
            callback.onComplete(file);
        }
    }

    /**
     * Deletes cached files of other versions of the spec's use case, then fetches the spec's asset
     * into a file named after use case and version, with ModelFilesCallback receiving modelFiles.
     * modelSpec must be non-null.
     */
    public static void replaceCachedFiles(ModelManager.TaskHandler modelSpec, final ArrayList modelFiles) {
        //如果建议版本已经下载过，则适用
        File cacheDir = Utils.getMlDir();
        final int modelVersion = modelSpec.getVersionId();
        final String modelUseCase = modelSpec.getUseCase();
        if (cacheDir != null) {
            File[] files = cacheDir.listFiles();
            if (files != null && !(files.length == 0)) {
                // The key is use case, underscore, version: use case "abc" with version 3 gives
                // "abc_3", the exact name the asset is cached under.
                final String modelKey = "" + modelUseCase + "_" + modelVersion;
                int count = files.length;

                // Delete the other versions of the same use case
                for (int i = 0; i < count; ++i) {
                    File f = files[i];
                    String name = f.getName();

                    // Prefix tests: with key "abc_3", "abc_2" is deleted and "abc_3" kept;
                    // "abcd_1" also starts with "abc" and is deleted, while "abc_30" starts with
                    // "abc_3" and is kept.
                    if (StringsKt.startsWith(name, modelUseCase, false)
                            && !StringsKt.startsWith(name, modelKey, false)) {
                        f.delete();
                    }
                }
            }
        }

        final String modelKey = "" + modelUseCase + "_" + modelVersion;

        FileDownloadTask.Callback modelDownloadCallback = new ModelFilesCallback(modelFiles);
        // A file already present under the key is reused without a new download.
        fetchToCacheFile(modelSpec.getAssetUri(), modelKey, modelDownloadCallback);
    }

    /***
     * @param fileUri 需要分享的文件的uri
     * @param reqCode onActivityResult 方法中要区分数据源请求码
     */
    public static void sharePdfUri(Context context,Uri fileUri,int reqCode) {

        // Sends fileUri as a PDF stream through ACTION_SEND. reqCode only matters when context is
        // an Activity; any other context cannot start an activity for a result, so the intent gets
        // FLAG_ACTIVITY_NEW_TASK and reqCode goes unused.
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("application/pdf");
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);

        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(shareIntent, reqCode);
        } else {
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(shareIntent);
        }
  }

    /**
     * Runs only when Nat256.sub returns nonzero. Then z gets −1 at limb 0, +1 at limbs 3 and 6 and −1 at
     * limb 7, so 2^224 − 2^192 − 2^96 + 1 is taken off modulo 2^256. A borrow out of z[7] is
     * dropped.
     */
    public static void subtractFieldElements(int[] x, int[] y, int[] z) {
        // Nat256.sub returns its borrow, which is nonzero when x is below y as unsigned 256-bit
        // numbers and the difference wrapped around.
        if (org.bouncycastle.math.raw.Nat256.sub(x, y, z) != 0) {
            // The arithmetic shift leaves z0 at 0 or -1, so limbs 1 and 2 are updated only when
            // limb 0 borrowed, e.g. z[0] == 0 becomes 0xffffffff with a borrow of -1.
            long z0 = (z[0] & 0xffffffffL) - 1L;
            z[0] = (int)z0;
            z0 >>= 32;
            if (z0 != 0L) {
                z0 += (z[1] & 0xffffffffL);
                z[1] = (int)z0;
                z0 >>= 32;
                z0 += (z[2] & 0xffffffffL);
                z[2] = (int)z0;
                z0 >>= 32;
            }
            // Limb 3 gets +1 plus any borrow from limb 2; the result's carry is 0 or 1, so limbs 4
            // and 5 change only when it is 1.
            z0 += (z[3] & 0xffffffffL) + 1L;
            z[3] = (int)z0;
            z0 >>= 32;
            if (z0 != 0L) {
                z0 += (z[4] & 0xffffffffL);
                z[4] = (int)z0;
                z0 >>= 32;
                z0 += (z[5] & 0xffffffffL);
                z[5] = (int)z0;
                z0 >>= 32;
            }
            z0 += (z[6] & 0xffffffffL) + 1L;
            z[6] = (int)z0;
            z0 >>= 32;
            z0 += (z[7] & 0xffffffffL) - 1L;
            z[7] = (int)z0;
        }
    }


    /**
     * Multiplies into a 512-bit product held in 16 limbs and reduces it into the eight limbs of z.
     * z may be the same array as x or y, because both are fully read into tt before z is written.
     */
    public static void mulFieldElements(int[] x, int[] y, int[] z) {
        int[] tt = new int[16];
        org.bouncycastle.math.raw.Nat256.mul(x, y, tt);
        reduceWideProduct(tt, z);
    }
    /**
     * Opens a Word file through a viewer chooser. A path starting with "file" is first reduced to
     * its path part; if that parse yields null, the method returns without starting anything.
     */
    public static final void openWordFile(Activity context, String filePath) {
        Uri shareUri;

        if (StringsKt.startsWith(filePath, "file", false)) {
            filePath=Uri.parse(filePath).getPath();
        }

        if (filePath!= null){
            shareUri = DeviceUtils.getFileUri(context, filePath);
        }else {
            d_2.l("TAG", "openWord: ",new NullPointerException("get path null"));
            return;
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The data type is application/msword while EXTRA_MIME_TYPES also lists the .docx type;
        // the read grant lets the chosen app open the content URI.
        intent.setDataAndType(shareUri,"application/msword");
        intent.putExtra(Intent.EXTRA_MIME_TYPES,  new String[]{
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/msword",
        });
        intent.putExtra(Intent.EXTRA_STREAM, shareUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        context.startActivity(Intent.createChooser(intent,null));

    }

    /**
     * Reduces the 16-limb value x to eight limbs in z. The upper limbs x[8..15] are folded into
     * the lower eight with the identity noted below, using signed 64-bit sums t0..t7 that may be
     * negative; cc carries the signed excess from each limb to the next through arithmetic shifts.
     */
    public static void reduceWideProduct(int[] x, int[] z) {
        long x8 = x[ 8] & 0xffffffffL;
        long x9 = x[ 9] & 0xffffffffL;
        long x10 = x[10] & 0xffffffffL;
        long x11 = x[11] & 0xffffffffL;
        long x12 = x[12] & 0xffffffffL;
        long x13 = x[13] & 0xffffffffL;
        long x14 = x[14] & 0xffffffffL;
        long x15 = x[15] & 0xffffffffL;

        // 2^256 mod p == 2^224 - 2^192 - 2^96 + 1
        long t0 = x8 - 6L;
        long t1 = x9 + x10;
        long t2 = x10 + x11 - x15;
        long t3 = x11 + x12;
        long t4 = x12 + x13;
        long t5 = x13 + x14;
        long t6 = x14 + x15;
        long t7 = t5 - (t0 + x9);

        long cc = 0;
        // Each output limb adds or subtracts the t sums whose terms land at that 32-bit position;
        // a negative total becomes a borrow through the signed shift.
        cc += (x[0] & 0xffffffffL) - t3 - t7;
        z[0] = (int)cc;
        cc >>= 32;
        cc += (x[1] & 0xffffffffL) + t1 - t4 - t6;
        z[1] = (int)cc;
        cc >>= 32;
        cc += (x[2] & 0xffffffffL) + t2 - t5;
        z[2] = (int)cc;
        cc >>= 32;
        cc += (x[3] & 0xffffffffL) + (t3 << 1) + t7 - t6;
        z[3] = (int)cc;
        cc >>= 32;
        cc += (x[4] & 0xffffffffL) + (t4 << 1) + x14 - t1;
        z[4] = (int)cc;
        cc >>= 32;
        cc += (x[5] & 0xffffffffL) + (t5 << 1) - t2;
        z[5] = (int)cc;
        cc >>= 32;
        cc += (x[6] & 0xffffffffL) + (t6 << 1) + t7;
        z[6] = (int)cc;
        cc >>= 32;
        cc += (x[7] & 0xffffffffL) + (x15 << 1) + t0 - t2 - t4;
        z[7] = (int)cc;
        cc >>= 32;

        // The 6 taken off x8 in t0 is made up here: t0 enters z[0] and z[7] with a minus sign and,
        // through t7, z[3] and z[6] with a plus sign, which is the negative of reduceWithCarry's
        // fold for c = 6, so adding 6 to the carry cancels it.
        cc += 6;
        reduceWithCarry((int)cc, z);
    }
    /**
     * Folds the carry word c that sits above z[7] back into z: c is added at limbs 0 and 7 and
     * subtracted at limbs 3 and 6, the identity from reduceWideProduct. For c = 1 that adds 2^224
     * − 2^192 − 2^96 + 1.
     */
    public static void reduceWithCarry(int c, int[] z) {

        long c0 = 0;
        if (c != 0) {
            // c is read as unsigned 32 bits, so the carry out of limb 0 is 0 or 1 and limbs 1 and
            // 2 change only when it is 1.
            c0 += (z[0] & 0xffffffffL) + (c & 0xffffffffL);
            z[0] = (int) c0;
            c0 >>= 32;
            if (c0 != 0) {
                c0 += (z[1] & 0xffffffffL);
                z[1] = (int) c0;
                c0 >>= 32;
                c0 += (z[2] & 0xffffffffL);
                z[2] = (int) c0;
                c0 >>= 32;
            }
            // Subtracting c leaves a borrow of 0 or -1 after the shift, so limbs 4 and 5 change
            // only on a borrow.
            c0 += (z[3] & 0xffffffffL) - (c & 0xffffffffL);
            z[3] = (int) c0;
            c0 >>= 32;
            if (c0 != 0)
            {
                c0 += (z[4] & 0xffffffffL);
                z[4] = (int) c0;
                c0 >>= 32;
                c0 += (z[5] & 0xffffffffL);
                z[5] = (int) c0;
                c0 >>= 32;
            }
            c0 += (z[6] & 0xffffffffL) - (c & 0xffffffffL);
            z[6] = (int) c0;
            c0 >>= 32;
            c0 += (z[7] & 0xffffffffL) + (c & 0xffffffffL);
            z[7] = (int) c0;
            c0 >>= 32;
        }

        // One more fold through incrementLimbs happens in two cases: the sum carried out of z[7],
        // or z[7] is all ones and the Nat256.gte check against pMinusLimbs holds.
        if (c0 != 0 || (z[7] == -1 && org.bouncycastle.math.raw.Nat256.gte(z, pMinusLimbs)))
        {
            incrementLimbs(z);
        }
    }
    /**
     * Adds 2^224 − 2^192 − 2^96 + 1 to z, the same fold as reduceWithCarry with c = 1, and drops
     * the carry out of z[7].
     */
    public static void incrementLimbs(int[] z)
    {

        long c0 = 1L;
        c0 += (z[0] & 0xffffffffL);
        z[0] = (int)c0;
        c0 >>= 32;

        if (c0 != 0L)
        {
            c0 += (z[1] & 0xffffffffL);
            z[1] = (int)c0;
            c0 >>= 32;

            c0 += (z[2] & 0xffffffffL);
            z[2] = (int)c0;
            c0 >>= 32;
        }

        // The carry from limbs 0..2 is 0 or 1, so after the -1 at limb 3 the shifted value is 0 or
        // -1, and limbs 4 and 5 change only on that borrow.
        c0 += (z[3] & 0xffffffffL) - 1L;
        z[3] = (int)c0;
        c0 >>= 32;

        if (c0 != 0L)
        {
            c0 += (z[4] & 0xffffffffL);
            z[4] = (int)c0;
            c0 >>= 32;

            c0 += (z[5] & 0xffffffffL);
            z[5] = (int)c0;
            c0 >>= 32;
        }

        c0 += (z[6] & 0xffffffffL) - 1L;
        z[6] = (int)c0;
        c0 >>= 32;

        c0 += (z[7] & 0xffffffffL) + 1L;
        z[7] = (int)c0;
    }
    public static void squareFieldElement(int[] x, int[] z) {


        // Same 16-limb intermediate as in mulFieldElements, filled by Nat256.square from x alone.
        int[] tt = new int[16];
        org.bouncycastle.math.raw.Nat256.square(x, tt);
        // The reduction path is the one mulFieldElements uses, so z may also be the same array as
        // x.
        reduceWideProduct(tt, z);
    }

    /**
     * Squares x n times in a row, leaving x^(2^n) reduced in z; e.g. n = 3 yields x^8. The count
     * is checked after the first squaring, so n of 0 or less still squares once.
     */
    public static void squareRepeated(int[] x, int n, int[] z) {
        int[] tt = new int[16];
        org.bouncycastle.math.raw.Nat256.square(x, tt);
        for ( ; ; )
        {
            reduceWideProduct(tt, z);
            if (--n <= 0)
            {
                break;
            }

            // Later rounds square the previous reduced result held in z, reusing tt as scratch.
            org.bouncycastle.math.raw.Nat256.square(z, tt);
        }

    }

    /**
     * Stamps a watermark and each page's signatures onto an existing, possibly password-protected
     * PDF and writes it as scannerInfo.name in the external cache, else the internal cache, else
     * the files dir. Codes as returned here: 3 for a null name, an unreadable source or zero
     * pages; 1 for no output location or a missing output file; 2 for a null filePath; 5 when
     * interrupted; 0 with the exception on failure and 0 with the output path on success.
     */
    public static SaveResult exportExternalPdf(Context context, ScannerInfo scannerInfo, ProgressListener progressListener) {
        Uri fileUri;
        if (scannerInfo.name == null) {
            return new SaveResult(null, 3, new NullPointerException("name is null" ));
        } else {
            //缓存路径
            File cacheDir = context.getExternalCacheDir();
            if (cacheDir == null) {
                cacheDir = context.getCacheDir();
            }
            File outputFile;
            if ((cacheDir == null ? context.getFilesDir() : cacheDir) == null) {
                outputFile = null;
            } else {
                outputFile = new File(cacheDir == null ? context.getFilesDir() : cacheDir, scannerInfo.name);
            }
            if (outputFile == null) {
                return new SaveResult(null, 1, new NullPointerException("output file is null" ));
            } else {

                String outputPdfFile = outputFile.getAbsolutePath();

                if (scannerInfo.filePath!= null) {
                    fileUri = Uri.parse(scannerInfo.filePath);
                } else {
                    return new SaveResult(null, 2, new NullPointerException("file path null" ));
                }
                String password = scannerInfo.pwd;
                PdfReader pdfReader = null;
                try {
                    InputStream inputStream = AppContextHolder.getContext().getContentResolver().openInputStream(fileUri);
                    // The password goes in as UTF-8 bytes, or null for an unprotected file; any
                    // failure opening or parsing the stream leaves pdfReader null.
                    byte[] passwordBytes = password != null ? password.getBytes(kotlin.text.Charsets.UTF_8) : null;
                    pdfReader = new PdfReader(inputStream, passwordBytes);
                    PdfReader.unethicalreading = true;
                } catch (Exception ignored) {
                }
                if (pdfReader == null) {
                    return new SaveResult(null, 3, new NullPointerException("reader null" ));
                } else {
                    float pageNum = (float)pdfReader.getNumberOfPages();

                    File pdfFile = new File(outputPdfFile);
                    d_2.j("DocumentExportHelper", "writePdf: "+ pageNum, Log.INFO);
                    // pageNum is a float, which makes the progress division below a float
                    // division.
                    if (pageNum > 0.0f)  {
                        FileOutputStream pdfOutStream = null;
                        try {
                            boolean exists = pdfFile.exists();
                            if (!exists) {
                                pdfFile.createNewFile();
                            }

                            pdfOutStream = new FileOutputStream(pdfFile);
                            PdfStamper pdfStamper = new PdfStamper(pdfReader, pdfOutStream);
                            WatermarkInfo watermarkInfo =scannerInfo.toWatermarkInfo();
                            WatermarkPdfPageEvent watermarkPdfPageEvent = new WatermarkPdfPageEvent(watermarkInfo);
                            float totalPage = pageNum;
                            List cropImageInfos = scannerInfo.cropImageInfos;


                            // Entry i of cropImageInfos belongs to page i + 1; with no list, no
                            // page gets a watermark or signatures.
                            if (cropImageInfos != null) {
                                int no = 0;
                                Iterator  iterator =cropImageInfos.iterator();

                                while(iterator.hasNext()) {
                                    Object item = iterator.next();
                                    int pageIndex = no + 1;
                                    // no goes negative only after int overflow, where
                                    // throwIndexOverflow throws.
                                    if (no < 0) {
                                        kotlin.collections.CollectionsKt.throwIndexOverflow();
                                        throw null;
                                    }

                                    CropImageInfo cropInfo = (CropImageInfo) item;
                                    // Checked before each page and clears the interrupt flag; a
                                    // cancel closes the stream and reader, deletes the partial
                                    // file and returns code 5.
                                    if (Thread.interrupted()) {
                                        closeQuietly(pdfOutStream);
                                        pdfReader.close();
                                        pdfFile.delete();
                                        return new  SaveResult(null, 5, 4);
                                    }

                                    // Entries beyond the page count are skipped: five entries for
                                    // three pages stamp pages 1 to 3 only.
                                    if (no < totalPage) {
                                        try {
                                            // PdfReader numbers pages from 1, hence pageIndex
                                            // rather than no.
                                            Rectangle rect = pdfReader.getPageSize(pageIndex);
                                            PdfContentByte content = pdfStamper.getOverContent(pageIndex);
                                            watermarkPdfPageEvent.drawWatermark(content, rect.getWidth(), rect.getHeight());
                                            // 签名
                                            PrintConstants.defaultStyle.drawSignatures(content, rect, cropInfo.getSignatureInfos());
                                            if (progressListener != null) {
                                                // Progress is page over total, e.g. page 2 of 4
                                                // reports 50.
                                                progressListener.onProgress(((int)((float)pageIndex / totalPage * 100.0F)));
                                            }
                                        } catch (Exception e) {
                                            // A failing page is skipped so the remaining pages are
                                            // still stamped.
                                            d_2.l("DocumentExportHelper", "exportExternalPdf: ",  e);
                                        }
                                    }

                                    no = pageIndex;
                                }
                            }

                            // Closing the stamper writes the output; any failure up to here
                            // deletes the output file and returns code 0 with the exception.
                            pdfStamper.close();
                        } catch (Exception thr) {
                            closeQuietly(pdfOutStream);
                            pdfReader.close();
                            pdfFile.delete();
                            thr.printStackTrace();
                            d_2.l("DocumentExportHelper", "writePdf: ", thr);
                            return new SaveResult(null,0,thr);
                        }

                        // Success is judged only by the output file existing.
                        return !pdfFile.exists() ? new SaveResult(null,1,new NullPointerException("output file not exist" )) : new SaveResult(outputPdfFile,0,6);
                    } else {
                        return new SaveResult(null,3,new  IllegalStateException("pdf no page"));
                    }
                }
            }
        }
    }

    /**
     * Builds a new PDF from the cropped images of scannerInfo, one per entry, in the cache dir as
     * name plus ".pdf", where a null name yields "null.pdf".
     */
    public static SaveResult imageToPdf(ScannerInfo scannerInfo , ProgressListener progressListener) {
        SaveResult requestShareSaveResult = null;
        Context context =  AppContextHolder.getContext();
        String pdfName = "" + scannerInfo.name + ".pdf";
        File outputFile=null;

        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        if ((cacheDir == null ? context.getFilesDir() : cacheDir) == null) {
            outputFile = null;
        } else {
            outputFile = new File(cacheDir == null ? context.getFilesDir() : cacheDir, pdfName);
        }
        if (outputFile == null) {
          return new SaveResult( null,1,new NullPointerException("output file is null"));
        } else {
            String outputPdfPath = outputFile.getAbsolutePath();
            int pdfSize = scannerInfo.pdfSize;
            WatermarkInfo watermarkInfo = scannerInfo.toWatermarkInfo();

            Rectangle pageRect;
            // pdfSize picks the page: 1 A3, 2 A4, 3 A5, 4 B3, 5 B4, and any other value A4.
            if (pdfSize != 1) {
                if (pdfSize != 2) {
                    if (pdfSize != 3) {
                        if (pdfSize != 4) {
                            if (pdfSize != 5) {
                                pageRect = PageSize.A4;
                            } else {
                                pageRect = PageSize.B4;
                            }
                        } else {
                            pageRect = PageSize.B3;
                        }
                    } else {
                        pageRect = PageSize.A5;
                    }
                } else {
                    pageRect = PageSize.A4;
                }
            } else {
                pageRect = PageSize.A3;
            }

            FileOutputStream pdfOutStream = null;
            try {
                File outputPdfFile = new File(outputPdfPath);
                List documentGlcm = scannerInfo.cropImageInfos;
                 int num;


                if (documentGlcm  != null) {
                    num = documentGlcm.size();
                } else {
                    num = 0;
                }

                // With no images no document is written, and the result below depends only on
                // whether a file of that name already exists.
                if (num > 0) {
                    if (!outputPdfFile.exists()) {
                        outputPdfFile.createNewFile();
                    }

                    // Zero margins let image placement use the full page rectangle.
                    Document document = new Document(pageRect, 0.0F, 0.0F, 0.0F, 0.0F);
                    pdfOutStream = new FileOutputStream(outputPdfFile);
                    PdfWriter pdfWriter = PdfWriter.getInstance(document, pdfOutStream);
                    // The page event draws the watermark on each page the writer produces.
                    pdfWriter.setPageEvent(new WatermarkPdfPageEvent(watermarkInfo));

                    document.open();

                    int index = 0;

                    for (Object item : documentGlcm) {
                        int no = index + 1;
                        if (index < 0) {
                            kotlin.collections.CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        CropImageInfo cropInfo = (CropImageInfo) item;

                        // An interrupt closes the output stream and returns code 5 with a cancel
                        // exception.
                        if (Thread.interrupted()) {
                            closeQuietly(pdfOutStream);
                            requestShareSaveResult = new SaveResult(null, 5, new Exception("cancel"));
                            return requestShareSaveResult;
                        }

                        // 开始绘制
                        document.newPage();


                        String path;

                        path = cropInfo.getCropPath();

                       // An entry with a null crop path adds no image, signatures or progress
                       // update.
                       if(path != null){
                           Image image = Image.getInstance(path);
                           Image image2PdfImage = Image.getInstance(image);
                           // scaleToFit keeps the aspect ratio and the image is centred: on a
                           // 595×842 page an image scaled to 595×400 is placed at X 0, Y 221.
                           image2PdfImage.scaleToFit(pageRect.getWidth(), pageRect.getHeight());
                           float X = ((pageRect.getWidth() - image2PdfImage.getScaledWidth()) / ((float)2));
                           float Y = (pageRect.getHeight()- image2PdfImage.getScaledHeight())/ ((float)2);
                           image2PdfImage.setAbsolutePosition(X, Y);
                           document.add(image2PdfImage);
                           //绘制签名
                           SignatureDrawer signatureDrawer = PrintConstants.defaultStyle;
                           PdfContentByte directContent = pdfWriter.getDirectContent();

                           // Signatures are placed using the image's plain width and height after
                           // scaling.
                           SizeF imageSize = new SizeF(image2PdfImage.getPlainWidth(),image2PdfImage.getPlainHeight());

                           signatureDrawer.drawSignatures(directContent, document, imageSize, cropInfo.getSignatureInfos());
                           //进度计算
                           if(progressListener != null) {
                               // Progress uses the 1-based position, e.g. the second of three
                               // images reports 66.
                               progressListener.onProgress( (int)((((float)index + 1.0F) / (float)num * 100.0F)));
                           }


                       }

                        index=no;

                    }

                    try {
                        // An ExceptionConverter thrown while closing is caught here, so the
                        // existence check below still decides the result.
                        document.close();
                    }
                    catch (ExceptionConverter e) {
                        d_2.l("DocumentExportHelper", "image2Pdf: ", e);
                    }
                }

                SaveResult saveResult;
                if (!outputPdfFile.exists()) {
                    saveResult = new SaveResult(null,1,new Exception("mOutputPdfFile not exist"));
                } else {
                    saveResult = new SaveResult(outputPdfPath, 0, 6);
                }

                requestShareSaveResult = saveResult;
            } catch (Exception e) {
                // Any other failure closes the stream and returns code 0 with the exception and no
                // path; success also uses code 0 but carries the path.
                closeQuietly(pdfOutStream);
                d_2.l("DocumentExportHelper", "image2Pdf: ",e);
                requestShareSaveResult = new SaveResult(null,0,e);
            }

            return requestShareSaveResult;
        }
    }


    /**
     * @param activity 传入上下文
     * @param filePath word文档路径，uri路径表现形式，形如 /storage/emulated/0/PDF/QQ分享123453.docx
     */
    public static final void shareWordDocument(Activity activity,String filePath) {
        // Path handling matches openWordFile, but the file goes out with ACTION_SEND, a wildcard
        // type narrowed by EXTRA_MIME_TYPES to the Word types, and a chooser.
        Uri shareUri;

        if (StringsKt.startsWith(filePath, "file", false)) {
            filePath=Uri.parse(filePath).getPath();
        }

        if (filePath!= null){
            shareUri = DeviceUtils.getFileUri(activity, filePath);
        }else {
            d_2.l("TAG", "openWord: ",new NullPointerException("get path null"));
            return;
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES,  new String[]{
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/msword",
        });
        intent.putExtra(Intent.EXTRA_STREAM, shareUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        activity.startActivity(Intent.createChooser(intent,null));
    }



    /**
     * 保存Scanned Pages，并将这些图片分享出去
     */
    public static final void saveScannedPages(Context context, ScannerInfo scannerInfo, List imagesPath,
                                         i0_2 onSaveCallback,i0_2 progressCallback,i0_2 onCancelCallback) {


            // imagesPath must be non-null since it is checked first; an empty list or a null
            // scannerInfo is reported as code 2 through onSaveCallback.a and no work starts.
            if (imagesPath.isEmpty() || scannerInfo == null) {
                onSaveCallback.a(scannerInfo, 2, new NullPointerException("list size 0"));
                return;
            }

        Object requestShare = new Intent();
        ArrayList sharedUris = new ArrayList<>();
        // ShareImagesTask receives the empty sharedUris list and the Intent to fill, together with
        // all three callbacks, and is handed to ThreadPoolUtil.executeSingle.
        Runnable shareTask = new ShareImagesTask(imagesPath, onCancelCallback,progressCallback,sharedUris,(Intent)requestShare,onSaveCallback,context,scannerInfo);
           ThreadPoolUtil.executeSingle(shareTask);

    }


    /**
     * Renders the scanned bitmap at its own size through ScannerHelper.renderScannedBitmap, writes
     * it as a JPEG at quality 100 into the external cache and returns a FileProvider content URI
     * for it, or null after an IOException.
     */
    public static Uri bitmapToShareUri(final Context context, Bitmap bitmap, final ScannerInfo scannerInfo ,
                                        CropImageInfo cropInfo){
        Uri imageUri = null ;
        try {
            Bitmap image = bitmap;
            int width = image.getWidth();
            int height = image.getHeight();
            Bitmap resizedBitmap = ScannerHelper.renderScannedBitmap(context, bitmap,
                                                width, height,scannerInfo,cropInfo);

            File dir = AppContextHolder.getContext().getExternalCacheDir();
            // The name is the current time in milliseconds, so two calls within the same
            // millisecond write to the same file.
            String fileName = System.currentTimeMillis() + ".jpg";
            File imageOutFile = new File(dir,fileName);
            FileOutputStream out = new FileOutputStream(imageOutFile);
            // 以jpg的格式保存文件
            Bitmap imageBmp = resizedBitmap ;
            try {
                imageBmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                // The finally block closes the stream even when compress or flush throws; the
                // IOException then reaches the outer catch.
                out.close();
            }

            //file://转为content://

            Context providerContext = context;
            String authority = "com.cam.pdf.fileprovider";

            // The authority must match a FileProvider the app declares; the content URI lets
            // receiving apps read the file without file-path access.
            imageUri = FileProvider.getUriForFile(providerContext, authority, imageOutFile);

        }
        catch (IOException e1) {
            d_2.j("addMark", "IOException while trying to write file for sharing: " + e1.getMessage(), 4);

        }

       return imageUri;


    }

    /**
     * Picks the background job by scanInfo.sourceFrom: 2 runs a ConvertTaskRunnable whose result
     * goes to a ShareFileCallback, any other value runs a CloudTask; either is handed to
     * ThreadPoolUtil.executeSingle. CloudTask receives no progressCallback.
     */
    public static final void openRestoredDocument(Context context, ScannerInfo scanInfo,
                                            i0_2 onSaveCallback,i0_2
                                                    onCancelCallback,i0_2 progressCallback) {

        if(scanInfo.sourceFrom == 2 ) {

            ShareFileCallback imagesToImageCallback = new ShareFileCallback(
                    scanInfo,onSaveCallback,context);
            ConvertTaskRunnable task = new ConvertTaskRunnable(context,scanInfo,progressCallback,
                    imagesToImageCallback, onCancelCallback);
            ThreadPoolUtil.executeSingle(task);
        } else {

            CloudTask cloudTask =  new CloudTask(scanInfo, onCancelCallback,
                     context,onSaveCallback);
            ThreadPoolUtil.executeSingle(cloudTask);
        }


    }


    /**
     * Treats uri as a file path. From Android N on a FileProvider content URI is used, because
     * file URIs passed to other apps are rejected there; older versions get a plain file URI. The
     * file is then shared as application/pdf whatever its type.
     */
    public static final void shareFileByPath(Context context, final int reqCode, String uri) {
        File file =  new File(uri);
        Uri contentUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N?
                FileProvider.getUriForFile(context, "com.cam.pdf.fileprovider", file)
                : Uri.fromFile(file);

        sharePdfUri(context, contentUri, reqCode);

    }

    /**
     * Accepts null and swallows only IOException, so the cleanup paths above can call it without
     * their own try blocks.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

}
