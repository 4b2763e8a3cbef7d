/*
 * MyBatis plugin on Executor that reshapes cache keys for queries and commits after updates. For
 * query, it builds the executor's usual cache key, adds the current page number when the parameter
 * map holds a Page, and adds the JDBC connection URL. It then calls the six-argument query
 * overload, so that key is the one used. For update, it runs the statement, commits with false as
 * the required flag, and returns the update result.
 */
package org.sybetia.pancloud.daoframework.cache.interceptor;

import java.util.Map;
import java.util.Properties;

import org.apache.ibatis.cache.CacheKey;
import org.apache.ibatis.executor.Executor;
import org.apache.ibatis.mapping.BoundSql;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.plugin.Intercepts;
import org.apache.ibatis.plugin.Invocation;
import org.apache.ibatis.plugin.Plugin;
import org.apache.ibatis.plugin.Signature;
import org.apache.ibatis.session.ResultHandler;
import org.apache.ibatis.session.RowBounds;
import org.sybetia.pancloud.paginator.vo.Page;

@Intercepts({ @Signature(type = Executor.class, method = "query", args = { MappedStatement.class, Object.class,
		RowBounds.class, ResultHandler.class }),
		@Signature(type = Executor.class, method = "update", args = { MappedStatement.class, Object.class }) })
public class CacheInterceptor implements Interceptor
{
	public Object intercept(Invocation invocation) throws Throwable
	{
		String methodName = invocation.getMethod().getName();
		if (methodName.equals("query")) {
			return interceptForCacheKey(invocation);
		} else if (methodName.equals("update")) {
			return interceptForCacheUpdate(invocation);
		}
		return invocation.proceed();
	}

	private Object interceptForCacheKey(Invocation invocation) throws Throwable
	{
		final Executor executor = (Executor) invocation.getTarget();
		// Adding the URL to the key stops identical statements with identical parameters on two
		// databases from sharing cached results.
		final String connUrl = executor.getTransaction().getConnection().getMetaData().getURL();
		final Object[] args = invocation.getArgs();
		final MappedStatement ms = (MappedStatement) args[0];
		final Object parameter = args[1];
		final RowBounds rowBounds = (RowBounds) args[2];
		final ResultHandler resultHandler = (ResultHandler) args[3];
		final BoundSql boundSql = ms.getBoundSql(parameter);

		final CacheKey key = executor.createCacheKey(ms, parameter, rowBounds, boundSql);

		final Object paramObject = boundSql.getParameterObject();

		// 将分页的当前页放到Key中
		if (paramObject instanceof Map) {
			Page<?> page = null;
			// Only the first Page value found is used, in the map's iteration order.
			for (final Map.Entry<?, ?> entry : ((Map<?, ?>) paramObject).entrySet()) {
				if (entry.getValue() instanceof Page) {
					page = (Page<?>) entry.getValue();
					break;
				}
			}
			if (page != null) {
				final String pagingStr = "pageNo-" + page.getPageNo();
				key.update(pagingStr);
			}
		}

		key.update(connUrl);

		// The executor is called directly instead of through invocation.proceed, so the
		// intercepted four-argument query is not run.
		return executor.query(ms, parameter, rowBounds, resultHandler, key, boundSql);
	}

	private Object interceptForCacheUpdate(Invocation invocation) throws Throwable
	{
		final Executor executor = (Executor) invocation.getTarget();
		Object ret = invocation.proceed();
		// Runs after every intercepted update, once the statement has completed without throwing.
		executor.commit(false);
		return ret;
	}

	public Object plugin(Object target)
	{
		return Plugin.wrap(target, this);
	}

	public void setProperties(Properties properties)
	{
	}
}
