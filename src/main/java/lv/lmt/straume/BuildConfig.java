package lv.lmt.straume;

/** What the Gradle build would generate; this build has one flavour, production. */
public final class BuildConfig {
    public static final String FLAVOR = "production";
}
