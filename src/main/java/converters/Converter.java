/*
 * Contract for turning one value into another; conversion may throw IOException.
 */
package converters;

import java.io.IOException;

public interface Converter<In, Out> {
    Out convert(In value) throws IOException;
}
