/*
 * Preloads the cache for MyBatis mapped statements that have caching turned on, either after
 * Spring builds the bean or when a reload method is called. initConfig reads preload.xml from the
 * classpath and sets the shared fields (cache group, version flag, parallel mode, item filter), so
 * it must run before doLoad and the checks that read those fields. doLoad takes the raw SQL of
 * each statement and parses the brace parameters in its WHERE clause. It selects the distinct
 * values of those columns from the table and calls the DAO bean method once per row, so the DAO's
 * own cache fills. Each item's status is written to the cache client under "preloadId_" plus the
 * statement id, which lets several instances coordinate and lets getPreloadItems report progress.
 */
package org.sybetia.pancloud.daoframework.cache.preload;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.ibatis.builder.StaticSqlSource;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.ParameterMapping;
import org.apache.ibatis.mapping.SqlSource;
import org.apache.ibatis.scripting.xmltags.DynamicSqlSource;
import org.apache.ibatis.scripting.xmltags.MixedSqlNode;
import org.apache.ibatis.scripting.xmltags.SqlNode;
import org.apache.ibatis.scripting.xmltags.TextSqlNode;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.sybetia.pancloud.cacheframework.cache.ICacheClient;
import org.sybetia.pancloud.utils.DateUtils;
import org.sybetia.pancloud.utils.ReflectionUtils;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * 该类用于系统启动或是管理时，进行缓存预加载。
 */
public class PreloadService implements ApplicationContextAware,IPreloadService{  

	
	
	/**
	 * Per-item statuses stored in the cache; a finished item stores finishFlag instead, which
	 * begins with one of the two prefixes below.
	 */
	public static final String STATUS_START = "start";
	public static final String STATUS_ERROR = "error";
	public static final String STATUS_SKIP = "skip";
	
	/**
	 * finishFlag is "finish_" plus a date string when preload.xml has no versionFlag, otherwise
	 * "diy_" plus that attribute; getConfigLog and newPreloadItem strip the prefix to show the
	 * version.
	 */
	public static final String STATUS_FINISH_PREFIX = "finish_";
	public static final String STATUS_DIY_PREFIX = "diy_";
	/**
	 * Keys of the map returned by doLoad; showLog and reload(Set) read lists by these keys.
	 */
	public static final String LOAD_RESULT_ALL = "all";
	public static final String LOAD_RESULT_FINISH = "finish";
	public static final String LOAD_RESULT_ERROR = "error";
	public static final String LOAD_RESULT_NOT_LOAD = "notLoad";
	public static final String LOAD_RESULT_SKIP = "skip";
	//预加载配置项中能否重复加载的key
	private static final String RELOAD_ALL_KEY = "preload.reloadAll";
	
	public static Logger logger = LoggerFactory.getLogger(PreloadService.class);

    /**
     * The spaces around WHERE, AND and FROM are part of the match, so a keyword only counts when
     * spaces surround it; tabs and newlines are turned into spaces before matching.
     */
    private final String WHERE = " WHERE ";
    private final String AND = " AND ";
    private final String FROM = " FROM ";
    private final String EQUALS = "=";
    private final String COUNT = "count(";
    
    /**
     * Prefix of the per-statement status key, e.g. "preloadId_com.x.UserDao.findById".
     */
    private final String SID_KEY_PREFIX = "preloadId_";
	//预加载配置文件名
	private final String PRELOAD_CONFIG_FILE = "preload.xml";
	//缓存分组
	private String cacheGroup;
	//判断本次是否重加载，true为重加载，会无视已加载的
	private boolean isReload = false;
	//每次重加载做一个版本标识
	private String finishFlag;
	//是否是并行方式加载
	private boolean isParallel = false;
	//是否只加在配置项中的
	private boolean usePreloadItems = true;

	
	
	/**
	 * 是否开启预加载，取自配置文件的open属性
	 */
    private boolean openPreload = true;
    
    /**
     * Set by Spring through setApplicationContext; used to fetch ICacheClient and the DAO beans by
     * type.
     */
    private ApplicationContext applicationContext;
    
    /**
     * doLoad and getUseCacheItem each open their own session from this factory.
     */
    @Resource
    private SqlSessionFactory sqlSessionFactory;
    
    /**
     * Runs once after injection: loads the config, stops when preload is off or no cacheGroup is
     * set, and treats a null result from doLoad as a run skipped by canReloadAll.
     */
    @PostConstruct
    public void init(){  
    	Set<String> usePreloadIds = initConfig();
    	if(openPreload && null != cacheGroup){
	    	// When only listed items may load, an empty or missing item list ends the run before
	    	// any cache write.
	    	if(usePreloadItems && (usePreloadIds ==null || usePreloadIds.size() == 0)){
	    		logger.warn("开启预加载，却没有在preload.xml配置文件配置预加载项！");
	    		return ;
	    	}
	    	logger.info("开始预加载！");
	    	Map<String,List<String>> loadResult = doLoad(usePreloadItems,usePreloadIds);
	    	
	    	if(null != loadResult){
	    		logger.info("预加载结束！");
	    		showLog(loadResult);
	    	}else{
	    		logger.info("预加载被跳过！");
	    	}

    	}else{
    		logger.info("没有开启预加载！");
    	}
    }  

	/**
	 * Builds a single multi-line log entry; it relies on doLoad having put all five result lists,
	 * which it does on every non-null return.
	 */
	private void showLog(Map<String, List<String>> loadResult) {
		List<String> allSids = loadResult.get(LOAD_RESULT_ALL);
		List<String> finishSids = loadResult.get(LOAD_RESULT_FINISH);
		List<String> errorSids = loadResult.get(LOAD_RESULT_ERROR);
		List<String> notReloadSids = loadResult.get(LOAD_RESULT_NOT_LOAD);
		List<String> skipSids = loadResult.get(LOAD_RESULT_SKIP);
		StringBuilder sb = new StringBuilder();
		String configLog = getConfigLog();
		sb.append("加载情况如下：\n\n");
		sb.append("加载配置如下：\n\n");
		sb.append(configLog);
		sb.append("加载结果如下：\n\n");
		sb.append("总的加载项个数：");
		sb.append(allSids.size()).append("\n\n");
		
		sb.append("成功执行个数为：");
		addListStr(sb, finishSids);
		
		sb.append("加载出错个数为");
		if(errorSids.size() > 0){
			sb.append("(请查看前面的加载错误日志，进行查找问题)");
			sb.append("：");
			addListStr(sb, errorSids);
		}else{
			sb.append(": 0\n\n");
		}
		
		sb.append("已经加载或是正在加载，导致被跳过个数为：");
		addListStr(sb, notReloadSids);
		
		sb.append("不符合加载要求，被跳过个数为：");
		addListStr(sb, skipSids);
		logger.info(sb.toString());
	}

	/**
	 * Describes the mode for the log; in parallel mode the version shown is finishFlag without its
	 * prefix, e.g. "diy_v2" prints "v2".
	 */
	private String getConfigLog() {
		StringBuilder sb = new StringBuilder();
		sb.append("usePreloadItems");
		sb.append(" = ").append(usePreloadItems);
		if(usePreloadItems){
			sb.append("，只加载preload配置文件里的加载项。");
		}else{
			sb.append("，加载mybatis配置文件所有开启缓存的加载项。");
		}
		sb.append("\n");
		
		sb.append("Parallel");
		sb.append(" = ").append(isParallel);
		if(isParallel){
			sb.append("，开启并行模式，一个运用多个实例，所有的加载项会在各个实例抢占式加载。相同版本号只会加载一次。\n");
			sb.append("当前预加载版本号为：");
			int index = finishFlag.indexOf(STATUS_FINISH_PREFIX);
			if(index == 0){
				sb.append(finishFlag.substring(STATUS_FINISH_PREFIX.length()));
			}else{
				index = finishFlag.indexOf(STATUS_DIY_PREFIX);
				if(index == 0){
					sb.append(finishFlag.substring(STATUS_DIY_PREFIX.length()));
				}
			}
		}else{
			sb.append("，所有加载项，只会在一个第一个拿到key的实例里进行加载。其他的实例不进行加载。");
		}
		sb.append("\n\n");
		return sb.toString();
	}

	/**
	 * Appends the count and then one id per line; an empty list gives the count followed by a
	 * blank line.
	 */
	private void addListStr(StringBuilder sb, List<String> list) {
		int size = list.size();
		sb.append(size);
		if(size > 0){
			sb.append(" , 列表如下：\n");
			for(String str : list){
				sb.append(str).append("\n");
			}
			sb.append("\n");
		}else{
			sb.append("\n\n");
		}
		
	}
	

    /**
     * Walks every cache-enabled mapped statement and preloads it, restricted to usePreloadIds when
     * needFilter is true. Returns null when canReloadAll refuses; otherwise every considered id
     * lands in exactly one of finish, error, not-load or skip.
     */
    private Map<String,List<String>> doLoad(boolean needFilter, Set<String> usePreloadIds){  
    	boolean canReloadAll = canReloadAll();
        if(!canReloadAll){
            return null;
        }
        ICacheClient cacheClient = applicationContext.getBean(ICacheClient.class);
        // The whole run is marked with the current version before any item loads, so another
        // non-parallel instance with the same version sees it in canReloadAll and does nothing.
        cacheClient.put(cacheGroup, RELOAD_ALL_KEY, finishFlag);
        
        
        // MyBatis can return the same statement more than once from its collection, so ids already
        // seen are dropped here.
        Set<String> allSids =  new LinkedHashSet<>(2);
        List<String> finishSids=  new ArrayList<>(1);
        List<String> errorSids=  new ArrayList<>(1);
        List<String> notReloadSids=  new ArrayList<>(1);
        List<String> skipSids=  new ArrayList<>(1);
        
        // Namespaces that already got a timestamp during this run.
        Set<String> setNameSpace = new HashSet<>();
        //通过 mybatis 的  SqlSessionFactory 和  configuration 
        //得到所有映射项。sid 即 Dao层的命名空间+方法名，
        //根据mappedStatement的信息反射调用Dao层的方法，进行预加载。
        SqlSession sqlSession = sqlSessionFactory.openSession();
        Iterator<MappedStatement> iterator = sqlSession.getConfiguration().getMappedStatements().iterator();
        while(iterator.hasNext()){  
            Object msObj = iterator.next();

            if(msObj instanceof MappedStatement){
                MappedStatement mappedStatement = (MappedStatement) msObj;
                if(mappedStatement.isUseCache()){//只处理开启缓存的Dao方法。 
                	String sid = mappedStatement.getId();
                	
                    if(needFilter && !usePreloadIds.contains(sid)){
                        continue;
                    }
                    if(allSids.contains(sid)){
                        continue;
                    }
                    allSids.add(sid);
                    String key = SID_KEY_PREFIX + sid;
                    // A refused item is only counted; its cache status is left as it is.
                    boolean canReload = judgeCanReload(cacheClient, key);
                    if(!canReload){
                        notReloadSids.add(sid);
                    	continue;
                    }
                    
                    // The namespace is the id up to the last dot, e.g. "com.x.UserDao.findById"
                    // gives "com.x.UserDao"; it gets one fresh millisecond timestamp under its own
                    // name per run, however many of its statements are processed.
                    String ns = sid.substring(0, sid.lastIndexOf("."));
                    if(!setNameSpace.contains(ns)){//不同的命名空间只加一次
                    	String keyFlag = String.valueOf(System.currentTimeMillis());
                        cacheClient.put(cacheGroup, ns, keyFlag);
                        setNameSpace.add(ns);
                    }
                    
                    // getMapperSql returns "" for sources it cannot read, which fails the WHERE
                    // test below and ends as a skip.
                    String sql = getMapperSql(mappedStatement).replaceAll("\\t"," ").replaceAll("\\n", " ");
                    
                    // Only SQL with a WHERE and an "=" and no "count(" is loaded, e.g. "select
                    // count(id) from t where a = #{a}" is skipped and marked skip.
                    if(!containsIgnoreCase(sql, WHERE) || !containsIgnoreCase(sql, EQUALS) || 
                    		containsIgnoreCase(sql, COUNT)){//没有where等值条件或是count查询的，跳过不处理。
                    	cacheClient.put(cacheGroup, key, STATUS_SKIP);
                    	skipSids.add(sid);
                    	continue;
                    }
                    // Marking the item as started lets parallel instances see it as in progress in
                    // judgeCanReload and leave it alone.
                    cacheClient.put(cacheGroup, key, STATUS_START);
                    
                    
                    //select id,*** from table t where {id={a} and sex = {b}}
                    try {
                          
                        //以下获得本次sql最终的表名和条件参数。 
                        String tableName = sql.substring(indexOfIgnoreCase(sql,FROM) + FROM.length(), indexOfIgnoreCase(sql, WHERE));
                        // For "select id,name from user t where id = #{id} and sex = #{sex}", the
                        // table part is "user t" (text between FROM and WHERE, alias kept) and
                        // whereSql is "id = #{id} and sex = #{sex}".
                        String whereSql = sql.substring(indexOfIgnoreCase(sql,WHERE) + WHERE.length());
                        
                        
                        // The mappings MyBatis built are compared with the parsed names only to
                        // log a mismatch; loading goes on either way.
                        List<ParameterMapping> list = mappedStatement.getBoundSql(null).getParameterMappings();
                        //本次sql条件参数，可能存在无用户加条件，或只加了一个字段的情况。
                        Map<String,String> paramMap = getParamMap(whereSql);

                        
                        if(!validateParam(paramMap.values(),list)){
                            logger.error("mybatis 脚本解析，参数不一致。ID："+key + " sql: " + sql);
                        }
                        // The namespace must be the DAO type's class name, with a Spring bean of
                        // that type; "com.x.UserDao.findById" gives class "com.x.UserDao" and
                        // method "findById".
                        String daoClassPath = sid.substring(0, sid.lastIndexOf("."));
                        String daoMethodName = sid.substring(daoClassPath.length()+1);
                        

                        Class<?> daoClass = Class.forName(daoClassPath); 
                        Object daoObj = applicationContext.getBean(daoClass);
                        
                        Method daoMethod = getMethod(daoClass, daoMethodName, mappedStatement);
                        
                        // No brace parameters in the WHERE clause means the method is called once
                        // with no arguments.
                        if(paramMap.size() == 0){
                            //如果没有参数，执行一次后跳过。
                            daoMethod.invoke(daoObj);
                        }else{
                            //以下取得本次sql执行的结果集
                            String selectSql = getSelectSql(tableName,paramMap.keySet());
                            
                            // Uses the session's own JDBC connection; the DISTINCT select yields
                            // each value combination of the condition columns once, e.g. "select
                            // DISTINCT id,sex FROM user t".
                            Statement statement = sqlSession.getConnection().createStatement();
                            ResultSet resultSet = statement.executeQuery(selectSql);
                            
                            
                            Class<?> paramType = mappedStatement.getParameterMap().getType();
                            // For a single-value parameter the first column in the map's key order
                            // is read, which matches the one-condition case.
                            boolean isBaseType = isBaseType(paramType);
                            while(resultSet.next()){
                                Object paramObj = null;
                                Object paramValue = null;
                                if(isBaseType){
                                    paramObj = resultSet.getObject((String)paramMap.keySet().toArray()[0]);
                                }else{
                                    
                                    // A Map parameter gets a HashMap keyed by parameter name; any
                                    // other bean type is built through its no-argument
                                    // constructor.
                                    if(paramType == Map.class){
                                        paramObj = new HashMap<>();
                                    }else{
                                        paramObj = paramType.newInstance();
                                    }
                                    // Each column value is copied to the property named by its
                                    // parameter, e.g. column "sex" to property "sex".
                                    for(Map.Entry<String,String> entry :paramMap.entrySet()){
                                        paramValue = resultSet.getObject(entry.getKey());
                                        PropertyUtils.setProperty(paramObj, entry.getValue(), paramValue);  
                                    }
                                    
                                }
                                //循环执行方法，进行预加载
                                daoMethod.invoke(daoObj,paramObj);
                            }
                            //关闭语句，其结果集随之关闭
                            statement.close();
                        }
                        
                        
                        // Storing the current version as the status is what makes judgeCanReload
                        // skip this item later in parallel mode.
                        cacheClient.put(cacheGroup, key, finishFlag);
                        finishSids.add(sid);
                        
                    } catch (Exception e) {
                    	 // Any exception marks only this item as error, and the loop moves on to
                    	 // the next statement.
                    	 cacheClient.put(cacheGroup, key, STATUS_ERROR);
                    	 errorSids.add(sid);
                         logger.error("预加载项: '"+sid+"' 加载失败！请检查此加载项是否存在问题。",e);
                    } 
                }
            }
        }
        //关闭会话，释放其数据库连接
        sqlSession.close();
        // The set of all ids is copied into a list so every value in the map has the same type.
        Map<String,List<String>> result = new HashMap<>(8);
        
        result.put(LOAD_RESULT_ALL, new ArrayList<>(allSids));
        result.put(LOAD_RESULT_FINISH, finishSids);
        result.put(LOAD_RESULT_ERROR, errorSids);
        result.put(LOAD_RESULT_NOT_LOAD, notReloadSids);
        result.put(LOAD_RESULT_SKIP, skipSids);
        return result;
    }  

	/**
	 * True when both sides have the same count and every parsed name is the property of some
	 * mapping, e.g. names {id,sex} against mappings id,sex gives true; against id,name, "sex"
	 * remains and gives false.
	 */
	private boolean validateParam(Collection<String> values,List<ParameterMapping> list) {
		if(list.size() == values.size()){
			if(list.size() <= 0){
				return true;
			}else{
				Set<String> set = new HashSet<>(values);
				for(ParameterMapping param : list){
					set.remove(param.getProperty());
				}
				if(set.size() == 0){
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 判断能否重加载该项
	 * @param cacheClient
	 * @param key
	 * @return
	 */
	private boolean judgeCanReload(ICacheClient cacheClient, String key) {
        // Blocking happens only in parallel mode outside a forced reload: a stored start status or
        // the current finishFlag stops the item. error, skip or an older version such as "finish_"
        // with another date lets it load again.
        Object obj = cacheClient.get(cacheGroup, key);
        if(!isReload && obj != null && isParallel){//当是重加载或是非并行方式时，或从未出现过key，一定能加载
        	String status = (String) obj;
            if(STATUS_START.equals(status)){//当是加载中的项，不加载 
            	return false;
            }else if(finishFlag.equals(status)){//当本次已经加载过时，不加载
            	return false;
            }
        }
		return true;
	}

	/**
	 * In non-parallel mode, unless reloading, the run is refused when the run key already holds
	 * the current finishFlag; the first instance to write that key does the loading.
	 */
	private boolean canReloadAll() {
    	if(isReload || isParallel){
            return true;
        }
        ICacheClient cacheClient = applicationContext.getBean(ICacheClient.class);
        Object obj = cacheClient.get(cacheGroup, RELOAD_ALL_KEY);
        if(null != obj && finishFlag.equals(obj)){
            return false;
        }
		return true;
	}

	/**
	 * Primitives and any class whose name starts with "java.lang." count as single values, e.g.
	 * int, Long and String.
	 */
	private boolean isBaseType(Class<?> paramType) {
		if(!paramType.isPrimitive() && paramType.getName().indexOf("java.lang.")!=0){
			return false;
		}else{
			return true;
		}
	}
	/**
	 * Sets isReload, which this class never sets back to false, so this run and later ones on this
	 * instance bypass the version checks; then it runs the full startup path.
	 */
	@Override
	public void reload(){
		isReload = true;
		init();
	}

	/**
	 * Every call re-reads preload.xml and overwrites the shared fields; a missing or unparsable
	 * file turns preload off and returns null.
	 */
	private Set<String> initConfig() {
    	Document document = null;
	    InputStream in = this.getClass().getClassLoader().getResourceAsStream(PRELOAD_CONFIG_FILE);
	    SAXReader saxReader = new SAXReader();
	    try {
			document = saxReader.read(in);
		} catch (DocumentException e) {
			String msg = "preload.xml is not exist or is error.";
			logger.error(msg,e);
			openPreload = false;
			return null;
		}
	    Element root = document.getRootElement();
	    // Boolean.valueOf treats any value other than "true" (case ignored) as false, for this
	    // flag and the two below.
	    openPreload = Boolean.valueOf(root.attributeValue("open", "true"));
        if(!openPreload){
            return null;
        }
        // versionFlag="v2" gives finishFlag "diy_v2"; without it, the flag is built from the
        // current date through DateUtils, so it changes only when that date string changes.
        String diyFinishFlag = root.attributeValue("versionFlag");
        if(null == diyFinishFlag){
        	Date date = new Date();
            String str = DateUtils.getDate2ShortString(date);
            diyFinishFlag = STATUS_FINISH_PREFIX + str;
        }else{
        	diyFinishFlag = STATUS_DIY_PREFIX + diyFinishFlag;
        }
        
        finishFlag = diyFinishFlag;
        
	    isParallel = Boolean.valueOf(root.attributeValue("parallel", "false"));
	    
	    
	    // Null when there is no cacheGroup element, which callers treat as preload being off.
	    cacheGroup = root.elementTextTrim("cacheGroup");
	    
	    usePreloadItems = Boolean.valueOf(root.attributeValue("usePreloadItems", "true"));
		
	    Set<String> setPreloadIds = null; 
	    // The ids come from the text of each item element under preloadItems, trimmed; duplicates
	    // collapse and file order is kept.
	    if(usePreloadItems){
	        Element preloadItems = root.element("preloadItems");
	        
	        setPreloadIds = new LinkedHashSet<>();
	    	List<Element> list = preloadItems.elements("item");
	    	String id = null;
	    	for(Element ele : list){
	    		id = ele.getTextTrim();
	    		setPreloadIds.add(id);
	    	}
	    }
        
    	return setPreloadIds;
	}
	
	/**
	 * Looks up a method declared on the DAO type by name and the statement's parameter type; on
	 * failure it retries with the primitive type, so a Long parameter can match findById(long). No
	 * parameter map or type means a no-argument method.
	 */
	private Method getMethod(Class<?> daoClass, String daoMethodName,
			MappedStatement mappedStatement) throws SecurityException,
			NoSuchMethodException {
		Method daoMethod = null;
		if(null != mappedStatement.getParameterMap()){
		    Class<?> type = mappedStatement.getParameterMap().getType();
		    if(null != type){
		        try{
		        	daoMethod = daoClass.getDeclaredMethod(daoMethodName,type);
		        }catch(Exception e){
		        	type = changeToPrimitiveType(type);
		        	daoMethod = daoClass.getDeclaredMethod(daoMethodName,type);
		        }
		    }else{
		    	daoMethod = daoClass.getDeclaredMethod(daoMethodName);
		    }
		}else{
		    daoMethod = daoClass.getDeclaredMethod(daoMethodName);
		}
		return daoMethod;
	}

	/**
	 * Maps six boxed types to their primitives; any other type comes back unchanged.
	 */
	private Class<?> changeToPrimitiveType(Class<?> type) {
		if(Long.class == type){
			type = long.class;
		}else if(Integer.class == type){
			type = int.class;
		}else if(Boolean.class == type){
			type = boolean.class;
		}else if(Double.class == type){
			type = double.class;
		}else if(Float.class == type){
			type = float.class;
		}else if(Short.class == type){
			type = short.class;
		}
		return type;
	}
	/**
	 * Called only with a non-empty column set; the last character deleted is the trailing comma,
	 * e.g. columns id,sex and table "user t" give "select DISTINCT id,sex FROM user t".
	 */
	private String getSelectSql(String tableName, Collection<String> paramList) {
		StringBuffer selectSql = new StringBuffer("select DISTINCT ");
        for(String param : paramList){
            selectSql.append(param).append(",");
        }
        selectSql.delete(selectSql.length()-1, selectSql.length());
        selectSql.append(" FROM ");
        selectSql.append(tableName);
		return selectSql.toString();
	}
	//解析where语句中的参数成键值对，键为列名，值为参数名
	private Map<String, String> getParamMap(String whereSql) {
	    Map<String,String> paramMap = new HashMap<>();
        
	    String paramKey = null;
	    String columnKey = null;
        if(containsIgnoreCase(whereSql,AND)){
            String[] andSql = splitIgnoreCase(whereSql,AND);
            int index = -1;
            for(int i =0;i<andSql.length;i++){
            	index = andSql[i].indexOf("{");
            	if(index > -1){
                	paramKey = andSql[i].substring(index + 1,andSql[i].indexOf("}")).trim();
                    columnKey = andSql[i].substring(0,andSql[i].indexOf(EQUALS)).trim();
                    paramMap.put(columnKey, paramKey);
            	}
            }
        }else{
        	// With one condition the whole clause is parsed the same way.
        	int index = whereSql.indexOf("{");
        	if(index > -1){
	        	paramKey = whereSql.substring(index + 1,whereSql.indexOf("}")).trim();
	            columnKey = whereSql.substring(0,whereSql.indexOf(EQUALS)).trim();
	            paramMap.put(columnKey, paramKey);
        	}
        }
		return paramMap;
	}

	/**
	 * Reads the raw mapper text through private fields of MyBatis's sources: the first child of a
	 * dynamic source's root node, or a static source's stored SQL. Any other kind of source gives
	 * "".
	 */
	private String getMapperSql(MappedStatement mappedStatement) {
		SqlSource sqlSource = mappedStatement.getSqlSource();
		if(sqlSource instanceof DynamicSqlSource){
			DynamicSqlSource source = (DynamicSqlSource) sqlSource;
			SqlNode rootSqlNode = (SqlNode) ReflectionUtils.getFieldValue(source, "rootSqlNode");
			if(rootSqlNode instanceof MixedSqlNode){
				 MixedSqlNode mixedSqlNode = (MixedSqlNode) rootSqlNode;
				 @SuppressWarnings("unchecked")
				 List<SqlNode> list = (List<SqlNode>) ReflectionUtils.getFieldValue(mixedSqlNode,"contents");
				 // Only the first child node's text is read, so SQL inside later dynamic tags such
				 // as if or where is not seen. A first child that is a tag, not text, falls through.
				 if(list.get(0) instanceof TextSqlNode){
					 TextSqlNode textSqlNode = (TextSqlNode) list.get(0);
					 return (String) ReflectionUtils.getFieldValue(textSqlNode,"text");
				 }
			}
		}else if(sqlSource instanceof StaticSqlSource){
			StaticSqlSource staticSqlSource = (StaticSqlSource) sqlSource;
			return (String) ReflectionUtils.getFieldValue(staticSqlSource,"sql");
		}
		return "";
	}
	
	/**
	 * Tries the all-lowercase form and then the all-uppercase form only; a mixed-case keyword like
	 * " Where " is not found and gives -1.
	 */
	private int indexOfIgnoreCase(String src,String str){
		int index = src.indexOf(str.toLowerCase());
		if(index != -1){
			return index;
		}
		return src.indexOf(str.toUpperCase());
	}
	
	/**
	 * Same rule as indexOfIgnoreCase: only all-lowercase or all-uppercase forms match.
	 */
	private boolean containsIgnoreCase(String src,String str){
		if (!src.contains(str.toLowerCase()) && !src.contains(str.toUpperCase())) {
			return false;
		}
		return true;
	}
	
	/**
	 * If any lowercase separator exists, only lowercase ones split, e.g. "a=#{a} and b=#{b} AND
	 * c=#{c}" becomes two parts, the second holding both later conditions.
	 */
	private String[] splitIgnoreCase(String src,String str){
		if(src.indexOf(str.toLowerCase()) != -1){
			return src.split(str.toLowerCase());
		}
		return  src.split(str.toUpperCase());
	}

	public void setApplicationContext(ApplicationContext applicationContext)
			throws BeansException {
		this.applicationContext = applicationContext;
	}


	/**
	 * Wraps the single id in a set and uses the set form.
	 */
	@Override
	public boolean reload(String sid) {
		Set<String> sids = new HashSet<>(2);
		sids.add(sid);
		return reload(sids);
	}

	/**
	 * Re-reads the config and reports one item per id, from the config list or from every
	 * cache-enabled statement; null when preload is off, no cacheGroup is set, or no ids exist.
	 */
	@Override
	public List<PreloadItem> getPreloadItems() {
    	Set<String> usePreloadIds = initConfig();
    	if (!openPreload || null == cacheGroup) {
    		return null;
    	}
    	
    	Set<String> sids = null;
    	if(usePreloadItems){
    		sids = usePreloadIds;
    	}else{
    		sids = getUseCacheItem();
    	}
    	if(sids == null || sids.size() == 0){
    		return null;
    	}
    	
    	List<PreloadItem> list = new ArrayList<>(sids.size());
    	
    	ICacheClient cacheClient = applicationContext.getBean(ICacheClient.class);

    	String key = null;
        String result = null;
    	for(String sid : sids){
    		key = SID_KEY_PREFIX + sid;
    		result = (String) cacheClient.get(cacheGroup, key);
    		
			list.add(newPreloadItem(sid,result));
    	}
    	return list;
	}

	/**
	 * Turns a stored status into a display item; a finished status also gives the version without
	 * its prefix, e.g. "diy_v2" gives version "v2". An unknown status string leaves the status
	 * unset.
	 */
	private PreloadItem newPreloadItem(String sid, String result) {
		PreloadItem preloadItem = new PreloadItem();
		preloadItem.setSid(sid);
		String versionFlag = null;
		if(null != result){
			if(result.equals(STATUS_START)){
				preloadItem.setStatus("正在开始");
			}
			if(result.equals(STATUS_ERROR)){
				preloadItem.setStatus("加载失败");
			}
			if(result.equals(STATUS_SKIP)){
				preloadItem.setStatus("被跳过");
			}
			int index = result.indexOf(STATUS_FINISH_PREFIX); 
			if(index ==0){
				preloadItem.setStatus("已完成");
				versionFlag = result.substring(STATUS_FINISH_PREFIX.length());
			}
			index = result.indexOf(STATUS_DIY_PREFIX); 
			if(index ==0){
				preloadItem.setStatus("已完成");
				versionFlag = result.substring(STATUS_DIY_PREFIX.length());
			}
		}else{
			preloadItem.setStatus("未加载");
		}
		preloadItem.setVersionFlag(versionFlag);
		return preloadItem;
	}

	/**
	 * Collects the ids of all cache-enabled statements in the configuration's order.
	 */
	private Set<String> getUseCacheItem() {
		Set<String> sids = new LinkedHashSet<>();
		SqlSession sqlSession = sqlSessionFactory.openSession();
        Iterator<MappedStatement> iterator = sqlSession.getConfiguration().getMappedStatements().iterator();
        while(iterator.hasNext()){
            Object msObj = iterator.next();

            if(msObj instanceof MappedStatement){
                MappedStatement mappedStatement = (MappedStatement) msObj;
                if(mappedStatement.isUseCache()){
                	String sid = mappedStatement.getId();
                	sids.add(sid);
                }
            }
        }
        return sids;
    }

	/**
	 * Forces a reload of the given ids, which need not be in the config list; false if preload is
	 * off, no cacheGroup is set, the config list is required but empty, or any item fails. Ids
	 * that are not cache-enabled statements are ignored, so they still give true.
	 */
	@Override
	public boolean reload(Set<String> sids) {
    	Set<String> usePreloadIds = initConfig();
    	if(!openPreload || null == cacheGroup){
    		return false;
    	}
    	if(usePreloadItems && (usePreloadIds ==null || usePreloadIds.size() == 0)){
    		return false;
    	}
    	// With isReload set, canReloadAll always agrees, so doLoad never returns null here.
    	isReload = true;
    	
    	Map<String, List<String>> loadResult = doLoad(true, sids);
    	List<String> listErrorSid = loadResult.get(LOAD_RESULT_ERROR);
    	boolean result = true;
    	if(listErrorSid.size() > 0){
    		result = false;
    	}
		return result;
	}
    
    
}
