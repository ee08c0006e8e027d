// Stand-in for Gson's @SerializedName (obfuscated as c, value() as a()); the app's real Gson
// ignores it, and every name equals its field name.
package com.google.a.a;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface c {
    String a();
}
