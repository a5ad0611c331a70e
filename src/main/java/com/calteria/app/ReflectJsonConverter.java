/*
 * Converts arbitrary objects, arrays and iterables into org.json values by reflection.
 * iterableToJson and arrayToJson recurse into nested collections and pass other non-simple items
 * to toJsonObject. toJsonObject walks public fields, skips those marked RuntimeFieldAnnotation,
 * and renames fields through JsonName. It also expands array, iterable and map field values one
 * level. simpleTypes, filled once when the class loads, decides which values are put unchanged.
 */
package com.calteria.app;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReflectJsonConverter {


    /**
     * Matched by exact runtime class, so BigDecimal, enums or any other class outside this set are
     * treated as objects and expanded field by field.
     */
    public static Set<Class<?>> simpleTypes;

    static {
        simpleTypes = new HashSet<>();
        simpleTypes.add(Boolean.class);
        simpleTypes.add(Character.class);
        simpleTypes.add(Byte.class);
        simpleTypes.add(Short.class);
        simpleTypes.add(Integer.class);
        simpleTypes.add(Long.class);
        simpleTypes.add(Float.class);
        simpleTypes.add(Double.class);
        simpleTypes.add(Void.class);
        simpleTypes.add(String.class);
    }

    /**
     * Nested iterables and object arrays become nested JSONArrays. Null and simple items are put as
     * they are. Every other item goes through toJsonObject. Primitive arrays such as int[] are not
     * Object[] and take that path too.
     */
    public static JSONArray iterableToJson(Iterable<?> objs) {
        JSONArray jsonArray = new JSONArray();
        for (Object item : objs) {
            if (item instanceof Iterable) {
                jsonArray.put(iterableToJson((Iterable<?>) item));
            } else if (item instanceof Object[]) {
                jsonArray.put(arrayToJson((Object[]) item));
            } else if (item == null || isSimpleType(item)) {
                jsonArray.put(item);
            } else {
                jsonArray.put(toJsonObject(item));
            }
        }
        return jsonArray;
    }

    /**
     * Applies the same rules as iterableToJson to an Object[], so lists and arrays nested at any
     * depth stay JSON arrays.
     */
    public static JSONArray arrayToJson(Object[] obj) {
        JSONArray jsonarray = new JSONArray();
        for (Object item : obj) {
            if (item instanceof Iterable) {
                jsonarray.put(iterableToJson((Iterable<?>) item));
            } else if (item instanceof Object[]) {
                jsonarray.put(arrayToJson((Object[]) item));
            } else if (item == null || isSimpleType(item)) {
                jsonarray.put(item);
            } else {
                jsonarray.put(toJsonObject(item));
            }
        }
        return jsonarray;
    }

    /**
     * Calls getClass, so a null argument throws; every caller checks for null first.
     */
    public static boolean isSimpleType(Object object) {
        if (simpleTypes.contains(object.getClass()))
            return true;
        return false;
    }

    public static JSONObject toJsonObject(Object obj) {

        Class<?> objClass = obj.getClass();
        JSONObject jsonObject = new JSONObject();
        // getFields returns only public fields, inherited ones included, so private and protected
        // fields never reach the JSON.
        Field[] fields = objClass.getFields();
        try {
            // One try wraps the whole loop, so an exception on one field stops the loop and leaves
            // only the fields already put.
            for (Field field : fields) {

                //获取被忽略的字段
                if (field.isAnnotationPresent(RuntimeFieldAnnotation.class)) {
                    continue;
                }

                //获取json中的字段名称
                String name;
                if (field.isAnnotationPresent(JsonName.class))
                    name = field.getAnnotation(JsonName.class).value();
                else
                    name = field.getName();

                //获取字段内容
                Object value = field.get(obj);
                // Null and simple array and iterable elements are put as they are. Others go
                // through toJsonObject, one level deep.
                if (value instanceof Object[]) {
                    // Elements that are themselves arrays or lists are not turned into nested
                    // arrays here; they go through toJsonObject like any other object.
                    JSONArray jsonValue = new JSONArray();
                    for (Object item : (Object[]) value) {
                        jsonValue.put(item == null || isSimpleType(item) ? item : toJsonObject(item));
                    }
                    jsonObject.put(name, jsonValue);
                } else if (value instanceof Iterable<?>) {
                    JSONArray jsonValue = new JSONArray();
                    for (Object item : (Iterable<?>) value) {
                        jsonValue.put(item == null || isSimpleType(item) ? item : toJsonObject(item));
                    }
                    jsonObject.put(name, jsonValue);
                } else if (value instanceof Map<?, ?>) {
                    Map<?, ?> valueMap = (Map<?, ?>) value;
                    JSONObject jsonValue = new JSONObject();
                    for (Object mapKey : valueMap.keySet()) {
                        Object mapValue = valueMap.get(mapKey);
                        // Null and simple values are put as they are. Any other value is expanded
                        // through toJsonObject.
                        if (mapValue == null || isSimpleType(mapValue))
                            jsonValue.put(mapKey.toString(), mapValue);
                        else
                            jsonValue.put(mapKey.toString(), toJsonObject(mapValue));
                    }
                    jsonObject.put(name, jsonValue);
                } else {
                    // Other values, including nested objects, are put directly without
                    // toJsonObject; with org.json a null value removes the name, so null fields
                    // are left out.
                    jsonObject.put(name, value);
                }
            }
        } catch (JSONException e) {
            // All three exceptions are only printed, so the caller always gets a JSONObject back,
            // possibly incomplete.
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

}
