package com.calnetor.common.tracking.annontations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a screen (activity or fragment) whose views are tracked: the module and page ids its
 * events are recorded under, its name, and whether sub-pages (tabs) record the time spent instead
 * of the screen itself. Read at run time by the tracking service.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PageTracking {
    long moduleId();

    long pageId();

    String pageName() default "";

    boolean hasSubPage() default false;
}
