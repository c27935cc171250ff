// Stand-in for the Firebase Realtime Database client's core (not a public class): the server can't be had, so this
// in-process database holds the whole tree and the listener registrations. The tree is immutable (a write copies
// the maps along its path): a node is a TreeMap<String, Object> in Firebase key order, a String, a Boolean, a Long
// or a Double; there are no nulls and no empty maps. After each write every registration whose path meets the
// written path is recomputed, and what changed is posted to the main thread. Each write also runs the backend's
// triggers (BackendTriggers) in the same step.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.ToNumberPolicy;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.TreeMap;

final class LocalRepo {
    private static final Comparator<String> KEYS = LocalRepo::compareKeys;
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    // Whole numbers read into int/long fields even when stored as doubles (Firebase truncates them as well).
    private static final TypeAdapter<Number> LONG = new TypeAdapter<Number>() {
        @Override
        public void write(JsonWriter out, Number value) throws IOException {
            out.value(value);
        }

        @Override
        public Number read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            // A string of digits also reads as a number here; Firebase throws when a String is
            // read as long.
            String text = in.nextString();
            try {
                return Long.parseLong(text);
            } catch (NumberFormatException e) {
                // A double beyond the long range saturates at Long.MAX_VALUE or MIN_VALUE here,
                // where Firebase throws.
                return (long) Double.parseDouble(text);
            }
        }
    };
    private static final TypeAdapter<Number> INT = new TypeAdapter<Number>() {
        @Override
        public void write(JsonWriter out, Number value) throws IOException {
            out.value(value);
        }

        @Override
        public Number read(JsonReader in) throws IOException {
            Number value = LONG.read(in);
            // A number outside the int range wraps silently here; Firebase throws a
            // DatabaseException instead.
            return value == null ? null : value.intValue();
        }
    };
    private static final Gson GSON = new GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .registerTypeAdapter(long.class, LONG).registerTypeAdapter(Long.class, LONG)
            .registerTypeAdapter(int.class, INT).registerTypeAdapter(Integer.class, INT)
            .create();

    private Object root;
    private final List<Registration> registrations = new ArrayList<>();
    private long lastPushTime;
    private final int[] lastRandomChars = new int[12];
    private final Random random = new Random();

    /** A listener attached to a query; it remembers what it was last told. */
    private static final class Registration {
        final Query query;
        final Object listener;
        final boolean child;
        final boolean once;
        volatile boolean active = true;
        boolean raised;
        Object lastView;

        Registration(Query query, Object listener, boolean child, boolean once) {
            this.query = query;
            this.listener = listener;
            this.child = child;
            this.once = once;
        }
    }

    /** Starts empty, or from the JSON file that the system property {@code watchparty.database} names. */
    LocalRepo(String jsonFile) {
        if (jsonFile != null && !jsonFile.isEmpty()) {
            try (Reader reader = new InputStreamReader(new FileInputStream(jsonFile), StandardCharsets.UTF_8)) {
                root = toNode(JsonParser.parseReader(reader), System.currentTimeMillis());
            } catch (IOException | RuntimeException e) {
                throw new DatabaseException("Could not load the database from " + jsonFile, e);
            }
        }
    }

    // ---- paths and keys

    /** Joins a path and a relative path ("a/b" + "c/d"), dropping empty segments; the root is "". */
    static String join(String path, String relative) {
        StringBuilder sb = new StringBuilder(path);
        for (String segment : relative.split("/")) {
            if (!segment.isEmpty()) {
                sb.append(sb.length() == 0 ? "" : "/").append(segment);
            }
        }
        return sb.toString();
    }

    private static String[] segments(String path) {
        return path.isEmpty() ? new String[0] : path.split("/");
    }

    /** Whether one path lies on or below the other. */
    private static boolean meets(String a, String b) {
        return a.isEmpty() || b.isEmpty() || a.equals(b) || a.startsWith(b + "/") || b.startsWith(a + "/");
    }

    private static Integer tryParseInt(String key) {
        if (!key.matches("-?[0-9]{1,10}")) {
            return null;
        }
        long value = Long.parseLong(key);
        return value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE ? (int) value : null;
    }

    /** Firebase key order: keys that are 32-bit integers first, numerically, then the others as strings. */
    private static int compareKeys(String a, String b) {
        Integer x = tryParseInt(a);
        Integer y = tryParseInt(b);
        if (x != null && y != null) {
            int c = x.compareTo(y);
            return c != 0 ? c : a.compareTo(b);
        }
        if (x != null || y != null) {
            return x != null ? -1 : 1;
        }
        return a.compareTo(b);
    }

    /** Firebase value order: nulls, then false and true, then numbers, then strings, then objects (all equal). */
    private static int compareValues(Object a, Object b) {
        int ra = rank(a);
        int rb = rank(b);
        if (ra != rb) {
            return Integer.compare(ra, rb);
        }
        if (a instanceof Boolean) {
            return Boolean.compare((Boolean) a, (Boolean) b);
        }
        if (a instanceof Long && b instanceof Long) {
            return Long.compare((Long) a, (Long) b);
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        return 0;
    }

    private static int rank(Object node) {
        return node == null ? 0 : node instanceof Boolean ? 1 : node instanceof Number ? 2 : node instanceof String ? 3 : 4;
    }

    /** A Firebase push id: 8 characters of time, then 12 random ones, incremented within the same millisecond. */
    synchronized String pushKey() {
        long now = System.currentTimeMillis();
        boolean sameTime = now == lastPushTime;
        lastPushTime = now;
        char[] key = new char[20];
        for (int i = 7; i >= 0; i--) {
            key[i] = PUSH_CHARS.charAt((int) (now % 64));
            now /= 64;
        }
        if (!sameTime) {
            for (int i = 0; i < 12; i++) {
                lastRandomChars[i] = random.nextInt(64);
            }
        } else {
            int i = 11;
            for (; i >= 0 && lastRandomChars[i] == 63; i--) {
                lastRandomChars[i] = 0;
            }
            lastRandomChars[Math.max(i, 0)]++;
        }
        for (int i = 0; i < 12; i++) {
            key[8 + i] = PUSH_CHARS.charAt(lastRandomChars[i]);
        }
        return new String(key);
    }

    // ---- the tree

    static Object childAt(Object node, String path) {
        for (String segment : segments(join("", path))) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(segment) : null;
        }
        return node;
    }

    private static Object put(Object node, String[] segments, int index, Object value) {
        if (index == segments.length) {
            return value;
        }
        TreeMap<String, Object> map = new TreeMap<>(KEYS);
        if (node instanceof Map) {
            map.putAll(cast(node));
        }
        Object child = put(map.get(segments[index]), segments, index + 1, value);
        if (child == null) {
            map.remove(segments[index]);
        } else {
            map.put(segments[index], child);
        }
        return map.isEmpty() ? null : map;
    }

    /**
     * Writes each value (null deletes) at its absolute path, and what the backend's triggers write after it, in one
     * step, and tells the listeners.
     */
    void write(Map<String, Object> values) {
        long now = System.currentTimeMillis();
        synchronized (this) {
            Object before = root;
            Map<String, Object> written = new LinkedHashMap<>(values);
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                root = put(root, segments(entry.getKey()), 0, toNode(entry.getValue(), now));
            }
            for (Map.Entry<String, Object> entry : BackendTriggers.writes(before, root, this).entrySet()) {
                root = put(root, segments(entry.getKey()), 0, toNode(entry.getValue(), now));
                written.put(entry.getKey(), entry.getValue());
            }
            for (Registration registration : registrations) {
                if (!registration.once && meetsAny(registration.query.path, written.keySet())) {
                    raise(registration, view(registration.query));
                }
            }
        }
    }

    private static boolean meetsAny(String path, Collection<String> written) {
        for (String w : written) {
            if (meets(path, w)) {
                return true;
            }
        }
        return false;
    }

    /**
     * What a query sees: a plain location sees its node; a query sees the children that pass equalTo and the limit,
     * in its order (a LinkedHashMap), or null when none do.
     */
    private synchronized Object view(Query query) {
        Object node = childAt(root, query.path);
        if (query.isDefault()) {
            return node;
        }
        if (!(node instanceof Map)) {
            return null;
        }
        List<Map.Entry<String, Object>> entries = new ArrayList<>(LocalRepo.<Map<String, Object>>cast(node).entrySet());
        Collections.sort(entries, (a, b) -> {
            int c = query.byChild() ? compareValues(childAt(a.getValue(), query.orderBy), childAt(b.getValue(), query.orderBy)) : 0;
            return c != 0 ? c : compareKeys(a.getKey(), b.getKey());
        });
        if (query.hasEqual) {
            for (Iterator<Map.Entry<String, Object>> it = entries.iterator(); it.hasNext(); ) {
                Map.Entry<String, Object> e = it.next();
                Object indexed = query.byChild() ? childAt(e.getValue(), query.orderBy) : e.getKey();
                if (compareValues(indexed, query.equalValue) != 0) {
                    it.remove();
                }
            }
        }
        if (query.limit > 0 && entries.size() > query.limit) {
            entries = query.fromStart ? entries.subList(0, query.limit)
                    : entries.subList(entries.size() - query.limit, entries.size());
        }
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : entries) {
            result.put(e.getKey(), e.getValue());
        }
        return result.isEmpty() ? null : result;
    }

    // ---- listeners

    synchronized void addListener(Query query, Object listener, boolean child, boolean once) {
        Registration registration = new Registration(query, listener, child, once);
        registrations.add(registration);
        Object view = view(query);
        if (once) {
            DataSnapshot snapshot = new DataSnapshot(query.getRef(), view);
            post(registration, () -> {
                registration.active = false;
                synchronized (this) {
                    registrations.remove(registration);
                }
                ((ValueEventListener) listener).onDataChange(snapshot);
            });
        } else {
            raise(registration, view);
        }
    }

    /** Removes the listener from this query, or from every query at the path when the query is the plain location. */
    synchronized void removeListener(Query query, Object listener, boolean child) {
        for (Iterator<Registration> it = registrations.iterator(); it.hasNext(); ) {
            Registration r = it.next();
            if (r.listener.equals(listener) && r.child == child && r.query.path.equals(query.path)
                    && (query.isDefault() || r.query.spec().equals(query.spec()))) {
                r.active = false;
                it.remove();
            }
        }
    }

    /** Posts the events that take the registration from what it last saw to the new view (the first time: all). */
    private void raise(Registration r, Object view) {
        Object last = r.lastView;
        boolean first = !r.raised;
        r.raised = true;
        r.lastView = view;
        DatabaseReference ref = r.query.getRef();
        if (r.child) {
            raiseChildEvents(r, (ChildEventListener) r.listener, children(last), children(view), ref);
        } else if (first || !Objects.equals(last, view)) {
            DataSnapshot snapshot = new DataSnapshot(ref, view);
            post(r, () -> ((ValueEventListener) r.listener).onDataChange(snapshot));
        }
    }

    private static Map<String, Object> children(Object view) {
        return view instanceof Map ? cast(view) : Collections.emptyMap();
    }

    /**
     * Removed children first, then each new child in order: added, or moved when it is no longer right after its
     * predecessor, and changed when its value differs. A list kept in step with the events (as FirebaseUI keeps
     * its array) therefore always holds the previous child name that an event refers to.
     */
    private void raiseChildEvents(Registration r, ChildEventListener l, Map<String, Object> old,
                                  Map<String, Object> now, DatabaseReference ref) {
        List<String> order = new ArrayList<>(old.keySet());
        for (Map.Entry<String, Object> e : old.entrySet()) {
            if (!now.containsKey(e.getKey())) {
                order.remove(e.getKey());
                DataSnapshot snapshot = new DataSnapshot(ref.child(e.getKey()), e.getValue());
                post(r, () -> l.onChildRemoved(snapshot));
            }
        }
        String previous = null;
        int index = 0;
        for (Map.Entry<String, Object> e : now.entrySet()) {
            String key = e.getKey();
            String prev = previous;
            DataSnapshot snapshot = new DataSnapshot(ref.child(key), e.getValue());
            if (!old.containsKey(key)) {
                order.add(index, key);
                post(r, () -> l.onChildAdded(snapshot, prev));
            } else {
                if (order.indexOf(key) != index) {
                    order.remove(key);
                    order.add(index, key);
                    post(r, () -> l.onChildMoved(snapshot, prev));
                }
                if (!Objects.equals(old.get(key), e.getValue())) {
                    post(r, () -> l.onChildChanged(snapshot, prev));
                }
            }
            previous = key;
            index++;
        }
    }

    private static void post(Registration r, Runnable event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (r.active) {
                event.run();
            }
        });
    }

    // ---- conversions

    /** A written value as a node: maps and lists become TreeMaps, nulls vanish, ServerValue.TIMESTAMP becomes now. */
    private static Object toNode(Object value, long now) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Number) {
            return number((Number) value);
        }
        if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            if (map.size() == 1 && "timestamp".equals(map.get(".sv"))) {
                return now;
            }
            TreeMap<String, Object> node = new TreeMap<>(KEYS);
            for (Map.Entry<?, ?> e : map.entrySet()) {
                Object child = toNode(e.getValue(), now);
                if (child != null) {
                    node.put(String.valueOf(e.getKey()), child);
                }
            }
            return node.isEmpty() ? null : node;
        }
        if (value instanceof Collection) {
            Map<String, Object> indexed = new LinkedHashMap<>();
            for (Object element : (Collection<?>) value) {
                indexed.put(String.valueOf(indexed.size()), element);
            }
            return toNode(indexed, now);
        }
        if (value instanceof JsonElement) {
            return toNode(fromJson((JsonElement) value), now);
        }
        return toNode(fromJson(GSON.toJsonTree(value)), now);
    }

    private static Object number(Number n) {
        if (n instanceof Integer || n instanceof Long || n instanceof Short || n instanceof Byte) {
            return n.longValue();
        }
        try {
            return Long.parseLong(n.toString());
        } catch (NumberFormatException e) {
            double d = n.doubleValue();
            return d == Math.rint(d) && Math.abs(d) < 9.2e18 ? (Object) (long) d : (Object) d;
        }
    }

    private static Object fromJson(JsonElement json) {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        if (json.isJsonPrimitive()) {
            JsonPrimitive p = json.getAsJsonPrimitive();
            return p.isBoolean() ? (Object) p.getAsBoolean() : p.isNumber() ? p.getAsNumber() : p.getAsString();
        }
        if (json.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement element : json.getAsJsonArray()) {
                list.add(fromJson(element));
            }
            return list;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
            map.put(e.getKey(), fromJson(e.getValue()));
        }
        return map;
    }

    /** Firebase reads a map whose keys are all integers 0..n (at least half present) as a list. */
    private static List<Object> asList(Map<String, Object> map) {
        int max = -1;
        for (String key : map.keySet()) {
            Integer i = tryParseInt(key);
            if (i == null || i < 0) {
                return null;
            }
            max = Math.max(max, i);
        }
        if (max >= 2 * map.size()) {
            return null;
        }
        List<Object> list = new ArrayList<>(Collections.nCopies(max + 1, null));
        for (Map.Entry<String, Object> e : map.entrySet()) {
            list.set(Integer.parseInt(e.getKey()), e.getValue());
        }
        return list;
    }

    /** A node as plain maps and lists (a map read as a list where Firebase would), for Gson to map. */
    private static Object toPlain(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<String, Object> map = cast(node);
        List<Object> list = asList(map);
        if (list != null) {
            list.replaceAll(LocalRepo::toPlain);
            return list;
        }
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            result.put(e.getKey(), toPlain(e.getValue()));
        }
        return result;
    }

    private static JsonElement toJson(Object node) {
        Object plain = toPlain(node);
        return plain == null ? JsonNull.INSTANCE : GSON.toJsonTree(plain);
    }

    /** Object mapping is Gson's: the node as a JSON tree, read as the given type. */
    static <T> T toObject(Object node, Type type) {
        try {
            // Gson is laxer than Firebase: a number or boolean read into a String field comes back
            // as text, where Firebase throws.
            return GSON.fromJson(toJson(node), type);
        } catch (RuntimeException e) {
            throw new DatabaseException("Failed to convert value to " + type.getTypeName() + ": " + e.getMessage(), e);
        }
    }

    /** The T of a class that extends GenericTypeIndicator<T>. */
    static Type typeOf(GenericTypeIndicator<?> indicator) {
        Class<?> c = indicator.getClass();
        while (c.getSuperclass() != GenericTypeIndicator.class) {
            c = c.getSuperclass();
        }
        Type type = c.getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            throw new DatabaseException("Not a direct subclass of GenericTypeIndicator: " + type);
        }
        return ((ParameterizedType) type).getActualTypeArguments()[0];
    }

    @SuppressWarnings("unchecked")
    private static <T> T cast(Object o) {
        return (T) o;
    }
}
