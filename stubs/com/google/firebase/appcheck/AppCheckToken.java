/* Stand-in for Firebase App Check's token (App Check is not served). */
package com.google.firebase.appcheck;

public class AppCheckToken {
}
