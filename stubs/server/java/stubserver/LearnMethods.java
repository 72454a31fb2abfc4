/*
 * Stand-in for the campus server's learning-record methods (the nine Pchome_* methods and
 * PersonMessageCentre), worked from the logged-in user's entry of "learnRecords" in
 * stubs/server/seed.json. Years there are written from today: "{Y}" is this year, "{Y-1}" the
 * year before; exams are "days" from today and matters "minutesAgo", so the current rows show
 * whenever it runs.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class LearnMethods {

    private static final Pattern YEAR = Pattern.compile("\\{Y([+-]\\d+)?}");

    private LearnMethods() {
    }

    static void register(StubServer s) {
        // Today's courses and today's elective classes: the rows of today's weekday (1 = Monday).
        s.register("Pchome_jrkc", (srv, p, user) -> today(rows(srv, user, "timetable")));
        s.register("Pchome_jrxk", (srv, p, user) -> today(rows(srv, user, "electives")));

        // The grades of the latest term, with that term's ranking.
        s.register("Pchome_xxcj", (srv, p, user) -> {
            JsonObject o = latestTerm(rows(srv, user, "grades"));
            for (JsonObject r : rows(srv, user, "rankings")) {
                if (o.has("term") && term(r).equals(o.get("term").getAsString())) o.add("zbpm", r.get("zbpm"));
            }
            return o;
        });

        // The classes a teacher teaches in the latest term.
        s.register("Pchome_dbxx", (srv, p, user) -> latestTerm(rows(srv, user, "classes")));

        // The exams from today on, soonest first, with their date and weekday.
        s.register("Pchome_ksap", (srv, p, user) -> {
            List<JsonObject> exams = new ArrayList<>();
            for (JsonObject r : rows(srv, user, "exams")) {
                if (r.get("days").getAsInt() >= 0) exams.add(r);
            }
            exams.sort(Comparator.comparingInt(r -> r.get("days").getAsInt()));
            JsonArray data = new JsonArray();
            for (JsonObject r : exams) {
                LocalDate day = LocalDate.now().plusDays(r.get("days").getAsInt());
                JsonObject row = r.deepCopy();
                row.remove("days");
                row.addProperty("ksrq", day.toString());
                row.addProperty("xqj", String.valueOf(day.getDayOfWeek().getValue()));
                data.add(row);
            }
            return withData(data);
        });

        // The courses of each year, latest year first: how many, their sign-ins and their names.
        s.register("Pchome_xskc", (srv, p, user) -> {
            Map<String, JsonObject> years = byYear(rows(srv, user, "courses"));
            for (JsonObject r : rows(srv, user, "courses")) {
                JsonObject y = years.get(dated(r.get("year").getAsString()));
                add(y, "course_num", 1);
                add(y, "qd_num", r.get("signIns").getAsInt());
                String names = y.has("course_names") ? y.get("course_names").getAsString() + "," : "";
                y.addProperty("course_names", names + r.get("name").getAsString());
            }
            return withData(years.values());
        });

        // Homework (type 1) and self-study (type 2): how many tasks are completed, doing, undone.
        s.register("Pchome_zy_kc_wcqk", (srv, p, user) -> {
            JsonArray data = new JsonArray();
            for (String type : new String[]{"1", "2"}) {
                JsonObject t = new JsonObject();
                t.addProperty("type", type);
                for (String state : new String[]{"completed", "doing", "undone"}) add(t, state + "_num", 0);
                for (JsonObject r : rows(srv, user, "tasks")) {
                    if (type.equals(r.get("type").getAsString())) add(t, r.get("status").getAsString() + "_num", 1);
                }
                data.add(t);
            }
            return withData(data);
        });

        // Homework correction of each year: the corrected papers and those still to correct.
        s.register("Pchome_zybzpgqk", (srv, p, user) -> {
            Map<String, JsonObject> years = byYear(rows(srv, user, "corrections"));
            for (JsonObject r : rows(srv, user, "corrections")) {
                JsonObject y = years.get(dated(r.get("year").getAsString()));
                int corrected = r.get("corrected").getAsInt();
                add(y, "completed_num", corrected);
                add(y, "undone_num", r.get("submitted").getAsInt() - corrected);
            }
            return withData(years.values());
        });

        // A teacher's yearly record; its meetings ("c" attended, "q" on leave, "a" absent) counted.
        s.register("Pchome_dsgc", (srv, p, user) -> {
            JsonArray data = new JsonArray();
            for (JsonObject r : rows(srv, user, "assessments")) {
                JsonObject row = r.deepCopy();
                String meetings = row.remove("meetings").getAsString();
                row.addProperty("year", dated(r.get("year").getAsString()));
                row.addProperty("cjcs", count(meetings, 'c'));
                row.addProperty("qjcs", count(meetings, 'q'));
                row.addProperty("qqcs", count(meetings, 'a'));
                data.add(row);
            }
            return withData(data);
        });

        // One page of the user's matters of one type, newest first.
        s.register("PersonMessageCentre", (srv, p, user) -> {
            List<JsonObject> matters = new ArrayList<>();
            for (JsonObject r : rows(srv, user, "matters")) {
                if (r.get("type").getAsString().equals(p.get("type"))) matters.add(r);
            }
            matters.sort(Comparator.comparingInt(r -> r.get("minutesAgo").getAsInt()));
            JsonArray item = new JsonArray();
            for (JsonObject matter : StubServer.page(matters, p, "page", 10)) {
                JsonObject row = new JsonObject();
                row.add("title", matter.get("title"));
                row.addProperty("createTime", System.currentTimeMillis() - matter.get("minutesAgo").getAsLong() * 60000);
                item.add(row);
            }
            JsonObject o = new JsonObject();
            o.add("item", item);
            return o;
        });
    }

    /** The user's rows under that key of "learnRecords"; none for a user who has no entry. */
    private static List<JsonObject> rows(StubServer srv, JsonObject user, String key) throws StubServer.Fail {
        String id = srv.requireUser(user).get("id").getAsString();
        JsonObject all = srv.data.getAsJsonObject("learnRecords");
        List<JsonObject> list = new ArrayList<>();
        if (all.has(id) && all.getAsJsonObject(id).has(key)) {
            for (JsonElement e : all.getAsJsonObject(id).getAsJsonArray(key)) list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static JsonObject today(List<JsonObject> rows) {
        LocalDate now = LocalDate.now();
        String xqj = String.valueOf(now.getDayOfWeek().getValue());
        JsonArray data = new JsonArray();
        for (JsonObject r : rows) {
            if (xqj.equals(r.get("xqj").getAsString())) data.add(r.deepCopy());
        }
        JsonObject o = withData(data);
        o.addProperty("currentDate", now.toString());
        o.addProperty("xqj", xqj);
        return o;
    }

    /** The rows of the latest school year and semester, dated; "term" names that term. */
    private static JsonObject latestTerm(List<JsonObject> rows) {
        String latest = "";
        for (JsonObject r : rows) {
            if (term(r).compareTo(latest) > 0) latest = term(r);
        }
        JsonArray data = new JsonArray();
        for (JsonObject r : rows) {
            if (!term(r).equals(latest)) continue;
            JsonObject row = r.deepCopy();
            row.addProperty("year", dated(r.get("year").getAsString()));
            data.add(row);
        }
        JsonObject o = withData(data);
        if (!latest.isEmpty()) o.addProperty("term", latest);
        return o;
    }

    private static String term(JsonObject r) {
        return dated(r.get("year").getAsString()) + "/" + r.get("semester").getAsString();
    }

    /** An empty record for each year of the rows, latest year first. */
    private static Map<String, JsonObject> byYear(List<JsonObject> rows) {
        Map<String, JsonObject> years = new TreeMap<>(Comparator.reverseOrder());
        for (JsonObject r : rows) {
            JsonObject y = new JsonObject();
            y.addProperty("year", dated(r.get("year").getAsString()));
            years.putIfAbsent(y.get("year").getAsString(), y);
        }
        return years;
    }

    /** The text with each "{Y}", "{Y-1}", "{Y+1}" made a year counted from this one. */
    private static String dated(String text) {
        Matcher m = YEAR.matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            int offset = m.group(1) == null ? 0 : Integer.parseInt(m.group(1));
            m.appendReplacement(out, String.valueOf(LocalDate.now().getYear() + offset));
        }
        return m.appendTail(out).toString();
    }

    private static JsonObject withData(Iterable<? extends JsonElement> rows) {
        JsonArray data = new JsonArray();
        for (JsonElement e : rows) data.add(e);
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }

    private static void add(JsonObject o, String key, int n) {
        o.addProperty(key, (o.has(key) ? o.get(key).getAsInt() : 0) + n);
    }

    private static int count(String text, char c) {
        return (int) text.chars().filter(ch -> ch == c).count();
    }
}
