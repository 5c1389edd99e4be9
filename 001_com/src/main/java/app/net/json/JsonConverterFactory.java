package app.net.json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Objects;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class JsonConverterFactory extends Converter.Factory {
    public final Gson gson;

    /**
     * Uses a default Gson with no custom adapters.
     */
    public static JsonConverterFactory createDefault() { return create(new Gson()); }

    /** Create an instance using {@code gson} for conversion. */
    public static JsonConverterFactory create(Gson gson) {
        // The null check happens here. Calling the public constructor directly skips it.
        Objects.requireNonNull(gson, "gson == null");
        return new JsonConverterFactory(gson);
    }

    public JsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(
            Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // The adapter is resolved once per Retrofit method type and then reused by the converter.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        // Requests are serialized with the same Gson that parses responses.
        return new JsonRequestConverter<>(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(
            Type type, Annotation[] annotations, Retrofit retrofit) {
        // Every response type is accepted, so this factory should be registered last among the
        // converters.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new JsonResponseConverter<>(gson, adapter);
    }
}
