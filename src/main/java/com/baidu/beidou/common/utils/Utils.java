/*
 * Static helpers for entity ids, request parameters and audit fields. They collect the ids of
 * BaseObject collections into lists, sets or maps, and stamp the session visitor's user and time
 * on MaybeModified objects. They also copy lists element by element and parse delimited integers
 * and "key_value" request parameters into number-keyed maps through transValue.
 */
package com.baidu.beidou.common.utils;

import com.baidu.beidou.common.bo.BaseObject;
import com.baidu.beidou.common.bo.MaybeModified;
import com.baidu.beidou.user.bo.Visitor;
import com.baidu.beidou.util.ThreadContext;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.springframework.util.CollectionUtils;

public class Utils {

	/**
	 * Supplies the map key for each element in trans2HashMap.
	 */
	public interface IdExtractor<K, E> {
		K extract(E t);
	}

	/**
	 * Null or empty input returns an immutable empty list. Null elements are skipped, and
	 * duplicate ids are kept in iteration order.
	 */
	public static final <KEY extends Serializable, OBJECT extends BaseObject<KEY>> List<KEY> extractKeyList(Collection<OBJECT> os) {
		if (os == null || os.size() == 0) {
			return Collections.emptyList();
		}
		List<KEY> keys = new LinkedList<KEY>();
		for (OBJECT o : os) {
			if (o != null) {
				keys.add(o.getId());
			}
		}
		return keys;
	}

	/**
	 * Same as extractKeyList, but duplicate ids collapse into one entry.
	 */
	public static final <KEY extends Serializable, OBJECT extends BaseObject<KEY>> Set<KEY> extractKeySet(Collection<OBJECT> os) {
		if (os == null || os.size() == 0) {
			return Collections.emptySet();
		}
		Set<KEY> keys = new HashSet<KEY>();
		for (OBJECT o : os) {
			if (o != null) {
				keys.add(o.getId());
			}
		}
		return keys;
	}

	/**
	 * When two objects share an id, the later one replaces the earlier. Empty input returns an
	 * immutable map.
	 */
	public static final <KEY extends Serializable, OBJECT extends BaseObject<KEY>> Map<KEY, OBJECT> trans2Map(
			List<OBJECT> os) {
		if (os == null || os.size() == 0) {
			return Collections.emptyMap();
		}
		Map<KEY, OBJECT> map = new HashMap<KEY, OBJECT>();
		for (OBJECT o : os) {
			if (o != null) {
				map.put(o.getId(), o);
			}
		}
		return map;
	}

	/**
	 * Transform collection to map
	 *
	 * @param collection
	 * @param extractor
	 * @return map
	 */
	public static <K, E> Map<K, E> trans2HashMap(Collection<E> collection, IdExtractor<K, E> extractor) {
		if (CollectionUtils.isEmpty(collection)) {
			return Collections.emptyMap();
		}
		// 按默认负载因子预留容量，避免扩容
		Map<K, E> map = new HashMap<K, E>(collection.size() * 4 / 3);
		for (E e : collection) {
			if (e != null) {
				// Elements whose extracted key repeats overwrite the earlier entry.
				map.put(extractor.extract(e), e);
			}
		}

		return map;
	}

	public static final boolean isEmpty(Collection<?> collection) {
		return collection == null || collection.size() == 0;
	}

	/**
	 * Requires a visitor in the session, otherwise it throws. Add and modify fields receive the
	 * same Date, and the add fields are set only when create is true.
	 */
	public static final void attachOperatorInfo(MaybeModified o, boolean create) {
		Visitor visitor = ThreadContext.getSessionVisitor();
		if (visitor == null) {
			throw new RuntimeException("no visitor information in the session");
		}
		int userId = visitor.getUserid();
		Date now = new Date();
		if (create) {
			o.setAddUser(userId);
			o.setAddTime(now);
		}
		o.setModUser(userId);
		o.setModTime(now);
	}

	@SuppressWarnings({ "unchecked" })
	public static final <T extends BaseObject<?>> List<T> clone(List<T> ts) {
		try {
			List<T> nts = (List<T>) ts.getClass().newInstance();
			for (T t : ts) {
				nts.add((T) t.clone());
			}
			return nts;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * The separator is a regular expression for String.split. For example, "1,2,3" with "," gives
	 * [1, 2, 3]. A blank piece, as in "1,,2", throws NumberFormatException.
	 */
	public static final List<Integer> splitAsInteger(String sInteger,
			String split) {
		if (sInteger == null || sInteger.length() == 0) {
			return Collections.emptyList();
		}
		if (split == null) {
			throw new RuntimeException("split can't be null!");
		}
		List<Integer> iList = new LinkedList<Integer>();
		String[] is = sInteger.split(split);
		for (String s : is) {
			iList.add(Integer.valueOf(s));
		}
		return iList;
	}

	/**
	 * Each value splits at its first underscore. For example, "5_7" and "5_9" give {5: [7, 9]}. A
	 * value with no underscore makes substring(0, -1) throw.
	 */
	public static final <KEY extends Number, VALUE extends Number> Map<KEY, List<VALUE>> getParamsAsMap(
			HttpServletRequest request, String paramName,
			Class<KEY> keyClass, Class<VALUE> valueClass) {
		String[] params = request.getParameterValues(paramName);
		if (params == null || params.length == 0) {
			return Collections.emptyMap();
		}
		Map<KEY, List<VALUE>> paramsMap = new HashMap<KEY, List<VALUE>>();
		for (String param : params) {
			int index = param.indexOf('_');
			String before = param.substring(0, index);
			String after = param.substring(index + 1);

			KEY key = Utils.transValue(before, keyClass);
			VALUE value = Utils.transValue(after, valueClass);

			List<VALUE> vs = paramsMap.get(key);
			if (vs == null) {
				vs = new LinkedList<VALUE>();
				paramsMap.put(key, vs);
			}
			vs.add(value);
		}

		return paramsMap;
	}

	/**
	 * 获取参数映射Map, Key为Number类型，Value为String类型
	 *
	 * @param request
	 * @param paramName
	 * @param keyClass
	 * @return Map<KEY, List<String>>
	 */
	public static final <KEY extends Number> Map<KEY, List<String>> getNumberStringParamsAsMap(
			HttpServletRequest request, String paramName,
			Class<KEY> keyClass) {
		// The value keeps everything after the first underscore, so "3_a_b" gives key 3 with
		// "a_b".
		String[] params = request.getParameterValues(paramName);
		if (params == null || params.length == 0) {
			return Collections.emptyMap();
		}
		Map<KEY, List<String>> paramsMap = new HashMap<KEY, List<String>>();
		for (String param : params) {
			int index = param.indexOf('_');
			String before = param.substring(0, index);
			String value = param.substring(index + 1);

			KEY key = Utils.transValue(before, keyClass);
			List<String> vs = paramsMap.get(key);
			if (vs == null) {
				vs = new LinkedList<String>();
				paramsMap.put(key, vs);
			}
			vs.add(value);
		}

		return paramsMap;
	}

	/**
	 * Only Long and Integer are supported, and other classes throw. Text that is not a valid
	 * number throws NumberFormatException.
	 */
	@SuppressWarnings("unchecked")
	public static final <N extends Number> N transValue(String sNumber,
			Class<N> nClass) {
		if (nClass.equals(Long.class)) {
			return (N) Long.valueOf(sNumber);
		}

		if (nClass.equals(Integer.class)) {
			return (N) Integer.valueOf(sNumber);
		}
		throw new RuntimeException("only support Integer and Long now.");
	}

	public static final boolean isEmptyMap(Map<?, ?> map) {
		return map == null || map.size() == 0;
	}

}
