/*
 * Supplies Retrofit converters for bodies that need no parsing. A RequestBody passes through
 * unchanged, and a ResponseBody is either streamed or buffered. Void and Kotlin Unit bodies are
 * closed and discarded. Retrofit asks the factory for each type, and a null return lets the next
 * factory handle it. The unitSupported field is shared mutable state that turns off the Unit check
 * once the Kotlin class cannot be loaded.
 */
package app.coroutines;

import retrofit2.http.Streaming;
import retrofit2.Converter;
import retrofit2.Retrofit;

import kotlin.Unit;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class BodyConverterFactory extends Converter.Factory {
  public boolean unitSupported = true;

  @Override
  public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] declarationAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
    Class<?> clazz = getRawType(type);
    // isAssignableFrom also accepts subclasses of RequestBody, not only the exact type.
    if (RequestBody.class.isAssignableFrom(clazz)) {
      return RequestIdentityConverter.INSTANCE;
    }
    return null;
  }

  @Override
  public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] declarationAnnotations, Retrofit retrofit) {
    // With @Streaming the body is handed over unread, so the caller reads it straight from the
    // connection; otherwise it is buffered.
    if (type == ResponseBody.class) {
      return Utils.isAnnotationPresent(declarationAnnotations, Streaming.class)
              ? ResponseIdentityConverter.INSTANCE
              : BodyReadingConverter.INSTANCE;
    }
    if (type == Void.class) {
      return VoidBodyConverter.INSTANCE;
    }
    if (unitSupported) {
      // Touching Unit.class throws NoClassDefFoundError when Kotlin is missing at runtime;
      // clearing the flag skips this check on later calls.
      try {
        if (type == Unit.class) {
          return UnitBodyConverter.INSTANCE;
        }
      } catch (NoClassDefFoundError ignored) {
        unitSupported = false;
      }
    }
    return null;
  }

  public static final class RequestIdentityConverter implements Converter<RequestBody, RequestBody> {
    public static final RequestIdentityConverter INSTANCE = new RequestIdentityConverter();

    @Override
    public RequestBody convert(RequestBody value) {
      return value;
    }
  }

  public static final class ResponseIdentityConverter implements Converter<ResponseBody, ResponseBody> {
    public static final ResponseIdentityConverter INSTANCE = new ResponseIdentityConverter();

    @Override
    public ResponseBody convert(ResponseBody value) {
      return value;
    }
  }

  public static final class UnitBodyConverter implements Converter<ResponseBody, Unit> {
    public static final UnitBodyConverter INSTANCE = new UnitBodyConverter();

    @Override
    public Unit convert(ResponseBody value) {
      // The content is ignored, so closing at once releases the underlying connection.
      value.close();
      return Unit.INSTANCE;
    }
  }

  public static final class VoidBodyConverter implements Converter<ResponseBody, Void> {
    public static final VoidBodyConverter INSTANCE = new VoidBodyConverter();

    @Override
    public Void convert(ResponseBody value) {
      value.close();
      return null;
    }
  }

  public static final class BodyReadingConverter implements Converter<ResponseBody, ResponseBody> {
    public static final BodyReadingConverter INSTANCE = new BodyReadingConverter();

    @Override
    public ResponseBody convert(ResponseBody value) throws IOException {
      // The finally closes the original body after Utils.buffer returns, and also when it throws,
      // so the original is released either way.
      try {
        return Utils.buffer(value);
      } finally {
        value.close();
      }
    }
  }

  public static final class ToStringConverter implements Converter<Object, String> {
    public static final ToStringConverter INSTANCE = new ToStringConverter();

    @Override
    public String convert(Object value) {
      return value.toString();
    }
  }
}
