/*
 * Looks up decoded resources in the disk cache and starts loading the first cached file that a
 * registered loader can handle. Each startNext call walks the pairs of cache keys and registered
 * resource classes, building a ResourceCacheKey for each pair, until the disk cache returns a
 * file. It then tries that file's model loaders in order and starts the first fetch that has a
 * load path. The three indices persist between calls, so a later call resumes after the last pair
 * and loader tried. Fetch outcomes arrive at onDataReady or onLoadFailed and go to the
 * FetcherReadyCallback, tagged as resource disk cache data.
 */
package app.cache;

import java.io.File;
import java.util.List;

import com.bumptech.glide.load.data.DataFetcher;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoader.LoadData;

public class DataCacheGenerator implements DataFetcherGenerator, DataFetcher.DataCallback<Object> {

    public final DecodeHelper<?> helper;
    public final FetcherReadyCallback callback;
    public int sourceIndex;
    /**
     * Starts at -1 so that the first increment in startNext selects class 0 for source key 0.
     */
    public int resourceClassIndex = -1;
    public Key sourceKey;
    public List<ModelLoader<File, ?>> modelLoaders;
    public int modelLoaderIndex;
    /**
     * Volatile because cancel may read it from another thread. It holds the LoadData that
     * startNext built last.
     */
    public volatile LoadData<?> loadData;
    public File cacheFile;
    public ResourceCacheKey originalKey;

    public DataCacheGenerator(DecodeHelper<?> helper, FetcherReadyCallback cb) {
        this.helper = helper;
        this.callback = cb;
    }

    @Override
    public boolean startNext() {
        List<Key> cacheKeys = this.helper.getCacheKeys();
        if (cacheKeys.isEmpty()) {
            return false;
        }
        List<Class<?>> resourceClasses = this.helper.getRegisteredResourceClasses();
        if (resourceClasses.isEmpty()) {
            // With no resource classes, a File transcode target only means no cached entry
            // applies. Any other target has no decode path at all.
            if (File.class.equals(this.helper.transcodeClass)) {
                return false;
            }
            throw new IllegalStateException("Failed to find any load path from " + this.helper.model.getClass()
                    + " to " + this.helper.transcodeClass);
        }
        // Advances through the pairs row by row. With 2 keys and 3 classes the pairs run (0,0),
        // (0,1), (0,2), (1,0), and so on, returning false after (1,2). A cache hit whose loader
        // list is empty keeps the loop going.
        while (!(this.modelLoaders != null && hasNextModelLoader())) {
            this.resourceClassIndex++;
            if (this.resourceClassIndex >= resourceClasses.size()) {
                this.sourceIndex++;
                if (this.sourceIndex >= cacheKeys.size()) {
                    return false;
                }
                this.resourceClassIndex = 0;
            }
            Key sourceId = cacheKeys.get(this.sourceIndex);
            Class<?> resourceClass = resourceClasses.get(this.resourceClassIndex);
            this.originalKey = new ResourceCacheKey(this.helper.glideContext.arrayPool, sourceId, this.helper.signature, this.helper.width, this.helper.height, this.helper.getTransformation(resourceClass), resourceClass, this.helper.options);
            this.cacheFile = this.helper.getDiskCache().get(this.originalKey);
            File file = this.cacheFile;
            if (file != null) {
                this.sourceKey = sourceId;
                this.modelLoaders = this.helper.glideContext.registry.getModelLoaders(file);
                this.modelLoaderIndex = 0;
            }
        }
        // Reset before the loaders are tried. Afterwards it holds the last LoadData built, which
        // is the started one when this returns true.
        this.loadData = null;
        boolean started = false;
        while (!started && hasNextModelLoader()) {
            List<ModelLoader<File, ?>> list = this.modelLoaders;
            int i = this.modelLoaderIndex;
            // Advanced before building, so a later call resumes at the next loader rather than the
            // one just tried.
            this.modelLoaderIndex = i + 1;
            this.loadData = list.get(i).buildLoadData(this.cacheFile, this.helper.width, this.helper.height, this.helper.options);
            // A loader may return null, or produce data that no registered load path decodes. Such
            // loaders are skipped.
            if (this.loadData != null && this.helper.hasLoadPath(this.loadData.fetcher.getDataClass())) {
                started = true;
                this.loadData.fetcher.loadData(this.helper.priority, this);
            }
        }
        return started;
    }

    private boolean hasNextModelLoader() {
        return this.modelLoaderIndex < this.modelLoaders.size();
    }

    @Override
    public void cancel() {
        // Copied to a local so that a concurrent startNext cannot swap it between the null check
        // and the cancel.
        LoadData<?> local = this.loadData;
        if (local != null) {
            local.fetcher.cancel();
        }
    }

    @Override
    public void onDataReady(Object data) {
        // Success reports the source key. Failure, below, reports the full resource key.
        this.callback.onDataFetcherReady(this.sourceKey, data, this.loadData.fetcher, DataSource.RESOURCE_DISK_CACHE, this.originalKey);
    }

    @Override
    public void onLoadFailed(Exception e) {
        this.callback.onDataFetcherFailed(this.originalKey, e, this.loadData.fetcher, DataSource.RESOURCE_DISK_CACHE);
    }
}
