/*
 * Traces an XWork action invocation as it passes through its interceptor chain. Each interceptor
 * proceeds by calling invoke() on this invocation again, so each nested call advances a private
 * iterator over the configured interceptors in step with the parent's own chain. Each nested call
 * also pushes the interceptor it advanced to onto a stack. When a call returns a result code
 * listed in errorDict, it writes one error line with the action, the interceptor and the entered
 * stack. Trace output comes only from the innermost call. Every call stores its result in
 * ThreadContext.
 */
package com.baidu.beidou.common.struts;

import com.baidu.beidou.util.StringUtils;
import com.baidu.beidou.util.ThreadContext;
import com.opensymphony.xwork2.ActionProxy;
import com.opensymphony.xwork2.DefaultActionInvocation;
import com.opensymphony.xwork2.config.entities.ActionConfig;
import com.opensymphony.xwork2.config.entities.InterceptorMapping;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Stack;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@SuppressWarnings("deprecation")
public class TraceableActionInvocation extends DefaultActionInvocation{

	private static final long serialVersionUID = 2151504244635507424L;
	
	/**
	 * Interceptors are only pushed, never popped, so this holds every interceptor entered so far
	 * on this invocation.
	 */
	private Stack<InterceptorMapping> interceptorStack ;
	/**
	 * Moves one step per invoke() call, so it tracks which interceptor the parent class is about
	 * to run.
	 */
	private Iterator<InterceptorMapping> iteratorForStat;
	
	/**
	 * Result codes that count as errors for logging.
	 */
	private static final HashSet<String> errorDict = new HashSet<String>();
	static {
		errorDict.add("system_error_json");
		errorDict.add("no_login_json");
		errorDict.add("no_auth_json");
		errorDict.add("no_found_json");
		errorDict.add("too_many_keyword_json");
	}
	
	private final Log log = LogFactory.getLog("invocationErr");
	private final Log traceLog = LogFactory.getLog("traceActionInvoke");
	/**
	 * Every enclosing level sees the same result as the chain unwinds, so this flag keeps it to a
	 * single error line per invocation.
	 */
	private boolean hasLogError = false;

	public TraceableActionInvocation(Map<String, Object> extraContext,
			boolean pushAction) {
		super(extraContext, pushAction);
		this.interceptorStack = new Stack<InterceptorMapping>();
	}

	@Override
	public void init(ActionProxy proxy) {
		super.init(proxy);
		// The iterator runs over a copy, so it is separate from the list held by the action
		// config.
		List<InterceptorMapping> interceptorList = new ArrayList<InterceptorMapping>(proxy.getConfig().getInterceptors());
		iteratorForStat = interceptorList.iterator();
	}

	public String invoke() throws Exception {
		String interceptorName = "-";
		try {
			InterceptorMapping interceptor = null;
			//get next interceptor
			boolean nextInterceptor = iteratorForStat.hasNext();
			// Once the iterator is exhausted, this call is the innermost one, where the parent
			// runs the action itself.
			if (nextInterceptor) {
				interceptor = iteratorForStat.next();
				interceptorStack.push(interceptor);
			} else {
				interceptor = null;
			}
            
            //invoke
			String ret = super.invoke();
			
			ActionConfig config = this.getProxy().getConfig();
			if (errorDict.contains(ret)) {
				// The deepest level that sees the error result logs first. At the innermost level
				// the interceptor is null, which gives "-".
				interceptorName = (interceptor == null ? "-" : interceptor.getName());
				if (!hasLogError) {
					this.log.error(config.getName()+"|"+config.getClassName()+"|"+config.getMethodName()+"|"+interceptorName+"|"+ret
							+StringUtils.getSystemLineSeperator()+this.getInterceptorStackString());
					hasLogError = true;
				}
			}
			// The trace line is limited to the innermost call, which happens once per invocation.
			if (this.traceLog.isTraceEnabled() && !nextInterceptor) {
				this.traceLog.trace(config.getName()+"|"+config.getClassName()+"|"+config.getMethodName()+"|"+interceptorName+"|"+ret
						+StringUtils.getSystemLineSeperator()+this.getInterceptorStackString());
			}
			// Each level overwrites this entry, so the outermost level's result is what remains.
			ThreadContext.getContext().put("ACTIONINVOCATION_RESULT_INFO", ret);
			return ret;
		} catch (Exception e) {
			// Rethrowing means each enclosing level logs the same exception again as it
			// propagates.
			this.log.error("ActionInvocation error|"+interceptorName+ " error", e);
			throw e;
		}
	}
	
	private String getInterceptorStackString() {

		StringBuilder sb = new StringBuilder();
		String lineSeperator = StringUtils.getSystemLineSeperator();
		// Walks from the top of the stack down, so the most recent interceptor comes first, one
		// "\tat name class" line each. An empty stack gives "".
		if (!this.interceptorStack.isEmpty()) {
			for (ListIterator<InterceptorMapping> iterator = this.interceptorStack
					.listIterator(this.interceptorStack.size()); iterator.hasPrevious();) {
				InterceptorMapping mapping = iterator.previous();
				sb.append("\tat " + mapping.getName() + " "
						+ ((Object) mapping.getInterceptor()).getClass().getName())
						.append(lineSeperator);
			}
		}
		return sb.toString();
	}
}
