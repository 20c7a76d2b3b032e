/*
 * Runnable demo: it starts the core Spring context from the classpath, looks up the bean named
 * sequenceDriver, prints three ids from the cprogroupit sequence and then closes the context.
 */
package com.baidu.beidou.example;

import java.util.Arrays;

import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.baidu.beidou.util.sequence.service.SequenceDriver;

/**
 * Loads the library's Spring context, as callers do, and asks the sequence driver for ids.
 */
public class CoreExample {

    public static void main(String[] args) {
        ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext(
                "classpath:/com/baidu/beidou/util/applicationContext-core.xml");
        // The finally block closes the context and releases its beans even when the lookup or the
        // id call throws.
        try {
            SequenceDriver sequenceDriver = (SequenceDriver) context.getBean("sequenceDriver");
            // The cast throws ClassCastException if the bean is of some other type; the count 3
            // asks for three ids at once.
            System.out.println("next cprogroupit ids: " + Arrays.toString(sequenceDriver.getNextIds("cprogroupit", 3)));
        } finally {
            context.close();
        }
    }
}
