/*
 * Contract for reloading preloaded caches, either all of them, one statement id or named caches,
 * and for listing PreloadItem entries.
 */
package org.sybetia.pancloud.daoframework.cache.preload;

import java.util.List;
import java.util.Set;

public interface IPreloadService
{

    public void reload();

    public boolean reload(final String statementId);

    public boolean reload(final Set<String> cacheNames);

    public List<PreloadItem> getPreloadItems();

}
