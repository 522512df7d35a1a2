// Stand-in for the app's HTTP API server (the real server cannot be had here): the in-memory store
// behind ApiStubServer and the JSON shapes the app's client code parses from it.
// Records are kept as seeded (stubs/apistub/seed.json): one list per kind, references by id.
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAccessor;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

final class Store {
    /** Offset of the server's own clock: every timestamp it writes carries it (never "Z"). */
    static final ZoneOffset OFFSET = ZoneOffset.ofHours(2);
    static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx");

    private final Map<String, List<JsonObject>> data = new LinkedHashMap<>();

    Store(File seed) throws IOException {
        try (Reader in = Files.newBufferedReader(seed.toPath(), StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(in).getAsJsonObject().entrySet()) {
                if (e.getKey().startsWith("_")) continue;
                for (JsonElement rec : e.getValue().getAsJsonArray()) all(e.getKey()).add(rec.getAsJsonObject());
            }
        }
    }

    // ---------------------------------------------------------------- records

    List<JsonObject> all(String kind) {
        return data.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    JsonObject find(String kind, JsonElement id) {
        if (id == null || id.isJsonNull()) return null;
        for (JsonObject rec : all(kind)) if (rec.get("id").getAsString().equals(id.getAsString())) return rec;
        return null;
    }

    JsonObject find(String kind, int id) {
        return find(kind, new JsonPrimitive(id));
    }

    /** Gives the record the next free id of its kind and stores it. */
    JsonObject add(String kind, JsonObject rec) {
        int max = 0;
        for (JsonObject r : all(kind)) max = Math.max(max, r.get("id").getAsInt());
        rec.addProperty("id", max + 1);
        all(kind).add(rec);
        return rec;
    }

    static String now() {
        return OffsetDateTime.now(OFFSET).format(FORMAT);
    }

    /** Writes a date the way the server answers it: an offset date is kept, "Z" becomes +00:00, a
     *  date without offset (the app sends meeting dates in device time) gets the server's offset. */
    static String date(String text) {
        TemporalAccessor t = DateTimeFormatter.ISO_DATE_TIME.parseBest(text, OffsetDateTime::from, LocalDateTime::from);
        OffsetDateTime d = t instanceof OffsetDateTime ? (OffsetDateTime) t : ((LocalDateTime) t).atOffset(OFFSET);
        return d.format(FORMAT);
    }

    /** updated_at strictly after the app's `after` (local time on the server clock, offset cut off). */
    static boolean updatedAfter(JsonObject rec, String after) {
        JsonElement u = rec.get("updated_at");
        if (u == null || u.isJsonNull()) return false;
        LocalDateTime updated = OffsetDateTime.parse(u.getAsString(), FORMAT).withOffsetSameInstant(OFFSET).toLocalDateTime();
        TemporalAccessor t = DateTimeFormatter.ISO_DATE_TIME.parseBest(after, OffsetDateTime::from, LocalDateTime::from);
        LocalDateTime limit = t instanceof OffsetDateTime
                ? ((OffsetDateTime) t).withOffsetSameInstant(OFFSET).toLocalDateTime() : (LocalDateTime) t;
        return updated.isAfter(limit);
    }

    // ---------------------------------------------------------------- helpers

    static JsonElement v(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null ? JsonNull.INSTANCE : e;
    }

    static boolean isNull(JsonElement e) {
        return e == null || e.isJsonNull();
    }

    private static JsonObject copy(JsonObject into, JsonObject from, String... keys) {
        for (String k : keys) into.add(k, v(from, k).deepCopy());
        return into;
    }

    private static JsonObject copy(JsonObject from, String... keys) {
        return copy(new JsonObject(), from, keys);
    }

    private JsonElement ref(String kind, JsonElement id, Function<JsonObject, JsonElement> render) {
        JsonObject rec = find(kind, id);
        return rec == null ? JsonNull.INSTANCE : render.apply(rec);
    }

    private JsonArray refs(String kind, JsonElement ids, Function<JsonObject, JsonElement> render) {
        JsonArray out = new JsonArray();
        if (ids != null && ids.isJsonArray()) for (JsonElement id : ids.getAsJsonArray()) {
            JsonObject rec = find(kind, id);
            if (rec != null) out.add(render.apply(rec));
        }
        return out;
    }

    private static JsonObject idOnly(JsonElement id) {
        JsonObject o = new JsonObject();
        o.add("id", id.deepCopy());
        return o;
    }

    private static JsonElement text(JsonElement e) {
        return isNull(e) ? JsonNull.INSTANCE : new JsonPrimitive(e.getAsString());
    }

    // ---------------------------------------------------------------- reference data (ApiUser, ApiGroup, ...)

    /** ApiUser; is_active goes out as the string "true"/"false" (the app reads it as a String). */
    JsonElement user(JsonObject u) {
        JsonObject o = copy(u, "id", "username", "firstname", "lastname");
        o.addProperty("is_active", String.valueOf(u.get("is_active").getAsBoolean()));
        return o;
    }

    JsonElement company(JsonObject c) {
        JsonObject o = copy(c, "id", "name");
        o.add("group", ref("groups", c.get("group"), g -> copy(g, "id", "name")));
        o.add("logo_url", v(c, "logo_url"));
        return o;
    }

    /** ApiContact: department, company, address, expertises and functions as nested objects. */
    JsonElement contact(JsonObject c) {
        JsonObject o = copy(c, "id", "title", "job", "email", "linkedin");
        o.add("department", ref("departments", c.get("department"), d -> copy(d, "id", "name")));
        copy(o, c, "team_size", "team_size_updated_at", "type", "buyer", "customer");
        o.add("expertises", refs("expertises", c.get("expertises"), e -> copy(e, "id", "value")));
        o.add("functions", refs("functions", c.get("functions"), e -> copy(e, "id", "value")));
        copy(o, c, "created_at", "updated_at", "firstname", "lastname");
        o.add("company", ref("companies", c.get("company"), this::company));
        copy(o, c, "description", "phone_numbers");
        o.add("address", ref("addresses", c.get("address"), JsonObject::deepCopy));
        return copy(o, c, "rank", "picture_url");
    }

    /** The flat contact the app reads where it expects its Room Contact (and in history entries). */
    private JsonElement contactRef(JsonElement id) {
        JsonObject c = find("contacts", id);
        return c == null ? idOnly(id) : copy(c, "id", "title", "firstname", "lastname", "email", "job");
    }

    /** ApiRequirement. */
    JsonElement need(JsonObject n) {
        JsonObject o = copy(n, "id", "name", "description", "opened", "closed_at", "deadline_at",
                "resources_required", "invitation_to_tender");
        o.add("company", ref("companies", n.get("company"), this::company));
        o.add("category", v(n, "category"));
        o.add("contacts", refs("contacts", n.get("contacts"), this::contact));
        o.add("expertises", refs("expertises", n.get("expertises"), e -> copy(e, "id", "value")));
        o.add("functions", refs("functions", n.get("functions"), e -> copy(e, "id", "value")));
        copy(o, n, "created_at", "updated_at");
        o.add("created_by", ref("users", n.get("created_by"), this::user));
        return o;
    }

    /** ApiNeedCandidate (no default constructor in the app: every key is sent). */
    JsonElement candidate(JsonObject c) {
        JsonObject o = copy(c, "id", "status", "email", "job", "firstname", "lastname", "gatecv_id", "deleted",
                "created_at", "updated_at", "date_at");
        o.add("need", ref("needs", c.get("need"), this::need));
        o.add("requirementId", v(c, "need"));
        return o;
    }

    /** The shape of a record of a list endpoint. */
    JsonElement render(String kind, JsonObject rec) {
        switch (kind) {
            case "users": return user(rec);
            case "groups": return copy(rec, "id", "name");
            case "companies": return company(rec);
            case "departments": return copy(rec, "id", "name");
            case "expertises": case "functions": return copy(rec, "id", "value");
            case "contacts": return contact(rec);
            case "needs": return need(rec);
            case "candidates": return candidate(rec);
            default: return rec.deepCopy(); // agencies, addresses, consultants: stored as served
        }
    }

    // ---------------------------------------------------------------- history (GET /api/contact/{id}/history)

    JsonElement fileInfo(JsonObject f) {
        JsonObject o = copy(f, "id", "name", "created_at", "updated_at");
        o.addProperty("url", "/api/contact/file/" + f.get("id").getAsString());
        return o;
    }

    JsonObject reportOf(JsonElement appointmentId) {
        for (JsonObject r : all("reports")) if (r.get("appointment").getAsString().equals(appointmentId.getAsString())) return r;
        return null;
    }

    JsonElement report(JsonObject r) {
        JsonObject o = copy(r, "id", "text", "created_at", "updated_at");
        o.add("created_by", ref("users", r.get("created_by"), this::user));
        o.add("files", refs("files", r.get("files"), this::fileInfo));
        return o;
    }

    private static JsonObject typed(String type) {
        JsonObject o = new JsonObject();
        o.addProperty("@type", type);
        return o;
    }

    /** Every event, comment, appointment (with its report) and reminder of the contact, newest first. */
    JsonArray history(int contactId) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject e : all("events")) if (e.get("contact").getAsInt() == contactId) {
            JsonObject o = copy(typed("contact/event"), e, "id", "date_at", "message");
            o.add("created_by", ref("users", e.get("created_by"), this::user));
            items.add(o);
        }
        for (JsonObject c : all("comments")) if (c.get("contact").getAsInt() == contactId) {
            JsonObject o = copy(typed("contact/comment"), c, "id", "text");
            o.add("contact", contactRef(c.get("contact")));
            copy(o, c, "created_at", "updated_at");
            o.add("created_by", ref("users", c.get("created_by"), this::user));
            items.add(o);
        }
        for (JsonObject a : all("appointments")) if (a.get("contact").getAsInt() == contactId) {
            JsonObject o = copy(typed("contact/appointment"), a, "id", "date_at", "type", "title", "cancelled",
                    "description", "need", "meeting_url", "project_name", "delivery_mode", "consultant_matricule",
                    "invite_consultant", "project_satisfaction", "synchrone_satisfaction", "location_type",
                    "other_address", "created_at", "updated_at");
            o.add("contact", contactRef(a.get("contact")));
            o.add("attendees", refs("users", a.get("attendees"), this::user));
            o.add("agency", ref("agencies", a.get("agency"), JsonObject::deepCopy));
            o.add("created_by", ref("users", a.get("created_by"), this::user));
            o.add("files", refs("files", a.get("files"), this::fileInfo));
            JsonObject r = reportOf(a.get("id"));
            o.add("report", r == null ? JsonNull.INSTANCE : report(r));
            items.add(o);
        }
        for (JsonObject r : all("reminders")) if (r.get("contact").getAsInt() == contactId) {
            JsonObject o = copy(typed("contact/reminder"), r, "id", "type", "date_at", "comment", "need");
            o.add("contact", contactRef(r.get("contact")));
            o.add("attendees", refs("users", r.get("attendees"), this::user));
            copy(o, r, "created_at", "updated_at");
            o.add("created_by", ref("users", r.get("created_by"), this::user));
            items.add(o);
        }
        items.sort(Comparator.comparing((JsonObject o) ->
                OffsetDateTime.parse(v(o, "date_at").isJsonNull() ? o.get("created_at").getAsString()
                        : o.get("date_at").getAsString(), FORMAT).toInstant()).reversed());
        JsonArray out = new JsonArray();
        items.forEach(out::add);
        return out;
    }

    // ---------------------------------------------------------------- replies of the history writes

    /** ApiCommentItem (POST and PATCH /api/contact/comment). */
    JsonElement commentReply(JsonObject c) {
        JsonObject o = copy(c, "id", "text");
        o.add("contact", ref("contacts", c.get("contact"), this::contact));
        copy(o, c, "created_at", "updated_at");
        o.add("created_by", ref("users", c.get("created_by"), this::user));
        return o;
    }

    /** ApiReminderItem: "dateAt" in camelCase, a flat contact, need as a string, attendees [{"id"}]. */
    JsonElement reminderReply(JsonObject r) {
        JsonObject o = copy(r, "id");
        o.add("dateAt", v(r, "date_at"));
        copy(o, r, "type", "comment");
        o.add("contact", contactRef(r.get("contact")));
        o.add("need", text(v(r, "need")));
        JsonArray attendees = new JsonArray();
        for (JsonElement id : r.getAsJsonArray("attendees")) attendees.add(idOnly(id));
        o.add("attendees", attendees);
        copy(o, r, "created_at", "updated_at");
        o.add("created_by", ref("users", r.get("created_by"), this::user));
        return o;
    }

    /** ApiAppointmentItem (POST /api/contact/appointment): nested contact, need {"id"}, agency object. */
    JsonElement appointmentReply(JsonObject a) {
        JsonObject o = copy(a, "id", "date_at", "type", "title", "description");
        o.add("contact", ref("contacts", a.get("contact"), this::contact));
        o.add("need", isNull(a.get("need")) ? JsonNull.INSTANCE : idOnly(a.get("need")));
        o.add("cancelled", v(a, "cancelled"));
        JsonArray attendees = new JsonArray();
        for (JsonElement id : a.getAsJsonArray("attendees")) attendees.add(idOnly(id));
        o.add("attendees", attendees);
        copy(o, a, "location_type", "other_address");
        o.add("agency", ref("agencies", a.get("agency"), JsonObject::deepCopy));
        copy(o, a, "project_name", "delivery_mode", "consultant_matricule", "invite_consultant", "meeting_url",
                "project_satisfaction", "synchrone_satisfaction", "created_at", "updated_at");
        o.add("created_by", ref("users", a.get("created_by"), this::user));
        return o;
    }

    /** The app's flat AppointmentItem (PATCH /api/contact/appointment/{id}): ids as strings or ints. */
    JsonElement appointmentFlat(JsonObject a) {
        JsonObject o = copy(a, "date_at", "type", "title", "description");
        o.add("contact", text(a.get("contact")));
        o.add("need", text(v(a, "need")));
        o.add("cancelled", v(a, "cancelled"));
        JsonArray attendees = new JsonArray();
        for (JsonElement id : a.getAsJsonArray("attendees")) attendees.add(id.getAsString());
        o.add("attendees", attendees);
        copy(o, a, "location_type", "other_address", "agency", "project_name", "delivery_mode",
                "consultant_matricule", "invite_consultant", "meeting_url", "project_satisfaction",
                "synchrone_satisfaction");
        JsonObject r = reportOf(a.get("id"));
        o.add("report", r == null ? JsonNull.INSTANCE : r.get("id"));
        o.add("created_at", v(a, "created_at"));
        JsonArray files = a.getAsJsonArray("files");
        o.add("files", files == null || files.size() == 0 ? JsonNull.INSTANCE : files.get(files.size() - 1));
        o.add("updated_at", v(a, "updated_at"));
        o.add("created_by", text(v(a, "created_by")));
        return copy(o, a, "id");
    }
}
