/*
 * Deals with the errors found for a target object. With the debug flag off it throws a
 * RuntimeException. With the flag on, it looks in the target's class and its superclasses for a
 * field whose type is exactly AbsJsonObject and whose name is the configured one ("jsonObject" by
 * default). It stores in that field a new AbsJsonObject with status 1 and a single message built
 * from all the errors.
 */
package com.baidu.beidou.util.validator;

import com.baidu.beidou.util.vo.AbsJsonObject;

import java.lang.reflect.Field;
import java.util.List;

public class DefaultInvalidHandler implements InvalidHandler {

    private boolean isDebug = false;
    
    private String jsonObjectName = "jsonObject";
    
    public String getJsonObjectName() {
        return jsonObjectName;
    }

    public void setJsonObjectName(String jsonObjectName) {
        this.jsonObjectName = jsonObjectName;
    }

    public boolean getIsDebug() {
        return isDebug;
    }

    public void setIsDebug(boolean isDebug) {
        this.isDebug = isDebug;
    }

    /* (non-Javadoc)
     * @see com.baidu.beidou.util.validator.InvalidHandler#handle(java.util.List, java.lang.Object)
     */
    @Override
    public void handle(List<InvalidError> errList, Object target) {
        // In debug mode handle returns normally, so DefaultValidatorServiceImpl.validate goes on
        // to return false instead of propagating an exception.
        if (isDebug) {
            buildReturnJson(target, errList);
        } else {
            throw new RuntimeException("invalid error");
        }        
    }

    private void buildReturnJson(Object target, List<InvalidError> errList)  {
        Class<?> clazz = target.getClass();
        Field field = reflectFieldByNameIncludeInherit(clazz, jsonObjectName);
        // If no matching field exists, the errors are dropped and nothing is reported.
        if ( field == null) {
            return;
        }
        
        
        AbsJsonObject jsonObject = new AbsJsonObject();
        jsonObject.setStatus(1);
        jsonObject.addMsg(convertInvalidError2String(errList));
        
        // Needed to write a private field, including one declared in a superclass.
        field.setAccessible(true);
        try {
            field.set(target, jsonObject);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
    
    private String convertInvalidError2String(List<InvalidError> errList) {
        StringBuilder sb = new StringBuilder(256);
        // Each error becomes "[prop]msg" followed by a newline, e.g. "[name]may not be null\n".
        for(InvalidError err : errList) {
            sb.append("[");
            sb.append(err.getPropName());
            sb.append("]");
            sb.append(err.getMsg());
            sb.append('\n');
        }
        return sb.toString();
    }
    
    private Field reflectFieldByNameIncludeInherit(Class<?> clazz, String fieldName) {
        Field field = null;
        while(clazz != Object.class) {
            Field[] fields = clazz.getDeclaredFields();
            if (fields == null) {
                continue;
            }
            for(Field f : fields) {
                // Both the name and the exact type must match; a field typed as a subclass of
                // AbsJsonObject is not matched.
                if (f.getName().equals(fieldName) && f.getType() == AbsJsonObject.class) {
                    return f;
                }
            }
            // The search moves to the superclass, so a field in the subclass hides one with the
            // same name further up.
            clazz = clazz.getSuperclass();
        }
        return field;
    }
}
