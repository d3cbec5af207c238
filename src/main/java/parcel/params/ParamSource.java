package parcel.params;

/**
 *  Typed lookup of adapter parameters by key.
 */
public interface ParamSource {
    Integer getInt(String key, int defaultValue);

    boolean getBoolean(String key, boolean defaultValue);

    String getString(String key);
}
