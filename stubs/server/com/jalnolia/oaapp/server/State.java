// Stand-in of the OA back end (stubs/server): the data it holds, loaded from seed.json into a Gson JSON tree
// that the calls change in memory. Field names are the ones the app reads from the replies.
package com.jalnolia.oaapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class State {

    /** The seed, relative to the project dir (Maven's working dir). */
    public static final String SEED = "stubs/server/seed.json";

    public final JsonObject root;

    public State(JsonObject root) {
        this.root = root;
    }

    public static State load() {
        File f = new File(SEED);
        if (!f.exists() && System.getProperty("basedir") != null) {
            f = new File(System.getProperty("basedir"), SEED);
        }
        State state = load(f);
        // Each part of the app may keep its own seed in seed/NAME.json: its lists join the main seed's.
        File[] parts = new File(f.getParentFile(), "seed").listFiles();
        if (parts != null) {
            java.util.Arrays.sort(parts);
            for (File part : parts) {
                for (java.util.Map.Entry<String, JsonElement> e : load(part).root.entrySet()) {
                    if (e.getValue().isJsonArray()) state.list(e.getKey()).addAll(e.getValue().getAsJsonArray());
                    else state.root.add(e.getKey(), e.getValue());
                }
            }
        }
        return state;
    }

    public static State load(File seed) {
        try (Reader r = new InputStreamReader(new FileInputStream(seed), StandardCharsets.UTF_8)) {
            return new State(JsonParser.parseReader(r).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the stand-in server's seed " + seed.getAbsolutePath(), e);
        }
    }

    // ---- generic access to the tree ----

    /** The top-level list of that name (made empty when the seed has none). */
    public JsonArray list(String name) {
        JsonElement e = root.get(name);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            root.add(name, e);
        }
        return e.getAsJsonArray();
    }

    /** The top-level object of that name (made empty when the seed has none). */
    public JsonObject object(String name) {
        JsonElement e = root.get(name);
        if (e == null || !e.isJsonObject()) {
            e = new JsonObject();
            root.add(name, e);
        }
        return e.getAsJsonObject();
    }

    /** First record of the list whose field key equals value, or null. */
    public JsonObject find(String list, String key, String value) {
        for (JsonElement e : list(list)) {
            if (e.isJsonObject() && str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** All records of the list whose field key equals value (key null = all records). */
    public List<JsonObject> all(String list, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(list)) {
            if (e.isJsonObject() && (key == null || str(e.getAsJsonObject(), key).equals(value))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    public JsonObject add(String list, JsonObject record) {
        list(list).add(record);
        return record;
    }

    /** Removes the records whose field key equals value; returns how many went. */
    public int remove(String list, String key, String value) {
        JsonArray a = list(list);
        int n = 0;
        for (int i = a.size() - 1; i >= 0; i--) {
            JsonElement e = a.get(i);
            if (e.isJsonObject() && str(e.getAsJsonObject(), key).equals(value)) {
                a.remove(i);
                n++;
            }
        }
        return n;
    }

    /** The field as text; "" when absent or null. */
    public static String str(JsonObject o, String key) {
        if (o == null) return "";
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A copy of the named fields, "" for the absent ones (the app dereferences them). */
    public static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) {
            JsonElement e = o == null ? null : o.get(k);
            if (e == null || e.isJsonNull()) out.addProperty(k, "");
            else out.add(k, e.deepCopy());
        }
        return out;
    }

    /** A new id in the form the app's ids have (32 hex digits). */
    public static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    // ---- companies, departments, users ----

    public JsonObject user(String companyUserID) {
        return find("users", "companyUserID", companyUserID);
    }

    public JsonObject userByPhone(String phone) {
        return find("users", "companyUserPhone", phone);
    }

    public JsonObject company(String companyID) {
        return find("companies", "companyID", companyID);
    }

    public JsonObject department(String companyDepartmentID) {
        return find("departments", "companyDepartmentID", companyDepartmentID);
    }

    /** The user's memberships (one per company, in seed order). */
    public List<JsonObject> membersOf(String companyUserID) {
        return all("members", "companyUserID", companyUserID);
    }

    /** The user's membership in that company, or null. */
    public JsonObject member(String companyUserID, String companyID) {
        for (JsonObject m : membersOf(companyUserID)) {
            if (str(m, "companyID").equals(companyID)) return m;
        }
        return null;
    }

    /** A membership as the company lists read it: companyID, companyName, companyDepartmentID, companyDepartmentName. */
    public JsonObject companyEntry(JsonObject member) {
        JsonObject e = new JsonObject();
        String cid = str(member, "companyID");
        String did = str(member, "companyDepartmentID");
        e.addProperty("companyID", cid);
        e.addProperty("companyName", str(company(cid), "companyName"));
        e.addProperty("companyDepartmentID", did);
        e.addProperty("companyDepartmentName", str(department(did), "companyDepartmentName"));
        return e;
    }
}
