/*
 * RuntimeException that carries the server's code and message, together with the Retrofit
 * converter factory that raises it during body parsing. Refused answers therefore reach callers
 * through the call's error path instead of as data.
 */
package com.dtk.lib_net.api;

import com.dtk.lib_base.entity.BaseResult;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * The server's refusal: an answer whose code is not BaseResult.OK, with the server's message.
 */
public class ApiException extends RuntimeException {
    private final int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** Reads each answer with the next converter and turns a refusal into an ApiException. */
    static class Check extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Asks Retrofit for the converter registered after this one (Gson in ApiClient), so
            // this factory only adds a check and parses nothing itself.
            Converter<ResponseBody, ?> next = retrofit.nextResponseBodyConverter(this, type, annotations);
            return body -> {
                Object answer = next.convert(body);
                // Only BaseResult answers are checked; any other type passes through unchanged. A
                // result whose code equals OK is returned as parsed.
                if (answer instanceof BaseResult && ((BaseResult<?>) answer).getCode() != BaseResult.OK) {
                    throw new ApiException(((BaseResult<?>) answer).getCode(), ((BaseResult<?>) answer).getMsg());
                }
                return answer;
            };
        }
    }
}
