/*
 * Holds adapter parameters in three typed maps and serializes them through an Android Parcel. Each
 * lookup reads only its own map. Integer and boolean lookups fall back to a caller-supplied
 * default when the key is absent. writeToParcel writes the integer section, then the string
 * section, then the boolean section, each as a count followed by key/value pairs. The Parcel
 * constructor reads them back in that same order, so the two methods must change together.
 */
package parcel.params;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class ParcelableParams implements ParamSource, Parcelable {

    public Map<String, String> strings = new HashMap<String, String>();
    public Map<String, Boolean> booleans = new HashMap<String, Boolean>();
    public Map<String, Integer> integers = new HashMap<String, Integer>();

    public ParcelableParams() {
        super();
    }

    @Override
    public Integer getInt(String key, int defaultValue) {
        Integer value = integers.get(key);
        // A missing key and a key stored with a null value both give defaultValue; with no
        // "timeout" entry and default 30, the result is 30.
        return value != null? value : defaultValue;
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        Boolean value = booleans.get(key);
        return value != null? value : defaultValue;
    }

    @Override
    public String getString(String key) {
        // There is no default here, so an absent key returns null.
        return strings.get(key);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(integers.size());
        for (Map.Entry<String, Integer> entry : this.integers.entrySet()) {
            dest.writeString(entry.getKey());
            // writeValue records the value's type along with it, which lets readValue rebuild an
            // Integer, String or Boolean, null included.
            dest.writeValue(entry.getValue());
        }

        dest.writeInt(strings.size());
        for(Map.Entry<String,String> entry : this.strings.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeValue(entry.getValue());
        }

        dest.writeInt(booleans.size());
        for (Map.Entry<String,Boolean> entry : this.booleans.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeValue(entry.getValue());
        }
    }

    public static final Parcelable.Creator<ParcelableParams> CREATOR = new Parcelable.Creator<ParcelableParams>() {
        @Override
        public ParcelableParams createFromParcel(Parcel in) {
            return new ParcelableParams(in);
        }

        @Override
        public ParcelableParams[] newArray(int size) {
            return new ParcelableParams[size];
        }
    };

    /**
     * Reads must mirror writeToParcel exactly: a count, then that many key/value pairs for
     * integers, strings and booleans in turn. Any other layout misaligns every later read.
     */
    public ParcelableParams(Parcel in) {

        int size = in.readInt();
        for (int i=0; i<size; i++) {
            String key = in.readString();
            // The cast holds because this section was written only from the Integer map.
            Integer value =(Integer)in.readValue(String.class.getClassLoader());
            this.integers.put(key, value);
        }

        size = in.readInt();
        for(int i=0;i<size;i++) {
            String key = in.readString();
            String value = (String)in.readValue(String.class.getClassLoader());
            this.strings.put(key, value);
        }

        size = in.readInt();
        for(int i=0;i<size;i++) {
            String key = in.readString();
            Boolean value = (Boolean)in.readValue(Boolean.class.getClassLoader());
            this.booleans.put(key, value);
        }
    }
}
