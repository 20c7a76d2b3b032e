/*
 * Tests that the validator checks a form only against what a method's @ValidRequire names, reading
 * that annotation off GroupForm's methods by reflection. The Spring-wired service is driven
 * through valid(), which counts either a false return or the "invalid error" exception as a
 * failure. The last test builds its own service with a debug handler so that errors are written
 * into the form's jsonObject and can be inspected.
 */
package com.baidu.beidou.util.validator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.annotation.Resource;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import com.baidu.beidou.util.validator.annotation.ConditionValidator;
import com.baidu.beidou.util.validator.annotation.ValidRequire;
import com.baidu.beidou.util.vo.AbsJsonObject;

/**
 * DefaultValidatorServiceImpl: the props a service method's @ValidRequire names, its conditions and before-method.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:/com/baidu/beidou/util/applicationContext-core.xml")
public class ValidatorServiceTest {

    @Resource
    private ValidatorService defaultValidatorService;

    /** A request as a service method would take it. */
    static class GroupForm {
        @NotNull
        @Size(max = 5)
        String name;
        Integer type;
        @NotNull
        String url;
        AbsJsonObject jsonObject;

        GroupForm(String name, Integer type, String url) {
            this.name = name;
            this.type = type;
            this.url = url;
        }

        private void blankToNull() {
            if (name != null && name.trim().length() == 0) {
                name = null;
            }
        }

        @ValidRequire(validProps = {"name"})
        void save() {
        }

        @ValidRequire(before = "blankToNull", validProps = {"name"},
                conditionValidator = {@ConditionValidator(propName = "url", dependedProp = "type",
                        op = ConditionValidatorOperator.IntegerGE, compareValue = "2")})
        void saveTyped() {
        }
    }

    /**
     * Reads the annotation from the no-argument method of that name; a missing method throws
     * NoSuchMethodException and fails the test.
     */
    private static ValidRequire rule(String method) throws Exception {
        return GroupForm.class.getDeclaredMethod(method).getAnnotation(ValidRequire.class);
    }

    private boolean valid(String method, GroupForm form) throws Exception {
        try {
            return defaultValidatorService.validate(rule(method), form);
        } catch (RuntimeException e) {
            // Any other exception message fails the assertion, so only this one exception counts
            // as a failed validation.
            assertEquals("invalid error", e.getMessage());
            return false;
        }
    }

    @Test
    public void validatesTheNamedPropsOnly() throws Exception {
        assertTrue(valid("save", new GroupForm("shoes", 1, null)));
        // "too long" has 8 characters, over the @Size maximum of 5.
        assertFalse(valid("save", new GroupForm("too long", 1, "u")));
        assertFalse(valid("save", new GroupForm(null, 1, "u")));
    }

    @Test
    public void conditionsApplyOnlyWhenTheDependedPropMatchesAndBeforeRunsFirst() throws Exception {
        // Type 1 is below 2, so the url condition does not apply and a null url passes.
        assertTrue(valid("saveTyped", new GroupForm("a", 1, null)));
        // Type 2 meets IntegerGE 2, so url's @NotNull is applied and the null fails.
        assertFalse(valid("saveTyped", new GroupForm("a", 2, null)));
        assertTrue(valid("saveTyped", new GroupForm("a", 3, "http://x")));
        // Whitespace only: blankToNull turns it into null before @NotNull on name is checked.
        assertFalse(valid("saveTyped", new GroupForm("  ", 1, null)));
    }

    @Test
    public void aDebugHandlerReportsIntoTheJsonObjectInsteadOfThrowing() throws Exception {
        // Built with new rather than taken from Spring, so the handler set here applies only to
        // this instance.
        DefaultValidatorServiceImpl service = new DefaultValidatorServiceImpl();
        DefaultInvalidHandler handler = new DefaultInvalidHandler();
        handler.setIsDebug(true);
        service.setInvalidHandler(handler);
        GroupForm form = new GroupForm(null, 2, null);
        assertFalse(service.validate(rule("saveTyped"), form));
        assertEquals(1, form.jsonObject.getStatus());
        // stop at the first error: the condition on url is not checked
        assertTrue(form.jsonObject.getMsg().get(0).startsWith("[name]"));
        assertFalse(form.jsonObject.getMsg().get(0).contains("[url]"));

        // With stopping off, validation is expected to go on past the name error and report the
        // url condition as well.
        service.setErrStopImmediately(false);
        form = new GroupForm(null, 2, null);
        service.validate(rule("saveTyped"), form);
        assertTrue(form.jsonObject.getMsg().get(0).contains("[url]"));
    }
}
