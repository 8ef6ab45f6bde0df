// Stand-in for com.google.firebase.firestore.DocumentReference (firebase-firestore is not served
// here): one document of a collection of the local store; get() reads it, or gives a snapshot that
// does not exist (getData() null) when the collection has no document of that id; set() writes it
// into the store's memory (the files are not changed).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String collectionPath;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collectionPath, String id) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /** Writes the document's fields (a Map) into the store's memory; later reads see them. */
    @SuppressWarnings("unchecked")
    public Task<Void> set(Object data) {
        firestore.write(collectionPath, id, new java.util.LinkedHashMap<>((Map<String, Object>) data));
        return Tasks.forResult(null);
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.call(firestore.executor, () -> {
            for (QueryDocumentSnapshot document : firestore.readCollection(collectionPath)) {
                if (document.getId().equals(id)) {
                    return document;
                }
            }
            return new DocumentSnapshot(id, null);
        });
    }
}
