/*
 * Runs the checks described by a ValidRequire annotation against a target using Bean Validation,
 * and passes any errors to an InvalidHandler. The order is fixed. First an optional no-argument
 * "before" method on the target is invoked. Then each listed property is validated. Then each
 * ConditionValidator is applied: the field named by dependedProp is read by reflection and
 * compared through ValueComparatorUtils, and only when that comparison is true is propName
 * validated. When errStopImmediately is on, which is the default, the first violation ends
 * validation.
 */
package com.baidu.beidou.util.validator;

import com.baidu.beidou.util.validator.annotation.ConditionValidator;
import com.baidu.beidou.util.validator.annotation.ValidRequire;
import com.baidu.unbiz.olap.util.ArrayUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;
import javax.validation.ValidatorFactory;

import org.apache.commons.collections.CollectionUtils;

/**
 * 
 * 默认校验器实现
 * <p>
 * 
 * 万一校验出错返回时候，返回值要求：<br>
 * 返回值必须是AbsJsonObject<br>
 * 并且返回值必须有名字为<strong>jsonObject</strong><br>
 *<br>错误返回的消息为pojo类里面错误属性错误信息的合并
 * </p>
 */
public class DefaultValidatorServiceImpl implements ValidatorService {

    /** 出现校验错误时是否立刻停止进行后续校验 */
    private boolean errStopImmediately = true;
    
    /**
     * Used only to decide whether a conditional property should be validated at all.
     */
    private ValueComparatorUtils valueComparatorUtils = new DefaultValueComparatorUtils();
    
    /** 多线程安全 */
    private ValidatorFactory factory = Validation.buildDefaultValidatorFactory();
    
    /**
     * By default a failed validation throws unless that handler is set to debug mode.
     */
    private InvalidHandler invalidHandler = new DefaultInvalidHandler();

    
    public InvalidHandler getInvalidHandler() {
        return invalidHandler;
    }

    public void setInvalidHandler(InvalidHandler invalidHandler) {
        this.invalidHandler = invalidHandler;
    }

    public ValueComparatorUtils getValueComparatorUtils() {
        return valueComparatorUtils;
    }

    public void setValueComparatorUtils(ValueComparatorUtils valueComparatorUtils) {
        this.valueComparatorUtils = valueComparatorUtils;
    }

    public boolean getErrStopImmediately() {
        return errStopImmediately;
    }

    public void setErrStopImmediately(boolean errStopImmediately) {
        this.errStopImmediately = errStopImmediately;
    }
    
    public ValidatorFactory getFactory() {
        return factory;
    }

    public void setFactory(ValidatorFactory factory) {
        this.factory = factory;
    }

    /* (non-Javadoc)
     * @see com.baidu.beidou.util.validator.ValidatorService#validate(com.baidu.beidou.util.validator.annotation.ValidRequire, java.lang.Object)
     */
    @Override
    public boolean validate(ValidRequire require, Object target) throws RuntimeException {
        // An empty error list returns true without calling the handler.
        List<InvalidError> errList = execValidator(require, target);
        if (CollectionUtils.isEmpty(errList)) {
            return true;
        }
        // The handler may throw (the default one does outside debug mode), in which case false is
        // never returned.
        invalidHandler.handle(errList, target);
        return false;
    }

        
    private List<InvalidError> execValidator(ValidRequire require, Object target) throws RuntimeException{
        Validator validator = factory.getValidator();
        List<InvalidError> errList = new LinkedList<>();
        // A blank before value means no method is run.
        String before = require.before().trim();
        if (before.length() > 0) {
            // Runs before any validation, so the method can prepare the fields being checked. Any
            // failure aborts validation with a RuntimeException.
            execBefore(target, before);
        }
        

        if (require.validProps().length > 0) {
            //校验所有的属性
            validateProps(target, require.validProps(), validator, errList);
        }

        // When stopping early, the conditional checks are skipped entirely once the plain property
        // checks have found an error.
        if (errStopImmediately && errList.size() > 0) {
            return errList;
        }
        
        if (require.conditionValidator().length > 0) {
            //满足条件的校验
            validateConditionProps(target, require.conditionValidator(), validator, errList);
        }
        
        return errList;
    }

    private void validateProps(Object target,String[] props,Validator validator,List<InvalidError> errList) {
        for (String prop : props) {
            // Bean Validation's validateProperty checks only the constraints declared on that one
            // property and does not cascade into nested objects.
            Set<ConstraintViolation<Object>> errorSet = validator.validateProperty(target, prop);
            if (errorSet == null || errorSet.size() == 0) {
                continue;
            }
            for(ConstraintViolation<Object> viol : errorSet) {
                errList.add(new InvalidError(prop, viol.getMessage()));
                // The return leaves the whole method, not just the inner loop, so the remaining
                // properties are not checked.
                if (errStopImmediately) {//立即返回
                    return;
                }
            }
        }
    }
    
    private void validateConditionProps(Object target,
            ConditionValidator[] conditionValidator, Validator validator,
            List<InvalidError> errList) {
        for (ConditionValidator conditon : conditionValidator) {
            // Reads the field directly, not through a getter. Example: op IntegerGT, dependedProp
            // "type", compareValue "2". If the type field holds Integer 3, gt is true and propName
            // is validated.
            Object value = getFieldValue(target, conditon.dependedProp());
            // Exceptions from the comparator, such as a wrong value type or a malformed range,
            // propagate and abort the whole validation.
            if (valueComparatorUtils.compare(conditon.op(), value, conditon.compareValue())) {
                Set<ConstraintViolation<Object>> errorSet = validator.validateProperty(target, conditon.propName());
                if (errorSet == null || errorSet.size() == 0) {
                    continue;
                }
                for(ConstraintViolation<Object> viol : errorSet) {
                    errList.add(new InvalidError(conditon.propName(), viol.getMessage()));
                    if (errStopImmediately) { //立即返回
                        return;
                    }
                }
            }
        }       
    }

    //执行方法
    private void execBefore(Object target, String before) throws RuntimeException {
        Method m = reflectMethodByMethodName(target, before);
        
        // Allows a private before-method to be called.
        if (!m.isAccessible()) {
            m.setAccessible(true);
        }

        try {
            // Called with no arguments, and its return value is ignored.
            m.invoke(target);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            // The wrapped InvocationTargetException carries the exception thrown by the
            // before-method itself.
            throw new RuntimeException(e);
        }
    }

    //获取field 的值
    private Object getFieldValue(Object target, String fieldName) throws RuntimeException {
        Field f = reflectFieldByFieldName(target, fieldName);
        if (!f.isAccessible()) {
            f.setAccessible(true);
        }

        try {
            return f.get(target);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    //取出无参数的Method 
    private Method reflectMethodByMethodName(Object target, String methodName)
            throws RuntimeException {
        // The search starts at the runtime class, so a subclass override is found before the
        // superclass version. Overloads that take parameters are skipped.
        Class<?> clazz = target.getClass();
        while (clazz != Object.class) {
            Method[] methods = clazz.getDeclaredMethods();
            if (methods == null) {
                continue;
            }
            for (Method method : methods) {
                if (method.getName().equals(methodName)
                        && ArrayUtils.isArrayEmpty(method.getParameterTypes())) {
                    return method;
                }
            }
            clazz = clazz.getSuperclass();
        }

        // A missing before-method is a configuration error and stops validation.
        throw new RuntimeException(target.getClass().getName()
                + " doesn't contain method of " + methodName);
    }

    private Field reflectFieldByFieldName(Object target, String fieldName)
            throws RuntimeException {
        Class<?> clazz = target.getClass();
        // The first field with the name wins, so a subclass field hides a superclass field of the
        // same name. If none is found, a RuntimeException is thrown.
        while (clazz != Object.class) {
            Field[] fields = clazz.getDeclaredFields();
            if (fields == null) {
                continue;
            }
            for (Field fld : fields) {
                if (fld.getName().equals(fieldName)) {
                    return fld;
                }
            }
            clazz = clazz.getSuperclass();
        }
        throw new RuntimeException(target.getClass().getName()
                + " doesn't contain field of " + fieldName);
    }

}
