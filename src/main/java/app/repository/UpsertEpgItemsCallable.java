/*
 * Applies a batch of EPG programs to the DAO: items with a deletedAt value are deleted and the
 * rest are upserted, with the delete running first. The LinkedHashMap keeps input order inside
 * each group. A group with no items has no entry, so its DAO call is skipped. The result is always
 * Boolean.TRUE.
 */
package app.repository;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import lv.lmt.straume.common.model.db.EpgItemDbModel;

public final class UpsertEpgItemsCallable implements Callable {
    public final List programs;
    public final app.repository.ProgramLocalRepository repository;

    @Override
    public final Object call() {
        List $this$groupBy$iv = this.programs;
        app.repository.ProgramLocalRepository this$0 = this.repository;
        timber.log.Timber.d("Upserting %d programs start", this.programs.size());
        // Group the programs by whether they are marked as deleted
        Map destination = new LinkedHashMap();
        Iterator iterator = $this$groupBy$iv.iterator();
        Object group;
        Object key;

        while(iterator.hasNext()) {
            Object element = iterator.next();
            EpgItemDbModel item = (EpgItemDbModel)element;
            // For [a, b(deleted), c], the map holds false -> [a, c] and true -> [b], so delete
            // gets [b] and upsert gets [a, c].
            key = item.getDeletedAt() != null;
            Object value = destination.get(key);
            if (value == null) {
                group = new ArrayList();
                destination.put(key, group);
            } else {
                group = value;
            }

            ((List)group).add(element);
        }

        key = Boolean.TRUE;
        List items = (List)destination.get(key);
        if (items != null) {
            this$0.epgItemDao.delete(items);
        }

        key = Boolean.FALSE;
        items = (List)destination.get(key);
        if (items != null) {
            this$0.epgItemDao.upsert(items);
        }

        key = Boolean.TRUE;
        return key;
    }

    public UpsertEpgItemsCallable(List programs, app.repository.ProgramLocalRepository repository) {
        this.programs = programs;
        this.repository = repository;
    }
}
