/*
 * Gathers several separate roles in one stateless class. It parses a JSON list with Gson, decides
 * whether a text view holds sensitive input, and acts as a bitmap pool that never caches. It is
 * also a profile "me" request callback that sets the current profile. The sensitivity check runs
 * each sub-check behind CrashShieldHandler, so a throwing check counts as "no" rather than
 * crashing. The four static instances are interchangeable because the class has no fields.
 */
package autofill;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import com.renrafen.selvator.bean.ImageConverter$fromString$listType$1;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.ProfileManager;
import com.facebook.appevents.codeless.internal.ViewHierarchy;
import com.facebook.internal.Utility;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;

import kotlin.text.Regex;

import org.json.JSONObject;

public class FieldClassifier implements BitmapPool, Utility.GraphMeRequestWithCacheCallback {
    /**
     * This instance is also the key that CrashShieldHandler tracks for the per-check guards in
     * isSensitiveField.
     */
    public static final FieldClassifier profileTracker = new FieldClassifier();
    public static final FieldClassifier bitmapPool = new FieldClassifier();
    public static final FieldClassifier bitmapFactory = new FieldClassifier();
    public static final FieldClassifier meRequestCallback = new FieldClassifier();

    /**
     * Null or empty input gives a new empty list. Anything else goes to Gson, so malformed JSON
     * throws from fromJson.
     */
    public static ArrayList parseCropInfos(String value) {
        if (value == null || value.length() == 0) {
            return new ArrayList();
        }
        // Supplies the target list type that Gson uses to build the elements.
        Type type = new ImageConverter$fromString$listType$1().getType();
        Object fromJson = new GsonBuilder().serializeSpecialFloatingPointValues().create().fromJson(value, type);
        return (ArrayList) fromJson;
    }

    // A field is sensitive if it holds a password, card number, person name, postal address, phone or e-mail
    public static final boolean isSensitiveField(View view) {
        // Once CrashShield has flagged this class, every view counts as not sensitive, without
        // being inspected.
        if (CrashShieldHandler.isObjectCrashing(FieldClassifier.class)) {
            return false;
        }
        boolean sensitive = false;
        try {
            // Views that are not a TextView are never sensitive.
            if (view instanceof TextView) {
                FieldClassifier fieldClassifier = profileTracker;
                TextView textView = (TextView) view;
                boolean isPassword = false;
                if (!CrashShieldHandler.isObjectCrashing(fieldClassifier)) {
                    try {
                        // The whole input type is compared with one value, so a type with extra
                        // bits (129 against 128, for example) does not match. In that case the
                        // transformation method decides.
                        if (textView.getInputType() == 128) {
                            isPassword = true;
                        } else {
                            isPassword = textView.getTransformationMethod() instanceof PasswordTransformationMethod;
                        }
                    } catch (Throwable th) {
                        // A throw inside one check is reported and treated as "no", so the chain
                        // goes on to the next check.
                        CrashShieldHandler.handleThrowable(th, fieldClassifier);
                        isPassword = false;
                    }
                }
                // Checks run in order: password, card number, person name, postal address, phone,
                // then e-mail. The first "yes" ends the chain and marks the field sensitive.
                if (!isPassword && !fieldClassifier.isValidCardNumber(textView)) {
                    boolean isPersonName = false;
                    if (!CrashShieldHandler.isObjectCrashing(fieldClassifier)) {
                        try {
                            if (textView.getInputType() == 96) {
                                isPersonName = true;
                            }
                        } catch (Throwable th2) {
                            CrashShieldHandler.handleThrowable(th2, fieldClassifier);
                            isPersonName = false;
                        }
                    }
                    if (!isPersonName) {
                        boolean isPostalAddress = false;
                        if (!CrashShieldHandler.isObjectCrashing(fieldClassifier)) {
                            try {
                                if (textView.getInputType() == 112) {
                                    isPostalAddress = true;
                                }
                            } catch (Throwable th3) {
                                CrashShieldHandler.handleThrowable(th3, fieldClassifier);
                                isPostalAddress = false;
                            }
                        }
                        if (!isPostalAddress) {
                            boolean isPhone = false;
                            if (!CrashShieldHandler.isObjectCrashing(fieldClassifier)) {
                                try {
                                    if (textView.getInputType() == 3) {
                                        isPhone = true;
                                    }
                                } catch (Throwable th4) {
                                    CrashShieldHandler.handleThrowable(th4, fieldClassifier);
                                    isPhone = false;
                                }
                            }
                            if (!isPhone) {
                                boolean isEmail = false;
                                if (!CrashShieldHandler.isObjectCrashing(fieldClassifier)) {
                                    try {
                                        if (textView.getInputType() == 32) {
                                            isEmail = true;
                                        } else {
                                            // When the input type is not the e-mail value, the
                                            // view's current text is matched against the platform
                                            // e-mail pattern. Null or empty text counts as not an
                                            // e-mail.
                                            String text = ViewHierarchy.getTextOfView(textView);
                                            if (text != null && text.length() != 0) {
                                                isEmail = Patterns.EMAIL_ADDRESS.matcher(text).matches();
                                            } else {
                                                isEmail = false;
                                            }
                                        }
                                    } catch (Throwable th5) {
                                        CrashShieldHandler.handleThrowable(th5, fieldClassifier);
                                        isEmail = false;
                                    }
                                }
                                if (isEmail) {
                                    sensitive = true;
                                }
                            } else {
                                sensitive = true;
                            }
                        } else {
                            sensitive = true;
                        }
                    } else {
                        sensitive = true;
                    }
                } else {
                    sensitive = true;
                }
            }
        } catch (Throwable th6) {
            // A throw outside the per-check guards is reported against the class, and the field is
            // treated as not sensitive.
            CrashShieldHandler.handleThrowable(th6, FieldClassifier.class);
            return false;
        }
        return sensitive;
    }

    @Override
    public long getMaxSize() {
        // A maximum size of 0 matches a pool that keeps nothing.
        return 0;
    }

    @Override
    public void setSizeMultiplier(float sizeMultiplier) {
    }

    @Override
    public void put(Bitmap bitmap) {
        // The bitmap is recycled at once instead of being pooled, so callers must not use it after
        // put.
        bitmap.recycle();
    }

    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        // Always allocates a new bitmap of the requested size and config. getDirty does the same,
        // so "dirty" bitmaps come back new as well.
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public Bitmap getDirty(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void onSuccess(JSONObject jSONObject) {
        String id;
        if (jSONObject != null) {
            // optString returns an empty string, not null, for a missing key. So the warning below
            // is reached only when the response object is null.
            id = jSONObject.optString("id");
        } else {
            id = null;
        }
        if (id == null) {
            Log.w("Profile", "No user ID returned on Me request");
            return;
        }
        String link = jSONObject.optString("link");
        // The null fallback makes a missing picture key give a null picture Uri instead of parsing
        // an empty string.
        String pictureUri = jSONObject.optString("profile_picture", null);
        // Replaces the current profile in the ProfileManager singleton with one built from the
        // response fields.
        ProfileManager.Companion.getInstance().setCurrentProfile(new Profile(id, jSONObject.optString("first_name"), jSONObject.optString("middle_name"), jSONObject.optString("last_name"), jSONObject.optString("name"), link != null ? Uri.parse(link) : null, pictureUri != null ? Uri.parse(pictureUri) : null));
    }

    @Override
    public void onFailure(FacebookException facebookException) {
        // A failure is only logged, and any current profile stays as it was.
        Log.e("Profile", "Got unexpected exception: " + facebookException);
    }

    @Override
    public void trimMemory(int level) {
    }

    @Override
    public void clearMemory() {
    }

    /**
     * Strips all whitespace, then accepts only 12 to 19 characters that are all digits and pass
     * the Luhn checksum. Example: "4111 1111 1111 1111" becomes 16 digits. The doubled digits add
     * up to 8 + 7×2 = 22 and the others to 8, so the total is 30, which divides by 10, and the
     * result is true.
     */
    public boolean isValidCardNumber(TextView textView) {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return false;
        }
        try {
            String digits = new Regex("\\s").replace(ViewHierarchy.getTextOfView(textView), "");
            int length = digits.length();
            // The upper bound is exclusive, so 20 or more digits is rejected.
            if (12 <= length && length < 20) {
                int length2 = digits.length();
                boolean doubleDigit = false;
                int sum = 0;
                // Luhn checksum, walking from the last digit
                for (int index = length2 - 1; index >= 0; index--) {
                    char charAt = digits.charAt(index);
                    // Any non-digit left after whitespace removal, such as a dash, rejects the
                    // text.
                    if (!Character.isDigit(charAt)) {
                        return false;
                    }
                    int digit = Character.digit((int) charAt, 10);
                    if (digit >= 0) {
                        // Doubling starts with the second digit from the right, because the flag
                        // begins false on the last digit.
                        if (doubleDigit) {
                            digit *= 2;
                            if (digit > 9) {
                                // A doubled digit above 9 is reduced to the sum of its digits; for
                                // example, 7 becomes 14, which becomes 5.
                                digit = (digit % 10) + 1;
                            }
                        }
                        sum += digit;
                        doubleDigit = !doubleDigit;
                    } else {
                        throw new IllegalArgumentException("Char " + charAt + " is not a decimal digit");
                    }
                }
                if (sum % 10 == 0) {
                    return true;
                }
                return false;
            }
            return false;
        } catch (Throwable th) {
            // Any throw, such as from reading the view's text, is reported, and the text is
            // treated as not a card number.
            CrashShieldHandler.handleThrowable(th, this);
            return false;
        }
    }
}
