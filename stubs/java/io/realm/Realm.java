// Stand-in for Realm's Realm: tables of Gson-serialized objects kept in one JSON file (the real
// library's core is native Android code that cannot run on the JVM).
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Handle on the database file. The file holds one JSON object whose keys are model class simple
 * names and whose values are arrays of the objects as a plain Gson writes them. An instance sees
 * the data committed when it was obtained or when its latest transaction began, plus its own
 * changes; every successful transaction writes the whole file.
 */
public class Realm {

    /** Guards every instance and the static state, since syncs run off the UI thread. */
    static final Object LOCK = new Object();

    private static final Gson GSON = new Gson();

    private static Context context;
    private static RealmConfiguration defaultConfiguration;
    /** Tables of the file read or written last; reused while its path, time and size match. */
    private static Snapshot lastRead;

    private final File file;
    private final Map<String, Table> tables = new LinkedHashMap<>();
    private Snapshot base;
    private boolean inTransaction;

    /**
     * Work run by executeTransaction.
     */
    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(File file) {
        this.file = file;
    }

    /**
     * Remembers the application context, whose files directory holds the database file.
     */
    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        synchronized (LOCK) {
            Context application = context.getApplicationContext();
            Realm.context = application != null ? application : context;
        }
    }

    /**
     * Sets the configuration getDefaultInstance opens.
     */
    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        synchronized (LOCK) {
            defaultConfiguration = configuration;
        }
    }

    /**
     * Opens filesDir/name of the default configuration. A missing file gives empty tables and is
     * not created until a transaction succeeds. Throws IllegalStateException before init or
     * setDefaultConfiguration, or when the file is not in the stand-in's JSON format.
     */
    public static Realm getDefaultInstance() {
        synchronized (LOCK) {
            if (context == null) {
                throw new IllegalStateException("Call Realm.init(Context) before Realm.getDefaultInstance()");
            }
            if (defaultConfiguration == null) {
                throw new IllegalStateException(
                        "Call Realm.setDefaultConfiguration(RealmConfiguration) before Realm.getDefaultInstance()");
            }
            return open(new File(context.getFilesDir(), defaultConfiguration.getName()));
        }
    }

    /** Opens the given database file; getDefaultInstance goes through here. */
    static Realm open(File file) {
        synchronized (LOCK) {
            Realm realm = new Realm(file.getAbsoluteFile());
            realm.refresh();
            return realm;
        }
    }

    /**
     * Starts a query on the table of type.
     */
    public <E extends RealmObject> RealmQuery<E> where(Class<E> type) {
        return new RealmQuery<>(this, type);
    }

    /**
     * Runs transaction.execute(this) and writes the file if it returns. If it throws, or the file
     * cannot be written, every table goes back to its state before the call and the exception is
     * rethrown (a checked one wrapped in a RuntimeException).
     */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        synchronized (LOCK) {
            if (inTransaction) {
                throw new IllegalStateException("The Realm is already in a write transaction");
            }
            refresh();
            inTransaction = true;
            try {
                transaction.execute(this);
                commit();
            } catch (Throwable t) {
                reset(base);
                if (t instanceof RuntimeException) {
                    throw (RuntimeException) t;
                }
                if (t instanceof Error) {
                    throw (Error) t;
                }
                throw new RuntimeException(t);
            } finally {
                inTransaction = false;
            }
        }
    }

    /**
     * Stores a deep copy of object in the table of its class and returns that stored copy. Throws
     * IllegalArgumentException when another row has the same @PrimaryKey value.
     */
    public <E extends RealmObject> E copyToRealm(E object) {
        synchronized (LOCK) {
            checkInTransaction();
            if (object == null) {
                throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
            }
            Class<?> type = object.getClass();
            List<Object> rows = table(type).rows(type);
            E copy = copy(object);
            Field key = primaryKey(type);
            if (key != null) {
                Object value = read(key, copy);
                for (Object row : rows) {
                    if (row != null && Objects.equals(value, read(key, row))) {
                        throw new IllegalArgumentException("Primary key value already exists: " + value
                                + " (" + type.getSimpleName() + "." + key.getName() + ")");
                    }
                }
            }
            rows.add(copy);
            return copy;
        }
    }

    /**
     * Stores a deep copy of each object, in order, and returns the stored copies.
     */
    public <E extends RealmObject> List<E> copyToRealm(Iterable<E> objects) {
        synchronized (LOCK) {
            checkInTransaction();
            if (objects == null) {
                throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
            }
            List<E> stored = new ArrayList<>();
            for (E object : objects) {
                stored.add(copyToRealm(object));
            }
            return stored;
        }
    }

    /**
     * Returns detached deep copies, so changing them never touches the stored rows.
     */
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        synchronized (LOCK) {
            if (objects == null) {
                throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
            }
            List<E> copies = new ArrayList<>();
            for (E object : objects) {
                if (object == null) {
                    throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
                }
                copies.add(copy(object));
            }
            return copies;
        }
    }

    void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    Table table(Class<?> type) {
        Table table = tables.get(type.getSimpleName());
        if (table == null) {
            table = new Table(type.getSimpleName(), new JsonArray());
            tables.put(table.name, table);
        }
        return table;
    }

    /** Moves this instance to the latest committed tables, unless it already has them. */
    private void refresh() {
        Snapshot committed = committed(file);
        if (committed != base) {
            reset(committed);
        }
    }

    /** Replaces every table with the committed rows of snapshot, keeping the Table objects. */
    private void reset(Snapshot snapshot) {
        base = snapshot;
        for (Table table : tables.values()) {
            JsonArray rows = snapshot.tables.get(table.name);
            table.reset(rows != null ? rows : new JsonArray());
        }
        for (Map.Entry<String, JsonArray> entry : snapshot.tables.entrySet()) {
            if (!tables.containsKey(entry.getKey())) {
                tables.put(entry.getKey(), new Table(entry.getKey(), entry.getValue()));
            }
        }
    }

    /** Writes every table, unknown keys included, through a temp file, then records the result. */
    private void commit() throws IOException {
        JsonObject root = new JsonObject();
        Map<String, JsonArray> written = new LinkedHashMap<>();
        for (Table table : tables.values()) {
            JsonArray rows = table.toJson();
            root.add(table.name, rows);
            written.put(table.name, rows);
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Could not create " + dir);
        }
        File temp = new File(dir, file.getName() + ".tmp");
        try (Writer out = new OutputStreamWriter(new FileOutputStream(temp), StandardCharsets.UTF_8)) {
            GSON.toJson(root, out);
        }
        try {
            Files.move(temp.toPath(), file.toPath(),
                    StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (AtomicMoveNotSupportedException e) {
            Files.move(temp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        base = new Snapshot(file, written);
        lastRead = base;
    }

    /** Committed tables of file, read again whenever its path, modification time or size changed. */
    private static Snapshot committed(File file) {
        Snapshot cached = lastRead;
        if (cached != null && cached.matches(file)) {
            return cached;
        }
        Map<String, JsonArray> tables = new LinkedHashMap<>();
        if (file.exists()) {
            String text;
            try {
                text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            } catch (IOException e) {
                throw new IllegalStateException("Could not read " + file, e);
            }
            if (text.startsWith("\uFEFF")) {
                text = text.substring(1);
            }
            if (!text.trim().isEmpty()) {
                JsonElement root;
                try {
                    root = new JsonParser().parse(text);
                } catch (JsonParseException e) {
                    throw new IllegalStateException(file + " is not in the stand-in's JSON format", e);
                }
                if (!root.isJsonObject()) {
                    throw new IllegalStateException(file + " is not in the stand-in's JSON format (one object of tables)");
                }
                for (Map.Entry<String, JsonElement> entry : root.getAsJsonObject().entrySet()) {
                    if (!entry.getValue().isJsonArray()) {
                        throw new IllegalStateException(file + ": table " + entry.getKey() + " is not a JSON array");
                    }
                    tables.put(entry.getKey(), entry.getValue().getAsJsonArray());
                }
            }
        }
        lastRead = new Snapshot(file, tables);
        return lastRead;
    }

    @SuppressWarnings("unchecked")
    private static <E> E copy(E object) {
        return (E) GSON.fromJson(GSON.toJsonTree(object), object.getClass());
    }

    private static Field primaryKey(Class<?> type) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    private static Object read(Field field, Object row) {
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Committed JSON tables of one file version; the arrays are shared and never changed. */
    private static final class Snapshot {
        final String path;
        final long lastModified;
        final long length;
        final Map<String, JsonArray> tables;

        Snapshot(File file, Map<String, JsonArray> tables) {
            this.path = file.getAbsolutePath();
            this.lastModified = file.exists() ? file.lastModified() : -1;
            this.length = file.exists() ? file.length() : -1;
            this.tables = Collections.unmodifiableMap(tables);
        }

        boolean matches(File file) {
            return path.equals(file.getAbsolutePath())
                    && lastModified == (file.exists() ? file.lastModified() : -1)
                    && length == (file.exists() ? file.length() : -1);
        }
    }

    /**
     * One table of an instance. Rows stay as committed JSON until a class asks for them; the class
     * is then taken from the caller, so tables of classes not seen yet survive untouched.
     */
    static final class Table {
        final String name;
        private JsonArray raw;
        private Class<?> type;
        private List<Object> rows;

        Table(String name, JsonArray raw) {
            this.name = name;
            this.raw = raw;
        }

        List<Object> rows(Class<?> asked) {
            if (type == null) {
                type = asked;
            } else if (type != asked) {
                throw new IllegalStateException("Two model classes share the table name " + name
                        + ": " + type.getName() + " and " + asked.getName());
            }
            if (rows == null) {
                rows = new ArrayList<>();
                for (JsonElement element : raw) {
                    rows.add(GSON.fromJson(element, type));
                }
                raw = null;
            }
            return rows;
        }

        void reset(JsonArray committed) {
            raw = committed;
            rows = null;
        }

        JsonArray toJson() {
            if (rows == null) {
                return raw;
            }
            JsonArray array = new JsonArray();
            for (Object row : rows) {
                array.add(GSON.toJsonTree(row));
            }
            return array;
        }
    }
}
