// Stand-in for Google Analytics' HitBuilders (obfuscated as f): d builds screen views, a builds
// events, as plain parameter maps.
package com.google.android.gms.b;

import java.util.LinkedHashMap;
import java.util.Map;

public class f {
    /** ScreenViewBuilder. */
    public static class d {
        public Map<String, String> a() {
            Map<String, String> hit = new LinkedHashMap<>();
            hit.put("&t", "screenview");
            return hit;
        }
    }

    /** EventBuilder. */
    public static class a {
        private final Map<String, String> hit = new LinkedHashMap<>();

        public a() {
            hit.put("&t", "event");
        }

        /** setCategory. */
        public a a(String category) {
            hit.put("&ec", category);
            return this;
        }

        /** setAction. */
        public a b(String action) {
            hit.put("&ea", action);
            return this;
        }

        /** setLabel. */
        public a c(String label) {
            hit.put("&el", label);
            return this;
        }

        /** setValue. */
        public a a(long value) {
            hit.put("&ev", Long.toString(value));
            return this;
        }

        /** build. */
        public Map<String, String> a() {
            return new LinkedHashMap<>(hit);
        }
    }
}
