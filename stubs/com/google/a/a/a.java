// Stand-in for Gson's @Expose (obfuscated as a); the app's real Gson ignores it.
package com.google.a.a;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface a {
}
