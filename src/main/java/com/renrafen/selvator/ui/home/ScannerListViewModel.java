/*
 * Keeps a process-wide in-memory cache of the home list's document tree, filled from the
 * ScannerInfoDao singleton and read back as ordered lists per folder. Each folder's contents are
 * kept as a list of ids per parent, with null meaning root, and every id is resolved through
 * infoById; an id whose info is gone is silently dropped when the list is read. loadChildren
 * queries the DAO and passes the rows to fillData, which replaces that parent's id list.
 * getItemsForFolder and expandToLeaves use a cached list when there is one and call loadChildren
 * when there is not. addInfo and removeItem patch the cache and the per-folder counts in place
 * without touching the database, and since all maps are static and every method locks the class
 * object, all instances see and serialize on the same state.
 */
package com.renrafen.selvator.ui.home;

import kotlin.collections.CollectionsKt;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.ViewModel;

import app.core.ThreadPoolUtil;
import app.edit2.TaskRunnable;
import app.selvator.callbacks.SupplierAdapter;
import app.lazy.SynchronizedLazy;
import app.room.ScannerInfoDao;
import app.room.SharedInstances;
import app.sort.SelectorComparator;
import kotlin.jvm.functions.Function1;
import app.adapter2.CropLambda;

import com.renrafen.selvator.bean.ScannerInfo;
import com.bumptech.glide.c_2;
import com.facebook.share.internal.d_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;


/**
 * 首页文档列表的数据共享容器
 */
public final class ScannerListViewModel extends ViewModel {

    // 数据共享容器
    public static final LinkedHashMap childrenByParent =
            new LinkedHashMap();
    /**
     * Maps scannerId to its ScannerInfo; in this class only removeItem takes entries out, so
     * refilling a folder does not drop the infos of ids that left its list.
     */
    public static final LinkedHashMap infoById =
            new LinkedHashMap();
    /**
     * Keyed by the Integer hashCode of cloudFileId, with the scannerId as value, so lookups must
     * use the same hashCode rather than the string.
     */
    public static final LinkedHashMap idByHash =
            new LinkedHashMap();

    // 额外条目：按父目录合并进列表
    public static final LinkedHashMap extraInfos =
            new LinkedHashMap();

    // 缓存文件夹的子元素数量，key 为文件夹 ID，null 表示 root
    public static final LinkedHashMap childCounts =
            new LinkedHashMap();

    public final SynchronizedLazy lazyHelper = d_2.s(
            new SupplierAdapter(this, 2)
    );

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread whichever
     * thread posts it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The class object is used as the monitor, so every instance locks the same object, matching
     * the static maps it guards.
     */
    public final Object lock = ScannerListViewModel.class;

    /**
     * A first-time id is put at the head of the parent's cached list and raises the parent's count
     * by one; an id already in infoById only has its info replaced, so adding it again neither
     * duplicates it in the list nor raises the count.
     */
    public final void addInfo(ScannerInfo scannerInfo, Long parentId) {
        synchronized (lock) {
            Long id = scannerInfo.scannerId;
            if (id != null) {
                // 先判断当前 map 是否已存在该 id
                if (infoById.get(id) == null) {
                    // 插入父目录列表头部
                    List raw = (List) childrenByParent.get(parentId);
                    // With no cached list for this parent the id is placed in no list; the folder
                    // stays uncached and its next read goes through loadChildren.
                    if (raw != null) {
                        raw.add(0, id);
                    }
                    // A missing count starts from 0, so a parent recorded with 3 children goes to
                    // 4 and an unrecorded one goes to 1.
                    int cur = 0;
                    Object countObj = childCounts.get(parentId);
                    if (countObj != null) cur = ((Integer) countObj).intValue();
                    childCounts.put(parentId, cur + 1);
                }
                infoById.put(id, scannerInfo);
                String hash = scannerInfo.cloudFileId;
                if (hash != null) {
                    idByHash.put(hash.hashCode(), id);
                }
            } else {
                // A null id stores nothing; the exception is built and handed to d_2.l rather than
                // thrown, so the caller gets no error.
                Throwable e = new NullPointerException("add id is null");
                d_2.l(this, "add: ", e);
            }
        }
    }

    /**
     * Replaces the cached id list of parentId with the ids of children in their given order, and
     * stores each child's info and hash entry.
     */
    public final void fillData(Long parentId, ArrayList children) {
        synchronized (lock) {
            List exist = (List) childrenByParent.get(parentId);
            // The old list is emptied before it is replaced, so anyone still holding that list
            // object sees it empty rather than stale.
            if (exist != null) exist.clear();
            ArrayList ids = new ArrayList();
            Iterator iter = children.iterator();
            while (iter.hasNext()) {
                ScannerInfo scannerInfo = (ScannerInfo) iter.next();
                Long id = scannerInfo.scannerId;
                if (id != null) {
                    // Each type 2 entry gets its child count from a separate synchronous DAO
                    // query, run while the class lock is held.
                    if (scannerInfo.fileType == 2) {
                        ScannerInfoDao app = SharedInstances.instance;
                        childCounts.put(id, app.countChildren(id));
                    }
                    Map map = infoById;
                    Long key = scannerInfo.scannerId;
                    map.put(key, scannerInfo);
                    String hash = scannerInfo.cloudFileId;
                    if (hash != null) {
                        Map mapHash = idByHash;
                        Integer hashId = hash.hashCode();
                        Long dbId = scannerInfo.scannerId;
                        mapHash.put(hashId, dbId);
                    }
                    Long dbId2 = scannerInfo.scannerId;
                    ids.add(dbId2);
                } else {
                    // A child with a null id is left out of both the id list and the maps.
                    Throwable e = new IllegalStateException("id");
                    d_2.l(this, "fillData: ", e);
                }
            }
            childrenByParent.put(parentId, ids);
        }
    }

    /**
     * Flattens an item into the type 1 items beneath it, depth first in list order; recursion
     * re-enters the synchronized block without blocking because Java monitors are reentrant.
     */
    public final ArrayList expandToLeaves(ScannerInfo scannerInfo) {
        synchronized (lock) {
            ArrayList leaves = new ArrayList();
            if (scannerInfo.fileType == 1) {
                leaves.add(scannerInfo);
                return leaves;
            }
            // 检查是否有缓存
            Object identity = childrenByParent.get(scannerInfo.scannerId);
            ArrayList children;
            // A cached but empty list yields no leaves, whereas an uncached folder whose DAO query
            // returns nothing counts as its own single leaf.
            if (identity != null) {
                children = new ArrayList();
                Iterator cachedIter = ((List) identity).iterator();
                while (cachedIter.hasNext()) {
                    Object info = infoById.get(((Number) cachedIter.next()).longValue());
                    if (info != null) children.add(info);
                }
            } else {
                // loadChildren also caches the rows, so later calls for this folder take the
                // cached branch.
                children = loadChildren(scannerInfo.scannerId);
                if (children.isEmpty()) {
                    leaves.add(scannerInfo);
                    return leaves;
                }
            }
            Iterator iter = children.iterator();
            while (iter.hasNext()) {
                ScannerInfo child = (ScannerInfo) iter.next();
                ArrayList nested = expandToLeaves(child);
                leaves.addAll(nested);
            }
            return leaves;
        }
    }

    /**
     * 在后台线程执行刷新任务
     */
    public final void refreshAsync(Long parentId) {
        // The lock covers only the submission; the task itself runs later on the pool without
        // holding it.
        synchronized (lock) {
            ScannerListViewModel app = this;
            TaskRunnable task = new TaskRunnable(4, app, parentId);
            Runnable runnable = task;
            ThreadPoolUtil.executeAsync(runnable);
        }
    }

    /**
     * Counts the root-level entries (the null parent) that resolve through infoById and have
     * fileType 2; it returns 0 when the root has not been cached yet and runs no DAO query.
     */
    public final int countChecked() {
        synchronized (lock) {
            List ids = (List) childrenByParent.get(null);
            if (ids != null) {
                Iterable iterable = ids;
                ArrayList resolved = new ArrayList();
                Iterator iterator = iterable.iterator();
                while (iterator.hasNext()) {
                    Object raw = iterator.next();
                    long scannerId = ((Number) raw).longValue();
                    Object info = infoById.get(scannerId);
                    if (info != null) {
                        resolved.add(info);
                    }
                }
                List valid = resolved;
                Iterable iterable2 = (Iterable) valid;
                ArrayList destination = new ArrayList();
                Iterator info2 = iterable2.iterator();
                while (info2.hasNext()) {
                    Object item = info2.next();
                    ScannerInfo scannerInfo = (ScannerInfo) item;
                    if (scannerInfo.fileType == 2) {
                        destination.add(item);
                    }
                }
                List children = destination;
                int checkedCount = children.size();
                return checkedCount;
            }
            return 0;
        }
    }

    public final ScannerInfo findById(long id) {
        synchronized (lock) {
            return (ScannerInfo) infoById.get(id);
        }
    }

    /**
     * Looks only in the cache, so a root item with a null parentFolderId and a parent that was
     * never cached both give null.
     */
    public final ScannerInfo findParent(ScannerInfo scannerInfo) {
        synchronized (lock) {
            Long parentFolderId = scannerInfo.parentFolderId;
            if (parentFolderId != null) {
                return (ScannerInfo) infoById.get(parentFolderId);
            }
            return null;
        }
    }

    /**
     * Takes itemId out of the parent's list, the count, the hash index and infoById; the database
     * is not touched here.
     */
    public final void removeItem(Long parentId, long itemId) {
        synchronized (lock) {
            // 从 childrenByParent 中移除
            List list = (List) childrenByParent.get(parentId);
            if (list != null) {
                Long removed = itemId;
                // Removes by value as a Long, not by position; an id that is not in the list
                // leaves the list unchanged.
                boolean removedOk = list.remove(removed);
            }
            // 递减 childCounts
            int cur = 1;
            // With no recorded count, the default of 1 makes the stored value 0; an existing 0
            // becomes -1, as nothing stops it below zero.
            Object countObj = childCounts.get(parentId);
            if (countObj != null) cur = ((Integer) countObj).intValue();
            childCounts.put(parentId, cur - 1);
            // 清理 idByHash
            ScannerInfo info = (ScannerInfo) infoById.get(itemId);
            // The hash entry is cleared before the infoById entry because its key is computed from
            // that info's cloudFileId.
            if (info != null) {
                String hash = info.cloudFileId;
                if (hash != null) {
                    Long removedHash = (Long) idByHash.remove(hash.hashCode());
                }
            }
            // 清理 infoById
            ScannerInfo removedInfo = (ScannerInfo) infoById.remove(itemId);
        }
    }

    /**
     * Builds a new sorted list for one folder, from cached ids resolved through infoById or from a
     * DAO load on a miss, then appends the matching extraInfos; neither branch returns the cached
     * id list itself, so callers may change the result.
     */
    public final ArrayList<ScannerInfo> getItemsForFolder(Long parentId) {
        synchronized (lock) {
            List cachedIds = (List) childrenByParent.get(parentId);
            ArrayList result;
            if (cachedIds != null) {
                Iterable ids = cachedIds;
                ArrayList items0 = new ArrayList();
                Iterator iterator = ids.iterator();
                while (iterator.hasNext()) {
                    Object raw = iterator.next();
                    long id = ((Number) raw).longValue();
                    ScannerInfo info = (ScannerInfo) infoById.get(id);
                    if (info != null) {
                        items0.add(info);
                    }
                }
                result = (ArrayList) CollectionsKt.toMutableList(items0);
            } else {
                result = loadChildren(parentId);
            }
            // 合并父目录匹配的额外条目
            Set extras = extraInfos.entrySet();
            // Extras are appended to the result only and are never written to childrenByParent, so
            // countChecked and expandToLeaves do not see them.
            Iterator it = extras.iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                ScannerInfo extra = (ScannerInfo) entry.getValue();
                Long extraParent = extra.parentFolderId;
                if (c_2.e(extraParent, parentId)) {
                    result.add(extra);
                }
            }
            // 按两个排序键排序: FILE_TYPE DESC, then CREATE_TIME DESC, as the DAO's SQL orders them
            Function1[] selectors = {CropLambda.SCANNER_SORT_KEY_B, CropLambda.SCANNER_SORT_KEY_A};
            // Sorting after the merge places the extras by the same keys as the stored items
            // instead of leaving them at the end.
            CollectionsKt.sortWith(result, new SelectorComparator(selectors, 1));
            return result;
        }
    }

    /**
     * A null parent selects getRootItems and any other value selects getChildren; the rows are
     * cached through fillData and the same list is returned, and since the query runs under the
     * class lock, other cache calls wait for it.
     */
    public final ArrayList loadChildren(Long parentId) {
        synchronized (lock) {
            ArrayList result;
            if (parentId == null) {
                ScannerInfoDao app = SharedInstances.instance;
                result = app.getRootItems();
            } else {
                ScannerInfoDao app2 = SharedInstances.instance;
                result = app2.getChildren(parentId);
            }
            fillData(parentId, result);
            return result;
        }
    }
}
