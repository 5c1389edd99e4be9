package app.net.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Converter;

@RunWith(RobolectricTestRunner.class)
public class JsonConverterTest {
    private final JsonConverterFactory factory = JsonConverterFactory.createDefault();

    @SuppressWarnings("unchecked")
    private JsonObject parse(String body) throws Exception {
        // The factory is called directly, with no Retrofit instance, hence the null.
        Converter<ResponseBody, ?> c = factory.responseBodyConverter(JsonObject.class, new java.lang.annotation.Annotation[0], null);
        return (JsonObject) c.convert(ResponseBody.create(body, MediaType.get("application/json")));
    }

    @Test
    public void nonSuccessCodeBecomes500WithoutData() throws Exception {
        JsonObject ok = parse("{\"code\":200,\"msg\":\"ok\",\"data\":{\"a\":1}}");
        assertEquals(200, ok.get("code").getAsInt());
        assertEquals(1, ok.getAsJsonObject("data").get("a").getAsInt());
        JsonObject err = parse("{\"code\":401,\"msg\":\"no\",\"data\":{\"a\":1}}");
        assertEquals(500, err.get("code").getAsInt());
        assertEquals("no", err.get("msg").getAsString());
        assertFalse(err.has("data"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void requestBodyIsJson() throws Exception {
        Converter<Object, RequestBody> c = (Converter<Object, RequestBody>) factory.requestBodyConverter(
                new TypeToken<java.util.Map<String, String>>() {}.getType(),
                new java.lang.annotation.Annotation[0], new java.lang.annotation.Annotation[0], null);
        RequestBody body = c.convert(java.util.Collections.singletonMap("k", "v"));
        Buffer buf = new Buffer();
        body.writeTo(buf);
        assertEquals("{\"k\":\"v\"}", buf.readUtf8());
        // The converter adds the UTF-8 charset to the content type.
        assertEquals("application/json; charset=UTF-8", body.contentType().toString());
    }
}
