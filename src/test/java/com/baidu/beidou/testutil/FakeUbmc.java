package com.baidu.beidou.testutil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The material server for a FakeHttpServer: keeps materials by (mcId, versionId) and answers the UbmcDriver calls.
 */
public class FakeUbmc implements FakeHttpServer.Handler {
    private final Map<String, JsonObject> store = new ConcurrentHashMap<String, JsonObject>();
    private final AtomicLong ids;
    /** when set, every call is answered with an error */
    public volatile boolean failing;

    /** The first material inserted gets firstId + 1. */
    public FakeUbmc(long firstId) {
        ids = new AtomicLong(firstId);
    }

    public static String previewUrl(long mcId, int versionId) {
        return "http://ubmc.test/preview/" + mcId + "/" + versionId;
    }

    public String stored(long mcId, int versionId) {
        JsonObject material = store.get(key(mcId, versionId));
        return material == null ? null : material.toString();
    }

    /** The highest version of the material (versions counted up from 1), as "null" if there is none. */
    public String latest(long mcId) {
        String found = null;
        for (int v = 1; store.containsKey(key(mcId, v)); v++) {
            found = store.get(key(mcId, v)).toString();
        }
        return String.valueOf(found);
    }

    public long lastMcId() {
        return ids.get();
    }

    @Override
    public String answer(String method, String path, String body) {
        JsonObject request = JsonParser.parseString(body).getAsJsonObject();
        JsonObject reply = new JsonObject();
        reply.add("id", request.get("id"));
        if (failing) {
            JsonObject error = new JsonObject();
            error.addProperty("code", 500);
            error.addProperty("message", "down");
            reply.add("error", error);
            return reply.toString();
        }
        String name = request.get("method").getAsString();
        JsonArray result = new JsonArray();
        for (JsonElement element : request.getAsJsonArray("params").get(0).getAsJsonArray()) {
            JsonObject material = element.getAsJsonObject();
            long mcId = material.get("mcId").getAsLong();
            JsonElement version = material.get("versionId");
            int versionId = version == null || version.isJsonNull() ? 0 : version.getAsInt();
            if ("insert".equals(name)) {
                mcId = ids.incrementAndGet();
                versionId = 1;
                result.add(put(mcId, versionId, material));
            } else if ("update".equals(name)) {
                result.add(store.containsKey(key(mcId, versionId)) ? put(mcId, versionId, material) : JsonNull.INSTANCE);
            } else if ("addVersion".equals(name)) {
                // an empty value asks for a copy of the given version
                JsonElement value = material.get("value");
                JsonObject content = value == null || value.isJsonNull() || value.getAsString().isEmpty()
                        ? store.get(key(mcId, versionId)) : material;
                int next = 1;
                while (store.containsKey(key(mcId, next))) {
                    next++;
                }
                result.add(content == null ? JsonNull.INSTANCE : put(mcId, next, content));
            } else if ("get".equals(name)) {
                JsonObject stored = store.get(key(mcId, versionId));
                result.add(stored == null ? JsonNull.INSTANCE : stored);
            } else if ("generateUrl".equals(name)) {
                result.add(store.containsKey(key(mcId, versionId)) ? previewUrl(mcId, versionId) : null);
            }
        }
        reply.add("result", result);
        return reply.toString();
    }

    private JsonObject put(long mcId, int versionId, JsonObject material) {
        JsonObject stored = new JsonObject();
        stored.addProperty("mcId", mcId);
        stored.addProperty("versionId", versionId);
        stored.add("type", material.get("type"));
        stored.add("value", material.get("value"));
        store.put(key(mcId, versionId), stored);
        return stored;
    }

    private static String key(long mcId, int versionId) {
        return mcId + ":" + versionId;
    }
}
