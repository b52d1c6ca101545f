package bbc.mobile.news.v3.common.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

/**
 * Maps a JSON string to an enum constant. A public static fromJson(String) on the enum is used
 * when present; otherwise the string must match a constant name exactly.
 */
public final class GsonEnumDeserializer<T extends Enum<T>> implements JsonDeserializer<T> {

    private static final String TAG = GsonEnumDeserializer.class.getSimpleName();

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public T deserialize(JsonElement json, Type typeOfT,
                         JsonDeserializationContext context) throws JsonParseException {
        try {
            String value = json.getAsString();
            // note this is a rawtype
            Class<T> type = (Class) typeOfT;
            // getMethod only finds public methods, so a non-public fromJson falls back to valueOf.
            // A null returned by fromJson is returned as it is.
            try
            {
                // use the fromJson method if one exists with the target type as the parameter
                Method fromJson = type.getMethod("fromJson", String.class);
                // note the null here, fromJson MUST be a static method for this to work
                return (T) fromJson.invoke(null, value);
            }
            catch (NoSuchMethodException e)
            {
                // we only expect this if there is no fromJson method
            }
            catch (InvocationTargetException e)
            {
                // something went wrong inside fromJson, as this isn't
                // an exception we expect or care about, we handle it as
                // though the method didn't exist
                e.printStackTrace();
            }
            catch (IllegalAccessException e)
            {
                // if the method cannot be invoked then we just move on to using valueOf
                e.printStackTrace();
            }
            // if there is no fromJson or it doesn't work we fallback to using valueOf
            return Enum.valueOf(type, value);
        } catch(IllegalArgumentException e) {
            // valueOf throws when no constant matches, e.g. "audio" against Audio; rethrowing lets
            // Gson report a parse failure.
            BBCLog.e(TAG, "deserialize", e);
            throw new JsonParseException(e);
        }
    }

}
