/*
 * Method-level runtime annotation with the same five string attributes as RabbitClient, each
 * defaulting to an empty string.
 */
package org.galmelia.rabbitmq.rpc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.ANNOTATION_TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface RabbitSender {

	String exchange() default "";

	String exchangeGenerator() default "";

	String routingKey() default "";

	String routingKeyGenerator() default "";

	String messagePostProcessor() default "";

}
