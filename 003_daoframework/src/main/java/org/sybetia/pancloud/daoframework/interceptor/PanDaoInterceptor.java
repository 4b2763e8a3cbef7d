/*
 * A MyBatis plugin on Executor that pages queries and flushes caches after updates. When a query's
 * parameter carries a Page, either as a Map value or inside a PageExample, the plugin first runs a
 * count query. It then clamps the page number, fills in the Page's start and total, and swaps the
 * BoundSql text for a dialect-specific paged form before running it. A CachingExecutor target
 * builds and extends its own cache key so counts and each page are cached apart, while other
 * targets pass a null key. Updates proceed and then commit the executor without forcing a
 * transaction commit.
 */
package org.sybetia.pancloud.daoframework.interceptor;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.ibatis.cache.CacheKey;
import org.apache.ibatis.executor.CachingExecutor;
import org.apache.ibatis.executor.Executor;
import org.apache.ibatis.mapping.BoundSql;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.ResultMap;
import org.apache.ibatis.mapping.ResultMapping;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.plugin.Intercepts;
import org.apache.ibatis.plugin.Invocation;
import org.apache.ibatis.plugin.Plugin;
import org.apache.ibatis.plugin.Signature;
import org.apache.ibatis.session.ResultHandler;
import org.apache.ibatis.session.RowBounds;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.sybetia.pancloud.daoframework.page.PageExample;
import org.sybetia.pancloud.daoframework.paginator.dialect.IDialect;
import org.sybetia.pancloud.paginator.vo.Page;
import org.sybetia.pancloud.utils.ReflectionUtils;
import org.sybetia.pancloud.utils.SqlUtils;

/**
 * Only the four-argument query and update are intercepted; the six-argument query used inside this
 * class is not listed, so those inner calls are not intercepted again here.
 */
@Intercepts({
        @Signature(type = Executor.class, method = "query", args = {MappedStatement.class, Object.class,
                RowBounds.class, ResultHandler.class}),
        @Signature(type = Executor.class, method = "update", args = {MappedStatement.class, Object.class})})
public class PanDaoInterceptor implements Interceptor {
    // Created per runtime class, so a subclass logs under its own name.
    protected Logger logger = LoggerFactory.getLogger(this.getClass());

    /**
     * intercept.
     */
    @Override
    public Object intercept(Invocation invocation) throws Throwable {
        String methodName = invocation.getMethod().getName();
        // Selection operation
        if (methodName.equals("query")) {
            // A caching target needs a real cache key, so it takes the path that builds one; any
            // other executor pages with a null key.
            if (invocation.getTarget() instanceof CachingExecutor) {
                return interceptCachePage(invocation);
            }
            return interceptPage(invocation);
        }
        // Cache to manually clear
        else if (methodName.equals("update")) {
            return interceptForCacheUpdate(invocation);
        } else {
            return invocation.proceed();
        }
    }

    /**
     * intercept page operation.
     */
    public Object interceptPage(Invocation invocation) throws Throwable {
        Executor executor = (Executor) invocation.getTarget();
        MappedStatement mappedStatement = (MappedStatement) invocation.getArgs()[0];
        Object paramObject = invocation.getArgs()[1];
        RowBounds rowBounds = (RowBounds) invocation.getArgs()[2];
        ResultHandler resultHandler = (ResultHandler) invocation.getArgs()[3];
        // The SQL is read from this BoundSql and later replaced in it, so the paged text is what
        // the final query runs.
        BoundSql boundSql = mappedStatement.getBoundSql(paramObject);
        // The plain executor still caches under a null key, so the local cache is cleared first and
        // no query on this path reads the result of the query before it.
        executor.clearLocalCache();

        // Without a Page the statement runs as it is, unpaged.
        Page page = getPage(paramObject);
        if (page != null) {
            int pageNo = page.getPageNo();
            int pageSize = page.getPageSize();
            // Runs a separate count query before paging.
            int totalCount = getTotalCount(executor, mappedStatement, rowBounds, resultHandler, null, boundSql);
            // An empty result resets the page to the first one.
            if (totalCount < 1) {
                page.setPageNo(1);
                page.setTotalCount(0L);
            } else {
                int totalPageCount = 0;
                // Ceiling division: 23 rows at 10 per page gives 23/10 = 2, remainder 3, so 3
                // pages, and a requested page 5 is clamped to 3.
                if (totalCount % pageSize == 0) {
                    totalPageCount = totalCount / pageSize;
                } else {
                    totalPageCount = totalCount / pageSize + 1;
                }
                if (pageNo > totalPageCount) {
                    page.setPageNo(totalPageCount);
                }
            }
            // The start is computed from the page number after clamping.
            page.setStart(page.getPageNo(), page.getPageSize());
            page.setTotalCount(totalCount);

            // The dialect is chosen from the live connection's product name for each call, not
            // cached.
            String pageSql = getDialect(executor.getTransaction().getConnection()).getPagedString(
                    boundSql.getSql(), (int) page.getStart(), page.getPageSize());
            logger.debug(pageSql);
            // BoundSql exposes no setter for its SQL, so the field is overwritten by reflection.
            ReflectionUtils.setFieldValue(boundSql, "sql", pageSql);

        }

        // The target is called directly with the rewritten BoundSql rather than through
        // invocation.proceed.
        return executor.query(mappedStatement, paramObject, rowBounds, resultHandler, null, boundSql);
    }

    /**
     * intercept cache page operation.
     */
    public Object interceptCachePage(Invocation invocation) throws Throwable {
        Executor executor = (Executor) invocation.getTarget();
        MappedStatement mappedStatement = (MappedStatement) invocation.getArgs()[0];
        Object paramObject = invocation.getArgs()[1];
        RowBounds rowBounds = (RowBounds) invocation.getArgs()[2];
        ResultHandler resultHandler = (ResultHandler) invocation.getArgs()[3];
        BoundSql boundSql = mappedStatement.getBoundSql(paramObject);

        // The key starts from MyBatis's own statement, parameter, bounds and SQL parts.
        CacheKey cacheKey = executor.createCacheKey(mappedStatement, paramObject, rowBounds, boundSql);
        DatabaseMetaData databaseMetaData = executor.getTransaction().getConnection().getMetaData();
        // Adding the connection URL and user name keeps the same statement run against different
        // databases or accounts from sharing cached results.
        cacheKey.update(databaseMetaData.getURL());
        cacheKey.update(databaseMetaData.getUserName());

        Page page = getPage(paramObject);
        if (page != null) {
            int pageNo = page.getPageNo();
            int pageSize = page.getPageSize();
            int totalCount = 0;
            String pagingStr = "pageNo-" + page.getPageNo() + "-pageSize-" + page.getPageSize();
            // The page number and size go into the key before the count, so the count and each page
            // are cached apart.
            cacheKey.update(pagingStr);

            // getTotalCount appends "TotalCount" to this same key object, so the count is cached
            // under base + paging + "TotalCount".
            totalCount = getTotalCount(executor, mappedStatement, rowBounds, resultHandler, cacheKey, boundSql);
            // Appending "Value" after the count gives the page rows the key base + paging +
            // "TotalCount" + "Value", distinct from the count's key.
            cacheKey.update("Value");
            if (totalCount < 1) {
                page.setPageNo(1);
                page.setTotalCount(0L);
            } else {
                int totalPageCount = 0;
                if (totalCount % pageSize == 0) {
                    totalPageCount = totalCount / pageSize;
                } else {
                    totalPageCount = totalCount / pageSize + 1;
                }
                if (pageNo > totalPageCount) {
                    page.setPageNo(totalPageCount);
                }
            }
            page.setStart(page.getPageNo(), page.getPageSize());
            page.setTotalCount(totalCount);

            String pageSql = getDialect(executor.getTransaction().getConnection()).getPagedString(
                    boundSql.getSql(), (int) page.getStart(), page.getPageSize());
            logger.debug(pageSql);
            ReflectionUtils.setFieldValue(boundSql, "sql", pageSql);
        }
        // The extended key is passed in so the paged rows are cached under it.
        return executor.query(mappedStatement, paramObject, rowBounds, resultHandler, cacheKey, boundSql);
    }

    /**
     * get page
     */
    private Page getPage(Object paramObject) {
        Page page = null;
        if (paramObject instanceof Map) {
            // The first Page value met in the map's iteration order wins; any further Page values
            // are ignored.
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) paramObject).entrySet()) {
                if (entry.getValue() instanceof Page) {
                    page = (Page) entry.getValue();
                    break;
                }
            }
        } else if (paramObject instanceof PageExample) {
            page = ((PageExample) paramObject).getPage();
        }
        return page;
    }

    /**
     * Interceptor for clearing cache
     */
    private Object interceptForCacheUpdate(Invocation invocation) throws Throwable {
        Executor executor = (Executor) invocation.getTarget();
        Object ret = invocation.proceed();
        // With required=false a MyBatis executor clears its session cache and flushes pending
        // statements without committing the JDBC transaction, so later queries in the session do
        // not see stale cached rows.
        executor.commit(false);
        return ret;
    }

    @Override
    public Object plugin(Object target) {
        // Plugin.wrap proxies the target only when its type matches the intercepted Executor
        // signatures.
        return Plugin.wrap(target, this);
    }

    @Override
    public void setProperties(Properties properties) {
    }

    /**
     * Get the total number of queries
     */
    private int getTotalCount(Executor executor, MappedStatement mappedStatement, RowBounds rowBounds,
                              ResultHandler resultHandler, CacheKey cacheKey, BoundSql boundSql)
            throws SQLException, InstantiationException, IllegalAccessException {
        String totalCount = "TotalCount";
        // The count text comes from SqlUtils.prepareCountSQL applied to the statement's current
        // SQL, which at this point is still unpaged.
        String countSql = SqlUtils.prepareCountSQL(boundSql.getSql());
        Object queryParamObject = boundSql.getParameterObject();
        // A fresh BoundSql from the same parameter keeps the original parameter mappings, and only
        // its SQL text is replaced.
        BoundSql countBoundSql = mappedStatement.getBoundSql(queryParamObject);
        ReflectionUtils.setFieldValue(countBoundSql, "sql", countSql);
        // The synthetic statement id is the original id with "TotalCount" appended.
        String sid = mappedStatement.getId() + totalCount;

        MappedStatement.Builder statementBuilder = new MappedStatement.Builder(mappedStatement.getConfiguration(), sid,
                mappedStatement.getSqlSource(), mappedStatement.getSqlCommandType());
        List<ResultMapping> listResultMapping = new ArrayList<ResultMapping>();
        // The result map has a single Integer mapping, so each row maps to one Integer.
        ResultMapping.Builder resultMappingBuilder = new ResultMapping.Builder(mappedStatement.getConfiguration(),
                totalCount, totalCount, Integer.class);
        ResultMapping resultMapping = resultMappingBuilder.build();
        listResultMapping.add(resultMapping);
        ResultMap.Builder resultMapBuilder = new ResultMap.Builder(mappedStatement.getConfiguration(), sid,
                Integer.class, listResultMapping, false);
        List<ResultMap> listResultMap = new ArrayList<ResultMap>();
        listResultMap.add(resultMapBuilder.build());
        statementBuilder.resultMaps(listResultMap);
        statementBuilder.resultSetType(mappedStatement.getResultSetType());
        statementBuilder.lang(mappedStatement.getLang());
        // The cache settings are copied from the original statement, so the count is cached
        // wherever the original query would be.
        statementBuilder.cache(mappedStatement.getCache());
        statementBuilder.useCache(mappedStatement.isUseCache());
        MappedStatement ms = statementBuilder.build();
        // Only the caching path passes a key; a null key leaves key creation to the executor.
        if (cacheKey != null) {
            cacheKey.update(totalCount);
        }
        List list = executor.query(ms, queryParamObject, rowBounds, resultHandler, cacheKey, countBoundSql);

        // Flushes the session cache so the count result is not served back to the paged query that
        // follows.
        executor.commit(false);

        // The count query must return at least one row; the first row's value is the total.
        return (Integer) list.get(0);
    }

    /**
     * 根据数据库方言类决定分页查询SQL
     *
     * @param conn Connection
     * @return Dialect
     */
    private IDialect getDialect(Connection conn)
            throws SQLException, InstantiationException, IllegalAccessException, ClassNotFoundException {
        // MySQLDialect is also the fallback for any product name not matched below.
        String dialectType = "MySQLDialect";
        String packagePath = "org.sybetia.pancloud.daoframework.paginator.dialect.";
        String databaseProductName = conn.getMetaData().getDatabaseProductName();

        // Each product name must match exactly, ignoring case.
        if ("MySQL".equalsIgnoreCase(databaseProductName)) {
            dialectType = "MySQLDialect";
        } else if ("Oracle".equalsIgnoreCase(databaseProductName)) {
            dialectType = "OracleDialect";
        } else if ("DB2".equalsIgnoreCase(databaseProductName)) {
            dialectType = "DB2Dialect";
        } else if ("Informix".equalsIgnoreCase(databaseProductName)) {
            dialectType = "InformixDialect";
        } else if ("SQLServer".equalsIgnoreCase(databaseProductName)) {
            dialectType = "SQLServerDialect";
        } else if ("SQLServer2000".equalsIgnoreCase(databaseProductName)) {
            dialectType = "SQLServer2000Dialect";
        } else if ("Sybase".equalsIgnoreCase(databaseProductName)) {
            dialectType = "SybaseDialect";
        }

        // The dialect class is loaded by name from the fixed package and needs a public
        // no-argument constructor; a missing class raises ClassNotFoundException.
        IDialect dialect = (IDialect) Class.forName(packagePath + dialectType).newInstance();
        logger.debug("DatabaseProductName=" + databaseProductName);

        return dialect;
    }

}
