// Stand-in for com.google.firebase.firestore.FirebaseFirestore (firebase-firestore is not served
// here). It serves a local store: each document is a JSON file
// <data>/firestore/<collection>/<documentId>.json holding the document's fields, where <data> is
// the folder named by the system property "stubs.data" (default: stubs/data under the working
// directory). Files are read when a query runs, so documents can be dropped in at any time;
// documents that DocumentReference.set writes are kept in memory, over the files.
// Values: JSON numbers without a fraction are Long, others Double; {"_seconds": s,
// "_nanoseconds": n} is a Timestamp; arrays are Lists and objects Maps. In strings, the text
// {stubs.server} stands for the address of the local stub server (system property "stubs.server").
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    /** Queries run here, off the main thread; their listeners are called on the main thread. */
    final Executor executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "firestore-stub");
        thread.setDaemon(true);
        return thread;
    });

    private FirebaseFirestore() {
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    /** The folder that holds the collections. */
    static File storeRoot() {
        return new File(System.getProperty("stubs.data", "stubs/data"), "firestore");
    }

    /** Documents written by DocumentReference.set, by collection and id; they stand over the files. */
    private final Map<String, Map<String, Map<String, Object>>> written = new LinkedHashMap<>();

    synchronized void write(String collectionPath, String id, Map<String, Object> data) {
        written.computeIfAbsent(collectionPath, k -> new LinkedHashMap<>()).put(id, data);
    }

    /** Every document of a collection, in file name order, then those written in memory. A missing folder is an empty collection. */
    List<QueryDocumentSnapshot> readCollection(String collectionPath) throws IOException {
        List<QueryDocumentSnapshot> documents = readFiles(collectionPath);
        synchronized (this) {
            Map<String, Map<String, Object>> memory = written.get(collectionPath);
            if (memory != null) {
                documents.removeIf(document -> memory.containsKey(document.getId()));
                for (Map.Entry<String, Map<String, Object>> entry : memory.entrySet()) {
                    documents.add(new QueryDocumentSnapshot(entry.getKey(), new LinkedHashMap<>(entry.getValue())));
                }
            }
        }
        return documents;
    }

    private List<QueryDocumentSnapshot> readFiles(String collectionPath) throws IOException {
        File folder = new File(storeRoot(), collectionPath);
        File[] files = folder.listFiles((dir, name) -> name.endsWith(".json"));
        List<QueryDocumentSnapshot> documents = new ArrayList<>();
        if (files == null) {
            return documents;
        }
        Arrays.sort(files);
        for (File file : files) {
            String id = file.getName().substring(0, file.getName().length() - ".json".length());
            try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
                JsonElement json = JsonParser.parseReader(reader);
                if (!json.isJsonObject()) {
                    throw new IOException("Document " + file + " is not a JSON object");
                }
                @SuppressWarnings("unchecked")
                Map<String, Object> data = (Map<String, Object>) toValue(json);
                documents.add(new QueryDocumentSnapshot(id, data));
            } catch (RuntimeException e) {
                throw new IOException("Cannot read document " + file, e);
            }
        }
        return documents;
    }

    private static Object toValue(JsonElement json) {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        if (json.isJsonArray()) {
            JsonArray array = json.getAsJsonArray();
            List<Object> list = new ArrayList<>(array.size());
            for (JsonElement element : array) {
                list.add(toValue(element));
            }
            return list;
        }
        if (json.isJsonObject()) {
            JsonObject object = json.getAsJsonObject();
            if (object.size() == 2 && object.has("_seconds") && object.has("_nanoseconds")) {
                return new Timestamp(object.get("_seconds").getAsLong(), object.get("_nanoseconds").getAsInt());
            }
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                map.put(entry.getKey(), toValue(entry.getValue()));
            }
            return map;
        }
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            BigDecimal number = primitive.getAsBigDecimal();
            String text = primitive.getAsString();
            boolean integral = text.indexOf('.') < 0 && text.indexOf('e') < 0 && text.indexOf('E') < 0;
            if (integral) {
                try {
                    return number.longValueExact();
                } catch (ArithmeticException tooLarge) {
                    return number.doubleValue();
                }
            }
            return number.doubleValue();
        }
        return serverText(primitive.getAsString());
    }

    /**
     * The text {stubs.server} in a string value stands for the local stub server's address (the
     * system property "stubs.server"), so documents can name files it serves; unset, it stays.
     */
    static String serverText(String text) {
        String server = System.getProperty("stubs.server");
        return server == null ? text : text.replace("{stubs.server}", server);
    }
}
