package converters;

import network.ResponseBody;

import java.io.IOException;

/**
 * Converter which is used for closing responses without any additional processing.
 */
public class CloseConverter  implements Converter<ResponseBody, Object> {

    /**
     * Closes the body and returns null; the content is never read.
     */
    @Override
    public Object convert(ResponseBody value) throws IOException {
        value.close();
        return null;
    }
}
