/*
 * Turns objects into JSON text and JSON text back into objects through one lazily built, shared
 * Jackson mapper. Each public method first calls getObjectMapper, which on first use sets a date
 * pattern, the default time zone, Joda time support and tolerance of unknown fields. Any write or
 * read failure is logged and returned as null, so a caller cannot tell a failed parse from JSON
 * whose value is null.
 */
package com.android.chengcheng.rider.utils.jsckson;

import android.util.Log;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.joda.JodaModule;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.joda.time.DateTimeZone;

/**
 * 把json解析成model
 */
public class JsonUtil {
    /**
     * Null until the first getObjectMapper call and never reset after that.
     */
    private static volatile ObjectMapper mObjectMapper;
    private static final byte[] lock = new byte[1];
    /**
     * Pattern for java.util.Date values: a colon, not a dot, separates seconds from milliseconds,
     * and Z appends the zone offset, such as +0800.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss:SSSZ";

    /**
     * The mapper is built once and shared by every call. The second null check inside the lock
     * stops two threads that both saw null from each building their own. It is published only
     * once configured, so no thread sees it half set up.
     */
    private static ObjectMapper getObjectMapper() {
        if (mObjectMapper == null) {
            synchronized (lock) {
                if (mObjectMapper == null) {
                    ObjectMapper mapper = new ObjectMapper();
                    mapper.setDateFormat(getDateFormat(DATE_FORMAT));
                    // Uses Joda's default zone, converted to java.util.TimeZone, so Jackson's own
                    // date handling uses the same zone as the Joda module.
                    mapper.setTimeZone(DateTimeZone.getDefault().toTimeZone());
                    mapper.registerModule(new JodaModule());
                    // Without this, any JSON field missing from the target class would make
                    // readValue throw, and these methods would return null.
                    mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    mObjectMapper = mapper;
                }
            }
        }
        return mObjectMapper;
    }

    private JsonUtil() {
    }


    private static DateFormat getDateFormat(String foramt) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(foramt);
        // The default zone is read only when the mapper is first built, so a later change to the
        // device zone is not picked up.
        dateFormat.setTimeZone(TimeZone.getDefault());
        return dateFormat;
    }

    public static String toJson(Object obj) {
        try {
            return getObjectMapper().writeValueAsString(obj);
        } catch (Exception e) {
            Log.e("JsonUtil", "writeValueAsString:" + e.toString());
            return null;
        }
    }


    /**
     * A raw TypeReference can carry generic types, such as a list of beans, that a Class cannot
     * express; because the cast is unchecked, a wrong T fails only where the caller uses the
     * result.
     */
    public static <T> T fromJson(String json, TypeReference valueTypeRef) {
        try {
            return (T) getObjectMapper().readValue(json, valueTypeRef);
        } catch (Exception e) {
            Log.e("JsonUtil", "readValue:" + e.toString());
            return null;
        }
    }


    public static <T> T fromJson(String json, Class<T> valueType) {
        try {
            return getObjectMapper().readValue(json, valueType);
        } catch (Exception e) {
            Log.e("JsonUtil", "readValue:" + e.toString());
            return null;
        }
    }

    public static <T> T fromJson(String json, JavaType valueType) {
        try {
            return getObjectMapper().readValue(json, valueType);
        } catch (Exception e) {
            Log.e("JsonUtil", "readValue:" + e.toString());
            return null;
        }
    }
}
