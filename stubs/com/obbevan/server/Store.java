package com.obbevan.server;

/*
 * Part of the stand-in for the maker's server (see ObbevanServer): accounts, devices, doctors and records in memory.
 * Values are kept in one unit (glucose and ketone mmol/L, uric acid umol/L, weight kg, height cm) and answered in the user's units.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import static com.obbevan.server.ObbevanServer.Fail;
import static com.obbevan.server.ObbevanServer.WRONG_PARAMS;
import static com.obbevan.server.ObbevanServer.DEVICE_TAKEN;
import static com.obbevan.server.ObbevanServer.str;

final class Store {
    static final String[] SLOTS = {"beforeDawn", "emptyStomach", "afterBreakfast", "beforeLunch", "afterLunch", "beforeDinner", "afterDinner", "beforeBedtime"};
    static final List<Integer> BEFORE_MEAL = Arrays.asList(0, 1, 3, 5, 7);
    static final double MG_PER_MMOL = 18.0, UMOL_PER_MG = 59.48, LBS_PER_KG = 2.20462, CM_PER_INCH = 2.54;

    static final class User {
        int id, gender = -1, countryId, measureUnit, uaMeasureUnit, mergeWith = -1;
        String name, email, phone, password, avatarUrl = "", birthday = "", country = "", linkCode, pendingEmailCode,
                unitsOfMeasurement = "0", use24Time = "0", token = "", accessToken = "";
        boolean activated;
        double beforeMin = 4.4, beforeMax = 7.0, afterMin = 4.4, afterMax = 10.0, weightKg, heightCm;
        int diabetesType = -1;
        String diagnosed = "";
        final List<Device> devices = new ArrayList<>();
        final List<Integer> doctors = new ArrayList<>();
        final List<Rec> records = new ArrayList<>();
        final Map<Integer, JsonObject> drugTags = new LinkedHashMap<>(), sportTags = new LinkedHashMap<>();
    }

    static final class Device {
        int id, state = 1;
        String sn, mac, name;
    }

    static final class Rec {
        int id, group, timeType, measureType;
        String kind, sn;
        long time, created;
        double value;
        final JsonObject f = new JsonObject();
    }

    static final class Sms {
        final String code;
        final int type, count;
        final long day, sent = System.currentTimeMillis();

        Sms(String code, int type, long day, int count) {
            this.code = code;
            this.type = type;
            this.day = day;
            this.count = count;
        }
    }

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final List<String> feedback = new ArrayList<>();
    final List<JsonObject> countries = new ArrayList<>(), doctors = new ArrayList<>();
    int seq;

    Store() {
        String[][] c = {{"1", "United States", "1"}, {"2", "Guatemala", "502"}, {"3", "Poland", "48"}, {"4", "Spain", "34"},
                {"5", "Italy", "39"}, {"6", "Taiwan", "886"}, {"7", "United Kingdom", "44"}, {"8", "Germany", "49"}};
        for (String[] r : c) countries.add(obj("id", Integer.parseInt(r[0]), "name", r[1], "nameEng", r[1], "code", r[2]));
        String[][] d = {{"OBB-2001", "Dr. Anna Nowak", "anna.nowak@clinic.example", "Endocrinologist, 15 years of diabetes care."},
                {"OBB-2002", "Dr. Luis Pereda", "luis.pereda@clinic.example", "Family doctor with a focus on type 2 diabetes."},
                {"OBB-2003", "Dr. Giulia Rossi", "giulia.rossi@clinic.example", "Paediatric diabetologist."}};
        for (int i = 0; i < d.length; i++)
            doctors.add(obj("id", i + 1, "code", d[i][0], "name", d[i][1], "email", d[i][2], "avatarUrl", "", "personalIntroduction", d[i][3]));
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static void put(JsonObject o, String k, Object v) {
        if (v == null) o.add(k, null);
        else if (v instanceof JsonElement) o.add(k, (JsonElement) v);
        else if (v instanceof Number) o.addProperty(k, (Number) v);
        else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
        else o.addProperty(k, v.toString());
    }

    // ------------------------------------------------------------------ accounts

    User newUser(String name, int gender, int countryId, String password) {
        User u = new User();
        u.id = ++seq;
        u.name = name;
        u.gender = gender;
        u.password = password;
        JsonObject c = country(countryId);
        if (c != null) {
            u.countryId = countryId;
            u.country = c.get("name").getAsString();
        }
        users.put(u.id, u);
        return u;
    }

    JsonObject country(int id) {
        for (JsonObject c : countries) if (c.get("id").getAsInt() == id) return c;
        return null;
    }

    User byEmail(String email) {
        for (User u : users.values()) if (u.email != null && u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    User byPhone(String phone) {
        for (User u : users.values()) if (phone.equals(u.phone)) return u;
        return null;
    }

    User byLinkCode(String code, boolean reset) {
        if (code == null || !code.startsWith(reset ? "R" : "A")) return null;
        for (User u : users.values()) if (code.equals(u.linkCode)) return u;
        return null;
    }

    User userByToken(String token) {
        Integer id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    void deleteUser(User u) {
        users.remove(u.id);
        tokens.values().removeIf(id -> id == u.id);
    }

    void merge(User kept, User gone) {
        if (kept.email == null) kept.email = gone.email;
        if (kept.phone == null) kept.phone = gone.phone;
        kept.activated = true;
        kept.records.addAll(gone.records);
        kept.devices.addAll(gone.devices);
        for (Integer d : gone.doctors) if (!kept.doctors.contains(d)) kept.doctors.add(d);
        kept.drugTags.putAll(gone.drugTags);
        kept.sportTags.putAll(gone.sportTags);
        kept.mergeWith = gone.mergeWith = -1;
        users.remove(gone.id);
        tokens.replaceAll((t, id) -> id == gone.id ? kept.id : id);
    }

    JsonObject userInfo(User u, String[] newTokens) {
        if (newTokens != null) {
            u.token = newTokens[0];
            u.accessToken = newTokens[1];
        }
        JsonObject info = obj("id", u.id, "name", u.name, "email", u.email, "phone", u.phone, "avatarUrl", u.avatarUrl,
                "gender", u.gender, "birthday", u.birthday, "country", u.country, "countryId", u.countryId,
                "measureUnit", u.measureUnit, "uaMeasureUnit", u.uaMeasureUnit, "unitsOfMeasurement", u.unitsOfMeasurement,
                "use24Time", u.use24Time, "token", u.token, "access_token", u.accessToken);
        JsonArray devices = new JsonArray();
        for (Device d : u.devices) devices.add(deviceJson(d));
        return obj("userInfo", info, "devices", devices, "archive", archive(u));
    }

    JsonObject archive(User u) {
        return obj("id", u.id, "userId", u.id, "type", u.diabetesType, "time", u.diagnosed, "height", heightOut(u, u.heightCm),
                "weight", round(weightOut(u, u.weightKg), 1), "measureUnit", u.measureUnit,
                "unitsOfMeasurement", Integer.parseInt(u.unitsOfMeasurement),
                "beforeMealMin", glucoseOut(u, u.beforeMin), "beforeMealMax", glucoseOut(u, u.beforeMax),
                "afterMealMin", glucoseOut(u, u.afterMin), "afterMealMax", glucoseOut(u, u.afterMax));
    }

    void updateArchive(User u, JsonObject j) {
        int unit = num(j, "measureUnit", u.measureUnit) == 1 ? 1 : 0;
        double bMin = glucoseIn(num(j, "beforeMealMin", -1), unit), bMax = glucoseIn(num(j, "beforeMealMax", -1), unit),
                aMin = glucoseIn(num(j, "afterMealMin", -1), unit), aMax = glucoseIn(num(j, "afterMealMax", -1), unit);
        if (bMin <= 0 || aMin <= 0 || bMin >= bMax || aMin >= aMax || bMax > 33.3 || aMax > 33.3)
            throw new Fail(WRONG_PARAMS, "the target ranges are not valid");
        u.beforeMin = bMin;
        u.beforeMax = bMax;
        u.afterMin = aMin;
        u.afterMax = aMax;
        u.diabetesType = (int) num(j, "type", u.diabetesType);
        u.diagnosed = str(j, "time", u.diagnosed);
        String h = str(j, "height", "").trim();
        if (!h.isEmpty() && !h.equals(heightOut(u, u.heightCm))) u.heightCm = heightIn(u, h); // the height shown, saved again, stays as kept
        double w = num(j, "weight", 0);
        u.weightKg = "0".equals(u.unitsOfMeasurement) ? w : w / LBS_PER_KG;
    }

    List<JsonObject> doctors(User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : doctors)
            if (u.doctors.contains(d.get("id").getAsInt())) {
                JsonObject copy = d.deepCopy();
                copy.remove("code");
                out.add(copy);
            }
        return out;
    }

    JsonObject doctorByCode(String code) {
        for (JsonObject d : doctors) if (d.get("code").getAsString().equalsIgnoreCase(code.trim())) return d;
        return null;
    }

    JsonObject bindDevice(User u, String sn, String mac, String name) {
        for (User other : users.values())
            for (Device d : other.devices)
                if (d.mac.equalsIgnoreCase(mac)) {
                    if (other != u) throw new Fail(DEVICE_TAKEN, "this meter is bound to another account");
                    return deviceJson(d);
                }
        Device d = new Device();
        d.id = ++seq;
        d.sn = sn;
        d.mac = mac;
        d.name = name == null ? "Meter" : name;
        u.devices.add(d);
        return deviceJson(d);
    }

    Device device(User u, int id) {
        for (Device d : u.devices) if (d.id == id) return d;
        throw new Fail(WRONG_PARAMS, "no such device");
    }

    private static JsonObject deviceJson(Device d) {
        return obj("id", d.id, "sn", d.sn, "mac", d.mac, "name", d.name, "version", "1.0", "logourl", "", "ble", 0, "state", d.state);
    }

    // ------------------------------------------------------------------ units, levels, time

    static double glucoseIn(double v, int unit) {
        return unit == 1 ? v / MG_PER_MMOL : v;
    }

    static double uaIn(double v, int unit) {
        return unit == 1 ? v * UMOL_PER_MG : v;
    }

    static double glucoseOut(User u, double mmol) {
        return u.measureUnit == 1 ? Math.round(mmol * MG_PER_MMOL) : round(mmol, 1);
    }

    static double uaOut(User u, double umol) {
        return u.uaMeasureUnit == 1 ? round(umol / UMOL_PER_MG, 1) : Math.round(umol);
    }

    static double weightOut(User u, double kg) {
        return "0".equals(u.unitsOfMeasurement) ? kg : kg * LBS_PER_KG;
    }

    /** Centimetres from the height as the app sends it: cm, or feet.inches in US units ("5.08" = 5 ft 8 in). */
    static double heightIn(User u, String h) {
        try {
            if ("0".equals(u.unitsOfMeasurement)) return Double.parseDouble(h);
            String[] ftIn = h.split("\\.", 2);
            return (Integer.parseInt(ftIn[0]) * 12 + (ftIn.length > 1 && !ftIn[1].isEmpty() ? Integer.parseInt(ftIn[1]) : 0)) * CM_PER_INCH;
        } catch (NumberFormatException x) {
            throw new Fail(WRONG_PARAMS, "not a number: height");
        }
    }

    /** The height as the app reads it: whole cm, or feet.inches in US units; "" while none is saved. */
    static String heightOut(User u, double cm) {
        if (cm <= 0) return "";
        if ("0".equals(u.unitsOfMeasurement)) return String.valueOf(Math.round(cm));
        long inches = Math.round(cm / CM_PER_INCH);
        return String.format(Locale.US, "%d.%02d", inches / 12, inches % 12);
    }

    static double round(double v, int digits) {
        double f = Math.pow(10, digits);
        return Math.round(v * f) / f;
    }

    double valueOut(User u, Rec r) {
        return r.kind.equals("glucose") ? glucoseOut(u, r.value) : r.kind.equals("ua") ? uaOut(u, r.value)
                : round(r.kind.equals("weight") ? weightOut(u, r.value) : r.value, 1);
    }

    /** 0 low, 1 within the target, 2 high. */
    int level(User u, Rec r) {
        boolean before = BEFORE_MEAL.contains(r.timeType), female = u.gender == 1;
        double[] range = r.kind.equals("glucose") ? new double[]{before ? u.beforeMin : u.afterMin, before ? u.beforeMax : u.afterMax}
                : r.kind.equals("ket") ? new double[]{0, 0.6} : r.kind.equals("ua") ? new double[]{female ? 155 : 208, female ? 357 : 428} : null;
        return range == null ? 1 : r.value < range[0] ? 0 : r.value > range[1] ? 2 : 1;
    }

    double[] target(User u, String kind, List<Integer> slots) {
        switch (kind) {
            case "ket":
                return new double[]{0, 0.6};
            case "ua":
                return new double[]{uaOut(u, u.gender == 1 ? 155 : 208), uaOut(u, u.gender == 1 ? 357 : 428)};
            default:
                boolean onlyAfter = !slots.isEmpty() && !slots.stream().anyMatch(BEFORE_MEAL::contains);
                boolean onlyBefore = !slots.isEmpty() && slots.stream().allMatch(BEFORE_MEAL::contains);
                return new double[]{glucoseOut(u, onlyAfter ? u.afterMin : u.beforeMin), glucoseOut(u, onlyBefore ? u.beforeMax : u.afterMax)};
        }
    }

    static String format(long t, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(t);
    }

    static String time(long t) {
        return format(t, "yyyy/MM/dd HH:mm:ss");
    }

    static long parseTime(JsonElement e) {
        if (e == null || e.isJsonNull()) throw new Fail(WRONG_PARAMS, "missing time");
        String s = e.getAsString().trim();
        if (s.matches("\\d{10,}")) return Long.parseLong(s);
        for (String p : new String[]{"yyyy/MM/dd hh:mm:ss a", "yyyy/MM/dd hh:mm a", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm",
                "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy/MM/dd", "yyyy-MM-dd"}) {
            SimpleDateFormat f = new SimpleDateFormat(p, Locale.US);
            f.setLenient(false);
            try {
                java.text.ParsePosition pos = new java.text.ParsePosition(0);
                java.util.Date d = f.parse(s, pos);
                if (d != null && pos.getIndex() == s.length()) return d.getTime();
            } catch (RuntimeException ignored) {
            }
        }
        throw new Fail(WRONG_PARAMS, "time format error: " + s);
    }

    /** [from, to) of a request's startTime/endTime; a bare end date includes that whole day. */
    static long[] range(String start, String end) {
        long from = parseTime(new com.google.gson.JsonPrimitive(start)), to = parseTime(new com.google.gson.JsonPrimitive(end));
        if (end.trim().length() <= 10) to += 86400000L;
        if (to <= from) throw new Fail(WRONG_PARAMS, "the end is before the start");
        return new long[]{from, to};
    }

    static double num(JsonObject o, String k, double def) {
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull()) return def;
        try {
            return e.getAsDouble();
        } catch (RuntimeException x) {
            throw new Fail(WRONG_PARAMS, "not a number: " + k);
        }
    }

    static String kindOfType(int type) {
        return type == 5 ? "ket" : type == 6 ? "ua" : "glucose";
    }

    // ------------------------------------------------------------------ records

    private Rec newRec(User u, String kind, long time, int group) {
        Rec r = new Rec();
        r.id = ++seq;
        r.kind = kind;
        r.time = time;
        r.created = System.currentTimeMillis();
        r.group = group == 0 ? r.id : group;
        u.records.add(r);
        return r;
    }

    Rec find(User u, String kind, int id) {
        for (Rec r : u.records) if (r.id == id && r.kind.equals(kind)) return r;
        throw new Fail(WRONG_PARAMS, "no such record");
    }

    void delete(User u, String kind, int id) {
        u.records.remove(find(u, kind, id));
    }

    private static double checked(double v, double min, double max, String what) {
        if (v < min || v > max) throw new Fail(WRONG_PARAMS, what + " out of range");
        return v;
    }

    private static double glucoseChecked(double mmol) {
        return checked(mmol, 1.0, 33.4, "glucose value");
    }

    /** Runs this change of the user's records (and medicine chips), undone if it is refused: a refused request stores nothing. */
    void allOrNothing(User u, Runnable change) {
        List<Rec> records = new ArrayList<>(u.records);
        Map<Integer, JsonObject> drugTags = new LinkedHashMap<>(u.drugTags);
        try {
            change.run();
        } catch (RuntimeException e) {
            u.records.clear();
            u.records.addAll(records);
            u.drugTags.clear();
            u.drugTags.putAll(drugTags);
            throw e;
        }
    }

    void addGlucoCombination(User u, JsonObject j) {
        JsonObject g = obj(j, "glucose"), k = obj(j, "ket"), a = obj(j, "ua");
        JsonObject first = g != null ? g : k != null ? k : a;
        if (first == null) throw new Fail(WRONG_PARAMS, "no measurement");
        long time = parseTime(first.get("measureTime"));
        Rec lead = null;
        if (g != null) {
            lead = newRec(u, "glucose", time, 0);
            lead.value = glucoseChecked(glucoseIn(num(g, "value", -1), (int) num(g, "measureUnit", u.measureUnit)));
            lead.timeType = (int) num(g, "timeType", 0);
        }
        if (k != null) {
            Rec r = newRec(u, "ket", time, lead == null ? 0 : lead.group);
            r.value = checked(num(k, "value", -1), 0, 8, "ketone value");
            lead = lead == null ? r : lead;
        }
        if (a != null) {
            Rec r = newRec(u, "ua", time, lead == null ? 0 : lead.group);
            r.value = checked(uaIn(num(a, "value", -1), (int) num(a, "measureUnit", u.uaMeasureUnit)), 1, 2000, "uric acid value");
            lead = lead == null ? r : lead;
        }
        for (String list : new String[]{"meds", "foods"}) {
            JsonElement e = j.get(list);
            if (e == null || !e.isJsonArray()) continue;
            if (e.getAsJsonArray().size() > 7) throw new Fail(WRONG_PARAMS, "at most 7 " + list);
            for (JsonElement item : e.getAsJsonArray()) {
                JsonObject o = item.getAsJsonObject().deepCopy();
                o.addProperty("measureTime", time(time));
                Rec r = newRec(u, list.equals("meds") ? "med" : "food", time, lead.group);
                fill(u, r, o);
            }
        }
    }

    void updateMeasurement(User u, JsonObject j) {
        Rec r = find(u, kindOfType((int) num(j, "type", 0)), (int) num(j, "id", -1));
        double v = num(j, "value", -1);
        if (r.kind.equals("glucose")) r.value = glucoseChecked(glucoseIn(v, (int) num(j, "measureUnit", u.measureUnit)));
        else if (r.kind.equals("ua")) r.value = uaIn(v, (int) num(j, "uaMeasureUnit", u.uaMeasureUnit));
        else r.value = v;
        r.timeType = (int) num(j, "timeType", r.timeType);
        if (j.has("measureTime")) r.time = parseTime(j.get("measureTime"));
    }

    void addMeterReading(User u, JsonObject j) {
        String kind = kindOfType((int) num(j, "type", 0));
        long time = parseTime(j.get("measureTime"));
        String sn = str(j, "deviceSn", "");
        int unit = (int) num(j, "measureUnit", 0);
        double value = kind.equals("glucose") ? glucoseIn(num(j, "value", -1), unit) : kind.equals("ua") ? uaIn(num(j, "value", -1), unit) : num(j, "value", -1);
        for (Rec r : u.records)
            if (r.kind.equals(kind) && sn.equals(r.sn) && r.value == value && (r.time == time
                    || (r.time % 60000 == 0 || time % 60000 == 0) && r.time / 60000 == time / 60000)) return; // the meter's history keeps minutes only
        Rec r = newRec(u, kind, time, 0);
        r.value = value;
        r.timeType = (int) num(j, "timeType", 0);
        r.measureType = 1;
        r.sn = sn;
    }

    /** Adds (id < 0) or edits a medicine, food, sport or weight record. */
    void saveOther(User u, String kind, int id, JsonObject j) {
        Rec r = id < 0 ? newRec(u, kind, parseTime(j.get("measureTime")), 0) : find(u, kind, id);
        if (id >= 0 && j.has("measureTime")) r.time = parseTime(j.get("measureTime"));
        fill(u, r, j);
    }

    private void fill(User u, Rec r, JsonObject j) {
        switch (r.kind) {
            case "med": {
                String medicine = str(j, "medicine", "").trim();
                double dose = checked(num(j, "dose", -1), 0, 50, "dose");
                int type = (int) num(j, "type", 0);
                if (medicine.isEmpty()) throw new Fail(WRONG_PARAMS, "missing medicine");
                put(r.f, "medicine", medicine);
                put(r.f, "dose", dose);
                put(r.f, "type", type);
                remember(u.drugTags, obj("medicine", medicine, "type", type), obj("dose", dose, "type", type, "medicine", medicine, "userId", u.id));
                break;
            }
            case "food":
                if (str(j, "description", "").trim().isEmpty()) throw new Fail(WRONG_PARAMS, "missing description");
                put(r.f, "description", str(j, "description", ""));
                for (String k : new String[]{"calories", "carbs", "proteins", "fats"})
                    put(r.f, k, k.equals("calories") ? (Object) (int) checked(num(j, k, 0), 0, 10000, k) : checked(num(j, k, 0), 0, 10000, k));
                break;
            case "sport": {
                String d = str(j, "description", "").trim();
                int duration = (int) checked(num(j, "duration", -1), 1, 1440, "duration"), strength = (int) checked(num(j, "strength", 0), 0, 2, "strength");
                if (d.isEmpty()) throw new Fail(WRONG_PARAMS, "missing description");
                put(r.f, "description", d);
                put(r.f, "duration", duration);
                put(r.f, "strength", strength);
                remember(u.sportTags, obj("description", d), obj("description", d, "duration", duration, "strength", strength, "userId", u.id));
                break;
            }
            case "weight": {
                double v = num(j, "value", -1);
                r.value = checked("0".equals(u.unitsOfMeasurement) ? v : v / LBS_PER_KG, 1, 300, "weight");
                break;
            }
            default:
                throw new Fail(WRONG_PARAMS, "unknown record");
        }
    }

    /** Recent-entry chips: one tag per medicine (or sport), updated with the latest values. */
    private void remember(Map<Integer, JsonObject> tags, JsonObject key, JsonObject tag) {
        for (Map.Entry<Integer, JsonObject> e : tags.entrySet()) {
            boolean same = true;
            for (String k : key.keySet()) same &= key.get(k).equals(e.getValue().get(k));
            if (same) {
                tag.addProperty("id", e.getKey());
                e.setValue(tag);
                return;
            }
        }
        tag.addProperty("id", ++seq);
        tags.put(seq, tag);
    }

    List<JsonObject> tags(Map<Integer, JsonObject> tags) {
        List<JsonObject> out = new ArrayList<>(tags.values());
        java.util.Collections.reverse(out);
        return out;
    }

    private static JsonObject obj(JsonObject j, String k) {
        JsonElement e = j.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    List<Rec> records(User u, String kind, long from, long to) {
        List<Rec> out = new ArrayList<>();
        for (Rec r : u.records) if (r.kind.equals(kind) && r.time >= from && r.time < to) out.add(r);
        out.sort(Comparator.comparingLong(r -> r.time));
        return out;
    }

    Rec latest(User u, String kind) {
        Rec best = null;
        for (Rec r : u.records) if (r.kind.equals(kind) && (best == null || r.time > best.time)) best = r;
        return best;
    }

    JsonObject recJson(User u, Rec r) {
        JsonObject o = obj("id", r.id, "measureTime", time(r.time), "createTime", time(r.created), "userId", u.id);
        switch (r.kind) {
            case "glucose":
                put(o, "timeType", r.timeType);
                put(o, "measureUnit", u.measureUnit);
                put(o, "uaMeasureUnit", u.uaMeasureUnit);
                put(o, "type", 0);
            case "ket":
            case "ua":
                put(o, "value", valueOut(u, r));
                put(o, "level", level(u, r));
                put(o, "measureType", r.measureType);
                break;
            case "weight":
                put(o, "value", valueOut(u, r));
                break;
            default:
                for (String k : r.f.keySet()) o.add(k, r.f.get(k));
        }
        return o;
    }

    JsonObject mainData(User u) {
        JsonObject o = new JsonObject();
        String[][] names = {{"glucose", "glucose"}, {"ket", "ket"}, {"ua", "ua"}, {"med", "med"}, {"food", "food"}, {"sport", "sport"}, {"weight", "weight"}};
        for (String[] n : names) {
            Rec r = latest(u, n[0]);
            put(o, n[1], r == null ? null : recJson(u, r));
        }
        double[] target = target(u, "glucose", BEFORE_MEAL);
        put(o, "globalParamete", obj("maxValue", u.measureUnit == 1 ? 600 : 33.3, "measureUnit", u.measureUnit,
                "uaMeasureUnit", u.uaMeasureUnit, "gender", u.gender, "targetMaxValue", target[1], "targetMinValue", target[0],
                "unitsOfMeasurement", u.unitsOfMeasurement));
        JsonArray day = new JsonArray();
        long now = System.currentTimeMillis();
        for (Rec r : records(u, "glucose", now - 86400000L, now + 60000L)) day.add(recJson(u, r));
        put(o, "glucoses", day);
        return o;
    }

    List<JsonObject> logbook(User u, String start, String end, List<Integer> types) {
        long[] range = range(start, end);
        List<String> kinds = new ArrayList<>();
        String[] all = {"glucose", "ket", "ua", "med", "food", "sport", "weight"};
        for (int i = 0; i < all.length; i++) if (types.isEmpty() || types.contains(i)) kinds.add(all[i]);
        TreeMap<String, Map<Integer, List<Rec>>> days = new TreeMap<>(Comparator.reverseOrder());
        List<Rec> recs = new ArrayList<>();
        for (String k : kinds) recs.addAll(records(u, k, range[0], range[1]));
        recs.sort(Comparator.comparingLong((Rec r) -> r.time).reversed());
        for (Rec r : recs)
            days.computeIfAbsent(format(r.time, "yyyy/MM/dd"), d -> new LinkedHashMap<>()).computeIfAbsent(r.group, g -> new ArrayList<>()).add(r);
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, Map<Integer, List<Rec>>> day : days.entrySet()) {
            JsonArray groups = new JsonArray();
            for (List<Rec> g : day.getValue().values()) {
                boolean combination = g.size() > 1;
                JsonObject group = obj("time", format(g.get(0).time, "HH:mm"), "combination", combination);
                JsonArray foods = new JsonArray(), meds = new JsonArray();
                for (Rec r : g) {
                    if (combination && r.kind.equals("food")) foods.add(recJson(u, r));
                    else if (combination && r.kind.equals("med")) meds.add(recJson(u, r));
                    else group.add(r.kind, recJson(u, r));
                }
                if (combination) {
                    group.add("foods", foods);
                    group.add("meds", meds);
                }
                groups.add(group);
            }
            out.add(obj("date", day.getKey(), "measureUnit", u.measureUnit, "uaMeasureUnit", u.uaMeasureUnit,
                    "unitsOfMeasurement", u.unitsOfMeasurement, "groups", groups));
        }
        return out;
    }

    List<JsonObject> cellChart(User u, String start, String end) {
        long[] range = range(start, end);
        TreeMap<String, JsonObject> days = new TreeMap<>(Comparator.reverseOrder());
        for (Rec r : records(u, "glucose", range[0], range[1])) {
            JsonObject day = days.computeIfAbsent(format(r.time, "yyyy/MM/dd"), d -> {
                JsonObject o = obj("date", d, "measureUnit", u.measureUnit);
                for (String s : SLOTS) o.add(s, new JsonArray());
                return o;
            });
            day.getAsJsonArray(SLOTS[Math.max(0, Math.min(7, r.timeType))]).add(recJson(u, r));
        }
        return new ArrayList<>(days.values());
    }

    /** count, low, normal, high, min, max, average, standard deviation of the values as answered. */
    double[] statistics(User u, List<Rec> recs) {
        double[] s = new double[8];
        s[0] = recs.size();
        double sum = 0, sq = 0;
        s[4] = Double.MAX_VALUE;
        s[5] = -Double.MAX_VALUE;
        for (Rec r : recs) {
            double v = valueOut(u, r);
            s[1 + level(u, r)]++;
            s[4] = Math.min(s[4], v);
            s[5] = Math.max(s[5], v);
            sum += v;
            sq += v * v;
        }
        if (recs.isEmpty()) s[4] = s[5] = 0;
        else {
            s[6] = sum / recs.size();
            s[7] = Math.sqrt(Math.max(0, sq / recs.size() - s[6] * s[6]));
        }
        return s;
    }

    JsonObject chart(User u, String start, String end, List<Integer> slots, int testType) {
        long[] range = range(start, end);
        String kind = kindOfType(testType);
        List<Rec> recs = records(u, kind, range[0], range[1]);
        if (kind.equals("glucose") && !slots.isEmpty()) recs.removeIf(r -> !slots.contains(r.timeType));
        double[] s = statistics(u, recs);
        double[] target = target(u, kind, slots);
        JsonArray list = new JsonArray();
        for (Rec r : recs) list.add(recJson(u, r));
        JsonObject o = obj("from", start, "to", end,
                "globalParamete", obj("measureUnit", u.measureUnit, "uaMeasureUnit", u.uaMeasureUnit, "targetMaxValue", target[1], "targetMinValue", target[0]),
                "statistics", obj("lowCount", (int) s[1], "normalCount", (int) s[2], "highCount", (int) s[3], "minValue", round(s[4], 1),
                        "maxValue", round(s[5], 1), "averageValue", round(s[6], 1), "standardDeviation", round(s[7], 2)));
        o.add(kind.equals("glucose") ? "glucoses" : kind.equals("ket") ? "kets" : "uas", list);
        return o;
    }

    static String unitName(User u, String kind) {
        return kind.equals("glucose") ? (u.measureUnit == 1 ? "mg/dL" : "mmol/L") : kind.equals("ua") ? (u.uaMeasureUnit == 1 ? "mg/dL" : "umol/L")
                : kind.equals("weight") ? ("0".equals(u.unitsOfMeasurement) ? "kg" : "lbs") : kind.equals("ket") ? "mmol/L" : "";
    }
}
