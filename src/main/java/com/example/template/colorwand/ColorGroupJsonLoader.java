/*
 * Parses a JSON object mapping block IDs to arrays of group names into a map from ID to a
 * ColorGroup set. A null stream, a read failure, a parse error or a non-object root yields an
 * empty map, and bad entries are skipped one by one.
 */
package com.example.template.colorwand;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public final class ColorGroupJsonLoader {
    private static final Gson GSON = new Gson();

    private ColorGroupJsonLoader() {}

    /**
     * Group names are matched after trimming and upper-casing, so {"minecraft:stone": [" red ",
     * "gray"]} yields only RED, since gray matches no constant name; duplicate names collapse in
     * the EnumSet.
     */
    public static Map<ResourceLocation, EnumSet<ColorGroup>> load(InputStream in) {
        Map<ResourceLocation, EnumSet<ColorGroup>> out = new HashMap<>();
        if (in == null) return out;
        String json;
        try {
            json = readAll(in);
        } catch (IOException e) {
            return out;
        }
        JsonElement root;
        try {
            root = JsonParser.parseString(json);
        } catch (Exception e) {
            return out;
        }
        if (!root.isJsonObject()) return out;
        JsonObject obj = root.getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : obj.entrySet()) {
            String key = entry.getKey();
            JsonElement val = entry.getValue();
            // An entry is dropped if its value is not an array, its key is not a valid
            // ResourceLocation, or none of its names match a group.
            if (!val.isJsonArray()) continue;
            ResourceLocation id;
            try {
                id = new ResourceLocation(key);
            } catch (Exception e) {
                continue;
            }
            JsonArray arr = val.getAsJsonArray();
            EnumSet<ColorGroup> groups = EnumSet.noneOf(ColorGroup.class);
            for (JsonElement e : arr) {
                if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isString()) continue;
                String name = e.getAsString();
                ColorGroup g = parseGroup(name);
                if (g != null) groups.add(g);
            }
            if (!groups.isEmpty()) out.put(id, groups);
        }
        return out;
    }

    private static String readAll(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        // Closing the reader in try-with-resources also closes the caller's stream; input is
        // decoded as UTF-8.
        try (BufferedReader br = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            char[] buf = new char[1024];
            int n;
            while ((n = br.read(buf)) != -1) {
                sb.append(buf, 0, n);
            }
        }
        return sb.toString();
    }

    private static ColorGroup parseGroup(String name) {
        if (name == null) return null;
        // Locale.ROOT keeps the upper-casing independent of the default locale, so letters like i
        // map to I.
        String up = name.trim().toUpperCase(Locale.ROOT);
        for (ColorGroup g : ColorGroup.values()) {
            if (g.name().equals(up)) return g;
        }
        return null;
    }
}
