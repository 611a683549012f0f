package be.ac.teltetia.lfsab1509.wizardsquest;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
