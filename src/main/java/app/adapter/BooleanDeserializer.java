/*
 * Gson deserializer that turns a JSON primitive into a Boolean. Real booleans pass through, the
 * string "true" in any letter case gives true, and the number 1 gives true; every other primitive
 * gives false.
 */
package app.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class BooleanDeserializer implements JsonDeserializer<Boolean> {
    @Override
    public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        Intrinsics.checkNotNullParameter(json, "json");
        JsonPrimitive primitive = (JsonPrimitive) json;
        if (primitive.isBoolean()) return json.getAsBoolean();
        if (primitive.isString()) return StringsKt.equals(json.getAsString(), "true", true);
        if (!primitive.isNumber()) return false;
        // The number is read as an int, so 1 gives true and 0, 2 or -1 give false.
        return json.getAsInt() == 1;
    }
}
