package app.events;

/**
 * Told of changes to the data collection setting (DataCollectionConfig keeps one; Firebase's
 * Publisher in the library's own copy). DataCollectionConfig only stores it.
 */
public interface CollectionCallback {
}
