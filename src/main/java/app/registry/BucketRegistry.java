/*
 * Sorts decoder entries into named buckets and answers which resource classes can be produced from
 * a given data class. keys keeps bucket names in the order they were first requested, so queries
 * walk the buckets in that order. Both methods synchronize on the registry instance.
 */
package app.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class BucketRegistry {
    public final Map<String, List<DecoderEntry<?, ?>>> buckets = new HashMap();
    public final List<String> keys = new ArrayList();

    /**
     * Creates the bucket the first time it is asked for and returns the live list. Entries added
     * to that list later show up in queries.
     */
    public final synchronized List getBucket(String str) {
        List list;
        if (!this.keys.contains(str)) {
            this.keys.add(str);
        }
        list = this.buckets.get(str);
        if (list == null) {
            list = new ArrayList();
            this.buckets.put(str, list);
        }
        return list;
    }

    // Collects resource classes of entries accepting the given data class and assignable to the target class
    public final synchronized ArrayList getResourceClasses(Class<?> cls, Class<?> cls2) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        for (String str : this.keys) {
            List list = this.buckets.get(str);
            if (list != null) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    DecoderEntry decoderEntry = (DecoderEntry) it.next();
                    // An entry declared for Object data with a Bitmap resource matches an
                    // InputStream data class and an Object target, because both assignability
                    // checks pass. A repeat of the same resource class from a later entry is
                    // skipped.
                    if (decoderEntry.dataClass.isAssignableFrom(cls) && cls2.isAssignableFrom(decoderEntry.resourceClass) && !arrayList.contains(decoderEntry.resourceClass)) {
                        arrayList.add(decoderEntry.resourceClass);
                    }
                }
            }
        }
        return arrayList;
    }
}
