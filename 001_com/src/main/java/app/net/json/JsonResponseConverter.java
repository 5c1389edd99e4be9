package app.net.json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.cydario.baselib.help.log.LogUtilBase;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Converter;

public class JsonResponseConverter<T> implements Converter<ResponseBody, T> {

    public final TypeAdapter<T> adapter;

    public JsonResponseConverter(Gson gson, TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // Reads the whole body into memory, so it can be logged and rewritten before parsing.
        String httpResult = value.string();
        LogUtilBase.INSTANCE.e("httpResult",httpResult);
        try {
            JSONObject jsonObject = new JSONObject(httpResult);
            if(jsonObject.has("code")) {
                String code = jsonObject.getString("code");
                // When code is not "200", it is replaced with 500 and data is dropped, so callers
                // never see a partial payload.
                if (!"200".equals(code)) {
                    jsonObject.put("code",500);
                    jsonObject.remove("data");
                    httpResult = jsonObject.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        T result = adapter.fromJson(httpResult);
        // The body is closed only when parsing succeeds.
        value.close();
        return result;
    }
}
