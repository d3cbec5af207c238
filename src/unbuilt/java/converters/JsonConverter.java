/*
 * Reads a response body as a string and parses it into a JsonNode tree with one shared mapper.
 */
package converters;

import network.ResponseBody;

import java.io.IOException;

import json.JsonMapper;
import json.JsonMapperBuilder;
import json.JsonNode;

/**
 * Basic implementation of {@link Converter}.
 */
public class JsonConverter implements Converter<ResponseBody, Object> {

    public static final JsonMapper jsonParser = new JsonMapperBuilder().build();

    @Override
    public Object convert(ResponseBody value) throws IOException {
        try {
            final String json = value.string();
            return jsonParser.fromJson(json, JsonNode.class);
        } finally {
            value.close();
        }
    }
}
